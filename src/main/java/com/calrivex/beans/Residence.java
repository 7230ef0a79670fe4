/*
 * Maps one row of the Obj_ResidenceDetail SQLite table through ActiveAndroid, with each @Column
 * field stored in a column of the same name. The getters and setters only read and write the
 * in-memory fields. Data reaches the database only when the inherited Model save runs. It comes
 * back through the Select-based lookups, which build a parameterised query and turn each result
 * row into a new instance. Code is the unique key, so saving a record whose Code is already stored
 * replaces that row rather than adding a second one. All values are held as strings except the two
 * coordinates.
 */
package com.calrivex.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

/**
 * ActiveAndroid creates and queries the table by this name, not by the class name, so every Select
 * below reads from Obj_ResidenceDetail.
 */
@Table(name = "Obj_ResidenceDetail")
public class Residence extends Model implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts non-null, so an object saved before its setters run stores empty text
	 * rather than NULL in each text column.
	 */
	@Column(name = "Campaign")
	private String Campaign = "";
	@Column(name = "Mobile")
	private String Mobile = "";
	@Column(name = "AgentName")
	private String AgentName = "";
	/**
	 * notNull makes a save with a null Code fail. unique with REPLACE makes SQLite delete any
	 * existing row holding the same Code before writing, so saving a second object with Code X
	 * overwrites the first X row instead of raising a constraint error.
	 */
	@Column(name = "Code", notNull = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	private String Code = "";
	@Column(name = "userId")
	private String userId = "";
	/**
	 * Unlike Code, caseId has no unique constraint, so several rows may share one value;
	 * getCaseByCaseId depends on this.
	 */
	@Column(name = "caseId")
	private String caseId = "";
	@Column(name = "visitstatus")
	private String visitstatus = "";
	/**
	 * Kept as free text with no format applied by this class, so any SQL ordering or comparison on
	 * it follows string order, not time order.
	 */
	@Column(name = "CurrentTime")
	private String CurrentTime = "";
	/**
	 * The boxed Double defaults to 0.0, so a record saved without setting a location stores 0.0
	 * for both coordinates.
	 */
	@Column(name = "Lattitude")
	private Double Lattitude = 0.0;
	@Column(name = "Longitude")
	private Double Longitude = 0.0;
	@Column(name = "product")
	private String product = "";
	@Column(name = "cityRularCase")
	private String cityRularCase = "";
	@Column(name = "localityVillageName")
	private String localityVillageName = "";
	@Column(name = "cvContactPerson")
	private String cvContactPerson = "";
	@Column(name = "cvContactRelation")
	private String cvContactRelation = "";
	@Column(name = "outcome")
	private String outcome = "";
	@Column(name = "Landmarks")
	private String Landmarks = "";
	@Column(name = "AlternateNumber")
	private String AlternateNumber = "";

	@Column(name = "emailIdCaptured")
	private String emailIdCaptured = "";
	@Column(name = "fbCode")
	private String fbCode = "";
	@Column(name = "reMarks")
	private String reMarks = "";
	@Column(name = "bssCode")
	private String bssCode = "";
	@Column(name = "finalClosure")
	private String finalClosure = "";

	/**
	 * Dates here and in checkDate are plain strings, and this class enforces no format on them.
	 */
	@Column(name = "followpDate")
	private String followpDate = "";
	@Column(name = "nearestLocation")
	private String nearestLocation = "";
	@Column(name = "distanceFromCity")
	private String distanceFromCity = "";
	/**
	 * Amounts are text, so SQL comparisons on this column are lexical: '100' sorts before '20'
	 * because '1' is less than '2'. Convert the value before doing any arithmetic or numeric
	 * ordering.
	 */
	@Column(name = "paymentAmount")
	private String paymentAmount = "";
	@Column(name = "rtNo")
	private String rtNo = "";
	@Column(name = "etPopupTransictionNo")
	private String etPopupTransictionNo = "";
	@Column(name = "waiverCommitedAmount")
	private String waiverCommitedAmount = "";
	@Column(name = "waiverReason")
	private String waiverReason = "";

	@Column(name = "paymentMode")
	private String paymentMode = "";
	@Column(name = "checkNo")
	private String checkNo = "";
	@Column(name = "checkDate")
	private String checkDate = "";
	@Column(name = "bankName")
	private String bankName = "";
	@Column(name = "pointinType")
	private String pointinType = "";
	@Column(name = "pointOfSale")
	private String pointOfSale = "";
	@Column(name = "offerType")
	private String offerType = "";
	@Column(name = "offerDetails")
	private String offerDetails = "";
	@Column(name = "offerRemarks")
	private String offerRemarks = "";

	/**
	 * Ignores this instance's field values and loads every row of the table as new Residence
	 * objects. When the table has no rows, the result is an empty list.
	 */
	public List<Residence> getAll() {
		return new Select().from(Residence.class).execute();
	}

	/**
	 * Binds code as a query parameter against the unique Code column, so at most one row can
	 * match. executeSingle returns null when no row matches, so callers must check before using
	 * the result.
	 */
	public static Residence getResidenceByCode(String code) {
		return new Select().from(Residence.class).where("Code=? ", code)
				.executeSingle();
	}

	public String getCampaign() {
		return Campaign;
	}

	public void setCampaign(String campaign) {
		Campaign = campaign;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getAgentName() {
		return AgentName;
	}

	public void setAgentName(String agentName) {
		AgentName = agentName;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return Code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		// On an object that is already saved, changing Code and saving again rewrites this row's
		// key. If another row already holds the new Code, the REPLACE rule removes that other row.
		Code = code;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getVisitstatus() {
		return visitstatus;
	}

	public void setVisitstatus(String visitstatus) {
		this.visitstatus = visitstatus;
	}

	public String getOutcome() {
		return outcome;
	}

	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}

	public String getCityRularCase() {
		return cityRularCase;
	}

	public void setCityRularCase(String cityRularCase) {
		this.cityRularCase = cityRularCase;
	}

	public String getLocalityVillageName() {
		return localityVillageName;
	}

	public void setLocalityVillageName(String localityVillageName) {
		this.localityVillageName = localityVillageName;
	}

	public String getCvContactPerson() {
		return cvContactPerson;
	}

	public void setCvContactPerson(String cvContactPerson) {
		this.cvContactPerson = cvContactPerson;
	}

	public String getCvContactRelation() {
		return cvContactRelation;
	}

	public void setCvContactRelation(String cvContactRelation) {
		this.cvContactRelation = cvContactRelation;
	}

	public String getLandmarks() {
		return Landmarks;
	}

	public void setLandmarks(String landmarks) {
		Landmarks = landmarks;
	}

	public String getAlternateNumber() {
		return AlternateNumber;
	}

	public void setAlternateNumber(String alternateNumber) {
		AlternateNumber = alternateNumber;
	}

	public String getEmailIdCaptured() {
		return emailIdCaptured;
	}

	public void setEmailIdCaptured(String emailIdCaptured) {
		this.emailIdCaptured = emailIdCaptured;
	}

	public String getFbCode() {
		return fbCode;
	}

	public String getFinalClosure() {
		return finalClosure;
	}

	public void setFinalClosure(String finalClosure) {
		this.finalClosure = finalClosure;
	}

	public void setFbCode(String fbCode) {
		this.fbCode = fbCode;
	}

	public String getReMarks() {
		return reMarks;
	}

	public void setReMarks(String reMarks) {
		this.reMarks = reMarks;
	}

	public String getBssCode() {
		return bssCode;
	}

	public void setBssCode(String bssCode) {
		this.bssCode = bssCode;
	}

	public String getFollowpDate() {
		return followpDate;
	}

	public void setFollowpDate(String followpDate) {
		this.followpDate = followpDate;
	}

	public String getNearestLocation() {
		return nearestLocation;
	}

	public void setNearestLocation(String nearestLocation) {
		this.nearestLocation = nearestLocation;
	}

	public String getDistanceFromCity() {
		return distanceFromCity;
	}

	public void setDistanceFromCity(String distanceFromCity) {
		this.distanceFromCity = distanceFromCity;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getRtNo() {
		return rtNo;
	}

	public void setRtNo(String rtNo) {
		this.rtNo = rtNo;
	}

	public String getEtPopupTransictionNo() {
		return etPopupTransictionNo;
	}

	public void setEtPopupTransictionNo(String etPopupTransictionNo) {
		this.etPopupTransictionNo = etPopupTransictionNo;
	}

	public String getWaiverCommitedAmount() {
		return waiverCommitedAmount;
	}

	public void setWaiverCommitedAmount(String waiverCommitedAmount) {
		this.waiverCommitedAmount = waiverCommitedAmount;
	}

	public String getWaiverReason() {
		return waiverReason;
	}

	public void setWaiverReason(String waiverReason) {
		this.waiverReason = waiverReason;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCurrentTime() {
		return CurrentTime;
	}

	public void setCurrentTime(String currentTime) {
		CurrentTime = currentTime;
	}

	public Double getLattitude() {
		return Lattitude;
	}

	public void setLattitude(Double lattitude) {
		Lattitude = lattitude;
	}

	public Double getLongitude() {
		return Longitude;
	}

	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}

	public String getPointinType() {
		return pointinType;
	}

	public void setPointinType(String pointinType) {
		this.pointinType = pointinType;
	}

	public String getPointOfSale() {
		return pointOfSale;
	}

	public void setPointOfSale(String pointOfSale) {
		this.pointOfSale = pointOfSale;
	}

	public String getOfferType() {
		return offerType;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public String getOfferDetails() {
		return offerDetails;
	}

	public void setOfferDetails(String offerDetails) {
		this.offerDetails = offerDetails;
	}

	public String getOfferRemarks() {
		return offerRemarks;
	}

	public void setOfferRemarks(String offerRemarks) {
		this.offerRemarks = offerRemarks;
	}

	/**
	 * Matches on caseId, which is not unique. When several rows share the value, only one is
	 * returned, and with no orderBy the query does not fix which one. When nothing matches, the
	 * result is null.
	 */
	public static Residence getCaseByCaseId(String caseId) {
		return new Select().from(Residence.class).where("caseId=?", caseId)
				.executeSingle();
	}

}
