// Stand-in for the licence server that DRMLicensing asks: answers on the main looper, and always refuses.
package com.rentevo.server;

import android.os.Handler;
import android.os.Looper;

public class LicenceServer
{
	public interface Callback
	{
		void onAnswer(boolean granted, String reason);
	}

	/** Asks whether packageName is licensed here; the answer, always a refusal, comes on the main looper. */
	public static void ask(final String packageName, final Callback callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				callback.onAnswer(false, "No licence for " + packageName);
			}
		});
	}
}
