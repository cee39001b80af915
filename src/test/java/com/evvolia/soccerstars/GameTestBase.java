/*
 * Gives every test a freshly launched activity on each call, closes it after the test, and resets
 * the static state that outlives a test: MyGame.calls before it and PaymentManager's paid flag
 * after it. post hands a message to the activity's mHandler and then runs the main looper until
 * idle. When post returns, the handler's work has run, along with anything it posted to the main
 * looper.
 */
package com.evvolia.soccerstars;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evvolia.game.MyGame;
import com.evvolia.payment.PaymentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// Starts FootballStrikerKing as Android does and plays the game's part: posting to mHandler and reading what MyGame got.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Every controller built is kept so that end closes each one, including activities a test left
	 * half started.
	 */
	final List<ActivityController<FootballStrikerKing>> mControllers = new ArrayList<>();
	FootballStrikerKing mAct;

	@Before
	public void clearCalls() {
		MyGame.calls.clear();
	}

	@After
	public void end() {
		for (ActivityController<FootballStrikerKing> c : mControllers) c.close();
		PaymentManager.setPaid(false);
	}

	ActivityController<FootballStrikerKing> build(String country) {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evvolia.soccerstars");
		ActivityController<FootballStrikerKing> c = Robolectric.buildActivity(FootballStrikerKing.class, launch);
		// The network country is set before the controller's setup, so the activity sees it from
		// onCreate; an empty country makes the game get the nation zz.
		shadowOf(c.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso(country);
		mControllers.add(c);
		return c;
	}

	FootballStrikerKing start() {
		return mAct = build("").setup().get();
	}

	void post(int what, int arg1, int arg2) {
		mAct.mHandler.obtainMessage(what, arg1, arg2).sendToTarget();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean got(String call) {
		return MyGame.calls.contains(call);
	}
}
