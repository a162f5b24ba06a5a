/*
 * Read-only monthly attendance group: an item, a type and the day records belonging to them.
 */
package com.welrator.chuangcom.model;

import java.util.List;

public class MonthAttendanceInfo {
	
	private String item;
	private String type;
	private List<DayAttendaceInfo> list;
	
	public String getItem() {
		return item;
	}
	
	public String getType() {
		return type;
	}
	
	public List<DayAttendaceInfo> getList() {
		return list;
	}
}
