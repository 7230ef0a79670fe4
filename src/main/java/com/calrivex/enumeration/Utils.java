/*
 * Gathers static helpers: shared math and map-tile constants, action bar setup, reading the last
 * stored GPS fix as a "lat,long" string, string storage in a SettingDetails preferences file, and
 * a connectivity check. getLocationCoOrdinate depends on LocationService having written LAT and
 * LONG into propertyinsight_config.
 */
package com.calrivex.enumeration;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Utils {

    public static final float PI = (float) Math.PI;

    public static final float PI_2 = (float) Math.PI / 2;

    public static final float PI_4 = (float) Math.PI / 4;

    /**
     * Multiply degrees by DEG2RAD to get radians, or radians by RAD2DEG to get degrees; both are
     * floats, so they hold about seven significant digits.
     */
    public static final float DEG2RAD = PI / 180.0f;

    public static final float RAD2DEG = 180.0f / PI;

    public static final int RADIUS_EARTH_METERS = 6378140;

    public static final boolean DEBUGMODE = false;

    public static final String DEBUGTAG = "";

    /**
     * Integer.MIN_VALUE serves as the marker for an unset int.
     */
    public static final int NOT_SET = Integer.MIN_VALUE;

    public static final int CACHE_MAPTILECOUNT_DEFAULT = 50;

    public static final int MAPTILE_LATITUDE_INDEX = 0;

    public static final int MAPTILE_LONGITUDE_INDEX = 1;

    public static void initializeActionBar(final Activity activity) {
        // getActionBar returns null for activities whose theme has no action bar, and the calls
        // below would then throw.
        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public static String getLocationCoOrdinate(Context context) {
        String locationCoOrdinate = "";
        SharedPreferences globalSharedPreferences = context.
                getSharedPreferences("propertyinsight_config", Context.MODE_PRIVATE);
        if (globalSharedPreferences != null) {
            String lat = globalSharedPreferences.getString("LAT", "");
            String lng = globalSharedPreferences.getString("LONG", "");
            // Empty values mean no fix has been stored yet, so the method returns "".
            if (!lat.isEmpty() && !lng.isEmpty()) {
                double latitude = Double.parseDouble(lat);
                double longitude = Double.parseDouble(lng);
                // Both coordinates must be strictly positive; for example, "12.5" and "77.25" give
                // "12.5,77.25", while a negative or zero latitude or longitude yields "".
                if (latitude > 0L && longitude > 0L) {
                    //Get Current Location Co-ordinate String
                    locationCoOrdinate = String.valueOf(latitude) + "," + String.valueOf(longitude);
                }
            }
        }
        return locationCoOrdinate;
    }

    public static void saveDataTosharedPrefences(Context con, String key, String value) {
        SharedPreferences prefs = con.getSharedPreferences("SettingDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public static String getDataFromsharedPrefences(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("SettingDetails", Context.MODE_PRIVATE);
        // Missing keys give "", and stored values come back with surrounding whitespace trimmed.
        return prefs.getString(key, "").trim();
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkConnected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                // Scans every network and stops at the first one in state CONNECTED, logging each
                // state it checks along the way.
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    Log.i("Class", allNetworkInfo[i].getState().toString());
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {

                        isNetworkConnected = true;
                        break;
                    }

                }
            } else {
                isNetworkConnected = false;
            }
        } else {
            isNetworkConnected = false;
        }

        return isNetworkConnected;
    }
}
