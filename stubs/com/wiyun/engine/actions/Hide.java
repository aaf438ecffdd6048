// Stand-in for the WiYun 2D engine's Hide, not the real library.
package com.wiyun.engine.actions;

/** Hides the node at once. */
public class Hide extends FiniteTimeAction {

	protected Hide() {
	}

	public static Hide make() {
		return new Hide();
	}

	@Override
	public void update(float t) {
		target.setVisible(false);
	}
}
