/*
 * Collects shared string keys and values: a preferences file name, setting key names, key tags
 * whose values mostly mirror the UserCases column names, labels for case types, and mutable static
 * fields for the logged-in user. Because those static fields are not final, any code can change
 * them, and every reader sees the latest value.
 */
package com.calrivex.enumeration;

public class Constants {

	/**
	 * Name of the preferences store that the key constants below are meant to index.
	 */
	public static final String prefName = "propertyinsight_config";
	public static final String APP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

	public static final String LATITUDE = "LAT";
	public static final String LONGITUDE = "LONG";
	public static final String CITY_NAME = "CITY_NAME";
	public static final String Campaign = "Campaign";
	
	/**
	 * WEB_SERVICE_URL is a key name, while WEBSERVICE_URL just below holds an actual service
	 * address. The two differ by one underscore and are not interchangeable.
	 */
	public static final String WEB_SERVICE_URL = "WEB_SERVICE_URL";
	public static final String WEBSERVICE_URL = "http://upload-service.example/Service/WSUploadImage.asmx";
	public static final String USER_NAME = "USER_NAME";
	public static final String DEVICE_ADDRESS = "DEVICE_ADDRESS";

	/**
	 * These fields start as null and stay null until other code assigns them, so readers must
	 * handle the null case before a login has set them.
	 */
	public static String loggedInUserId = null;
	public static String loggedInUserName = null;
	public static String loggedInUserPassword = null;
	
	/**
	 * Same three values as Config's setting codes, so comparing against either class gives the
	 * same result.
	 */
	public static final String SETTING_UPDATE_USER_DETAIL="1";
	public static final String SETTING_GET_MASTER_DATA="2";
	public static final String SETTING_SEND_LOG="3";

	public static final String SERVICE_TIME_OUT = "SERVICE_TIME_OUT";

	
	/**
	 * Most tag values equal the UserCases column names, but some do not, so lookups must use the
	 * tag's value rather than the column name. For example, TAG_MSSIDN is "MSISDN" while the
	 * column is MSSIS_DN, and TAG_CONTACT_NO is "Contact_No" while the column is CONTACT_NO.
	 */
	public static final String TAG_SUCCESS_ID = "success";
	public static final String TAG_MESSAGE_ID = "message";

	public static final String TAG_USER_TYPE_ID = "USER_TYPE_ID";
	public static final String TAG_USER_ID = "USER_ID";
	public static final String TAG_USER_NAME = "USER_NAME";
	public static final String TAG_IMEI = "IMEI";
	public static final String TAG_R_DATE = "R_DATE";
	public static final String TAG_PASSWORD ="PASSWORD";
	public static final String TAG_CASE_ID = "CASE_ID";
	public static final String TAG_CODE = "CODE";
	public static final String TAG_APP_NO = "APP_NO";
	public static final String TAG_NAME = "NAME";
	public static final String TAG_MOBILE = "MOBILE";
	public static final String TAG_MSSIDN="MSISDN";
	public static final String TAG_V_TYPE = "V_TYPE";
	public static final String TAG_PRODUCT = "PRODUCT";
	public static final String TAG_SSCBUCKET= "SSC_BUCKET";
	public static final String TAG_CR_LIMI="CR_LIMIT";
	public static final String TAG_PROVISION_STATUS="PROVISION_STATUS";
	public static final String TAG_TC_CODE="TC_CODE";
	public static final String TAG_BL_DOSE="BLDOS";
	public static final String TAG_OTHER_DETAILS="OTHER_DETAILS";


	public static final String TAG_ADDRESS = "ADDRESS";
	public static final String TAG_ACTION_TYPE = "ACTION_TYPEE";
	public static final String TAG_CONTACT_NO = "Contact_No";
	public static final String TAG_CUSTOMER_NAME = "CUSTOMER_NAME";
	/**
	 * TAG_TE_ALTEN and TAG_TC_CODE hold the same string.
	 */
	public static final String TAG_TE_ALTEN = "TC_CODE";
	public static final String TAG_BUCKET = "BUCKET";
	public static final String TAG_CUST_AGE="CUST_AGE";
	public static final String TAG_CYCLE="CYCLE";

	
	/*CASE Type*/
	
	public static final String TYPE_ONE = "Postpaid Collection UPW";
	/**
	 * Each case type is a full display label. A comparison against these succeeds only on an
	 * exact, case-sensitive match of the whole text.
	 */
	public static final String TYPE_TWO = "Upsell";
	public static final String TYPE_THREE = "Handset Upgrade";
	public static final String TYPE_FOUR = "Postpaid Collection UPE";
	public static final String TYPE_FIVE = "Recruit";
	public static final String TYPE_SIX = "MNP Retention";
	public static final String TYPE_SEVEN = "Rozana";
	

}
