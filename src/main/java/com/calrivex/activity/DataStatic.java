/*
 * Keeps one process-wide map from reason keys to string arrays read from app resources.
 * getInstance creates the single instance on first use. loadData must run with a Context before
 * getData, because hashMap stays null until then. getData normalizes the key and falls back to the
 * "default" array when the key is unknown.
 */
package com.calrivex.activity;

import android.content.Context;

import com.calrivex.R;

import java.util.HashMap;

public class DataStatic {
    private static DataStatic instance;

    HashMap<String, String[]> hashMap;

    public static DataStatic getInstance() {
        if (instance == null) {
            instance = new DataStatic();
        }
        return instance;
    }

    /**
     * Each call builds a new map, reading the arrays again from the given Context's resources.
     */
    public void loadData(Context ctxt) {

        hashMap = new HashMap<String, String[]>();
        hashMap.put("CustomerBusyCallBack", ctxt.getResources().getStringArray(R.array.CustomerBusyCallBack));
        hashMap.put("NetworkIssue", ctxt.getResources().getStringArray(R.array.NetworkIssue));
        hashMap.put("CompetitionAirtel", ctxt.getResources().getStringArray(R.array.CompetitionAirtel));
        // CompetitionNMNP, CompetitionJio and CompetitionIdea are bound to the same
        // CompetitionAirtel array as CompetitionAirtel.
        hashMap.put("CompetitionNMNP", ctxt.getResources().getStringArray(R.array.CompetitionAirtel));
        hashMap.put("CompetitionJio", ctxt.getResources().getStringArray(R.array.CompetitionAirtel));
        hashMap.put("CompetitionIdea", ctxt.getResources().getStringArray(R.array.CompetitionAirtel));
        hashMap.put("TariffRelatedissue", ctxt.getResources().getStringArray(R.array.TariffRelatedissue));
        hashMap.put("ServiceIssue", ctxt.getResources().getStringArray(R.array.ServiceIssue));
        hashMap.put("PersonalReason", ctxt.getResources().getStringArray(R.array.PersonalReason));
        hashMap.put("WaiverIssue", ctxt.getResources().getStringArray(R.array.WaiverIssue));
        hashMap.put("WMP", ctxt.getResources().getStringArray(R.array.WMP));
        hashMap.put("BillingIssue", ctxt.getResources().getStringArray(R.array.BillingIssue));
        hashMap.put("default", ctxt.getResources().getStringArray(R.array.list_default));
    }

    /**
     * Removes spaces and hyphens before the lookup, so "Network Issue" and "Network-Issue" both
     * become "NetworkIssue". A key with no entry, such as "Other", returns the list_default array.
     */
    public String[] getData(Context ctxt,String key) {
        key=  key.replaceAll(" ","").replaceAll("-","");
        if (hashMap.get(key)!=null) {
            return  hashMap.get(key);
        }else {
            return  hashMap.get("default");
        }
    }

}
