package com.welrator.chuangcom.model;

import java.io.Serializable;

/**
 * Serializable, read-only record of one visit: visitor and interviewee details, start and end
 * times, status strings, a QR code value, and the creator and corporation identifiers. All
 * twenty-one fields are strings with getters only, so values arrive by direct field access, such
 * as deserialization, and stay null otherwise. useStatus and selfStatus are kept as separate
 * fields.
 */
public class VisitorInfo implements Serializable {
	
	private String id;
	private String createTime;
	private String visitorName;
	/**
	 * Held as a raw string; mapping it to a label is left to the caller.
	 */
	private String useStatus;
	private String intervieweePhone;
	private String intervieweeName;
	private String vlp;
	private String startTime;
	private String endTime;
	private String selfStatus;
	private String address;
	/**
	 * Raw string value; rendering it as an image happens elsewhere.
	 */
	private String qrCode;
	private String corpNo;
	private String visitReason;
	private String visitorPhone;
	private String visitorCompany;
	private String interviewEmployeeId;
	private String createrEmployeeId;
	private String corpName;
	private String createrName;
	private String merchantNo;
	
	
	public String getQrCode() {
		return qrCode;
	}
	
	public String getVlp() {
		return vlp;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public String getIntervieweeName() {
		return intervieweeName;
	}
	
	public String getVisitorCompany() {
		return visitorCompany;
	}
	
	public String getIntervieweePhone() {
		return intervieweePhone;
	}
	
	public String getCorpNo() {
		return corpNo;
	}
	
	public String getCorpName() {
		return corpName;
	}
	
	public String getCreaterName() {
		return createrName;
	}
	
	public String getUseStatus() {
		return useStatus;
	}
	
	public String getVisitReason() {
		return visitReason;
	}
	
	public String getVisitorName() {
		return visitorName;
	}
	
	public String getSelfStatus() {
		return selfStatus;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getInterviewEmployeeId() {
		return interviewEmployeeId;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public String getId() {
		return id;
	}
	
	public String getVisitorPhone() {
		return visitorPhone;
	}
	
	public String getCreaterEmployeeId() {
		return createrEmployeeId;
	}
	
	public String getMerchantNo() {
		return merchantNo;
	}
	
	public String getAddress() {
		return address;
	}
}
