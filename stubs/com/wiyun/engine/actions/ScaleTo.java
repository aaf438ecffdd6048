// Stand-in for the WiYun 2D engine's ScaleTo, not the real library.
package com.wiyun.engine.actions;

/** Scales the node from the start scale to the end scale. */
public class ScaleTo extends IntervalAction {
	private final float fromX, fromY, toX, toY;

	protected ScaleTo(float d, float fromX, float fromY, float toX, float toY) {
		super(d);
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	public static ScaleTo make(float d, float from, float to) {
		return new ScaleTo(d, from, from, to, to);
	}

	public static ScaleTo make(float d, float fromX, float fromY, float toX, float toY) {
		return new ScaleTo(d, fromX, fromY, toX, toY);
	}

	@Override
	public void update(float t) {
		target.setScale(fromX + (toX - fromX) * t);
		target.setScaleY(fromY + (toY - fromY) * t);
	}

	@Override
	public ScaleTo reverse() {
		return new ScaleTo(duration, toX, toY, fromX, fromY);
	}
}
