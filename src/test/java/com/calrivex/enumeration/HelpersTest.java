/*
 * Checks the helper classes the screens use. These are Preference defaults and the keys that
 * survive clear, the separate trimmed stores of Utils and Utility, the coordinate string given
 * only for positive values, the unique id format, ValidateObject's ordered field checks,
 * DataStatic key lookup, and writing a bitmap to a JPEG file. The tests use only the Robolectric
 * application, with no database.
 */
package com.calrivex.enumeration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.calrivex.R;
import com.calrivex.activity.DataStatic;
import com.calrivex.beans.Office;
import com.calrivex.beans.Residence;
import com.calrivex.utils.Utility;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the helper classes the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void preferenceDefaultsAndClearKeepsTheAccountKeys() {
		// Defaults before any save: latitude 0.0, tab 1, no email, screen tag 0, an empty device
		// id and index -1.
		assertEquals("0.0", Preference.getLatitude(app));
		assertEquals(1, Preference.getCurrentTab(app));
		assertNull(Preference.getUserEmail(app));
		assertEquals(0, Preference.getScreenTag(app));
		assertEquals("", Preference.getDeviceId(app));
		assertEquals(-1, Preference.getIndex(app));

		Location fix = new Location("gps");
		fix.setLatitude(19.07);
		fix.setLongitude(72.87);
		Preference.saveLocation(app, fix);
		Preference.saveCurrentTab(app, 3);
		Preference.saveUserEmail(app, "agent@calrivex.example");
		Preference.saveScreenTag(app, 5);
		Preference.saveWebServiceUrl(app, "https://service.example/");
		Preference.saveLoginUser(app, "agent1");
		Preference.saveDeviceId(app, "a1b2");
		Preference.saveCityName(app, "Pune");
		Preference.saveIndex(app, 2);
		assertEquals("72.87", Preference.getLongitude(app));

		// clear resets location, tab, email and screen tag, while the service url, login user,
		// device id, city and index keep their saved values.
		Preference.clear(app);

		assertEquals("0.0", Preference.getLatitude(app));
		assertEquals("0.0", Preference.getLongitude(app));
		assertEquals(1, Preference.getCurrentTab(app));
		assertNull(Preference.getUserEmail(app));
		assertEquals(0, Preference.getScreenTag(app));
		assertEquals("https://service.example/", Preference.getWebServiceUrl(app));
		assertEquals("agent1", Preference.getLoggedInUser(app));
		assertEquals("a1b2", Preference.getDeviceId(app));
		assertEquals("Pune", Preference.getCityName(app));
		assertEquals(2, Preference.getIndex(app));
	}

	@Test
	public void utilsAndUtilityKeepTheirOwnTrimmedPreferences() {
		assertEquals("", Utils.getDataFromsharedPrefences(app, "USER_ID"));
		// The saved value comes back trimmed. Utility keeps a separate store, so the same key
		// reads empty there.
		Utils.saveDataTosharedPrefences(app, "USER_ID", "  agent1 ");
		assertEquals("agent1", Utils.getDataFromsharedPrefences(app, "USER_ID"));
		assertEquals("", Utility.getDataFromsharedPrefences(app, "USER_ID"));

		Utility.saveDataTosharedPrefences(app, "city", " Pune ");
		assertEquals("Pune", Utility.getDataFromsharedPrefences(app, "city"));
		// An unset boolean reads true and an unset integer reads 0.
		assertTrue(Utility.getBooleanDataFromsharedPrefences(app, "first_run"));
		Utility.saveBooleanDataTosharedPrefences(app, "first_run", false);
		assertFalse(Utility.getBooleanDataFromsharedPrefences(app, "first_run"));
		assertEquals(0, Utility.getIntergerDataFromsharedPrefences(app, "count"));
		Utility.saveintegerDataTosharedPrefences(app, "count", 7);
		assertEquals(7, Utility.getIntergerDataFromsharedPrefences(app, "count"));
	}

	@Test
	public void locationCoordinateIsGivenOnlyForPositiveLatitudeAndLongitude() {
		assertEquals("", Utils.getLocationCoOrdinate(app));
		// Only rows where both values are above zero give lat,long. A negative, zero or empty
		// value gives an empty string.
		String[][] cases = {{"19.07", "72.87", "19.07,72.87"}, {"-33.92", "18.42", ""}, {"40.71", "-74.0", ""},
				{"0", "72.87", ""}, {"19.07", "", ""}};
		for (String[] c : cases) {
			// Written straight into the propertyinsight_config preferences with commit, so the
			// value is in place before the next read.
			app.getSharedPreferences("propertyinsight_config", Context.MODE_PRIVATE).edit()
					.putString("LAT", c[0]).putString("LONG", c[1]).commit();
			assertEquals(c[0] + "," + c[1], c[2], Utils.getLocationCoOrdinate(app));
		}
	}

	@Test
	public void uniqueIdJoinsPrefixDeviceAndTime() {
		GetApplication.setDevice_id("D1");
		long before = System.currentTimeMillis();
		String id = GetApplication.getUniqueId("IMG");
		long after = System.currentTimeMillis();

		// The format is prefix, underscore, device id, then the 13-digit current millis, which
		// must fall between before and after.
		assertTrue(id, id.matches("IMG_D1\\d{13}"));
		long time = Long.parseLong(id.substring("IMG_D1".length()));
		assertTrue(time >= before && time <= after);
		// An empty or null prefix drops both the prefix and the underscore.
		assertTrue(GetApplication.getUniqueId("").matches("D1\\d{13}"));
		assertTrue(GetApplication.getUniqueId(null).matches("D1\\d{13}"));
	}

	@Test
	public void validationNamesTheFirstMissingFieldInOrder() {
		// A null residence is rejected, an empty Residence passes, and a null with the TELECOM
		// type passes.
		assertEquals("Residence information must be entered before copying",
				ValidateObject.validateObjectBeforeCopying(null, EnumTypes.DBActionTypes.RESIDENCE));
		assertEquals("", ValidateObject.validateObjectBeforeCopying(new Residence(), EnumTypes.DBActionTypes.RESIDENCE));
		assertEquals("", ValidateObject.validateObjectBeforeCopying(null, EnumTypes.DBActionTypes.TELECOM));

		Office office = new Office();
		// Messages are listed in check order, and fill pairs with them by index. For example, the
		// message at index 4 is satisfied by setIdProofNumber.
		String[] expected = {"Enter Person Name", "Enter Designation", "Enter Nature of Business", "Enter Identity Proof",
				"Enter Address Proof Detail", "Enter Years lived at current address",
				"Enter complete information of Years lived at current address", "Enter Visit Status",
				"Enter First Neighbour Name", "Enter First Neighbour Remark", "Enter Second Neighbour Name",
				"Enter Second Neighbour Remark", "Enter Type of Company", "Enter Locality office", "Enter Ease of Locating",
				"Enter Carpet Area", "Enter Carpert Area Unit", "Enter Detail Remark"};
		Runnable[] fill = {() -> office.setPersonName("Anil"), () -> office.setDesignation("Manager"),
				() -> office.setNatureOfBusiness("Retail"), () -> office.setIdProof("PAN Card"),
				() -> office.setIdProofNumber("ABCDE1234F"), () -> office.setYearsAtaddress("5"),
				() -> office.setYearsunitataddress("Years"), () -> office.setVisitstatus("Positive"),
				() -> office.setFNegihbourName("Ravi"), () -> office.setFremark("Known"),
				() -> office.setSNegihbourName("Sita"), () -> office.setSremark("Known"),
				() -> office.setTypeOfCompany("Private Ltd"), () -> office.setNameBoardSign("Yes"),
				() -> office.setEaseOfLocating("Easy"), () -> office.setCarpetArea(450.0),
				() -> office.setAreaUnit("Sq. Ft."), () -> office.setDetailRemark("Verified")};
		// A carpet area of 0.0 counts as missing until fill sets 450.0.
		office.setCarpetArea(0.0);
		// Each pass checks that saving and copying both name the same first missing field, then
		// fills that field so the next pass moves one step on. After all 18 fields are filled,
		// copying passes.
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], ValidateObject.validateObjectBeforeSaving(office, EnumTypes.DBActionTypes.OFFICE, app));
			assertEquals(expected[i] + " before copying",
					ValidateObject.validateObjectBeforeCopying(office, EnumTypes.DBActionTypes.OFFICE));
			fill[i].run();
		}
		assertEquals("", ValidateObject.validateObjectBeforeCopying(office, EnumTypes.DBActionTypes.OFFICE));
	}

	@Test
	public void dataStaticKeysIgnoreSpacesAndHyphensAndFallBackToDefault() {
		// The shared instance must load its data with the context before getData is used.
		DataStatic data = DataStatic.getInstance();
		data.loadData(app);
		String[] network = app.getResources().getStringArray(R.array.NetworkIssue);

		assertTrue(Arrays.equals(network, data.getData(app, "Network Issue")));
		// Spaces and hyphens are interchangeable in keys, but case still matters: lowercase
		// network issue falls back to list_default, as an unknown key does.
		assertTrue(Arrays.equals(network, data.getData(app, "Network-Issue")));
		assertTrue(Arrays.equals(app.getResources().getStringArray(R.array.CompetitionAirtel), data.getData(app, "Competition-Jio")));
		assertTrue(Arrays.equals(app.getResources().getStringArray(R.array.list_default), data.getData(app, "network issue")));
		assertTrue(Arrays.equals(app.getResources().getStringArray(R.array.list_default), data.getData(app, "Unknown")));
	}

	@Test
	public void aBitmapIsWrittenToTheJpegFileThatIsReturned() {
		// The activity is built but not set up, since only getFilesDir is needed.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		File file = Utility.convertBitMapToFile(activity, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), "C5001");
		// The file is named after the code with .jpg added and placed in the files directory.
		assertEquals(new File(activity.getFilesDir(), "C5001.jpg"), file);
		assertTrue(file.length() > 0);
	}
}
