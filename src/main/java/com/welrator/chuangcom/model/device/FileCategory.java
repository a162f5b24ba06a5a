/*
 * Models a file-category node that holds children of its own type, plus a check flag for the
 * current selection.
 */
package com.welrator.chuangcom.model.device;

import java.util.List;

/**
 * 知识仓库的文件分类（两级）。check 为界面选中状态，不来自服务器。
 */
public class FileCategory {
    private String paramCode;
    private String paramName;
    /**
     * Children reuse this class, so each child also has its own childEquParam list.
     */
    private List<FileCategory> childEquParam;
    private boolean check;

    public String getParamCode() {
        return paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public List<FileCategory> getChildEquParam() {
        return childEquParam;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
