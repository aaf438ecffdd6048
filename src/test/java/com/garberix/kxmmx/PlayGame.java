/*
 * Replays a scripted session from the play system property against a fresh game and prints the
 * running screen's named nodes after each step, to look at the game from the command line.
 */
package com.garberix.kxmmx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test (the default test run leaves it out):
 *
 * mvn -B -q test -Dtest=PlayGame -Dplay="tap 240,442; wait 1000; back"
 *
 * Launches the game as Android does, waits for the main menu and prints the running screen. Then
 * plays the steps of the play property in order, separated by ';', printing the screen after each:
 * "tap x,y" (screen pixels, y down), "drag x,y x,y ..." (pressed at the first point, released at
 * the last), "back", "wait ms".
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	@Test
	public void play() {
		GameDriver d = GameDriver.start();
		System.out.println("== start\n" + GameDriver.describe(d.screen()));
		// An unset property gives one empty step, which is skipped, so only the start screen is
		// printed.
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			// Blank steps, as from ";;" or a trailing ';', are skipped.
			if (w[0].isEmpty()) continue;
			switch (w[0]) {
			case "tap":
				float[] p = point(w[1]);
				d.tap(p[0], p[1]);
				break;
			case "drag":
				float[][] path = new float[w.length - 1][];
				for (int i = 1; i < w.length; i++) path[i - 1] = point(w[i]);
				d.drag(path);
				break;
			case "back":
				d.back();
				break;
			case "wait":
				d.idle(Long.parseLong(w[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// Each step is followed by 500 ms so what it set off shows in the printout.
			d.idle(500);
			System.out.println("== " + step.trim() + (d.act.isFinishing() ? " (activity finished)" : "") + "\n"
					+ GameDriver.describe(d.screen()));
		}
	}

	static float[] point(String xy) {
		// A point is "x,y" with no spaces, since steps are split on whitespace.
		String[] s = xy.split(",");
		return new float[] { Float.parseFloat(s[0]), Float.parseFloat(s[1]) };
	}
}
