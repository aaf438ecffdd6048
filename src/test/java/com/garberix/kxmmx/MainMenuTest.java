/*
 * Checks the loading screen and the main menu's dialogs by tapping points and named textures on
 * the engine's view, then reading MyShared, PrefUtil and PubSoundPool. Several tests relaunch the
 * activity with GameDriver.relaunch, which keeps the saved state, to see what survives.
 */
package com.garberix.kxmmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.Time;

import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start and the main menu, driven through the engine's view.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Screen points (y down) tapped by place rather than by texture; the sign-in dialog takes its
	 * gift from a tap at PLAY too.
	 */
	static final float[] PLAY = { 240, 442 };
	static final float[] CLOSE = { 445, 35 };

	int[] items(MyShared s) {
		// Same order as the sign-in type, so SignIn_Type - 1 indexes this array.
		return new int[] { s.getMagicTotal(), s.getLifeTotal(), s.getWindTotal(), s.getDoubleTotal() };
	}

	@Test
	public void startLoadsThenOpensMainMenuAndKeepsSavesOnRelaunch() {
		GameDriver d = GameDriver.launch();
		Loading loading = d.waitFor(Loading.class);
		d.idle(300);
		assertTrue(loading.tProgress.getPercentage() > 0);
		// Waits in real time, up to 10 s, for the loading thread to set isLoaded.
		for (int i = 0; i < 1000 && !loading.isLoaded; i++) GameDriver.sleep(10);
		d.waitFor(GameMain.class);
		// Loaded before the bar is full: the full bar opens the main menu once and stops.
		assertEquals(100, loading.progre);
		MyShared s = MyShared.getShared(d.act);
		assertTrue(s.getLoadStatus() && s.getSouLevel(1) && !s.getSouLevel(2));
		assertEquals("pic_yellow", PubTextureManager.pictures[5]);
		// All totals are 0 before any sign-in on a fresh install, so adding 3 leaves 3 for the
		// relaunch to find.
		s.setMagicTotal(3);
		d.controller.pause().stop().destroy();

		GameDriver again = GameDriver.relaunch();
		again.waitFor(GameMain.class);
		assertEquals(3, MyShared.getShared(again.act).getMagicTotal());
	}

	@Test
	public void settingsSwitchesFlipSavedPreferenceAndIcons() {
		GameDriver d = GameDriver.start();
		d.tap(d.findOne("main_setting"));
		d.idle(300);
		d.tap(d.findOne("button_music"));
		assertFalse(PrefUtil.getBoolPref("music", true) || PubSoundPool._music);
		d.findOne("button_music_close");
		d.tap(d.findOne("button_vol"));
		assertFalse(PrefUtil.getBoolPref("sound", true) || PubSoundPool._sound);
		d.tap(d.findOne("button_music_close"));
		// Read with a false default, so only a written true passes.
		assertTrue(PrefUtil.getBoolPref("music", false) && PubSoundPool._music);
		d.tap(d.findOne("dialog_close"));
		assertTrue(d.find("setting_title").isEmpty());
	}

	@Test
	public void exitGoesThroughLuckyGiftUnpaidThenExitDialog() {
		GameDriver d = GameDriver.start();
		MyShared s = MyShared.getShared(d.act);
		d.back();
		d.tap(d.findOne("btn_OK"));
		d.idle(100);
		assertTrue(d.find("title_giftLuck").isEmpty());
		// All four totals are still 0 after the unpaid lucky gift.
		assertEquals(0, s.getWindTotal() + s.getMagicTotal() + s.getLifeTotal() + s.getDoubleTotal());
		d.tap(CLOSE[0], CLOSE[1]);
		d.tap(d.findOne("dialog_close"));
		d.tap(d.findOne("cancel"));
		assertTrue(d.find("game_exit").isEmpty());
		assertFalse(d.act.isFinishing());
		d.tap(CLOSE[0], CLOSE[1]);
		d.tap(d.findOne("dialog_close"));
		d.tap(d.findOne("ok"));
		d.idle(300);
		assertTrue(d.act.isFinishing());
	}

	@Test
	public void dailyGiftOnceADayThenPlayGoesOn() {
		GameDriver d = GameDriver.start();
		MyShared s = MyShared.getShared(d.act);
		d.tap(PLAY[0], PLAY[1]);
		d.findOne("title_giftSignIn");
		d.tap(PLAY[0], PLAY[1]);
		int[] got = items(s);
		// Exactly one item is given, of the type SignIn_Type names.
		assertEquals(1, got[CandyActivity.SignIn_Type - 1]);
		assertEquals(1, got[0] + got[1] + got[2] + got[3]);
		assertTrue(d.find("title_giftSignIn").isEmpty());
		d.tap(PLAY[0], PLAY[1]);
		d.waitFor(GameStage.class);

		GameDriver again = GameDriver.relaunch();
		again.waitFor(GameMain.class);
		again.idle(1500);
		again.tap(PLAY[0], PLAY[1]);
		again.waitFor(GameStage.class);
		// On the same day a single Play opens the map and no second gift is given.
		assertEquals(1, items(s)[0] + items(s)[1] + items(s)[2] + items(s)[3]);
	}

	@Test
	public void signInComparesTheSavedDate() {
		GameDriver d = GameDriver.start();
		MyShared s = MyShared.getShared(d.act);
		Time now = new Time();
		now.setToNow();
		// Time.month counts from 0, so now.month + 1 is this month and now.month is last month:
		// the saved dates are yesterday, last month's 28th, last year's 31 December, and today.
		int[][] saved = { { now.year, now.month + 1, now.monthDay - 1 }, { now.year, now.month, 28 },
				{ now.year - 1, 12, 31 }, { now.year, now.month + 1, now.monthDay } };
		for (int i = 0; i < saved.length; i++) {
			s.setYear_Now(saved[i][0]);
			s.setMonth_Now(saved[i][1]);
			s.setDate_Now(saved[i][2]);
			GameDriver again = GameDriver.relaunch();
			GameMain main = again.waitFor(GameMain.class);
			// Only a saved date before today counts as a new day.
			assertEquals("saved " + i, i < 3, main.signIn_change);
			// Each launch stores today's day of the month as the last date.
			assertEquals(now.monthDay, s.getDate_LastTime());
		}
	}

	@Test
	public void eggDialogUnpaidGrantsNothing() {
		GameDriver d = GameDriver.start();
		MyShared s = MyShared.getShared(d.act);
		d.tap(d.findOne("Caidan"));
		d.findOne("Caidan_01_Yuan");
		d.tap(d.findOne("btn_OK"));
		d.idle(100);
		assertTrue(d.find("Caidan_01_Yuan").isEmpty());
		assertEquals(0, s.getWindTotal());
		assertTrue(s.getCaidanFlag());
		d.tap(d.findOne("Caidan"));
		d.findOne("Caidan_01_Yuan");
		// Tapping the top-most egg node while its dialog shows closes the dialog.
		d.tap(d.findOne("Caidan"));
		assertTrue(d.find("Caidan_01_Yuan").isEmpty());
	}

	@Test
	public void helpSpotOpensHelpAndBackReturns() {
		GameDriver d = GameDriver.start();
		d.tap(d.findOne("main_help"));
		d.waitFor(GameHelp.class);
		d.findOne("help_1");
		// A drag to the left turns to the next of the seven pages.
		d.drag(new float[] { 400, 400 }, new float[] { 100, 400 });
		// A 300 px leftward drag settles page 2 at the screen's centre x of 240, within 1 px.
		assertEquals(240, d.centre(d.findOne("help_2"))[0], 1);
		d.back();
		d.waitFor(GameMain.class);
		d.tap(PLAY[0], PLAY[1]);
		// Help does not take the day's gift; it still comes on Play.
		d.findOne("title_giftSignIn");
	}
}
