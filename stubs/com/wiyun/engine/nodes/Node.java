// Stand-in for the WiYun 2D engine's Node, not the real library.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A node of the scene tree. Nothing is drawn; the node keeps the state the game reads. Children
 * are kept in draw order: by z, then by insertion. Positions are in the parent's coordinates with
 * y up; the anchor (default the centre) is the point placed at the position.
 */
public class Node extends EngineObject {
	private final List<Node> children = new ArrayList<>();
	private Node parent;
	private int z;
	private int tag = -1;
	private float x, y;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private boolean enabled = true;
	private int alpha = 255;
	private WYColor3B color = WYColor3B.make(255, 255, 255);
	private boolean interceptTouch = true;
	private boolean keyEnabled;
	private int keyPriority;
	private INodeVirtualMethods virtualMethods;
	boolean relativeAnchorPoint = true;
	boolean touchEnabled;
	boolean running;
	/** Used by the size when no content size is set. */
	protected Texture2D texture;

	protected Node() {
	}

	/** The live node with that pointer (see getPointer), or null. */
	public static Node from(int pointer) {
		Object o = lookup(pointer);
		return o instanceof Node ? (Node) o : null;
	}

	@Override
	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean includeChildren) {
		return this;
	}

	// ---- tree

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(Node child, int z, int tag) {
		if (child.parent != null) {
			child.parent.removeChild(child, false);
		}
		child.z = z;
		child.tag = tag;
		child.parent = this;
		synchronized (children) {
			int i = children.size();
			while (i > 0 && children.get(i - 1).z > z) {
				i--;
			}
			children.add(i, child);
		}
		if (running) {
			child.enterTree();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.parent != this) {
			return;
		}
		synchronized (children) {
			children.remove(child);
		}
		child.exitTree();
		child.parent = null;
		if (cleanup) {
			child.cleanup();
		}
	}

	public void removeChild(int tag, boolean cleanup) {
		removeChild(getChild(tag), cleanup);
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node c : getChildren()) {
			removeChild(c, cleanup);
		}
	}

	/** The children in draw order (a copy). */
	public List<Node> getChildren() {
		synchronized (children) {
			return new ArrayList<>(children);
		}
	}

	public Node getChild(int tag) {
		for (Node c : getChildren()) {
			if (c.tag == tag) {
				return c;
			}
		}
		return null;
	}

	public Node getParent() {
		return parent;
	}

	/** Stops this node's and its children's actions and scheduled selectors. */
	public void cleanup() {
		Director.getInstance().removeAllFor(this);
		for (Node c : getChildren()) {
			c.cleanup();
		}
	}

	// ---- running in the running scene

	void enterTree() {
		List<Node> entered = new ArrayList<>();
		markRunning(entered);
		for (Node n : entered) {
			if (n.running && n.virtualMethods != null) {
				n.virtualMethods.jOnEnterTransitionDidFinish();
			}
		}
	}

	private void markRunning(List<Node> entered) {
		if (running) {
			return;
		}
		running = true;
		entered.add(this);
		if (virtualMethods != null) {
			virtualMethods.jOnEnter();
		}
		for (Node c : getChildren()) {
			c.markRunning(entered);
		}
	}

	void exitTree() {
		if (!running) {
			return;
		}
		running = false;
		if (virtualMethods != null) {
			virtualMethods.jOnExit();
		}
		for (Node c : getChildren()) {
			c.exitTree();
		}
	}

	public void setJavaVirtualMethods(INodeVirtualMethods m) {
		virtualMethods = m;
	}

	// ---- actions and schedules (they run only while the node is in the running scene)

	public void runAction(Action action) {
		action.startWithTarget(this);
		Director.getInstance().addAction(action);
	}

	public void schedule(TargetSelector ts, float interval) {
		Director.getInstance().addSchedule(this, ts, interval, true);
	}

	public void unschedule(TargetSelector ts) {
		Director.getInstance().removeSchedules(this, ts);
	}

	public void scheduleOnce(TargetSelector ts) {
		scheduleOnce(ts, 0);
	}

	public void scheduleOnce(TargetSelector ts, float delay) {
		Director.getInstance().addSchedule(this, ts, delay, false);
	}

	// ---- properties

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public Texture2D getTexture() {
		return texture;
	}

	/** The content size, else the texture's size. */
	public float getWidth() {
		return width == 0 && texture != null ? texture.getWidth() : width;
	}

	public float getHeight() {
		return height == 0 && texture != null ? texture.getHeight() : height;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public void setRelativeAnchorPoint(boolean b) {
		relativeAnchorPoint = b;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	/** A disabled node and its children get no touches. */
	public void setEnabled(boolean b) {
		enabled = b;
	}

	public void setInterceptTouch(boolean b) {
		interceptTouch = b;
	}

	public void setColor(WYColor3B c) {
		color = c;
	}

	public void setAlpha(int a) {
		alpha = a;
	}

	public int getAlpha() {
		return alpha;
	}

	// ---- geometry

	/** This node's transform to its parent's coordinates: {a, b, c, d, tx, ty}. */
	private float[] toParent() {
		double rad = Math.toRadians(rotation);
		float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
		float a = cos * scaleX, b = -sin * scaleX, c = sin * scaleY, d = cos * scaleY;
		float ax = anchorX * getWidth(), ay = anchorY * getHeight();
		float px = x, py = y;
		if (!relativeAnchorPoint) {
			px += ax;
			py += ay;
		}
		float tx = px - (a * ax + c * ay), ty = py - (b * ax + d * ay);
		if (parent != null) {
			tx += parent.childOffsetX(this);
			ty += parent.childOffsetY(this);
		}
		return new float[] { a, b, c, d, tx, ty };
	}

	private float[] toWorld() {
		float[] m = toParent();
		for (Node p = parent; p != null; p = p.parent) {
			float[] q = p.toParent();
			m = new float[] { q[0] * m[0] + q[2] * m[1], q[1] * m[0] + q[3] * m[1], q[0] * m[2] + q[2] * m[3],
					q[1] * m[2] + q[3] * m[3], q[0] * m[4] + q[2] * m[5] + q[4], q[1] * m[4] + q[3] * m[5] + q[5] };
		}
		return m;
	}

	private WYRect box(float[] m) {
		float w = getWidth(), h = getHeight();
		float[] xs = { 0, w, 0, w }, ys = { 0, 0, h, h };
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < 4; i++) {
			float px = m[0] * xs[i] + m[2] * ys[i] + m[4], py = m[1] * xs[i] + m[3] * ys[i] + m[5];
			minX = Math.min(minX, px);
			maxX = Math.max(maxX, px);
			minY = Math.min(minY, py);
			maxY = Math.max(maxY, py);
		}
		return WYRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	public WYRect getBoundingBoxRelativeToParent() {
		return box(toParent());
	}

	/** The bounding box in world (GL, bottom-left origin) coordinates. */
	public WYRect getBoundingBoxRelativeToWorld() {
		return box(toWorld());
	}

	/** The position in world coordinates. */
	public WYPoint getAbsolutePosition() {
		if (parent == null) {
			return WYPoint.make(x, y);
		}
		float[] m = parent.toWorld();
		float px = x + parent.childOffsetX(this), py = y + parent.childOffsetY(this);
		return WYPoint.make(m[0] * px + m[2] * py + m[4], m[1] * px + m[3] * py + m[5]);
	}

	/** Extra shift of a child (scrolling, paging). */
	float childOffsetX(Node child) {
		return 0;
	}

	float childOffsetY(Node child) {
		return 0;
	}

	// ---- touches and keys

	public void setTouchEnabled(boolean b) {
		touchEnabled = b;
	}

	public void setKeyEnabled(boolean b) {
		keyEnabled = b;
	}

	boolean isKeyEnabled() {
		return keyEnabled;
	}

	public void setKeyPriority(int p) {
		keyPriority = p;
	}

	public int getKeyPriority() {
		return keyPriority;
	}

	public boolean wyTouchesBegan(MotionEvent e) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent e) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent e) {
		return false;
	}

	public boolean wyKeyDown(KeyEvent e) {
		return false;
	}

	/**
	 * Adds the touch targets of this subtree, top-most first: children above (z >= 0, last added
	 * first), this node, children below. Hidden or disabled subtrees are skipped; a node that
	 * handles its children's touches itself (scrolling, pages) stands for its whole subtree.
	 */
	void collectTouchTargets(List<Node> out, boolean keysToo) {
		if (!keysToo && (!visible || !enabled)) {
			return;
		}
		if (!keysToo && handlesChildTouches()) {
			out.add(this);
			return;
		}
		List<Node> cs = getChildren();
		for (int i = cs.size() - 1; i >= 0; i--) {
			if (cs.get(i).z >= 0) {
				cs.get(i).collectTouchTargets(out, keysToo);
			}
		}
		if (keysToo ? keyEnabled : isTouchTarget()) {
			out.add(this);
		}
		for (int i = cs.size() - 1; i >= 0; i--) {
			if (cs.get(i).z < 0) {
				cs.get(i).collectTouchTargets(out, keysToo);
			}
		}
	}

	boolean isTouchTarget() {
		return touchEnabled;
	}

	boolean handlesChildTouches() {
		return false;
	}

	/** The top-most visible, enabled Button of the children's subtrees under p, or null. */
	Button buttonUnder(WYPoint p) {
		List<Node> targets = new ArrayList<>();
		List<Node> cs = getChildren();
		for (int i = cs.size() - 1; i >= 0; i--) {
			cs.get(i).collectTouchTargets(targets, false);
		}
		for (Node n : targets) {
			if (n instanceof Button && n.getBoundingBoxRelativeToWorld().containsPoint(p)) {
				return (Button) n;
			}
		}
		return null;
	}

	boolean touchBegan(MotionEvent e, WYPoint p) {
		return wyTouchesBegan(e);
	}

	void touchMoved(MotionEvent e, WYPoint p) {
		if (touchEnabled) {
			wyTouchesMoved(e);
		}
	}

	void touchEnded(MotionEvent e, WYPoint p) {
		if (touchEnabled) {
			wyTouchesEnded(e);
		}
	}

	/** True if this node and all its ancestors are visible and enabled. */
	boolean isShownAndEnabled() {
		for (Node n = this; n != null; n = n.parent) {
			if (!n.visible || !n.enabled) {
				return false;
			}
		}
		return true;
	}
}
