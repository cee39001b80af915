// Stand-in for the maker's store-link library (served nowhere): the Intents that open a product's store page.
package com.evvolia.door;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class callShop {
	public static Intent shopProductGoogle(String strPid) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPid));
	}

	public static Intent shopProductSK(Activity context, String strPid) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("tstore://PRODUCT_VIEW/" + strPid));
	}
}
