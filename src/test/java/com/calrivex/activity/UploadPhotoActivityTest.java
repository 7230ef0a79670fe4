/*
 * Drives UploadPhotoActivity for a saved office or residence visit. Photos come from a faked
 * camera result and from the Gallery content provider, and each is stored as a Photo row. Submit
 * uploads the images and then the visit, after which both the visit and its photos are deleted.
 * Other tests show that a network loss after the images keeps the visit and its photos, and that
 * an offline device or a missing address stops the submit. setUp registers Gallery under the
 * authority media and writes a real JPEG whose path Gallery returns.
 */
package com.calrivex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.calrivex.HostGeocoder;
import com.calrivex.R;
import com.calrivex.TestSupport;
import com.calrivex.beans.Office;
import com.calrivex.beans.Photo;
import com.calrivex.beans.Residence;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Photos from the camera and the gallery are stored, then uploaded with the visit they belong to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class UploadPhotoActivityTest {
	/**
	 * Uploaded image files are read back from this folder under TestSupport.RECEIVED.
	 */
	private static final File IMAGES = new File(TestSupport.RECEIVED, "images");

	/** The device's gallery: one picture, at /media/external/images/media/7. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set in setUp. Every query returns one row holding this path, whatever uri or selection
		 * is asked for.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has only the DATA column, the one the photo screen reads the file path
			// from.
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[]{path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// delete reports one row, insert returns null and update reports zero rows. No test
			// here relies on them.
			return 1;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws IOException {
		TestSupport.openDatabase();
		Constants.loggedInUserName = "agent1";
		TestSupport.storeCasesOf("101");
		TestSupport.placeDeviceAt(18.52, 73.85, "88 Park Avenue, Chennai 600001");
		TestSupport.setOnline(true);
		Robolectric.setupContentProvider(Gallery.class, "media");
		File picture = File.createTempFile("gallery", ".jpg");
		// An 800 by 600 blue bitmap compressed to JPEG at quality 90, so the picked file holds
		// decodable image data.
		Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Gallery.path = picture.getAbsolutePath();
	}

	private static UploadPhotoActivity openPhotos(Intent intent) {
		return Robolectric.buildActivity(UploadPhotoActivity.class, intent).setup().get();
	}

	/** Fills and saves a positive office visit, then opens its photo screen. */
	private static UploadPhotoActivity openSavedOfficeVisitsPhotos() {
		// The photo screen is opened with the very intent the saved visit started for a result, so
		// its extras reach the photo screen.
		OfficeDetail visit = OfficeDetailTest.open();
		OfficeDetailTest.fillPositiveVisit(visit);
		visit.save(null);
		visit.openCaptureImage(null);
		return openPhotos(shadowOf(visit).getNextStartedActivityForResult().intent);
	}

	/**
	 * The photo button must start ACTION_IMAGE_CAPTURE. The reply is RESULT_OK with a 640 by 480
	 * bitmap under the extra data.
	 */
	private static void takePhoto(UploadPhotoActivity photos, int button) {
		photos.findViewById(button).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
		shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, shot);
	}

	/**
	 * Checking rdbtn_exist switches the button from the camera to ACTION_PICK. The returned uri
	 * for media 7 resolves through Gallery to the temp JPEG.
	 */
	private static void pickPhoto(UploadPhotoActivity photos, int button) {
		((RadioGroup) photos.findViewById(R.id.pic_photo)).check(R.id.rdbtn_exist);
		photos.findViewById(button).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
	}

	private static Properties last(List<Properties> calls) {
		return calls.get(calls.size() - 1);
	}

	@Test
	public void officePhotosFromCameraAndGalleryAreUploadedWithTheVisit() throws IOException {
		UploadPhotoActivity photos = openSavedOfficeVisitsPhotos();

		((EditText) photos.findViewById(R.id.txt_p_comment)).setText("Front door");
		takePhoto(photos, R.id.imgbtn_photo1);
		pickPhoto(photos, R.id.imgbtn_photo2);

		// Photos are stored in the order taken: the first carries the typed comment, and the
		// second the device latitude 18.52.
		List<Photo> stored = Photo.getPhotoByCode("C5003");
		assertEquals(2, stored.size());
		assertEquals("Front door", stored.get(0).getComment());
		assertEquals(18.52, stored.get(1).getLattitude(), 0.0);
		// Old files are deleted so that the byte checks below can only match files written by this
		// submit.
		new File(IMAGES, "C5003_1.jpg").delete();
		new File(IMAGES, "C5003_2.jpg").delete();
		int images = TestSupport.received("UploadImage", "CaseId", "5003").size();
		// Counts taken before the submit isolate the one image call and the one office call this
		// submit adds.
		int offices = TestSupport.received("UploadOffiCPV", "code", "C5003").size();

		photos.findViewById(R.id.button_submit).performClick();
		TestSupport.waitFor("the upload", photos::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
		assertEquals("Your comment has been submitted", ShadowToast.getTextOfLatestToast());
		// Each uploaded file holds exactly the bytes stored for its photo.
		assertArrayEquals(stored.get(0).getPhotoImage(), Files.readAllBytes(new File(IMAGES, "C5003_1.jpg").toPath()));
		assertArrayEquals(stored.get(1).getPhotoImage(), Files.readAllBytes(new File(IMAGES, "C5003_2.jpg").toPath()));
		List<Properties> imageCalls = TestSupport.received("UploadImage", "CaseId", "5003");
		assertEquals(images + 1, imageCalls.size());
		assertEquals("101", last(imageCalls).getProperty("UserId"));
		List<Properties> officeCalls = TestSupport.received("UploadOffiCPV", "code", "C5003");
		assertEquals(offices + 1, officeCalls.size());
		assertEquals("Anil Kumar", last(officeCalls).getProperty("personname"));
		// The carpet area is sent as the text form of a double.
		assertEquals("450.0", last(officeCalls).getProperty("carpetarea"));
		// After success, the office visit and all its photos are deleted.
		assertNull(Office.getOfficeByCode("C5003"));
		assertTrue(Photo.getPhotoByCode("C5003").isEmpty());
	}

	@Test
	public void aVisitThatFailsToGoUpIsKeptWithItsPhotos() {
		UploadPhotoActivity photos = openSavedOfficeVisitsPhotos();
		takePhoto(photos, R.id.imgbtn_photo1);
		// The current selector is kept so that the finally block can restore it for later tests.
		ProxySelector direct = ProxySelector.getDefault();
		AtomicInteger connections = new AtomicInteger();
		ProxySelector.setDefault(new ProxySelector() { // the network drops once the images are up
			@Override
			public List<Proxy> select(URI uri) {
				// The counter is shared by every connection. The first selection passes, and every
				// later one throws, so each connection after the first fails.
				if (connections.incrementAndGet() > 1) {
					throw new IllegalStateException("network lost");
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			photos.findViewById(R.id.button_submit).performClick();
			TestSupport.waitFor("the failed upload", () -> "Network is busy please try again later.".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ProxySelector.setDefault(direct);
		}

		// On failure the screen stays open, and the office and its one photo remain stored.
		assertFalse(photos.isFinishing());
		assertEquals("Anil Kumar", Office.getOfficeByCode("C5003").getPersonName());
		assertEquals(1, Photo.getPhotoByCode("C5003").size());
	}

	@Test
	public void residencePhotosAfterAnOfflineSaveAreUploadedWithTheVisit() {
		// The visit is saved offline, and the network is turned back on only before the photo
		// screen opens, so the submit can upload it.
		TestSupport.setOnline(false);
		ResidenceDetail visit = ResidenceDetailTest.open("C5001");
		ResidenceDetailTest.fillContactableVisit(visit);
		visit.save(null);
		visit.openCaptureImage(null);
		Intent request = shadowOf(visit).getNextStartedActivityForResult().intent;
		TestSupport.setOnline(true);
		UploadPhotoActivity photos = openPhotos(request);
		takePhoto(photos, R.id.imgbtn_photo1);
		int visits = TestSupport.received("UploadColl", "code", "C5001").size();

		photos.findViewById(R.id.button_submit).performClick();
		TestSupport.waitFor("the upload", photos::isFinishing);

		List<Properties> calls = TestSupport.received("UploadColl", "code", "C5001");
		assertEquals(visits + 1, calls.size());
		assertEquals("Met the customer", last(calls).getProperty("remarks"));
		// The address sent is the one set by this file's setUp.
		assertEquals("88 Park Avenue, Chennai 600001", last(calls).getProperty("LOCATION_ADDRESS"));
		assertNull(Residence.getResidenceByCode("C5001"));
		assertNull(UserCases.getCaseByCodeId("C5001"));
		// Handing the photo screen's OK result back to the visit screen makes that screen set
		// RESULT_OK too.
		shadowOf(visit).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals(Activity.RESULT_OK, shadowOf(visit).getResultCode());
	}

	@Test
	public void submitNeedsTheNetworkAndAnAddress() {
		UploadPhotoActivity photos = openSavedOfficeVisitsPhotos();
		takePhoto(photos, R.id.imgbtn_photo1);

		// Offline, the submit fails at once with a toast, so no waiting is needed.
		TestSupport.setOnline(false);
		photos.findViewById(R.id.button_submit).performClick();
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());

		TestSupport.setOnline(true);
		// Clearing HostGeocoder.addressLine leaves the lookup without an address. That answer
		// arrives later, so the test waits for its toast.
		HostGeocoder.addressLine = null;
		photos.findViewById(R.id.button_submit).performClick();
		TestSupport.waitFor("the address", () -> "Address not found, Please try again".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(photos.isFinishing());
		// Neither failed submit removes the stored photo.
		assertEquals(1, Photo.getPhotoByCode("C5003").size());
	}
}
