// Stand-in for the maker's more-games library (served nowhere): it keeps what it was set up with; the maker's
// promotion server it would ask is not here.
package com.evvolia.util;

import android.app.Activity;

public class MoreManager {
	public Activity mAct;
	public String mStrPlatform;
	public String mStrImageType;
	public int mIndex;

	public void init(Activity act, String strPlatform, String strImageType, int nIndex) {
		mAct = act;
		mStrPlatform = strPlatform;
		mStrImageType = strImageType;
		mIndex = nIndex;
	}
}
