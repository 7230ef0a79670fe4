package com.calrivex.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the last location fix of a provider while that provider is enabled.
 */
public class AppLocationService {

	private final LocationManager locationManager;

	public AppLocationService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Returns null when the provider is disabled or has no fix yet.
	 */
	public Location getLocation(String provider) {
		try {
			if (locationManager.isProviderEnabled(provider)) {
				return locationManager.getLastKnownLocation(provider);
			}
		} catch (SecurityException e) {
		}
		return null;
	}
}
