/*
 * Fetches the logged-in user's cases from a SOAP web service in the background and reports the
 * outcome through GetApplication.showMessage. getUserCases starts a GetUserCasesTask, which shows
 * a blocking progress dialog, sends the user name and password stored in Constants, and parses the
 * reply with GetUserCasesParser. It then reports whether any user records came back. The dialog is
 * held in mProgressDialog so both the task and onDestroy can dismiss it; movenext opens
 * ClientListActivity.
 */
package com.calrivex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.calrivex.R;
import com.calrivex.enumeration.Constants;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.SoapUtils;
import com.calrivex.synchronize.GetUserCasesParser;
import com.calrivex.synchronize.GetUserDetailsResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

public class SynchronisationProcess extends Activity {
	
	private static final String TAG = "SynchronisationProcess";
	Context context = null;
	private ProgressDialog mProgressDialog;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.sync_activity);
	}

		@Override
		protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity if it is destroyed while
		// the task still runs.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
		public void getUserCases(View view){
		new GetUserCasesTask().execute();
	}
	
	private class GetUserCasesTask extends AsyncTask<Void, Void, GetUserDetailsResponse> {

		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(context, "", "Please wait...");
			// Not cancelable, so it stays up until onPostExecute or onDestroy dismisses it.
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected GetUserDetailsResponse doInBackground(Void... params) {
	
			Map<String, Object> params_details = new HashMap<String, Object>();
			params_details.put("UserName",Constants.loggedInUserName);
			params_details.put("password",Constants.loggedInUserPassword);
			
			Object remoteData;
			try {
				
				 // Calls the getUserCasesDetails operation under the given namespace; the parser
				 // reads the string form of the returned object.
				 remoteData = SoapUtils.execute("https://service.example/Service/WSUploadImage.asmx", "http://tempuri.org/", "getUserCasesDetails", params_details);
				 
				return GetUserCasesParser.parseResponse(remoteData.toString());
			} catch (HttpResponseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Any of the four caught failures (HTTP, I/O, XML or JSON) ends here with null, which
			// onPostExecute reports the same way as an empty result.
			return null;
		}

		@Override
		protected void onPostExecute(GetUserDetailsResponse result) {
			if (result != null) {
			
			 // A non-null response still counts as a miss when its user list is null or empty.
			 if (result.getUserInfos() != null && result.getUserInfos().size()>0) {
				 
					GetApplication.showMessage(context, "Record save successfully");
					
				} else {
					GetApplication.showMessage(context,"Try again,No record found");
				}
			} else {
				GetApplication.showMessage(context,"Try again,No record found");
			}

			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

		}
	}
	
	 public void movenext(View mView) {
			Intent i = new Intent(getBaseContext(), ClientListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			startActivity(i);
	}
}
