// Stand-in for Google Sign-In's GoogleSignInClient (not served on Maven Central); see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	private final Context mContext;

	GoogleSignInClient(Context context) {
		mContext = context;
	}

	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mContext);
		// Fails with a plain Exception where Google's gives an ApiException with SIGN_IN_REQUIRED.
		return account != null ? Tasks.forResult(account) : Tasks.forException(new Exception("sign-in required"));
	}

	public Task<Void> signOut() {
		GoogleSignIn.store(mContext).edit().remove(GoogleSignIn.KEY_ACCOUNT).apply();
		return Tasks.forResult(null);
	}
}
