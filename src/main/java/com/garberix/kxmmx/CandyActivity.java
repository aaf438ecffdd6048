/*
 * Starts the game: it resets the per-launch flags, draws the day's sign-in gift and checks the
 * SIM. It then shows the engine view and runs the loading scene, which later gives way to the main
 * menu through openGameMain. The one GameManager made here is handed to every screen. Pause and
 * resume reach the engine first, then whichever screen registered as monitor.
 */
package com.garberix.kxmmx;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.EngineView;

import java.util.Random;

import mm.purchasesdk.Purchase;

/**
 * The launcher: shows the engine's view, runs the loading screen, then the main menu.
 */
public class CandyActivity extends Activity {
	/** The map offers the first-play gift once a launch. */
	public static boolean inAppFirst = true;
	/** The main menu compares the date once a launch. */
	public static boolean inAppFirst_SignIn = true;
	/** The day's sign-in gift: 1 magic, 2 life, 3 wind, else double. */
	public static int SignIn_Type = 1;
	/** Billing is asked only with a SIM card in the device. */
	public static boolean MMSDKCheckhadcard = false;

	public Purchase purchase;
	GameManager g;
	ActivityState stateMonitor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Statics outlive the activity within one process, so each launch sets them back by hand.
		inAppFirst = true;
		inAppFirst_SignIn = true;
		// nextInt(4) gives 0..3, so the type is 1..4.
		SignIn_Type = 1 + new Random().nextInt(4);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		MMSDKCheckhadcard = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;

		setContentView(new EngineView(this));

		g = new GameManager(this);
		purchase = Purchase.getInstance();
		purchase.init(this, new IAPListener(this, new IAPHandler()));

		// The engine view and the shared manager must exist before the first scene runs.
		Director.getInstance().runWithScene(PubLayer.scene(new Loading(g)));
	}

	/**
	 * Loading's progress timer calls this once loading has finished and its bar is full.
	 */
	public void openGameMain(float dt) {
		Director.getInstance().replaceScene(PubLayer.scene(new GameMain(g)));
	}

	/**
	 * Keeps one monitor; a later one replaces it.
	 */
	public void setStateMonitor(ActivityState monitor) {
		stateMonitor = monitor;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
		if (stateMonitor != null) stateMonitor.act_pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
		if (stateMonitor != null) stateMonitor.act_resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PubSoundPool.stop();
		Director.getInstance().end();
	}
}
