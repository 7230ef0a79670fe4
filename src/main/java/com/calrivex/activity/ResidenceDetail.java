/*
 * Records the outcome of one field visit for a customer case and sends it to a SOAP upload
 * service. onCreate reads the campaign from the UserCases extra "data" and fills the spinners from
 * it. Selecting a disposition, then a sub-disposition, then a VOC refills and enables the next
 * spinner in turn. A save builds a fresh Residence from the form, stores it with ActiveAndroid,
 * then either uploads it in UploadResidence or, offline, keeps it locally and closes. A successful
 * upload deletes both the stored visit and its case row. The static allocationType is dereferenced
 * without a null check in onCreate and fillDataIntoSpinner, so it must hold a value before this
 * screen starts.
 */
package com.calrivex.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.calrivex.R;
import com.calrivex.beans.Residence;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.EnumTypes;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.SoapUtils;
import com.calrivex.enumeration.Utils;
import com.calrivex.utils.NameSpaceCpvSingleton;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also serves as the listener for its own GoogleApiClient, which onStart connects, onStop
 * disconnects and settingsrequest uses to check the device's location settings.
 */
public class ResidenceDetail extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Cleared by the disposition listener when the default-campaign branch picks a non-contactable
     * answer, so earlier input is not saved with that answer.
     */
    EditText editContactPerson;
    EditText editContactRelation;

    /**
     * The payment and cheque edits are read by setValueToAllFields whether or not their rows are
     * visible; a hidden field that still holds text is saved.
     */
    EditText editRtNo;
    EditText editPaymentAmount;
    EditText editCheckNo;
    EditText editBankName;

    /**
     * Shown or hidden together by the payment mode listener: hidden for CASH and ONLINE, shown for
     * every other choice.
     */
    TableRow rowtxtvCheckNo;
    TableRow rowtxtvBankName;
    TableRow roweditCheckNo;
    TableRow roweditBankName;

    /**
     * Waiver edits; blank values are left unset on the record, and a stored non-blank value is
     * written back by setValueToAllControls.
     */
    EditText editWaverCommitedAmount;
    EditText editWaverReason;
    TextView txtvCaseUserName;
    /**
     * Point of sale and offer remarks are copied to the record only when they hold more than
     * whitespace.
     */
    EditText editTextPointSale,editTextOfferRemarks;

    TableRow rowtxtvPaymentMode;
    TableRow rowtxtvPaymentAmount;
    TableRow rowspinPaymentMode;

    TableRow rowtxtvWaverCommitedAmount;
    TableRow rowtxtvWaverReason;
    TableRow roweditWaverCommittedAmount;
    TableRow roweditWaverReason;

    TableRow rowtxtvRtno;
    TableRow roweditRtno;
    TableRow roweditPaymentAmount;

    TableRow rowtxtvContactPerson;
    TableRow roweditContactPerson;


    TableRow roweditContactRelation;
    TableRow rowtxtvContactRelation;

    /**
     * spin_r_fb_code holds the disposition, the first spinner in the cascade; its listener decides
     * what the sub-disposition, VOC and outcome spinners contain.
     */
    Spinner spin_r_fb_code,spinnerPortInType,spinnerOfferType;
    /**
     * The visit being saved or uploaded. setValueToAllFields and callApiToSaveAutoData replace it
     * with a new object, bindResidenceDetail replaces it with the stored one, and UploadResidence
     * reads and deletes whichever is current.
     */
    Residence residence = null;

    /**
     * Set to this activity in onCreate; used for adapters, messages, network checks and shared
     * preferences.
     */
    Context context = null;
    /**
     * Shared by both date pickers: seeded with today at the end of onCreate and overwritten by
     * whichever picker is confirmed.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Compared case-insensitively with "prepaid". That value hides the offer, port-in, landmark
     * and layout11 sections and switches the VOC and outcome arrays; any other value keeps the
     * VOC-to-outcome listener.
     */
    public static String allocationType;

    /**
     * Dismissed by UploadResidence when it finishes, but only if it is showing at that moment.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The case passed in the launching intent; a null value skips the campaign setup and makes
     * every cascade listener do nothing.
     */
    private UserCases data;
    /**
     * Set by the offline save paths and when a saved visit is reloaded; gates openCaptureImage.
     */
    private boolean isSave = false;
    /**
     * Text targets of the two date listeners; each receives month/day/year text.
     */
    EditText txtCheckDate;
    TextView txtvMultiSelectionOfferDetails;
    EditText txtfollowpDate;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; each id gets its own cached
     * DatePickerDialog.
     */
    static final int DATE_PICKER_ID = 1111;
    static final int DATE_PICKER_CHECK_DATE = 2222;
    /**
     * Set to true for non-contactable answers and false for contactable ones in the
     * default-campaign branch of the disposition listener.
     */
    boolean nonContactable = true;
    /**
     * The layout11 section: shown for contactable answers, hidden for non-contactable ones, and
     * hidden again by every fillDataIntoSpinner call when allocation is prepaid.
     */
    LinearLayout layout;
    /**
     * One adapter field reused by every resource-backed spinner fill; each assignment builds a new
     * adapter, so no two spinners share an instance.
     */
    private ArrayAdapter<CharSequence> adapter;
    Spinner spinPaymentMode, spinSubstatus, spinVoc, spin_final_outcome, spin_tat;
    /**
     * Text of the last SOAP response. onPostExecute treats "true", in any letter case, as success;
     * a call that throws leaves the previous text in place.
     */
    private String serverMsg = "";
    /**
     * Resolved once in onCreate and sent as LOCATION_ADDRESS with every upload; it stays empty
     * when there was no GPS fix or geocoding failed.
     */
    String currentAddress = "";
    private GoogleApiClient googleApiClient;
    private LinearLayout llLandMark;
    /**
     * Hidden for prepaid allocations, both in onCreate and on every fillDataIntoSpinner call.
     */
    private LinearLayout llPortInType;
    // Multi selection offer details
    ArrayList<Integer> mSelectedOfferDetailsIndexes = new ArrayList<Integer>();
    /**
     * Positions in this array are what checkedItemsForOfferDetails and mSelectedOfferDetailsIndexes
     * refer to. Reordering or removing an entry changes which offer a stored index names.
     */
    String[] offerDetailsList = {"Rental Discount",  "Additional Date offer","Netflix","Amazon","H/S Protection","Family Offer","E SIM","Other"};
    /**
     * One flag per entry of offerDetailsList, created lazily by bindOfferDetails. The dialog
     * updates it in place, so ticks survive between openings of the dialog.
     */
    boolean[] checkedItemsForOfferDetails;



    /**
     * Timestamp from GetApplication taken at save time and stored on the record as its current
     * time.
     */
    String currentTime = "";

    /**
     * Returning true consumes the touch, so the field does not take focus or open the keyboard.
     * Each touch event calls showDialog, which reuses the same cached dialog.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            showDialog(DATE_PICKER_ID);
            return true;
        }
    };

    /**
     * Same pattern as touchListener, but opens the cheque date picker.
     */
    private View.OnTouchListener touchListenerCheckDate = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            showDialog(DATE_PICKER_CHECK_DATE);
            return true;
        }
    };

    /**
     * Follow-up date listener. DatePicker months count from 0, so selectedMonth 0 (January) is
     * shown as 1.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // Shown as month/day/year
            txtfollowpDate.setText(new StringBuilder().append(month + 1)
                    .append("/").append(day).append("/").append(year));
        }
    };

    /**
     * Cheque date listener; it writes the same shared year, month and day fields as the follow-up
     * picker.
     */
    private DatePickerDialog.OnDateSetListener pickerListenercheckDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            txtCheckDate.setText(new StringBuilder().append(month + 1)
                    .append("/").append(day).append("/").append(year));
        }
    };

    /**
     * Wires the whole form in one pass: the location client and address lookup, spinner contents
     * chosen by campaign, the prepaid layout, then the cascade listeners, and finally the picker
     * dates and the customer name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.residencedetail);
        // May be null; each campaign-dependent step below checks it first.
        data = (UserCases) getIntent().getSerializableExtra("data");
        context = this;
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(AppIndex.API).build();
        // Must be created before getCurrentAddress, which reads it straight away.
        appLocationService = new AppLocationService(ResidenceDetail.this);
        // Runs while googleApiClient is still unconnected, because connect is called in onStart,
        // after onCreate.
        getCurrentAddress();
        // Runs before any listener is registered, so the getData lookups in the disposition and
        // VOC listeners come after this load.
        DataStatic.getInstance().loadData(ResidenceDetail.this);
        table_outcome = (TableRow) findViewById(R.id.table_outcome);
        table_spinn = (TableRow) findViewById(R.id.table_spinn);
        table_voc = (TableRow) findViewById(R.id.table_voc);
        llLandMark =(LinearLayout)findViewById(R.id.llLandMark);
        llPortInType =(LinearLayout)findViewById(R.id.llPortInType);


        spin_r_fb_code = (Spinner) findViewById(R.id.spin_r_fb_code);
        spinSubstatus = (Spinner) findViewById(R.id.spin_r_bs_code);
        spinVoc = (Spinner) findViewById(R.id.spin_r_final_closure);
        spinPaymentMode = (Spinner) findViewById(R.id.spin_r_payment_mode);
        spin_final_outcome = (Spinner) findViewById(R.id.spin_final_outcome);
        spin_tat = (Spinner) findViewById(R.id.spin_tat);

        editContactPerson = (EditText) findViewById(R.id.txt_r_cv_contact_person);
        editContactRelation = (EditText) findViewById(R.id.txt_r_cv_contact_relation);

        editRtNo = (EditText) findViewById(R.id.txt_r_rt_no);
        editPaymentAmount = (EditText) findViewById(R.id.txt_r_payment_amount);

        editCheckNo = (EditText) findViewById(R.id.txt_r_check_NO);
        editBankName = (EditText) findViewById(R.id.txt_r_bank_name);

        editWaverCommitedAmount = (EditText) findViewById(R.id.txt_r_waiver_commited_amount);
        editWaverReason = (EditText) findViewById(R.id.txt_waver_reason);


        rowtxtvContactPerson = (TableRow) findViewById(R.id.row_txtv_contact_person);
        roweditContactPerson = (TableRow) findViewById(R.id.row_edit_contact_person);

        layout = (LinearLayout) findViewById(R.id.layout11);
        // The three later spinners in the cascade start disabled; the listeners enable them once
        // an earlier choice allows it.
        spinSubstatus.setEnabled(false);
        spinVoc.setEnabled(false);
        spin_final_outcome.setEnabled(false);

        rowtxtvCheckNo = (TableRow) findViewById(R.id.row444);
        rowtxtvBankName = (TableRow) findViewById(R.id.row41);
        roweditCheckNo = (TableRow) findViewById(R.id.row_check);
        roweditBankName = (TableRow) findViewById(R.id.row_bank);

        txtvCaseUserName = (TextView) findViewById(R.id.txtv_case_user_name);
        spinnerPortInType = (Spinner) findViewById(R.id.spin_r_port_in_type);
        spinnerOfferType = (Spinner) findViewById(R.id.spin_r_offer_type);


        // Disposition wise multiple outcome
        if (data != null) {
            Log.e("data of data", data.getCampaign());

            // All seven named campaigns, matched case-insensitively, set the same visibility and
            // fill the disposition spinner from R.array.ul_renewal. Any other campaign only
            // toggles visibility and gives the disposition spinner no adapter here.
            if (data.getCampaign().equalsIgnoreCase("Postpaid Collection UPW")) {

                table_outcome.setVisibility(View.GONE);
                table_spinn.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else if (data.getCampaign().equalsIgnoreCase("Upsell")) {

                table_outcome.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                table_spinn.setVisibility(View.GONE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else if (data.getCampaign().equalsIgnoreCase("Handset Upgrade")) {

                table_outcome.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                table_spinn.setVisibility(View.GONE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else if (data.getCampaign().equalsIgnoreCase("Postpaid Collection UPE")) {

                table_outcome.setVisibility(View.GONE);
                table_spinn.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else if (data.getCampaign().equalsIgnoreCase("Recruit")) {

                table_outcome.setVisibility(View.GONE);
                table_spinn.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else if (data.getCampaign().equalsIgnoreCase("MNP Retention")) {

                table_outcome.setVisibility(View.GONE);
                table_spinn.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else if (data.getCampaign().equalsIgnoreCase("Rozana")) {

                table_outcome.setVisibility(View.GONE);
                table_spinn.setVisibility(View.GONE);
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                spin_r_fb_code.setVisibility(View.VISIBLE);

                adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Apply the adapter to the spinner
                spin_r_fb_code.setAdapter(adapter);
            } else {
                spinVoc.setVisibility(View.VISIBLE);
                table_voc.setVisibility(View.VISIBLE);
                table_outcome.setVisibility(View.GONE);
                table_spinn.setVisibility(View.GONE);
            }
        }

        // Prepaid hides four sections and fills the offer type spinner from
        // R.array.offer_type_new. fillDataIntoSpinner repeats the hiding on every later call.
        if(allocationType.equalsIgnoreCase("prepaid")){
            findViewById(R.id.llOfferDetail).setVisibility(View.GONE);
            findViewById(R.id.layout11).setVisibility(View.GONE);
            llPortInType.setVisibility(View.GONE);
            llLandMark.setVisibility(View.GONE);
            String[] array_offer_type = getResources().getStringArray(R.array.offer_type_new);
            listOfferType = new ArrayList();
            listOfferType.addAll(Arrays.asList(array_offer_type));
            fillDataIntoSpinner(this, listOfferType, spinnerOfferType);
        }


        editTextPointSale = (EditText) findViewById(R.id.txt_r_point_of_sale);
        editTextOfferRemarks = (EditText) findViewById(R.id.txt_r_offer_remarks);
        txtvMultiSelectionOfferDetails = (TextView) findViewById(R.id.txtv_multiselection_offer_details);
        // Multiselect offer details
         txtvMultiSelectionOfferDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindOfferDetails();
            }
        });

        // Disposition cascade. Spinner also reports selections made in code, including the first
        // layout and the setSelection calls in setValueToAllControls, so this runs for restored
        // values too, not only for user taps.
        spin_r_fb_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue = (String) spin_r_fb_code.getItemAtPosition(position);



                // For each named campaign, "Contactable" enables the sub-disposition spinner and
                // loads that campaign's array. "Not Contactable" saves and uploads at once through
                // callApiToSaveAutoData.
                if (data != null) {
                    // Both postpaid collection campaigns use ul_renewal_contactable. Upsell,
                    // Handset Upgrade, Recruit, MNP Retention and Rozana each load an array of
                    // their own.
                    if (data.getCampaign().equalsIgnoreCase("Postpaid Collection UPW")) {
                        // Fill Contactable data
                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal_contactable, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }

                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            // Saves a record carrying only identity, location, time and this
                            // disposition, with no sub-disposition or remarks required.
                            callApiToSaveAutoData(selectedValue);
                        }


                    } else if (data.getCampaign().equalsIgnoreCase("Upsell")) {
                        // Fill Contactable data
                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.upsell_contactable, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }
                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        }

                    } else if (data.getCampaign().equalsIgnoreCase("Handset Upgrade")) {
                        // Fill Contactable data
                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.handsetupgrade, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }
                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        }

                    } else if (data.getCampaign().equalsIgnoreCase("Postpaid Collection UPE")) {
                        // Fill Contactable data
                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.ul_renewal_contactable, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }
                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        }


                    } else if (data.getCampaign().equalsIgnoreCase("Recruit")) {
                        // Fill Contactable data
                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Recruit, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }
                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        }

                    } else if (data.getCampaign().equalsIgnoreCase("MNP Retention")) {


                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.MNP_Retention, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }
                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        }


                    } else if (data.getCampaign().equalsIgnoreCase("Rozana")) {
                        // Fill Contactable data
                        if (selectedValue.equalsIgnoreCase("Contactable")) {
                            spinSubstatus.setEnabled(true);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Rozana, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinSubstatus.setAdapter(adapter);
                        }
                        // Not Contactable is saved and uploaded right away
                        else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        }

                    } else {
                        // Default campaign. "Not Contactable" is taken by this first test, so the
                        // next branch is reached for "Not Agree" and the two Winback answers. The
                        // branch after that is reached for "Contactable", "Agree" and the four
                        // remaining listed answers.
                        if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable")) {
                            callApiToSaveAutoData(selectedValue);
                        } else if (selectedValue.toUpperCase().equalsIgnoreCase("Not Contactable") || selectedValue.toUpperCase().equalsIgnoreCase("Not Agree") ||
                                selectedValue.toUpperCase().equalsIgnoreCase("Winback in 399") || selectedValue.toUpperCase().equalsIgnoreCase("Winback Not possible")) {
                            // Non-contactable path: enables all three later spinners, loads the
                            // non-contactable lists, hides layout11 and blanks the payment,
                            // contact and waiver inputs so they are not saved with this answer.
                            spinSubstatus.setEnabled(true);
                            spinVoc.setEnabled(true);
                            spin_final_outcome.setEnabled(true);
                            stringList = new ArrayList();
                            stringList.clear();
                            String[] array_sub_status_list = getResources().getStringArray(R.array.sub_status_non_contactable);
                            stringList.addAll(Arrays.asList(array_sub_status_list));

                            nonContactable = true;
                            layout.setVisibility(View.GONE);
                            // Position 0 resets the payment mode; its own listener then shows or
                            // hides the cheque rows for whatever item sits at that position.
                            spinPaymentMode.setSelection(0);
                            editContactPerson.setText("");
                            editContactRelation.setText("");
                            editRtNo.setText("");
                            editPaymentAmount.setText("");
                            editCheckNo.setText("");
                            editBankName.setText("");
                            editWaverCommitedAmount.setText("");
                            editWaverReason.setText("");
                            fillDataIntoSpinner(context, stringList, spinSubstatus);
                            stringListVoc = new ArrayList();

                            String[] array_voc_list = getResources().getStringArray(R.array.voc_non_contactable);

                            stringListOutcome = new ArrayList();
                            String[] array_final_outcome_list = getResources().getStringArray(R.array.final_outcome_non_contactable);
                            if (allocationType.equalsIgnoreCase("prepaid")) {
                                array_voc_list = getResources().getStringArray(R.array.voc_non_contactable);
                                array_final_outcome_list = getResources().getStringArray(R.array.final_outcome_non_contactable);

                            }
                            stringListVoc.addAll(Arrays.asList(array_voc_list));
                            stringListOutcome.addAll(Arrays.asList(array_final_outcome_list));
                            fillDataIntoSpinner(context, stringListOutcome, spin_final_outcome);
                            fillDataIntoSpinner(context, stringListVoc, spinVoc);

                        } else if (selectedValue.toUpperCase().equalsIgnoreCase("Contactable") || selectedValue.toUpperCase().equalsIgnoreCase("Agree") ||
                                selectedValue.toUpperCase().equalsIgnoreCase("Winback in 399") || selectedValue.toUpperCase().equalsIgnoreCase("Winback Not possible") ||
                                selectedValue.toUpperCase().equalsIgnoreCase("Distributor not recvd call/NC/CD") || selectedValue.toUpperCase().equalsIgnoreCase("As per cust, his num is in VI") ||
                                selectedValue.toUpperCase().equalsIgnoreCase("Call back") || selectedValue.toUpperCase().equalsIgnoreCase("Incoming suspended")) {
                            // Contactable path: loads sub_status_contactable and shows layout11,
                            // though for prepaid the next fillDataIntoSpinner call hides it again.
                            spinSubstatus.setEnabled(true);
                            spinVoc.setEnabled(true);
                            spin_final_outcome.setEnabled(true);
                            stringList = new ArrayList();

                            stringList.clear();
                            String[] array_sub_status_list = getResources().getStringArray(R.array.sub_status_contactable);

                            stringList.addAll(Arrays.asList(array_sub_status_list));

                            fillDataIntoSpinner(context, stringList, spinSubstatus);

                            nonContactable = false;
                            layout.setVisibility(View.VISIBLE);
                            stringListVoc = new ArrayList();
                            String[] array_voc_list = getResources().getStringArray(R.array.voc_contactable);
                            stringListOutcome = new ArrayList();
                            String[] array_final_outcome_list = getResources().getStringArray(R.array.final_outcome_contactable);
                            // Prepaid takes both VOC and outcome lists from fixed arrays.
                            // Otherwise the outcome list is looked up in DataStatic by the
                            // disposition text.
                            if (allocationType.equalsIgnoreCase("prepaid")) {
                                array_voc_list = getResources().getStringArray(R.array.voc_list_new);
                                array_final_outcome_list = getResources().getStringArray(R.array.final_outcome_new);
                                stringListOutcome.addAll(Arrays.asList(array_final_outcome_list));
                                fillDataIntoSpinner(context, stringListOutcome, spin_final_outcome);
                            } else {
                                if (selectedValue == null || selectedValue.isEmpty() || selectedValue.equalsIgnoreCase("--Select--")) {

                                } else {
                                    String[] outcomes = DataStatic.getInstance().getData(ResidenceDetail.this, selectedValue);

                                    // A disposition with no stored outcomes returns here, before
                                    // the VOC spinner below is refilled, so VOC keeps its previous
                                    // items.
                                    if (outcomes == null) {
                                        return;
                                    }
                                    stringListOutcome = new ArrayList();
                                    stringListOutcome.addAll(Arrays.asList(outcomes));
                                    fillDataIntoSpinner(context, stringListOutcome, spin_final_outcome);

                                }
                            }
                            stringListVoc.addAll(Arrays.asList(array_voc_list));
                            fillDataIntoSpinner(context, stringListVoc, spinVoc);
                        }
                    }
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sub-disposition listener: "--Select--" disables VOC, and any other item enables VOC and
        // reloads it. The two postpaid collection campaigns use their own arrays, and every other
        // campaign, unmatched ones included, uses Other_Voc. This replaces the VOC list that the
        // disposition listener loaded.
        spinSubstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedValue = (String) spinSubstatus.getItemAtPosition(position);


                if (data != null) {
                    if (data.getCampaign().equalsIgnoreCase("Postpaid Collection UPW")) {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {

                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Postpaid_Collection_UPW, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }
                    } else if (data.getCampaign().equalsIgnoreCase("Postpaid Collection UPE")) {

                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Postpaid_Collection_UPE, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    } else if (data.getCampaign().equalsIgnoreCase("Upsell")) {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Other_Voc, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    } else if (data.getCampaign().equalsIgnoreCase("Handset Upgrade")) {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Other_Voc, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    } else if (data.getCampaign().equalsIgnoreCase("Recruit")) {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Other_Voc, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    } else if (data.getCampaign().equalsIgnoreCase("MNP Retention")) {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Other_Voc, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    } else if (data.getCampaign().equalsIgnoreCase("Rozana")) {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Other_Voc, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    } else {
                        if (selectedValue.equalsIgnoreCase("--Select--")) {

                            spinVoc.setEnabled(false);
                        } else {
                            spinVoc.setEnabled(true);
                            spinVoc.setVisibility(View.VISIBLE);
                            table_voc.setVisibility(View.VISIBLE);
                            adapter = ArrayAdapter.createFromResource(context, R.array.Other_Voc, android.R.layout.simple_spinner_item);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Apply the adapter to the spinner
                            spinVoc.setAdapter(adapter);

                        }

                    }

                }

            }

            @Override
            public void onNothingSelected(
                    AdapterView<?> parent) {
            }
        });

        // Registered only for non-prepaid allocations, where the outcome list follows the chosen
        // VOC. For prepaid, the outcome list keeps what the disposition listener loaded.
        if (!allocationType.equalsIgnoreCase("prepaid")) {
            spinVoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String selectedValue = (String) spinVoc.getItemAtPosition(position);

                    // Placeholder or empty VOC entries leave the outcome spinner unchanged.
                    if (selectedValue == null || selectedValue.isEmpty() || selectedValue.equalsIgnoreCase("--Select--")) {
                        return;
                    }

                    // Only the exact disposition "Contactable", in any letter case, reloads
                    // outcomes by VOC; "Agree" and the other contactable-type answers keep the
                    // outcome list chosen earlier.
                    if (!spin_r_fb_code.getSelectedItem().toString().equalsIgnoreCase("Contactable")) {
                        return;
                    }

                    // Outcomes are looked up by VOC text in the same DataStatic source that the
                    // disposition listener queries by disposition text; null means no entry and
                    // changes nothing.
                    String[] outcomes = DataStatic.getInstance().getData(
                            ResidenceDetail.this, selectedValue);

                    if (outcomes == null) {
                        return;
                    }
                    stringListOutcome = new ArrayList();
                    stringListOutcome.addAll(Arrays.asList(outcomes));
                    fillDataIntoSpinner(context, stringListOutcome, spin_final_outcome);
                }

                @Override
                public void onNothingSelected(
                        AdapterView<?> parent) {
                }
            });
        }

        // CASH and ONLINE hide the cheque number and bank rows and their edits; every other item,
        // including the placeholder, shows them. Hiding does not clear their text.
        spinPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedValue = (String) spinPaymentMode.getItemAtPosition(position);
                if (selectedValue != null && !selectedValue.isEmpty() && selectedValue.equalsIgnoreCase("CASH")) {
                    rowtxtvCheckNo.setVisibility(View.GONE);
                    rowtxtvBankName.setVisibility(View.GONE);
                    roweditCheckNo.setVisibility(View.GONE);
                    roweditBankName.setVisibility(View.GONE);

                    editCheckNo.setVisibility(View.GONE);
                    editBankName.setVisibility(View.GONE);
                } else if (selectedValue != null && !selectedValue.isEmpty() && selectedValue.equalsIgnoreCase("ONLINE")) {
                    rowtxtvCheckNo.setVisibility(View.GONE);
                    rowtxtvBankName.setVisibility(View.GONE);
                    roweditCheckNo.setVisibility(View.GONE);
                    roweditBankName.setVisibility(View.GONE);

                    editCheckNo.setVisibility(View.GONE);
                    editBankName.setVisibility(View.GONE);
                } else {

                    roweditCheckNo.setVisibility(View.VISIBLE);
                    roweditBankName.setVisibility(View.VISIBLE);
                    rowtxtvCheckNo.setVisibility(View.VISIBLE);
                    rowtxtvBankName.setVisibility(View.VISIBLE);
                    editCheckNo.setVisibility(View.VISIBLE);
                    editBankName.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(
                    AdapterView<?> parent) {
            }
        });


        // Seeds the shared picker date with today; a picker reads these values only when its
        // dialog is first built.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // The customer name comes from the NameSpaceCpvSingleton instance, not from the data
        // extra.
        txtvCaseUserName.setText("Customer Name: " + NameSpaceCpvSingleton.getInstance().caseUserName);


    }

    /**
     * Quick save for non-contactable dispositions. It builds a new Residence from the case row for
     * GetApplication's current code, sets only the identity, time, location and the given
     * disposition, and saves it without the validation or transaction used by setValueToAllFields.
     */
    private void callApiToSaveAutoData(String re_fb_code) {

        UserCases cases = UserCases.getCaseByCodeId(GetApplication.getCode());
        residence = new Residence();
        residence.setMobile(cases.getMOBILE());
        residence.setAgentName(cases.getUSER_NAME());
        residence.setCampaign(cases.getCampaign());
        residence.setFbCode(re_fb_code);
        residence.setCode(GetApplication.getCode());
        residence.setUserId(GetApplication.getUserid());
        residence.setCaseId(GetApplication.getCaseid());
        residence.setProduct(GetApplication.getProduct());
        currentTime = GetApplication.getCurrentTime();
        residence.setCurrentTime(currentTime);
        residence.setLattitude(GetApplication.getCurrentLatitude(context));
        residence.setLongitude(GetApplication.getCurrentLongitude(context));
        residence.save();
        // Online, UploadResidence sends the record and closes the screen on success. Offline, the
        // record stays in the local database, and the sub-disposition text goes to shared
        // preferences under "data" only when a real item is selected.
        if (Utils.isNetworkAvailable(context)) {
            new UploadResidence().execute();
        } else {
            if (spinSubstatus.getSelectedItem() != null
                    && !spinSubstatus.getSelectedItem().toString().contains("--Select--")) {
                Utils.saveDataTosharedPrefences(context, "data",
                        spinSubstatus.getSelectedItem().toString());
            }
            isSave = true;

            GetApplication.showMessage(context, "Record save successfully");
            finish();

        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on each return to the screen, so a stored visit for the current
        // code refills the form every time.
        super.onResume();
        bindResidenceDetail();
    }

    /**
     * Loads the stored visit for the current code and makes it the current record. It also sets
     * isSave so photos can be attached; any exception is printed and the form is left as it was.
     */
    private void bindResidenceDetail() {
        try {
            Residence residenceByCode = Residence.getResidenceByCode(GetApplication.getCode());
            if (residenceByCode != null) {
                setValueToAllControls(residenceByCode);
                residence = residenceByCode;
                isSave = true;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Exceptions are caught both here and inside
     * setValueToAllFields, so a failed save gives no message.
     */
    public void save(View view) {
        try {

            setValueToAllFields();
        } catch (Exception ex) {

        }

    }

    /**
     * Photos can be attached once a visit for the case is stored: after an offline save, or when
     * the screen reopens on a saved visit. The online path closes the screen once the upload
     * succeeds.
     */
    public void openCaptureImage(View view) {
        if (isSave && residence != null) {
            Intent intent = new Intent(getBaseContext(), UploadPhotoActivity.class);

            // Tells UploadPhotoActivity what kind of record the photos belong to, using
            // EnumTypes.ActionType.RESIDENCE.
            intent.putExtra("Action_Type", EnumTypes.ActionType.RESIDENCE.getValue());


            // Request code 1 is the only one that onActivityResult acts on.
            this.startActivityForResult(intent, 1);
        } else {

            GetApplication.showDialog(context, "Alert", "First Save Customer Details.");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            // Only an OK result from the photo screen passes OK back to the caller and closes; a
            // cancelled photo screen leaves this form open.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }






    /**
     * Builds a new Residence from the form on every call instead of editing the one loaded by
     * bindResidenceDetail. Disposition, sub-disposition and remarks are required; a missing one
     * shows a toast and returns before anything is stored. Optional text fields are set only when
     * non-blank. For example, a chosen disposition with sub-disposition "--Select--" stops at the
     * second check with "Please Select Sub Disposition".
     */
    public void setValueToAllFields() {
        try {
            UserCases cases = UserCases.getCaseByCodeId(GetApplication.getCode());
            residence = new Residence();
            residence.setMobile(cases.getMOBILE());
            residence.setAgentName(cases.getUSER_NAME());
            residence.setCampaign(cases.getCampaign());
            residence.setCode(GetApplication.getCode());
            residence.setUserId(GetApplication.getUserid());
            residence.setCaseId(GetApplication.getCaseid());
            residence.setProduct(GetApplication.getProduct());
            currentTime = GetApplication.getCurrentTime();
            residence.setCurrentTime(currentTime);
            residence.setLattitude(GetApplication.getCurrentLatitude(context));
            residence.setLongitude(GetApplication.getCurrentLongitude(context));
            Spinner spin_fb_code = (Spinner) findViewById(R.id.spin_r_fb_code);
            // Uses contains rather than equals, so any item whose text includes "--Select--"
            // counts as no choice.
            if (spin_fb_code.getSelectedItem() != null
                    && !spin_fb_code.getSelectedItem().toString().contains("--Select--")) {
                residence.setFbCode(spin_fb_code.getSelectedItem()
                        .toString());
            } else {
                Toast.makeText(this, "Please Select Disposition", Toast.LENGTH_LONG)
                        .show();
                return;
            }

            Spinner spin_bs_code = (Spinner) findViewById(R.id.spin_r_bs_code);
            if (spin_bs_code.getSelectedItem() != null
                    && !spin_bs_code.getSelectedItem().toString()
                    .contains("--Select--")) {
                residence.setBssCode(spin_bs_code.getSelectedItem()
                        .toString());
            } else {
                Toast.makeText(this, "Please Select Sub Disposition", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // VOC and outcome are optional: a placeholder simply leaves them unset on the record.
            Spinner spin_final_closure = (Spinner) findViewById(R.id.spin_r_final_closure);
            if (spin_final_closure.getSelectedItem() != null
                    && !spin_final_closure.getSelectedItem().toString()
                    .contains("--Select--")) {
                residence.setFinalClosure(spin_final_closure
                        .getSelectedItem().toString());
            }

            Spinner spin_r_final_outcome = (Spinner) findViewById(R.id.spin_final_outcome);
            if (spin_r_final_outcome.getSelectedItem() != null
                    && !spin_r_final_outcome.getSelectedItem().toString()
                    .contains("--Select--")) {
                residence.setOutcome(spin_r_final_outcome
                        .getSelectedItem().toString());
            }


            EditText edit_txt_r_cv_contact_person = (EditText) findViewById(R.id.txt_r_cv_contact_person);
            String contactPerson = edit_txt_r_cv_contact_person.getText()
                    .toString();
            if (contactPerson != null && !contactPerson.trim().isEmpty()) {
                residence.setCvContactPerson(contactPerson);
            }

            // The contact relation comes from the spin_tat spinner, not from editContactRelation.
            Spinner spin_r_cv_contact_relation = (Spinner) findViewById(R.id.spin_tat);
            if (spin_r_cv_contact_relation.getSelectedItem() != null
                    && !spin_r_cv_contact_relation.getSelectedItem()
                    .toString().contains("--Select--")) {
                residence.setCvContactRelation(spin_r_cv_contact_relation.getSelectedItem().toString());
            }

               EditText edit_text_landmarks = (EditText) findViewById(R.id.txt_r_landmarks);
                String landmarks = edit_text_landmarks.getText()
                .toString();
            if (landmarks != null && !landmarks.trim().isEmpty()) {
                residence.setLandmarks(landmarks);
            }



            // Read even when its section is hidden for prepaid, so whatever item that spinner
            // shows is still saved.
            if (spinnerPortInType.getSelectedItem() != null && !spinnerPortInType.getSelectedItem().toString().contains("--Select--")) {
                residence.setPointinType(spinnerPortInType.getSelectedItem().toString());
            }

            String editTextPointSale = this.editTextPointSale.getText().toString();
            if (editTextPointSale != null && !editTextPointSale.trim().isEmpty()) {
                residence.setPointOfSale(editTextPointSale);
            }
            if (spinnerOfferType.getSelectedItem() != null && !spinnerOfferType.getSelectedItem().toString().contains("--Select--")) {
                residence.setOfferType(spinnerOfferType.getSelectedItem().toString());
            }
            // Always set, even to an empty string, unlike the optional fields around it; the value
            // is the comma-separated list from the offer dialog.
            residence.setOfferDetails(txtvMultiSelectionOfferDetails.getText().toString());
            String editTextOfferRemarks = this.editTextOfferRemarks.getText().toString();
            if (editTextOfferRemarks != null && !editTextOfferRemarks.trim().isEmpty()) {
                residence.setOfferRemarks(editTextOfferRemarks);
            }
               EditText edit_r_alternate_number = (EditText) findViewById(R.id.txt_r_alternate_number);
                String alternateNumber = edit_r_alternate_number.getText()
                .toString();
            // A blank alternate number is stored as an empty string rather than left unset.
            if (alternateNumber != null && !alternateNumber.trim().isEmpty()) {
                residence.setAlternateNumber(alternateNumber);
            }else {
                residence.setAlternateNumber("");
            }
               EditText edit_txt_r_remark = (EditText) findViewById(R.id.txt_r_remark);
                String remark = edit_txt_r_remark.getText().toString();
            if (remark != null && !remark.trim().isEmpty()) {
                residence.setReMarks(remark);
            } else {
                Toast.makeText(this, "Please Fill Remarks", Toast.LENGTH_LONG)
                        .show();
                return;
            }
               EditText edit_txt_r_payment_amount = (EditText) findViewById(R.id.txt_r_payment_amount);
                String paymentAmount = edit_txt_r_payment_amount
                .getText().toString();
            // Amounts are stored as entered text; nothing here checks that they are numeric.
            if (paymentAmount != null && !paymentAmount.trim().isEmpty()) {
                residence.setPaymentAmount(paymentAmount);
            }
               EditText edit_txt_r_rt_no = (EditText) findViewById(R.id.txt_r_rt_no);
                String rtNo = edit_txt_r_rt_no.getText().toString();
            if (rtNo != null && !rtNo.trim().isEmpty()) {
                residence.setRtNo(rtNo);
            }
               // Stored on the record and sent to the server under the key "documentcollected".
               EditText txt_r_etopup_transaction_no = (EditText) findViewById(R.id.txt_r_etopup_transaction_no);
                String etopupTransactionNo = txt_r_etopup_transaction_no.getText()
                .toString();
            if (etopupTransactionNo != null && !etopupTransactionNo.trim().isEmpty()) {
                residence.setEtPopupTransictionNo(etopupTransactionNo);
            }


               EditText edit_txt_r_waiver_commited_amount = (EditText) findViewById(R.id.txt_r_waiver_commited_amount);
                String waiverCommitedAmount = edit_txt_r_waiver_commited_amount
                .getText().toString();
            if (waiverCommitedAmount != null
                    && !waiverCommitedAmount.trim().isEmpty()) {
                residence.setWaiverCommitedAmount(waiverCommitedAmount);
            }
               EditText edit_txt_r_waver_reason = (EditText) findViewById(R.id.txt_waver_reason);
                String waiverReason = edit_txt_r_waver_reason.getText()
                .toString();
            if (waiverReason != null && !waiverReason.trim().isEmpty()) {
                residence.setWaiverReason(waiverReason);
            }

            Spinner spin_r_payment_mode = (Spinner) findViewById(R.id.spin_r_payment_mode);
            if (spin_r_payment_mode.getSelectedItem() != null
                    && !spin_r_payment_mode.getSelectedItem().toString()
                    .contains("--Select--")) {
                residence.setPaymentMode(spin_r_payment_mode
                        .getSelectedItem().toString());
            }
               EditText edit_txt_r_check_NO = (EditText) findViewById(R.id.txt_r_check_NO);
                String checkNo = edit_txt_r_check_NO.getText().toString();
            if (checkNo != null && !checkNo.trim().isEmpty()) {
                residence.setCheckNo(checkNo);
            }
               EditText edit_txt_r_bank_name = (EditText) findViewById(R.id.txt_r_bank_name);
                String bankName = edit_txt_r_bank_name.getText().toString();
            if (bankName != null && !bankName.trim().isEmpty()) {
                residence.setBankName(bankName);
            }

            if (residence != null) {
                // An empty message lets the save proceed; any other message is shown in an alert
                // dialog and nothing is stored.
                String validationMessage = validateResidenceValues(residence);
                if (validationMessage.isEmpty()) {
                    // setTransactionSuccessful before endTransaction makes the end commit the save
                    // instead of rolling it back.
                    ActiveAndroid.beginTransaction();
                    residence.save();
                    ActiveAndroid.setTransactionSuccessful();
                    ActiveAndroid.endTransaction();
                    // Online, the screen stays open until UploadResidence finishes. Offline, it
                    // mirrors the quick save: it stores the sub-disposition in preferences, sets
                    // isSave, shows a message and closes.
                    if (Utils.isNetworkAvailable(context)) {
                        new UploadResidence().execute();
                    } else {
                        if (spinSubstatus.getSelectedItem() != null
                                && !spinSubstatus.getSelectedItem().toString().contains("--Select--")) {
                            Utils.saveDataTosharedPrefences(context, "data",
                                    spinSubstatus.getSelectedItem().toString());
                        }
                        isSave = true;

                        GetApplication.showMessage(context, "Record save successfully");
                        finish();

                    }
                } else {
                    GetApplication.showDialog(context, "Alert", validationMessage);
                }
            }


        } catch (final Exception ex) {

        }
    }


    /**
     * Writes a stored visit back into the form, setting an empty value to "" for edits and
     * position 0 for spinners. Each spinner position comes from
     * GetApplication.getSpinnerSelectedPosition and the adapter that spinner holds at that moment.
     * The cascade listeners run afterwards and can replace those adapters.
     */
    public void setValueToAllControls(Residence residence) {
        try {


            if (residence != null) {
                if (residence.getCvContactPerson() != null
                        && !residence.getCvContactPerson().isEmpty()) {
                    EditText edit_r_cv_contact_person = (EditText) findViewById(R.id.txt_r_cv_contact_person);
                    edit_r_cv_contact_person.setText(residence.getCvContactPerson());
                } else {
                    EditText edit_r_cv_contact_person = (EditText) findViewById(R.id.txt_r_cv_contact_person);
                    edit_r_cv_contact_person.setText("");
                }

                Spinner spin_r_final_outcome = (Spinner) findViewById(R.id.spin_final_outcome);
                if (residence.getOutcome() != null
                        && !residence.getOutcome().isEmpty()) {
                    spin_r_final_outcome
                            .setSelection(GetApplication
                                    .getSpinnerSelectedPosition(
                                            spin_r_final_outcome, residence.getOutcome()));
                } else {
                    spin_r_final_outcome.setSelection(0);
                }

                // The contact relation is restored into the spin_tat spinner, the same control
                // that setValueToAllFields reads it from.
                Spinner spin_cv_contact_relation = (Spinner) findViewById(R.id.spin_tat);
                if (residence.getCvContactRelation() != null
                        && !residence.getCvContactRelation().isEmpty()) {
                    spin_cv_contact_relation
                            .setSelection(GetApplication
                                    .getSpinnerSelectedPosition(
                                            spin_cv_contact_relation,
                                            residence.getCvContactRelation()));
                } else {
                    spin_cv_contact_relation.setSelection(0);
                }
                if (residence.getLandmarks() != null
                        && !residence.getLandmarks().isEmpty()) {
                    EditText edit_txt_r_landmarks = (EditText) findViewById(R.id.txt_r_landmarks);
                    edit_txt_r_landmarks.setText(residence.getLandmarks());
                } else {
                    EditText edit_txt_r_landmarks = (EditText) findViewById(R.id.txt_r_landmarks);
                    edit_txt_r_landmarks.setText("");
                }


                if (residence.getAlternateNumber() != null
                        && !residence.getAlternateNumber().isEmpty()) {
                    EditText edit_txt_r_alternate_number = (EditText) findViewById(R.id.txt_r_alternate_number);
                    edit_txt_r_alternate_number.setText(residence.getAlternateNumber());
                } else {
                    EditText edit_txt_r_alternate_number = (EditText) findViewById(R.id.txt_r_alternate_number);
                    edit_txt_r_alternate_number.setText("");
                }

                Spinner spin_fb_code = (Spinner) findViewById(R.id.spin_r_fb_code);
                if (residence.getFbCode() != null
                        && !residence.getFbCode().isEmpty()) {
                    spin_fb_code.setSelection(GetApplication
                            .getSpinnerSelectedPosition(spin_fb_code,
                                    residence.getFbCode()));
                } else {
                    spin_fb_code.setSelection(0);
                }
                if (residence.getReMarks() != null && !residence.getReMarks().isEmpty()) {

                    EditText edit_txt_r_remark = (EditText) findViewById(R.id.txt_r_remark);
                    edit_txt_r_remark.setText(residence.getReMarks());
                }
                else {
                    EditText edit_txt_r_remark = (EditText) findViewById(R.id.txt_r_remark);
                    edit_txt_r_remark.setText("");
                }
                Spinner spin_r_bs_code = (Spinner) findViewById(R.id.spin_r_bs_code);
                if (residence.getBssCode() != null
                        && !residence.getBssCode().isEmpty()) {
                    spin_r_bs_code.setSelection(GetApplication
                            .getSpinnerSelectedPosition(spin_r_bs_code,
                                    residence.getBssCode()));
                } else {
                    spin_r_bs_code.setSelection(0);
                }
                Spinner spin_final_closure = (Spinner) findViewById(R.id.spin_r_final_closure);
                if (residence.getFinalClosure() != null
                        && !residence.getFinalClosure().isEmpty()) {
                    spin_final_closure.setSelection(GetApplication
                            .getSpinnerSelectedPosition(spin_final_closure,
                                    residence.getFinalClosure()));
                } else {
                    spin_final_closure.setSelection(0);
                }
                if (residence.getPaymentAmount() != null
                        && !residence.getPaymentAmount().isEmpty()) {
                    EditText edit_txt_r_payment_amount = (EditText) findViewById(R.id.txt_r_payment_amount);
                    edit_txt_r_payment_amount.setText(residence
                            .getPaymentAmount());
                } else {
                    EditText edit_txt_r_payment_amount = (EditText) findViewById(R.id.txt_r_payment_amount);
                    edit_txt_r_payment_amount.setText("");
                }

                if (residence.getRtNo() != null
                        && !residence.getRtNo().isEmpty()) {
                    EditText edit_txt_r_rt_no = (EditText) findViewById(R.id.txt_r_rt_no);
                    edit_txt_r_rt_no.setText(residence.getRtNo());
                } else {
                    EditText edit_txt_r_rt_no = (EditText) findViewById(R.id.txt_r_rt_no);
                    edit_txt_r_rt_no.setText("");
                }

                if (residence.getEtPopupTransictionNo() != null
                        && !residence.getEtPopupTransictionNo().isEmpty()) {
                    EditText edit_txt_r_etopup_transaction_no = (EditText) findViewById(R.id.txt_r_etopup_transaction_no);
                    edit_txt_r_etopup_transaction_no.setText(residence
                            .getEtPopupTransictionNo());
                } else {
                    EditText edit_txt_r_etopup_transaction_no = (EditText) findViewById(R.id.txt_r_etopup_transaction_no);
                    edit_txt_r_etopup_transaction_no.setText("");
                }

                if (residence.getWaiverCommitedAmount() != null
                        && !residence.getWaiverCommitedAmount().isEmpty()) {
                    EditText edit_txt_r_waiver_commited_amount = (EditText) findViewById(R.id.txt_r_waiver_commited_amount);
                    edit_txt_r_waiver_commited_amount.setText(residence
                            .getWaiverCommitedAmount());
                } else {
                    EditText edit_txt_r_waiver_commited_amount = (EditText) findViewById(R.id.txt_r_waiver_commited_amount);
                    edit_txt_r_waiver_commited_amount.setText("");
                }

                if (residence.getWaiverReason() != null
                        && !residence.getWaiverReason().isEmpty()) {
                    EditText edit_txt_r_waiver_commited_amount = (EditText) findViewById(R.id.txt_waver_reason);
                    edit_txt_r_waiver_commited_amount.setText(residence
                            .getWaiverReason());
                } else {
                    EditText edit_txt_r_waiver_commited_amount = (EditText) findViewById(R.id.txt_waver_reason);
                    edit_txt_r_waiver_commited_amount.setText("");
                }

                Spinner spin_r_payment_mode = (Spinner) findViewById(R.id.spin_r_payment_mode);
                if (residence.getPaymentMode() != null
                        && !residence.getPaymentMode().isEmpty()) {
                    spin_r_payment_mode.setSelection(GetApplication
                            .getSpinnerSelectedPosition(spin_r_payment_mode,
                                    residence.getPaymentMode()));
                } else {
                    spin_r_payment_mode.setSelection(0);
                }
                if (residence.getCheckNo() != null
                        && !residence.getCheckNo().isEmpty()) {
                    EditText edit_txt_r_check_NO = (EditText) findViewById(R.id.txt_r_check_NO);
                    edit_txt_r_check_NO.setText(residence.getCheckNo());
                } else {
                    EditText edit_txt_r_check_NO = (EditText) findViewById(R.id.txt_r_check_NO);
                    edit_txt_r_check_NO.setText("");
                }
                if (residence.getBankName() != null
                        && !residence.getBankName().isEmpty()) {
                    EditText edit_txt_r_bank_name = (EditText) findViewById(R.id.txt_r_bank_name);
                    edit_txt_r_bank_name.setText(residence.getBankName());
                } else {
                    EditText edit_txt_r_bank_name = (EditText) findViewById(R.id.txt_r_bank_name);
                    edit_txt_r_bank_name.setText("");
                }

            }
        } catch (Exception ex) {

        }
    }


    /**
     * Activity.showDialog calls this only the first time for each id and then reuses the dialog,
     * so year, month and day are read only then. Any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                DatePickerDialog dd = new DatePickerDialog(this, pickerListener, year, month, day);
                // Hides the calendar view so only the picker fields are shown.
                dd.getDatePicker().setCalendarViewShown(false);

                return dd;
            case DATE_PICKER_CHECK_DATE:
                DatePickerDialog ddCheckDate = new DatePickerDialog(this, pickerListenercheckDate, year, month, day);
                ddCheckDate.getDatePicker().setCalendarViewShown(false);

                return ddCheckDate;
        }
        return null;
    }

    /**
     * Builds an adapter over the given list, using R.layout.custom for the dropdown rows. For
     * prepaid it first re-hides the four sections, which undoes any earlier call that showed
     * layout11. If building the adapter throws, the spinner keeps its old adapter.
     */
    public void fillDataIntoSpinner(Context context, List<Object> list, Spinner spinner) {
        if (allocationType.equalsIgnoreCase("prepaid")) {
            findViewById(R.id.llOfferDetail).setVisibility(View.GONE);
            findViewById(R.id.layout11).setVisibility(View.GONE);
            llPortInType.setVisibility(View.GONE);
            llLandMark.setVisibility(View.GONE);



        }
        try {
            ArrayAdapter dataAdapter = new ArrayAdapter(context,
                    android.R.layout.simple_spinner_item, list);
            dataAdapter
                    .setDropDownViewResource(R.layout.custom);
            spinner.setAdapter(dataAdapter);
        } catch (Exception ex) {


        }
    }

    // Binding offer details
    private void bindOfferDetails() {
        // Creates the flags on first use, one per offer (eight entries), and keeps them afterwards
        // so earlier ticks show when the dialog reopens.
        if (checkedItemsForOfferDetails == null || checkedItemsForOfferDetails.length == 0) {
            checkedItemsForOfferDetails = new boolean[offerDetailsList.length];
        }
        showOfferTypeMultiSelection(offerDetailsList);
    }


    /**
     * The dialog writes ticks into checkedItemsForOfferDetails and records them in
     * mSelectedOfferDetailsIndexes in click order. Ticking index 7 and then index 0 therefore
     * produces "Other, Rental Discount", not list order.
     */
    private void showOfferTypeMultiSelection(final String[] listItemsForBind) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ResidenceDetail.this);
        mBuilder.setTitle("Select offer details");
        mBuilder.setMultiChoiceItems(listItemsForBind, checkedItemsForOfferDetails, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position, boolean isChecked) {
                if (isChecked) {
                    mSelectedOfferDetailsIndexes.add(position);
                } else {
                    // The Integer cast makes remove drop the matching value rather than the
                    // element at that index; for [5, 2], unticking 2 removes the value 2 instead
                    // of indexing past the end.
                    mSelectedOfferDetailsIndexes.remove((Integer) position);
                }
            }
        });

        // Not cancelable, so the dialog closes only through one of its three buttons.
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Joins the selected names with ", " and no trailing separator; no selection
                // yields an empty string.
                String item = "";
                for (int i = 0; i < mSelectedOfferDetailsIndexes.size(); i++) {
                    item = item + listItemsForBind[mSelectedOfferDetailsIndexes.get(i)];
                    if (i != mSelectedOfferDetailsIndexes.size() - 1) {
                        item = item + ", ";
                    }
                }
                txtvMultiSelectionOfferDetails.setText(item);
            }
        });


        mBuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes without changing the text view, but ticks made during this opening remain
                // in both the flags and the index list, so a later OK includes them.
                dialog.dismiss();
            }
        });

        mBuilder.setNeutralButton(R.string.clear_all_label, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets every flag, the index list and the shown text; the neutral button also
                // closes the dialog.
                for (int i = 0; i < checkedItemsForOfferDetails.length; i++) {
                    checkedItemsForOfferDetails[i] = false;
                    mSelectedOfferDetailsIndexes.clear();
                    txtvMultiSelectionOfferDetails.setText("");
                }
            }
        });

        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }



    /**
     * Runs the SOAP upload off the main thread. The outcome is passed through serverMsg instead of
     * the task's result, so onPostExecute ignores its parameter.
     */
    private class UploadResidence extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                uploadResidenceObject();
            }catch (Exception ex){
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // Success deletes the local records and closes the screen. Any other reply shows a
            // busy message and leaves the visit in the local database.
            if (serverMsg != null && serverMsg.equalsIgnoreCase("true")) {
                deleteUploadedData();

            } else {
                Toast.makeText(ResidenceDetail.this, "Network is busy please try again later.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Sends the current record's fields as the parameters of the UploadColl method and keeps
         * the reply text. An exception from the call is swallowed, so serverMsg keeps its earlier
         * value.
         */
        private void uploadResidenceObject() {
            Map<String, Object> proRequest = new HashMap<String, Object>();
            if (residence != null) {
                proRequest = getResidenceListToUpload();
                String methodName = "UploadColl";


                try {
                    Object objResponse = SoapUtils.execute("https://upload-service.example/Service/WSUploadImage.asmx",
                            "http://tempuri.org/", methodName, proRequest);
                    serverMsg = objResponse.toString();
                } catch (Exception ex) {
                }
            }
        }

        /**
         * Deletes both the stored visit and the case row for the current code, so the case is gone
         * locally. It then returns OK to the caller and closes.
         */
        private void deleteUploadedData() {
            try {
                Utils.getDataFromsharedPrefences(context, "data");

                if (residence != null) {
                    residence.delete();
                    UserCases.getCaseByCodeId(GetApplication.getCode()).delete();
                    Toast.makeText(ResidenceDetail.this, "Data submitted successfully", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception ex) {

            }
        }
    }



    /**
     * Maps record fields to the request parameters. Keys are sent exactly as written, spacing
     * included, as in the Campaign and AgentName keys, so renaming one changes the request. Fields
     * never set go in as null. dateuploaded comes from GetApplication instead of from the record.
     */
    private Map<String, Object> getResidenceListToUpload() {
        Map<String, Object> proRequest = new HashMap<String, Object>();
        try {
            proRequest.put("code", residence.getCode());
            proRequest.put("product", residence.getProduct());
            proRequest.put("latitude", residence.getLattitude());
            proRequest.put("langitute", residence.getLongitude());
            proRequest.put("dateuploaded", GetApplication.getDate_created());
            proRequest.put("currenttime", residence.getCurrentTime());
            proRequest.put("caseid", residence.getCaseId());
            proRequest.put("userid", residence.getUserId());

            proRequest.put("PortType", residence.getPointinType());
            proRequest.put("PointSale", residence.getPointOfSale());
            proRequest.put("OfferType", residence.getOfferType());
            proRequest.put("OfferDetail", residence.getOfferDetails());
            proRequest.put("OfferRemarks", residence.getOfferRemarks());
            proRequest.put("documentcollected", residence.getEtPopupTransictionNo());

            proRequest.put("cvContactPerson",
                    residence.getCvContactPerson());
            proRequest.put("cvContactRelation",
                    residence.getCvContactRelation());
            proRequest.put("landmarks", residence.getLandmarks());
            proRequest.put("alternateNumber", residence
                    .getAlternateNumber());
            proRequest.put("fbCode", residence.getFbCode());
            proRequest.put("remarks", residence.getReMarks());

            proRequest.put("Campaign ", residence.getCampaign());

            proRequest.put("Mobile", residence.getMobile());
            proRequest.put("AgentName ", residence.getAgentName());


            proRequest.put("bssCode", residence.getBssCode());
            proRequest.put("finalclosure",
                    residence.getFinalClosure());
            proRequest.put("paymantAmount",
                    residence.getPaymentAmount());
            proRequest.put("rtNo", residence.getRtNo());

            proRequest.put("FinalOutcome", residence.getOutcome());
            proRequest.put("waverComittedAmount",
                    residence.getWaiverCommitedAmount());
            proRequest.put("waverReason", residence.getWaiverReason());
            proRequest.put("paymentMode",
                    residence.getPaymentMode());
            proRequest.put("checkNo", residence.getCheckNo());
            proRequest.put("bankName", residence.getBankName());
            // The address resolved once in onCreate, not one looked up at upload time.
            proRequest.put("LOCATION_ADDRESS", currentAddress);

        } catch (Exception ex) {
        }
        return proRequest;
    }

    AppLocationService appLocationService;
    /**
     * Hold the lists most recently given to the sub-disposition, VOC, outcome and offer type
     * spinners; each fill assigns a new list.
     */
    ArrayList<Object> stringList = null;
    ArrayList<Object> stringListVoc = null;
    ArrayList<Object> stringListOutcome = null;
    ArrayList<Object> listOfferType = null;
    /**
     * Campaign setup hides the outcome and spinn rows for every campaign and shows the VOC row.
     */
    TableRow table_outcome;
    TableRow table_spinn;
    TableRow table_voc;

    // Resolves the current GPS position to an address, or asks to enable location
    private boolean getCurrentAddress() {
        boolean isAddress = false;
        Location gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        if (gpsLocation != null) {
            LocationManager mLocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (mLocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                currentAddress = getAddressFromLatLng(this, latitude, longitude);
                isAddress = true;
            } else {
                settingsrequest();
            }
        } else {
            settingsrequest();
        }
        return isAddress;
    }

    /**
     * Takes the first address line of the first geocoder result. Any failure, including an empty
     * result list, makes get(0) throw, so it returns an empty string.
     */
    public static String getAddressFromLatLng(Context context, Double latitude, Double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        String address = "";
        try {
            address = geocoder
                    .getFromLocation(latitude, longitude, 1).get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Request code used when asking the user to change location settings.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 2;

    @Override
    protected void onStart() {
        // Connects before the activity becomes visible; onStop disconnects it, so the client is
        // connected only between these two calls.
        googleApiClient.connect();
        super.onStart();

    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Asks for high accuracy with a 30-second interval and a 5-second fastest interval.
     * setAlwaysShow(true) makes the settings dialog appear without a "never" choice. SUCCESS needs
     * no action, RESOLUTION_REQUIRED opens the system dialog, and every other status is passed
     * over.
     */
    public void settingsrequest() {

        LocationRequest mLocationRequest = LocationRequest.create();

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequest.setInterval(30000);

        mLocationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()

                .addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi

                .checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override

            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();

                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.SUCCESS:

                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Location settings are not satisfied.

                        // But could be fixed by showing the user a dialog.

                        try {

                            // The result comes back to onActivityResult with
                            // REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(ResidenceDetail.this, REQUEST_CHECK_SETTINGS);


                        } catch (IntentSender.SendIntentException e) {

                            // Ignore the error.

                        }

                        break;


                }

            }

        });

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
     * Returns the message that blocks a save; setValueToAllFields stores the record only when this
     * is empty.
     */
    private String validateResidenceValues(Residence residence) {
        String msg = "";
        return msg;
    }

}
