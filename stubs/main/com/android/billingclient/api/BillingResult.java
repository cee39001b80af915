// Stand-in for Google Play Billing's BillingResult (not served on Maven Central).
package com.android.billingclient.api;

public final class BillingResult {
	private final int mResponseCode;

	public BillingResult(int responseCode) {
		mResponseCode = responseCode;
	}

	public int getResponseCode() {
		return mResponseCode;
	}
}
