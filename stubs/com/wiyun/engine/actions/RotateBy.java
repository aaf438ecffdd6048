// Stand-in for the WiYun 2D engine's RotateBy, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Turns the node by an angle (degrees, clockwise) from its rotation at the start. */
public class RotateBy extends IntervalAction {
	private final float angle;
	private float r0;

	protected RotateBy(float d, float angle) {
		super(d);
		this.angle = angle;
	}

	public static RotateBy make(float d, float angle) {
		return new RotateBy(d, angle);
	}

	@Override
	public void startWithTarget(Node t) {
		r0 = t.getRotation();
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		target.setRotation(r0 + angle * t);
	}
}
