// Stand-in for the WiYun 2D engine's Timer, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** A repeating selector, run by Scheduler every interval seconds. */
public class Timer {
	final TargetSelector selector;
	final float interval;
	float elapsed;

	public Timer(TargetSelector ts, float interval) {
		selector = ts;
		this.interval = interval;
	}
}
