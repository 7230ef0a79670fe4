package com.calrivex.activity;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns a position into a postal address on a worker thread and hands it to the handler as
 * message 1, with the address under "address".
 */
public class LocationAddress {

	public static void getAddressFromLocation(final double latitude, final double longitude,
			final Context context, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				String result = null;
				try {
					List<Address> addresses = new Geocoder(context, Locale.getDefault())
							.getFromLocation(latitude, longitude, 1);
					if (addresses != null && addresses.size() > 0) {
						Address address = addresses.get(0);
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
							if (i > 0) {
								sb.append(", ");
							}
							sb.append(address.getAddressLine(i));
						}
						result = sb.toString();
					}
				} catch (IOException e) {
					// No geocoder service: reported as no address below.
				}
				if (result == null || result.trim().isEmpty()) {
					// The reader treats a text containing "Unable" as no address.
					result = "Unable to get address for latitude " + latitude + ", longitude " + longitude;
				}
				Message message = Message.obtain(handler, 1);
				Bundle bundle = new Bundle();
				bundle.putString("address", result);
				message.setData(bundle);
				message.sendToTarget();
			}
		}.start();
	}
}
