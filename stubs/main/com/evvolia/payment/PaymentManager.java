// Stand-in for the maker's payment library (served nowhere), and for the store behind it, as no billing library is served:
// a small catalogue of one-time products and their prices. The store leaves every purchase unpaid unless a test's own
// call to setPaid(true) makes it pay; a paid product stays owned until a connected client hands it to the purchase listener.
package com.evvolia.payment;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PaymentManager {
	private static final Map<String, String> CATALOGUE = Map.of(
		"soccerstars_gold_3000", "$0.99",
		"soccerstars_gold_5000", "$1.99",
		"soccerstars_gold_10000", "$3.99",
		"soccerstars_gold_30000", "$9.99",
		"soccerstars_gold_50000", "$14.99",
		"soccerstars_gold_100000", "$29.99");
	private static final List<String> mOwned = new ArrayList<>();
	private static boolean mPaid = false;
	private static PaymentManager mInstance;
	public static boolean bInitialized = false;
	private ProductDetailsResponseListener mProductDetailsListener;
	private PurchaseListener mPurchaseListener;
	private List<String> mSkuIdList = Collections.emptyList();

	public static PaymentManager getInstance(Context context) {
		if (mInstance == null) mInstance = new PaymentManager();
		return mInstance;
	}

	public static void setPaid(boolean bPaid) {
		mPaid = bPaid;
	}

	public void initialize(BillingClientStateListener stateListener, ProductDetailsResponseListener productDetailsListener, PurchaseListener purchaseListener) {
		mProductDetailsListener = productDetailsListener;
		mPurchaseListener = purchaseListener;
		bInitialized = true;
		stateListener.onBillingSetupFinished(new BillingResult(BillingClient.BillingResponseCode.OK));
	}

	public void resetmSkuIdList(List<String> skuIdList) {
		mSkuIdList = new ArrayList<>(skuIdList);
	}

	public void getSkuDetailsAsync() {
		List<ProductDetails> list = new ArrayList<>();
		for (String id : mSkuIdList)
			if (CATALOGUE.containsKey(id)) list.add(new ProductDetails(id, BillingClient.ProductType.INAPP, CATALOGUE.get(id)));
		int code = bInitialized ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
		mProductDetailsListener.onProductDetailsResponse(new BillingResult(code), list);
	}

	public void queryPurchases() {
		while (bInitialized && !mOwned.isEmpty())
			mPurchaseListener.onSuccess(new Purchase(Collections.singletonList(mOwned.remove(0))));
	}

	public void querySubPurchases() {
		// the catalogue sells no subscriptions
	}

	public void purchase(String productId) {
		if (mPaid && CATALOGUE.containsKey(productId)) {
			mOwned.add(productId);
			queryPurchases();
		} else if (bInitialized) mPurchaseListener.onFail();
	}

	public void destroy() {
		bInitialized = false;
	}
}
