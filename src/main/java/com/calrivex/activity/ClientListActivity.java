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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the logged-in user's cases and filters them by the field chosen in the spinner. Tapping a
 * row opens OfficeDetail for an office case and ResidenceDetail for any other.
 */
public class ClientListActivity extends Activity {
    protected static final int UPLOAD_TASK = 0;
    private ClientListAdapter adapter;
    private ListView clientList;
    private TextView emptyListText;
    private List<UserCases> mList;
    private int selectedIndex;
    int count = 0;
    EditText etxtSeach;
    ImageView imgAddPost, imgSearchBtn, imgSerchPost;
    Context context = null;
    Spinner spinSearchBy;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_client_list);
        context = this;
        String string = getString(R.string.welcome_message, new Object[]{Constants.loggedInUserName});
        ((TextView) findViewById(R.id.textview_welcome_msg)).setText(string);

        etxtSeach = (EditText) findViewById(R.id.editText_hottab_search);

        imgSearchBtn = (ImageView) findViewById(R.id.header_iv_search);

        spinSearchBy = (Spinner) findViewById(R.id.spin_searh_by);

        // Spinner positions 1 to 4 choose the searched field: 1 address, 2 mobile, 3 SscBucket in
        // the adapter, 4 allocation type. The choice is kept in the singleton, where the adapter
        // reads it.
        spinSearchBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    etxtSeach.setHint("Search by Address....");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selecttedForSearch = 1;
                } else if (position == 2) {
                    etxtSeach.setHint("Search by Mobile...");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selecttedForSearch = 2;
                } else if (position == 3) {
                    etxtSeach.setHint("Search by Zip...");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selecttedForSearch = 3;
                } else if (position == 4) {
                    etxtSeach.setHint("Search by AllocationType...");
                    etxtSeach.setFocusable(true);
                    etxtSeach.setFocusableInTouchMode(true);
                    NameSpaceCpvSingleton.getInstance().selecttedForSearch = 4;
                } else {
                    // Any other position clears the hint and blocks focus, but the previous
                    // selecttedForSearch value stays in place.
                    etxtSeach.setHint("");
                    etxtSeach.setFocusable(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // This must run before the watcher is added, because afterTextChanged calls adapter
        // methods.
        bindCaseDetail();
        if (etxtSeach != null) {
            etxtSeach.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                    // A query of only spaces still filters, and it matches every row in modes 1 to
                    // 4, since the trimmed query is empty and any string contains it.
                    if (etxtSeach.getText().toString().trim().length() == 0) {
                        etxtSeach.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
                        imgSearchBtn.setVisibility(View.GONE);
                        adapter.searchQuery(etxtSeach.getText().toString());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.searchQuery(etxtSeach.getText().toString());
                        imgSearchBtn.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // The toast fires on every edit that leaves no matching row.
                        if (adapter.getCount() == 0) {
                            Toast.makeText(getApplicationContext(), "No Item Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // The icon is cleared on every keystroke. afterTextChanged restores it only when
                // the field is blank.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // A null result and an empty result both show the empty-list text.
        if (findCaseList != null && findCaseList.size() >= 1) {
            this.clientList.setVisibility(View.VISIBLE);
            this.emptyListText.setVisibility(View.GONE);
        } else {
            this.emptyListText.setVisibility(View.VISIBLE);
            this.clientList.setVisibility(View.GONE);
        }
    }

    private List<UserCases> findCaseList() {
        new ArrayList(0);
        new UserCases();
        // The result may be null. bindCaseDetail and getCount both treat null as no cases.
        return UserCases.getCaseByUserId(Constants.loggedInUserId);
    }

    protected void onStart() {
        super.onStart();
        // clientList is set by bindCaseDetail in onCreate, which always runs before onStart.
        Toast.makeText(this, "no of Records are " + this.clientList.getCount(), Toast.LENGTH_LONG).show();
    }

    protected void onResume() {
        super.onResume();
        bindCaseDetail();
    }

    private void sendRequest(String str, UserCases userCases) {
        Intent intent = new Intent(this, EnumTypes.ActionType.OFFICE.getValue().equals(str) ? OfficeDetail.class : ResidenceDetail.class);
        intent.putExtra("data", userCases);
        // Request code 0 is the one onActivityResult checks before removing a row.
        startActivityForResult(intent, 0);

    }

    public void onActivityResult(int i, int i2, Intent intent) {
        // -1 is Activity.RESULT_OK. On success the list is reloaded from the store rather than
        // edited in place.
        if (-1 == i2) {
            GetApplication.showMessage(context, "Record Uploaded Successfully");
            bindCaseDetail();
        } else if (i == 0) {
            // Any other result for request 0 removes the row at selectedIndex from the shared
            // list, and then bindCaseDetail reloads the list from the store.
            this.adapter.delete(this.selectedIndex);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyDataSetInvalidated();
            bindCaseDetail();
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
     * Adapter over the activity's mList. While typeText is non-empty, positions count only the
     * rows whose selected field contains the query, compared after trimming and lower-casing.
     */
    private class ClientListAdapter extends BaseAdapter {
        private Context mContext;
        View.OnClickListener mItemListener = new View.OnClickListener() {
            public void onClick(View view) {
                // The tag is the case that getView attached to this row.
                UserCases userCases = (UserCases) view.getTag();

                // These values are set before the activity starts, so they describe the tapped
                // row.
                ResidenceDetail.allocationType = userCases.getAllocationType();
                GetApplication.setCode(userCases.getCODE());
                GetApplication.setCaseid(userCases.getCASE_ID());
                GetApplication.setUserid(userCases.getUSER_ID());
                GetApplication.setProduct(userCases.getPRODUCT());
                NameSpaceCpvSingleton.getInstance().caseUserName =userCases.getNAME();
                ClientListActivity.this.sendRequest(userCases.getACTION_TYPE(), userCases);
            }
        };
        String typeText = "";

        public ClientListAdapter(Context context, List<UserCases> list) {
            this.mContext = context;
            // The list is written into the activity's mList, so the activity and the adapter share
            // one list.
            ClientListActivity.this.mList = list;
        }

        public void delete(int i) {
            // A negative index is ignored. An index at or past the size throws
            // IndexOutOfBoundsException.
            if (i >= 0 && ClientListActivity.this.mList != null) {
                ClientListActivity.this.mList.remove(i);
            }
        }

        public int getCount() {
            if (ClientListActivity.this.mList == null) {
                return 0;
            }
            int i=0;

            // Only the exact empty string turns filtering off.
            if(!typeText.equalsIgnoreCase("") ) {

                if (ClientListActivity.this.mList != null && ClientListActivity.this.mList.size() > 0) {
                    for (int j = 0; j < ClientListActivity.this.mList.size(); j++) {
                        // If selecttedForSearch is not 1 to 4, no row counts, so a non-empty query
                        // shows an empty list.
                        if(NameSpaceCpvSingleton.getInstance().selecttedForSearch==1) {
                            if (ClientListActivity.this.mList.get(j).getADDRESS().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                i++;
                            }
                        }else  if(NameSpaceCpvSingleton.getInstance().selecttedForSearch==2) {
                            if (ClientListActivity.this.mList.get(j).getMOBILE().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                i++;
                            }

                        }else  if(NameSpaceCpvSingleton.getInstance().selecttedForSearch==3) {
                            if (ClientListActivity.this.mList.get(j).getSscBucket().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                i++;
                            }
                        }else  if(NameSpaceCpvSingleton.getInstance().selecttedForSearch==4) {
                            if (ClientListActivity.this.mList.get(j).getAllocationType().trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                                i++;
                            }
                        }


                    }
                }

            }else{
                i=ClientListActivity.this.mList.size();
            return i;
        }
            return i;
        }

        public Object getItem(int i) {
            if (ClientListActivity.this.mList != null) {
                return ClientListActivity.this.mList.get(i);
            }
            return null;
        }

        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. Recycled
                // views get their listener and tag reset below, so they do not keep the previous
                // row's case.
                view = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(R.layout.listitem_client_list, null);
            }
            view.setOnClickListener(this.mItemListener);
            TextView textView = (TextView) view.findViewById(R.id.textview_listitem);
            TextView textView2 = (TextView) view.findViewById(R.id.textview_listitem_mobile);

            TextView textview_listitem_alternate = view.findViewById(R.id.textview_listitem_alternate);

            TextView textView3 = (TextView) view.findViewById(R.id.textview_sub_status_value);
            // While filtering, map the filtered position to the index in the full list
            if (!typeText.equalsIgnoreCase("")) {
                int j = -1;
                int tamp = -1;
                // Example: rows A (match), B (no match), C (match). Filtered position 1 reaches j
                // == 1 at C, where tamp is 2, so row 2 is shown.
                for (UserCases userCases : ClientListActivity.this.mList) {

                    String textToSearch = "";
                    tamp++;

                    if (NameSpaceCpvSingleton.getInstance().selecttedForSearch == 1) {
                        textToSearch = userCases.getADDRESS().trim().toLowerCase(Locale.ENGLISH);
                    } else if (NameSpaceCpvSingleton.getInstance().selecttedForSearch == 2) {
                        textToSearch = userCases.getMOBILE().trim().toLowerCase(Locale.ENGLISH);
                    } else if (NameSpaceCpvSingleton.getInstance().selecttedForSearch == 3) {
                        textToSearch = userCases.getSscBucket().trim().toLowerCase(Locale.ENGLISH);
                    } else if (NameSpaceCpvSingleton.getInstance().selecttedForSearch == 4) {
                        textToSearch = userCases.getAllocationType().trim().toLowerCase(Locale.ENGLISH);
                    }

                    if (textToSearch.trim().contains(typeText.trim().toLowerCase())) {
                        j++;
                        if (j == i) {
                            break;
                        }

                    }
                }
                // tamp holds the full-list index of the last row examined.
                i = tamp;
            }
            UserCases userCases2 = ClientListActivity.this.mList.get(i);
            // The click listener reads the case back from this tag.
            view.setTag(userCases2);

            textView.setText(Html.fromHtml("Allocation Date:  <font color='red'>" + userCases2.getR_DATE() + "</font>"
                    + "<br />Campaign:  <font color='red'>" + userCases2.getCampaign() + "</font>" +
                    "<br />Code:  <font color='red'>" + userCases2.getCODE() + "</font>" +
                    "<br />Product:  <font color='red'>" + userCases2.getPRODUCT() + "</font>" +
                    "<br />Name:  <font color='red'>" + userCases2.getNAME() + "</font>" +
                    "<br />AR_Balance:  <font color='red'>" + userCases2.getAR_Balance() + "</font>" +
                    "<br />Bill_Cycle:  <font color='red'>" + userCases2.getBill_Cycle() + "</font>" +
                    "<br />OLD_MRP:  <font color='red'>" + userCases2.getOLD_MRP() + "</font>" +
                    "<br />Expiry_Date:  <font color='red'>" + userCases2.getExpiry_Dates() + "</font>" +
                    "<br />Validity:  <font color='red'>" + userCases2.getValidity() + "</font>" +
                    "<br />Usage_GB:  <font color='red'>" + userCases2.getUsage_GB() + "</font>" +
                    "<br />Pitching_MRP:  <font color='red'>" + userCases2.getPitching_MRP() + "</font>" +
                    "<br />Non_UL_Expiry_Date:  <font color='red'>" + userCases2.getNon_UL_Expiry_Date() + "</font>" +
                    "<br />Handset:  <font color='red'>" + userCases2.getHandset() + "</font>" +
                    "<br />Email_ID:  <font color='red'>" + userCases2.getEmail_ID() + "</font>" +
                    "<br />Password:  <font color='red'>" + userCases2.getPasswords() + "</font>" +
                    "<br />Circle:  <font color='red'>" + userCases2.getCircle() + "</font>" +
                    "<br />Extra_Benefits:  <font color='red'>" + userCases2.getExtra_Benefits() + "</font>"
            ));

            String clickMobileno="Mobile:  <a href=<font color='red'>" + userCases2.getMOBILE() + "</font></a>";
            String strPhone="Alternet No:  <a href=<font color='red'>" + userCases2.getTe_alten() + "</font></a>" + "<br />";

            textView2.setText(Html.fromHtml(clickMobileno));
            textview_listitem_alternate.setText(Html.fromHtml(strPhone));
            String caseid = userCases2.getCASE_ID();
            // The SubDisposition line is shown only when a Residence record exists for the case
            // id.
            if (caseid != null && !caseid.isEmpty()) {
                Residence residence = new Residence();
                Residence residence2 = Residence.getCaseByCaseId(caseid);
                if (residence2 != null) {

                    textView3.setVisibility(View.VISIBLE);
                textView3.setText(("SubDisposition: " + residence2.getBssCode() + "\n Voc: " + residence2.getFinalClosure()));
                    textView3.setSelected(true);
                } else if (residence2 == null) {
                    textView3.setVisibility(View.GONE);
                }
            } else {
                textView3.setVisibility(View.GONE);
            }

            return view;

        }
        public void searchQuery(String query)
        {
            typeText=query;
        }
    }

}
