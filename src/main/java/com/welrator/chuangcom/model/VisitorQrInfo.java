/*
 * Read-only pair of a QR code string and its start time string.
 */
package com.welrator.chuangcom.model;

public class VisitorQrInfo {
	
	private String qrcode;
	private String startTime;
	
	public String getQrcode() {
		return qrcode;
	}
	
	public String getStartTime() {
		return startTime;
	}
}
