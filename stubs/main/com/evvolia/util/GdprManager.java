// Stand-in for the maker's GDPR consent library (served nowhere): the first start asks consent to personalised ads,
// and the answer, either way, is remembered.
package com.evvolia.util;

import android.app.Activity;

public class GdprManager {
	public void init(Activity act) {
		AgreeManager.ask(act, "gdpr_consent", "May we show you personalised ads?", false);
	}
}
