// Stand-in for Google Sign-In's GoogleSignIn (not served on Maven Central). Google's sign-in screen is not rebuilt: its answer
// reaches the activity's onActivityResult, an Intent with the account's e-mail under "googleSignInAccount", or none when
// cancelled. The signed-in account is kept in the app's preferences, across restarts, until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
	static final String KEY_ACCOUNT = "googleSignInAccount";
	private static SharedPreferences sStore;

	static SharedPreferences store(Context context) {
		return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		sStore = store(activity);
		return new GoogleSignInClient(activity);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		String email = store(context).getString(KEY_ACCOUNT, null);
		return email == null ? null : new GoogleSignInAccount();
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String email = data == null ? null : data.getStringExtra(KEY_ACCOUNT);
		// Fails with a plain Exception; Google's fails with an ApiException carrying a status
		// code.
		if (email == null) return Tasks.forException(new Exception("sign-in cancelled"));
		sStore.edit().putString(KEY_ACCOUNT, email).apply();
		return Tasks.forResult(new GoogleSignInAccount());
	}
}
