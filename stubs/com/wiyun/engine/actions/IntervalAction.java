// Stand-in for the WiYun 2D engine's IntervalAction, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** An action spread over its duration: each step applies the elapsed fraction. */
public abstract class IntervalAction extends FiniteTimeAction {
	protected float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public IntervalAction autoRelease() {
		return this;
	}

	@Override
	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".reverse()");
	}

	@Override
	public void startWithTarget(Node t) {
		elapsed = 0;
		super.startWithTarget(t);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		boolean end = elapsed >= duration - 1e-4f;
		float t = end ? 1 : elapsed / duration;
		advance(dt, t);
		notifyUpdate(t);
		if (end) {
			finish();
		}
	}

	/** Applies a step; by default the fraction t (1 at the end). */
	protected void advance(float dt, float t) {
		update(t);
	}
}
