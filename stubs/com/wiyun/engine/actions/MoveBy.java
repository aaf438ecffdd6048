// Stand-in for the WiYun 2D engine's MoveBy, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves the node by (x, y) from where it is when the action starts. */
public class MoveBy extends IntervalAction {
	private final float dx, dy;
	private float x0, y0;

	protected MoveBy(float d, float x, float y) {
		super(d);
		dx = x;
		dy = y;
	}

	public static MoveBy make(float d, float x, float y) {
		return new MoveBy(d, x, y);
	}

	@Override
	public void startWithTarget(Node t) {
		x0 = t.getPositionX();
		y0 = t.getPositionY();
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		target.setPosition(x0 + dx * t, y0 + dy * t);
	}

	@Override
	public MoveBy reverse() {
		return new MoveBy(duration, -dx, -dy);
	}
}
