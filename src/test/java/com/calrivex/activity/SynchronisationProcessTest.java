/*
 * Tests SynchronisationProcess.getUserCases using the credentials held in Constants. A sync for
 * user 101 stores four cases, and a second sync removes a case added locally in between. A user
 * with no record ends with no stored cases. Destroying the screen mid-sync dismisses the dialog it
 * shows. The sync reports only through a toast, so getCases clears the last toast and waits for a
 * new one. movenext leads to ClientListActivity.
 */
package com.calrivex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.calrivex.TestSupport;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The logged-in user's cases come from the service and replace the stored ones. */
@RunWith(RobolectricTestRunner.class)
public class SynchronisationProcessTest {
	private SynchronisationProcess sync;

	@Before
	public void setUp() {
		TestSupport.openDatabase();
		Constants.loggedInUserName = "agent1";
		Constants.loggedInUserPassword = "pass1";
		Constants.loggedInUserId = "101";
		// The activity is built only after the credentials are set.
		sync = Robolectric.buildActivity(SynchronisationProcess.class).setup().get();
	}

	private String getCases() {
		// Clearing the toast keeps a message left by an earlier sync from being read as this
		// sync's result.
		ShadowToast.reset();
		sync.getUserCases(null);
		TestSupport.waitFor("the cases sync", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static List<String> storedCodes(String userId) {
		List<String> codes = new ArrayList<String>();
		for (UserCases c : UserCases.getCaseByUserId(userId)) {
			codes.add(c.getCODE());
		}
		return codes;
	}

	@Test
	public void getCasesStoresTheUsersCasesAndASecondSyncReplacesThem() {
		assertEquals("Record save successfully", getCases());
		// The stored codes for user 101 come back in the order C5001 to C5004.
		assertEquals(Arrays.asList("C5001", "C5002", "C5003", "C5004"), storedCodes("101"));
		assertEquals("Postpaid Collection UPW", UserCases.getCaseByCodeId("C5001").getCampaign());

		// A case added locally for the same user is absent after the second sync, so the sync
		// replaces the stored cases rather than merging with them.
		UserCases stale = new UserCases();
		stale.setCODE("STALE");
		stale.setUSER_ID("101");
		stale.save();

		assertEquals("Record save successfully", getCases());
		assertEquals(Arrays.asList("C5001", "C5002", "C5003", "C5004"), storedCodes("101"));
	}

	@Test
	public void noRecordFoundClearsTheUsersCases() {
		// User 103 gets the no-record answer, and the case OLD stored for that user must be
		// removed by it.
		Constants.loggedInUserName = "agent3";
		Constants.loggedInUserPassword = "pass3";
		Constants.loggedInUserId = "103";
		UserCases old = new UserCases();
		old.setCODE("OLD");
		old.setUSER_ID("103");
		old.save();

		assertEquals("Try again,No record found", getCases());
		assertTrue(storedCodes("103").isEmpty());
	}

	@Test
	public void closingTheScreenDuringTheSyncClosesItsDialog() {
		ActivityController<SynchronisationProcess> controller = Robolectric.buildActivity(SynchronisationProcess.class).setup();
		ShadowToast.reset();
		controller.get().getUserCases(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// The screen is taken through pause, stop and destroy while the sync is still running.
		controller.pause().stop().destroy();
		assertFalse(dialog.isShowing());
		// Waits for the sync to end so that its work does not run on into later tests.
		TestSupport.waitFor("the cases sync", () -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void nextOpensTheCaseList() {
		sync.movenext(null);
		Intent next = shadowOf(sync).getNextStartedActivity();
		assertEquals(ClientListActivity.class.getName(), next.getComponent().getClassName());
	}
}
