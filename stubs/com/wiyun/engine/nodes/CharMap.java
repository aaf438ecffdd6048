// Stand-in for the WiYun 2D engine's CharMap, not the real library.
package com.wiyun.engine.nodes;

import java.util.HashMap;
import java.util.Map;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.types.WYRect;

/** Character code to glyph rect in an AtlasLabel's texture. */
public class CharMap extends EngineObject {
	private final Map<Integer, WYRect> rects = new HashMap<>();

	protected CharMap() {
	}

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
		rects.put(c, rect);
	}
}
