/*
 * Each test opens the office visit screen for case C5003 through the case list, as a tap would. It
 * fills fields with TestSupport.type and choose and calls the save and photo handlers directly
 * with null views. Outcomes are read from toasts, the latest alert dialog, the Office row stored
 * for the code, and intents started for a result. Opening the screen a second time shows what it
 * fills back from the database.
 */
package com.calrivex.activity;

import static com.calrivex.TestSupport.choose;
import static com.calrivex.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.calrivex.R;
import com.calrivex.TestSupport;
import com.calrivex.beans.Office;
import com.calrivex.enumeration.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The office visit is checked, saved, filled back, and leads to the photo screen. */
@RunWith(RobolectricTestRunner.class)
public class OfficeDetailTest {

	@Before
	public void setUp() {
		TestSupport.openDatabase();
		Constants.loggedInUserName = "agent1";
		TestSupport.storeCasesOf("101");
	}

	static OfficeDetail open() {
		// Each call builds a new case list and a new visit screen from the intent that the tap
		// produces.
		return Robolectric.buildActivity(OfficeDetail.class, TestSupport.openCase("C5003")).setup().get();
	}

	private static void pick(Activity activity, int id, String text) {
		choose((Spinner) activity.findViewById(id), text);
	}

	/**
	 * Fills every field a positive visit is checked for. Spinner texts must match the adapter
	 * items exactly, or choose throws.
	 */
	static void fillPositiveVisit(OfficeDetail visit) {
		type(visit, R.id.txt_o_personname, "Anil Kumar");
		type(visit, R.id.txt_o_designation, "Manager");
		type(visit, R.id.txt_o_natureofbusiness, "Retail");
		pick(visit, R.id.spin_o_idproofseen, "PAN Card");
		type(visit, R.id.txt_o_identity, "ABCDE1234F");
		type(visit, R.id.txt_o_yearsataddress, "5");
		pick(visit, R.id.spin_o_ymdunit, "Years");
		pick(visit, R.id.spin_o_visitresponse, "Positive");
		type(visit, R.id.txt_o_fneighbourname, "Ravi");
		type(visit, R.id.txt_o_fremark, "Knows the office");
		type(visit, R.id.txt_o_sneighbourname, "Sita");
		type(visit, R.id.txt_o_sremark, "Confirmed");
		pick(visit, R.id.spin_o_typeofcompany, "Private Ltd");
		pick(visit, R.id.spin_o_nameboardsign, "Yes");
		pick(visit, R.id.spin_o_easoflocality, "Easy");
		type(visit, R.id.txt_o_carpetarea, "450");
		pick(visit, R.id.spin_o_carpetarea, "Sq. Ft.");
		type(visit, R.id.txt_o_remark, "Office verified");
	}

	private static String dialogMessage() {
		// Expects a dialog to have been shown; with none, getLatestAlertDialog returns null and
		// this line fails.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void savesAPositiveVisitFillsItBackAndOpensPhotos() {
		OfficeDetail visit = open();
		fillPositiveVisit(visit);

		visit.save(null);

		assertEquals("Record save successfully", ShadowToast.getTextOfLatestToast());
		Office saved = Office.getOfficeByCode("C5003");
		assertEquals("Anil Kumar", saved.getPersonName());
		assertEquals("5003", saved.getCaseId());
		// The typed "450" is stored as a number and filled back as "450.0" below.
		assertEquals(450.0, saved.getCarpetArea(), 0.0);
		visit.openCaptureImage(null);
		Intent photos = shadowOf(visit).getNextStartedActivityForResult().intent;
		assertEquals(UploadPhotoActivity.class.getName(), photos.getComponent().getClassName());
		// The photo screen receives the action type as the string "2", not as an int.
		assertEquals("2", photos.getStringExtra("Action_Type"));

		OfficeDetail again = open();
		assertEquals("Anil Kumar", ((EditText) again.findViewById(R.id.txt_o_personname)).getText().toString());
		assertEquals("Positive", ((Spinner) again.findViewById(R.id.spin_o_visitresponse)).getSelectedItem());
		assertEquals("Sq. Ft.", ((Spinner) again.findViewById(R.id.spin_o_carpetarea)).getSelectedItem());
		assertEquals("450.0", ((EditText) again.findViewById(R.id.txt_o_carpetarea)).getText().toString());
	}

	@Test
	public void aVisitStatusIsRequiredBeforeSavingOrPhotos() {
		OfficeDetail visit = open();

		// Without a visit status the save is refused, the photo screen stays closed until a save,
		// and no Office row is stored.
		visit.save(null);
		assertEquals("Enter Visit Status Information", dialogMessage());
		visit.openCaptureImage(null);
		assertEquals("First Save Office Detail", dialogMessage());
		assertNull(Office.getOfficeByCode("C5003"));
	}

	@Test
	public void onlyAPositiveVisitIsCheckedField() {
		OfficeDetail visit = open();
		type(visit, R.id.txt_o_personname, "Anil Kumar");
		pick(visit, R.id.spin_o_visitresponse, "Positive");

		visit.save(null);
		// A positive visit checks further fields, and Designation is the first one missing after
		// the name.
		assertEquals("Enter Designation", dialogMessage());
		assertNull(Office.getOfficeByCode("C5003"));

		pick(visit, R.id.spin_o_visitresponse, "Negative");
		// The same fields with a Negative response save, so the wider checks apply only to a
		// positive visit.
		visit.save(null);
		assertEquals("Negative", Office.getOfficeByCode("C5003").getVisitstatus());
	}

	@Test
	public void aCarpetAreaThatIsNoNumberSavesNothing() {
		OfficeDetail visit = open();
		type(visit, R.id.txt_o_personname, "Anil Kumar");
		pick(visit, R.id.spin_o_visitresponse, "Negative");
		// A lone dot is no number, and the whole save is expected to fail rather than store the
		// visit without an area.
		type(visit, R.id.txt_o_carpetarea, ".");

		visit.save(null);
		assertEquals("Record not saved", ShadowToast.getTextOfLatestToast());
		assertNull(Office.getOfficeByCode("C5003"));
	}

	@Test
	public void anUploadedPhotoScreenClosesTheVisit() {
		OfficeDetail visit = open();
		fillPositiveVisit(visit);
		visit.save(null);
		visit.openCaptureImage(null);
		Intent photos = shadowOf(visit).getNextStartedActivityForResult().intent;

		// RESULT_OK from the photo screen must finish the visit with RESULT_OK. The case list
		// reloads on that result.
		shadowOf(visit).receiveResult(photos, Activity.RESULT_OK, null);

		assertTrue(visit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
	}
}
