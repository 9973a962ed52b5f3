/*
 * Handles a purchase with shared state. purchaseItem remembers the product id and starts Google
 * Play billing, and a successful purchase is posted to the receipt server. activityResult_delay
 * compares the server's reply with the remembered id. finish clears the pending id and tells the
 * store scene the result.
 */
package com.telveTra;

import com.android.vending.billing.IabHelper;
import com.prinedex.config.HttpClient;
import com.rentevo.smileplants.global.SmilePlants;

/**
 * Buys a product through Google Play billing, has the game's receipt server check the purchase
 * (HttpClient posts it; its reply comes back in activityResult_delay) and only then lets the store
 * grant it. Every other ending hands the store an empty id, so its spinner always closes.
 */
public class GoogleInAppPurchase
{
	static GoogleInAppPurchase m_instance;
	SmilePlants m_sp;
	IabHelper m_helper = new IabHelper();
	String m_pendingItemId;

	public GoogleInAppPurchase(SmilePlants sp)
	{
		m_sp = sp;
		m_instance = this;
	}

	public void purchaseItem(final String itemId, boolean consume)
	{
		m_pendingItemId = itemId;
		m_helper.launchPurchaseFlow(m_sp, itemId, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(int response, IabHelper.Purchase purchase) {
				if (response != IabHelper.BILLING_RESPONSE_RESULT_OK || SmilePlants.RECEIPT_URL == null) {
					finish("");
					return;
				}
				// finish is not called here; the store keeps waiting until activityResult_delay
				// receives the server's reply.
				new HttpClient().execute(SmilePlants.RECEIPT_URL,
						"productId=" + purchase.getSku() + "&purchaseToken=" + purchase.getToken());
			}
		});
	}

	/**
	 * The receipt server's reply: the product id it accepted, anything else is a refusal.
	 */
	public static void activityResult_delay(String reply)
	{
		GoogleInAppPurchase self = m_instance;
		String itemId = self.m_pendingItemId;
		// A reply that arrives with no pending purchase, or any text other than the pending id,
		// gives the empty id.
		self.finish(itemId != null && itemId.equals(reply) ? itemId : "");
	}

	void finish(String itemId)
	{
		m_pendingItemId = null;
		m_sp.m_store_scene.buy_iap_receive(itemId);
	}
}
