/*
 * Tests log in by calling MainActivity.loginCheck directly, against users stored with
 * GetUserDetailsParser. Outcomes are read from the latest alert dialog, the activities and
 * services started, and the static login fields. setUp clears those static fields and writes a
 * fixed ANDROID_ID. The tests show the id is stored only when READ_PHONE_STATE is granted before
 * the activity is built, which startWithPhoneState does. The last test starts LocationService by
 * hand and advances the main looper clock to time its saves.
 */
package com.calrivex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrivex.R;
import com.calrivex.TestSupport;
import com.calrivex.beans.UserDetail;
import com.calrivex.enumeration.Constants;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.LocationService;
import com.calrivex.enumeration.Preference;
import com.calrivex.enumeration.Utils;
import com.calrivex.synchronize.GetUserDetailsParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The device id, sync users, login, website link, and the location service started at login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.openDatabase();
		Constants.loggedInUserName = null;
		Constants.loggedInUserPassword = null;
		GetApplication.setLoggedInUser(null);
		// This is the value the screen stores as the device id when the phone-state permission is
		// held.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
	}

	private MainActivity startWithPhoneState() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void login(MainActivity main, String user, String password, boolean keep) {
		((EditText) main.findViewById(R.id.txt_username)).setText(user);
		((EditText) main.findViewById(R.id.txt_password)).setText(password);
		((CheckBox) main.findViewById(R.id.chk_keep_login)).setChecked(keep);
		// These tests call the login button's handler directly, with a null view.
		main.loginCheck(null);
	}

	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown, so a null result means no alert appeared.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void storesAndroidIdWhenPhoneStateIsGranted() {
		startWithPhoneState();
		assertEquals("a1b2c3d4", Preference.getDeviceId(app));
	}

	@Test
	public void loginIsRefusedWithoutDeviceId() throws Exception {
		GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"101\",\"USER_NAME\":\"agent1\",\"PASSWORD\":\"pass1\"}]");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The permission was not granted, so the device id stays empty. The valid credentials
		// below are then refused with the same message as a wrong password.
		assertEquals("", Preference.getDeviceId(app));

		login(main, "agent1", "pass1", false);

		assertEquals("PLEASE ENTER CORRECT USERNAME AND PASSWORD", latestDialogMessage());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void eachWebsiteLinkOpensAChooserForTheSite() {
		MainActivity main = startWithPhoneState();
		for (int id : new int[]{R.id.above_website, R.id.imgv_weblink_above, R.id.imgv_weblink_below, R.id.website_link_below}) {
			main.findViewById(id).performClick();
			// Popping the started intent on each pass means every link is checked against its own
			// chooser.
			Intent chooser = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(main.getString(R.string.websiteLink), view.getDataString());
		}
	}

	@Test
	public void syncUsersMenuStoresEveryUserFromTheService() {
		MainActivity main = startWithPhoneState();
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
		// The sync runs in the background, so the test polls until its result toast appears.
		TestSupport.waitFor("the users sync", () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Operation Performed successfully", ShadowToast.getTextOfLatestToast());
		// agent2 and agent3 are stored only by the sync, so finding them proves it saved every
		// user the service returned.
		assertEquals(1, new UserDetail().validateUser("agent2", "pass2").size());
		assertEquals("103", new UserDetail().validateUser("agent3", "pass3").get(0).getUSER_ID());
	}

	@Test
	public void loginWithAStoredUserOpensSyncAndKeepsCredentials() throws Exception {
		GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"101\",\"USER_NAME\":\"agent1\",\"PASSWORD\":\"pass1\"}]");
		MainActivity main = startWithPhoneState();

		// Spaces around the name test trimming. The assertion on the name below expects "agent1"
		// with none.
		login(main, " agent1 ", "pass1", true);

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SynchronisationProcess.class.getName(), next.getComponent().getClassName());
		assertEquals("101", Constants.loggedInUserId);
		assertEquals("agent1", Constants.loggedInUserName);

		// A new screen after a kept login must fill back the name, password and checkbox.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("agent1", ((EditText) again.findViewById(R.id.txt_username)).getText().toString());
		assertEquals("pass1", ((EditText) again.findViewById(R.id.txt_password)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.chk_keep_login)).isChecked());
	}

	@Test
	public void wrongPasswordShowsTheAlertAndStaysOnLogin() throws Exception {
		GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"101\",\"USER_NAME\":\"agent1\",\"PASSWORD\":\"pass1\"}]");
		MainActivity main = startWithPhoneState();

		login(main, "agent1", "wrong", false);

		assertEquals("PLEASE ENTER CORRECT USERNAME AND PASSWORD", latestDialogMessage());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(GetApplication.getLoggedInUser());
	}

	@Test
	public void loginWithoutKeepingClearsTheKeptPassword() throws Exception {
		GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"101\",\"USER_NAME\":\"agent1\",\"PASSWORD\":\"pass1\"}]");
		login(startWithPhoneState(), "agent1", "pass1", true);
		// The second login, without keeping, must clear the password and uncheck the box kept by
		// the first.
		login(startWithPhoneState(), "agent1", "pass1", false);

		MainActivity again = startWithPhoneState();
		assertEquals("", ((EditText) again.findViewById(R.id.txt_password)).getText().toString());
		assertFalse(((CheckBox) again.findViewById(R.id.chk_keep_login)).isChecked());
	}

	@Test
	public void loginStartsTheLocationServiceWhichSavesTheFix() throws Exception {
		GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"101\",\"USER_NAME\":\"agent1\",\"PASSWORD\":\"pass1\"}]");
		login(startWithPhoneState(), "agent1", "pass1", false);

		// getNextStartedService pops the service intent that the successful login started.
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
		assertEquals("agent1", GetApplication.getLoggedInUser());

		// A null address line makes the geocoder find nothing; only the coordinates matter here.
		TestSupport.placeDeviceAt(18.52, 73.85, null);
		Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

		// After 999 ms the coordinate is still empty, and 1 ms later it reads "18.52,73.85". So
		// the first save happens exactly 1000 ms after the start command, in "latitude,longitude"
		// form.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals("", Utils.getLocationCoOrdinate(app));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("18.52,73.85", Utils.getLocationCoOrdinate(app));

		TestSupport.placeDeviceAt(19.07, 72.87, null);
		// After the device moves, 50 seconds of looper time must include another save, so the
		// service keeps saving fixes after the first one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals("19.07,72.87", Utils.getLocationCoOrdinate(app));
	}
}
