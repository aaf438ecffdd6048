/*
 * Plays a stage's items, its pause panel and the stage guides through real taps, checking both the
 * totals saved in MyShared and the counters the board shows. Each test gets its board from
 * board(), which starts a fresh game, opens the stage on the map, leaves exactly one of each item
 * saved and lays GameDriver's known board with colour-5 pieces where the test wants them. Taps on
 * pieces go through tap(v, row, col), which aims at the piece node's screen centre.
 */
package com.garberix.kxmmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The board's items, pause panel and stage guides, played from the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	GameDriver d;
	MyShared sh;

	/**
	 * Stage n with one of each item saved, on GameDriver's known board with colour 5 at (3,3),
	 * (3,5) and (6,0) and at the given {row, col} cells (row 0 at the bottom).
	 */
	GameView board(int n, int[]... fives) {
		d = GameDriver.start();
		sh = MyShared.getShared(d.act);
		// Opens stage n so its map button starts it instead of showing the locked-stage tip.
		sh.setSouLevel(n);
		GameStage map = d.openMap();
		// The setters add to the saved total, so adding 1 minus the total leaves exactly 1: the
		// item the day's sign-in gave gets 0 added, each item at 0 gets 1.
		sh.setMagicTotal(1 - sh.getMagicTotal());
		sh.setLifeTotal(1 - sh.getLifeTotal());
		sh.setWindTotal(1 - sh.getWindTotal());
		sh.setDoubleTotal(1 - sh.getDoubleTotal());
		int[][] cells = new int[fives.length + 3][];
		cells[0] = new int[] { 3, 3, 5 };
		cells[1] = new int[] { 3, 5, 5 };
		cells[2] = new int[] { 6, 0, 5 };
		for (int i = 0; i < fives.length; i++) cells[i + 3] = new int[] { fives[i][0], fives[i][1], 5 };
		return d.openBoard(map, n, cells);
	}

	void tap(GameView v, int row, int col) {
		// v.arrays holds the piece nodes by the same {row, col} as g.screen, row 0 at the bottom.
		float[] c = d.centre(v.arrays[row][col]);
		d.tap(c[0], c[1]);
	}

	/** The saved magic, life, wind and double counts, checked against the board's counters. */
	String counts(GameView v) {
		// Concatenated in magic, life, wind, double order, e.g. "1110" once the double is spent; a
		// mismatch with the board's labels fails here, before the caller's own check.
		String saved = "" + sh.getMagicTotal() + sh.getLifeTotal() + sh.getWindTotal() + sh.getDoubleTotal();
		assertEquals(saved, v.aMagic_number.getText() + v.aLife_number.getText() + v.aWind_number.getText()
				+ v.aDouble_number.getText());
		return saved;
	}

	@Test
	public void eachItemSpendsOneOnTheNextTapAndWithNoneLeftTheBuyDialogGrantsNothing() {
		GameView v = board(7);
		GameManager g = v.g;
		assertEquals("1111", counts(v));
		// Double: the next tap spends it; the scores that follow count twice.
		d.tap(d.findOne("points_double_bg"));
		tap(v, 0, 0);
		assertEquals("1110", counts(v));
		assertTrue(v.doubleTime);
		// Magic clears the three pieces of the tapped colour: 10 a piece, doubled.
		d.tap(d.findOne("points_magic1_bg"));
		tap(v, 3, 5);
		assertEquals("0110", counts(v));
		// Three colour-5 pieces at 10 each, doubled: 3 x 10 x 2 = 60.
		assertEquals(60, g.currentScore);
		d.idle(1500);
		// Life gives five more steps.
		assertEquals("19", v.aStep.getText());
		d.tap(d.findOne("points_rainbow_bg"));
		tap(v, 0, 0);
		d.idle(500);
		assertEquals("0010", counts(v));
		assertEquals("24", v.aStep.getText());

		// None left: the gift offer, then the magic buy dialog; both ask billing, unpaid grants nothing.
		d.tap(d.findOne("points_magic1_bg"));
		// Log lines under the "Purchase" tag are counted as orders asked, so the count before and
		// after gives the number of billing requests.
		int orders = ShadowLog.getLogsForTag("Purchase").size();
		d.tap(MapTest.button(v.sWin_fail, "btn_OK"));
		assertFalse(v.sWin_fail.isVisible());
		d.findOne("magic_title");
		d.tap(d.findOne("button btn_OK"));
		d.idle(300);
		// Two orders: one from the gift offer's OK, one from the magic dialog's OK.
		assertEquals(orders + 2, ShadowLog.getLogsForTag("Purchase").size());
		assertEquals("0010", counts(v));
		assertTrue(d.find("magic_title").isEmpty());
		assertFalse(v.disabledTouch);

		// Wind sweeps the whole board: every piece cleared at 100, doubled; ice only cracks, to its colour.
		int score = g.currentScore;
		// (0,7) becomes colour 1 under ice; after the wind it must hold colour 1 and every other
		// cell 0.
		g.screen[0][7] = GameManager.piece(1, GameManager.Daoju.ice);
		v.arrays[0][7].setPiece(g.screen[0][7]);
		d.tap(d.findOne("points_wind_bg"));
		tap(v, 4, 4);
		assertEquals("0000", counts(v));
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				assertEquals(i == 0 && j == 7 ? 1 : 0, g.screen[i][j]);
		// At least 61 pieces at 100 each, doubled, is 61 x 200 = 12200 points gained by the wind.
		assertTrue(g.currentScore - score >= 61 * 200);
	}

	@Test
	public void pauseAndBackOpenThePausePanelWhereRestartAndHomeAskFirst() {
		GameView v = board(7, new int[] { 3, 4 });
		GameManager g = v.g;
		// Row 3 holds colour 5 at columns 3, 4 and 5; dragging (3,4) onto (3,5) is played as one
		// step.
		float[] a = d.centre(v.arrays[3][4]), b = d.centre(v.arrays[3][5]);
		d.drag(a, b);
		d.idle(1500);
		assertEquals(1, g.currentStep);
		// The pause button first offers the limited-time gift; closing it shows the pause panel.
		d.tap(d.findOne("btn_pause"));
		assertTrue(v.sWin_fail.isVisible());
		assertEquals("title_giftLimitTime", GameDriver.name(d.findOne("title_giftLimitTime")));
		d.tap(MapTest.button(v.sWin_fail, "dialog_close"));
		d.idle(1200);
		assertTrue(v.isPause);
		assertSame(v.sWin, d.findOne("title_gameStop").getParent());
		// Read before tapping, so the check holds whichever way the preferences were left.
		boolean music = PrefUtil.getBoolPref("music", true), sound = PrefUtil.getBoolPref("sound", true);
		d.tap(v.sMusic);
		d.tap(v.sVol);
		assertEquals(!music, PrefUtil.getBoolPref("music", true));
		assertEquals(!sound, PrefUtil.getBoolPref("sound", true));
		// The saved preference and PubSoundPool's flag must flip together.
		assertEquals(!music, PubSoundPool._music);
		assertEquals(!sound, PubSoundPool._sound);
		d.tap(MapTest.button(v.sWin, "dialog_continue"));
		assertFalse(v.sWin.isVisible());
		assertFalse(v.isPause);
		assertFalse(v.disabledTouch);

		// The back key does the same; the offer's OK asks billing, unpaid nothing.
		d.back();
		assertTrue(v.sWin_fail.isVisible());
		d.tap(MapTest.button(v.sWin_fail, "btn_OK"));
		d.idle(1200);
		// The unpaid offer leaves every saved item at one.
		assertEquals("1111", counts(v));
		// Restart asks first: cancel goes back to the panel, OK starts the stage afresh.
		d.tap(MapTest.button(v.sWin, "dialog_restart"));
		assertTrue(v.sWarning.isVisible());
		assertFalse(v.sWin.isVisible());
		d.tap(MapTest.button(v.sWarning, "cancel"));
		assertFalse(v.sWarning.isVisible());
		assertTrue(v.sWin.isVisible());
		d.tap(MapTest.button(v.sWin, "dialog_restart"));
		d.tap(MapTest.button(v.sWarning, "ok"));
		assertEquals(0, g.currentStep);
		assertEquals(0, g.currentScore);
		assertFalse(v.isPause);
		assertFalse(v.disabledTouch);
		// Restart keeps the same GameView running rather than opening a new screen.
		assertSame(v, d.screen());
		// Home asks too, then returns to the map.
		d.back();
		// The back key shows the offer before the panel each time; it is closed to reach
		// dialog_home.
		d.tap(MapTest.button(v.sWin_fail, "dialog_close"));
		d.idle(1200);
		d.tap(MapTest.button(v.sWin, "dialog_home"));
		assertTrue(v.sWarning.isVisible());
		d.tap(MapTest.button(v.sWarning, "ok"));
		d.waitFor(GameStage.class);
	}

	@Test
	public void stageOnesGuideShowsOnTheFirstTapAndTheBoardPlaysAfterIt() {
		GameView v = board(1, new int[] { 3, 4 });
		// On stage 1 the first tap on a piece opens the how-to-play guide and blocks touch.
		tap(v, 3, 4);
		assertTrue(v.sWin.isVisible());
		assertSame(v.sWin, d.findOne("howToPlay").getParent());
		assertTrue(v.disabledTouch);
		d.tap(d.findOne("button windowButtom"));
		assertFalse(v.sWin.isVisible());
		// The tap that opened the guide leaves no piece selected.
		assertFalse(v.arrays[3][4].isSelect());
		float[] a = d.centre(v.arrays[3][4]), b = d.centre(v.arrays[3][5]);
		d.drag(a, b);
		assertEquals(1, v.g.currentStep);
		// The move counts as one step and scores 10.
		assertEquals(10, v.g.currentScore);
	}

	@Test
	public void stagesTwoToFiveGuideTheirOwnItemAndArmAFreeOne() {
		// Indexed by stage - 2: stage 2 guides life, 3 magic, 4 double, 5 wind; saved lists the
		// totals in magic, life, wind, double order, the guided item at 2 and the others at 1.
		String[] guides = { "dialog_life", "dialog_magic", "dialog_double", "dialog_wind" };
		String[] saved = { "1211", "2111", "1112", "1121" };
		GameView v = null;
		// Counting down leaves v on stage 2, the board the rest of the test plays; each round
		// starts a new game through board().
		for (int n = 5; n >= 2; n--) {
			v = board(n);
			tap(v, 0, 0);
			assertSame(v.sWin, d.findOne(guides[n - 2]).getParent());
			d.tap(d.findOne("button windowButtom"));
			boolean[] armed = { v.isLife_use, v.isMagic_use, v.isDouble_use, v.isWind_use };
			for (int i = 0; i < 4; i++)
				assertEquals(guides[i], i == n - 2, armed[i]);
			assertEquals(saved[n - 2], "" + sh.getMagicTotal() + sh.getLifeTotal() + sh.getWindTotal() + sh.getDoubleTotal());
		}
		// Stage 2: the free life is put back unused; the next tap ends the guide (its item
		// pitch closes), and a life used later still leaves the board playable.
		d.tap(d.findOne("points_rainbow_bg"));
		assertFalse(v.isLife_use);
		tap(v, 0, 0);
		d.idle(1500);
		d.tap(d.findOne("button windowButtom"));
		d.tap(d.findOne("button dialog_close"));
		assertFalse(v.disabledTouch);
		d.tap(d.findOne("points_rainbow_bg"));
		tap(v, 0, 0);
		d.idle(500);
		assertEquals("25", v.aStep.getText());
		// The free life the guide gave has now been spent, so every total is back to one.
		assertEquals("1111", counts(v));
		assertFalse(v.disabledTouch);
		d.back();
		assertTrue(v.sWin_fail.isVisible());
	}
}
