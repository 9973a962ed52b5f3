/*
 * Posts a form-encoded body to a URL on a background thread and hands the response text to
 * GoogleInAppPurchase.activityResult_delay on the main thread. Callers pass the URL and the
 * already-encoded body as the two execute arguments.
 */
package com.prinedex.config;

import android.os.AsyncTask;

import com.telveTra.GoogleInAppPurchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient extends AsyncTask<String, Void, String> {

	@Override
	public String doInBackground(String... msg) {
		HttpURLConnection urlConn = null;
		String tempStr = "";
		String receiveData = "";
		try {
			// msg[0] is the endpoint and msg[1] the request body; fewer than two arguments throws
			// outside the IOException handler.
			URL url = new URL(msg[0]);
			String sendData = msg[1];
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setDefaultUseCaches(false);
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			urlConn.setRequestMethod("POST");
			urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); 
			
			OutputStreamWriter sendone = new OutputStreamWriter(urlConn.getOutputStream());
			sendone.write(sendData);
			sendone.flush();
			EFLog.d("kakao", "Http sendData : " + sendData);
			
			int valuetest = urlConn.getResponseCode();
			EFLog.d("kakao", "getResponseCode : " + valuetest);

			// getInputStream throws for error status codes, so such responses leave receiveData
			// empty; readLine drops line breaks, so lines are joined end to end.
			BufferedReader receiveone = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			while ((tempStr = receiveone.readLine()) != null) {
				receiveData += tempStr;
			}
			EFLog.d("kakao", "Http receiveData : " + receiveData);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return receiveData;
	}

	@Override
	protected void onPostExecute(String result) {
		GoogleInAppPurchase.activityResult_delay(result);
		super.onPostExecute(result);
		HttpClient.this.cancel(true);
	}
}
