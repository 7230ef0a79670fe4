/*
 * Login screen for the app. onCreate wires the website views and, when the phone-state permission
 * is granted, stores the Android ID through Preference. loginCheck needs that stored device id
 * before it checks the typed credentials against UserDetail inside an ActiveAndroid transaction.
 * On success it fills Constants and GetApplication, may start LocationService, saves or clears the
 * remembered credentials and opens SynchronisationProcess. onResume refills the fields from those
 * saved preferences. The settings menu item runs a background SOAP request with the credentials
 * that loginCheck last put in Constants.
 */
package com.calrivex.activity;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.calrivex.R;
import com.calrivex.beans.UserDetail;
import com.calrivex.enumeration.Constants;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.LocationService;
import com.calrivex.enumeration.Preference;
import com.calrivex.enumeration.SoapUtils;
import com.calrivex.enumeration.Utils;
import com.calrivex.synchronize.GetUserDetailsParser;
import com.calrivex.utils.NameSpaceCpvSingleton;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	TextView txtvWebsite,txtvabove;
	ImageView img1,img2;
	/**
	 * When this box is ticked at a successful login, the credentials are saved and setUserName
	 * restores them on the next resume.
	 */
	CheckBox chkLogin;
	/**
	 * Set in onCreate and used later by loginCheck and by the nested task's onPostExecute.
	 */
	Context context = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		txtvWebsite = (TextView) findViewById(R.id.website_link_below);
		txtvabove = (TextView) findViewById(R.id.above_website);
		img1 = (ImageView) findViewById(R.id.imgv_weblink_above);
		img2 = (ImageView) findViewById(R.id.imgv_weblink_below);
		chkLogin = (CheckBox) findViewById(R.id.chk_keep_login);
		txtvWebsite.setOnClickListener(this);
		txtvabove.setOnClickListener(this);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		try {
			// Returning early leaves no device id in Preference, so loginCheck then rejects every
			// attempt with the credentials alert.
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				// Without the phone-state permission the device id is not stored
				return;
			}
			String uuid = getAndroidId();
			// A null or empty id is not written, so any id saved on an earlier launch stays in
			// place.
			if (uuid!= null && !uuid.isEmpty()) {
				Preference.saveDeviceId(context,uuid);
			}
		}catch(Exception ex){}
	}

	/**
	 * Reads the platform ANDROID_ID secure setting, which can be null.
	 */
	private String getAndroidId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id){
			case R.id.action_settings:
				// Only the settings item is handled here; the "GetUserInfo" type makes
				// doInBackground take the branch that parses and returns a result.
				GetUserDetailsTask getDetails = new GetUserDetailsTask("GetUserInfo");
				getDetails.execute();
				return  true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * The type string picks the SOAP method. doInBackground runs off the main thread and returns a
	 * status string, and onPostExecute shows a message on the UI thread.
	 */
	private class GetUserDetailsTask extends AsyncTask<Void, Void, String> {
		String type = "";
		public GetUserDetailsTask(String tp)
		{
			super();
			this.type = tp;
		}
		@Override
		protected String doInBackground(Void... urls) {
			// Both values come from Constants, which loginCheck fills only after a successful
			// login.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserName", Constants.loggedInUserName);
			params.put("password", Constants.loggedInUserPassword);

			try {
				// Types are matched ignoring case. "GetUserCase" calls its method but drops the
				// response, so that path falls through to return null, as does any other type.
				if(type != null && !type.isEmpty() && type.equalsIgnoreCase("GetUserInfo")){
					return GetUserDetailsParser.parseResponse(SoapUtils.execute("http://service.example/Service/WSUploadImage.asmx", "http://tempuri.org/", "getUserDetails",params).toString());
				} else if(type != null && !type.isEmpty() && type.equalsIgnoreCase("GetUserCase")){
					SoapUtils.execute("http://service.example/Service/WSUploadImage.asmx", "http://tempuri.org/", "getUserCasesDetails",params).toString();
				}
			} catch (HttpResponseException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (XmlPullParserException ex) {
				ex.printStackTrace();
			} catch (JSONException ex){
				ex.printStackTrace();
			} catch(Exception ex) {
				ex.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Only the exact string "success" counts. A null from a failure or from the
			// "GetUserCase" path shows the "Try again" message.
			if("success".equals(result)){
				GetApplication.showMessage(context, "Operation Performed successfully");
			} else {
				GetApplication.showMessage(context, "Try again,No record found");
			}
		}

	}
	/**
	 * Takes a View so it can serve as a click handler. It refuses to check credentials until
	 * onCreate has stored a device id.
	 */
	public void loginCheck(View view) {
		if(Preference.getDeviceId(context) == null || Preference.getDeviceId(context).isEmpty()) {
			GetApplication.showDialog(this,"ALERT","PLEASE ENTER CORRECT USERNAME AND PASSWORD");
		}else{

		try {
			// setTransactionSuccessful runs right after the lookup, so endTransaction in finally
			// commits even if a later step throws. If checkUser throws, the transaction ends
			// without being marked successful.
			ActiveAndroid.initialize(context);
			ActiveAndroid.beginTransaction();

			boolean validateUser = checkUser(((EditText) findViewById(R.id.txt_username)).getText().toString().trim(),((EditText) findViewById(R.id.txt_password)).getText().toString().trim());

			ActiveAndroid.setTransactionSuccessful();
			if (validateUser) {

				// These are the same trimmed values passed to checkUser, so "  bob " is stored as
				// "bob".
				Constants.loggedInUserName = ((EditText) findViewById(R.id.txt_username)).getText().toString().trim();
				Constants.loggedInUserPassword = ((EditText) findViewById(R.id.txt_password)).getText().toString().trim();
				GetApplication.setLoggedInUser(Constants.loggedInUserName);
				if (NameSpaceCpvSingleton.getInstance().isToStartService) startService(new Intent(context, LocationService.class));

				// Ticked saves both PASSWORD and USER_ID. Unticked clears only PASSWORD, so an old
				// USER_ID stays stored, but setUserName ignores it because it decides on the
				// password alone.
				if (chkLogin.isChecked()) {

					Utils.saveDataTosharedPrefences(MainActivity.this, "PASSWORD", ((EditText) findViewById(R.id.txt_password)).getText().toString().trim());
					Utils.saveDataTosharedPrefences(MainActivity.this, "USER_ID", ((EditText) findViewById(R.id.txt_username)).getText().toString().trim());

				} else
					Utils.saveDataTosharedPrefences(MainActivity.this, "PASSWORD", "");

				Intent intent = new Intent(getBaseContext(),SynchronisationProcess.class);
				// If SynchronisationProcess is already in the task, the activities above it are
				// cleared and that instance is reused. This activity is not finished here.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			} else {
				GetApplication.showDialog(this, "ALERT", "PLEASE ENTER CORRECT USERNAME AND PASSWORD");
			}
		} catch (Exception e) {
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	}


	/**
	 * Returns true when validateUser yields at least one row, and as a side effect copies the
	 * first row's USER_ID into Constants.loggedInUserId. Exceptions reach loginCheck's catch.
	 */
	public boolean checkUser(String username, String password) throws Exception {
		try {
			UserDetail obj = new UserDetail();
			List<UserDetail> users = obj.validateUser(username, password);
			if (users != null && users.size() > 0) {
				obj = users.get(0);
				if (obj != null) {
					Constants.loggedInUserId = obj.getUSER_ID();
					return true;
				}
			}

			return false;
		} catch (Exception e) {
			throw e;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from another screen replaces whatever was typed.
		setUserName();
	}

	public void setUserName() {
		try {

			String username = Utils.getDataFromsharedPrefences(MainActivity.this, "USER_ID");
			String password = Utils.getDataFromsharedPrefences(MainActivity.this, "PASSWORD");

			// The decision rests only on the password. This branch does not untick chkLogin, so
			// the box keeps its previous state.
			if (password == null || password.isEmpty()) {
				((EditText) findViewById(R.id.txt_username)).setText("");
				((EditText) findViewById(R.id.txt_password)).setText("");
			} else{
				((EditText) findViewById(R.id.txt_username)).setText(username);
				((EditText) findViewById(R.id.txt_password)).setText(password);
				chkLogin.setChecked(true);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false, so the container, not this call, attaches the view.
			View rootView = inflater.inflate(R.layout.fragment_main, container, false);
			return rootView;
		}
	}
	@Override
	public void onClick(View view) {
		// All four views open the same string resource through a chooser. url and l_Intent are
		// declared in the first case and reused by the later cases because the switch shares one
		// scope.
		switch (view.getId()) {

			case R.id.above_website:
				String url = getResources().getString(R.string.websiteLink);
				Intent l_Intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				startActivity(Intent.createChooser(l_Intent, "Launch Website"));
				break;

			case R.id.imgv_weblink_above:
				url = getResources().getString(R.string.websiteLink);
				l_Intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				startActivity(Intent.createChooser(l_Intent, "Launch Website"));
				break;
			case R.id.imgv_weblink_below:
				url = getResources().getString(R.string.websiteLink);
				l_Intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				startActivity(Intent.createChooser(l_Intent, "Launch Website"));
				break;
			case R.id.website_link_below:
				url = getResources().getString(R.string.websiteLink);
				l_Intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				startActivity(Intent.createChooser(l_Intent, "Launch Website"));
				break;
		}
	}
}
