/*
 * Static helpers shared across screens: typed reads and writes on the private "Name_Space_prefs"
 * preferences file, connectivity and GPS checks, keyboard, toast and dialog display, activity
 * launching, timestamps and unique ids, spinner adapters, and bitmap stamping, fading, overlaying,
 * compressing and saving. No state is kept between calls except currentTime, which getCurrentTime
 * rewrites and returns. Each preference getter has its own default for a missing key, so a saver
 * and its getter must use the same name and type.
 */
package com.calrivex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.calrivex.R;
import com.calrivex.enumeration.GetApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This Class contain some ReUsable Methods 
 */
public class Utility {

	/**
	 * Last value built by getCurrentTime; it starts empty and is returned unchanged if building a
	 * new one fails.
	 */
	static String currentTime="";


	public static void saveDataTosharedPrefences(Context context, String name,String value) {

		SharedPreferences sharedPrefences = context.getSharedPreferences("Name_Space_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefences.edit();
		editor.putString(name, value);
		// commit writes synchronously on the calling thread, as every saver here does.
		editor.commit();
	}
	public static String  getDataFromsharedPrefences(Context context, String name) {

		SharedPreferences sharedPrefences = context.getSharedPreferences("Name_Space_prefs", Context.MODE_PRIVATE);
		// A missing key reads as "", and stored values come back trimmed.
		return sharedPrefences.getString(name, "").trim();
	}
	public static void saveBooleanDataTosharedPrefences(Context context,String name,boolean value) {
	SharedPreferences sharedPrefences = context.getSharedPreferences("Name_Space_prefs", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = sharedPrefences.edit();
	editor.putBoolean(name, value);
	editor.commit();
}
	public static boolean  getBooleanDataFromsharedPrefences(Context context, String name) {

		SharedPreferences sharedPrefences = context.getSharedPreferences("Name_Space_prefs", Context.MODE_PRIVATE);
		// A missing key reads as true, so a flag never saved counts as set.
		return sharedPrefences.getBoolean(name, true);
	}
	public static void saveintegerDataTosharedPrefences(Context context, String name,int value) {
		SharedPreferences sharedPrefences = context.getSharedPreferences("Name_Space_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefences.edit();
		editor.putInt(name, value);
		editor.commit();
	}
	public static int  getIntergerDataFromsharedPrefences(Context context, String name) {
		SharedPreferences sharedPrefences = context.getSharedPreferences("Name_Space_prefs", Context.MODE_PRIVATE);
		// A missing key reads as 0.
		return sharedPrefences.getInt(name, 0);
	}

	public static final boolean isInternetAvailable(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			// True as soon as any reported network is CONNECTED; false when the manager or its
			// list is null or none is connected.
			NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					NetworkInfo.State state = netInfo[i].getState();
					if (state == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static void hideSoftInputKeyboard(Activity mActivity) {

		try {

			InputMethodManager inputMethodManager = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// With no focused view getCurrentFocus returns null; the resulting exception is caught
			// and printed, and the keyboard stays as it is.
			inputMethodManager.hideSoftInputFromWindow(mActivity
					.getCurrentFocus().getWindowToken(), 0);

			

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public static void showToast(Context mContext ,String message)
	{
		Toast mToast = Toast.makeText(mContext,
				message, Toast.LENGTH_LONG);

		// Shown at the top, offset 10 px across and 100 px down.
		mToast.setGravity(Gravity.TOP, 10, 100);

		mToast.show();
		
	}

	/**
	 * Get Progress Dialog.
	 */
	public static ProgressDialog getProgressDialog(Context context, String message) {
		// The dialog is shown before it is returned and cannot be closed by back or an outside
		// touch, so the caller must dismiss it. An empty message shows R.string.please_wait; a
		// null one throws after construction, returning a dialog that was never shown.
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			if (message.isEmpty()) {
				dialog.setMessage(context
						.getString(R.string.please_wait));
			} else {
				dialog.setMessage(message);
			}

			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Runs only on a programmatic cancel(), since user cancelling is switched off
					// above.
					dialog.dismiss();

				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dialog;
	}
	
	public static void launchActivity(Context context,Activity mactivity ,Class<? extends Activity> toClass)
	{
		// Keeps the calling activity open.
		launchActivity(context, mactivity, toClass, false);
	}


	/**
	 * launch activity
	 * @param context
	 * @param mactivity
	 * @param toClass
	 */
	public static void launchActivity(Context context,Activity mactivity ,Class<? extends Activity> toClass, boolean finishActivity)
	{
		Intent mintent = new Intent(context,toClass);
		// CLEAR_TOP removes activities above an existing instance of the target in its task;
		// NEW_TASK lets a non-activity context start it.
		mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mintent);
		// The slide transition is set on mactivity right after starting, and finishing follows
		// only when asked.
		mactivity.overridePendingTransition(
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

		if(finishActivity)
		{
			mactivity.finish(); 
		}
	}

	/**
	 * set current timing
	 */
	
	
	public static String getCurrentTime()
	{
		   try {
		   Calendar calendar = Calendar.getInstance();
		   int second = calendar.get(Calendar.SECOND);
		   int minutes = calendar.get(Calendar.MINUTE);
		   int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
			  
		   // Uses the 24-hour HOUR_OF_DAY field with no zero padding, so 14:05:09 gives "14:5:9".
		   currentTime=hour24+":"+minutes+":"+second;
		   } catch (Exception e) {
		     
		   }
		   return currentTime;
	}
	
	/**
	 * Get unique id for a given task
	 * @param task
	 * @return
	 */
	public static String getUniqueId(String task)
	{
		// The id is the device id followed by the current millisecond count, prefixed by task and
		// an underscore when task is non-empty; e.g. task "T1", device id "D" and 1000 ms give
		// "T1_D1000". Two calls in the same millisecond with the same task return the same id.
		String imei = GetApplication.getDevice_id();
		long timeMillis = System.currentTimeMillis();
		String unique_id = imei + timeMillis ;
		if(null != task && !task.isEmpty())
		{
			unique_id = task + "_" +unique_id;
		}
		return unique_id;
	}
	
	/**
	 * Show alert Dialog
	 */
	public static void showDialog(Context context, String title,String message){

		//SET THE ALERT TITLE AND MESSAGE
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Cancelable, so back also closes it; Ok just dismisses.
		builder.setTitle(title) .setMessage(message) .setCancelable(true);

		//CREATE THE BUTTON
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		//CREATE AND DISPLAY THE ALERT DIALOG
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}
	

	/**
	 * Get Date OF Case Creation
	 * @return
	 */
	public static String getDate_created()
	{
		Calendar calendar = Calendar.getInstance();
		// The milliseconds and four zeros give a seven-digit fraction, so 45 ms prints as
		// "0450000". getDate_modified uses the same pattern.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS'0000'");
		return dateFormat.format(calendar.getTime());
	}
	
	/**
	 * Get Date OF Case Modification
	 * @return
	 */
	public static String getDate_modified()
	{		
		Calendar calendar = Calendar.getInstance();
		// Same format as getDate_created, in the device's default time zone and locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS'0000'");
		return dateFormat.format(calendar.getTime());
	}
	


	/**
	 * Get All Drop down , Fill into spinner
	 * @param mContext
	 * @param caselist
	 * @param dropDownSpinner
	 */
	public static void bindSpinner(Context mContext ,Spinner dropDownSpinner,ArrayList<String> caselist)
	{
		List<Object> caseid = new ArrayList<Object>();
		try
		{
			
			List<Object> casenumberlist = new ArrayList<Object>();
			casenumberlist.add(0, "--Select--");			

          for (int i = 0;  i < caseid.size(); i++) {
			casenumberlist.add(caseid.get(i));
			}
        }
        catch(Exception e)
        {
        	e.getMessage();
        	
        }
	}

	/**
     * fillDataIntoSpinner
     * @param caseid
     * @param spinner
     */
    public static void fillDataIntoSpinner(Context mContext, List<Object> caseid, Spinner spinner) {
        try {
        	
            // Raw adapter: each item shows its toString in simple_spinner_item, with
            // R.layout.custom for the drop-down rows; a failure before setAdapter leaves the
            // spinner's adapter unchanged.
            ArrayAdapter adptr = new ArrayAdapter(mContext,
                    android.R.layout.simple_spinner_item, caseid);            
            adptr.setDropDownViewResource(R.layout.custom);
            spinner.setAdapter(adptr);
            
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    
    private static String getFormattedDate(long dateTaken) {
		return  DateFormat.format("dd/MM/yyyy", dateTaken) + "";
	}
	
	/**
	 * Check GPS
	 * @param mContext
	 */
	public static boolean isGpsOn(Context mContext)
	{

		
		// Checks only the GPS provider; network-based location being on does not count.
		LocationManager mlocManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        return mlocManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
	
	}
	
	public static byte[] compresPhotoBitmap(Bitmap imageToCompress)
	{
		byte[] byteArray = null;
		try
		{
		
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Quality 100 JPEG; returns null if compressing throws, e.g. for a null bitmap.
			imageToCompress.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byteArray = stream.toByteArray();
			
		} 
		catch(Exception e)
		{
			e.getMessage();	
		}
		return byteArray;
	}
	
	/**
	 * Draws src onto a new bitmap of the same size and config, then writes five text lines at x 10
	 * with baselines 20 px apart, from 20 to 100, whatever fontsize is. str needs at least three
	 * entries: latitude, longitude and address, in that order. setAlpha after setColor replaces
	 * the colour's own alpha.
	 */
	public static Bitmap editImage(Bitmap src,String[] str,int color,int alpha,int fontsize,boolean underline)
	{



		Bitmap dest  = Bitmap.createBitmap(src.getWidth(), src.getHeight(),src.getConfig());
		Canvas c = new Canvas(dest);
		c.drawBitmap(src, 0, 0, null);
		Paint p = new Paint();
		p.setColor(color);
		p.setAlpha(alpha);
		p.setTextSize(fontsize);
		p.setAntiAlias(true);
		p.setUnderlineText(underline); 

		String lat=str[0];
		String lon=str[1];
		String add=str[2];


		String dateTime = getDateTime();

		String add1 = "";
		String add2 = "";
		
		if(add != null && !add.isEmpty())
		{
			// The address is split on commas; the first three pieces form the first line and the
			// rest the second, joined without the commas, so "A, B, C, D" gives "A B C" and " D".
			// A null or empty address leaves both lines empty.
			String adds[] = add.split(",");

			for (int i = 0; i < adds.length; i++) {

				if(i<3)
				{
					add1+=adds[i];
				}
				else
				{
					add2+=adds[i];
				}
			}
		}
		c.drawText("Date/Time :"+dateTime, 10, 20, p);
		c.drawText("Latitude :"+lat, 10, 40, p);
		c.drawText("Longitude :"+lon, 10, 60, p);
		c.drawText("Address :"+add1, 10, 80, p);
		c.drawText("         :"+add2, 10, 100, p);

		return dest;
	}
	public static String getDateTime(){
		// 12-hour clock with an AM/PM marker, so 14:30 prints its time part as "02.30 PM".
		final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy hh.mm aa");
		return sdf.format(new Date());
	}
	
	public static Bitmap adjustOpacityNew(Bitmap bitmap, int opacity)
	{
		// Works on a mutable ARGB_8888 copy, leaving bitmap untouched. DST_IN scales each pixel by
		// the painted alpha: opacity is masked to its low byte and shifted into the alpha channel,
		// so 128 gives 0x80000000 and halves every alpha, while 300 acts as 44.
		Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(mutableBitmap);
		int colour = (opacity & 0xFF) << 24;
		canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
		return mutableBitmap;
	}

	  /** Combines the two given bitmaps into a new single bitmap
	   * @param bitmap1 the first bitmap
	   * @param bitmap2 the second bitmap
	   * @return a combined bitmap consisting of bitmap1 and bitmap2
	   */
	    public static Bitmap bitmapOverlayToCenter(Bitmap bitmap1, Bitmap bitmap2) {
	        int width = bitmap1.getWidth();
	        int height = bitmap1.getHeight();
	        int width2 = bitmap2.getWidth();
	        int height2 = bitmap2.getHeight();

	        float left = 0;
	        // bitmap2 is drawn at the left edge with its top 150 px above bitmap1's bottom; the
	        // result has bitmap1's size, so any part of bitmap2 beyond it is clipped.
	        float top = height-150;

	        Bitmap bmOverlay = Bitmap.createBitmap(width, height, bitmap1.getConfig());
	        Canvas canvas = new Canvas(bmOverlay);
	        canvas.drawBitmap(bitmap1, new Matrix(), null);
	        canvas.drawBitmap(bitmap2, left, top, null);

	        return bmOverlay;

	    }

		/**
		 * Writes fileName plus ".jpg" into the app's internal files directory as quality 100 JPEG,
		 * replacing any file of that name. The File is returned even when writing failed, with
		 * only a log entry to show it.
		 */
		public static File convertBitMapToFile(Activity activity,Bitmap bi,String fileName)
	   		{
				File root = activity.getFilesDir();

				File imageFile = new File(root, fileName+".jpg");

				try (OutputStream os = new FileOutputStream(imageFile)) {

					bi.compress(Bitmap.CompressFormat.JPEG, 100, os);
					os.flush();
					os.close();
				} catch (Exception e) {
					Log.e("Utiliy", "Error writing bitmap", e);
				}

				return imageFile;
	}
}
