package dp.android.billing;

import android.app.Activity;

/**
 * STAND-IN for the store's in-app billing service, which can't be had here. It answers every
 * purchase at once, and the answer is unpaid: no start, setting or class of the game makes it
 * paid. Only a test's own call to answerPaid(true) does.
 */
public class Billing {
	public interface OnPurchaseFinishedListener {
		public void onPurchaseFinished(boolean paid, String sku, String payload);
	}

	private static boolean paid = false;

	// for tests only
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnPurchaseFinishedListener listener, String payload) {
		listener.onPurchaseFinished(paid, sku, payload);
	}
}
