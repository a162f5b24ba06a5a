/*
 * One album image path plus its selected flag; the path is fixed, and only the flag changes after
 * construction.
 */
package com.welrator.select_pic.bean;

/**
 * 相册里的一张图片及其是否被勾选
 */
public class PicInfo {

    private String path;
    private boolean check;

    public PicInfo(String path, boolean check) {
        this.path = path;
        this.check = check;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
