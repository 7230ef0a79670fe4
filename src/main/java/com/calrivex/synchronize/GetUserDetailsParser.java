/*
 * Stores every user object of the server's JSON array as a UserDetail record, copying the type id,
 * id, name and password keys when present.
 */
package com.calrivex.synchronize;

import com.calrivex.beans.UserDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserDetailsParser {

	/**
	 * Returns "success" whenever the whole array parses; nothing stored before is cleared, and a
	 * bad element throws after the earlier ones are saved.
	 */
	public static String parseResponse(String responseFromServer) throws JSONException {
		
		JSONArray ar = new JSONArray(responseFromServer);
		
		int numOfUsers = ar.length();
		
		for (int i = 0; i < numOfUsers ; i++) {
			
			JSONObject userObj = ar.getJSONObject(i);
			parseUserData(userObj);
		}
		return "success";
	}
	
	private static void parseUserData(JSONObject userDetailObj) throws JSONException {
		
		UserDetail ui = new UserDetail();
		
		if(userDetailObj.has("USER_TYPE_ID"))
		ui.setUSER_TYPE_ID(userDetailObj.getString("USER_TYPE_ID"));
		
		if(userDetailObj.has("USER_ID"))
		ui.setUSER_ID(userDetailObj.getString("USER_ID"));
		
		if(userDetailObj.has("USER_NAME"))
		ui.setUSER_NAME(userDetailObj.getString("USER_NAME"));
		
		
		if(userDetailObj.has("PASSWORD"))
		ui.setPASSWORD(userDetailObj.getString("PASSWORD"));
		
		ui.save();
	}

	
}
