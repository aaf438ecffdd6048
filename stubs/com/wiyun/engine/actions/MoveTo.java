// Stand-in for the WiYun 2D engine's MoveTo, not the real library.
package com.wiyun.engine.actions;

/** Moves the node in a straight line from the start point to the end point. */
public class MoveTo extends IntervalAction {
	private final float sx, sy, ex, ey;

	protected MoveTo(float d, float sx, float sy, float ex, float ey) {
		super(d);
		this.sx = sx;
		this.sy = sy;
		this.ex = ex;
		this.ey = ey;
	}

	public static MoveTo make(float d, float sx, float sy, float ex, float ey) {
		return new MoveTo(d, sx, sy, ex, ey);
	}

	@Override
	public void update(float t) {
		target.setPosition(sx + (ex - sx) * t, sy + (ey - sy) * t);
	}

	@Override
	public MoveTo reverse() {
		return new MoveTo(duration, ex, ey, sx, sy);
	}
}
