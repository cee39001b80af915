// Stand-in for Google Play Billing's BillingClient (not served on Maven Central): the constants that are used.
package com.android.billingclient.api;

public abstract class BillingClient {
	public @interface BillingResponseCode {
		int SERVICE_DISCONNECTED = -1;
		int OK = 0;
	}

	public @interface ProductType {
		String INAPP = "inapp";
	}
}
