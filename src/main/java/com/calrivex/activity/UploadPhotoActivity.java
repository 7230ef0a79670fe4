/*
 * Lets a user attach photos to the current case, taken with the camera or picked from the gallery,
 * and later uploads them with a residence or office record over SOAP. A photo-button click records
 * the view id and starts the camera or picker, depending on the radio choice. onActivityResult
 * scales the returned image, shows a thumbnail on that button and passes a JPEG to
 * addPhotoObjectIntoList, which stores it. The submit button checks the network and calls
 * getCurrentAddress, which reads a GPS fix and geocodes it; GeocoderHandler then calls
 * uploadBinary, which builds the image parameters and runs UploadBinaryTask. On success that task
 * deletes the uploaded local data and finishes the activity with RESULT_OK. The handler, task and
 * click code share state through fields: the photo and intent lists, viewId, the progress dialog,
 * currentAddress and the image parameter map.
 */
package com.calrivex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.calrivex.R;
import com.calrivex.beans.Office;
import com.calrivex.beans.Photo;
import com.calrivex.beans.Residence;
import com.calrivex.beans.Telecom;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.EnumTypes;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.SoapUtils;
import com.calrivex.enumeration.Utils;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kobjects.base64.Base64;

public class UploadPhotoActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final int CAMERA_REQUEST = 1888;
    /**
     * Subfolder of the public Pictures directory that getOutputMediaFile creates and writes into.
     */
    private static final String IMAGE_DIRECTORY_NAME = "TestLogin";
    /**
     * The only type value getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Starts with the photos already stored for the current code (loaded in onCreate), and each
     * capture or pick appends to it. Its size sets the next photo id, and every entry is saved
     * again on each addition.
     */
    private List<Photo> listphoto = new ArrayList<Photo>();
    /**
     * Set by the Cancel button of the dialog built in showDialog; when true,
     * UploadBinaryTask.onPostExecute takes the failure branch even if the upload succeeded.
     */
    private boolean cancelled = false;

    Context context = null;

    private String code;

    /**
     * Read from the Action_Type extra. Compared without regard to case against the RESIDENCE value
     * to choose between the residence and office upload and delete paths.
     */
    private String dbactiontype = "";

    /**
     * Id of the last clicked view, stored before the camera or picker starts, so onActivityResult
     * can put the thumbnail on the button that asked for it.
     */
    private int viewId;

    /**
     * uploadBinary dismisses this dialog if it is showing before it starts the upload.
     */
    private Dialog mDialog;
    /**
     * Result intents from the camera or picker, appended right after each photo is added.
     * deleteUploadedData removes their content URIs after a successful upload.
     */
    private List<Intent> listOfIntent = new ArrayList<>();

    /**
     * Set by GeocoderHandler from a valid geocoded address and sent as LOCATION_ADDRESS with the
     * residence record.
     */
    String currentAddress = "";
    /**
     * Progress dialog shared by getCurrentAddress, IsToValidUpload, showDialog and the settings
     * result. Paths check it for null because dismissDialog resets it to null.
     */
    private ProgressDialog mProgressDialog;

    /**
     * SOAP parameters for the image upload. uploadBinary rebuilds the map just before the task
     * starts, and the task reads it on its background thread.
     */
    Map<String, Object> propsimage = new HashMap<String, Object>();

    /**
     * Request code for the gallery pick; onActivityResult matches on it.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the camera capture.
     */
    protected static final int COMMENT_IMAGE_CAMERA = 0;
    private GoogleApiClient googleApiClient;
    /**
     * Request code for the location-settings resolution dialog started in settingsrequest.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x2;
    /**
     * Gives getCurrentAddress the GPS location it turns into an address.
     */
    AppLocationService appLocationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_photo);
        this.context = UploadPhotoActivity.this;
        // Pre-selects the new-photo option, so a photo button opens the camera unless the user
        // switches to an existing image.
        RadioGroup rg = (RadioGroup) findViewById(R.id.pic_photo);
        rg.check(R.id.rdbtn_new);

        // getExtras() returns null when the launching intent has no extras, which would throw
        // here, so callers must supply Action_Type.
        dbactiontype = getIntent().getExtras().getString("Action_Type");


        // Loads photos saved earlier for this code, so new photo ids continue from them. With two
        // stored photos, the next id is "3".
        listphoto = Photo.getPhotoByCode(GetApplication.getCode());
        // Client with Location Services and App Indexing. onStart connects it, onStop disconnects
        // it, and settingsrequest uses it to check location settings.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).addApi(AppIndex.API).build();

        appLocationService = new AppLocationService(
                UploadPhotoActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Ignores results other than OK, except for the settings request, which must also handle
        // RESULT_CANCELED. A cancelled camera returns RESULT_CANCELED with code 0 and does
        // nothing, while a cancelled settings dialog reaches its case below.
        if (Activity.RESULT_OK != resultCode && requestCode != REQUEST_CHECK_SETTINGS) {
            // user cancelled or the request failed

        } else {

            switch (requestCode) {
                case RESULT_LOAD_IMAGE: {

                    try {
                        // Checked again because a result with no data cannot be resolved to a
                        // path.
                        if (requestCode == RESULT_LOAD_IMAGE
                                && resultCode == Activity.RESULT_OK
                                && data != null) {
                            Uri selectedImage = data.getData();

                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            // Reads the MediaStore DATA column to turn the picked content URI into
                            // a file path. A null cursor or empty result throws, and the catch
                            // below drops the pick silently.
                            Cursor cursor = getContentResolver().query(selectedImage,
                                    filePathColumn, null, null, null);
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);
                            cursor.close();

                            // String picturePath contains the path of selected Image

                            final Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                            ImageButton ibtn = (ImageButton) findViewById(viewId);

                            // decodeFile returns null when the path cannot be decoded; in that
                            // case nothing is shown or stored.
                            if (bitmap != null) {

                                // Both sizes are fixed, so the aspect ratio is not kept: a
                                // 4000x3000 image becomes 500x500 for upload and 100x100 for the
                                // thumbnail.
                                Bitmap largeBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);

                                Bitmap bitmapthumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);

                                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                                // Quality 100 JPEG bytes are what the Photo stores and what is
                                // later Base64-encoded for upload.
                                largeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                                byte[] largeByteArray = blob.toByteArray();

                                ibtn.setImageBitmap(bitmapthumb);
                                // The photo is added before its intent, so the two lists line up
                                // by position for deleteUploadedData.
                                addPhotoObjectIntoList(largeByteArray);
                                listOfIntent.add(data);

                            }


                        }
                    } catch (Exception e) {
                    }
                }
                break;

                case COMMENT_IMAGE_CAMERA: {
                    try {
                        // Without EXTRA_OUTPUT, the camera returns only a small bitmap in the
                        // "data" extra. That bitmap is what gets scaled up to 500x500 here.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                        Bitmap largeBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);


                        Bitmap bitmapthumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        ImageButton ibtn = (ImageButton) findViewById(viewId);
                        ibtn.setImageBitmap(bitmapthumb);

                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                        largeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                        byte[] largeByteArray = blob.toByteArray();

                        addPhotoObjectIntoList(largeByteArray);
                        listOfIntent.add(data);

                        blob.close();

                    } catch (Exception e) {
                    }
                }
                break;
                // Both outcomes close the progress dialog, and a cancel runs settingsrequest again
                // so the user is asked again.
                case REQUEST_CHECK_SETTINGS: {
                    switch (resultCode) {
                        case Activity.RESULT_OK: {
                            // All required changes were successfully made
                            try {
                                if (requestCode == REQUEST_CHECK_SETTINGS) {
                                    if (mProgressDialog != null) {
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                            }

                            break;
                        }
                        case Activity.RESULT_CANCELED: {
                            try {
                                if (requestCode == REQUEST_CHECK_SETTINGS) {
                                    if (mProgressDialog != null) {
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                    }

                                    // Each cancel brings the location prompt back, so submitting
                                    // cannot continue until GPS is turned on.
                                    settingsrequest();

                                }
                            } catch (Exception e) {
                            }

                            break;
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }


    /**
     * Builds a Photo tied to the case, user and code held by GetApplication, with the current
     * coordinates. It then appends the photo and saves the whole list. Failures are swallowed, so
     * the photo is simply not recorded.
     */
    private void addPhotoObjectIntoList(byte[] image) {
        try {

            Photo photo = new Photo();

            photo.setCaseId(GetApplication.getCaseid());
            photo.setUserId(GetApplication.getUserid());
            photo.setCode(GetApplication.getCode());
            photo.setVtypeId("1");
            photo.setPhotoId("1");
            photo.setPhotoImage(image);
            // The id is one past the current list size: with two photos in the list, the new one
            // gets "3".
            photo.setPhotoId(String.valueOf(listphoto.size() + 1));
            EditText edtxt = (EditText) findViewById(R.id.txt_p_comment);
            // An empty comment field is stored as the placeholder text "blank comment".
            if (edtxt.getText().toString().isEmpty()) {
                photo.setComment("blank comment");
            } else {
                photo.setComment(edtxt.getText().toString());
            }


            photo.setLattitude(GetApplication.getCurrentLatitude(context));
            photo.setLongitude(GetApplication.getCurrentLongitude(context));
            listphoto.add(photo);

            // Saves every photo in the list, not only the new one, so earlier entries are written
            // again on each addition.
            savePhotoDetail();


        } catch (Exception e) {
        }

    }

    @Override
    protected void onStart() {

        // The client must be connected before settingsrequest can check location settings while
        // the activity is visible.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }


    /**
     * Shared click handler for the submit button and the photo buttons. Any view that is not the
     * submit button is treated as a photo button.
     */
    public void onClick(View view) {

        // Recorded first so that the later onActivityResult can find the button that started the
        // capture.
        viewId = view.getId();

        if (viewId == R.id.button_submit) {

            // Without a network, nothing is located or uploaded; the user sees only a toast.
            if (Utils.isNetworkAvailable(context)) {
                getCurrentAddress();
            } else {

                Toast.makeText(UploadPhotoActivity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();

            }
        } else {


            // onCreate checks the new option, so this alert appears only when the radio group has
            // no selection.
            if (((RadioButton) findViewById(R.id.rdbtn_new)).isChecked()
                    || ((RadioButton) findViewById(R.id.rdbtn_exist))
                    .isChecked()) {
                if (((RadioButton) findViewById(R.id.rdbtn_new)).isChecked()) {

                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, COMMENT_IMAGE_CAMERA);

                }

                if (((RadioButton) findViewById(R.id.rdbtn_exist))
                        .isChecked()) {
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);

                }
            } else {

                showMessage("Alert",
                        "First Select Photo Type New/Already Exists");

                return;
            }

        }

    }

    public Uri getOutputMediaFileUri(int type) {
        // Wraps the file from getOutputMediaFile as a file URI.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Creates the Pictures subfolder when it is missing and returns a fixed file name in it, so
     * every call gives the same path. Returns null if the folder cannot be created or the type is
     * not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }

        File mediaFile;

        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_PropertyInsight" + ".jpg");
        } else {
            return null;
        }


        return mediaFile;
    }

    /**
     * Calls save on each non-null photo and shows a success message for each one. After a third
     * photo is added, three saves and three messages follow. An empty list shows an alert instead.
     */
    private void savePhotoDetail() {
        try {
            if (listphoto.size() > 0) {
                for (int iCount = 0; iCount < listphoto.size(); iCount++) {
                    Photo photo = listphoto.get(iCount);
                    if (photo != null) {
                        photo.save();
                        GetApplication.showMessage(context, "Record save successfully");
                    }
                }

            } else {
                GetApplication.showDialog(UploadPhotoActivity.this, "Alert", "Please take photo first");
            }
        } catch (Exception e) {
        }
    }

    private void showMessage(final String title, final String message) {

        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(
                        UploadPhotoActivity.this);
                dlg.setTitle(title);
                dlg.setPositiveButton("OK", null);
                dlg.setMessage(message);
                dlg.show();
            }
        });

    }

    /**
     * Dismisses and clears the shared progress dialog. runOnUiThread runs the block at once when
     * called on the UI thread, so the field is already null when a caller on that thread goes on.
     */
    private void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
                mProgressDialog = null;

            }
        });
    }

    /**
     * Replaces any current progress dialog with an indeterminate one that cannot be cancelled. Its
     * Cancel button only sets cancelled; it does not stop a task that is running.
     */
    protected void showDialog(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                mProgressDialog = new ProgressDialog(UploadPhotoActivity.this);
                mProgressDialog.setTitle(title);
                mProgressDialog.setMessage(message);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                cancelled = true;
                            }
                        });
                mProgressDialog.show();
            }
        });
    }

    /**
     * Created in getCurrentAddress on the UI thread, so messages from LocationAddress are handled
     * there. what == 1 carries the address in the "address" bundle entry; any other code counts as
     * failure.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    // Only a non-blank address can lead to an upload. A null or blank value closes
                    // the dialog and asks the user to try again.
                    if (locationAddress != null && !locationAddress.trim().isEmpty() && locationAddress.trim().length() > 0) {
                        currentAddress = locationAddress;
                        // Text containing "Unable" is treated as a failure message, not as an
                        // address.
                        if (currentAddress != null && !currentAddress.contains("Unable")) {
                            UploadPhotoActivity.this.uploadBinary();
                        } else {
                            if (mProgressDialog != null) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            Toast.makeText(UploadPhotoActivity.this, "Address not found, Please try again", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (mProgressDialog != null) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                        Toast.makeText(UploadPhotoActivity.this, "Address not found, Please try again", Toast.LENGTH_SHORT).show();

                    }

                    break;
                default:
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    Toast.makeText(UploadPhotoActivity.this, "Address not found, Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the photos with the image upload call, then one residence or office record. It returns
     * true on success and null on any exception. The bean fields keep what was uploaded so
     * onPostExecute and deleteUploadedData can use it.
     */
    private class UploadBinaryTask extends AsyncTask<Void, Void, Boolean> {
        Office officeBean = null;
        Residence residenceBean = null;
        Telecom telecomBean = null;


        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "UploadImage";


                // A null response throws on toString; the catch turns that into a null result.
                Object response = SoapUtils.execute("http://upload.example/Service/WSUploadImage.asmx", NAMESPACE, METHOD_NAME, propsimage);
                if (response.toString() != null) {

                    // Any action type other than residence, telecom included, takes the office
                    // path.
                    if (dbactiontype.toUpperCase()
                            .equalsIgnoreCase(EnumTypes.ActionType.RESIDENCE.getValue())) {
                        // The residence and office uploads rethrow SOAP failures. The outer catch
                        // then returns null, so a failed record upload keeps all local data.
                        uploadResidenceObject();
                    } else {
                        uploadOfficeObject();
                    }
                    return true;
                } else {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // Reached on failure. onPostExecute treats null the same as false.
            return null;
        }

        /**
         * Loads the telecom record for the current code and sends it under its own method name.
         * Unlike the residence and office uploads, a SOAP failure here is swallowed.
         */
        private void uploadTelecomObject() {
            telecomBean = Telecom.getTelcomByCode(GetApplication.getCode());
            String method_name = "UploadTELECOM";
            Map<String, Object> propsTelecom = new HashMap<String, Object>();
            if (telecomBean != null) {
                propsTelecom = getTelcomListToUpload(telecomBean);

                try {
                    SoapUtils.execute("http://upload.example/Service/WSUploadImage.asmx", "http://tempuri.org/", method_name, propsTelecom);
                } catch (Exception e) {
                }
            }
        }

        private void uploadResidenceObject() {

            residenceBean = Residence.getResidenceByCode(GetApplication.getCode());
            Map<String, Object> propsResidence = new HashMap<String, Object>();
            String method_name = "UploadColl";
            // With no stored residence for the code, nothing is sent, and the task still reports
            // success.
            if (residenceBean != null) {
                propsResidence = getResidenceListToUpload(residenceBean);

                try {
                    SoapUtils.execute("http://upload.example/Service/WSUploadImage.asmx", "http://tempuri.org/", method_name, propsResidence);
                } catch (Exception e) {
                    e.getMessage();
                    // Rethrown so doInBackground reports the failure instead of deleting local
                    // data.
                    throw new RuntimeException(e);
                }

            }
        }

        private void uploadOfficeObject() {
            officeBean = Office.getOfficeByCode(GetApplication.getCode());
            Map<String, Object> propsoffice = new HashMap<String, Object>();
            String method_name = "UploadOffiCPV";
            // With no stored office record, nothing is sent, and the task still reports success.
            if (officeBean != null) {
                propsoffice = getOfficeListToUpload(officeBean);

                try {
                    SoapUtils.execute("http://upload.example/Service/WSUploadImage.asmx", "http://tempuri.org/", method_name, propsoffice);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Runs immediately on the UI thread, so the shared dialog is already cleared before
            // the checks below.
            dismissDialog();
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            // Success needs a true result and no cancel from the showDialog button; otherwise a
            // busy-network toast appears and all data stays stored.
            if (result != null && result == true && !cancelled) {
                if (dbactiontype.toUpperCase()
                        .equalsIgnoreCase(EnumTypes.ActionType.RESIDENCE.getValue())) {
                    if (residenceBean != null) {
                        residenceBean.getVisitstatus();
                    }
                } else {
                    if (officeBean != null) {
                        officeBean.getVisitstatus();
                    }
                }
                // Deletes the local data before finishing, so a reopened activity does not load
                // the uploaded photos again.
                deleteUploadedData();

                Toast.makeText(UploadPhotoActivity.this, "Your comment has been submitted", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();


            } else {
                Toast.makeText(UploadPhotoActivity.this, "Network is busy please try again later.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * After a successful upload, removes the uploaded local records. A residence record, and
         * the user case below, are deleted only when the case type stored in shared preferences is
         * one of the listed outcomes. An office record is deleted whenever one was loaded. Errors
         * are swallowed, so a partial delete is possible.
         */
        private void deleteUploadedData() {


            try {
                String caseType = null;
                if (dbactiontype.toUpperCase()
                        .equalsIgnoreCase(EnumTypes.ActionType.RESIDENCE.getValue())) {

                    // The case type lives in shared preferences under "data"; the office branch
                    // leaves it null.
                    caseType = Utils.getDataFromsharedPrefences(context, "data");
                    Log.e("Case type at upload", caseType);
                    if (residenceBean != null && caseType != null) {

                        if (caseType.equalsIgnoreCase("Retained")
                                || caseType.equalsIgnoreCase("Churn")
                                || caseType.equalsIgnoreCase("Not Retained")
                                || caseType.equalsIgnoreCase("Permanent NC")
                                || caseType.equalsIgnoreCase("WMPRetained")) {
                            residenceBean.delete();
                        }
                    }
                } else {
                    if (officeBean != null) {
                        officeBean.delete();
                    }
                }


                if (listphoto.size() > 0) {
                    for (int iCount = 0; iCount < listphoto.size(); iCount++) {
                        Photo photo = listphoto.get(iCount);
                        if (photo != null) {
                            // Removes the stored photo row; the matching content URI, if any, is
                            // deleted through the content resolver.
                            photo.delete();

                            if (listOfIntent != null && listOfIntent.size() > 0) {
                                if (listOfIntent.get(iCount).getData() != null) {
                                    context.getContentResolver().delete(listOfIntent.get(iCount).getData(), null, null);
                                }
                                listOfIntent.clear();
                            }

                        }
                    }
                }


                UserCases userCases = UserCases.getCaseByCodeId(GetApplication.getCode());
                // caseType is set only in the residence branch, so after an office upload the user
                // case is never deleted here.
                if (userCases != null && caseType != null) {

                    if (caseType.equalsIgnoreCase("Retained")
                            || caseType.equalsIgnoreCase("Churn")
                            || caseType.equalsIgnoreCase("Not Retained")
                            || caseType.equalsIgnoreCase("Permanent NC")
                            || caseType.equalsIgnoreCase("WMPRetained")) {
                        userCases.delete();
                    }
                }

            } catch (Exception e) {

            }

        }


    }

    /**
     * Called by GeocoderHandler once an address is known. It builds the image parameters from the
     * stored photos, not from listphoto, then starts the upload task. Exceptions are swallowed, so
     * the progress dialog can stay open if this fails.
     */
    private void uploadBinary() {
        try {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            propsimage = getPhotoListToBeUpload();
            new UploadBinaryTask().execute();
        } catch (Exception e) {
        }
    }

    /**
     * Builds numbered keys from the stored photos. For code ABC with two photos, this gives
     * Image1/ImageName1 "ABC_1.jpg" and Image2/ImageName2 "ABC_2.jpg", each image Base64-encoded.
     * A null entry still advances the number.
     */
    private Map<String, Object> getPhotoListToBeUpload() {
        Map<String, Object> propsimage = new HashMap<String, Object>();
        try {
            List<Photo> photos = Photo.getPhotoByCode(GetApplication.getCode());
            Photo bean = null;
            int imageNumber = 1;
            for (int loop = 0; loop < photos.size(); loop++) {
                bean = photos.get(loop);

                if (bean != null) {
                    propsimage.put("Image" + imageNumber, Base64.encode(bean.getPhotoImage()));
                    propsimage.put("ImageName" + imageNumber, bean.getCode() + "_" + imageNumber + ".jpg");

                }
                imageNumber++;
            }


            // Location, comment, case and user come from the last list entry, so one set of
            // metadata is sent for all images.
            if (bean != null) {
                propsimage.put("Latitude", bean.getLattitude());
                propsimage.put("Langtiute", bean.getLongitude());
                propsimage.put("Comments", bean.getComment());
                propsimage.put("CaseId", Integer.parseInt(bean.getCaseId()));
                propsimage.put("UserId", Integer.parseInt(bean.getUserId()));
            } else {
                // With no photos, the metadata comes from an empty Photo. If parsing its ids
                // throws, the catch returns the map filled so far.
                Photo tempBean = new Photo();
                propsimage.put("Latitude", tempBean.getLattitude());
                propsimage.put("Langtiute", tempBean.getLongitude());
                propsimage.put("Comments", "blank comment");
                propsimage.put("CaseId", Integer.parseInt(tempBean.getCaseId()));
                propsimage.put("UserId", Integer.parseInt(tempBean.getUserId()));
            }

        } catch (Exception e) {
        }
        return propsimage;
    }

    /**
     * Maps a Telecom record to SOAP parameters with a fixed telecom id of 1. If a getter throws,
     * the map is returned with only the entries added before it.
     */
    private Map<String, Object> getTelcomListToUpload(Telecom bean) {
        Map<String, Object> properties = new HashMap<String, Object>();
        try {

            properties.put("code", bean.getCode());
            properties.put("telecomid", 1);
            properties.put("personname", bean.getPersonname());
            properties.put("residencetype", bean.getResidencetype());
            properties.put("livingfrom", bean.getLivingfrom());
            properties.put("occupation", bean.getOccupation());
            properties.put("remark", bean.getRemark());
            properties.put("residenceownership", bean.getResidenceownership());

            properties.put("fknownfrom", bean.getFKnownFrom());
            properties.put("fneighbourname", bean.getFNegihbourName());
            properties.put("fstatus", bean.getFStatus());

            properties.put("sknownfrom", bean.getSKnownFrom());
            properties.put("sneighbourname", bean.getSNegihbourName());
            properties.put("sstatus", bean.getSStatus());
            properties.put("occupationfrom", bean.getOpenfrom());
            properties.put("userid", bean.getUserId());

            properties.put("firstwelcomvisit", bean.getFirstWelcomVisit());
            properties.put("firstresponse", bean.getFirstResponse());
            properties.put("secondwelcomvisit", bean.getSecondWelcomVisit());
            properties.put("secondvisitresponse", bean.getSecondResponse());

            properties.put("identityproof", bean.getIdentityproof());
            properties.put("caseid", bean.getCaseId());
            properties.put("identityproofdetail", bean.getIdentityproofdetail());
            // The upload date comes from GetApplication, not from the record.
            properties.put("dateuploaded", GetApplication.getDate_created());
            properties.put("product", bean.getProduct());


        } catch (Exception e) {
        }
        return properties;
    }

    /**
     * Maps a Residence record to SOAP parameters, including the geocoded address. If a getter
     * throws, the map is returned with only the entries added before it.
     */
    private Map<String, Object> getResidenceListToUpload(Residence bean) {
        Map<String, Object> properties = new HashMap<String, Object>();
        try {

            properties.put("code", bean.getCode());
            properties.put("product", bean.getProduct());
            properties.put("latitude", bean.getLattitude());
            properties.put("langitute", bean.getLongitude());
            properties.put("dateuploaded", GetApplication.getDate_created());
            properties.put("currenttime", bean.getCurrentTime());

            properties.put("caseid", bean.getCaseId());
            properties.put("userid", bean.getUserId());
            properties.put("PortType", bean.getPointinType());

            properties.put("PointSale", bean.getPointOfSale());
            properties.put("OfferType", bean.getOfferType());
            properties.put("OfferDetail", bean.getOfferDetails());
            properties.put("OfferRemarks", bean.getOfferRemarks());
            properties.put("documentcollected", bean.getEtPopupTransictionNo());

            properties.put("cvContactPerson", bean.getCvContactPerson());
            properties.put("cvContactRelation", bean.getCvContactRelation());
            properties.put("landmarks", bean.getLandmarks());
            properties.put("alternateNumber", bean.getAlternateNumber());
            properties.put("fbCode", bean.getFbCode());
            properties.put("remarks", bean.getReMarks());
            properties.put("bssCode", bean.getBssCode());
            properties.put("finalclosure", bean.getFinalClosure());
            properties.put("paymantAmount", bean.getPaymentAmount());
            properties.put("rtNo", bean.getRtNo());
            properties.put("FinalOutcome", bean.getOutcome());
            properties.put("waverComittedAmount", bean.getWaiverCommitedAmount());
            properties.put("waverReason", bean.getWaiverReason());
            properties.put("paymentMode", bean.getPaymentMode());
            properties.put("checkNo", bean.getCheckNo());
            properties.put("bankName", bean.getBankName());
            // The address set by GeocoderHandler just before the upload started.
            properties.put("LOCATION_ADDRESS", currentAddress);


        } catch (Exception e) {
        }
        return properties;
    }

    /**
     * Maps an Office record to SOAP parameters. If a getter throws, the map is returned with only
     * the entries added before it.
     */
    private Map<String, Object> getOfficeListToUpload(Office bean) {
        Map<String, Object> properties = new HashMap<String, Object>();
        try {
            properties.put("code", bean.getCode());
            properties.put("personname", bean.getPersonName());
            properties.put("designation", bean.getDesignation());
            properties.put("natureofbusiness", bean.getNatureOfBusiness());
            properties.put("idproofseen", bean.getIdProof());
            properties.put("idnumber", bean.getIdProofNumber());
            properties.put("yearsataddress", bean.getYearsAtaddress());

            properties.put("yearslivedother", bean.getYearsunitataddress());
            properties.put("visitstatus", bean.getVisitstatus());
            properties.put("fneighbourname", bean.getFNegihbourName());
            properties.put("fremark", bean.getFremark());
            properties.put("sneighbourname", bean.getSNegihbourName());
            properties.put("sremark", bean.getSremark());


            properties.put("typeofcompany", bean.getTypeOfCompany());
            properties.put("nameboardsign", bean.getNameBoardSign());
            properties.put("easeoflocating", bean.getEaseOfLocating());
            properties.put("carpetarea", bean.getCarpetArea());

            properties.put("carpetareaunit", bean.getAreaUnit());
            properties.put("detailreamark", bean.getDetailRemark());
            properties.put("caseid", bean.getCaseId());

            properties.put("userid", bean.getUserId());
            properties.put("dateuploaded", GetApplication.getDate_created());
            properties.put("product", bean.getProduct());

        } catch (Exception e) {
        }
        return properties;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Only the in-memory lists are cleared. Photos already saved stay stored and are loaded
        // again by the next onCreate.
        listOfIntent.clear();
        listphoto.clear();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Same clean-up as on back press. Saved photo rows are not touched.
        listOfIntent.clear();
        listphoto.clear();
    }


    private void bindPhotoOnImageButton() {
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Asks for high-accuracy location (30 s interval, 5 s fastest) and shows the system prompt
     * even when location is off. When resolution is required, the user's choice comes back to
     * onActivityResult with REQUEST_CHECK_SETTINGS. Other status codes are ignored.
     */
    public void settingsrequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // ask the user to enable location even if it is currently off
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // If the prompt cannot be started, the exception is swallowed and
                            // nothing happens.
                            status.startResolutionForResult(UploadPhotoActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;
                }
            }

        });
    }


    /**
     * Asks the service for a flag before locating. A true answer continues to getCurrentAddress;
     * false or an error shows a back-office toast. The progress dialog is shown before the call
     * and dismissed in both branches.
     */
    private class IsToValidUpload extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressDialog.show(context, "", "Please wait...");
            mProgressDialog.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME = "Flag";
            Map<String, Object> propsFlag = new HashMap<>();
            try {
                Object response = SoapUtils.execute("http://upload.example/Service/WSUploadImage.asmx", NAMESPACE, METHOD_NAME, propsFlag);
                // Only the text "true", in any case, allows continuing; any other reply returns
                // false, and an exception returns null.
                if (response != null && response.toString() != null
                        && response.toString().equalsIgnoreCase("true")) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        protected void onPostExecute(Boolean result) {

            if (result != null && result == true) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                getCurrentAddress();

            } else {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(UploadPhotoActivity.this, "Contact to back office team", Toast.LENGTH_SHORT).show();
            }

            super.onPostExecute(result);
        }


    }

    /**
     * Uses the last GPS fix. If there is no fix, or the GPS provider is off, it runs
     * settingsrequest and returns false. Otherwise it shows a progress dialog, starts geocoding
     * that GeocoderHandler completes, and returns true.
     */
    private boolean getCurrentAddress() {
        boolean isLive = false;
        Location currentLatLng = appLocationService.getLocation(
                LocationManager.GPS_PROVIDER);

        if (currentLatLng != null) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // A stored fix can exist while GPS is switched off, so the provider is checked
            // separately before geocoding.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                settingsrequest();
                return false;

            } else {
                isLive = true;
                // This dialog is dismissed by GeocoderHandler on failure or by the upload task
                // when it finishes.
                mProgressDialog = ProgressDialog.show(context, "", "Please wait...");
                mProgressDialog.setCancelable(false);

                double latitude = currentLatLng.getLatitude();
                double longitude = currentLatLng.getLongitude();

                LocationAddress.getAddressFromLocation(latitude, longitude, getApplicationContext(), new UploadPhotoActivity.GeocoderHandler());
            }

        } else {
            settingsrequest();
            return false;
        }
        return isLive;
    }

}
