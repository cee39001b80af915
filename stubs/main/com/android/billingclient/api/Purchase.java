// Stand-in for Google Play Billing's Purchase (not served on Maven Central): the products that one purchase bought.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
	private final List<String> mProducts;

	/**
	 * Takes the product ids directly; Google Play Billing builds a Purchase from the purchase's
	 * JSON and signature instead.
	 */
	public Purchase(List<String> products) {
		mProducts = products;
	}

	public List<String> getProducts() {
		return mProducts;
	}
}
