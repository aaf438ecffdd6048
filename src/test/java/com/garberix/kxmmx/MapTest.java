/*
 * Checks the level map reached from Play: which stage buttons are locked or open, the start dialog
 * each stage shows, the gift and shop dialogs and what billing grants. Stage buttons are found by
 * their label with stage(), and dialog buttons by the texture of their normal node with button().
 * counters() and saved() format the map's labels and MyShared's totals in one order, so the two
 * compare as strings.
 */
package com.garberix.kxmmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mm.purchasesdk.Purchase;

/**
 * The level map: Play opens it, its stage buttons start a stage, its shop and gifts ask billing.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	GameDriver d;
	MyShared sh;

	/** Launches the game with these stages open, then Play (after the day's sign-in) opens the map. */
	GameStage openMap(int... open) {
		d = GameDriver.start();
		sh = MyShared.getShared(d.act);
		// Opened before Play, so the map is built with these stages unlocked.
		for (int n : open) sh.setSouLevel(n);
		return play();
	}

	GameStage play() {
		return d.toMap();
	}

	static Button stage(GameStage s, int n) {
		// A stage button is a direct child of the map layer with a Label child reading its number;
		// the first match is returned.
		for (Node c : s.layer.getChildren())
			for (Node l : c.getChildren())
				if (l instanceof Label && ((Label) l).getText().equals("" + n)) return (Button) c;
		throw new AssertionError("no stage " + n);
	}

	/** The button inside a dialog that shows that texture. */
	static Button button(Node dialog, String texture) {
		// Only the dialog's direct children are searched, so a button nested deeper is not found.
		for (Node c : dialog.getChildren())
			if (c instanceof Button && texture.equals(GameDriver.name(((Button) c).getNormalNode()))) return (Button) c;
		throw new AssertionError("no " + texture);
	}

	String counters(GameStage s) {
		// Order star, life, magic, wind, double, as in saved().
		return s.aStar_number.getText() + "," + s.aLife_number.getText() + "," + s.aMagic_number.getText() + ","
				+ s.aWind_number.getText() + "," + s.aDouble_number.getText();
	}

	String saved() {
		return sh.getStarTotal() + "," + sh.getLifeTotal() + "," + sh.getMagicTotal() + "," + sh.getWindTotal()
				+ "," + sh.getDoubleTotal();
	}

	@Test
	public void playOpensMapOfSavedStagesAndBackReturnsToMainMenu() {
		d = GameDriver.start();
		sh = MyShared.getShared(d.act);
		sh.setLevelStar(1, 2);
		sh.setSouLevel(2);
		GameStage s = play();
		int buttons = 0;
		for (Node c : s.layer.getChildren()) if (c instanceof Button) buttons++;
		// One button for each of the 108 stages the level rules hold.
		assertEquals(108, buttons);
		// A starred stage shows normal2, an open one without stars normal, a closed one lock.
		assertSame(s.normal2, stage(s, 1).getNormalNode());
		assertSame(s.normal, stage(s, 2).getNormalNode());
		assertSame(s.lock, stage(s, 3).getNormalNode());
		assertEquals(saved(), counters(s));

		// A fresh install is offered the first-play gift; its OK gives a magic and a life.
		assertTrue(s.sBuyGift_firstplay.isVisible());
		int magic = sh.getMagicTotal(), life = sh.getLifeTotal();
		d.tap(button(s.sBuyGift_firstplay, "btn_OK"));
		assertFalse(s.sBuyGift_firstplay.isVisible());
		assertEquals(magic + 1, sh.getMagicTotal());
		assertEquals(life + 1, sh.getLifeTotal());
		assertEquals(saved(), counters(s));

		float y = d.centre(stage(s, 1))[1];
		// Dragging 200 px down through a midpoint moves the map with the finger, so stage 1 ends
		// 200 px lower on screen.
		d.drag(new float[] { 240, 300 }, new float[] { 240, 400 }, new float[] { 240, 500 });
		assertEquals(y + 200, d.centre(stage(s, 1))[1], 1);

		d.back();
		d.waitFor(GameMain.class);
		// The gift is offered once.
		assertNull(play().sBuyGift_firstplay);
	}

	@Test
	public void oddStageStartDialogShowsItsTargetAndStartOpensTheBoard() {
		GameStage s = openMap(3);
		d.tap(button(s.sBuyGift_firstplay, "dialog_close"));
		d.tap(stage(s, 3));
		d.idle(1200);
		assertTrue(s.sdialog.isVisible());
		assertEquals("3", s.alevel_value.getText());
		// Stage 3's rule: 500 points in 20 steps, shown with the step icon.
		assertEquals("500", s.aTaget_value.getText());
		assertEquals("20", s.aPace_value.getText());
		assertEquals("steps_demand_bg", GameDriver.name(s.stimeStep));
		d.back();
		d.idle(300);
		assertFalse(s.sdialog.isVisible());
		assertSame(s, d.screen());

		d.tap(stage(s, 3));
		d.tap(s.bplay);
		d.idle(500);
		// sHeart shows between Start and the board.
		assertTrue(s.sHeart.isVisible());
		d.waitFor(GameView.class);
		assertEquals(3, d.act.g.stage);
	}

	@Test
	public void evenStageOffersAGiftFirstAndALockedStageOpensNothing() {
		GameStage s = openMap(2);
		d.tap(button(s.sBuyGift_firstplay, "dialog_close"));
		String before = saved();
		int tries = 0;
		// The offer is lucky or limited-time at random; go on until the limited-time one came.
		for (boolean limited = false; !limited;) {
			assertTrue(++tries < 30);
			d.tap(stage(s, 2));
			// sBuyGift_lucky may not exist yet; when it is null or hidden, the shown offer is
			// taken to be the limited-time one.
			Sprite gift = s.sBuyGift_lucky != null && s.sBuyGift_lucky.isVisible() ? s.sBuyGift_lucky : s.sWin_giftLimitTime;
			limited = gift == s.sWin_giftLimitTime;
			assertTrue(gift.isVisible());
			assertFalse(s.sdialog.isVisible());
			d.tap(button(gift, "btn_OK"));
			d.idle(1200);
			// An unpaid OK changes no saved total, and the start dialog follows the offer.
			assertEquals(before, saved());
			assertFalse(gift.isVisible());
			assertTrue(s.sdialog.isVisible());
			assertEquals("2", s.alevel_value.getText());
			assertEquals("400", s.aTaget_value.getText());
			d.back();
			d.idle(300);
			assertFalse(s.sdialog.isVisible());
			assertSame(s, d.screen());
		}
		// The map's own limited-time gift still closes back to the map.
		d.tap(s.sGamegift_3);
		assertTrue(s.sWin_giftLimitTime.isVisible());
		d.tap(button(s.sWin_giftLimitTime, "dialog_close"));
		assertFalse(s.sWin_giftLimitTime.isVisible());
		assertFalse(s.sdialog.isVisible());

		d.tap(stage(s, 5));
		d.idle(2000);
		// A locked stage gives a toast with the stage tip and no dialog.
		assertEquals(d.act.getString(R.string.str_msg_stage_guid_tip2), ShadowToast.getTextOfLatestToast());
		assertFalse(s.sdialog.isVisible());
		assertSame(s, d.screen());
	}

	@Test
	public void shopAndGiftButtonsOpenTheirDialogsAndUnpaidBuysGrantNothing() {
		GameStage s = openMap();
		d.tap(button(s.sBuyGift_firstplay, "dialog_close"));
		String before = saved();
		// Each row holds the map button, the dialog it opens, the button tapped there, and a
		// button that then closes it, or null when the first tap already does; the last row
		// reopens the lucky gift and only closes it.
		Object[][] dialogs = { { s.sGameshop, s.sWin_gameShop, "magic_sale", "cancel" },
				{ s.sGamegift, s.sWin_giftDay, "btn_OK", null }, { s.sGamegift_2, s.sWin_giftLuck, "btn_OK", null },
				{ s.sGamegift_3, s.sWin_giftLimitTime, "btn_OK", null }, { s.sGameCaidan, s.sWin_Caidan, "btn_OK", null },
				{ s.sGamegift_2, s.sWin_giftLuck, "dialog_close", null } };
		for (Object[] o : dialogs) {
			Sprite dialog = (Sprite) o[1];
			d.tap((Node) o[0]);
			assertTrue(o[2] + "", dialog.isVisible());
			int orders = ShadowLog.getLogsForTag("Purchase").size();
			d.tap(button(dialog, (String) o[2]));
			d.idle(300);
			// Every button but dialog_close asks exactly one order, and none grants anything while
			// unpaid.
			assertEquals(o[2] + "", orders + (o[2].equals("dialog_close") ? 0 : 1), ShadowLog.getLogsForTag("Purchase").size());
			assertEquals(before, saved());
			assertEquals(before, counters(s));
			if (o[3] != null) d.tap(button(dialog, (String) o[3]));
			assertFalse(o[2] + "", dialog.isVisible());
		}
		assertSame(s, d.screen());
		// A paid order is what grants: ten magic.
		int magic = sh.getMagicTotal();
		// Makes the next order succeed with code 102; the shop's magic_sale then adds 10 magic.
		Purchase.succeedNextOrderForTest(102);
		d.tap(s.sGameshop);
		d.tap(button(s.sWin_gameShop, "magic_sale"));
		d.idle(300);
		assertEquals(magic + 10, sh.getMagicTotal());
		assertEquals(saved(), counters(s));
	}

	@Test
	public void startDialogModeFollowsTheRuleAndLockFollowsSavedStages() {
		GameStage s = openMap(6, 7, 9);
		GameManager g = d.act.g;
		// The highest open stage is 9 even though 8 stays locked.
		assertEquals(9, g.getCanBeMaxStage());
		for (int[] c : new int[][] { { 6, 60 }, { 7, 20 } }) {
			// Setting the stage directly, reloading its rule and refreshing the map opens the
			// start dialog for an open stage.
			g.stage = c[0];
			g.initData();
			s.refreshPlayData();
			assertTrue(s.sdialog.isVisible());
			// Stage 6 has a 60 s time limit and stage 7 a 20-step limit; the icon and the pace
			// value follow the rule.
			assertEquals(c[0] == 6 ? "time_demand_bg" : "steps_demand_bg", GameDriver.name(s.stimeStep));
			assertEquals("" + c[1], s.aPace_value.getText());
			d.tap(button(s.sdialog, "dialog_close"));
		}
		g.stage = 8;
		g.initData();
		s.refreshPlayData();
		assertFalse(s.sdialog.isVisible());
		// Starting locked stage 8 directly keeps the map and shows the tip.
		s.ts_Start(0);
		d.idle(2000);
		assertSame(s, d.screen());
		assertEquals(d.act.getString(R.string.str_msg_stage_guid_tip2), ShadowToast.getTextOfLatestToast());
	}
}
