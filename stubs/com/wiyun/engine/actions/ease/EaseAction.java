// Stand-in for the WiYun 2D engine's eases, not the real library: their common part.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

/** Runs its inner action over the same duration (the stand-in keeps the inner action's pace). */
abstract class EaseAction extends IntervalAction {
	private final IntervalAction inner;

	EaseAction(IntervalAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	@Override
	public void startWithTarget(Node t) {
		super.startWithTarget(t);
		inner.startWithTarget(t);
	}

	@Override
	protected void advance(float dt, float t) {
		if (!inner.isDone()) {
			inner.step(t >= 1 ? Float.MAX_VALUE / 4 : dt);
		}
	}
}
