/*
 * Describes one step of a repair progress list that cannot change; all three fields are final and
 * set only by the constructor.
 */
package com.welrator.chuangcom.model.repair;

/**
 * 维修进度中的一步（本地数据）：time 时间，status 描述，end 是否为最后一步。
 */
public class RepairProgresInfo {
    private final String time;
    private final String status;
    private final boolean end;

    /**
     * Values are stored as given, with no check for null.
     */
    public RepairProgresInfo(String time, String status, boolean end) {
        this.time = time;
        this.status = status;
        this.end = end;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEnd() {
        return end;
    }
}
