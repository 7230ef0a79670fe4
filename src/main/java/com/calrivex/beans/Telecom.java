/*
 * Maps one row of the Obj_TelecomDetail table through ActiveAndroid, storing person, residence,
 * occupation and proof details, two neighbour entries and two visit/response pairs as text
 * columns. Setters only change the in-memory object; persistence goes through the inherited Model
 * save. Rows come back through getAll or getTelcomByCode. Code is the unique key with REPLACE on
 * conflict, so saving a second record with a stored Code overwrites the earlier row. Several
 * fields have names that differ from their columns, and where clauses must use the column names.
 */
package com.calrivex.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "Obj_TelecomDetail")
public class Telecom extends Model implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A null Code fails the save. A duplicate Code makes SQLite drop the old row before writing
	 * the new one.
	 */
	@Column(name = "Code", notNull = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	private String Code = "";
	@Column(name = "TelecomId")
	private String TelecomId = "";
	@Column(name = "Product")
	private String Product = "";
	/**
	 * The field names are lowercase while the columns are capitalised (PersonName, ResidenceType
	 * and so on). Queries must name the columns, which SQLite matches without regard to case.
	 */
	@Column(name = "PersonName")
	private String personname = "";
	@Column(name = "ResidenceType")
	private String residencetype = "";
	@Column(name = "ResidenceOwnership")
	private String residenceownership = "";
	@Column(name = "LivingFrom")
	private String livingfrom = "";
	@Column(name = "Occupation")
	private String occupation = "";
	/**
	 * The field openfrom is stored in the OccupationFrom column, so a filter on it must name
	 * OccupationFrom.
	 */
	@Column(name = "OccupationFrom")
	private String openfrom = "";
	/**
	 * indentityproof and identityproofdetail are stored as ResidentialProof and
	 * ResidentialProofDetail. They are read through getIdentityproof and getIdentityproofdetail.
	 */
	@Column(name = "ResidentialProof")
	private String indentityproof = "";
	@Column(name = "ResidentialProofDetail")
	private String identityproofdetail = "";
	@Column(name = "Remark")
	private String remark = "";

	@Column(name = "UserId")
	private String userId = "";
	@Column(name = "CaseId")
	private String caseId = "";

	/**
	 * The two neighbours are kept as parallel name/status/known-from column triples, so a record
	 * holds at most two.
	 */
	@Column(name = "FirstNeighbourName")
	private String FNegihbourName = "";
	@Column(name = "FirstStatus")
	private String FStatus = "";
	@Column(name = "FirstKnownFrom")
	private String FKnownFrom = "";

	@Column(name = "SecondNeighbourName")
	private String SNegihbourName = "";
	@Column(name = "SecondStatus")
	private String SStatus = "";
	@Column(name = "SecondKnownFrom")
	private String SKnownFrom = "";

	@Column(name = "FirstWelcomVisit")
	private String FirstWelcomVisit = "";
	@Column(name = "FirstResponse")
	private String FirstResponse = "";
	@Column(name = "SecondWelcomVisit")
	private String SecondWelcomVisit = "";
	@Column(name = "SecondResponse")
	private String SecondResponse = "";

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getResidencetype() {
		return residencetype;
	}

	public void setResidencetype(String residencetype) {
		this.residencetype = residencetype;
	}

	public String getResidenceownership() {
		return residenceownership;
	}

	public void setResidenceownership(String residenceownership) {
		this.residenceownership = residenceownership;
	}

	public String getLivingfrom() {
		return livingfrom;
	}

	public void setLivingfrom(String livingfrom) {
		this.livingfrom = livingfrom;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getOpenfrom() {
		return openfrom;
	}

	public void setOpenfrom(String openfrom) {
		this.openfrom = openfrom;
	}

	public String getIdentityproof() {
		return indentityproof;
	}

	public void setIdentityproof(String indentityproof) {
		this.indentityproof = indentityproof;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getTelecomId() {
		return TelecomId;
	}

	public void setTelecomId(String telecomId) {
		TelecomId = telecomId;
	}

	/**
	 * Returns every Telecom row, whatever this instance holds; an empty table yields an empty
	 * list.
	 */
	public List<Telecom> getAll() {
		return new Select().from(Telecom.class).execute();
	}

	/**
	 * Looks up the unique Code column, so at most one row matches; the result is null when none
	 * does.
	 */
	public static Telecom getTelcomByCode(String code) {
		return new Select().from(Telecom.class).where("Code=? ", code)
				.executeSingle();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFNegihbourName() {
		return FNegihbourName;
	}

	public void setFNegihbourName(String neighbourName) {
		FNegihbourName = neighbourName;
	}

	public String getFStatus() {
		return FStatus;
	}

	public void setFStatus(String status) {
		FStatus = status;
	}

	public String getFKnownFrom() {
		return FKnownFrom;
	}

	public void setFKnownFrom(String knownFrom) {
		FKnownFrom = knownFrom;
	}

	public String getSNegihbourName() {
		return SNegihbourName;
	}

	public void setSNegihbourName(String neighbourName) {
		SNegihbourName = neighbourName;
	}

	public String getSStatus() {
		return SStatus;
	}

	public void setSStatus(String status) {
		SStatus = status;
	}

	public String getSKnownFrom() {
		return SKnownFrom;
	}

	public void setSKnownFrom(String knownFrom) {
		SKnownFrom = knownFrom;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getFirstWelcomVisit() {
		return FirstWelcomVisit;
	}

	public void setFirstWelcomVisit(String firstWelcomVisit) {
		FirstWelcomVisit = firstWelcomVisit;
	}

	public String getFirstResponse() {
		return FirstResponse;
	}

	public void setFirstResponse(String firstResponse) {
		FirstResponse = firstResponse;
	}

	public String getSecondWelcomVisit() {
		return SecondWelcomVisit;
	}

	public void setSecondWelcomVisit(String secondWelcomVisit) {
		SecondWelcomVisit = secondWelcomVisit;
	}

	public String getSecondResponse() {
		return SecondResponse;
	}

	public void setSecondResponse(String secondResponse) {
		SecondResponse = secondResponse;
	}

	public String getIdentityproofdetail() {
		return identityproofdetail;
	}

	public void setIdentityproofdetail(String identityproofdetail) {
		this.identityproofdetail = identityproofdetail;
	}

	private List<Photo> AttachedPhotos = new ArrayList<Photo>();

	public String getProduct() {
		return Product;
	}

	public void setProduct(String product) {
		Product = product;
	}

}
