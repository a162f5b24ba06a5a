/*
 * Maps list type numbers 1 to 4 to display text. getContent looks up by number, while getValue
 * looks up by text, not by number, and stops at the first match.
 */
package com.welrator.chuangcom.model.repair;

/**
 * function: 维修类型
 */
public enum RepairTypeEnum {

    SELF_INITIATE(1,"我发起的"),
    HANDLING(2,"待处理的"),
    PENDING(3,"我待办的"),
    FINISHED(4,"已完成的");

    private int code;
    private String content;

    RepairTypeEnum(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public static String getContent(int code){
        RepairTypeEnum[] values = RepairTypeEnum.values();
        String content = "";
        for (int i=0;i<values.length;i++){
            if (values[i].code == code){
                content = values[i].content;
            }
        }
        return content;
    }

    /**
     * Example: getValue("我待办的") returns PENDING. Unknown or null text returns null, and
     * getContent(5) returns an empty string.
     */
    public static RepairTypeEnum getValue(String content){
        RepairTypeEnum[] values = RepairTypeEnum.values();
        RepairTypeEnum status = null;
        for (int i=0;i<values.length;i++){
            if (values[i].content.equals(content)){
                status = values[i];
                break;
            }
        }
        return status;
    }
}
