// The start: launches FootballStrikerKing as Android does, from the manifest's launcher entry, with Robolectric as the
// host, and prints what the game got. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package com.evvolia.game;

import android.content.Intent;

import com.evvolia.soccerstars.FootballStrikerKing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evvolia.soccerstars");
		Robolectric.buildActivity(FootballStrikerKing.class, launch).setup();
		System.out.println("started " + launch.getComponent().getClassName() + "; the game got " + MyGame.calls.size() + " calls");
	}
}
