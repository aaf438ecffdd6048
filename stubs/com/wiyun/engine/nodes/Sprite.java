// Stand-in for the WiYun 2D engine's Sprite, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A node showing a texture; its size is the content size, else the texture's (or the frame's). */
public class Sprite extends Node {
	private boolean autoFit;

	protected Sprite() {
	}

	protected Sprite(Texture2D tex) {
		texture = tex;
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex);
	}

	/** A sprite showing the frame rect of the texture (an empty rect means the whole texture). */
	public static Sprite make(Texture2D tex, WYRect frame) {
		// Keeps only the frame's size; the engine also crops the texture by its origin.
		Sprite s = new Sprite(tex);
		s.setContentSize(frame.size.width, frame.size.height);
		return s;
	}

	public void setAutoFit(boolean b) {
		autoFit = b;
	}

	public void setTexture(Texture2D t) {
		texture = t;
	}
}
