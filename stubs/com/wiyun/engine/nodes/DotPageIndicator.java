// Stand-in for the WiYun 2D engine's DotPageIndicator, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** The dots under a PageControl; it keeps its two textures. */
public class DotPageIndicator extends Node {
	private Texture2D selected;

	protected DotPageIndicator() {
	}

	public static DotPageIndicator make(Texture2D normal, Texture2D selected) {
		DotPageIndicator d = new DotPageIndicator();
		d.texture = normal;
		d.selected = selected;
		return d;
	}
}
