/*
 * One page of UserInfo rows plus a separate total count, exposed read-only.
 */
package com.welrator.chuangcom.model;

import java.util.List;

public class EmployeePagesInfo {
	private int total;
	private List<UserInfo> rows;
	
	public int getTotal() {
		return total;
	}
	
	public List<UserInfo> getRows() {
		return rows;
	}
}
