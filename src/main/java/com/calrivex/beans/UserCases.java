/*
 * Maps one row of the Obj_UserCases table through ActiveAndroid, with one String field and
 * accessor pair per column, plus static lookups by CASE_ID, CODE and USER_ID. Every column field
 * starts as an empty string, so a record saved without a value set for a column stores "" rather
 * than null. CODE is the only column with a uniqueness rule, and the replace-on-conflict action
 * means it acts as the key that decides whether a save adds a row or overwrites one. The query
 * helpers build ActiveAndroid Select statements against the same column names that the @Column
 * annotations declare.
 */
package com.calrivex.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

@Table(name="Obj_UserCases")

public class UserCases extends Model implements Serializable
{
	/**
	 * The serial version is fixed at 1. Adding or removing columns therefore does not change it,
	 * and already serialized instances still deserialize against the new field set.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * CODE must be non-null and unique. With REPLACE, saving a second record whose CODE matches an
	 * existing row makes SQLite delete the old row and insert the new one. For example, saving two
	 * objects that both have CODE "A1" leaves a single row, holding the second object's values.
	 */
	@Column(name="CODE",notNull=true,unique=true,onUniqueConflict=Column.ConflictAction.REPLACE)
	private String CODE ="";
	
	@Column(name="USER_TYPE_ID")
	private String USER_TYPE_ID ="";

	@Column(name="USER_ID")
	private String USER_ID ="";
	
	@Column(name="USER_NAME")
	private String USER_NAME ="";
	
	@Column(name="IMEI")
	private String IMEI ="";
	
	@Column(name="CASE_ID")
	private String CASE_ID ="";
	
	/**
	 * R_DATE is a String column, so the ORDER BY in getCaseByUserId sorts it as text. With that
	 * ordering, "10-01" comes before "9-30" because '1' is less than '9'.
	 */
	@Column(name="R_DATE")
	private String R_DATE ="";
	
	@Column(name="PRODUCT")
	private String PRODUCT = "";
	
	public String getUSER_TYPE_ID() {
		return USER_TYPE_ID;
	}

	public void setUSER_TYPE_ID(String uSER_TYPE_ID) {
		USER_TYPE_ID = uSER_TYPE_ID;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	
	public String getR_DATE() {
		return R_DATE;
	}

	public void setR_DATE(String r_DATE) {
		R_DATE = r_DATE;
	}


	public String getCASE_ID() {
		return CASE_ID;
	}

	public void setCASE_ID(String cASE_ID) {
		CASE_ID = cASE_ID;
	}
	
	public String getPRODUCT() {
		return PRODUCT;
	}

	public void setPRODUCT(String pRODUCT) {
		PRODUCT = pRODUCT;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	@Column(name="APP_NO")
	private String APP_NO ="";

	public String getAPP_NO() {
		return APP_NO;
	}

	public void setAPP_NO(String aPP_NO) {
		APP_NO = aPP_NO;
	}

	

	@Column(name="NAME")
	private String NAME ="";

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}
	@Column(name="ADDRESS")
	private String ADDRESS ="";
	
	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	
	@Column(name="V_TYPE")
	private String V_TYPE = "";
	
	public String getV_TYPE() {
		return V_TYPE;
	}

	public void setV_TYPE(String v_TYPE) {
		V_TYPE = v_TYPE;
	}



	
	@Column(name="MOBILE")
	private String MOBILE ="";

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
	
	@Column(name="AllocationType")
	private String AllocationType="";

	public String getAllocationType() {
		return AllocationType;
	}

	public void setAllocationType(String allocationType) {
		AllocationType = allocationType;
	}

	@Column(name="AR_Balance")
	private String AR_Balance="";

	public String getAR_Balance() {
		return AR_Balance;
	}

	public void setAR_Balance(String aR_Balance) {
		AR_Balance = aR_Balance;
	}

	@Column(name="Bill_Cycle")
	private String Bill_Cycle="";

	public String getBill_Cycle() {
		return Bill_Cycle;
	}

	public void setBill_Cycle(String bill_Cycle) {
		Bill_Cycle = bill_Cycle;
	}

	@Column(name="OLD_MRP")
	private String OLD_MRP="";

	public String getOLD_MRP() {
		return OLD_MRP;
	}

	public void setOLD_MRP(String oLD_MRP) {
		OLD_MRP = oLD_MRP;
	}

	@Column(name="Expiry_Dates")
	private String Expiry_Dates="";

	public String getExpiry_Dates() {
		return Expiry_Dates;
	}

	public void setExpiry_Dates(String expiry_Dates) {
		Expiry_Dates = expiry_Dates;
	}


	@Column(name="Validity")
	private String Validity="";


	public String getValidity() {
		return Validity;
	}

	public void setValidity(String validity) {
		Validity = validity;
	}

	@Column(name="Usage_GB")
	private String Usage_GB="";

	public String getUsage_GB() {
		return Usage_GB;
	}

	public void setUsage_GB(String usage_GB) {
		Usage_GB = usage_GB;
	}

	@Column(name="Pitching_MRP")
	private String Pitching_MRP="";

	public String getPitching_MRP() {
		return Pitching_MRP;
	}

	public void setPitching_MRP(String pitching_MRP) {
		Pitching_MRP = pitching_MRP;
	}

	@Column(name="Non_UL_Expiry_Date")
	private String Non_UL_Expiry_Date="";

	public String getNon_UL_Expiry_Date() {
		return Non_UL_Expiry_Date;
	}

	public void setNon_UL_Expiry_Date(String non_UL_Expiry_Date) {
		Non_UL_Expiry_Date = non_UL_Expiry_Date;
	}

	@Column(name="Handset")
	private String Handset="";

	public String getHandset() {
		return Handset;
	}

	public void setHandset(String handset) {
		Handset = handset;
	}

	@Column(name="Email_ID")
	private String Email_ID="";

	public String getEmail_ID() {
		return Email_ID;
	}

	public void setEmail_ID(String email_ID) {
		Email_ID = email_ID;
	}

	@Column(name="Passwords")
	private String Passwords="";

	public String getPasswords() {
		return Passwords;
	}

	public void setPasswords(String passwords) {
		Passwords = passwords;
	}

	@Column(name="Circle")
	private String Circle="";

	public String getCircle() {
		return Circle;
	}

	public void setCircle(String circle) {
		Circle = circle;
	}

	@Column(name="Extra_Benefits")
	private String Extra_Benefits="";

	public String getExtra_Benefits() {
		return Extra_Benefits;
	}

	public void setExtra_Benefits(String extra_Benefits) {
		Extra_Benefits = extra_Benefits;
	}

	@Column(name="Alternate_no")
	private String Alternate_no="";

	public String getAlternate_no() {
		return Alternate_no;
	}

	public void setAlternate_no(String alternate_no) {
		Alternate_no = alternate_no;
	}

	@Column(name="Campaign")
	private String Campaign="";

	public String getCampaign() {
		return Campaign;
	}

	public void setCampaign(String campaign) {
		Campaign = campaign;
	}
	
	/**
	 * Returns every UserCases row, whatever instance it is called on. It reads no field of this
	 * object.
	 */
	public List<UserCases> getAll()
	{
		return new Select().from(UserCases.class).execute();
	}
	
	/**
	 * CASE_ID has no uniqueness rule. If several rows share one CASE_ID, executeSingle still
	 * yields at most one of them.
	 */
	public static UserCases getCaseByCaseId(String caseId){
		 return new Select().from(UserCases.class).where("CASE_ID=?", caseId).executeSingle();
	}
	
	/**
	 * CODE is unique, so at most one row can match this lookup. It is the natural lookup for
	 * finding the record that a later save with the same CODE would replace.
	 */
	public static UserCases getCaseByCodeId(String code)
	{
		 return new Select().from(UserCases.class).where("CODE=?", code).executeSingle();
	}

	@Column(name="ACTION_TYPE")
	private String ACTION_TYPE ="";

	public String getACTION_TYPE() {
		return ACTION_TYPE;
	}

	public void setACTION_TYPE(String aCTION_TYPE) {
		ACTION_TYPE = aCTION_TYPE;
	}

	
	@Column(name="CONTACT_NO")
	private String CONTACT_NO ="";

	public String getCONTACT_NO() {
		return CONTACT_NO;
	}

	public void setCONTACT_NO(String cONTACT_NO) {
		CONTACT_NO = cONTACT_NO;
	}
	
	@Column(name="MSSIS_DN")
	private String MSSIS_DN ="";

	public String getMSSIS_DN() {
		return MSSIS_DN;
	}

	public void setMSSIS_DN(String mSSIS_DN) {
		MSSIS_DN = mSSIS_DN;
	}
	
	@Column(name="CUSTOMER_NAME")
	private String CUSTOMER_NAME ="";

	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}

	public void setCUSTOMER_NAME(String cUSTOMER_NAME) {
		CUSTOMER_NAME = cUSTOMER_NAME;
	}
	
	@Column(name="Te_alten")
	private String Te_alten ="";

	public String getTe_alten() {
		return Te_alten;
	}

	public void setTe_alten(String te_alten) {
		Te_alten = te_alten;
	}
	
	@Column(name="Bucket")
	private String Bucket ="";

	public String getBucket() {
		return Bucket;
	}

	public void setBucket(String bucket) {
		Bucket = bucket;
	}
	
	@Column(name="CustAge")
	private String CustAge ="";

	public String getCustAge() {
		return CustAge;
	}

	public void setCustAge(String custAge) {
		CustAge = custAge;
	}

	@Column(name="Cycle")
	private String Cycle ="";

	public String getCycle() {
		return Cycle;
	}

	public void setCycle(String cycle) {
		Cycle = cycle;
	}
	
	@Column(name="sscBucket")
	private String sscBucket="";

	public String getSscBucket() {
		return sscBucket;
	}

	public void setSscBucket(String sscBucket) {
		this.sscBucket = sscBucket;
	}

	@Column(name="crLimit")
	private String crLimit="";

	public String getCrLimit() {
		return crLimit;
	}

	public void setCrLimit(String crLimit) {
		this.crLimit = crLimit;
	}	
	
	/**
	 * The ORDER BY is written inside the where string. ActiveAndroid places that text after WHERE,
	 * so the clause also sorts the rows. The result lists every case with the given USER_ID, in
	 * ascending textual order of R_DATE.
	 */
	public static List<UserCases> getCaseByUserId(String userId) {
		 return new Select().from(UserCases.class).where("USER_ID = ? ORDER BY R_DATE", userId).execute();
	}
	
	@Column(name="provisionStatus")
	private String provisionStatus="";

	public String getProvisionStatus() {
		return provisionStatus;
	}

	public void setProvisionStatus(String provisionStatus) {
		this.provisionStatus = provisionStatus;
	}	
	
	@Column(name="tcCode")
	private String tcCode="";

	public String getTcCode() {
		return tcCode;
	}

	public void setTcCode(String tcCode) {
		this.tcCode = tcCode;
	}
	
	@Column(name="blDose")
	private String blDose="";

	public String getBlDose() {
		return blDose;
	}

	public void setBlDose(String blDose) {
		this.blDose = blDose;
	}
	
	@Column(name="otherDetails")
	private String otherDetails="";

	public String getOtherDetails() {
		return otherDetails;
	}

	public void setOtherDetails(String otherDetails) {
		this.otherDetails = otherDetails;
	}

	/**
	 * Exposes the fixed serial version constant declared at the top of the class.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
