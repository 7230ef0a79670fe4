/*
 * Reads completed cases and telecom records from the local database and deletes single cases,
 * turning any failure into an empty list or false.
 */
package com.calrivex.synchronize;

import android.content.Context;

import com.activeandroid.query.Select;
import com.calrivex.beans.Telecom;
import com.calrivex.beans.UserCases;
import com.calrivex.enumeration.EnumTypes;

import java.util.ArrayList;
import java.util.List;

public class SynchronizeOperation {

	Context context = null;
	
	public SynchronizeOperation(Context context) {
		super();
		this.context = context;
	}

	public SynchronizeOperation() {
		super();
	}

	/***
	 * 
	 * @param caseNo
	 * @return Completed Task
	 */
	public List<UserCases> getCompletedTask(String caseNo) {
		// Only an empty caseNo runs the query, selecting UserCases whose Status equals the
		// COMPLETED value; any other caseNo, or a null one that throws, returns the empty list.
		List<UserCases> caseList = new ArrayList<UserCases>(0);

		try {
			if (caseNo.equalsIgnoreCase("")) {
				caseList = new Select().from(UserCases.class).where("Status IN('"	+ EnumTypes.StatusType.COMPLETED.getValue() + "')").execute();
			}
		} catch (Exception e) {
		}
		return caseList ;
	}
	
	
	/**
	 * Same rule as getCompletedTask: only an empty caseNo loads all Telecom rows.
	 */
	public List<Telecom> getTelecomList(String caseNo) {
		List<Telecom> telecomList = new ArrayList<Telecom>(0);
		try
		{
			if(caseNo.equalsIgnoreCase(""))
			{
			   telecomList = new Telecom().getAll();
			}
		}
		catch(Exception e)
		{
			
		}
		return telecomList;
	}

	/**
	 * True only when delete returns without throwing, e.g. false for a null mTask.
	 */
	public boolean deleteAllRecordsOfTask(UserCases mTask) {
		boolean isEntryDeleted = false;
		try {
			mTask.delete();

			isEntryDeleted = true;

		} catch (Exception e) {

		}

		return isEntryDeleted;

	}
	
	
}
