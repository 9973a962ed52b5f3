// Stand-in for the maker's com.rentevo.lib GvViewController: view 1 is the offerwall button, whose click shows an "Offerwall" dialog.
package com.rentevo.lib.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

import org.cocos2d.nodes.CCDirector;

public class GvViewController
{
	private static final int OFFERWALL_BUTTON = 1;

	private static final GvViewController shared = new GvViewController();

	private ImageButton offerwallButton = null;

	public static GvViewController shared()
	{
		return shared;
	}

	/** The offerwall button for id 1, made for the director's current activity; null for other ids. */
	public View getView(int id)
	{
		if (id != OFFERWALL_BUTTON)
		{
			return null;
		}
		Activity activity = CCDirector.sharedDirector().getActivity();
		if (offerwallButton == null || offerwallButton.getContext() != activity)
		{
			offerwallButton = new ImageButton(activity);
			offerwallButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					new AlertDialog.Builder(view.getContext())
						.setTitle("Offerwall")
						.setPositiveButton("OK", null)
						.show();
				}
			});
		}
		return offerwallButton;
	}
}
