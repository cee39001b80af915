// Stand-in for Play Games' LeaderboardsClient (not served on Maven Central): each leaderboard's best score, kept in memory.
// Its screen is Google's and is not rebuilt: an Intent to start for a result.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
	public static final Map<String, Long> mBestScores = new HashMap<>();

	public Task<Intent> getAllLeaderboardsIntent() {
		return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
	}

	public void submitScore(String leaderboardId, long score) {
		// Keeps the highest; Play Games may rank lower as better, per leaderboard.
		mBestScores.merge(leaderboardId, score, Math::max);
	}
}
