// Stand-in for the WiYun 2D engine's Layer, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** A full-window node placed by its bottom-left corner; with setTouchEnabled(true) it gets touches. */
public class Layer extends Node {

	public Layer() {
		relativeAnchorPoint = false;
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}
}
