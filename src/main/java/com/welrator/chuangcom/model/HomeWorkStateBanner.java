/*
 * Entry for a home-screen banner, holding a display name, two resource ids and an optional
 * clock-state payload. The name and both ids are final and fixed at construction. The payload is
 * the only part that can be absent; it is not set by the shorter constructor.
 */
package com.welrator.chuangcom.model;

import androidx.annotation.Nullable;

import com.welrator.chuangcom.model.attendance.SeqBannerInfo;

public class HomeWorkStateBanner {

    private final String name;
    private final int resId;
    private final int selectResId;
    /**
     * Null when the three-argument constructor is used, and possibly null through the
     * four-argument one, so readers of getClockStateInfos must handle null.
     */
    private SeqBannerInfo clockStateInfos;

    public HomeWorkStateBanner(String name, int resId, int selectResId) {
        this.name = name;
        this.resId = resId;
        this.selectResId = selectResId;
    }

    /**
     * Same as the three-argument constructor but also stores the optional clock-state payload.
     */
    public HomeWorkStateBanner(String name, int resId, int selectResId, @Nullable SeqBannerInfo clockStateInfos) {
        this.clockStateInfos = clockStateInfos;
        this.name = name;
        this.resId = resId;
        this.selectResId = selectResId;
    }

    public SeqBannerInfo getClockStateInfos() {
        return clockStateInfos;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getSelectResId() {
        return selectResId;
    }
}
