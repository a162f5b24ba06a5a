/*
 * Groups a list of repair and complaint entries with a user type string so they pass as one
 * Serializable object. Both fields are package-private, and the getter returns the stored list
 * itself.
 */
package com.welrator.chuangcom.model.repair;

import java.io.Serializable;
import java.util.List;

public class BaseRepairAndComplaintMainInfo implements Serializable {
	List<RepairAndComplaintMainInfo> maintenanceSheets;
	String userType;

	public List<RepairAndComplaintMainInfo> getMaintenanceSheets() {
		return maintenanceSheets;
	}

	public void setMaintenanceSheets(List<RepairAndComplaintMainInfo> maintenanceSheets) {
		this.maintenanceSheets = maintenanceSheets;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
