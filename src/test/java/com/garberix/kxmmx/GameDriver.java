/*
 * Drives a Robolectric-built CandyActivity the way a player would, for the tests beside it. A
 * GameDriver wraps one activity controller and the EngineView it shows. launch and relaunch create
 * one; start and toMap walk it to the main menu or the map; openBoard lays a known board before a
 * stage begins. Every input goes through touch or back into that view and is followed by idle,
 * which runs the main looper's posted work over virtual time. Node lookups (find, name, describe)
 * walk the tree below screen(), so they only see what the running layer shows.
 */
package com.garberix.kxmmx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.EngineView;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the game as a player does: launches CandyActivity, moves time on, and gives taps, drags
 * and keys to the engine's view in screen pixels (y down).
 */
public class GameDriver {
	public final ActivityController<CandyActivity> controller;
	public final CandyActivity act;
	public final EngineView view;

	GameDriver(ActivityController<CandyActivity> c) {
		controller = c;
		act = c.get();
		// The engine view is taken as the first child of the content frame, so the cast fails if
		// any other view comes first there.
		view = (EngineView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Launches the game (create, start, resume), waits for the main menu and its intro. */
	public static GameDriver start() {
		GameDriver d = launch();
		d.waitFor(GameMain.class);
		d.idle(1500);
		return d;
	}

	/** A fresh install's first launch, as Android does it. */
	public static GameDriver launch() {
		// Sets these static fields to null so nothing an earlier launch in this JVM stored in them
		// reaches the new one; relaunch does not do this.
		for (String[] f : new String[][] { { "MyShared", "myShared" }, { "MyShared", "shared" },
				{ "GameRuleManager", "gm" }, { "PubTextureManager", "ptm" } }) {
			setStatic(f[0], f[1], null);
		}
		// The host's clock starts near 1970; the game's daily gift reads today's date.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// Every data source the game's MediaPlayer is given reports a length of 100000 ms and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		return relaunch();
	}

	/** Play on the main menu (through the day's sign-in) opens the map. */
	public GameStage toMap() {
		GameMain m = waitFor(GameMain.class);
		idle(1500);
		tap(m.splay);
		// The sign-in dialog only comes on the first Play of a day; tapping it takes the gift, and
		// Play must be tapped again.
		if (m.sWin_signIn.isVisible()) {
			tap(m.sWin_signIn);
			tap(m.splay);
		}
		GameStage map = waitFor(GameStage.class);
		idle(1500);
		return map;
	}

	/** The map of a fresh install, its first-play gift closed. */
	public GameStage openMap() {
		GameStage map = toMap();
		tap(MapTest.button(map.sBuyGift_firstplay, "dialog_close"));
		return map;
	}

	/**
	 * Opens stage n from the map (an even stage's gift closed first), then Start on a known board:
	 * four colours in 2x2 tiles, so no two neighbours match, with the cells {row, col, piece} set
	 * on it (row 0 at the bottom).
	 */
	public GameView openBoard(GameStage map, int n, int[]... cells) {
		tap(MapTest.stage(map, n));
		// Which offer an even stage shows is random, so its close button is found by name rather
		// than through one dialog field.
		if (n % 2 == 0) tap(findOne("button dialog_close"));
		idle(1200);
		// The game reads act.g.screen when Start is tapped, so the board must be written before
		// bplay.
		int[][] screen = act.g.screen;
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				screen[i][j] = 1 + i % 2 * 2 + j % 2;
		// Cells are applied over the pattern; a later cell on the same square wins.
		for (int[] c : cells) screen[c[0]][c[1]] = c[2];
		tap(map.bplay);
		GameView v = waitFor(GameView.class);
		idle(4500);
		return v;
	}

	/** Real time, for the game's own threads. */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Launches the activity again; what the game saved stays. */
	public static GameDriver relaunch() {
		return new GameDriver(Robolectric.buildActivity(CandyActivity.class).setup());
	}

	static void setStatic(String cls, String field, Object value) {
		try {
			// Class names are relative to the game's package, e.g. "MyShared" resolves to
			// com.garberix.kxmmx.MyShared; a missing class or field surfaces as
			// IllegalStateException.
			Field f = Class.forName("com.garberix.kxmmx." + cls).getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void idle(long ms) {
		// Advances the main looper's virtual clock by ms and runs every task due in that span;
		// nothing posted to the main thread runs between calls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Moves time on until the running screen is of that class; the load thread runs meanwhile. */
	public <T> T waitFor(Class<T> screen) {
		// 600 rounds of 50 ms give the screen 30 s of game time, with 10 ms of real sleep each
		// (about 6 s) so background threads can progress; on timeout the message lists what is on
		// screen.
		for (int i = 0; i < 600; i++) {
			Node layer = screen();
			if (screen.isInstance(layer)) return screen.cast(layer);
			idle(50);
			sleep(10);
		}
		throw new AssertionError("no " + screen.getSimpleName() + ", still on " + describe(screen()));
	}

	/** The layer of the running scene. */
	public Node screen() {
		Node scene = Director.getInstance().getRunningScene();
		if (scene == null) return null;
		// Only the scene's children and their children are searched, first match winning; a deeper
		// PubLayer is not found, and the scene itself is returned when none is.
		for (Node n : scene.getChildren()) {
			if (n instanceof PubLayer) return n;
			for (Node m : n.getChildren()) {
				if (m instanceof PubLayer) return m;
			}
		}
		return scene;
	}

	public void tap(float x, float y) {
		// Down and up carry the same point and time, so the engine sees a tap with no movement;
		// the 20 ms idle runs whatever the tap posted.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(20);
	}

	/** Pressed at the first point, moved through the others, released at the last. */
	public void drag(float[]... points) {
		// points must hold at least one point; with exactly one, this is a press and release in
		// place.
		touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			touch(MotionEvent.ACTION_MOVE, points[i][0], points[i][1]);
		}
		float[] last = points[points.length - 1];
		touch(MotionEvent.ACTION_UP, last[0], last[1]);
		idle(20);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with metaState 0; dispatch is synchronous, so the
		// event can be recycled right after.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(20);
	}

	/** Taps the centre of a node. */
	public void tap(Node n) {
		float[] c = centre(n);
		tap(c[0], c[1]);
	}

	/** Screen centre (y down) of a node. */
	public float[] centre(Node n) {
		WYRect r = n.getBoundingBoxRelativeToWorld();
		// The engine's rectangle counts y up from the window's bottom, so y is flipped: in a
		// window 800 high, a node whose midY is 600 is tapped at y 200.
		return new float[] { r.midX(), Director.getInstance().getWindowSize().height - r.midY() };
	}

	/** The visible nodes of the running screen that show that texture, top-most last. */
	public List<Node> find(String texture) {
		List<Node> out = new ArrayList<Node>();
		// The walk is pre-order, a parent before its children and earlier siblings before later
		// ones, which is what puts the top-most node last.
		collect(screen(), texture, out);
		return out;
	}

	public Node findOne(String texture) {
		List<Node> l = find(texture);
		if (l.isEmpty()) throw new AssertionError("no visible " + texture + " on\n" + describe(screen()));
		// The last match is the top-most, so an open dialog's button wins over a same-textured one
		// beneath it.
		return l.get(l.size() - 1);
	}

	static void collect(Node n, String texture, List<Node> out) {
		// An invisible node hides its whole subtree, so nothing inside a hidden dialog is ever
		// found.
		if (n == null || !n.isVisible()) return;
		String name = name(n);
		// A plain texture name also matches a button that shows it, so find("btn_OK") returns
		// sprites and buttons alike, while "button x" matches only buttons.
		if (texture.equals(name) || ("button " + texture).equals(name)) out.add(n);
		for (Node c : n.getChildren()) collect(c, texture, out);
	}

	static String name(Node n) {
		// Buttons are named after their normal-state node, e.g. "button dialog_close"; labels by
		// their text in quotes; sprites by the texture file's base name, so a path ending
		// "/pic_yellow.png" gives "pic_yellow".
		if (n instanceof Button) return "button " + name(((Button) n).getNormalNode());
		if (n instanceof Label) return "\"" + ((Label) n).getText() + "\"";
		if (n instanceof AtlasLabel) return "\"" + ((AtlasLabel) n).getText() + "\"";
		if (n.getTexture() != null) {
			String p = n.getTexture().getPath();
			return p.substring(p.lastIndexOf('/') + 1, p.lastIndexOf('.'));
		}
		return null;
	}

	/** The screen's class and its visible nodes on the screen: name and rectangle (y down). */
	public static String describe(Node screen) {
		StringBuilder b = new StringBuilder(screen == null ? "none" : screen.getClass().getSimpleName());
		b.append('\n');
		describe(screen, b);
		return b.toString();
	}

	static void describe(Node n, StringBuilder b) {
		if (n == null || !n.isVisible()) return;
		String name = name(n);
		WYRect r = n.getBoundingBoxRelativeToWorld();
		float w = Director.getInstance().getWindowSize().width, h = Director.getInstance().getWindowSize().height;
		// Only named nodes that overlap the window are printed, but the walk still descends into
		// unnamed or off-screen ones, whose children may be on screen.
		if (name != null && r.maxX() > 0 && r.minX() < w && r.maxY() > 0 && r.minY() < h) {
			// Printed as left, top, width x height with y down; top is the window height minus the
			// rectangle's maxY.
			b.append(String.format("  %s [%.0f,%.0f %.0fx%.0f]%n", name, r.minX(), h - r.maxY(), r.size.width,
					r.size.height));
		}
		for (Node c : n.getChildren()) describe(c, b);
	}
}
