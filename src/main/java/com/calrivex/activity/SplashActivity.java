/*
 * Shows a splash screen that, once the needed runtime permissions are held, initialises the
 * ActiveAndroid database, animates the layout and text, waits 3.5 seconds on a background thread,
 * then opens MainActivity and closes itself. When permissions are missing, onCreate requests them,
 * and onRequestPermissionsResult resumes the same initialise-and-animate path only if every one
 * was granted; otherwise the activity finishes. The splashThread field links startAnimations to
 * onDestroy.
 */
package com.calrivex.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.calrivex.R;
import com.calrivex.utils.Utility;

public class SplashActivity extends AppCompatActivity {

	Context context;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_splash);

		context = this;
		// Only READ_PHONE_STATE decides whether to prompt. When it is already granted, or below
		// API 23 where permissions are granted at install time, the database and animations start
		// at once. The request code passed on is 111.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			requestAppPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE, permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.CAMERA}, 1010, 111, SplashActivity.this);
		} else {
			ActiveAndroid.initialize(this);
			startAnimations();
		}
	}

	public void requestAppPermissions(@NonNull final String[] requestedPermissions, final int stringId, final int requestCode, @NonNull Context mContext) {

		// Only a SplashActivity context is forwarded, with no layout; any other context makes this
		// call do nothing.
		if ( mContext instanceof SplashActivity) {
			requestAppPermissions(requestedPermissions, stringId, requestCode, null, mContext);
		}
	}

	public void requestAppPermissions(@NonNull final String[] requestedPermissions, final int stringId, final int requestCode, final View mLayout, @NonNull Context mContext) {
		int permissionCheck = PackageManager.PERMISSION_GRANTED;
		for (String permission : requestedPermissions) {
			if (permissionCheck != ContextCompat.checkSelfPermission(this, permission)) {
				ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
			}
			// Each check returns 0 when granted and -1 when denied, so the running sum starts at 0
			// and stays there only if all are granted. With two of five denied it ends at -2, and
			// the whole list is requested again.
			permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
		}

		if (PackageManager.PERMISSION_GRANTED != permissionCheck) {
			ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
		}
	}


	private void startAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		anim.reset();
		LinearLayout splashLayout = (LinearLayout) findViewById(R.id.lin_lay);
		splashLayout.clearAnimation();
		splashLayout.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		anim.reset();
		TextView splashText = (TextView) findViewById(R.id.txtv_splash);
		splashText.clearAnimation();
		splashText.startAnimation(anim);

		// Counts 35 sleeps of 100 ms, 3500 ms in total. An interrupt during any sleep skips the
		// launch, and the finally block closes the splash in both cases.
		splashThread = new Thread() {

			@Override
			public void run() {
				try {
					int waited = 0;
					// Splash screen pause time
					while (waited < 3500) {
						sleep(100);
						waited += 100;
					}
					Utility.launchActivity(context, SplashActivity.this,
							MainActivity.class, true);
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					SplashActivity.this.finish();
				}

			}
		};
		splashThread.start();

	}

	Thread splashThread;

	@Override
	protected void onDestroy() {
		// Leaving the splash during its pause stops the wait, so no login screen follows.
		if (splashThread != null) {
			splashThread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		int resultSum = 0;
		for (int result:grantResults
			 ) {
			resultSum = resultSum + result;
		}

		// Summed as in requestAppPermissions, so one denial makes the total negative. An empty
		// array, given when the request is cancelled, also leads to finish. Every request code is
		// handled the same way.
		if (grantResults.length > 0 && resultSum == 0) {
			Log.e("Permission granted", "" + grantResults);
			ActiveAndroid.initialize(this);
			startAnimations();
		} else {
			finish();
		}
		Log.e("Permission denied", "" + grantResults);
	}
}
