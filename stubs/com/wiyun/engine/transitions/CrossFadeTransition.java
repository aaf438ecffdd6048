// Stand-in for the WiYun 2D engine's CrossFadeTransition, not the real library.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** No fade: the Director runs the given scene at once in its place. */
public class CrossFadeTransition extends Scene {
	private Scene in;

	protected CrossFadeTransition() {
	}

	/**
	 * The duration d is ignored here, while in the engine it sets how long the cross-fade lasts.
	 */
	public static CrossFadeTransition make(float d, Scene in) {
		CrossFadeTransition t = new CrossFadeTransition();
		t.in = in;
		return t;
	}

	/** The scene that the Director runs for this transition. */
	public Scene getInScene() {
		return in;
	}
}
