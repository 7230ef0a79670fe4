/*
 * Maps a record to the Obj_OfficeDetail table through ActiveAndroid, so save, delete and load come
 * from Model, and this class adds two queries. Every text column starts as an empty string and
 * carpetArea as 0.0, so a newly built record saves without nulls unless a setter stores one. Code
 * is the record's unique key: getOfficeByCode looks a record up by it. Saving a second record with
 * an existing Code replaces the stored row instead of adding one. The class also implements
 * Serializable with a fixed serialVersionUID.
 */
package com.calrivex.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

@Table(name = "Obj_OfficeDetail")
public class Office extends Model implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * NOT NULL and UNIQUE with REPLACE on conflict. Saving a record whose Code equals a stored one
	 * replaces that row, and a null Code breaks the NOT NULL rule when saved.
	 */
	@Column(name = "Code", notNull = true, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private String Code = "";

	@Column(name = "userId")
	private String userId = "";
	@Column(name = "caseId")
	private String caseId = "";
	@Column(name = "designation")
	private String designation = "";

	@Column(name = "personName")
	private String personName = "";
	@Column(name = "idProof")
	private String idProof = "";
	@Column(name = "idProofNumber")
	private String idProofNumber = "";
	/**
	 * Kept as text like the other columns, so no numeric range is enforced here.
	 */
	@Column(name = "yearsAtaddress")
	private String yearsAtaddress = "";
	@Column(name = "yearsunitataddress")
	private String yearsunitataddress = "";
	
	@Column(name = "residenceStatus")
	private String residenceStatus = "";

	@Column(name = "natureOfBusiness")
	private String natureOfBusiness = "";
	@Column(name = "fNegihbourName")
	private String fNegihbourName = "";

	@Column(name = "fremark")
	private String fremark = "";
	
	@Column(name = "sremark")
	private String sremark = "";
	
	@Column(name = "sNegihbourName")
	private String sNegihbourName = "";
	
	@Column(name = "typeOfCompany")
	private String typeOfCompany = "";
	
	@Column(name = "nameBoardSign")
	private String nameBoardSign = "";
	
	@Column(name = "easeOfLocating")
	private String easeOfLocating = "";
	
	@Column(name = "visitstatus")
	private String visitstatus = "";
	
	/**
	 * The only numeric column. It is a Double, so it may also hold null, and areaUnit is stored
	 * separately as text.
	 */
	@Column(name = "carpetArea")
	private Double carpetArea = 0.0;
	
	@Column(name = "areaUnit")
	private String areaUnit = "";
	
	@Column(name = "detailRemark")
	private String detailRemark = "";
	
	@Column(name = "product")
	private String product = "";
	

	/**
	 * An instance method, yet it ignores this object's fields and returns every row in the table.
	 */
	public List<Office> getAll() {
		return new Select().from(Office.class).execute();
	}

	/**
	 * executeSingle yields the first matching row, or null when none matches. Because the Code
	 * column is unique, at most one row can match. The trailing space in the where clause does not
	 * change the query.
	 */
	public static Office getOfficeByCode(String pCode) {
		return new Select().from(Office.class).where("Code=? ", pCode)
				.executeSingle();

	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getIdProof() {
		return idProof;
	}

	public void setIdProof(String idProof) {
		this.idProof = idProof;
	}

	public String getIdProofNumber() {
		return idProofNumber;
	}

	public void setIdProofNumber(String idProofNumber) {
		this.idProofNumber = idProofNumber;
	}

	public String getYearsAtaddress() {
		return yearsAtaddress;
	}

	public void setYearsAtaddress(String yearsAtaddress) {
		this.yearsAtaddress = yearsAtaddress;
	}


	public String getResidenceStatus() {
		return residenceStatus;
	}

	public void setResidenceStatus(String residenceStatus) {
		this.residenceStatus = residenceStatus;
	}

	public String getNatureOfBusiness() {
		return natureOfBusiness;
	}

	public void setNatureOfBusiness(String natureOfBusiness) {
		this.natureOfBusiness = natureOfBusiness;
	}

	public String getFNegihbourName() {
		return fNegihbourName;
	}

	public void setFNegihbourName(String fNegihbourName) {
		this.fNegihbourName = fNegihbourName;
	}

	public String getFremark() {
		return fremark;
	}

	public void setFremark(String fremark) {
		this.fremark = fremark;
	}

	public String getSremark() {
		return sremark;
	}

	public void setSremark(String sremark) {
		this.sremark = sremark;
	}

	public String getSNegihbourName() {
		return sNegihbourName;
	}

	public void setSNegihbourName(String sNegihbourName) {
		this.sNegihbourName = sNegihbourName;
	}

	public String getTypeOfCompany() {
		return typeOfCompany;
	}

	public void setTypeOfCompany(String typeOfCompany) {
		this.typeOfCompany = typeOfCompany;
	}

	public String getNameBoardSign() {
		return nameBoardSign;
	}

	public void setNameBoardSign(String nameBoardSign) {
		this.nameBoardSign = nameBoardSign;
	}

	public String getEaseOfLocating() {
		return easeOfLocating;
	}

	public void setEaseOfLocating(String easeOfLocating) {
		this.easeOfLocating = easeOfLocating;
	}

	public String getVisitstatus() {
		return visitstatus;
	}

	public void setVisitstatus(String visitstatus) {
		this.visitstatus = visitstatus;
	}

	/**
	 * Returns null if null was stored, so unboxing the result to a double would throw a
	 * NullPointerException.
	 */
	public Double getCarpetArea() {
		return carpetArea;
	}

	public void setCarpetArea(Double carpetArea) {
		this.carpetArea = carpetArea;
	}

	public String getAreaUnit() {
		return areaUnit;
	}

	public void setAreaUnit(String areaUnit) {
		this.areaUnit = areaUnit;
	}

	public String getDetailRemark() {
		return detailRemark;
	}

	public void setDetailRemark(String detailRemark) {
		this.detailRemark = detailRemark;
	}

	public String getCode() {
		return Code;
	}

	/**
	 * If a saved record's Code is changed to another record's Code and saved again, the REPLACE
	 * rule removes that other row.
	 */
	public void setCode(String code) {
		Code = code;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getYearsunitataddress() {
		return yearsunitataddress;
	}

	public void setYearsunitataddress(String yearsunitataddress) {
		this.yearsunitataddress = yearsunitataddress;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

}
