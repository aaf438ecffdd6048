// Stand-in for the WiYun 2D engine's FadeOut, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Fades the node from its alpha at the start to 0. */
public class FadeOut extends IntervalAction {
	private int from;

	protected FadeOut(float d) {
		super(d);
	}

	public static FadeOut make(float d) {
		return new FadeOut(d);
	}

	@Override
	public void startWithTarget(Node t) {
		from = t.getAlpha();
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(from * (1 - t)));
	}
}
