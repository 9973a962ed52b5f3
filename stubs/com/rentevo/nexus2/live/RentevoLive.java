// Stand-in for the maker's com.rentevo.nexus2 RentevoLive: keeps whether the live button is shown; draws nothing.
package com.rentevo.nexus2.live;

public class RentevoLive
{
	private static final RentevoLive shared = new RentevoLive();

	private boolean liveButtonVisible = false;

	public static RentevoLive shared()
	{
		return shared;
	}

	public void showLiveButton()
	{
		liveButtonVisible = true;
	}

	public void hideLiveButton()
	{
		liveButtonVisible = false;
	}

	public boolean isLiveButtonVisible()
	{
		return liveButtonVisible;
	}
}
