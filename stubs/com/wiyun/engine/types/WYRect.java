// Stand-in for the WiYun 2D engine's WYRect, not the real library.
package com.wiyun.engine.types;

/** A rectangle: origin is its bottom-left corner in GL coordinates (atlas frames keep image coordinates). */
public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float w, float h) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = new WYSize();
		r.size.width = w;
		r.size.height = h;
		return r;
	}

	public float minX() {
		return origin.x;
	}

	public float minY() {
		return origin.y;
	}

	public float maxX() {
		return origin.x + size.width;
	}

	public float maxY() {
		return origin.y + size.height;
	}

	public float midX() {
		return origin.x + size.width / 2f;
	}

	public float midY() {
		return origin.y + size.height / 2f;
	}

	public boolean containsPoint(WYPoint p) {
		return p.x >= minX() && p.x <= maxX() && p.y >= minY() && p.y <= maxY();
	}

	@Override
	public String toString() {
		return "{{" + origin.x + "," + origin.y + "},{" + size.width + "," + size.height + "}}";
	}
}
