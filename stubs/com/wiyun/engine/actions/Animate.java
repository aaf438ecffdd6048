// Stand-in for the WiYun 2D engine's Animate, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;

/** Shows an Animation's frames on the node over the frames' total duration. */
public class Animate extends IntervalAction {
	private final Animation animation;
	private int frame;

	protected Animate(Animation animation) {
		super(animation.getDuration());
		this.animation = animation;
	}

	public static Animate make(Animation anim) {
		return new Animate(anim);
	}

	@Override
	public void startWithTarget(Node t) {
		frame = -1;
		super.startWithTarget(t);
	}

	@Override
	public void update(float t) {
		int i = animation.frameIndexAt(Math.min(t * duration, duration - 1e-4f));
		if (i >= 0 && i != frame) {
			frame = i;
			animation.showFrame(target, i);
		}
	}

	@Override
	protected void finish() {
		animation.animationEnded();
		super.finish();
	}
}
