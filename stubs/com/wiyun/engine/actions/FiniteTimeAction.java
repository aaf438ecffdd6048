// Stand-in for the WiYun 2D engine's FiniteTimeAction, not the real library.
package com.wiyun.engine.actions;

/** An action with a duration; with duration 0 it acts at its first step. */
public abstract class FiniteTimeAction extends Action {
	protected float duration;

	protected FiniteTimeAction() {
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public FiniteTimeAction autoRelease() {
		return this;
	}

	@Override
	public FiniteTimeAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".reverse()");
	}
}
