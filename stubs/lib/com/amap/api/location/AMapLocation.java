package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves: one
 * location result; error code 0 means a fix, anything else a failure described by the error info.
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** A fix taken from an Android location. */
    AMapLocation(Location fix) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** Where the fix came from: 1 (GPS) for a fix, 0 when there is none. */
    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }
}
