/*
 * Turns the server's case-list reply into UserCases records for the logged-in user, replacing what
 * was stored before. parseResponse handles the empty replies, clears the old cases through
 * deleteAllPreviousCases, then hands each JSON object to parseUserData. parseUserData copies the
 * known keys into a new UserCases, saves it and returns it for the GetUserDetailsResponse list.
 * Saving happens per element, so the database and the returned list fill together.
 */
package com.calrivex.synchronize;

import android.util.Log;

import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCasesParser {

	/**
	 * Returns null when there is nothing to show: for null input, for the no-record marker and for
	 * an empty array, the last two after clearing the stored cases. Text that is neither the
	 * marker nor a JSON array throws JSONException before anything is deleted.
	 */
	public static GetUserDetailsResponse parseResponse(String responseFromServer) throws JSONException {
		
		if(responseFromServer==null)
		{
			return null;
		}
		// The marker is matched regardless of case.
		if(responseFromServer.toUpperCase().equalsIgnoreCase("NO RECORD FOUND"))
		{
			deleteAllPreviousCases();
			return null;
		}
		
		JSONArray ar = new JSONArray(responseFromServer);
		
		int numOfUsers = ar.length();
		
		if(numOfUsers == 0)
		{
			deleteAllPreviousCases();
			return null;
		}
		
		// Old cases are removed before any element is parsed, so if an element later throws
		// JSONException the old cases are already gone and the elements before it are already
		// saved.
		deleteAllPreviousCases();
		
		GetUserDetailsResponse grs =  new GetUserDetailsResponse();
		List<UserCases> userInfos = new ArrayList<UserCases>();
		
		// The list is attached before it is filled; the response holds this same list, so the adds
		// below show through getUserInfos.
		grs.setUserInfos(userInfos);
		
		for (int i = 0; i < numOfUsers ; i++) {
			
			JSONObject userObj = ar.getJSONObject(i);
			userInfos.add(parseUserData(userObj));
		}
		
		return grs;
	}
	
	/**
	 * Every key is optional: a missing key leaves that field as the new UserCases holds it, and
	 * getString gives numbers and booleans in text form. Several keys go to setters of other
	 * names, e.g. ClosingDate to setAPP_NO, Zip to setSscBucket, Amount to setCustAge, ARPU to
	 * setCrLimit, Plan to setBucket, Remarks to setTcCode and Zone to setBlDose, so renaming
	 * either side means changing the pairing here.
	 */
	private static UserCases parseUserData(JSONObject userDetailObj) throws JSONException {
		
		UserCases ui = new UserCases();
		
		if(userDetailObj.has("USER_TYPE_ID"))
		ui.setUSER_TYPE_ID(userDetailObj.getString("USER_TYPE_ID"));
		
		if(userDetailObj.has("USER_ID"))
		ui.setUSER_ID(userDetailObj.getString("USER_ID"));
		
		if(userDetailObj.has("USER_NAME"))
		ui.setUSER_NAME(userDetailObj.getString("USER_NAME"));
		
		if(userDetailObj.has("IMEI"))
		ui.setIMEI(userDetailObj.getString("IMEI"));
		
		if(userDetailObj.has("CASE_ID"))
		ui.setCASE_ID(userDetailObj.getString("CASE_ID"));
		
		if(userDetailObj.has("R_DATE"))
		ui.setR_DATE(userDetailObj.getString("R_DATE"));
		
		if(userDetailObj.has("Campaign"))
		ui.setCampaign(userDetailObj.getString("Campaign"));

		if(userDetailObj.has("PRODUCT"))
			ui.setPRODUCT(userDetailObj.getString("PRODUCT"));
		
		if(userDetailObj.has("CODE"))
			ui.setCODE(String.valueOf(userDetailObj.getString("CODE")));
		
		
		if(userDetailObj.has("ClosingDate"))
			ui.setAPP_NO(userDetailObj.getString("ClosingDate"));	
		
		if(userDetailObj.has("AllocationType"))
			ui.setAllocationType(userDetailObj.getString("AllocationType"));
		
		if(userDetailObj.has("AR_Balance"))
			ui.setAR_Balance(userDetailObj.getString("AR_Balance"));
		
		if(userDetailObj.has("Bill_Cycle"))
			ui.setBill_Cycle(userDetailObj.getString("Bill_Cycle"));
		
		
		if(userDetailObj.has("OLD_MRP"))
			ui.setOLD_MRP(userDetailObj.getString("OLD_MRP"));
		
		
		if(userDetailObj.has("Expiry_Dates"))
			ui.setExpiry_Dates(userDetailObj.getString("Expiry_Dates"));
		
		if(userDetailObj.has("Validity"))
			ui.setValidity(userDetailObj.getString("Validity"));
		
		if(userDetailObj.has("Usage_GB"))
			ui.setUsage_GB(userDetailObj.getString("Usage_GB"));		
		
		if(userDetailObj.has("Pitching_MRP"))
			ui.setPitching_MRP(userDetailObj.getString("Pitching_MRP"));		
		
		if(userDetailObj.has("Non_UL_Expiry_Date"))
			ui.setNon_UL_Expiry_Date(userDetailObj.getString("Non_UL_Expiry_Date"));
		
		if(userDetailObj.has("Handset"))
			ui.setHandset(userDetailObj.getString("Handset"));
		
		if(userDetailObj.has("Email_ID"))
			ui.setEmail_ID(userDetailObj.getString("Email_ID"));
		
		
		if(userDetailObj.has("Passwords"))
			ui.setPasswords(userDetailObj.getString("Passwords"));
		
		if(userDetailObj.has("Circle"))
			ui.setCircle(userDetailObj.getString("Circle"));
		
		if(userDetailObj.has("Extra_Benefits"))
			ui.setExtra_Benefits(userDetailObj.getString("Extra_Benefits"));
		
		if(userDetailObj.has("NAME"))
			ui.setNAME(userDetailObj.getString("NAME"));
		
		
		if(userDetailObj.has("ADDRESS"))
			ui.setADDRESS(userDetailObj.getString("ADDRESS"));
		
		if(userDetailObj.has("V_TYPE"))
			ui.setV_TYPE(userDetailObj.getString("V_TYPE"));
		
		if(userDetailObj.has("MOBILE"))
			ui.setMOBILE(userDetailObj.getString("MOBILE"));
		
		
		// The server key is read as spelled here, with the doubled E.
		if(userDetailObj.has("ACTION_TYPEE"))
			ui.setACTION_TYPE(userDetailObj.getString("ACTION_TYPEE"));
		
		if(userDetailObj.has("Contact_No"))
			ui.setCONTACT_NO(userDetailObj.getString("Contact_No"));
		
		if(userDetailObj.has("MSISDN"))
			ui.setMSSIS_DN(userDetailObj.getString("MSISDN"));
		
		if(userDetailObj.has("CUSTOMER_NAME"))
			ui.setCUSTOMER_NAME(userDetailObj.getString("CUSTOMER_NAME"));
		
		if(userDetailObj.has("Alternate_no"))
			ui.setTe_alten(userDetailObj.getString("Alternate_no"));
		
		if(userDetailObj.has("Zip"))
			ui.setSscBucket(userDetailObj.getString("Zip"));
		
		if(userDetailObj.has("Cycle"))
			ui.setCycle(userDetailObj.getString("Cycle"));
		
		if(userDetailObj.has("Amount"))
			ui.setCustAge(userDetailObj.getString("Amount"));

		if(userDetailObj.has("ARPU"))
			ui.setCrLimit(userDetailObj.getString("ARPU"));
		
		if(userDetailObj.has("Plan"))
			ui.setBucket(userDetailObj.getString("Plan"));
		
		if(userDetailObj.has("Remarks"))
			ui.setTcCode(userDetailObj.getString("Remarks"));
		
		if(userDetailObj.has("Zone"))
			ui.setBlDose(userDetailObj.getString("Zone"));
		
		if(userDetailObj.has("PROVISION_STATUS"))
			ui.setProvisionStatus(userDetailObj.getString("PROVISION_STATUS"));
		
		if(userDetailObj.has("Others"))
			ui.setOtherDetails(userDetailObj.getString("Others"));
		
		// Save task info into local DB
		ui.save();
		
		return ui;
	}

	/**
	 * Deletes all the previous tasks from the DB
	 */
	public static void deleteAllPreviousCases() {
		
try{			
			List<UserCases> userCases = UserCases.getCaseByUserId(Constants.loggedInUserId);
			
			if (userCases != null && userCases.size() > 0) {
				
				for (int i = 0; i < userCases.size(); i++) {
					UserCases caseObjt = userCases.get(i);
					caseObjt.delete();
				}
	    	}
		Log.d("YYYYY", "deleteCalled.........................." );	
			
		}catch (Exception e) {
			
			e.getMessage();
		}
	}

	
}
