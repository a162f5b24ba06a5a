/*
 * Read-only holder for one product category: its id, display name and icon, exposed through
 * getters with no setters.
 */
package com.welrator.chuangcom.model.shop;

/**
 * 商品分类。
 */
public class ShopClassInfo {
    private String id;
    private String cateName;
    private String icon;

    public String getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }

    public String getIcon() {
        return icon;
    }
}
