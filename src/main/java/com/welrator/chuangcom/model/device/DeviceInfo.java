/*
 * Describes one piece of equipment as strings: identity and parameter codes, type, status and
 * material, maintenance cycle and contacts, location, install date, service life, value and
 * weight, plus two task-related fields. It has no behaviour beyond accessors, and every value is
 * stored as given, so number-like or date-like fields such as weight, equValue, serviceLife and
 * installDate are neither parsed nor validated. It is Serializable and is also held by MyTaskInfo,
 * both as the single equModel and inside the equs list, so any new field must itself be
 * serializable for Java serialization of either to succeed.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

	private String corpNo;
	private String createTime;
	private String equId;
	private String equMaterial;
	private String equName;
	private String equParamCode;
	private String equParamId;
	private String equParamName;
	private String equStatus;
	private String equType;
	/**
	 * id and equId are separate fields, and equParamId, equParamCode and equParamName describe the
	 * parameter; nothing here keeps any of them consistent with the others.
	 */
	private String id;
	private String maintainCycle;
	private String merchantNo;
	private String weight;
	private String location;
	private String managementArea;
	private String installDate;
	private String serviceLife;
	private String equValue;
	/**
	 * Maintenance unit, person and the manufacturer and service phone numbers are kept as strings,
	 * so leading zeros, plus signs and separators survive unchanged.
	 */
	private String maintainUnit;
	private String unitPhone;
	private String maintainPerson;
	private String manufacturer;
	private String manufacturerPhone;
	private String servicePhone;
	/**
	 * taskRespStatus ties this device to a task's response; it is only stored and is not derived
	 * from any other field here.
	 */
	private String taskRespStatus;

	/**
	 * The accessors are named isMyTask and setMyTask, so bean-style tools see the property as
	 * myTask rather than isMyTask; renaming either method changes that property name.
	 */
	public boolean isMyTask() {
		return isMyTask;
	}

	public void setMyTask(boolean isMyTask) {
		this.isMyTask = isMyTask;
	}

	public String getTaskRespStatus() {
		return taskRespStatus;
	}

	public void setTaskRespStatus(String taskRespStatus) {
		this.taskRespStatus = taskRespStatus;
	}

	/**
	 * Declared after its accessors but still a primitive boolean, so it reads false until
	 * setMyTask(true) is called and can never be null.
	 */
	private boolean isMyTask;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getCorpNo() {
		return corpNo;
	}

	public void setCorpNo(String corpNo) {
		this.corpNo = corpNo;
	}

	public String getEquName() {
		return equName;
	}

	public void setEquName(String equName) {
		this.equName = equName;
	}

	public String getEquId() {
		return equId;
	}

	public void setEquId(String equId) {
		this.equId = equId;
	}

	public String getEquParamId() {
		return equParamId;
	}

	public void setEquParamId(String equParamId) {
		this.equParamId = equParamId;
	}

	public String getEquParamCode() {
		return equParamCode;
	}

	public void setEquParamCode(String equParamCode) {
		this.equParamCode = equParamCode;
	}

	public String getEquParamName() {
		return equParamName;
	}

	public void setEquParamName(String equParamName) {
		this.equParamName = equParamName;
	}

	public String getEquType() {
		return equType;
	}

	public void setEquType(String equType) {
		this.equType = equType;
	}

	public String getEquStatus() {
		return equStatus;
	}

	public void setEquStatus(String equStatus) {
		this.equStatus = equStatus;
	}

	public String getEquMaterial() {
		return equMaterial;
	}

	public void setEquMaterial(String equMaterial) {
		this.equMaterial = equMaterial;
	}

	public String getMaintainCycle() {
		return maintainCycle;
	}

	public void setMaintainCycle(String maintainCycle) {
		this.maintainCycle = maintainCycle;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getManagementArea() {
		return managementArea;
	}

	public void setManagementArea(String managementArea) {
		this.managementArea = managementArea;
	}

	public String getInstallDate() {
		return installDate;
	}

	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}

	public String getServiceLife() {
		return serviceLife;
	}

	public void setServiceLife(String serviceLife) {
		this.serviceLife = serviceLife;
	}

	public String getEquValue() {
		return equValue;
	}

	public void setEquValue(String equValue) {
		this.equValue = equValue;
	}

	public String getMaintainUnit() {
		return maintainUnit;
	}

	public void setMaintainUnit(String maintainUnit) {
		this.maintainUnit = maintainUnit;
	}

	public String getUnitPhone() {
		return unitPhone;
	}

	public void setUnitPhone(String unitPhone) {
		this.unitPhone = unitPhone;
	}

	public String getMaintainPerson() {
		return maintainPerson;
	}

	public void setMaintainPerson(String maintainPerson) {
		this.maintainPerson = maintainPerson;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getManufacturerPhone() {
		return manufacturerPhone;
	}

	public void setManufacturerPhone(String manufacturerPhone) {
		this.manufacturerPhone = manufacturerPhone;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

}
