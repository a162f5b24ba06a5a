/*
 * Pairs a PollingInfo list with a userType string; having only getters and no constructor, both
 * read null unless filled by reflection.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;
import java.util.List;

public class PollingSheetInfo implements Serializable {

	private List<PollingInfo> pollingSheets;
	private String userType;

	public List<PollingInfo> getPollingSheets() {
		return pollingSheets;
	}

	public String getUserType() {
		return userType;
	}

}
