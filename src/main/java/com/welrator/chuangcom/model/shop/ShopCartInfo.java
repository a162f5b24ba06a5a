/*
 * Holds one cart line that links a product and its chosen SKU with a quantity and a selected flag;
 * only the quantity and the selection can change on the client.
 */
package com.welrator.chuangcom.model.shop;

/**
 * 购物车条目。selected 为界面勾选状态，不来自服务器。
 */
public class ShopCartInfo {
    private String id;
    private int quantity;
    private ShopDetailInfo.SkuListBean sku;
    private ShopDetailInfo product;
    private boolean selected;

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Stores any int as given; no bounds are checked here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public ShopDetailInfo.SkuListBean getSku() {
        return sku;
    }

    public ShopDetailInfo getProduct() {
        return product;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
