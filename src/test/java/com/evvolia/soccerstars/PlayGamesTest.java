/*
 * Drives Google sign-in the way the account picker would. answerSignIn takes the pending sign-in
 * request, checks it and feeds a result back, then runs the looper so the helper's callbacks
 * finish. The tests cover explicit, silent and failed sign-in, the wait dialog, screens requested
 * before sign-in, and which achievements and leaderboards the game's record messages reach.
 * AchievementsClient and LeaderboardsClient keep static maps, so values are compared against their
 * state at the test's start.
 */
package com.evvolia.soccerstars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class PlayGamesTest extends GameTestBase {
	private void answerSignIn(int resultCode, Intent data) {
		IntentForResult signIn = shadowOf(mAct).getNextStartedActivityForResult();
		// Fails if the activity started something other than a sign-in, or nothing at all, before
		// this answer.
		assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
		shadowOf(mAct).receiveResult(signIn.intent, resultCode, data);
		idle();
	}

	private void answerWithAccount() {
		answerSignIn(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", "player@example.com"));
	}

	private void signIn() {
		post(FootballStrikerKing.MSG_GOOLOGIN, 0, 0);
		answerWithAccount();
	}

	@Test
	public void signInSignOutAndSilentSignInOnResume() {
		start();
		signIn();
		assertTrue(mAct.mGooglePlayHelper.m_bConnected && mAct.mGooglePlayHelper.isSignedIn());
		FootballStrikerKing first = mAct;
		// The second activity gets no sign-in answer: its onResume silent sign-in finds the
		// account signed in earlier and connects by itself.
		start();
		assertTrue(mAct != first && mAct.mGooglePlayHelper.m_bConnected);
		post(FootballStrikerKing.MSG_GOOLOGOUT, 0, 0);
		assertFalse(mAct.mGooglePlayHelper.m_bConnected || mAct.mGooglePlayHelper.isSignedIn());
		post(FootballStrikerKing.MSG_GOOLOGIN, 0, 0);
		// A cancelled sign-in must leave the helper disconnected even after the earlier success.
		answerSignIn(Activity.RESULT_CANCELED, null);
		assertFalse(mAct.mGooglePlayHelper.m_bConnected);
	}

	@Test
	public void aScreenAskedBeforeSignInOpensAfterIt() {
		start();
		// Asking for the leaderboard while signed out shows the wait dialog and starts sign-in.
		// The accepted sign-in then closes the dialog and opens the leaderboard screen with
		// RE_LEADERBOARD.
		post(FootballStrikerKing.MSG_LEADERBOARD_VIEW, 0, 0);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		answerWithAccount();
		assertFalse(wait.isShowing());
		IntentForResult screen = shadowOf(mAct).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", screen.intent.getAction());
		assertEquals(FootballStrikerKing.RE_LEADERBOARD, screen.requestCode);
		// Now signed in, achievements open at once, without another sign-in request.
		post(FootballStrikerKing.MSG_ACHIEVEMENTS_VIEW, 0, 0);
		screen = shadowOf(mAct).getNextStartedActivityForResult();
		assertEquals(FootballStrikerKing.RE_ACHIEVEMENTS, screen.requestCode);
	}

	@Test
	public void aFailedSignInClosesTheWaitDialogAndOpensNoScreen() {
		start();
		post(FootballStrikerKing.MSG_ACHIEVEMENTS_VIEW, 0, 0);
		Dialog wait = ShadowDialog.getLatestDialog();
		answerSignIn(Activity.RESULT_CANCELED, null);
		assertFalse(wait.isShowing());
		// A cancelled sign-in drops the pending achievements screen, so nothing more is started.
		assertNull(shadowOf(mAct).getNextStartedActivityForResult());
	}

	@Test
	public void achievementsAndLeaderboardsAreRecordedWhenSignedIn() {
		start();
		// Copied because the step counts are static and may already hold values from earlier
		// tests.
		Map<String, Integer> steps = new HashMap<>(AchievementsClient.mSteps);
		// Records sent before sign-in must change neither the steps nor the star leaderboard.
		post(FootballStrikerKing.MSG_ACHIEVEMENTS_RECODE, 1, 2);
		post(FootballStrikerKing.MSG_LEADERRECORD_STARCOUNT, 900, 0);
		assertEquals(steps, AchievementsClient.mSteps);
		assertFalse(LeaderboardsClient.mBestScores.containsKey(mAct.getString(R.string.leaderboard_star_ranking)));
		signIn();
		// Seven kinds, each sent with arg2 2, must together unlock three achievements and add
		// exactly 2 steps to eight others; kind 2 is not sent.
		int[] kinds = {1, 3, 4, 5, 6, 7, 8};
		for (int kind : kinds) post(FootballStrikerKing.MSG_ACHIEVEMENTS_RECODE, kind, 2);
		int[] unlocked = {R.string.achievement_first_stage, R.string.achievement_first_victory_on_the_online_league, R.string.achievement_perfect_clear};
		for (int id : unlocked) assertTrue(AchievementsClient.mUnlocked.contains(mAct.getString(id)));
		int[] incremented = {R.string.achievement_50_stage_clear, R.string.achievement_100th_victory_on_the_online_league,
			R.string.achievement_win_the_amateur_cup_10_times, R.string.achievement_win_the_pro_cup_50_times,
			R.string.achievement_win_the_world_class_cup_100_times, R.string.achievement_300_star, R.string.achievement_600_star, R.string.achievement_1200_star};
		for (int id : incremented) {
			String name = mAct.getString(id);
			assertEquals(steps.getOrDefault(name, 0) + 2, (int) AchievementsClient.mSteps.get(name));
		}
		int[] boards = {FootballStrikerKing.MSG_LEADERRECORD_ONLINERANKING, FootballStrikerKing.MSG_LEADERRECORD_AMATEUR_CHAMPIONCOUNT,
			FootballStrikerKing.MSG_LEADERRECORD_PRO_CHAMPIONCOUNT, FootballStrikerKing.MSG_LEADERRECORD_WORLDCLASS_CHAMPIONCOUNT, FootballStrikerKing.MSG_LEADERRECORD_STARCOUNT};
		// Each board gets a different score, 1000 plus its message number, so a message routed to
		// the wrong board fails the check.
		for (int msg : boards) post(msg, 1000 + msg, 0);
		// The online ranking is looked up under the literal id the activity submits to; the other
		// boards are looked up under their string resources.
		String[] boardIds = {"YOUR_LEADERBOARD_ID", mAct.getString(R.string.leaderboard_amateur_cup_ranking), mAct.getString(R.string.leaderboard_pro_cup_ranking),
			mAct.getString(R.string.leaderboard_world_class_cup_ranking), mAct.getString(R.string.leaderboard_star_ranking)};
		for (int i = 0; i < boards.length; i++) assertEquals(1000L + boards[i], (long) LeaderboardsClient.mBestScores.get(boardIds[i]));
	}
}
