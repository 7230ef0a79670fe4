package com.calrivex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Helpers the tests share: the app's database, waiting for background work, and the uploads the service stand-in received. */
public final class TestSupport {
	public static final File RECEIVED = new File(System.getProperty("soap.dir", "/tmp/calrivex-soap"), "received");

	private TestSupport() {
	}

	public static Application openDatabase() {
		Application app = RuntimeEnvironment.getApplication();
		ActiveAndroid.initialize(app);
		return app;
	}

	/** Runs the main looper until the condition holds (background tasks post their results there). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The parameters of each call of the method that the service stand-in recorded whose code is the given one. */
	public static List<Properties> received(String method, String codeKey, String code) {
		List<Properties> calls = new ArrayList<Properties>();
		File[] files = RECEIVED.listFiles();
		if (files == null) {
			return calls;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (!file.getName().endsWith("-" + method + ".properties")) {
				continue;
			}
			Properties properties = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			if (code.equals(properties.getProperty(codeKey))) {
				calls.add(properties);
			}
		}
		return calls;
	}
}
