/*
 * Lets a screen hear the activity's pause and resume, after the engine has.
 */
package com.garberix.kxmmx;

/**
 * The screen that the activity tells when it is paused or resumed (CandyActivity.setStateMonitor).
 */
public interface ActivityState {
	void act_pause();

	void act_resume();
}
