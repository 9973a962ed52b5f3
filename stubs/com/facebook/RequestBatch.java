// Stand-in for Facebook Android SDK 3's RequestBatch: runs its requests in order on the main looper, then its callbacks.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestBatch
{
	public interface Callback
	{
		void onBatchCompleted(RequestBatch batch);
	}

	private final List<Request> requests;
	private final List<Callback> callbacks = new ArrayList<Callback>();

	public RequestBatch(Request... requests)
	{
		this.requests = new ArrayList<Request>(Arrays.asList(requests));
	}

	public void addCallback(Callback callback)
	{
		callbacks.add(callback);
	}

	/**
	 * Returns nothing, unlike the SDK's, which returns a RequestAsyncTask; the requests are not
	 * sent as one HTTP batch.
	 */
	public void executeAsync()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				for (Request request : requests)
				{
					request.execute();
				}
				for (Callback callback : callbacks)
				{
					callback.onBatchCompleted(RequestBatch.this);
				}
			}
		});
	}
}
