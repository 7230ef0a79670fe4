/*
 * Each test opens the app database, stores the cases of user 101 and sets the user name to agent1.
 * It then builds the case list activity and checks it through the list adapter, toasts and the
 * intents it starts. Tests read rows with getView on the adapter instead of on-screen children, so
 * rows exist without a layout pass and always show the adapter's current, possibly filtered,
 * contents.
 */
package com.calrivex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrivex.R;
import com.calrivex.TestSupport;
import com.calrivex.beans.Residence;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;
import com.calrivex.enumeration.GetApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The case list shows, filters and opens the logged-in user's cases. */
@RunWith(RobolectricTestRunner.class)
public class ClientListActivityTest {

	@Before
	public void setUp() {
		TestSupport.openDatabase();
		Constants.loggedInUserName = "agent1";
		// storeCasesOf also sets Constants.loggedInUserId to "101". Every count below assumes four
		// stored cases for that user, with C5001 first.
		TestSupport.storeCasesOf("101");
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview_clientlist);
	}

	private static View row(Activity activity, int position) {
		ListView list = list(activity);
		// Passing a null convertView builds a fresh row, whose tag holds the UserCases it shows.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listsTheUsersCases() {
		ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();

		assertEquals(4, list(activity).getAdapter().getCount());
		assertEquals("no of Records are 4", ShadowToast.getTextOfLatestToast());
		assertEquals("Welcome agent1", ((TextView) activity.findViewById(R.id.textview_welcome_msg)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.textview_emptylist).getVisibility());
		assertEquals("C5001", ((UserCases) row(activity, 0).getTag()).getCODE());
	}

	@Test
	public void showsTheEmptyTextWithoutCases() {
		// This overrides the id that setUp set after the cases were stored, so the list queries a
		// user who owns none of them.
		Constants.loggedInUserId = "999";
		ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.textview_emptylist).getVisibility());
		assertEquals(View.GONE, list(activity).getVisibility());
		assertEquals("no of Records are 0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheSubDispositionOfASavedVisit() {
		// A saved Residence for C5002 gives the second row (position 1) a visit. The first row,
		// C5001, has none, so its sub-status view is expected to stay GONE.
		Residence visit = new Residence();
		visit.setCode("C5002");
		visit.setCaseId("5002");
		visit.setBssCode("Retained");
		visit.setFinalClosure("Network Issue");
		visit.save();
		ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();

		TextView withVisit = (TextView) row(activity, 1).findViewById(R.id.textview_sub_status_value);
		assertEquals(View.VISIBLE, withVisit.getVisibility());
		// The expected text joins the saved BssCode and FinalClosure.
		assertEquals("SubDisposition: Retained\n Voc: Network Issue", withVisit.getText().toString());
		assertEquals(View.GONE, row(activity, 0).findViewById(R.id.textview_sub_status_value).getVisibility());
	}

	@Test
	public void filtersByEachSearchField() {
		ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();
		Spinner searchBy = (Spinner) activity.findViewById(R.id.spin_searh_by);
		EditText search = (EditText) activity.findViewById(R.id.editText_hottab_search);
		// Each entry holds a spinner position, the search text and the only code it should match.
		// The first text expects matching to tolerate a leading space and upper case.
		String[][] cases = {{"1", " LAKE road", "C5001"}, {"2", "9800000003", "C5003"}, {"3", "7000", "C5004"}, {"4", "Prepaid", "C5002"}};
		for (String[] c : cases) {
			searchBy.setSelection(Integer.parseInt(c[0]));
			// Idling runs the spinner's selection listener before the text is typed, so the filter
			// uses the new field.
			shadowOf(Looper.getMainLooper()).idle();
			search.setText(c[1]);
			assertEquals(c[1], 1, list(activity).getAdapter().getCount());
			assertEquals(c[1], c[2], ((UserCases) row(activity, 0).getTag()).getCODE());
			// An empty search must bring all four cases back before the next field is tried.
			search.setText("");
			assertEquals(4, list(activity).getAdapter().getCount());
		}
		// With no match the adapter is empty and a toast reports it.
		search.setText("nowhere");
		assertEquals(0, list(activity).getAdapter().getCount());
		assertEquals("No Item Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingACaseOpensItsVisitScreenByActionType() {
		ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();

		// The visit screen depends on the case. Position 0 (C5001) opens ResidenceDetail, and
		// position 2 (C5003) opens OfficeDetail. Both clicks also set the static code and case id.
		row(activity, 0).performClick();
		Intent residence = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ResidenceDetail.class.getName(), residence.getComponent().getClassName());
		assertEquals("C5001", ((UserCases) residence.getSerializableExtra("data")).getCODE());
		assertEquals("C5001", GetApplication.getCode());
		assertEquals("5001", GetApplication.getCaseid());
		assertEquals("postpaid", ResidenceDetail.allocationType);

		row(activity, 2).performClick();
		Intent office = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(OfficeDetail.class.getName(), office.getComponent().getClassName());
		assertEquals("C5003", GetApplication.getCode());
	}

	@Test
	public void anUploadedVisitReloadsTheList() {
		ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();
		row(activity, 0).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// Deleting the case before the result arrives matches what an upload leaves behind. The
		// reload on RESULT_OK must then show 3 rows.
		UserCases.getCaseByCodeId("C5001").delete();

		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);

		assertEquals("Record Uploaded Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list(activity).getAdapter().getCount());
		assertTrue(list(activity).getVisibility() == View.VISIBLE);
	}
}
