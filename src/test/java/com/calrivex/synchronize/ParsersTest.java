/*
 * Tests run under Robolectric. Each test starts with an open database and with user 101 as the
 * logged-in user. The tests check what GetUserCasesParser and GetUserDetailsParser return for the
 * response bodies they are given, and which UserCases and UserDetail rows they leave behind. They
 * also check SynchronizeOperation's telecom lookup and task deletion. The tests fix the expected
 * behaviour only for the inputs shown here.
 */
package com.calrivex.synchronize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrivex.TestSupport;
import com.calrivex.beans.Telecom;
import com.calrivex.beans.UserCases;
import com.calrivex.beans.UserDetail;
import com.calrivex.enumeration.Constants;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers and SynchronizeOperation over the stored users and cases. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	@Before
	public void setUp() {
		// Every save and query below goes through the open database, so this must run before each
		// test.
		TestSupport.openDatabase();
		// Cases are stored under both 101 and 102 so the tests can see that clearing touches only
		// the logged-in user's rows.
		Constants.loggedInUserId = "101";
	}

	/**
	 * Sets only the code and the user id; every other field keeps whatever a new UserCases starts
	 * with.
	 */
	private static void storeCase(String code, String userId) {
		UserCases c = new UserCases();
		c.setCODE(code);
		c.setUSER_ID(userId);
		c.save();
	}

	@Test
	public void noRecordFoundOrAnEmptyListClearsOnlyTheLoggedInUsersCases() throws JSONException {
		storeCase("A1", "101");
		storeCase("B1", "102");
		// The no-record text gives null and removes A1 for user 101, while B1 for user 102 stays.
		assertNull(GetUserCasesParser.parseResponse("No Record Found"));
		assertTrue(UserCases.getCaseByUserId("101").isEmpty());
		assertEquals(1, UserCases.getCaseByUserId("102").size());

		storeCase("A2", "101");
		// An empty JSON array clears user 101's cases just as the no-record text does; a null body
		// also gives null.
		assertNull(GetUserCasesParser.parseResponse("[]"));
		assertTrue(UserCases.getCaseByUserId("101").isEmpty());
		assertNull(GetUserCasesParser.parseResponse(null));
	}

	@Test
	public void caseKeysGoToTheirFieldsAndEachCaseIsStored() throws JSONException {
		// The JSON keys differ from the getters they fill, for example Zip goes to getSscBucket
		// and ClosingDate to getAPP_NO, as the assertions below pair them.
		GetUserDetailsResponse response = GetUserCasesParser.parseResponse("[{\"USER_ID\":\"101\",\"CODE\":\"C1\","
				+ "\"CASE_ID\":\"77\",\"Zip\":\"411001\",\"Alternate_no\":\"97\",\"ACTION_TYPEE\":\"2\",\"ClosingDate\":\"31-12\","
				+ "\"Amount\":\"500\",\"ARPU\":\"300\",\"Plan\":\"P1\",\"Remarks\":\"R\",\"Zone\":\"West\",\"Others\":\"O\","
				+ "\"MSISDN\":\"9800\",\"Cycle\":\"5\",\"AllocationType\":\"prepaid\"}]");

		assertEquals(1, response.getUserInfos().size());
		UserCases c = UserCases.getCaseByCodeId("C1");
		assertEquals("77", c.getCASE_ID());
		assertEquals("411001", c.getSscBucket());
		assertEquals("97", c.getTe_alten());
		assertEquals("2", c.getACTION_TYPE());
		assertEquals("31-12", c.getAPP_NO());
		assertEquals("500", c.getCustAge());
		assertEquals("300", c.getCrLimit());
		assertEquals("P1", c.getBucket());
		assertEquals("R", c.getTcCode());
		assertEquals("West", c.getBlDose());
		assertEquals("O", c.getOtherDetails());
		assertEquals("9800", c.getMSSIS_DN());
		assertEquals("5", c.getCycle());
		assertEquals("prepaid", c.getAllocationType());
		// NAME is missing from the input and reads back as the empty string, not null.
		assertEquals("", c.getNAME());
	}

	@Test
	public void aCaseWithTheSameCodeReplacesTheStoredOne() throws JSONException {
		GetUserCasesParser.parseResponse("[{\"USER_ID\":\"101\",\"CODE\":\"C1\",\"NAME\":\"Old\"}]");
		// A second save with code C1 must leave a single row holding the new case, whose unset
		// NAME reads "", rather than adding a row or keeping "Old".
		storeCase("C1", "101");
		assertEquals(1, UserCases.getCaseByUserId("101").size());
		assertEquals("", UserCases.getCaseByCodeId("C1").getNAME());
	}

	@Test
	public void userDetailsAreStoredWithoutClearingEarlierOnes() throws JSONException {
		assertEquals("success", GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"1\",\"USER_NAME\":\"a\",\"PASSWORD\":\"x\"}]"));
		// The second call must not remove user 1, which validateUser confirms below.
		assertEquals("success", GetUserDetailsParser.parseResponse("[{\"USER_ID\":\"2\",\"USER_NAME\":\"b\",\"PASSWORD\":\"y\"}]"));

		assertEquals("1", new UserDetail().validateUser("a", "x").get(0).getUSER_ID());
		assertEquals(1, new UserDetail().validateUser("b", "y").size());
		// A known name paired with another user's password matches nobody.
		assertTrue(new UserDetail().validateUser("a", "y").isEmpty());
		// A body that is not a JSON array must throw JSONException; reaching the next line fails
		// the test.
		try {
			GetUserDetailsParser.parseResponse("NO RECORD FOUND");
			throw new AssertionError("a body that is no JSON array is refused");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void telecomListAndDeletingATask() {
		Telecom telecom = new Telecom();
		telecom.setCode("T1");
		telecom.save();
		SynchronizeOperation operation = new SynchronizeOperation();

		// With one telecom of code T1 stored, an empty argument returns it, while "T1" and null
		// both return nothing.
		assertEquals(1, operation.getTelecomList("").size());
		assertTrue(operation.getTelecomList("T1").isEmpty());
		assertTrue(operation.getTelecomList(null).isEmpty());

		storeCase("C9", "101");
		// Deleting the task of a stored case returns true and removes the case; a null task
		// returns false instead of throwing.
		assertTrue(operation.deleteAllRecordsOfTask(UserCases.getCaseByCodeId("C9")));
		assertNull(UserCases.getCaseByCodeId("C9"));
		assertFalse(operation.deleteAllRecordsOfTask(null));
	}
}
