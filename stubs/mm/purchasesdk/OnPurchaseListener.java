// Stand-in for the MM billing SDK's OnPurchaseListener, not the real library.
package mm.purchasesdk;

import java.util.HashMap;

/** What the game implements to hear billing results. */
@SuppressWarnings("rawtypes")
public interface OnPurchaseListener {
	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);

	void onUnsubscribeFinish(int code);
}
