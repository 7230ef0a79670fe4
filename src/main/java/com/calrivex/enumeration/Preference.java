/*
 * Wraps one private SharedPreferences file, landmatrix_prefs, with typed save and get pairs for
 * location, selected tab, user email, screen tag, web service URL, login user, device id, city
 * name and an index. Each call opens the file by name, and each save commits synchronously, so the
 * next get sees the value at once. This file is separate from the propertyinsight_config file that
 * LocationService writes and from the SettingDetails file in Utils, so the coordinates stored here
 * are not the ones Utils reads.
 */
package com.calrivex.enumeration;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

public class Preference {
    /**
     * The key strings below are the names stored on disk; renaming one leaves values already saved
     * under the old name unreachable.
     */
    private static final String KEY = "landmatrix_prefs";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String SELECTED_TAB = "selected_tab";
    private static final String USER_EMAIL = "email_id";
    private static final String SCREEN_TAG = "screen_tag";
    private static final String WEB_SERVICE_URL = "web_service_url";
    private static final String LOGIN_USER = "login_user";
    private static final String DEVICE_ID = "device_id";
    private static final String CITY_NAME = "city_name";
    private static final String INDEX = "index";


    /**
     * Removes only location, tab, email and screen tag; the web service URL, login user, device
     * id, city name and index survive a clear.
     */
    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(LATITUDE);
        editor.remove(LONGITUDE);
        editor.remove(SELECTED_TAB);
        editor.remove(USER_EMAIL);
        editor.remove(SCREEN_TAG);
        editor.commit();
    }

    /**
     * Coordinates are stored as the text from String.valueOf, so the getters return that exact
     * text; loc must not be null.
     */
    public static void saveLocation(Context context, Location loc) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LATITUDE, String.valueOf(loc.getLatitude()));
        editor.putString(LONGITUDE, String.valueOf(loc.getLongitude()));
        editor.commit();

    }

    public static String getLatitude(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Returns the text "0.0" when nothing was saved, so a caller that parses it gets zero
        // rather than an exception.
        return prefs.getString(LATITUDE, "0.0");
    }

    public static String getLongitude(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return prefs.getString(LONGITUDE, "0.0");
    }

    public static void saveCurrentTab(Context context, int currentTab) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SELECTED_TAB, currentTab);
        editor.commit();
    }

    public static int getCurrentTab(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Defaults to tab 1, not 0, when no tab has been saved.
        return prefs.getInt(SELECTED_TAB, 1);
    }

    public static void saveUserEmail(Context context, String email) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_EMAIL, email);
        editor.commit();
    }

    public static String getUserEmail(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // The default here is null, not an empty string, so callers must check for null.
        return prefs.getString(USER_EMAIL, null);
    }

    public static void saveScreenTag(Context context, int tag) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SCREEN_TAG, tag);
        editor.commit();
    }


    public static int getScreenTag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Zero is returned when no screen tag has been saved.
        return prefs.getInt(SCREEN_TAG, 0);
    }

    public static void saveWebServiceUrl(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(WEB_SERVICE_URL, url);
        editor.commit();
    }

    public static String getWebServiceUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Returns an empty string when unset, as the login user, device id and city name getters
        // also do.
        return prefs.getString(WEB_SERVICE_URL, "");
    }

    public static void saveLoginUser(Context context, String loginUser) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LOGIN_USER, loginUser);
        editor.commit();
    }

    public static String getLoggedInUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return prefs.getString(LOGIN_USER, "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return prefs.getString(DEVICE_ID, "");
    }

    public static void saveCityName(Context context, String cityName) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CITY_NAME, cityName);
        editor.commit();
    }

    public static String getCityName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return prefs.getString(CITY_NAME, "");
    }

    public static void saveIndex(Context context, int index) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(INDEX, index);
        editor.commit();
    }

    public static int getIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Defaults to -1, so a stored index of -1 cannot be told apart from no saved index.
        return prefs.getInt(INDEX, -1);
    }
}
