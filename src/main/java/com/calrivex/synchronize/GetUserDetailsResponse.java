/*
 * Holds the UserCases list that GetUserCasesParser builds and fills for its caller.
 */
package com.calrivex.synchronize;

import com.calrivex.beans.UserCases;

import java.util.List;

public class GetUserDetailsResponse {
	
	private List<UserCases> userInfos;

	public List<UserCases> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(List<UserCases> userInfos) {
		this.userInfos = userInfos;
	}
}
