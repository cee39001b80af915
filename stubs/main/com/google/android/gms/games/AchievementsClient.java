// Stand-in for Play Games' AchievementsClient (not served on Maven Central): unlocked achievements and each one's steps,
// kept in memory. Its screen is Google's and is not rebuilt: an Intent to start for a result.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
	public static final Set<String> mUnlocked = new HashSet<>();
	public static final Map<String, Integer> mSteps = new HashMap<>();

	public Task<Intent> getAchievementsIntent() {
		return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
	}

	public void unlock(String achievementId) {
		mUnlocked.add(achievementId);
	}

	public void increment(String achievementId, int numSteps) {
		// Sums without cap or unlock; Play Games unlocks on reaching the total steps.
		mSteps.merge(achievementId, numSteps, Integer::sum);
	}
}
