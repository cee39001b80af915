// Stand-in for the maker's more-games library (served nowhere): it keeps the activity it was set up for; the maker's
// promotion server it would ask for the games (by platform, image type and index) is not here.
package com.evvolia.util;

import android.app.Activity;

public class MoreManager {
	public Activity mAct;

	public void init(Activity act, String strPlatform, String strImageType, int nIndex) {
		mAct = act;
	}
}
