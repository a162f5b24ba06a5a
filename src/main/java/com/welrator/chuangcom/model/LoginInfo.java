/*
 * Read-only login result holding user type, corporation type, the user record, an access token and
 * a leader flag.
 */
package com.welrator.chuangcom.model;

public class LoginInfo {
	
	String usertype;
	String corpType;
	UserInfo user;
	/**
	 * Field name kept in upper case, so its getter is getACCESS_TOKEN.
	 */
	String ACCESS_TOKEN;
	boolean isLeader;
	
	public String getCorpType() {
		return corpType;
	}
	
	public boolean isLeader() {
		return isLeader;
	}
	
	public String getACCESS_TOKEN() {
		return ACCESS_TOKEN;
	}
	
	public String getUsertype() {
		return usertype;
	}
	
	public UserInfo getUser() {
		return user;
	}
	
}
