/*
 * Drives the residence visit screen under Robolectric and checks its spinner cascades, its
 * required fields, the rules for which sections are visible, the multi-select offer dialog, saving
 * with and without a network, and the photo step. Before each test, setUp opens the database,
 * stores the cases of user 101, fixes the device location and address, and marks the device
 * online, so every screen built by open reads that state. fillContactableVisit is shared with the
 * photo tests so that both files save the same visit. Online saves end on another thread, so those
 * tests wait on isFinishing or on a toast before asserting. Offline saves finish within the save
 * call itself.
 */
package com.calrivex.activity;

import static com.calrivex.TestSupport.choose;
import static com.calrivex.TestSupport.items;
import static com.calrivex.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrivex.HostGeocoder;
import com.calrivex.R;
import com.calrivex.TestSupport;
import com.calrivex.beans.Residence;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The residence visit's lists, its checks, saving online and offline, and reloading. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class ResidenceDetailTest {
	/**
	 * Returned by TestSupport.openDatabase and used only to read string-array resources and the
	 * Utils preferences.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.openDatabase();
		// Set before any screen opens, because the offline test expects this name as the stored
		// visit's agent name.
		Constants.loggedInUserName = "agent1";
		TestSupport.storeCasesOf("101");
		// The online upload test expects these values back as the latitude and LOCATION_ADDRESS
		// fields.
		TestSupport.placeDeviceAt(18.52, 73.85, "12 Lake Road, Pune 411001");
		TestSupport.setOnline(true);
	}

	/**
	 * Builds the screen with the intent that TestSupport.openCase gives for a case code, and runs
	 * setup so that views and listeners exist. It is static and package-visible so that
	 * UploadPhotoActivityTest can open the same visit.
	 */
	static ResidenceDetail open(String code) {
		return Robolectric.buildActivity(ResidenceDetail.class, TestSupport.openCase(code)).setup().get();
	}

	private static Spinner spinner(Activity activity, int id) {
		return (Spinner) activity.findViewById(id);
	}

	/**
	 * Turns a string-array resource into a List so that equals can compare it with a spinner's
	 * items.
	 */
	private List<String> array(int id) {
		return Arrays.asList(app.getResources().getStringArray(id));
	}

	/**
	 * The order matters: sub disposition is disabled and unfilled until a disposition is chosen,
	 * and the closure list changes with the sub disposition, so a later choice could be missing
	 * from its list if made earlier. CASH hides the cheque rows, so no cheque fields are needed.
	 */
	static void fillContactableVisit(ResidenceDetail visit) {
		choose(spinner(visit, R.id.spin_r_fb_code), "Contactable");
		choose(spinner(visit, R.id.spin_r_bs_code), "Retained");
		choose(spinner(visit, R.id.spin_r_final_closure), "Network Issue");
		choose(spinner(visit, R.id.spin_r_payment_mode), "CASH");
		type(visit, R.id.txt_r_payment_amount, "500");
		type(visit, R.id.txt_r_remark, "Met the customer");
	}

	@Test
	public void savingOnlineUploadsTheVisitAndClosesTheCase() {
		// The count taken before the save lets the assertion measure only the one upload this test
		// adds, whatever entries already exist.
		int before = TestSupport.received("UploadColl", "code", "C5001").size();
		ResidenceDetail visit = open("C5001");
		fillContactableVisit(visit);

		visit.save(null);
		// The save returns before the upload ends, so this polls until the screen finishes.
		TestSupport.waitFor("the upload", visit::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
		// A successful upload deletes both the stored visit and its case.
		assertNull(Residence.getResidenceByCode("C5001"));
		assertNull(UserCases.getCaseByCodeId("C5001"));
		List<Properties> calls = TestSupport.received("UploadColl", "code", "C5001");
		assertEquals(before + 1, calls.size());
		// The newest entry is the one this test sent.
		Properties sent = calls.get(calls.size() - 1);
		assertEquals("Contactable", sent.getProperty("fbCode"));
		assertEquals("Retained", sent.getProperty("bssCode"));
		assertEquals("Network Issue", sent.getProperty("finalclosure"));
		assertEquals("CASH", sent.getProperty("paymentMode"));
		assertEquals("500", sent.getProperty("paymantAmount"));
		assertEquals("Met the customer", sent.getProperty("remarks"));
		assertEquals("Postpaid Collection UPW", sent.getProperty("Campaign"));
		// caseid carries the case's numeric id, while the lookup key above uses the code C5001.
		assertEquals("5001", sent.getProperty("caseid"));
		assertEquals("18.52", sent.getProperty("latitude"));
		assertEquals("12 Lake Road, Pune 411001", sent.getProperty("LOCATION_ADDRESS"));
	}

	@Test
	public void savingOfflineKeepsTheVisitWhichIsFilledBackOnReopening() {
		// With the device offline, the save only stores the visit locally.
		TestSupport.setOnline(false);
		ResidenceDetail visit = open("C5001");
		fillContactableVisit(visit);

		visit.save(null);

		assertEquals("Record save successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(visit.isFinishing());
		Residence saved = Residence.getResidenceByCode("C5001");
		assertEquals("Retained", saved.getBssCode());
		assertEquals("Met the customer", saved.getReMarks());
		assertEquals("Postpaid Collection UPW", saved.getCampaign());
		assertEquals("agent1", saved.getAgentName());
		// The saved sub disposition, Retained, is also written under the Utils preference key
		// data.
		assertEquals("Retained", Utils.getDataFromsharedPrefences(app, "data"));

		// Opening the same code again refills the spinners and the remark from the stored
		// Residence.
		ResidenceDetail again = open("C5001");
		assertEquals("Contactable", spinner(again, R.id.spin_r_fb_code).getSelectedItem());
		assertEquals("Met the customer", ((EditText) again.findViewById(R.id.txt_r_remark)).getText().toString());
	}

	@Test
	public void notContactableSavesAndUploadsAtOnce() {
		int before = TestSupport.received("UploadColl", "code", "C5001").size();
		ResidenceDetail visit = open("C5001");

		// Choosing this disposition alone saves and uploads; save is not called.
		choose(spinner(visit, R.id.spin_r_fb_code), "Not Contactable");
		TestSupport.waitFor("the upload", visit::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
		List<Properties> calls = TestSupport.received("UploadColl", "code", "C5001");
		assertEquals(before + 1, calls.size());
		assertEquals("Not Contactable", calls.get(calls.size() - 1).getProperty("fbCode"));
		assertNull(UserCases.getCaseByCodeId("C5001"));
	}

	@Test
	public void anUploadAnswerOtherThanTrueKeepsTheVisit() {
		// A case made only on the device, under code LOCAL1. The service's answer for it is not
		// true, which is the case this test exercises.
		UserCases local = new UserCases();
		local.setCODE("LOCAL1");
		local.setCASE_ID("9001");
		local.setUSER_ID("101");
		local.setCampaign("Postpaid Collection UPW");
		local.setAllocationType("postpaid");
		local.setACTION_TYPE("1");
		local.save();
		ResidenceDetail visit = open("LOCAL1");
		fillContactableVisit(visit);

		visit.save(null);
		// The screen stays open on this path, so the test waits on the busy toast instead of
		// isFinishing.
		TestSupport.waitFor("the answer", () -> "Network is busy please try again later.".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(visit.isFinishing());
		assertEquals("Retained", Residence.getResidenceByCode("LOCAL1").getBssCode());
		// Both the visit and the local case stay stored after the rejected upload.
		assertEquals("9001", UserCases.getCaseByCodeId("LOCAL1").getCASE_ID());
	}

	@Test
	public void dispositionSubDispositionAndRemarksAreRequired() {
		ResidenceDetail visit = open("C5001");

		// Each save reports only the first missing field, in the order disposition, sub
		// disposition, remarks, and each step fills exactly that one field.
		visit.save(null);
		assertEquals("Please Select Disposition", ShadowToast.getTextOfLatestToast());
		choose(spinner(visit, R.id.spin_r_fb_code), "Contactable");
		visit.save(null);
		assertEquals("Please Select Sub Disposition", ShadowToast.getTextOfLatestToast());
		choose(spinner(visit, R.id.spin_r_bs_code), "Retained");
		visit.save(null);
		assertEquals("Please Fill Remarks", ShadowToast.getTextOfLatestToast());

		// After the failed checks nothing is stored and the screen stays open.
		assertNull(Residence.getResidenceByCode("C5001"));
		assertFalse(visit.isFinishing());
	}

	@Test
	public void namedCampaignsFillTheirOwnLists() {
		// Each row holds a campaign name, the sub-disposition array expected after Contactable,
		// and the closure array expected after Churn. For example, UPW and UPE share a
		// sub-disposition list but differ in closure lists.
		Object[][] campaigns = {
				{"Postpaid Collection UPW", R.array.ul_renewal_contactable, R.array.Postpaid_Collection_UPW},
				{"Upsell", R.array.upsell_contactable, R.array.Other_Voc},
				{"Handset Upgrade", R.array.handsetupgrade, R.array.Other_Voc},
				{"Postpaid Collection UPE", R.array.ul_renewal_contactable, R.array.Postpaid_Collection_UPE},
				{"Recruit", R.array.Recruit, R.array.Other_Voc},
				{"MNP Retention", R.array.MNP_Retention, R.array.Other_Voc},
				{"Rozana", R.array.Rozana, R.array.Other_Voc}};
		for (Object[] campaign : campaigns) {
			// The campaign is changed on the stored case before the screen is opened, because the
			// screen reads it when it is created.
			UserCases c = UserCases.getCaseByCodeId("C5001");
			c.setCampaign((String) campaign[0]);
			c.save();
			ResidenceDetail visit = open("C5001");
			String name = (String) campaign[0];

			// For each named campaign, the disposition list is ul_renewal, the outcome table is
			// hidden, and sub disposition stays disabled until a disposition is chosen.
			assertEquals(name, array(R.array.ul_renewal), items(spinner(visit, R.id.spin_r_fb_code)));
			assertEquals(name, View.GONE, visit.findViewById(R.id.table_outcome).getVisibility());
			assertFalse(name, spinner(visit, R.id.spin_r_bs_code).isEnabled());
			choose(spinner(visit, R.id.spin_r_fb_code), "Contactable");
			assertTrue(name, spinner(visit, R.id.spin_r_bs_code).isEnabled());
			assertEquals(name, array((Integer) campaign[1]), items(spinner(visit, R.id.spin_r_bs_code)));
			choose(spinner(visit, R.id.spin_r_bs_code), "Churn");
			assertEquals(name, array((Integer) campaign[2]), items(spinner(visit, R.id.spin_r_final_closure)));
		}
	}

	@Test
	public void otherCampaignsCascadeFromDispositionThroughVocToOutcome() {
		// C5004 is used as a case whose campaign is outside the named list, so it takes the
		// generic cascade.
		ResidenceDetail visit = open("C5004");
		Spinner disposition = spinner(visit, R.id.spin_r_fb_code);

		choose(disposition, "Contactable");
		assertEquals(array(R.array.sub_status_contactable), items(spinner(visit, R.id.spin_r_bs_code)));
		assertEquals(array(R.array.voc_contactable), items(spinner(visit, R.id.spin_r_final_closure)));
		// The outcome list starts as list_default and is replaced by the NetworkIssue array only
		// once Network Issue is chosen as the closure.
		assertEquals(array(R.array.list_default), items(spinner(visit, R.id.spin_final_outcome)));
		assertEquals(View.VISIBLE, visit.findViewById(R.id.layout11).getVisibility());
		choose(spinner(visit, R.id.spin_r_final_closure), "Network Issue");
		assertEquals(array(R.array.NetworkIssue), items(spinner(visit, R.id.spin_final_outcome)));

		// An amount is typed first so that the switch to Not Agree can be shown to clear it as
		// well as hide the payment layout.
		type(visit, R.id.txt_r_payment_amount, "500");
		choose(disposition, "Not Agree");
		assertEquals(array(R.array.sub_status_non_contactable), items(spinner(visit, R.id.spin_r_bs_code)));
		assertEquals(array(R.array.voc_non_contactable), items(spinner(visit, R.id.spin_r_final_closure)));
		assertEquals(array(R.array.final_outcome_non_contactable), items(spinner(visit, R.id.spin_final_outcome)));
		assertEquals(View.GONE, visit.findViewById(R.id.layout11).getVisibility());
		assertEquals("", ((EditText) visit.findViewById(R.id.txt_r_payment_amount)).getText().toString());
	}

	@Test
	public void prepaidCasesHideTheOfferPaymentPortInAndLandmarkSections() {
		// C5002 is the prepaid case, so all four sections start hidden.
		ResidenceDetail visit = open("C5002");

		for (int id : new int[]{R.id.llOfferDetail, R.id.layout11, R.id.llPortInType, R.id.llLandMark}) {
			assertEquals(View.GONE, visit.findViewById(id).getVisibility());
		}
		assertEquals(array(R.array.offer_type_new), items(spinner(visit, R.id.spin_r_offer_type)));
		// The non-prepaid case C5001 shows the offer section, which proves the hiding depends on
		// the case.
		assertEquals(View.VISIBLE, open("C5001").findViewById(R.id.llOfferDetail).getVisibility());
	}

	@Test
	public void cashAndOnlineHideTheChequeRows() {
		ResidenceDetail visit = open("C5001");
		Spinner mode = spinner(visit, R.id.spin_r_payment_mode);
		// Each pair gives a payment mode and whether the four cheque rows should be hidden.
		// Returning to --Select-- shows them again, so the hiding reverses when the mode changes.
		for (String[] c : new String[][]{{"CASH", "gone"}, {"CHEQUE", "shown"}, {"ONLINE", "gone"}, {"--Select--", "shown"}}) {
			choose(mode, c[0]);
			int expected = c[1].equals("gone") ? View.GONE : View.VISIBLE;
			for (int id : new int[]{R.id.row444, R.id.row41, R.id.row_check, R.id.row_bank}) {
				assertEquals(c[0], expected, visit.findViewById(id).getVisibility());
			}
		}
	}

	@Test
	public void offerDetailsAreChosenInTheMultiSelectDialog() {
		ResidenceDetail visit = open("C5001");
		TextView offers = (TextView) visit.findViewById(R.id.txtv_multiselection_offer_details);

		offers.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// Positions 2 and then 0 are ticked. The joined text lists position 0 first, so it follows
		// list order rather than click order.
		list.performItemClick(null, 2, 2);
		list.performItemClick(null, 0, 0);
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work posted by the dialog before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Netflix, Rental Discount", offers.getText().toString());

		offers.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", offers.getText().toString());
	}

	@Test
	public void aPhotoCanBeAddedOnlyOnceTheVisitIsSaved() {
		ResidenceDetail visit = open("C5001");
		// Before any save, asking for photos starts no screen and shows an alert instead.
		visit.openCaptureImage(null);
		assertNull(shadowOf(visit).getNextStartedActivity());
		assertEquals("First Save Customer Details.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// An offline save stores the visit without uploading, after which the photo screen opens
		// for a result with Action_Type 1 and the case code is kept in GetApplication.
		TestSupport.setOnline(false);
		fillContactableVisit(visit);
		visit.save(null);
		visit.openCaptureImage(null);
		Intent photos = shadowOf(visit).getNextStartedActivityForResult().intent;
		assertEquals(UploadPhotoActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals("1", photos.getStringExtra("Action_Type"));
		assertEquals("C5001", GetApplication.getCode());

		// A freshly opened screen for an already saved visit allows photos at once.
		ResidenceDetail reopened = open("C5001");
		reopened.openCaptureImage(null);
		assertEquals("1", shadowOf(reopened).getNextStartedActivityForResult().intent.getStringExtra("Action_Type"));
	}
}
