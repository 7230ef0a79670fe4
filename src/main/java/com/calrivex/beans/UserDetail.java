/*
 * Maps rows of the Obj_UserDetail table through ActiveAndroid, with user type, id, name and
 * password columns, each defaulting to an empty string. Its query methods run Select statements
 * built against these column names.
 */
package com.calrivex.beans;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

@Table(name="Obj_UserDetail")
public class UserDetail  extends Model implements Serializable {
	private static final long serialVersionUID = 1L;
	
	
	@Column(name="USER_TYPE_ID")
	private String USER_TYPE_ID ="";
	
	
	@Column(name="USER_ID")
	private String USER_ID ="";
	
	
	@Column(name="USER_NAME")
	private String USER_NAME ="";
	
	@Column(name="PASSWORD")
	private String PASSWORD ="";
	
	
	
	/**
	 * Selects from the UserCases table, not from this class's table, so it returns case rows.
	 */
	public List<UserCases> getAll()
	{
		return new Select().from(UserCases.class).execute();
	}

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
	/**
	 * Matches rows on both USER_NAME and PASSWORD with exact equality. An empty list means no row
	 * matched. More than one element is possible, because neither column is declared unique.
	 */
	public List<UserDetail> validateUser(String userName,String password)
	{
	return new Select().from(UserDetail.class).where("USER_NAME=? And PASSWORD =?", userName,password).execute();
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public void setPASSWORD(String pASSWORD) {
		PASSWORD = pASSWORD;
	}
	


}
