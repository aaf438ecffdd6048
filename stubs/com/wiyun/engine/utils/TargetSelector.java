// Stand-in for the WiYun 2D engine's TargetSelector, not the real library.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A public method of the target named by its signature text, e.g. "toLayer(float, int)", with the
 * arguments to call it with. A selector that names no such method fails at once.
 */
public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		String s = selector.replace(" ", "");
		int open = s.indexOf('(');
		if (open <= 0 || !s.endsWith(")")) {
			throw new IllegalArgumentException("bad selector: " + selector);
		}
		String name = s.substring(0, open);
		String list = s.substring(open + 1, s.length() - 1);
		String[] types = list.isEmpty() ? new String[0] : list.split(",");
		Method found = null;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == types.length && sameTypes(m.getParameterTypes(), types)) {
				found = m;
				break;
			}
		}
		if (found == null) {
			throw new IllegalArgumentException("no public method " + selector + " on " + target.getClass().getName());
		}
		int given = args == null ? 0 : args.length;
		if (given != types.length) {
			throw new IllegalArgumentException(selector + " given " + given + " arguments");
		}
		found.setAccessible(true);
		this.target = target;
		this.method = found;
		this.args = args == null ? new Object[0] : args;
	}

	private static boolean sameTypes(Class<?>[] params, String[] types) {
		for (int i = 0; i < params.length; i++) {
			if (!params[i].getName().equals(types[i]) && !params[i].getSimpleName().equals(types[i])) {
				return false;
			}
		}
		return true;
	}

	/** Calls the method; what it throws comes out unchecked. */
	public void invoke() {
		Class<?>[] params = method.getParameterTypes();
		Object[] call = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			if (a instanceof Number && params[i] == float.class) {
				a = ((Number) a).floatValue();
			} else if (a instanceof Number && params[i] == int.class) {
				a = ((Number) a).intValue();
			}
			call[i] = a;
		}
		try {
			method.invoke(target, call);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
