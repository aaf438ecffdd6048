/*
 * Handles billing callbacks on the main looper, whatever thread sends them; the init result is
 * only logged and other codes are ignored.
 */
package com.garberix.kxmmx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Receives IAPListener's messages on the main thread: 10000 carries the billing init result.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	public IAPHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH) {
			Log.d("IAPHandler", String.valueOf(msg.obj));
		}
	}
}
