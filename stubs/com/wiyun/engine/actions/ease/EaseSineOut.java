// Stand-in for the WiYun 2D engine's EaseSineOut, not the real library.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

/**
 * The inner action keeps its even pace here, unlike the library, which eases its time along a sine
 * curve that slows toward the end.
 */
public class EaseSineOut extends EaseAction {
	protected EaseSineOut(IntervalAction inner) {
		super(inner);
	}

	public static EaseSineOut make(IntervalAction inner) {
		return new EaseSineOut(inner);
	}
}
