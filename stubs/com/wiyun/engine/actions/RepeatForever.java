// Stand-in for the WiYun 2D engine's RepeatForever, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs its inner action again each time it ends; it never ends itself. */
public class RepeatForever extends FiniteTimeAction {
	private final FiniteTimeAction inner;

	protected RepeatForever(FiniteTimeAction inner) {
		this.inner = inner;
		duration = Float.POSITIVE_INFINITY;
	}

	public static RepeatForever make(FiniteTimeAction inner) {
		return new RepeatForever(inner);
	}

	@Override
	public void startWithTarget(Node t) {
		super.startWithTarget(t);
		inner.startWithTarget(t);
	}

	@Override
	public void step(float dt) {
		inner.step(dt);
		notifyUpdate(0);
		if (inner.isDone()) {
			inner.startWithTarget(target);
		}
	}
}
