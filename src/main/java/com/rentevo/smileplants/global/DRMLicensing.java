/*
 * Gate activity that runs the licence check before the game is allowed to start.
 */
package com.rentevo.smileplants.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.rentevo.server.LicenceServer;

/**
 * The licence-check launcher that a push opens by default: asks the licence server, starts
 * SmilePlants only when the licence is granted, and otherwise shows the refusal. Either way it finishes.
 */
public class DRMLicensing extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The check is keyed by this app's package name. Nothing is shown until the callback
		// answers, and both branches then finish this activity so it never stays on the back
		// stack.
		LicenceServer.ask(getPackageName(), new LicenceServer.Callback() {
			public void onAnswer(boolean granted, String reason) {
				if (granted) {
					startActivity(new Intent(DRMLicensing.this, SmilePlants.class));
				} else {
					Toast.makeText(DRMLicensing.this, reason, Toast.LENGTH_LONG).show();
				}
				finish();
			}
		});
	}
}
