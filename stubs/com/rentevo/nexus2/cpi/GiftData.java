// Stand-in for the maker's com.rentevo.nexus2 GiftData: the offerwall is off unless the system property "smileplants.offerwall" is "true".
package com.rentevo.nexus2.cpi;

public class GiftData
{
	public static boolean isOfferwallEnabled = Boolean.getBoolean("smileplants.offerwall");
}
