// Stand-in for Google Sign-In's GoogleSignInOptions (not served on Maven Central): the options are taken and not read.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

	public static final class Builder {
		public Builder(GoogleSignInOptions options) {
		}

		/**
		 * Ignored here; Google's requests a server auth code.
		 */
		public Builder requestServerAuthCode(String serverClientId) {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}
