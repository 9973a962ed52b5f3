/*
 * Adapter that passes an event name and its string parameters unchanged to the Flurry logger.
 */
package com.rentevo.smileplants.global;

import java.util.HashMap;

/**
 * Analytics helper of each layer: events go to Flurry through SmilePlantsLayer.FlurryAgent.
 */
public class RentevoSupport {

	public RentevoSupport() {
	}

	public void sendFlurryEvent(String name, HashMap<String, String> params) {
		SmilePlantsLayer.FlurryAgent.logEvent(name, params);
	}
}
