/*
 * Checks what the activity does at start-up and through its life cycle. It checks what country and
 * language codes it reports to the game, the terms dialogs it asks once and the refusal that
 * closes it. It also checks that a second instance which is not the task root stops at once, and
 * what stop, resume and destroy do to the game, the game view's focus and billing. The default
 * Locale is changed per start, so it is saved before each test and restored after it.
 */
package com.evvolia.soccerstars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evvolia.game.MyGame;
import com.evvolia.payment.PaymentManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

public class StartTest extends GameTestBase {
	private Locale mLocale;

	@Before
	public void keepLocale() {
		mLocale = Locale.getDefault();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(mLocale);
	}

	/**
	 * The locale is set before the activity is built so that onCreate reads it, and the calls are
	 * cleared so each start's reports are checked on their own.
	 */
	private void startIn(String country, String languageTag) {
		Locale.setDefault(Locale.forLanguageTag(languageTag));
		MyGame.calls.clear();
		mAct = build(country).setup().get();
	}

	@Test
	public void startTellsTheGameItsNationAndAsksTheTermsOnce() {
		startIn("kr", "ko-KR");
		assertTrue(got("doneGooPlayNation(kr)") && got("doneCountryCode(1)") && got("doneLangageCode(1)"));
		assertTrue((mAct.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertSame(mAct, mAct.moreManager.mAct);
		List<Dialog> asked = ShadowDialog.getShownDialogs();
		// The first start asks two dialogs. Once both are accepted, a second start asks nothing
		// new, so the total shown stays 2 and the activity keeps running.
		assertEquals(2, asked.size());
		for (Dialog d : asked) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		startIn("kr", "ko-KR");
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertFalse(mAct.isFinishing());
	}

	@Test
	public void nationAndLanguageKinds() {
		startIn("", "en-US");
		// An empty network country reports nation zz and country code 0, and English reports
		// language code 0.
		assertTrue(got("doneGooPlayNation(zz)") && got("doneCountryCode(0)") && got("doneLangageCode(0)"));
		startIn("jp", "ja-JP");
		assertTrue(got("doneCountryCode(2)") && got("doneLangageCode(2)"));
		startIn("cn", "zh-CN");
		// Simplified Chinese reports 9, whether the tag is zh-CN or zh-Hans-SG, while zh-TW
		// reports 3.
		assertTrue(got("doneLangageCode(9)"));
		startIn("sg", "zh-Hans-SG");
		assertTrue(got("doneLangageCode(9)"));
		startIn("tw", "zh-TW");
		assertTrue(got("doneLangageCode(3)"));
	}

	@Test
	public void decliningTheTermsClosesTheGame() {
		start();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(mAct.isFinishing());
	}

	@Test
	public void anInstanceThatIsNotTheTaskRootStopsAfterCreate() {
		start();
		MyGame.calls.clear();
		ActivityController<FootballStrikerKing> c = build("kr");
		// An instance that is not the task root finishes right after onCreate without telling the
		// game anything. Its destroy must also leave billing initialized.
		shadowOf(c.get()).setIsTaskRoot(false);
		c.create();
		assertTrue(MyGame.calls.isEmpty());
		assertTrue(c.get().isFinishing());
		c.destroy();
		assertTrue(PaymentManager.bInitialized);
	}

	@Test
	public void stopTellsTheGameAndResumeFocusesTheGameView() {
		ActivityController<FootballStrikerKing> c = build("");
		mAct = c.setup().get();
		Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
		mAct.showWaitDialog();
		Dialog wait = ShadowDialog.getLatestDialog();
		// Stopping must end with a report to the game and close the wait dialog.
		c.pause().stop();
		assertTrue(MyGame.calls.get(MyGame.calls.size() - 1).startsWith("doneGooPlayMessage[106,"));
		assertFalse(wait.isShowing());
		View other = new View(mAct);
		other.setFocusable(true);
		// A second focusable view takes focus, so the focus check after resume proves that resume
		// moves focus back to the game view.
		mAct.addContentView(other, new ViewGroup.LayoutParams(1, 1));
		other.requestFocus();
		assertFalse(view.isFocused());
		c.restart().resume();
		assertTrue(view.isFocused());
		c.pause().stop().destroy();
		// A full destroy of the task-root activity shuts billing down.
		assertFalse(PaymentManager.bInitialized);
	}
}
