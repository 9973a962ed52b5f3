// Stand-in for the maker's com.rentevo.lib GvNews: keeps which news banners are visible; draws nothing.
package com.rentevo.lib.news;

import java.util.HashSet;
import java.util.Set;

public final class GvNews
{
	private static final Set<Integer> visibleBanners = new HashSet<Integer>();

	private GvNews()
	{
	}

	public static void showNewsBanner(int id)
	{
		visibleBanners.add(id);
	}

	public static void hideNewsBanner(int id)
	{
		visibleBanners.remove(id);
	}

	public static boolean isNewsBannerVisible(int id)
	{
		return visibleBanners.contains(id);
	}
}
