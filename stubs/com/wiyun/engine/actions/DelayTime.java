// Stand-in for the WiYun 2D engine's DelayTime, not the real library.
package com.wiyun.engine.actions;

/** Waits for its duration. */
public class DelayTime extends IntervalAction {

	protected DelayTime(float d) {
		super(d);
	}

	public static DelayTime make(float d) {
		return new DelayTime(d);
	}
}
