/*
 * Shows the logged-in user's cases in a list and filters them by a typed query matched against one
 * case field chosen in a spinner. onCreate wires the spinner and the text watcher, and
 * bindCaseDetail loads cases through UserCases.getCaseByUserId into the shared mList that the
 * inner adapter reads. onResume and every RESULT_OK from a detail screen rebuild that list from
 * the store. The chosen field lives in NameSpaceCpvSingleton.selectedForSearch, which the spinner
 * writes and both getCount and getView read on every call, so the two filter the same way. Tapping
 * a row copies the case's fields into GetApplication, ResidenceDetail and the singleton, then
 * starts the detail screen for a result.
 */
package com.calrivex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calrivex.R;
import com.calrivex.beans.Residence;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.Constants;
import com.calrivex.enumeration.EnumTypes;
import com.calrivex.enumeration.GetApplication;
import com.calrivex.utils.NameSpaceCpvSingleton;

import java.util.List;
import java.util.Locale;

/**
 * Lists the logged-in user's cases and filters them by the field chosen in the spinner. Tapping a
 * row opens OfficeDetail for an office case and ResidenceDetail for any other.
 */
public class ClientListActivity extends Activity {
    /**
     * Request code passed to startActivityForResult by sendRequest.
     */
    protected static final int UPLOAD_TASK = 0;
    private ClientListAdapter adapter;
    private ListView clientList;
    private TextView emptyListText;
    /**
     * Full, unfiltered case list. Each new ClientListAdapter assigns it in its constructor, so
     * rebuilding the adapter replaces it, and getCount and getView both index into it.
     */
    private List<UserCases> mList;
    /**
     * Row index that onActivityResult removes after a non-OK result with request code UPLOAD_TASK;
     * delete ignores it when it is negative.
     */
    private int selectedIndex;
    int count = 0;
    EditText etxtSeach;
    ImageView imgAddPost, imgSearchBtn, imgSerchPost;
    Context context = null;
    Spinner spinSearchBy;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_client_list);
        context = this;
        String welcomeMessage = getString(R.string.welcome_message, Constants.loggedInUserName);
        ((TextView) findViewById(R.id.textview_welcome_msg)).setText(welcomeMessage);

        etxtSeach = (EditText) findViewById(R.id.editText_hottab_search);

        imgSearchBtn = (ImageView) findViewById(R.id.header_iv_search);

        spinSearchBy = (Spinner) findViewById(R.id.spin_searh_by);

        // Positions 1 to 4 match the query against address, mobile, SscBucket and allocation type.
        // The list is not redrawn here, so a new field takes effect the next time the adapter is
        // asked for its count and views, for example after the text changes.
        spinSearchBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    etxtSeach.setHint("Search by Address....");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selectedForSearch = 1;
                } else if (position == 2) {
                    etxtSeach.setHint("Search by Mobile...");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selectedForSearch = 2;
                } else if (position == 3) {
                    etxtSeach.setHint("Search by Zip...");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selectedForSearch = 3;
                } else if (position == 4) {
                    etxtSeach.setHint("Search by AllocationType...");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selectedForSearch = 4;
                } else {
                    // Any other position clears the hint and blocks focus, but the previous
                    // selectedForSearch value stays in place.
                    etxtSeach.setHint("");
                    etxtSeach.setFocusable(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Must run after etxtSeach is found, because it reads the box's text, and before the
        // watcher is attached, because afterTextChanged uses the adapter it creates.
        bindCaseDetail();
        if (etxtSeach != null) {
            etxtSeach.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                    // In both branches the raw, untrimmed text becomes the adapter's query and the
                    // list redraws. Only a blank box gets the search icon drawable back.
                    if (etxtSeach.getText().toString().trim().length() == 0) {
                        etxtSeach.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
                        imgSearchBtn.setVisibility(View.GONE);
                        adapter.searchQuery(etxtSeach.getText().toString());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.searchQuery(etxtSeach.getText().toString());
                        imgSearchBtn.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // getCount returns the number of matching rows here, so the toast appears
                        // when a non-empty query matches none.
                        if (adapter.getCount() == 0) {
                            Toast.makeText(getApplicationContext(), "No Item Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit clears the left drawable, and afterTextChanged restores it only
                    // when the text is blank.
                    etxtSeach.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            });
        }


    }

    /**
     * Reloads cases from the store and builds a new adapter, which also replaces mList. The new
     * adapter takes the search box's text as its query, so a filter stays applied.
     */
    private void bindCaseDetail() {
        List<UserCases> findCaseList = findCaseList();
        this.adapter = new ClientListAdapter(this, findCaseList);
        this.adapter.searchQuery(etxtSeach.getText().toString());
        this.clientList = (ListView) findViewById(R.id.listview_clientlist);
        this.clientList.setAdapter(this.adapter);
        this.emptyListText = (TextView) findViewById(R.id.textview_emptylist);
        // This visibility check uses the unfiltered list size, so the list stays visible even when
        // the current query matches nothing.
        if (findCaseList != null && findCaseList.size() >= 1) {
            this.clientList.setVisibility(View.VISIBLE);
            this.emptyListText.setVisibility(View.GONE);
        } else {
            this.emptyListText.setVisibility(View.VISIBLE);
            this.clientList.setVisibility(View.GONE);
        }
    }

    private List<UserCases> findCaseList() {
        // Cases are loaded for the user id held in Constants.loggedInUserId.
        return UserCases.getCaseByUserId(Constants.loggedInUserId);
    }

    protected void onStart() {
        super.onStart();
        // clientList was set by bindCaseDetail in onCreate. Its count comes from the adapter's
        // getCount, so it is the filtered count when a query is typed.
        Toast.makeText(this, "no of Records are " + this.clientList.getCount(), Toast.LENGTH_LONG).show();
    }

    protected void onResume() {
        super.onResume();
        // Rebuilds the list each time the activity returns to the foreground, so changes a detail
        // screen saved to the store are shown.
        bindCaseDetail();
    }

    private void sendRequest(String actionType, UserCases userCases) {
        // Only an ACTION_TYPE equal to the OFFICE value opens OfficeDetail; any other value opens
        // ResidenceDetail.
        Intent intent = new Intent(this, EnumTypes.ActionType.OFFICE.getValue().equals(actionType) ? OfficeDetail.class : ResidenceDetail.class);
        // The whole case is passed under the "data" key, which requires UserCases to be
        // Serializable or Parcelable.
        intent.putExtra("data", userCases);
        // UPLOAD_TASK is the request code onActivityResult checks before removing a row.
        startActivityForResult(intent, UPLOAD_TASK);

    }

    /**
     * RESULT_OK is checked before the request code, so a successful result reloads the list
     * whatever request produced it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the list is reloaded from the store rather than edited in place.
        if (RESULT_OK == resultCode) {
            GetApplication.showMessage(context, "Record Uploaded Successfully");
            bindCaseDetail();
        } else if (requestCode == UPLOAD_TASK) {
            // The removal edits the current mList, but bindCaseDetail then reloads from the store
            // and replaces mList with a fresh list.
            this.adapter.delete(this.selectedIndex);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyDataSetInvalidated();
            bindCaseDetail();
            // Unlike bindCaseDetail, this uses the adapter's filtered count, so an active query
            // that matches nothing shows the empty text.
            if (this.adapter.getCount() <= 0) {
                this.emptyListText.setVisibility(View.VISIBLE);
                this.clientList.setVisibility(View.GONE);
            } else {
                this.clientList.setVisibility(View.VISIBLE);
                this.emptyListText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getCount and getView apply the same filter to the outer mList. getView can map a filtered
     * position back to a full-list index only while the two agree.
     */
    private class ClientListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * One listener is shared by all rows. It finds the case through the tag that getView sets
         * and publishes its fields to static holders before sendRequest starts the detail screen.
         */
        View.OnClickListener mItemListener = new View.OnClickListener() {
            public void onClick(View view) {
                UserCases userCases = (UserCases) view.getTag();

                ResidenceDetail.allocationType = userCases.getAllocationType();
                GetApplication.setCode(userCases.getCODE());
                GetApplication.setCaseid(userCases.getCASE_ID());
                GetApplication.setUserid(userCases.getUSER_ID());
                GetApplication.setProduct(userCases.getPRODUCT());
                NameSpaceCpvSingleton.getInstance().caseUserName =userCases.getNAME();
                ClientListActivity.this.sendRequest(userCases.getACTION_TYPE(), userCases);
            }
        };
        /**
         * Current query, where empty means no filter. It is compared with "" before any trimming.
         */
        String typeText = "";

        public ClientListAdapter(Context context, List<UserCases> list) {
            this.mContext = context;
            ClientListActivity.this.mList = list;
        }

        public void delete(int i) {
            if (i >= 0 && ClientListActivity.this.mList != null) {
                ClientListActivity.this.mList.remove(i);
            }
        }

        public int getCount() {
            if (ClientListActivity.this.mList == null) {
                return 0;
            }
            int matchCount=0;

            // Example: selectedForSearch 1, addresses "12 Park Rd", "Main St" and "park lane", and
            // query "PARK". Both sides are trimmed and lowercased, so rows 0 and 2 match and the
            // count is 2.
            if(!typeText.equalsIgnoreCase("") ) {

                if (ClientListActivity.this.mList != null && ClientListActivity.this.mList.size() > 0) {
                    for (int j = 0; j < ClientListActivity.this.mList.size(); j++) {
                        // If selectedForSearch is not 1 to 4, no row counts, so a non-empty query
                        // shows an empty list.
                        if(NameSpaceCpvSingleton.getInstance().selectedForSearch==1) {
                            if (ClientListActivity.this.mList.get(j).getADDRESS().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                matchCount++;
                            }
                        }else  if(NameSpaceCpvSingleton.getInstance().selectedForSearch==2) {
                            if (ClientListActivity.this.mList.get(j).getMOBILE().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                matchCount++;
                            }

                        }else  if(NameSpaceCpvSingleton.getInstance().selectedForSearch==3) {
                            if (ClientListActivity.this.mList.get(j).getSscBucket().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                matchCount++;
                            }
                        }else  if(NameSpaceCpvSingleton.getInstance().selectedForSearch==4) {
                            if (ClientListActivity.this.mList.get(j).getAllocationType().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                matchCount++;
                            }
                        }


                    }
                }

            }else{
                // With no query every row is shown, so the count is the full list size.
                matchCount=ClientListActivity.this.mList.size();
            return matchCount;
        }
            return matchCount;
        }

        /**
         * Indexes the full list, not the filtered positions that getView uses.
         */
        public Object getItem(int i) {
            if (ClientListActivity.this.mList != null) {
                return ClientListActivity.this.mList.get(i);
            }
            return null;
        }

        public long getItemId(int i) {
            // Rows have no stable ids; every item reports 0.
            return 0;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Recycled views get their listener and tag reset below, so they do not keep the
                // previous row's case.
                view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_client_list, null);
            }
            view.setOnClickListener(this.mItemListener);
            TextView caseDetailText = (TextView) view.findViewById(R.id.textview_listitem);
            TextView mobileText = (TextView) view.findViewById(R.id.textview_listitem_mobile);

            TextView textview_listitem_alternate = view.findViewById(R.id.textview_listitem_alternate);

            TextView subStatusText = (TextView) view.findViewById(R.id.textview_sub_status_value);
            // While filtering, map the filtered position to the index in the full list
            if (!typeText.equalsIgnoreCase("")) {
                // Starts at -1 so the first match makes j equal 0, the first filtered position.
                int j = -1;
                int listIndex = -1;
                // Example: rows A (match), B (no match), C (match). Filtered position 1 reaches j
                // == 1 at C, where listIndex is 2, so row 2 is shown.
                for (UserCases userCases : ClientListActivity.this.mList) {

                    String textToSearch = "";
                    listIndex++;

                    if (NameSpaceCpvSingleton.getInstance().selectedForSearch == 1) {
                        textToSearch = userCases.getADDRESS().trim().toLowerCase(Locale.ENGLISH);
                    } else if (NameSpaceCpvSingleton.getInstance().selectedForSearch == 2) {
                        textToSearch = userCases.getMOBILE().trim().toLowerCase(Locale.ENGLISH);
                    } else if (NameSpaceCpvSingleton.getInstance().selectedForSearch == 3) {
                        textToSearch = userCases.getSscBucket().trim().toLowerCase(Locale.ENGLISH);
                    } else if (NameSpaceCpvSingleton.getInstance().selectedForSearch == 4) {
                        textToSearch = userCases.getAllocationType().trim().toLowerCase(Locale.ENGLISH);
                    }

                    if (textToSearch.trim().contains(typeText.trim().toLowerCase())) {
                        j++;
                        if (j == position) {
                            break;
                        }

                    }
                }
                // listIndex holds the full-list index of the last row examined.
                position = listIndex;
            }
            // After the mapping above, position is an index into the full list, and the tag set
            // next is the case the click listener opens.
            UserCases userCase = ClientListActivity.this.mList.get(position);
            view.setTag(userCase);

            // Each field becomes a label followed by its value in a red font tag, and the lines
            // are joined with <br />. Html.fromHtml turns the markup into styled text.
            caseDetailText.setText(Html.fromHtml("Allocation Date:  <font color='red'>" + userCase.getR_DATE() + "</font>"
                    + "<br />Campaign:  <font color='red'>" + userCase.getCampaign() + "</font>" +
                    "<br />Code:  <font color='red'>" + userCase.getCODE() + "</font>" +
                    "<br />Product:  <font color='red'>" + userCase.getPRODUCT() + "</font>" +
                    "<br />Name:  <font color='red'>" + userCase.getNAME() + "</font>" +
                    "<br />AR_Balance:  <font color='red'>" + userCase.getAR_Balance() + "</font>" +
                    "<br />Bill_Cycle:  <font color='red'>" + userCase.getBill_Cycle() + "</font>" +
                    "<br />OLD_MRP:  <font color='red'>" + userCase.getOLD_MRP() + "</font>" +
                    "<br />Expiry_Date:  <font color='red'>" + userCase.getExpiry_Dates() + "</font>" +
                    "<br />Validity:  <font color='red'>" + userCase.getValidity() + "</font>" +
                    "<br />Usage_GB:  <font color='red'>" + userCase.getUsage_GB() + "</font>" +
                    "<br />Pitching_MRP:  <font color='red'>" + userCase.getPitching_MRP() + "</font>" +
                    "<br />Non_UL_Expiry_Date:  <font color='red'>" + userCase.getNon_UL_Expiry_Date() + "</font>" +
                    "<br />Handset:  <font color='red'>" + userCase.getHandset() + "</font>" +
                    "<br />Email_ID:  <font color='red'>" + userCase.getEmail_ID() + "</font>" +
                    "<br />Password:  <font color='red'>" + userCase.getPasswords() + "</font>" +
                    "<br />Circle:  <font color='red'>" + userCase.getCircle() + "</font>" +
                    "<br />Extra_Benefits:  <font color='red'>" + userCase.getExtra_Benefits() + "</font>"
            ));

            String clickMobileno="Mobile:  <a href=<font color='red'>" + userCase.getMOBILE() + "</font></a>";
            String strPhone="Alternet No:  <a href=<font color='red'>" + userCase.getTe_alten() + "</font></a>" + "<br />";

            // Both phone lines go through Html.fromHtml, so only their text and font styling are
            // rendered.
            mobileText.setText(Html.fromHtml(clickMobileno));
            textview_listitem_alternate.setText(Html.fromHtml(strPhone));
            String caseid = userCase.getCASE_ID();
            // The sub-status line appears only when a Residence record exists for a non-empty case
            // id. Otherwise it is hidden, which also clears it on recycled views.
            if (caseid != null && !caseid.isEmpty()) {
                Residence residence = Residence.getCaseByCaseId(caseid);
                if (residence != null) {

                    subStatusText.setVisibility(View.VISIBLE);
                // Shows the saved residence's BssCode and FinalClosure as the sub-disposition and
                // Voc.
                subStatusText.setText(("SubDisposition: " + residence.getBssCode() + "\n Voc: " + residence.getFinalClosure()));
                    subStatusText.setSelected(true);
                } else {
                    subStatusText.setVisibility(View.GONE);
                }
            } else {
                subStatusText.setVisibility(View.GONE);
            }

            return view;

        }
        public void searchQuery(String query)
        {
            // Stores the query only; the caller must call notifyDataSetChanged for the list to
            // redraw.
            typeText=query;
        }
    }

}
