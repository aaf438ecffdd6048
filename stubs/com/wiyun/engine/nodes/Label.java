// Stand-in for the WiYun 2D engine's Label, not the real library.
package com.wiyun.engine.nodes;

/** A text node; it keeps its text and font size (colour is on Node). */
public class Label extends Node {
	private String text;
	private float fontSize;

	protected Label() {
	}

	public static Label make(String s) {
		Label l = new Label();
		l.text = s;
		return l;
	}

	public void setText(String s) {
		text = s;
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float f) {
		fontSize = f;
	}
}
