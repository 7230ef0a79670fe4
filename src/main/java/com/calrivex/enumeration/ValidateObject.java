/*
 * Checks a bean before it is saved or copied and returns a message for the user: an empty string
 * means valid, and any other text names the first missing field. validateObjectBeforeSaving
 * dispatches on the action type to a per-type check and records the context in a static field.
 * validateObjectBeforeCopying reuses that recorded context and appends " before copying" to any
 * failure.
 */
package com.calrivex.enumeration;

import android.content.Context;

import com.calrivex.beans.Office;
import com.calrivex.beans.Residence;

public class ValidateObject {
	/**
	 * Holds the context from the latest validateObjectBeforeSaving call; it stays null until that
	 * method has run once.
	 */
	static Context context;

	public static String validateObjectBeforeSaving(Object obj, EnumTypes.DBActionTypes actionTypes, Context con) {
		context = con;
		String msg = "";
		switch (actionTypes) {
		case RESIDENCE:
			msg = validateResidenceObject(obj);
			break;
		case OFFICE:
			msg = validateOfficeObject(obj);
			break;
		// Action types other than RESIDENCE and OFFICE are not checked and pass with "".
		default:
			break;
		}
		return msg;
	}

	public static String validateObjectBeforeCopying(Object obj, EnumTypes.DBActionTypes actionTypes) {
		// Uses the context stored by the last save check; for example, a missing designation
		// becomes "Enter Designation before copying".
		String msg = validateObjectBeforeSaving(obj, actionTypes, context);
		if (msg != null && !msg.isEmpty()) {
			return msg + " before copying";
		}
		return msg;
	}

	private static String validateResidenceObject(Object obj) {
		// The cast throws ClassCastException if obj is not a Residence; a null obj passes the cast
		// and is reported as missing.
		Residence residence = (Residence) obj;
		if (residence == null)
			return "Residence information must be entered";
		return "";
	}

	private static String validateOfficeObject(Object obj) {
		Office office = (Office) obj;
		if (office == null)
			return "Office information must be entered";
		// Fields are checked in this fixed order, and the first null or empty one decides the
		// message; for example, an office with a person name but an empty designation returns
		// "Enter Designation".
		if (office.getPersonName() == null || office.getPersonName().isEmpty()) {
			return "Enter Person Name";
		}
		if (office.getDesignation() == null || office.getDesignation().isEmpty()) {
			return "Enter Designation";
		}
		if (office.getNatureOfBusiness() == null || office.getNatureOfBusiness().isEmpty()) {
			return "Enter Nature of Business";
		}
		if (office.getIdProof() == null || office.getIdProof().isEmpty()) {
			return "Enter Identity Proof";
		}
		if (office.getIdProofNumber() == null || office.getIdProofNumber().isEmpty()) {
			return "Enter Address Proof Detail";
		}
		if (office.getYearsAtaddress() == null || office.getYearsAtaddress().isEmpty()) {
			return "Enter Years lived at current address";
		}
		if (office.getYearsunitataddress() == null || office.getYearsunitataddress().isEmpty()) {
			return "Enter complete information of Years lived at current address";
		}
		if (office.getVisitstatus() == null || office.getVisitstatus().isEmpty()) {
			return "Enter Visit Status";
		}
		if (office.getFNegihbourName() == null || office.getFNegihbourName().isEmpty()) {
			return "Enter First Neighbour Name";
		}
		if (office.getFremark() == null || office.getFremark().isEmpty()) {
			return "Enter First Neighbour Remark";
		}
		if (office.getSNegihbourName() == null || office.getSNegihbourName().isEmpty()) {
			return "Enter Second Neighbour Name";
		}
		if (office.getSremark() == null || office.getSremark().isEmpty()) {
			return "Enter Second Neighbour Remark";
		}
		if (office.getTypeOfCompany() == null || office.getTypeOfCompany().isEmpty()) {
			return "Enter Type of Company";
		}
		if (office.getNameBoardSign() == null || office.getNameBoardSign().isEmpty()) {
			return "Enter Locality office";
		}
		if (office.getEaseOfLocating() == null || office.getEaseOfLocating().isEmpty()) {
			return "Enter Ease of Locating";
		}
		// Carpet area is numeric, so it must be present and at least 1; zero or a negative value
		// is rejected.
		if (office.getCarpetArea() == null || office.getCarpetArea() < 1) {
			return "Enter Carpet Area";
		}
		if (office.getAreaUnit() == null || office.getAreaUnit().isEmpty()) {
			return "Enter Carpert Area Unit";
		}
		if (office.getDetailRemark() == null || office.getDetailRemark().isEmpty()) {
			return "Enter Detail Remark";
		}
		return "";
	}
}
