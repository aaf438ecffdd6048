// Stand-in for the WiYun 2D engine's PageControl, not the real library.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

/**
 * Pages side by side, one window width plus the spacing apart, the current one in view. It takes
 * every touch that starts inside its box: a horizontal drag of more than 10 pixels goes to the
 * next or previous page, a tap presses the top-most Button under it on the current page.
 */
public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageClicked(int control, int page);

		void onPageChanged(int control, int page);

		void onPagePositionChanged(int control, int page, float offset);
	}

	private static final float SLOP = 10;

	private final List<Node> pages = new ArrayList<>();
	private IPageControlCallback callback;
	private int current;
	private float spacing;
	private WYPoint down;
	private Button pressed;

	protected PageControl() {
		relativeAnchorPoint = false;
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	public static PageControl make() {
		return new PageControl();
	}

	/** The control lays its pages out: each is centred in its slot. */
	public void addPage(Node page) {
		page.setPosition(getWidth() / 2, getHeight() / 2);
		synchronized (pages) {
			pages.add(page);
		}
		addChild(page);
	}

	public void setInitialPage(int i) {
		current = i;
	}

	public void setPageSpacing(float s) {
		spacing = s;
	}

	public void setCallback(IPageControlCallback cb) {
		callback = cb;
	}

	public void setPageIndicator(DotPageIndicator ind) {
		addChild(ind, 1);
	}

	@Override
	float childOffsetX(Node child) {
		int i;
		synchronized (pages) {
			i = pages.indexOf(child);
		}
		return i < 0 ? 0 : (i - current) * (getWidth() + spacing);
	}

	@Override
	boolean isTouchTarget() {
		return true;
	}

	@Override
	boolean handlesChildTouches() {
		return true;
	}

	@Override
	boolean touchBegan(MotionEvent e, WYPoint p) {
		if (!getBoundingBoxRelativeToWorld().containsPoint(p)) {
			return false;
		}
		down = p;
		pressed = buttonUnder(p);
		return true;
	}

	/**
	 * Pages do not follow the finger here, and onPagePositionChanged is never called; the engine's
	 * PageControl moves its pages during the drag.
	 */
	@Override
	void touchMoved(MotionEvent e, WYPoint p) {
	}

	@Override
	void touchEnded(MotionEvent e, WYPoint p) {
		float dx = p.x - down.x;
		if (Math.hypot(dx, p.y - down.y) <= SLOP) {
			if (pressed != null) {
				pressed.click(p);
			} else if (callback != null) {
				callback.onPageClicked(getPointer(), current);
			}
		} else if (Math.abs(dx) > SLOP) {
			int count;
			synchronized (pages) {
				count = pages.size();
			}
			int next = Math.max(0, Math.min(count - 1, current + (dx < 0 ? 1 : -1)));
			if (next != current) {
				current = next;
				if (callback != null) {
					callback.onPageChanged(getPointer(), current);
				}
			}
		}
		pressed = null;
	}
}
