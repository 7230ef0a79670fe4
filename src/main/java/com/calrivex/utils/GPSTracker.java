package com.calrivex.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last location fix, from GPS first and then from the network. Latitude and
 * longitude are 0.0 when there is no fix.
 */
public class GPSTracker {

	private Location location;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			// Without the location permission there is no fix.
		}
	}

	public double getLatitude() {
		return location == null ? 0.0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0.0 : location.getLongitude();
	}
}
