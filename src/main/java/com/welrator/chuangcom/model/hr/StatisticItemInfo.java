/*
 * Holds one team-attendance statistic: a name, a head count and a type code.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 团队考勤统计的一项：name 名称，value 人数，type 类型编码（DK 打卡, YD 应到, CD 迟到 …）。
 */
public class StatisticItemInfo implements Serializable {
    private String name;
    private int value;
    private String type;

    /**
     * Leaves type null, so items built this way have no type code.
     */
    public StatisticItemInfo(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
