/*
 * Signs the player in to Google and opens the Play Games leaderboard and achievement screens, and
 * sends unlocks, increments and scores only while an account is signed in. Sign-in goes out
 * through startSignInIntent and comes back through onActivityResult, or happens silently in
 * onResume. Both paths end in onConnected, which opens any screen stored in mSigninNextAction[0]
 * and closes the activity's wait dialog. Each Games client is built again from the last signed-in
 * account on every call.
 */
package com.evvolia.soccerstars;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;

// Google sign-in and the Play Games screens, achievements and leaderboards, for FootballStrikerKing.mAct.
public class googlePlayServiceHelper {
	static final int RC_SIGN_IN = 9001;
	public static Handler handler;
	public GoogleSignInClient mGoogleSignInClient;
	public boolean m_bConnected = false;
	/**
	 * Only slot 0 is used here: it holds the message to act on once sign-in ends. It is reset to 0
	 * whether sign-in succeeds or fails, so a later sign-in opens no leftover screen.
	 */
	public byte[] mSigninNextAction = new byte[4];

	/**
	 * With false, this must run on a thread that has a Looper, because Looper.myLooper() is null
	 * on other threads and the Handler cannot be built.
	 */
	public static void init(boolean bMainLooper) {
		handler = new Handler(bMainLooper ? Looper.getMainLooper() : Looper.myLooper());
	}

	private GoogleSignInAccount account() {
		return GoogleSignIn.getLastSignedInAccount(FootballStrikerKing.mAct);
	}

	public boolean isSignedIn() {
		return account() != null;
	}

	public void startSignInIntent() {
		FootballStrikerKing.mAct.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}

	public void signOut() {
		mGoogleSignInClient.signOut();
		m_bConnected = false;
	}

	public void onResume() {
		// Only success is listened for, so a failed silent sign-in leaves m_bConnected as it was.
		mGoogleSignInClient.silentSignIn().addOnSuccessListener(account -> onConnected());
	}

	public void onPause() {
		// the sign-in outlives the pause; onResume checks it again
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN) return;
		Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
		if (task.isSuccessful()) onConnected();
		else {
			m_bConnected = false;
			mSigninNextAction[0] = 0;
			FootballStrikerKing.mAct.dissmissWaitDialog();
		}
	}

	private void onConnected() {
		m_bConnected = true;
		// For example, a leaderboard request made while signed out leaves MSG_LEADERBOARD_VIEW in
		// slot 0, and the sign-in's success opens the leaderboards here.
		if (mSigninNextAction[0] == FootballStrikerKing.MSG_LEADERBOARD_VIEW) showLeaderboard();
		else if (mSigninNextAction[0] == FootballStrikerKing.MSG_ACHIEVEMENTS_VIEW) showAchievement();
		mSigninNextAction[0] = 0;
		FootballStrikerKing.mAct.dissmissWaitDialog();
	}

	public void showLeaderboard() {
		Games.getLeaderboardsClient(FootballStrikerKing.mAct, account()).getAllLeaderboardsIntent()
			.addOnSuccessListener(intent -> FootballStrikerKing.mAct.startActivityForResult(intent, FootballStrikerKing.RE_LEADERBOARD));
	}

	public void showAchievement() {
		Games.getAchievementsClient(FootballStrikerKing.mAct, account()).getAchievementsIntent()
			.addOnSuccessListener(intent -> FootballStrikerKing.mAct.startActivityForResult(intent, FootballStrikerKing.RE_ACHIEVEMENTS));
	}

	public void unlockAchievement(String strId) {
		if (isSignedIn()) Games.getAchievementsClient(FootballStrikerKing.mAct, account()).unlock(strId);
	}

	public void incrementAchievement(String strId, int nSteps) {
		if (isSignedIn()) Games.getAchievementsClient(FootballStrikerKing.mAct, account()).increment(strId, nSteps);
	}

	public void submitLeaderboard(String strId, int nScore) {
		if (isSignedIn()) Games.getLeaderboardsClient(FootballStrikerKing.mAct, account()).submitScore(strId, nScore);
	}
}
