package com.calrivex;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's geocoder for the tests: every Geocoder the app makes finds the address line set here, or nothing while it is null. */
@Implements(Geocoder.class)
public class HostGeocoder {
	public static volatile String addressLine;

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> found = new ArrayList<Address>();
		if (addressLine != null) {
			Address address = new Address(Locale.getDefault());
			address.setLatitude(latitude);
			address.setLongitude(longitude);
			address.setAddressLine(0, addressLine);
			found.add(address);
		}
		return found;
	}
}
