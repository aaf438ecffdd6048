// Stand-in for the WiYun 2D engine's Director, not the real library.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Runs the scene stack and the clock. The clock ticks 60 times a second on the main Looper; each
 * tick runs the due scheduled selectors, then the Scheduler's Timers, then the running actions.
 * Only nodes in the running scene tick. Touches and keys from EngineView go to the running scene.
 */
public class Director {
	private static final Director instance = new Director();

	private final List<Scene> scenes = new ArrayList<>();
	private final List<Entry> schedules = new ArrayList<>();
	private final List<Action> actions = new ArrayList<>();
	private Context context;
	private EngineView view;
	private Handler handler;
	private long start, lastTime, frame;
	private boolean paused, ended;
	private Node touchOwner;

	/** A selector scheduled on a node. */
	private static class Entry {
		Node node;
		TargetSelector ts;
		float interval, elapsed;
		boolean repeat, cancelled;
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (ended) {
				return;
			}
			frame++;
			handler.postAtTime(this, start + (frame + 1) * 1000 / 60);
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			if (!paused) {
				step(dt);
			}
		}
	};

	private Director() {
	}

	public static Director getInstance() {
		return instance;
	}

	/** Called by a new EngineView: starts afresh, with the view's context and a new clock. */
	void attach(EngineView v) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		synchronized (scenes) {
			scenes.clear();
		}
		synchronized (schedules) {
			schedules.clear();
		}
		synchronized (actions) {
			actions.clear();
		}
		Scheduler.getInstance().clear();
		view = v;
		context = v.getContext();
		paused = false;
		ended = false;
		touchOwner = null;
		handler = null;
		startClock();
	}

	private void startClock() {
		if (handler != null) {
			return;
		}
		handler = new Handler(Looper.getMainLooper());
		start = lastTime = SystemClock.uptimeMillis();
		frame = 0;
		handler.postAtTime(tick, start + 1000 / 60);
	}

	public Context getContext() {
		return context;
	}

	/** The engine view's size, or the display's while the view has none. */
	public WYSize getWindowSize() {
		WYSize s = new WYSize();
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			s.width = view.getWidth();
			s.height = view.getHeight();
		} else {
			DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics()
					: Resources.getSystem().getDisplayMetrics();
			s.width = dm.widthPixels;
			s.height = dm.heightPixels;
		}
		return s;
	}

	/** View coordinates (y down) to GL coordinates (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void runThread(Runnable r) {
		new Thread(r, "engine-thread").start();
	}

	// ---- scenes

	public Scene getRunningScene() {
		synchronized (scenes) {
			return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
		}
	}

	public void runWithScene(Scene s) {
		if (getRunningScene() != null) {
			replaceScene(s);
		} else {
			pushScene(s);
		}
	}

	public void replaceScene(Scene s) {
		Scene old = removeTop();
		if (old != null) {
			old.exitTree();
			old.cleanup();
		}
		show(s);
	}

	public void pushScene(Scene s) {
		Scene old = getRunningScene();
		if (old != null) {
			old.exitTree();
		}
		show(s);
	}

	/** Ends the running scene; the one below runs again. Popping the last one ends the Director. */
	public void popScene() {
		Scene old = removeTop();
		if (old == null) {
			return;
		}
		old.exitTree();
		old.cleanup();
		Scene below = getRunningScene();
		if (below != null) {
			below.enterTree();
		} else {
			end();
		}
	}

	private Scene removeTop() {
		synchronized (scenes) {
			return scenes.isEmpty() ? null : scenes.remove(scenes.size() - 1);
		}
	}

	private void show(Scene s) {
		// This stub swaps in a cross-fade transition's incoming scene at once, with no fade. The
		// library instead fades the old scene out as the new one fades in over the transition's
		// duration.
		if (s instanceof CrossFadeTransition) {
			s = ((CrossFadeTransition) s).getInScene();
		}
		synchronized (scenes) {
			scenes.add(s);
		}
		ended = false;
		startClock();
		touchOwner = null;
		s.enterTree();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		lastTime = SystemClock.uptimeMillis();
	}

	/** Stops the clock and leaves every scene. */
	public void end() {
		ended = true;
		Scene s;
		while ((s = removeTop()) != null) {
			s.exitTree();
			s.cleanup();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	// ---- the clock

	void addSchedule(Node node, TargetSelector ts, float interval, boolean repeat) {
		Entry e = new Entry();
		e.node = node;
		e.ts = ts;
		e.interval = interval;
		e.repeat = repeat;
		synchronized (schedules) {
			schedules.add(e);
		}
	}

	void addAction(Action a) {
		synchronized (actions) {
			actions.add(a);
		}
	}

	/** Drops the node's scheduled selectors, or only ts when it is given. */
	void removeSchedules(Node node, TargetSelector ts) {
		synchronized (schedules) {
			schedules.removeIf(e -> {
				if (e.node == node && (ts == null || e.ts == ts)) {
					e.cancelled = true;
				}
				return e.cancelled;
			});
		}
	}

	/** Drops the node's scheduled selectors and actions. */
	void removeAllFor(Node node) {
		removeSchedules(node, null);
		synchronized (actions) {
			actions.removeIf(a -> a.getTarget() == node);
		}
	}

	private void step(float dt) {
		List<Entry> due;
		synchronized (schedules) {
			due = new ArrayList<>(schedules);
		}
		for (Entry e : due) {
			if (e.cancelled || !e.node.running) {
				continue;
			}
			e.elapsed += dt;
			if (e.elapsed + 1e-4f < e.interval) {
				continue;
			}
			e.elapsed = 0;
			if (!e.repeat) {
				e.cancelled = true;
				synchronized (schedules) {
					schedules.remove(e);
				}
			}
			e.ts.invoke();
		}
		if (ended || paused) {
			return;
		}
		Scheduler.getInstance().step(dt);
		if (ended || paused) {
			return;
		}
		List<Action> running;
		synchronized (actions) {
			running = new ArrayList<>(actions);
		}
		for (Action a : running) {
			if (!a.isDone() && a.getTarget() != null && a.getTarget().running) {
				a.step(dt);
			}
			if (a.isDone()) {
				synchronized (actions) {
					actions.remove(a);
				}
			}
		}
	}

	// ---- touches and keys

	/** A touch from the view: the top-most target that takes its start gets its moves and end. */
	boolean dispatchTouch(MotionEvent e) {
		Scene scene = getRunningScene();
		if (scene == null || paused || ended) {
			return false;
		}
		WYPoint p = convertToGL(e.getX(), e.getY());
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchOwner = null;
			List<Node> targets = new ArrayList<>();
			scene.collectTouchTargets(targets, false);
			for (Node n : targets) {
				if (n.running && n.isShownAndEnabled() && n.touchBegan(e, p)) {
					touchOwner = n;
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchOwner != null && touchOwner.running) {
				touchOwner.touchMoved(e, p);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Node owner = touchOwner;
			touchOwner = null;
			if (owner != null && owner.running) {
				owner.touchEnded(e, p);
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** A key press from the view: key-enabled nodes by key priority, until one returns true. */
	boolean dispatchKeyDown(KeyEvent e) {
		Scene scene = getRunningScene();
		if (scene == null || paused || ended) {
			return false;
		}
		List<Node> targets = new ArrayList<>();
		scene.collectTouchTargets(targets, true);
		targets.sort((a, b) -> Integer.compare(b.getKeyPriority(), a.getKeyPriority()));
		for (Node n : targets) {
			if (n.running && n.isKeyEnabled() && n.wyKeyDown(e)) {
				return true;
			}
		}
		return false;
	}
}
