/*
 * Maps one photo record (image bytes, location and metadata) to the Obj_Photo table through
 * ActiveAndroid. No column is unique, so many rows can share a Code or CaseId. getPhotoByCode
 * returns all rows for a code, while getPhotoByCaseId returns just one.
 */
package com.calrivex.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "Obj_Photo")
public class Photo extends Model {

	@Column(name = "Code")
	private String Code = "";

	@Column(name = "CaseId")
	private String CaseId = "";
	
	@Column(name = "VtypeId")
	private String VtypeId = "";
	
	@Column(name = "PhotoId")
	private String PhotoId = "";
	
	/**
	 * The only field that starts as null; ActiveAndroid stores a byte array as a blob.
	 */
	@Column(name = "PhotoImage")
	private byte[] PhotoImage = null;
	
	@Column(name = "Comment")
	private String Comment = "";
	
	/**
	 * Held as text; the format is whatever the caller sets.
	 */
	@Column(name = "DateCreated")
	private String DateCreated= "";
	
	@Column(name = "UserId")
	private String UserId = "";
	
	/**
	 * Defaults to 0.0 like Longitude, so an unset position reads as 0, 0.
	 */
	@Column(name = "Lattitude")
	private Double Lattitude = 0.0;
	
	@Column(name = "Longitude")
	private Double Longitude = 0.0;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getCaseId() {
		return CaseId;
	}

	public void setCaseId(String caseId) {
		CaseId = caseId;
	}

	
	
	public String getVtypeId() {
		return VtypeId;
	}

	public void setVtypeId(String vtypeId) {
		VtypeId = vtypeId;
	}

	public String getPhotoId() {
		return PhotoId;
	}

	public void setPhotoId(String photoId) {
		PhotoId = photoId;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getDateCreated() {
		return DateCreated;
	}

	public void setDateCreated(String dateCreated) {
		DateCreated = dateCreated;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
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
	
	/**
	 * Returns the stored array itself, so changing its contents also changes this record.
	 */
	public byte[] getPhotoImage() {
		return PhotoImage;
	}

	public void setPhotoImage(byte[] photoImage) {
		PhotoImage = photoImage;
	}

	public List<Photo> getAll() {
		return new Select().from(Photo.class).execute();
	}

	/**
	 * executeSingle gives the first matching row or null; further photos with the same CaseId are
	 * not returned.
	 */
	public static Photo getPhotoByCaseId(String CaseId) {
		return new Select().from(Photo.class).where("CaseId = ?", CaseId).executeSingle();
	}

	public static List<Photo> getPhotoByCode(String pCode) {
		return new Select().from(Photo.class).where("Code = ?", pCode).execute();

	}
	
	
}
