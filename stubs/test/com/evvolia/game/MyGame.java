// Stand-in for the C++ game (libMyGame), which is not here: a Robolectric shadow of FootballStrikerKing's native
// methods that records, and prints, each call the game gets.
package com.evvolia.game;

import com.evvolia.soccerstars.FootballStrikerKing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(FootballStrikerKing.class)
public class MyGame extends ShadowActivity {
	public static final List<String> calls = new CopyOnWriteArrayList<>();

	private static void got(String call) {
		System.out.println("game got " + call);
		calls.add(call);
	}

	@Implementation
	protected static void doneIntMessage(byte nAction, int nValue, int nValue2, int nValue3) {
		got("doneIntMessage(" + nAction + ", " + nValue + ", " + nValue2 + ", " + nValue3 + ")");
	}

	@Implementation
	protected static void doneGooPlayMessage(byte[] mesage) {
		got("doneGooPlayMessage" + Arrays.toString(mesage));
	}

	@Implementation
	protected static void doneGooPlayNation(String strCode) {
		got("doneGooPlayNation(" + strCode + ")");
	}

	@Implementation
	protected static void doneInappList(String strCode) {
		got("doneInappList(" + strCode + ")");
	}

	@Implementation
	protected static void doneCountryCode(int nNationKind) {
		got("doneCountryCode(" + nNationKind + ")");
	}

	@Implementation
	protected static void doneLangageCode(int nNationKind) {
		got("doneLangageCode(" + nNationKind + ")");
	}

	@Implementation
	protected static void doneVerCode(int nVersion) {
		got("doneVerCode(" + nVersion + ")");
	}
}
