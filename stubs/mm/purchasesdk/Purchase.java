// Stand-in for the MM billing SDK's Purchase, not the real library.
package mm.purchasesdk;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Billing that never takes money: every order is reported on the main thread as not paid
 * (ORDER_NOT_PAID, 401). Only a test, through succeedNextOrderForTest, can make one order succeed.
 */
public class Purchase {
	/** init's answer: the stand-in is ready (it grants nothing). */
	public static final int INIT_OK = 100;
	/** order's answer: not paid. */
	public static final int ORDER_NOT_PAID = 401;

	private static final Purchase instance = new Purchase();
	private static Integer nextOrderCode;

	private Purchase() {
	}

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: the next single order reports this code (e.g. 102) with an empty map. */
	public static synchronized void succeedNextOrderForTest(int code) {
		nextOrderCode = code;
	}

	private static synchronized int takeOrderCode() {
		Integer c = nextOrderCode;
		nextOrderCode = null;
		return c != null ? c : ORDER_NOT_PAID;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing stand-in ready";
		case ORDER_NOT_PAID:
			return "not paid (billing stand-in)";
		default:
			return "code " + code;
		}
	}

	public void init(Context ctx, final OnPurchaseListener l) {
		new Handler(Looper.getMainLooper()).post(() -> l.onInitFinish(INIT_OK));
	}

	public void order(Context ctx, String paycode, int count, String userData, boolean flag, final OnPurchaseListener l) {
		final int code = takeOrderCode();
		Log.d("Purchase", "order " + paycode + " x" + count + " -> " + code + " " + getReason(code));
		new Handler(Looper.getMainLooper()).post(() -> l.onBillingFinish(code, new HashMap<String, String>()));
	}
}
