// Stand-in for the WiYun 2D engine's common object base, not the real library.
package com.wiyun.engine;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every engine object: a unique pointer int, and autoRelease returning the object itself.
 * Objects whose pointer was asked for can be looked up by it while they are alive.
 */
public abstract class EngineObject {
	private static int next = 1;
	private static final Map<Integer, WeakReference<EngineObject>> objects = new HashMap<>();
	private static int purgeAt = 1024;

	private final int pointer;

	protected EngineObject() {
		synchronized (objects) {
			pointer = next++;
		}
	}

	public EngineObject autoRelease() {
		return this;
	}

	public int getPointer() {
		synchronized (objects) {
			if (!objects.containsKey(pointer)) {
				if (objects.size() >= purgeAt) {
					objects.values().removeIf(r -> r.get() == null);
					purgeAt = Math.max(1024, objects.size() * 2);
				}
				objects.put(pointer, new WeakReference<>(this));
			}
		}
		return pointer;
	}

	/** The live object with that pointer, or null. */
	protected static EngineObject lookup(int pointer) {
		synchronized (objects) {
			WeakReference<EngineObject> r = objects.get(pointer);
			return r == null ? null : r.get();
		}
	}
}
