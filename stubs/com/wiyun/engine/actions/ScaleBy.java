// Stand-in for the WiYun 2D engine's ScaleBy, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Multiplies the node's scale, as it is when the action starts, by a factor. */
public class ScaleBy extends IntervalAction {
	private final float factor;
	private float x0, y0;

	protected ScaleBy(float d, float factor) {
		super(d);
		this.factor = factor;
	}

	public static ScaleBy make(float d, float scale) {
		return new ScaleBy(d, scale);
	}

	@Override
	public void startWithTarget(Node t) {
		x0 = t.getScaleX();
		y0 = t.getScaleY();
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		target.setScale(x0 * (1 + (factor - 1) * t));
		target.setScaleY(y0 * (1 + (factor - 1) * t));
	}

	@Override
	public ScaleBy reverse() {
		return new ScaleBy(duration, 1 / factor);
	}
}
