// Stand-in for the WiYun 2D engine's JumpBy, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves the node by (x, y) in the given number of jumps of the given height. */
public class JumpBy extends IntervalAction {
	private final float dx, dy, height;
	private final int jumps;
	private float x0, y0;

	protected JumpBy(float d, float x, float y, float height, int jumps) {
		super(d);
		dx = x;
		dy = y;
		this.height = height;
		this.jumps = jumps;
	}

	public static JumpBy make(float d, float x, float y, float height, int jumps) {
		return new JumpBy(d, x, y, height, jumps);
	}

	@Override
	public void startWithTarget(Node t) {
		x0 = t.getPositionX();
		y0 = t.getPositionY();
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		float f = (t * jumps) % 1f;
		float lift = t >= 1 ? 0 : height * 4 * f * (1 - f);
		target.setPosition(x0 + dx * t, y0 + dy * t + lift);
	}
}
