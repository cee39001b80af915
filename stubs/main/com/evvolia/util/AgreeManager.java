// Stand-in for the maker's terms-agreement library (served nowhere): the first start asks the player to agree to the
// terms; the agreement is remembered, and declining closes the game, so that the next start asks again.
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class AgreeManager {
	public void init(Activity act) {
		ask(act, "terms_agreed", "Do you agree to the terms of service and the privacy policy?", true);
	}

	static void ask(final Activity act, final String key, String message, final boolean bDeclineCloses) {
		final SharedPreferences pref = act.getSharedPreferences("evvolia_util", Context.MODE_PRIVATE);
		if (pref.contains(key)) return;
		new AlertDialog.Builder(act).setMessage(message).setCancelable(false)
			.setPositiveButton("Agree", (dialog, which) -> pref.edit().putBoolean(key, true).apply())
			.setNegativeButton("Decline", (dialog, which) -> {
				if (bDeclineCloses) act.finish();
				else pref.edit().putBoolean(key, false).apply();
			})
			.show();
	}
}
