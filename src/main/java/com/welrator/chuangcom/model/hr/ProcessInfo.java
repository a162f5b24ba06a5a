/*
 * Describes one available approval process with its id, type, name and remote logo, plus a local
 * icon id that the client sets.
 */
package com.welrator.chuangcom.model.hr;

/**
 * 当前可用的审批流程。type: vacate, businessTrip, extraWork, outsideWork, supplyRecord, refund；
 * srcIds 为本地图标资源 id（0 表示没有，使用 processLogo 网络图标）。
 */
public class ProcessInfo {
    private String id;
    private String type;
    private String processName;
    private String processLogo;
    /**
     * An int that defaults to 0, which the class comment defines as having no local icon.
     */
    private int srcIds;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessLogo() {
        return processLogo;
    }

    public int getSrcIds() {
        return srcIds;
    }

    /**
     * This is the only setter, so the local icon id is the one value the client changes.
     */
    public void setSrcIds(int srcIds) {
        this.srcIds = srcIds;
    }
}
