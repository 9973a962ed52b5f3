/*
 * Shows a push message as a dialog and can launch a follow-up screen. onCreate reads the sender,
 * message, button labels and callback from the intent extras, builds the target intent and shows
 * the dialog. The positive button starts the target intent. Every way of closing the dialog ends
 * in finishAct, which cancels the dialog and finishes the activity.
 */
package com.rentevo.smileplants.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentevo.lib.utils.GvUtils;

public class PushActivity extends Activity {

	PendingIntent pendingIntent;
	Intent _targetIntent;
	AlertDialog alert;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 현재 준비중인 인텐트
		Intent _intent = this.getIntent();
		Bundle bundle = _intent.getExtras();

		// 좌 /중앙 /우 측 라벨 수신
		String _title = bundle.getString("title");
		String _sender = bundle.getString("sender");
		// A push without a message extra shows the dialog with no message.
		String _message = bundle.getString("message");
		String strType = bundle.getString("pushtype");
		if (strType != null) {
			try {
				int _pushType = Integer.parseInt(strType);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		String _lbtn = bundle.getString("leftbtn");
		String _rbtn = bundle.getString("rightbtn");

		// Missing button labels fall back to fixed defaults.
		if (_lbtn == null) {
			_lbtn = "OK";
		}

		if (_rbtn == null) {
			_rbtn = "CANCLE";
		}

		// 실행 인텐트 구성
		String _callback = bundle.getString("callback");

		// A callback that is missing or shorter than 8 characters, such as a 5-character string,
		// starts this package's DRMLicensing activity; otherwise the callback is parsed as a URI
		// and opened with ACTION_VIEW.
		if (_callback == null || _callback.length() < 8) {
			_targetIntent = new Intent(Intent.ACTION_MAIN);

			_targetIntent.setClassName(this, getPackageName() + ".DRMLicensing");
			GvUtils.log("make intent for" + getPackageName() + ".DRMLicensing");
		} else {
			_targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_callback));
		}

		// All received extras are passed on to the target intent.
		_targetIntent.putExtras(bundle);

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		// The sender extra becomes the dialog title.
		alert = alertBuilder.setTitle(_sender).setMessage(_message)
				.setIcon(R.drawable.icon)
				.setPositiveButton(_lbtn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						start();
						finishAct();
					}
				})
				.setNegativeButton(_rbtn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finishAct();
					}
				}).create();

		// Dismissing the dialog in any other way also finishes the activity.
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface nothing) {
				finishAct();
			}
		});
		alert.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void finishAct() {
		alert.cancel();
		finish();
	}

	/**
	 * _targetIntent is built in onCreate, so start only works after onCreate has run.
	 */
	public final void start() {

		startActivity(_targetIntent);
	}

}
