/*
 * Holds app-wide settings: fixed API and build version strings, integer tags for screens, spinner
 * and retry settings, setting codes, and a service base URL that can be changed at runtime.
 */
package com.calrivex.enumeration;

public class Config {
	
	private static final String API_VERSION="1.0";
	public static String getApiVersion() {
		return API_VERSION;
	}

	private static final String BUILD_VERSION="xxxxx";
	public static String getBuildVersion() {
		return BUILD_VERSION;
	}

	/**
	 * BASE_URL is a mutable static, so this method returns whatever value setBaseUrl last stored,
	 * or the initial value if it was never called.
	 */
	public static String getBaseUrl() {
		return BASE_URL;
	}

	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl;
	}
	
	public static final int PLOT_SCREEN_TAG = 1;
	public static final int BUILIDING_SCREEN_TAG = 2;
	public static final int FLOORSCREEN_TAG = 3;
	public static final int SETTINGS_SCREEN_TAG = 4;
	public static final int PROPERTY_SCREEN_TAG = 5;
	public static final int UNIT_SCREEN_TAG = 6;
	
	
	/*
	 * Spinner Zero index value
	 * */
	public static final String SpinnerZeroIndexValue = "--Select--";
	
	
	/**
	 * MAX_TRIES and CONN_WAIT_TIME are plain constants, and the code in this class applies no unit
	 * or retry logic to them.
	 */
	public static final int MAX_TRIES = 2;

	public static final int CONN_WAIT_TIME = 15000;
	
	/**
	 * These three codes repeat, value for value, the identically named constants in Constants.
	 */
	public static final String SETTING_UPDATE_USER_DETAIL="1";
	public static final String SETTING_GET_MASTER_DATA="2";
	public static final String SETTING_SEND_LOG="3";
	
	/*
	 * Configure Mobile service URL
	 * */
	private static String BASE_URL ="http://192.168.1.13/nagpurSyncService/PropertySyncService.svc";
}
