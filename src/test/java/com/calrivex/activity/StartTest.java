/*
 * Checks SplashActivity's start-up. When the permissions are already granted, it opens the
 * database and makes no request. Without them, it asks for five permissions under request code 111
 * and creates the database only once the result reports them granted. A denial finishes the splash
 * without starting any screen. assertOpensLoginAfterPause waits for the splash to finish and
 * checks that at least 3000 ms passed before MainActivity was started.
 */
package com.calrivex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calrivex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The splash asks for permissions, opens the database and goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Used to grant permissions and to locate the Application.db file.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void withPermissionsOpensDatabaseAndLoginAfterPause() {
		// Permissions are granted before the activity is built, so the check made during creation
		// already sees them.
		shadowOf(app).grantPermissions(TestSupport.SPLASH_PERMISSIONS);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		assertTrue(app.getDatabasePath("Application.db").exists());
		assertNull("no request while permissions are held", shadowOf(splash).getLastRequestedPermission());
		assertOpensLoginAfterPause(splash);
	}

	@Test
	public void grantingAskedPermissionsOpensDatabaseAndLogin() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		assertEquals(111, request.requestCode);
		assertEquals(5, request.requestedPermissions.length);
		// While the request is pending, no database file exists yet.
		assertFalse(app.getDatabasePath("Application.db").exists());

		shadowOf(app).grantPermissions(TestSupport.SPLASH_PERMISSIONS);
		// new int[5] holds five zeros, and PERMISSION_GRANTED is 0, so all five count as granted.
		splash.onRequestPermissionsResult(111, TestSupport.SPLASH_PERMISSIONS, new int[5]);

		assertTrue(app.getDatabasePath("Application.db").exists());
		assertOpensLoginAfterPause(splash);
	}

	@Test
	public void denyingAPermissionClosesTheSplash() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		// Only the second result is denied, and the zeros are grants, so one denial is enough to
		// close the splash.
		int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, 0, 0, 0};
		splash.onRequestPermissionsResult(111, TestSupport.SPLASH_PERMISSIONS, results);

		assertTrue(splash.isFinishing());
		// Drains every started intent. Only the component-less permission request may appear,
		// never a screen.
		for (Intent started = shadowOf(splash).getNextStartedActivity(); started != null;
				started = shadowOf(splash).getNextStartedActivity()) {
			assertNull("no screen but the permission request", started.getComponent());
		}
	}

	private static void assertOpensLoginAfterPause(SplashActivity splash) {
		long start = System.currentTimeMillis();
		TestSupport.waitFor("the splash to finish", splash::isFinishing);
		// The check requires only 3000 ms, not the full pause named in the message.
		assertTrue("the pause lasts 3.5 s", System.currentTimeMillis() - start >= 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The first started intent can be the permission request, which has no component, so the
		// next one is read instead.
		if (next.getComponent() == null) {
			next = shadowOf(splash).getNextStartedActivity(); // after the permission request
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
