/*
 * Checks that the activity's ad views show and hide, pay a reward and go away as the game's
 * messages and the activity's life cycle require. startWithAds snapshots the content view's
 * children once. The indices below then name the views by the order they were added, with one
 * other child at index 0.
 */
package com.evvolia.soccerstars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evvolia.game.MyGame;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends GameTestBase {
	/**
	 * These indices hold only while the content view has exactly five children in this order,
	 * which the first test asserts.
	 */
	private static final int BANNER = 1, MIDDLE = 2, FULL = 3, REWARD = 4;
	private View[] mViews;

	private ViewGroup content() {
		return mAct.findViewById(android.R.id.content);
	}

	private ActivityController<FootballStrikerKing> startWithAds() {
		ActivityController<FootballStrikerKing> c = build("");
		mAct = c.setup().get();
		mViews = new View[content().getChildCount()];
		for (int i = 0; i < mViews.length; i++) mViews[i] = content().getChildAt(i);
		return c;
	}

	private boolean shows(int ad) {
		return mViews[ad].getVisibility() == View.VISIBLE;
	}

	private boolean rewarded() {
		// The reward call carries the amount 10 that one tap on the rewarded view grants.
		return MyGame.calls.stream().anyMatch(c -> c.startsWith("doneGooPlayMessage[100, 10,"));
	}

	@Test
	public void bannerAndMiddleAdShowAndHide() {
		startWithAds();
		assertNotNull(mAct.myAdmob);
		assertEquals(5, mViews.length);
		post(FootballStrikerKing.MSG_SHOWAD, 0, 0);
		assertTrue(shows(BANNER));
		post(FootballStrikerKing.MSG_HIDEAD, 0, 0);
		assertFalse(shows(BANNER));
		post(FootballStrikerKing.MSG_SHOWMIDAD, 0, 0);
		assertTrue(shows(MIDDLE));
		post(FootballStrikerKing.MSG_HIDEMIDAD, 0, 0);
		assertFalse(shows(MIDDLE));
	}

	@Test
	public void fullScreenAdCoversTheScreenUntilTapped() {
		startWithAds();
		post(FootballStrikerKing.MSG_FULLAD, 0, 0);
		assertTrue(shows(FULL));
		mViews[FULL].performClick();
		assertFalse(shows(FULL));
	}

	@Test
	public void rewardedAdLoadsAndItsRewardReachesTheGame() {
		startWithAds();
		assertTrue(MyGame.calls.stream().anyMatch(c -> c.startsWith("doneGooPlayMessage[99,")));
		post(FootballStrikerKing.MSG_ADREWARD_SHOW, 0, 0);
		assertTrue(shows(REWARD));
		mViews[REWARD].performClick();
		assertTrue(rewarded());
	}

	@Test
	public void adsPauseResumeAndEndWithTheActivity() {
		ActivityController<FootballStrikerKing> c = startWithAds();
		c.pause();
		assertFalse(mViews[BANNER].isEnabled());
		c.resume();
		assertTrue(mViews[BANNER].isEnabled());
		post(FootballStrikerKing.MSG_EXIT, 0, 0);
		// After exit only one child is left, so every ad view was removed, and a later request to
		// show the reward ad neither shows it nor pays.
		assertEquals(1, content().getChildCount());
		post(FootballStrikerKing.MSG_ADREWARD_SHOW, 0, 0);
		assertFalse(shows(REWARD) || rewarded());
		// A fresh activity taken through a normal destroy must also remove its ad views.
		startWithAds().pause().stop().destroy();
		assertEquals(1, content().getChildCount());
	}
}
