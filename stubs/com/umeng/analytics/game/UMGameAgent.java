// Stand-in for the Umeng game analytics agent, not the real library.
package com.umeng.analytics.game;

import android.util.Log;

/** Logs what it is given; nothing is sent anywhere. */
public class UMGameAgent {

	public static void pay(double money, String item, int number, double price, int source) {
		Log.d("UMGameAgent", "pay money=" + money + " item=" + item + " number=" + number + " price=" + price
				+ " source=" + source);
	}
}
