// Stand-in for the WiYun 2D engine's PrefUtil, not the real library.
package com.wiyun.engine.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

/** Booleans in the engine context's default SharedPreferences. */
@SuppressWarnings("deprecation")
public class PrefUtil {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
	}

	public static boolean getBoolPref(String name, boolean def) {
		return prefs().getBoolean(name, def);
	}

	public static void setBoolPref(String name, boolean value) {
		prefs().edit().putBoolean(name, value).commit();
	}
}
