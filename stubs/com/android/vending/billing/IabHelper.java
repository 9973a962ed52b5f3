// Stand-in for Google Play in-app billing (v3 helper): no store here, so every purchase ends unpaid unless a test marks it paid.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(int response, Purchase purchase);
	}

	public static class Purchase
	{
		final String sku;
		final String token;

		Purchase(String sku, String token)
		{
			this.sku = sku;
			this.token = token;
		}

		public String getSku() { return sku; }
		public String getToken() { return token; }
	}

	static boolean nextPaid;
	static int tokens;

	/** Only a test may call this: the next purchase answers paid. */
	public static void setNextPurchasePaid(boolean paid)
	{
		nextPaid = paid;
	}

	/**
	 * No setup is checked here, unlike the v3 IabHelper, which throws IllegalStateException when
	 * startSetup has not finished.
	 */
	public void launchPurchaseFlow(Activity activity, final String sku, final OnIabPurchaseFinishedListener listener)
	{
		final boolean paid = nextPaid;
		nextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) listener.onIabPurchaseFinished(BILLING_RESPONSE_RESULT_OK, new Purchase(sku, "token-" + (++tokens)));
				else listener.onIabPurchaseFinished(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
			}
		});
	}
}
