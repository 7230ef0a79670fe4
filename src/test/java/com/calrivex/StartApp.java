/*
 * Runs the launch path end to end and saves a picture of the first real screen. It grants the
 * splash permissions, lets the splash run until it finishes, and follows the intent it starts into
 * the login activity. It then renders that activity's whole window into a PNG.
 */
package com.calrivex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calrivex.activity.MainActivity;
import com.calrivex.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric the way a launcher does: the splash with its permissions granted,
 * its pause, then the login screen, saved as target/login-screen.png. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The grant comes before the splash is built, so the splash starts with every permission
		// already held.
		shadowOf(app).grantPermissions(TestSupport.SPLASH_PERMISSIONS);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// waitFor keeps idling the main looper, so the splash's delayed step can run. It fails
		// after 30 seconds.
		TestSupport.waitFor("the splash pause", splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// visible() attaches the window so the decor view is laid out. Without a size,
		// createBitmap would throw on a zero width or height.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
		View root = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target directory must already
		// exist or FileOutputStream throws.
		File file = new File("target/login-screen.png");
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Login screen saved as " + file.getAbsolutePath());
	}
}
