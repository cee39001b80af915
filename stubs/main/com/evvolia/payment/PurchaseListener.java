// Stand-in for the maker's payment library (served nowhere): what a purchase ends in.
package com.evvolia.payment;

import com.android.billingclient.api.Purchase;

public interface PurchaseListener {
	void onSuccess(Purchase purchase);

	void onFail();
}
