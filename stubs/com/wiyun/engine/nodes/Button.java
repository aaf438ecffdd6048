// Stand-in for the WiYun 2D engine's Button, not the real library.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Fires its selector when a touch begins and ends inside its bounding box. Its size is the
 * normal node's until a content size is set. The state nodes are kept, not added as children.
 */
public class Button extends Node {
	private Node normal;
	private TargetSelector selector;
	private float clickScale = 1;

	protected Button() {
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector onClick) {
		Button b = new Button();
		b.normal = normal;
		b.selector = onClick;
		if (normal != null) {
			b.setContentSize(normal.getWidth(), normal.getHeight());
		}
		return b;
	}

	public Node getNormalNode() {
		return normal;
	}

	public void setClickScale(float s) {
		clickScale = s;
	}

	@Override
	boolean isTouchTarget() {
		return true;
	}

	@Override
	boolean touchBegan(MotionEvent e, WYPoint p) {
		return getBoundingBoxRelativeToWorld().containsPoint(p);
	}

	@Override
	void touchMoved(MotionEvent e, WYPoint p) {
	}

	@Override
	void touchEnded(MotionEvent e, WYPoint p) {
		click(p);
	}

	/** Fires the selector if p is inside and the button is still shown. */
	void click(WYPoint p) {
		if (running && isShownAndEnabled() && getBoundingBoxRelativeToWorld().containsPoint(p) && selector != null) {
			selector.invoke();
		}
	}
}
