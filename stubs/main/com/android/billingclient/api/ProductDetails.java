// Stand-in for Google Play Billing's ProductDetails (not served on Maven Central): a one-time product and its price.
package com.android.billingclient.api;

public final class ProductDetails {
	private final String mProductId;
	private final String mProductType;
	private final OneTimePurchaseOfferDetails mOffer;

	public ProductDetails(String productId, String productType, String formattedPrice) {
		mProductId = productId;
		mProductType = productType;
		mOffer = new OneTimePurchaseOfferDetails(formattedPrice);
	}

	public String getProductId() {
		return mProductId;
	}

	public String getProductType() {
		return mProductType;
	}

	/**
	 * Never null in this stub, whatever the product type, whereas Google Play Billing returns null
	 * here for subscriptions.
	 */
	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
		return mOffer;
	}

	public static final class OneTimePurchaseOfferDetails {
		private final String mFormattedPrice;

		OneTimePurchaseOfferDetails(String formattedPrice) {
			mFormattedPrice = formattedPrice;
		}

		public String getFormattedPrice() {
			return mFormattedPrice;
		}
	}
}
