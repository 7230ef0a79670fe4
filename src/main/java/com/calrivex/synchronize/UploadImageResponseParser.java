/*
 * Treats any non-null server reply as a successful upload without reading its content.
 */
package com.calrivex.synchronize;

import org.json.JSONException;

public class UploadImageResponseParser {

	public static boolean parseResponse(String json) throws JSONException {
		
		return json != null;

	}

}
