// Stand-in for the WiYun 2D engine's Scene, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** The root of a tree that the Director runs. */
public class Scene extends Node {

	protected Scene() {
		relativeAnchorPoint = false;
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	public static Scene make() {
		return new Scene();
	}
}
