/*
 * Form for the office-visit details of the current case. The case identity (code, user id, case
 * id, product) comes from GetApplication. onResume loads any stored Office for that code into the
 * controls. save builds a new Office from the controls, requires a visit status, validates only
 * positive visits, and saves inside an ActiveAndroid transaction. A successful save unlocks
 * UploadPhotoActivity, and a RESULT_OK from it is passed back to this screen's caller before it
 * finishes.
 */
package com.calrivex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.calrivex.R;
import com.calrivex.beans.Office;
import com.calrivex.enumeration.EnumTypes;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.enumeration.ValidateObject;
import com.calrivex.utils.NameSpaceCpvSingleton;

public class OfficeDetail extends Activity {

    /**
     * office holds the object built by the last setValueToAllFields call, not the record loaded in
     * bindOfficeDetail. isSave turns true only after a save succeeds in this instance and is never
     * reset here.
     */
    Office office = null;Context context = null;private boolean isSave = false;
    TextView txtvCaseUserName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officedetail);
        context = this;

        TextView txtvCase = (TextView) findViewById(R.id.txtv_o_caseid);
        // Header labels show the case id and code for the record being edited.
        txtvCase.setText("Case Id : "+ GetApplication.getCaseid());
        TextView code = (TextView) findViewById(R.id.txtv_o_code);
        code.setText("Code : "+ GetApplication.getCode());

        txtvCaseUserName = (TextView) findViewById(R.id.txtv_case_user_name);
        // Shows the case user name from the shared singleton exactly as held there.
        txtvCaseUserName.setText(NameSpaceCpvSingleton.getInstance().caseUserName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the photo screen, so the controls are
        // reloaded from the database and any unsaved edits are replaced.
        bindOfficeDetail();
    }

    private void bindOfficeDetail() {
        try {

            // This local shadows the field, so the loaded record only fills the controls. The
            // field stays null until save builds one.
            Office office = Office.getOfficeByCode(GetApplication.getCode());
            if (office != null) {
                // When no record exists for the code, the controls keep their current content.
                setValueToAllControls(office);
            }
        } catch (Exception e) {
        }
    }

    public void save(View view) {
        try {
            // Every call builds a new Office from the current controls and replaces the field.
            setValueToAllFields();
            if (office != null) {
                // The visit status is empty when its spinner is on a "--Select--" entry, which
                // leads to the "Enter Visit Status" alert.
                if(office.getVisitstatus() != null && !office.getVisitstatus().isEmpty() ) {

                    String msg = "";
                    // Validation runs only when the status equals POSITIVE ignoring case. For
                    // example, "Positive" is validated, while any other status leaves msg as ""
                    // and is saved directly.
                    if (!office.getVisitstatus().isEmpty() && office.getVisitstatus().toUpperCase().equalsIgnoreCase(EnumTypes.VisitResponse.POSITIVE.toString().toUpperCase()))
                        msg = ValidateObject.validateObjectBeforeSaving(office, EnumTypes.DBActionTypes.OFFICE,OfficeDetail.this);
                    // An empty message from ValidateObject means the record passed. Otherwise the
                    // message is shown and nothing is saved.
                    if (msg.isEmpty()) {
                        ActiveAndroid.beginTransaction();
                        office.save();
                        ActiveAndroid.setTransactionSuccessful();
                        ActiveAndroid.endTransaction();
                        // Set only after the commit, so the photo screen unlocks only for a record
                        // that was actually saved.
                        isSave = true;
                        GetApplication.showMessage(context, "Record save successfully");
                    }
                    else{
                        GetApplication.showDialog(context,"Alert",msg);
                    }
                }
                else{
                    GetApplication.showDialog(context, "Alert", "Enter Visit Status Information");
                }
            }
        } catch (Exception e) {
            // Any exception lands here and leaves isSave unchanged, including a non-numeric carpet
            // area that setValueToAllFields rethrows.
            GetApplication.showMessage(context, false, "saved");
        }
    }

    /**
     * Each text field is stored as typed, untrimmed, when it has non-blank content; blank or
     * whitespace-only input becomes "". Each spinner stores its selected item's text unless it is
     * null or contains "--Select--", in which case it stores "". Example: "  abc " is kept as "
     * abc ", while "   " becomes "".
     */
    public void setValueToAllFields() {
        try {
            office = new Office();
            office.setCode(GetApplication.getCode());
            office.setUserId(GetApplication.getUserid());
            office.setCaseId(GetApplication.getCaseid());
            office.setProduct(GetApplication.getProduct());


            String pname = ((EditText) findViewById(R.id.txt_o_personname)).getText().toString();
            if (pname != null && !pname.trim().isEmpty()) {
                office.setPersonName(pname);
            } else{
                office.setPersonName("");
            }
            String designation = ((EditText) findViewById(R.id.txt_o_designation)).getText().toString();
            if (designation != null && !designation.trim().isEmpty()) {
                office.setDesignation(designation);
            } else{
                office.setDesignation("");
            }
            String natureofBusiness = ((EditText) findViewById(R.id.txt_o_natureofbusiness)).getText().toString();
            if (natureofBusiness != null && !natureofBusiness.trim().isEmpty()) {
                office.setNatureOfBusiness(natureofBusiness);
            } else{
                office.setNatureOfBusiness("");
            }
            Spinner seenIdentitySpinner = (Spinner) findViewById(R.id.spin_o_idproofseen);
            // contains is used rather than equals, so any item whose text includes the placeholder
            // counts as no selection.
            if(seenIdentitySpinner.getSelectedItem() != null && !(seenIdentitySpinner.getSelectedItem().toString()).contains("--Select--")){
                office.setIdProof(seenIdentitySpinner.getSelectedItem().toString());
            } else{
                office.setIdProof("");
            }
            String identityproofno = ((EditText) findViewById(R.id.txt_o_identity)).getText().toString();
            if (identityproofno != null && !identityproofno.trim().isEmpty()) {
                office.setIdProofNumber(identityproofno);
            } else{
                office.setIdProofNumber("");
            }
            String yearsAtAddress = ((EditText) findViewById(R.id.txt_o_yearsataddress)).getText().toString();
            if (yearsAtAddress != null && !yearsAtAddress.trim().isEmpty()) {
                office.setYearsAtaddress(yearsAtAddress);
            } else{
                office.setYearsAtaddress("");
            }
            Spinner addressYearMonthSpinner = (Spinner) findViewById(R.id.spin_o_ymdunit);
            if(addressYearMonthSpinner.getSelectedItem() != null && !(addressYearMonthSpinner.getSelectedItem().toString()).contains("--Select--")){
                office.setYearsunitataddress(addressYearMonthSpinner.getSelectedItem().toString());
            } else{
                office.setYearsunitataddress("");
            }
            Spinner visitStatusSpinner = (Spinner) findViewById(R.id.spin_o_visitresponse);
            if(visitStatusSpinner.getSelectedItem() != null && !(visitStatusSpinner.getSelectedItem().toString()).contains("--Select--")){
                office.setVisitstatus(visitStatusSpinner.getSelectedItem().toString());
            } else{
                office.setVisitstatus("");
            }

            String firstneighbour = ((EditText) findViewById(R.id.txt_o_fneighbourname)).getText().toString();
            if (firstneighbour != null && !firstneighbour.trim().isEmpty()) {
                office.setFNegihbourName(firstneighbour);
            } else{
                office.setFNegihbourName("");
            }

            String secondNeighbour = ((EditText) findViewById(R.id.txt_o_sneighbourname)).getText().toString();
            if (secondNeighbour != null && !secondNeighbour.trim().isEmpty()) {
                office.setSNegihbourName(secondNeighbour);
            } else{
                office.setSNegihbourName("");
            }

            String firstNeighbourRemark = ((EditText) findViewById(R.id.txt_o_fremark)).getText().toString();
            if (firstNeighbourRemark != null && !firstNeighbourRemark.trim().isEmpty()) {
                office.setFremark(firstNeighbourRemark);
            } else{
                office.setFremark("");
            }

            String secondNeighbourRemark = ((EditText) findViewById(R.id.txt_o_sremark)).getText().toString();
            if (secondNeighbourRemark != null && !secondNeighbourRemark.trim().isEmpty()) {
                office.setSremark(secondNeighbourRemark);
            } else{
                office.setSremark("");
            }


            Spinner typeofcompany = (Spinner) findViewById(R.id.spin_o_typeofcompany);
            if(typeofcompany.getSelectedItem() != null && !(typeofcompany.getSelectedItem().toString()).contains("--Select--")){
                office.setTypeOfCompany(typeofcompany.getSelectedItem().toString());
            } else{
                office.setTypeOfCompany("");
            }
            Spinner nameofboardDisplay = (Spinner) findViewById(R.id.spin_o_nameboardsign);
            if(nameofboardDisplay.getSelectedItem() != null && !(nameofboardDisplay.getSelectedItem().toString()).contains("--Select--")){
                office.setNameBoardSign(nameofboardDisplay.getSelectedItem().toString());
            } else{
                office.setNameBoardSign("");
            }
            Spinner easeOfLocating = (Spinner) findViewById(R.id.spin_o_easoflocality);
            if(easeOfLocating.getSelectedItem() != null && !(easeOfLocating.getSelectedItem().toString()).contains("--Select--")){
                office.setEaseOfLocating(easeOfLocating.getSelectedItem().toString());
            } else{
                office.setEaseOfLocating("");
            }
            EditText carpetAreaEditText = (EditText) findViewById(R.id.txt_o_carpetarea);
            // The value is trimmed and then parsed. "12.5 " gives 12.5 and blank gives 0.0;
            // non-numeric text throws NumberFormatException, which reaches save.
            if(carpetAreaEditText.getText().toString() != null && carpetAreaEditText.getText().toString().trim().length() > 0){
                office.setCarpetArea(Double.parseDouble(carpetAreaEditText.getText().toString().trim()));
            } else{
                office.setCarpetArea(0.0);
            }
            Spinner carpetAreaSpinner = (Spinner) findViewById(R.id.spin_o_carpetarea);
            if(carpetAreaSpinner.getSelectedItem() != null && !(carpetAreaSpinner.getSelectedItem().toString()).contains("--Select--")){
                office.setAreaUnit(carpetAreaSpinner.getSelectedItem().toString());
            } else{
                office.setAreaUnit("");
            }
            String remarks = ((EditText) findViewById(R.id.txt_o_remark)).getText().toString();
            if (remarks != null && !remarks.trim().isEmpty()) {
                office.setDetailRemark(remarks);
            } else{
                office.setDetailRemark("");
            }
        } catch (Exception e) {
            // Rethrown so that save's catch handles it. By then the office field may be only
            // partly filled.
            throw e;
        }
    }

    /**
     * Needs a successful save in this instance. It tags the upload with the OFFICE action type and
     * uses request code 1, which onActivityResult matches.
     */
    public void openCaptureImage(View view) {
        if(isSave && office != null ) {
            Intent intent = new Intent(getBaseContext(), UploadPhotoActivity.class);
            intent.putExtra("Action_Type", EnumTypes.ActionType.OFFICE.getValue());
            startActivityForResult(intent, 1);
        }
        else{
            GetApplication.showDialog(context,"Alert","First Save Office Detail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 1 with RESULT_OK closes this screen and forwards RESULT_OK to the
        // caller. Any other result leaves it open.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
    /**
     * Reverse of setValueToAllFields. Text fields get the stored value, or "" when it is null or
     * empty. Spinners are moved to the position GetApplication.getSpinnerSelectedPosition finds
     * for the stored text, or to the first entry (index 0) when nothing is stored. Any exception
     * is swallowed, so controls after the failing one keep their previous content.
     */
    public void setValueToAllControls(Office office) {
        try {
            if (office != null) {

                if (office.getPersonName() != null && !office.getPersonName().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_personname)).setText(office.getPersonName());
                } else{
                    ((EditText) findViewById(R.id.txt_o_personname)).setText("");
                }
                if (office.getDesignation() != null && !office.getDesignation().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_designation)).setText(office.getDesignation());
                } else{
                    ((EditText) findViewById(R.id.txt_o_designation)).setText("");
                }
                if (office.getNatureOfBusiness() != null && !office.getNatureOfBusiness().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_natureofbusiness)).setText(office.getNatureOfBusiness());
                } else{
                    ((EditText) findViewById(R.id.txt_o_natureofbusiness)).setText("");
                }
                Spinner idproofSpinner = (Spinner) findViewById(R.id.spin_o_idproofseen);
                if (office.getIdProof() != null && !office.getIdProof().isEmpty()) {
                    idproofSpinner.setSelection(GetApplication.getSpinnerSelectedPosition(idproofSpinner, office.getIdProof()));
                } else{
                    // Index 0 is the first entry of the spinner's list.
                    idproofSpinner.setSelection(0);
                }
                if (office.getIdProofNumber() != null && !office.getIdProofNumber().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_identity)).setText(office.getIdProofNumber());
                } else{
                    ((EditText) findViewById(R.id.txt_o_identity)).setText("");
                }
                if (office.getYearsAtaddress() != null && !office.getYearsAtaddress().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_yearsataddress)).setText(office.getYearsAtaddress());
                } else{
                    ((EditText) findViewById(R.id.txt_o_yearsataddress)).setText("");
                }
                Spinner yearsatadressSpinner = (Spinner) findViewById(R.id.spin_o_ymdunit);
                if (office.getYearsunitataddress() != null && !office.getYearsunitataddress().isEmpty()) {
                    yearsatadressSpinner.setSelection(GetApplication.getSpinnerSelectedPosition(yearsatadressSpinner, office.getYearsunitataddress()));
                } else{
                    yearsatadressSpinner.setSelection(0);
                }
                Spinner visitstatusSpinner = (Spinner) findViewById(R.id.spin_o_visitresponse);
                if (office.getVisitstatus() != null && !office.getVisitstatus().isEmpty()) {
                    visitstatusSpinner.setSelection(GetApplication.getSpinnerSelectedPosition(visitstatusSpinner, office.getVisitstatus()));
                } else{
                    visitstatusSpinner.setSelection(0);
                }
                if (office.getFNegihbourName() != null && !office.getFNegihbourName().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_fneighbourname)).setText(office.getFNegihbourName());
                } else{
                    ((EditText) findViewById(R.id.txt_o_fneighbourname)).setText("");
                }
                if (office.getFremark() != null && !office.getFremark().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_fremark)).setText(office.getFremark());
                } else{
                    ((EditText) findViewById(R.id.txt_o_fremark)).setText("");
                }
                if (office.getSremark() != null && !office.getSremark().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_sremark)).setText(office.getSremark());
                } else{
                    ((EditText) findViewById(R.id.txt_o_sremark)).setText("");
                }
                if (office.getSNegihbourName() != null && !office.getSNegihbourName().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_sneighbourname)).setText(office.getSNegihbourName());
                } else{
                    ((EditText) findViewById(R.id.txt_o_sneighbourname)).setText("");
                }
                Spinner typeofCompanySpinner = (Spinner) findViewById(R.id.spin_o_typeofcompany);
                if (office.getTypeOfCompany() != null && !office.getTypeOfCompany().isEmpty()) {
                    typeofCompanySpinner.setSelection(GetApplication.getSpinnerSelectedPosition(typeofCompanySpinner, office.getTypeOfCompany()));
                } else{
                    typeofCompanySpinner.setSelection(0);
                }
                Spinner nameAtdoorStepSpinner = (Spinner) findViewById(R.id.spin_o_nameboardsign);
                if (office.getNameBoardSign() != null && !office.getNameBoardSign().isEmpty()) {
                    nameAtdoorStepSpinner.setSelection(GetApplication.getSpinnerSelectedPosition(nameAtdoorStepSpinner, office.getNameBoardSign()));
                } else{
                    nameAtdoorStepSpinner.setSelection(0);
                }
                Spinner easeOfLocatingSpinner = (Spinner) findViewById(R.id.spin_o_easoflocality);
                if (office.getEaseOfLocating() != null && !office.getEaseOfLocating().isEmpty()) {
                    easeOfLocatingSpinner.setSelection(GetApplication.getSpinnerSelectedPosition(easeOfLocatingSpinner, office.getEaseOfLocating()));
                } else{
                    easeOfLocatingSpinner.setSelection(0);
                }
                // A positive area is shown with Double.toString, so 12.5 shows as "12.5". Zero or
                // a negative value shows "0".
                if (office.getCarpetArea() > 0) {
                    ((EditText) findViewById(R.id.txt_o_carpetarea)).setText(office.getCarpetArea().toString());
                } else {
                    ((EditText) findViewById(R.id.txt_o_carpetarea)).setText("0");
                }
                Spinner carpetAreaUnitSpinner = (Spinner) findViewById(R.id.spin_o_carpetarea);
                if (office.getAreaUnit() != null && !office.getAreaUnit().isEmpty()) {
                    carpetAreaUnitSpinner.setSelection(GetApplication.getSpinnerSelectedPosition(carpetAreaUnitSpinner, office.getAreaUnit()));
                } else{
                    carpetAreaUnitSpinner.setSelection(0);
                }
                if (office.getDetailRemark() != null && !office.getDetailRemark().isEmpty()) {
                    ((EditText) findViewById(R.id.txt_o_remark)).setText(office.getDetailRemark());
                } else{
                    ((EditText) findViewById(R.id.txt_o_remark)).setText("");
                }
            }
        } catch (Exception e) {
        }
    }
}
