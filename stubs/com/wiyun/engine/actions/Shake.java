// Stand-in for the WiYun 2D engine's Shake, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Shakes the node around its position within a radius; it ends where it started. */
public class Shake extends IntervalAction {
	private final float radius;
	private float x0, y0;

	protected Shake(float d, float radius) {
		super(d);
		this.radius = radius;
	}

	public static Shake make(float d, float radius) {
		return new Shake(d, radius);
	}

	@Override
	public void startWithTarget(Node t) {
		x0 = t.getPositionX();
		y0 = t.getPositionY();
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		if (t >= 1) {
			target.setPosition(x0, y0);
		} else {
			target.setPosition(x0 + radius * (float) Math.sin(t * 97), y0 + radius * (float) Math.cos(t * 89));
		}
	}
}
