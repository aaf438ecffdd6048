// Stand-in for the WiYun 2D engine's FadeTo, not the real library.
package com.wiyun.engine.actions;

/** Changes the node's alpha from one value to another. */
public class FadeTo extends IntervalAction {
	private final int from, to;

	protected FadeTo(float d, int from, int to) {
		super(d);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float d, int fromAlpha, int toAlpha) {
		return new FadeTo(d, fromAlpha, toAlpha);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}

	@Override
	public FadeTo reverse() {
		return new FadeTo(duration, to, from);
	}
}
