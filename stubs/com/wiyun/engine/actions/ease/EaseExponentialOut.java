// Stand-in for the WiYun 2D engine's EaseExponentialOut, not the real library.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

/**
 * The inner action keeps its even pace here, unlike the library, which eases its time along an
 * exponential curve that slows toward the end.
 */
public class EaseExponentialOut extends EaseAction {
	protected EaseExponentialOut(IntervalAction inner) {
		super(inner);
	}

	public static EaseExponentialOut make(IntervalAction inner) {
		return new EaseExponentialOut(inner);
	}
}
