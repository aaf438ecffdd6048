// Stand-in for the WiYun 2D engine's EaseElasticOut, not the real library.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

/**
 * The inner action keeps its even pace here, unlike the library, which eases its time with an
 * elastic overshoot at the end.
 */
public class EaseElasticOut extends EaseAction {
	protected EaseElasticOut(IntervalAction inner) {
		super(inner);
	}

	public static EaseElasticOut make(IntervalAction inner) {
		return new EaseElasticOut(inner);
	}
}
