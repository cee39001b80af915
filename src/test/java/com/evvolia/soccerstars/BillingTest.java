/*
 * Checks the store prices and purchases that reach the game through PaymentManager, including the
 * cases where nothing should be sent.
 */
package com.evvolia.soccerstars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvolia.game.MyGame;
import com.evvolia.payment.PaymentManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BillingTest extends GameTestBase {
	private static final String PRICES = "doneInappList($0.99|$1.99|$3.99|$9.99|$14.99|$29.99|)";

	@Test
	public void pricesReachTheGameAndAFailedResponseSendsNothing() {
		start();
		assertTrue(got(PRICES));
		MyGame.calls.clear();
		// destroy clears bInitialized, so the next product query answers SERVICE_DISCONNECTED, and
		// the game must get no price list.
		PaymentManager.getInstance(mAct).destroy();
		PaymentManager.getInstance(mAct).getSkuDetailsAsync();
		assertTrue(MyGame.calls.isEmpty());
	}

	@Test
	public void aProductTheStoreLacksLeavesItsFieldEmpty() {
		// ITEM_CODE is static and outlives this test, so the entry is put back in finally even if
		// start throws.
		String last = FootballStrikerKing.ITEM_CODE[5];
		FootballStrikerKing.ITEM_CODE[5] = "soccerstars_unknown";
		try {
			start();
		} finally {
			FootballStrikerKing.ITEM_CODE[5] = last;
		}
		assertTrue(got("doneInappList($0.99|$1.99|$3.99|$9.99|$14.99||)"));
	}

	@Test
	public void aPaidPurchasePaysOutTheItemOnce() {
		start();
		PaymentManager.setPaid(true);
		post(FootballStrikerKing.MSG_CHARGE, 2, 0);
		assertEquals(1, MyGame.calls.stream().filter(c -> c.startsWith("doneIntMessage(122,")).count());
		assertTrue(got("doneIntMessage(122, 2, 0, 0)"));
	}

	@Test
	public void anUnpaidPurchaseSendsNothing() {
		start();
		post(FootballStrikerKing.MSG_CHARGE, 2, 0);
		assertFalse(MyGame.calls.stream().anyMatch(c -> c.startsWith("doneIntMessage(122,")));
	}

	@Test
	public void aPurchaseOwnedAtStartIsPaidOut() {
		// A purchase paid before start stays in PaymentManager's owned list until the new
		// activity's billing client queries purchases.
		PaymentManager.setPaid(true);
		PaymentManager.getInstance(RuntimeEnvironment.getApplication()).purchase(FootballStrikerKing.ITEM_CODE[1]);
		start();
		assertTrue(got("doneIntMessage(122, 1, 0, 0)"));
	}
}
