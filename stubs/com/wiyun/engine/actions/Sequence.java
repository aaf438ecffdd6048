// Stand-in for the WiYun 2D engine's Sequence, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs its parts one after another; time left over by one part goes to the next. */
public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] parts;
	private int index;
	private float partTime;
	private boolean partStarted;

	protected Sequence(FiniteTimeAction[] parts) {
		super(0);
		this.parts = parts;
		for (FiniteTimeAction a : parts) {
			duration += a.getDuration();
		}
	}

	public static Sequence make(FiniteTimeAction first, FiniteTimeAction... rest) {
		FiniteTimeAction[] parts = new FiniteTimeAction[rest.length + 1];
		parts[0] = first;
		System.arraycopy(rest, 0, parts, 1, rest.length);
		return new Sequence(parts);
	}

	@Override
	public void startWithTarget(Node t) {
		index = 0;
		partTime = 0;
		partStarted = false;
		super.startWithTarget(t);
	}

	@Override
	protected void advance(float dt, float t) {
		// At the end every remaining part runs to its end.
		float left = t >= 1 ? Float.MAX_VALUE / 4 : dt;
		while (index < parts.length) {
			FiniteTimeAction a = parts[index];
			if (!partStarted) {
				a.startWithTarget(target);
				partStarted = true;
				partTime = 0;
			}
			float need = a.getDuration() - partTime;
			if (left < need - 1e-6f) {
				a.step(left);
				partTime += left;
				return;
			}
			a.step(Math.max(need, 0));
			left -= Math.max(need, 0);
			index++;
			partStarted = false;
		}
	}
}
