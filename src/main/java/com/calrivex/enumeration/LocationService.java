/*
 * Runs a repeating job on a Handler that reads a GPS fix every 50 seconds and writes it as strings
 * under LAT and LONG in the propertyinsight_config preferences, where Utils.getLocationCoOrdinate
 * reads it back. onStart cancels any pending run and schedules the first one a second later, so
 * repeated starts do not stack loops. onDestroy removes the callback to stop the loop. A fix is
 * stored only while GetApplication holds a non-empty logged-in user.
 */
package com.calrivex.enumeration;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.calrivex.utils.GPSTracker;

public class LocationService extends Service {
    private final Handler handler = new Handler();
    Intent intent;
    String webServiceUrl = "";
    public static final String BROADCAST_ACTION = "com.dataworld.propertyinsight";

    @Override
    public void onCreate() {
        super.onCreate();
        intent = new Intent(BROADCAST_ACTION);
    }

    /**
     * Reschedules itself after each run, so the loop continues until onDestroy removes it.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            updateLocation();
            handler.postDelayed(this, 50000);/* 50 seconds */
        }
    };

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sendUpdatesToUI);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        SharedPreferences globalSharedPreferences = getApplicationContext().
                getSharedPreferences("propertyinsight_config",
                        Context.MODE_PRIVATE);
        webServiceUrl = globalSharedPreferences.getString("WEB_SERVICE_URL", "");

        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, 1000); // 1 second
    }

    private void updateLocation() {

        GPSTracker gpsTracker = new GPSTracker(getApplicationContext());

        // A reading with either coordinate exactly 0.0 is skipped, and so is any reading taken
        // while no user name is set.
        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0 &&
                GetApplication.getLoggedInUser() != null && !GetApplication.getLoggedInUser().isEmpty()) {
            try {
                saveLatLongToPreferences(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            } catch (Exception e) {
            }
        }
    }

    private void saveLatLongToPreferences(double latitude, double longitude) {

        SharedPreferences globalSharedPreferences = getSharedPreferences("propertyinsight_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor globalprefsEditor = globalSharedPreferences.edit();

        try {
            globalprefsEditor.putString("LAT", String.valueOf(latitude));
            globalprefsEditor.putString("LONG", String.valueOf(longitude));
            // commit writes synchronously before returning, so a following read of LAT and LONG
            // sees the new values.
            globalprefsEditor.commit();
        } catch (Exception e) {
        }
    }
}
