// Stand-in for the WiYun 2D engine's NinePatchSprite, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A stretchable texture; it keeps the texture and its size. */
public class NinePatchSprite extends Node {

	protected NinePatchSprite() {
	}

	/**
	 * The patch rect is ignored here; the engine's NinePatchSprite stretches the texture by it.
	 */
	public static NinePatchSprite make(Texture2D tex, WYRect patch) {
		NinePatchSprite s = new NinePatchSprite();
		s.texture = tex;
		return s;
	}
}
