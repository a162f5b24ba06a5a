/*
 * Mutable pair of a page number and a chosen flag; a new instance starts at page 0, unchosen.
 */
package com.welrator.chuangcom.model;

public class PagerChooseInfo {

    private boolean isChoose;
    private int pagerNo;

    public int getPagerNo() {
        return pagerNo;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
