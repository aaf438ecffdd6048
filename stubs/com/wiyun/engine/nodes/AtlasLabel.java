// Stand-in for the WiYun 2D engine's AtlasLabel, not the real library.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Text drawn with a CharMap's glyphs from a texture; it keeps the text. */
public class AtlasLabel extends Node {
	private String text;
	private CharMap map;

	protected AtlasLabel() {
	}

	public static AtlasLabel make(String text, Texture2D tex, CharMap map) {
		AtlasLabel l = new AtlasLabel();
		l.text = text;
		l.texture = tex;
		l.map = map;
		return l;
	}

	public void setText(String s) {
		text = s;
	}

	public String getText() {
		return text;
	}
}
