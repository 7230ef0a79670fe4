/*
 * Holds process-wide session values (user, case, task, device id, code, product, current activity
 * and screen flags) in static fields, and offers helpers for timestamps, toasts, dialogs, widget
 * enabling, unique ids and GPS readings. The Application context is captured once in onCreate and
 * served by getAppContext, so that getter returns null before the application object is created.
 * Every field is static, so a value set by one screen is seen by all later callers until it is
 * overwritten, and nothing here survives a process restart. LocationService reads getLoggedInUser
 * to decide whether to store a fix.
 */
package com.calrivex.enumeration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.calrivex.utils.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GetApplication extends Application {

    /**
     * Plain static holders with no validation; each getter returns null until its setter has run.
     */
    private static String code;
    private static String product;

    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        GetApplication.userid = userid;
    }

    private static String userid;

    public static String getCaseid() {
        return caseid;
    }

    public static void setCaseid(String caseid) {
        GetApplication.caseid = caseid;
    }

    private static String photoLinkObjectId;

    /**
     * Set in onCreate from getApplicationContext, so it outlives any single activity.
     */
    private static Context context;
    /**
     * Last activity passed to setCurrentActivity; it stays referenced until it is replaced.
     */
    private static Activity activity;
    private static boolean IsPropertyInformationActivity;
    private static boolean isOtherActivity;
    private static boolean isValidTabIndex;

    private static String loggedInUser;
    private static String device_id;
    private static String task_id;
    private static String caseid;

    private static String childTaskStatus;

    /**
     * Cache for getCurrentTime: it keeps the last built value, or "" if none has been built yet.
     */
    static String currentTime="";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static synchronized Context getAppContext() {
        return context;
    }

    public static void setCurrentActivity(Activity ac) {
        activity = ac;
    }

    public static Activity currentActivity() {
        return activity;
    }

    public static boolean isPropertyInformationActivity() {
        return IsPropertyInformationActivity;
    }

    public static void setPropertyInformationActivity(boolean propertyInformationActivity) {
        IsPropertyInformationActivity = propertyInformationActivity;
    }

    public static String getLoggedInUser() {
        return loggedInUser;
    }

    public static void setLoggedInUser(String loggedInUser) {
        GetApplication.loggedInUser = loggedInUser;
    }

    /**
     * Builds a fresh SimpleDateFormat on each call, using the device's default time zone and
     * locale and the 24-hour clock (HH).
     */
    public static String getDate_created() {
        Calendar cal = Calendar.getInstance();

        // The milliseconds and four zeros give a seven-digit fraction, so 45 ms prints as
        // "0450000".
        SimpleDateFormat sdf = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss.SSS'0000'");
        return sdf.format(cal.getTime());
    }


    /**
     * Same pattern and clock as getDate_created; both read the current time, so two calls differ
     * only by the time that passed between them.
     */
    public static String getDate_modified() {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss.SSS'0000'");
        return sdf.format(cal.getTime());
    }

    public static String getTask_id() {
        return task_id;
    }

    public static void setTask_id(String task_id) {
        GetApplication.task_id = task_id;
    }

    public static String getDevice_id() {
        return device_id;
    }

    public static void setDevice_id(String device_id) {
        GetApplication.device_id = device_id;
    }

    /**
     * Builds a fixed sentence around operation: status true with "saved" gives "Record saved
     * successfully", and false gives "Record not saved".
     */
    public static void showMessage(Context context, boolean status, String operation) {
        String message = status ? "Record " + operation + " successfully"
                : "Record not " + operation;
        showMessage(context, message);

    }

    public static void showMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Places the toast at the top centre, pushed 580 pixels down from the top edge instead of
        // at the default bottom position.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 580);
        toast.show();
    }

    public static void setSpinnerEnabled(Spinner spinner, Boolean enabled) {
        spinner.setEnabled(enabled);
        // Alpha 0.4 dims the disabled control so it looks inactive, and enabling restores full
        // opacity; the Boolean is unboxed, so a null argument throws.
        spinner.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setEditTextEnabled(EditText editText, Boolean enabled) {
        editText.setEnabled(enabled);
        editText.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setButtonTextEnabled(Button editText, Boolean enabled) {
        editText.setEnabled(enabled);
        editText.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setCheckBoxEnabled(CheckBox checkBox, Boolean enabled) {
        // Unlike the other setters, the check box keeps its alpha and only its enabled state
        // changes.
        checkBox.setEnabled(enabled);
    }

    public static void showDialog(Context context, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set dialog message
        alertDialogBuilder
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true);
        // The single button only dismisses the dialog; because setCancelable is true, the back key
        // also closes it.
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    public static int getSpinnerSelectedPosition(Spinner spinner, String value) {
        // Casts the adapter, so the spinner must be backed by an ArrayAdapter; getPosition returns
        // -1 when value is not among its items.
        ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
        return adapter.getPosition(value);
    }

    public static boolean isOtherActivity() {
        return isOtherActivity;
    }

    public static void setOtherActivity(boolean isOtherActivity) {
        GetApplication.isOtherActivity = isOtherActivity;
    }

    public static boolean isValidTabIndex() {
        return isValidTabIndex;
    }

    public static void setValidTabIndex(boolean isValidTabIndex) {
        GetApplication.isValidTabIndex = isValidTabIndex;
    }

    public static String getUniqueId(String prefix) {
        // The key is the device id followed by epoch milliseconds; for example, device "D1" at
        // 12345 ms with prefix "IMG" gives "IMG_D112345". An unset device id appears as "null",
        // and two calls in the same millisecond on one device return the same key.
        String possibleUniqueKey = GetApplication.getDevice_id() + System.currentTimeMillis();
        if (prefix == null || prefix.isEmpty()) {
            return possibleUniqueKey;
        } else {
            return prefix + "_" + possibleUniqueKey;
        }

    }

    public static double getCurrentLatitude(Context context) {
        // A new GPSTracker is created on every call, so latitude and longitude fetched one after
        // the other come from separate trackers.
        GPSTracker obj = new GPSTracker(context);
        return obj.getLatitude();
    }

    public static double getCurrentLongitude(Context context) {
        GPSTracker obj = new GPSTracker(context);
        return obj.getLongitude();
    }

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        GetApplication.code = code;
    }

    public static String getProduct() {
        return product;
    }

    public static void setProduct(String product) {
        GetApplication.product = product;
    }

    public static String getCurrentTime() {
        try {
            Calendar calendar = Calendar.getInstance();
            int second = calendar.get(Calendar.SECOND);
            int minute = calendar.get(Calendar.MINUTE);
            // HOUR_OF_DAY is the 24-hour field and no part is zero-padded, so 14:05:09 yields
            // "14:5:9".
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The value is stored in the static cache as well as returned; if anything above
            // throws, the previously cached value is returned instead.
            currentTime = hour + ":" + minute + ":" + second;
        } catch (Exception e) {

        }
        return currentTime;
    }
}
