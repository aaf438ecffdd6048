// Stand-in for the WiYun 2D engine's ProgressTimer, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A bar showing part of a texture; it keeps its style and percentage. */
public class ProgressTimer extends Node {
	private int style;
	private float percentage;

	protected ProgressTimer() {
	}

	public static ProgressTimer make(Texture2D t) {
		ProgressTimer p = new ProgressTimer();
		p.texture = t;
		return p;
	}

	public void setStyle(int s) {
		style = s;
	}

	public void setPercentage(float p) {
		percentage = Math.max(0, Math.min(100, p));
	}

	public float getPercentage() {
		return percentage;
	}
}
