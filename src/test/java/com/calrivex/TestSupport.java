package com.calrivex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.activeandroid.ActiveAndroid;
import com.calrivex.activity.ClientListActivity;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;
import com.calrivex.synchronize.GetUserCasesParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Helpers the tests share: the app's database, waiting for background work, and the uploads the service stand-in received. */
public final class TestSupport {
	public static final File RECEIVED = new File(System.getProperty("soap.dir", "/tmp/calrivex-soap"), "received");
	/** The permissions the splash asks for. */
	public static final String[] SPLASH_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};

	private TestSupport() {
	}

	public static Application openDatabase() {
		Application app = RuntimeEnvironment.getApplication();
		ActiveAndroid.initialize(app);
		return app;
	}

	/** Stores the cases that the service stand-in holds for the user, as a sync would, and makes that user the logged-in one. */
	public static void storeCasesOf(String userId) {
		List<String> cases = new ArrayList<String>();
		try {
			for (String line : Files.readAllLines(Paths.get("stubs/service/cases.jsonl"), StandardCharsets.UTF_8)) {
				if (line.contains("\"USER_ID\":\"" + userId + "\"")) {
					cases.add(line);
				}
			}
			Constants.loggedInUserId = userId;
			GetUserCasesParser.parseResponse("[" + String.join(",", cases) + "]");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the listed case with the code, as an agent would, and gives the intent of the visit screen it opens. */
	public static Intent openCase(String code) {
		ClientListActivity list = Robolectric.buildActivity(ClientListActivity.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.listview_clientlist);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			if (code.equals(((UserCases) row.getTag()).getCODE())) {
				row.performClick();
				shadowOf(list).getNextStartedActivity();
				return shadowOf(list).getNextStartedActivityForResult().intent;
			}
		}
		throw new AssertionError("no listed case " + code);
	}

	/** Gives the device a GPS fix, and the host's geocoder (HostGeocoder) an address for it. */
	public static void placeDeviceAt(double latitude, double longitude, String addressLine) {
		Application app = RuntimeEnvironment.getApplication();
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		HostGeocoder.addressLine = addressLine;
	}

	/** Connects or disconnects the device's mobile and wifi networks. */
	public static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
					online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	/** The texts a spinner offers. */
	public static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
			items.add(spinner.getAdapter().getItem(i).toString());
		}
		return items;
	}

	/** Types the text into the screen's field with the id. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Picks the text in the spinner, as an agent would, and lets its listener run. */
	public static void choose(Spinner spinner, String text) {
		int position = items(spinner).indexOf(text);
		if (position < 0) {
			throw new AssertionError(text + " not in " + items(spinner));
		}
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background tasks post their results there). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The parameters of each call of the method that the service stand-in recorded whose code is the given one. */
	public static List<Properties> received(String method, String codeKey, String code) {
		List<Properties> calls = new ArrayList<Properties>();
		File[] files = RECEIVED.listFiles();
		if (files == null) {
			return calls;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (!file.getName().endsWith("-" + method + ".properties")) {
				continue;
			}
			Properties properties = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			if (code.equals(properties.getProperty(codeKey))) {
				calls.add(properties);
			}
		}
		return calls;
	}
}
