/*
 * Read-only record of one employee's attendance on one date: entry and departure times plus
 * separate morning and afternoon exception types. Every value is a string, so any date or time
 * parsing is left to the caller, and fields stay null unless filled externally.
 */
package com.welrator.chuangcom.model;

public class DayAttendaceInfo {
	
	private String employeeName;
	private String attendanceDate;
	private String amExceptionType;        
	private String pmExceptionType;      
	private String entryTime;         
	private String departureTime;              
	
	public String getEntryTime() {
		return entryTime;
	}
	public String getDepartureTime() {
		return departureTime;
	}
	public String getAttendanceDate() {
		return attendanceDate;
	}
	public String getAmExceptionType() {
		return amExceptionType;
	}
	public String getPmExceptionType() {
		return pmExceptionType;
	}
	public String getEmployeeName() {
		return employeeName;
	}
}
