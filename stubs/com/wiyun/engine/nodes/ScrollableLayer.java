// Stand-in for the WiYun 2D engine's ScrollableLayer, not the real library.
package com.wiyun.engine.nodes;

import java.util.HashSet;
import java.util.Set;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

/**
 * A layer whose scrollable children move together under a drag, within the bounds of those
 * children. It takes every touch that starts inside its box: a drag (more than 10 pixels) scrolls,
 * a tap presses the top-most child Button under it. The offsets count how far the view has moved
 * from the start of the content: from its left edge, and for a vertical layer from its top edge.
 */
public class ScrollableLayer extends Layer {
	public interface IScrollableLayerCallback {
		void onScrollOffsetChanged(int layer);

		void onStartFling(int layer);

		void onEndFling(int layer);

		void onScrollableChildNotVisible(int layer, int child);
	}

	private static final float SLOP = 10;

	private final Set<Node> scrollables = new HashSet<>();
	private IScrollableLayerCallback callback;
	private boolean vertical;
	/** The bottom-left of the view in content coordinates. */
	private float scrollX, scrollY;
	private WYPoint down, last;
	private boolean dragging;
	private Button pressed;

	protected ScrollableLayer() {
	}

	/**
	 * The colour argument is ignored here; the engine's ScrollableLayer fills its area with it.
	 */
	public static ScrollableLayer make(WYColor4B c) {
		return new ScrollableLayer();
	}

	public void setVertical(boolean b) {
		vertical = b;
	}

	public void setCallback(IScrollableLayerCallback cb) {
		callback = cb;
	}

	public void addScrollableChild(Node child) {
		addScrollableChild(child, 0);
	}

	public void addScrollableChild(Node child, int z) {
		synchronized (scrollables) {
			scrollables.add(child);
		}
		addChild(child, z);
	}

	public void removeScrollableChild(Node child, boolean cleanup) {
		removeChild(child, cleanup);
	}

	@Override
	public void removeChild(Node child, boolean cleanup) {
		synchronized (scrollables) {
			scrollables.remove(child);
		}
		super.removeChild(child, cleanup);
	}

	public void setOffsetX(float x) {
		float[] b = bounds();
		setScroll(clamp(b[0] + x, b[0], b[2]), scrollY);
	}

	public void setOffsetY(float y) {
		float[] b = bounds();
		setScroll(scrollX, clamp(b[3] - y, b[1], b[3]));
	}

	private boolean isScrollable(Node child) {
		synchronized (scrollables) {
			return scrollables.contains(child);
		}
	}

	@Override
	float childOffsetX(Node child) {
		return isScrollable(child) ? -scrollX : 0;
	}

	@Override
	float childOffsetY(Node child) {
		return isScrollable(child) ? -scrollY : 0;
	}

	/** {min scrollX, min scrollY, max scrollX, max scrollY} from the scrollable children's boxes. */
	private float[] bounds() {
		float minX = 0, minY = 0, maxX = getWidth(), maxY = getHeight();
		for (Node c : getChildren()) {
			if (isScrollable(c)) {
				WYRect r = c.getBoundingBoxRelativeToParent();
				float ox = childOffsetX(c), oy = childOffsetY(c);
				minX = Math.min(minX, r.minX() - ox);
				minY = Math.min(minY, r.minY() - oy);
				maxX = Math.max(maxX, r.maxX() - ox);
				maxY = Math.max(maxY, r.maxY() - oy);
			}
		}
		return new float[] { minX, minY, maxX - getWidth(), maxY - getHeight() };
	}

	private static float clamp(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}

	private void setScroll(float x, float y) {
		if (x == scrollX && y == scrollY) {
			return;
		}
		scrollX = x;
		scrollY = y;
		if (callback != null) {
			callback.onScrollOffsetChanged(getPointer());
		}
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
		last = p;
		dragging = false;
		pressed = buttonUnder(p);
		return true;
	}

	@Override
	void touchMoved(MotionEvent e, WYPoint p) {
		if (!dragging && Math.hypot(p.x - down.x, p.y - down.y) > SLOP) {
			dragging = true;
			pressed = null;
		}
		if (dragging) {
			float[] b = bounds();
			if (vertical) {
				setScroll(scrollX, clamp(scrollY - (p.y - last.y) / getScaleY(), b[1], b[3]));
			} else {
				setScroll(clamp(scrollX - (p.x - last.x) / getScaleX(), b[0], b[2]), scrollY);
			}
			last = p;
		}
	}

	@Override
	void touchEnded(MotionEvent e, WYPoint p) {
		if (!dragging && Math.hypot(p.x - down.x, p.y - down.y) > SLOP) {
			touchMoved(e, p);
		}
		if (dragging) {
			// The fling callbacks fire back to back here with no inertia, unlike the engine's
			// ScrollableLayer, which keeps scrolling after release.
			if (callback != null) {
				callback.onStartFling(getPointer());
				callback.onEndFling(getPointer());
			}
		} else if (pressed != null) {
			pressed.click(p);
		}
		pressed = null;
	}
}
