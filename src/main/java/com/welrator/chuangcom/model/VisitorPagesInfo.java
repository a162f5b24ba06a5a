/*
 * One page of VisitorInfo rows plus a separate total count, exposed read-only.
 */
package com.welrator.chuangcom.model;

import java.util.List;

public class VisitorPagesInfo {
	
	private int total;
	private List<VisitorInfo> rows;
	
	
	public int getTotal() {
		return total;
	}
	
	public List<VisitorInfo> getRows() {
		return rows;
	}
}
