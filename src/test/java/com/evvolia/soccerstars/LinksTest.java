/*
 * Checks the links, the share sheet, the server reward, toasts, the version report and the
 * purchase-error alert that the activity produces for the game's messages. Each link is read from
 * the next Intent the activity started, so every message here must start exactly one activity, or
 * none where null is expected.
 */
package com.evvolia.soccerstars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.evvolia.game.MyGame;
import com.evvolia.game.RewardServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class LinksTest extends GameTestBase {
	private Intent next() {
		return shadowOf(mAct).getNextStartedActivity();
	}

	private String opened(int what) {
		post(what, 0, 0);
		return next().getDataString();
	}

	private void canOpen(Intent intent, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		shadowOf(mAct.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/**
	 * The reward answer arrives from another thread, so this polls up to 100 times 100 ms, about
	 * ten seconds. The calls are cleared first so that an earlier answer cannot satisfy the wait.
	 */
	private void rewardGives(int amount) throws InterruptedException {
		MyGame.calls.clear();
		post(FootballStrikerKing.MSG_REWARD, 0, 0);
		String call = "doneIntMessage(118, " + amount + ", 0, 0)";
		for (int i = 0; i < 100 && !got(call); i++) Thread.sleep(100);
		assertTrue(got(call));
	}

	@Test
	public void serverRewardIsPaidOnceAndElseMinusOne() throws Exception {
		start();
		FootballStrikerKing.mStrUUID = "player-7";
		RewardServer server = new RewardServer();
		try {
			server.addReward("player-7", "1317", 50);
			rewardGives(50);
			// A reward already paid out must not be paid again, and once the server is stopped the
			// answer is also -1.
			rewardGives(-1);
		} finally {
			server.stop();
		}
		rewardGives(-1);
	}

	@Test
	public void linksOpenTheirPages() {
		start();
		mAct.mstrPid = "com.example.other";
		assertEquals("market://details?id=com.example.other", opened(FootballStrikerKing.MSG_MOREGAMES));
		FootballStrikerKing.m_nMarketKind = 1;
		try {
			assertEquals("tstore://PRODUCT_VIEW/com.example.other", opened(FootballStrikerKing.MSG_MOREGAMES));
		} finally {
			FootballStrikerKing.m_nMarketKind = 4;
		}
		assertEquals("market://details?id=com.evvolia.soccerstars", opened(FootballStrikerKing.MSG_REVIEW));
		assertEquals("https://www.facebook.com/examplegamespage", opened(FootballStrikerKing.MSG_FACEBOOK_LINK));
		assertEquals("https://help.example/lang/game/?game_idx=67", opened(FootballStrikerKing.MSG_HELP));
		post(FootballStrikerKing.MSG_SHARELINK, 0, 0);
		Intent chooser = next();
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.evvolia.soccerstars"));
	}

	@Test
	public void shareIsTitledInJapanese() {
		Locale locale = Locale.getDefault();
		// The default locale is restored before the share is posted, so the Japanese title must
		// come from the locale the activity was created in.
		Locale.setDefault(Locale.JAPAN);
		try {
			start();
		} finally {
			Locale.setDefault(locale);
		}
		post(FootballStrikerKing.MSG_SHARELINK, 0, 0);
		assertEquals("共有", next().getCharSequenceExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void developerPageOpensOnlyWhereSomethingShowsIt() {
		start();
		post(FootballStrikerKing.MSG_RECOMMAND, 0, 0);
		// No app is registered for the developer page yet, so nothing is started. Registering the
		// Play Store app as a handler then lets the same message open the page.
		assertNull(next());
		String page = "http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
		canOpen(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), "com.android.vending");
		assertEquals(page, opened(FootballStrikerKing.MSG_RECOMMAND));
	}

	@Test
	public void youTubeChannelOpensInTheAppWhenInstalledElseInTheBrowser() {
		start();
		post(FootballStrikerKing.MSG_YOUTUBE_LINK, 0, 0);
		Intent browser = next();
		// Without the YouTube app the Intent names no package. Once the app's launcher entry is
		// registered, the next Intent targets that package.
		assertNull(browser.getPackage());
		assertEquals("https://www.youtube.com/user/examplechannel", browser.getDataString());
		canOpen(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.youtube"), "com.google.android.youtube");
		post(FootballStrikerKing.MSG_YOUTUBE_LINK, 0, 0);
		assertEquals("com.google.android.youtube", next().getPackage());
	}

	@Test
	public void toastVersionAndAlert() {
		start();
		mAct.mStrToast = "Goal!";
		post(FootballStrikerKing.MSG_TOAST, 0, 0);
		Toast first = ShadowToast.getLatestToast();
		mAct.mStrToast = "Saved";
		post(FootballStrikerKing.MSG_TOAST, 0, 0);
		// A new toast must cancel the one still showing rather than queue behind it.
		assertTrue(shadowOf(first).isCancelled());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		post(FootballStrikerKing.MSG_VER, 0, 0);
		assertTrue(got("doneVerCode(12)"));
		// A purchase error shows an alert with the given text and a single neutral OK button.
		mAct.purError("Purchase failed");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase failed", shadowOf(alert).getMessage().toString());
		assertEquals("OK", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}
}
