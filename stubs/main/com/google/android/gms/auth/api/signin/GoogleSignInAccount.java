// Stand-in for Google Sign-In's GoogleSignInAccount (not served on Maven Central): a signed-in player; none of its members is read.
package com.google.android.gms.auth.api.signin;

/**
 * Lacks getEmail, getId.
 */
public class GoogleSignInAccount {
	GoogleSignInAccount() {
	}
}
