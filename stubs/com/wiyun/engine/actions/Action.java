// Stand-in for the WiYun 2D engine's Action, not the real library.
package com.wiyun.engine.actions;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.nodes.Node;

/**
 * Something a node runs over time. Node.runAction starts it; the Director's clock steps it while
 * its node is in the running scene. The callback hears the start, every step and the end, each
 * with this action's pointer (Action.from turns it back into the action).
 */
public class Action extends EngineObject {
	public interface Callback {
		void onStart(int actionId);

		void onStop(int actionId);

		void onUpdate(int actionId, float t);
	}

	protected Node target;
	private Callback callback;
	private boolean done;

	protected Action() {
	}

	/** The live action with that pointer, or null. */
	public static Action from(int id) {
		Object o = lookup(id);
		return o instanceof Action ? (Action) o : null;
	}

	public Node getTarget() {
		return target;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public Action autoRelease() {
		return this;
	}

	/** The same kind of action running the other way. */
	public Action reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".reverse()");
	}

	/** Starts (or restarts) the action on the target. */
	public void startWithTarget(Node t) {
		target = t;
		done = false;
		if (callback != null) {
			callback.onStart(getPointer());
		}
	}

	/** Moves the action on by dt seconds. */
	public void step(float dt) {
		update(1);
		notifyUpdate(1);
		finish();
	}

	/** Applies progress t (0 to 1) to the target. */
	public void update(float t) {
	}

	public boolean isDone() {
		return done;
	}

	protected void notifyUpdate(float t) {
		if (callback != null) {
			callback.onUpdate(getPointer(), t);
		}
	}

	/** Marks the action as ended and reports it. */
	protected void finish() {
		done = true;
		if (callback != null) {
			callback.onStop(getPointer());
		}
	}
}
