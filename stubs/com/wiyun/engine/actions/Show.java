// Stand-in for the WiYun 2D engine's Show, not the real library.
package com.wiyun.engine.actions;

/** Makes the node visible at once. */
public class Show extends FiniteTimeAction {

	protected Show() {
	}

	public static Show make() {
		return new Show();
	}

	@Override
	public void update(float t) {
		target.setVisible(true);
	}
}
