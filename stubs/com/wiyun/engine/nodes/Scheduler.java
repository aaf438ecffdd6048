// Stand-in for the WiYun 2D engine's Scheduler, not the real library.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/** Runs Timers on the Director's clock, after the nodes' scheduled selectors. */
public class Scheduler {
	private static final Scheduler instance = new Scheduler();

	private final List<Timer> timers = new ArrayList<>();

	private Scheduler() {
	}

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(Timer t) {
		synchronized (timers) {
			if (!timers.contains(t)) {
				t.elapsed = 0;
				timers.add(t);
			}
		}
	}

	public void unschedule(Timer t) {
		synchronized (timers) {
			timers.remove(t);
		}
	}

	void clear() {
		synchronized (timers) {
			timers.clear();
		}
	}

	void step(float dt) {
		List<Timer> due;
		synchronized (timers) {
			due = new ArrayList<>(timers);
		}
		for (Timer t : due) {
			synchronized (timers) {
				if (!timers.contains(t)) {
					continue;
				}
			}
			t.elapsed += dt;
			if (t.elapsed + 1e-4f >= t.interval) {
				t.elapsed = Math.max(0, t.elapsed - t.interval);
				t.selector.invoke();
			}
		}
	}
}
