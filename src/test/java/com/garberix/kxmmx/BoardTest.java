/*
 * Plays rounds through the real screens under Robolectric, using GameDriver's taps, drags and idle
 * time. Each test opens a stage on a known board whose colours repeat in 2x2 tiles, 1 + 2 * (row %
 * 2) + col % 2, and sets a few cells on it. It then drags chains and checks the score, steps,
 * fallen pieces, dialogs and what MyShared saved. Counters such as currentStep and currentScore
 * are set directly to reach the end of a round quickly. Two tests check the model and the clear
 * marking directly, without dragging.
 */
package com.garberix.kxmmx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.garberix.kxmmx.GameManager.Daoju;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The board: chains, special pieces, wins, losses and time stages, played from the map.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	GameDriver d;
	MyShared sh;
	GameStage map;

	/** Stage n on GameDriver's known board, with the given cells {row, col, piece} set on it. */
	GameView board(int n, int[]... cells) {
		// Each test starts the game afresh, and opening stage n first makes it playable on the
		// map.
		d = GameDriver.start();
		sh = MyShared.getShared(d.act);
		sh.setSouLevel(n);
		map = d.openMap();
		return d.openBoard(map, n, cells);
	}

	float[] at(GameView v, int row, int col) {
		return d.centre(v.arrays[row][col]);
	}

	/**
	 * Presses on the first cell, drags through the others and releases. A clear schedules its score
	 * animation from a thread of its own, which is given real time to do so before time moves on.
	 */
	void chain(GameView v, int[]... cells) {
		float[][] path = new float[cells.length][];
		// Cell centres come from the sprites themselves, so the path follows the view's layout.
		for (int i = 0; i < cells.length; i++) path[i] = at(v, cells[i][0], cells[i][1]);
		d.drag(path);
		GameDriver.sleep(100);
	}

	/** The score label once the score animation has caught up. */
	String scoreShown(GameView v) {
		// Polls up to 50 times, idling 100 ms each time, until the label matches the score.
		for (int i = 0; i < 50 && !v.currentScoreLablel.getText().equals("" + v.g.currentScore); i++) {
			d.idle(100);
			GameDriver.sleep(10);
		}
		return v.currentScoreLablel.getText();
	}

	@Test
	public void chainClearsScoresAndFallsWhileAShortOneIsUndone() {
		GameView v = board(1, new int[] { 0, 0, 5 }, new int[] { 0, 1, 5 }, new int[] { 1, 2, 5 });
		GameManager g = v.g;
		// The first touch of stage 1 opens the how-to-play guide; a tap closes it, leaving nothing selected.
		d.tap(at(v, 4, 4)[0], at(v, 4, 4)[1]);
		d.tap(d.findOne("button windowButtom"));
		assertFalse(v.arrays[4][4].isSelect());
		// Two colours do not link: a chain of one is undone.
		chain(v, new int[] { 5, 5 }, new int[] { 5, 6 });
		assertFalse(v.arrays[5][5].isSelect());
		assertEquals(0, g.currentStep);
		assertEquals(0, g.currentScore);

		// Set just below the stage's target, so one chain reaches the first star.
		g.currentScore = 290;
		float[] a = at(v, 0, 0), b = at(v, 0, 1), c = at(v, 1, 2);
		// Near a piece's right edge is still that piece.
		c[0] += 0.4f * g.boxlength;
		d.touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
		d.touch(MotionEvent.ACTION_MOVE, b[0], b[1]);
		d.touch(MotionEvent.ACTION_MOVE, c[0], c[1]);
		// Two links between three pieces: there is one line fewer than there are pieces in the
		// chain.
		assertEquals(2, v.spXianArray.size());
		d.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		GameDriver.sleep(100);
		assertEquals(0, v.spXianArray.size());
		// Three pieces score 10 each and use a step.
		assertEquals(320, g.currentScore);
		assertEquals(1, g.currentStep);
		d.idle(1500);
		// Row 1 fell into row 0; column 2 fell from row 2.
		assertEquals(3, g.screen[0][0]);
		assertEquals(4, g.screen[0][1]);
		assertEquals(1, g.screen[1][2]);
		// Rows lie one box length apart once the fall has ended.
		assertEquals(at(v, 1, 1)[1] + g.boxlength, at(v, 0, 1)[1], 0.5f);
		for (int[] row : g.screen)
			for (int p : row)
				assertTrue(p > 0);
		assertEquals("320", scoreShown(v));
		// 20 steps less the one used.
		assertEquals("19", v.aStep.getText());
		d.idle(5000);
		// The target reached is the first star on the bar.
		assertEquals(60f, v.tStarProgress.getPercentage(), 0);
	}

	@Test
	public void aRowPieceInAChainClearsItsRowButIceOnlyCracks() {
		// 15 is a colour-5 row piece, so it links with the plain 5 beside it; 32 is colour-2 ice.
		GameView v = board(7, new int[] { 3, 0, 5 }, new int[] { 3, 1, GameManager.piece(5, Daoju.row) },
				new int[] { 3, 6, GameManager.piece(2, Daoju.ice) });
		GameManager g = v.g;
		chain(v, new int[] { 3, 0 }, new int[] { 3, 1 });
		// Seven pieces of the row are cleared at 20 each; the ice only cracks, to a plain piece.
		assertEquals(140, g.currentScore);
		assertEquals(1, g.currentStep);
		d.idle(1500);
		// Five or more cleared at once show the third banner.
		assertTrue(v.sEffect3.isVisible());
		for (int j = 0; j < 8; j++)
			assertEquals(j == 6 ? 2 : 1 + j % 2, g.screen[3][j]);
		assertSame(Daoju.plain, v.arrays[3][6].getDj());
	}

	@Test
	public void stepsRunOutAboveTheTargetSaveTheStarAndNextOpensTheNextStage() {
		GameView v = board(7, new int[] { 0, 0, 5 }, new int[] { 0, 1, 5 }, new int[] { 0, 2, 5 });
		GameManager g = v.g;
		// The last step and 30 short of 860, so this chain ends the round with one star.
		g.currentStep = 19;
		g.currentScore = 830;
		chain(v, new int[] { 0, 0 }, new int[] { 0, 1 }, new int[] { 0, 2 });
		d.idle(3000);
		assertTrue(v.sWin.isVisible());
		assertEquals(v.sWin, d.findOne("pass_title").getParent());
		assertEquals("860", v.pass_score.getText());
		assertEquals(1, sh.getLevelStar(7));
		assertEquals(1, sh.getStarTotal());
		assertEquals(860, sh.getTotalScore());
		assertTrue(sh.getSouLevel(8));
		assertFalse(sh.getSouLevel(9));
		// Mode three opens at stage 70: the stars of stage 71 count toward it.
		g.stage = 71;
		// saveData runs again under another stage number to check the mode totals.
		v.saveData();
		g.stage = 7;
		assertEquals(1, sh.getMode_There_Star());
		assertEquals(0, sh.getMode_Two_Star());
		d.tap(d.findOne("button dialog_next"));
		assertSame(map, d.waitFor(GameStage.class));
		d.idle(1500);
		// Stage 8 is even: its gift offer comes before its start dialog.
		assertEquals(8, g.stage);
		// Either gift dialog may be the one showing.
		assertTrue(map.sBuyGift_lucky != null && map.sBuyGift_lucky.isVisible() || map.sWin_giftLimitTime.isVisible());
	}

	@Test
	public void threeStarsAtOnceSpendTheStepsLeftAsBonusThenHomeAndTheLastStagesNextReturnToTheMap() {
		GameView v = board(7, new int[] { 0, 0, 5 }, new int[] { 0, 1, 5 }, new int[] { 0, 2, 5 });
		GameManager g = v.g;
		// 1690 plus 30 makes 1720, at least twice the target, so three stars come at once.
		g.currentScore = 1690;
		chain(v, new int[] { 0, 0 }, new int[] { 0, 1 }, new int[] { 0, 2 });
		assertTrue(v.bonusTime_Flag);
		d.idle(20000);
		// The bonus used up every step left and added to the score.
		assertEquals(g.targetStep, g.currentStep);
		assertTrue(g.currentScore > 1720);
		assertEquals(v.sWin, d.findOne("pass_title").getParent());
		assertEquals(3, sh.getLevelStar(7));
		// Stage 1's tile height is noted to show that the map is rebuilt in place.
		float y = MapTest.stage(map, 1).getPositionY();
		d.tap(d.findOne("button dialog_home"));
		assertSame(map, d.waitFor(GameStage.class));
		assertFalse(map.sdialog.isVisible());
		// The rebuilt map keeps its tiles and draws one path segment between each two stages.
		assertEquals(y, MapTest.stage(map, 1).getPositionY(), 0.01f);
		// 108 stages need 107 segments.
		assertEquals(107, map.spXianArray.size());

		// After the last stage there is no next one: Next returns to the map, as Home does.
		sh.setSouLevel(GameManager.MAX_STAGE);
		// Ten long drags scroll the map so that the last stage can be tapped.
		for (int i = 0; i < 10; i++)
			d.drag(new float[] { 240, 200 }, new float[] { 240, 600 });
		v = d.openBoard(map, GameManager.MAX_STAGE, new int[] { 0, 0, 5 }, new int[] { 0, 1, 5 }, new int[] { 0, 2, 5 });
		// Set high, so the chain passes the last stage's target.
		g.currentScore = 11800;
		chain(v, new int[] { 0, 0 }, new int[] { 0, 1 }, new int[] { 0, 2 });
		d.idle(20000);
		assertEquals(v.sWin, d.findOne("pass_title").getParent());
		d.tap(d.findOne("button dialog_next"));
		assertSame(map, d.waitFor(GameStage.class));
		d.idle(1500);
		// The stage stays at 108, and no start dialog opens for a next stage.
		assertEquals(GameManager.MAX_STAGE, g.stage);
		assertFalse(map.sdialog.isVisible());
	}

	@Test
	public void stepsRunOutBelowTheTargetOfferMoreThenFailAndReplayStartsAfresh() {
		GameView v = board(7, new int[] { 0, 0, 5 }, new int[] { 0, 1, 5 }, new int[] { 2, 0, 5 }, new int[] { 2, 1, 5 });
		GameManager g = v.g;
		// Steps 18 plus this chain makes 19 of 20, leaving one.
		g.currentStep = 18;
		chain(v, new int[] { 0, 0 }, new int[] { 0, 1 });
		d.idle(1000);
		// One step left: the offer to buy more. Its OK asks billing, which is not paid: nothing is granted.
		assertTrue(v.sWin_fail.isVisible());
		// Each billing request logs under Purchase, so one more entry shows it was asked.
		int orders = ShadowLog.getLogsForTag("Purchase").size();
		String items = sh.getMagicTotal() + "," + sh.getLifeTotal() + "," + sh.getWindTotal() + "," + sh.getDoubleTotal();
		d.tap(MapTest.button(v.sWin_fail, "btn_OK"));
		d.idle(300);
		assertEquals(orders + 1, ShadowLog.getLogsForTag("Purchase").size());
		assertEquals(items, sh.getMagicTotal() + "," + sh.getLifeTotal() + "," + sh.getWindTotal() + "," + sh.getDoubleTotal());
		assertFalse(v.sWin_fail.isVisible());
		assertEquals(19, g.currentStep);
		// This chain takes the last step, so the round ends below the target.
		chain(v, new int[] { 1, 0 }, new int[] { 1, 1 });
		d.idle(1500);
		assertEquals(v.sWin, d.findOne("failure_title").getParent());
		assertEquals(0, sh.getLevelStar(7));
		assertFalse(sh.getSouLevel(8));
		// Two pieces at 10 each.
		assertEquals("20", scoreShown(v));

		d.tap(d.findOne("button dialog_restart"));
		assertEquals(0, g.currentScore);
		assertEquals(0, g.currentStep);
		assertEquals("0", v.currentScoreLablel.getText());
		d.idle(500);
		assertEquals("20", v.aStep.getText());
		assertTrue(d.find("failure_title").isEmpty());
		boolean fresh = false;
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				assertEquals(g.screen[i][j], v.arrays[i][j].getPiece());
				// Any cell off the tile pattern shows that the board was drawn again, not kept.
				fresh |= g.screen[i][j] != 1 + i % 2 * 2 + j % 2;
			}
		assertTrue(fresh);
		assertFalse(v.disabledTouch);
	}

	@Test
	public void aTimeStageClockRunsDownTicksAtTheEndAndFails() {
		GameView v = board(6, new int[] { 0, 0, 5 }, new int[] { 0, 1, GameManager.piece(5, Daoju.time) });
		assertTrue(v.g.isTimeMode);
		d.idle(20000);
		float t = v.currTime;
		assertTrue(t > 20000 && t < 30000);
		// The bar runs from 100 at 0 ms to 0 at 60000 ms, so at 24000 ms it reads 60.
		assertEquals(100 - t / 600, v.tProgress.getPercentage(), 0.5f);
		// A time piece winds the clock back by 20 s.
		chain(v, new int[] { 0, 0 }, new int[] { 0, 1 });
		// 200 ms of leeway for the clock moving during the chain.
		assertEquals(t - 20000, v.currTime, 200);
		// Half time (30 s) and the last second each offer more time; unpaid, the clock goes on.
		d.idle(32000 - (long) v.currTime);
		assertEquals(30000, v.currTime, 0);
		assertTrue(v.sWin_fail.isVisible());
		d.tap(MapTest.button(v.sWin_fail, "dialog_close"));
		ShadowSoundPool pool = shadowOf(PubSoundPool.spool);
		// At 54 s there is no tick yet; by 56 s the last seconds tick.
		d.idle(24000);
		assertFalse(pool.wasResourcePlayed(R.raw.clock_tick));
		d.idle(2000);
		assertTrue(pool.wasResourcePlayed(R.raw.clock_tick));
		// At 60 s the last-second offer shows; its OK, unpaid, lets the round fail.
		d.idle(4000);
		assertTrue(v.sWin_fail.isVisible());
		d.tap(MapTest.button(v.sWin_fail, "btn_OK"));
		d.idle(2000);
		assertEquals(60000, v.currTime, 0);
		assertEquals(v.sWin, d.findOne("failure_title").getParent());
	}

	@Test
	public void piecesFallIntoClearedCellsAndStarsFollowTheTarget() {
		GameManager g = new GameManager(null);
		g.rowcount = g.colcount = 3;
		g.screen = new int[][] { { 1, 0, 3 }, { 0, 0, 4 }, { 2, 5, 0 } };
		g.calculateClearDown();
		// Column 0 {1, 0, 2} packs to {1, 2}; column 1's lone 5 falls two rows; column 2 has
		// nothing above its gap.
		assertArrayEquals(new int[] { 1, 5, 3 }, g.screen[0]);
		assertArrayEquals(new int[] { 2, 0, 4 }, g.screen[1]);
		assertArrayEquals(new int[] { 0, 0, 0 }, g.screen[2]);
		String downs = "";
		for (int[] m : g.downs) downs += java.util.Arrays.toString(m);
		assertEquals("[2, 0, 1, 0][2, 1, 0, 1]", downs);

		g.OWF_New_targetScore = 100;
		// Each boundary of getGrade with a target of 100.
		int[][] grades = { { 99, 0 }, { 100, 1 }, { 149, 1 }, { 150, 2 }, { 199, 2 }, { 200, 3 } };
		for (int[] c : grades) {
			g.currentScore = c[0];
			assertEquals("score " + c[0], c[1], g.getGrade());
		}
	}

	@Test
	public void eachSpecialPieceMarksItsCells() {
		// Codes: row 11, column 23, cross 42, same-colour 51, ice 32.
		int row = GameManager.piece(1, Daoju.row), column = GameManager.piece(3, Daoju.column);
		int cross = GameManager.piece(2, Daoju.cross), same = GameManager.piece(1, Daoju.sameColour);
		int ice = GameManager.piece(2, Daoju.ice);
		GameView v = board(7, new int[] { 2, 2, row }, new int[] { 2, 5, ice }, new int[] { 5, 6, column },
				new int[] { 6, 1, cross }, new int[] { 4, 4, same }, new int[] { 7, 7, GameManager.MAGIC });
		// -2 clears a cell, -1 cracks ice; the board's colours sit in 2x2 tiles (1 at even row and column).
		expect(v, 2, 2, (i, j) -> i == 2 ? j == 5 ? -1 : -2 : 0);
		expect(v, 5, 6, (i, j) -> j == 6 ? -2 : 0);
		expect(v, 6, 1, (i, j) -> i == 6 || j == 1 ? -2 : 0);
		// The same-colour piece at (4, 4) is colour 1, so every tile cell of colour 1 is marked.
		expect(v, 4, 4, (i, j) -> i % 2 == 0 && j % 2 == 0 ? -2 : 0);
		// Ice alone only cracks itself, and magic alone clears only its own cell.
		expect(v, 2, 5, (i, j) -> i == 2 && j == 5 ? -1 : 0);
		expect(v, 7, 7, (i, j) -> i == 7 && j == 7 ? -2 : 0);
	}

	void expect(GameView v, int row, int col, java.util.function.BiFunction<Integer, Integer, Integer> mark) {
		v.arrays[row][col].setSelect(true);
		int[][] marks = v.getClearSelect(new HashSet<Sprit>(), new HashSet<Sprit>());
		// Selection is undone after each case, so the next case starts from one selected cell.
		v.arrays[row][col].setSelect(false);
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				assertEquals(row + "," + col + " at " + i + "," + j, (int) mark.apply(i, j), marks[i][j]);
	}
}
