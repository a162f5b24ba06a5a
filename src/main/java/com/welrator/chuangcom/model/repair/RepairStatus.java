/*
 * Maps repair order status codes to display text, with ALL as a filter entry that carries an empty
 * code. The static lookups scan values() without breaking and keep the last match. Codes and texts
 * are all unique, so the last match is also the only one.
 */
package com.welrator.chuangcom.model.repair;

/**
 * function: 维修状态
 */
public enum RepairStatus {

	ALL("","全部"),
    INITIATED("initiated","待处理"),
    READY("ready","待维修"),
    STARTED("started","维修中"),
    FINISHED("finished","待确认"),
    CANCELED("canceled","已取消"),
    EDN("end","已完成");

    private String code;
    private String content;

    RepairStatus(String code, String content) {
        this.code = code;
        this.content = content;
    }

    /**
     * Example: getContent("finished") returns "待确认". A null code matches nothing, because
     * equals(null) is false, so it returns an empty string.
     */
    public static String getContent(String code){
        RepairStatus[] values = RepairStatus.values();
        String content = "";
        for (int i=0;i<values.length;i++){
            if (values[i].code.equals(code)){
                content = values[i].content;
            }
        }
        return content;
    }

    public static String getCode(String content){
        RepairStatus[] values = RepairStatus.values();
        String code = "";
        for (int i=0;i<values.length;i++){
            if (values[i].content.equals(content)){
                code = values[i].code;
            }
        }
        return code;
    }

    /**
     * Returns null for an unknown code, so check the result before switching on it.
     */
    public static RepairStatus getValue(String code){
        RepairStatus[] values = RepairStatus.values();
        RepairStatus status = null;
        for (int i=0;i<values.length;i++){
            if (values[i].code.equals(code)){
                status = values[i];
            }
        }
        return status;
    }
}
