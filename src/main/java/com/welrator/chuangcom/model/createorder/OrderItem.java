/*
 * One product line of an order. The ids and the original price have setters only, while the
 * quantity, real price, postage and display fields also have getters.
 */
package com.welrator.chuangcom.model.createorder;

import java.io.Serializable;

/**
 * 订单中的一件商品。cartItemId 仅从购物车下单时填写。
 */
public class OrderItem implements Serializable {
    private String cartItemId;
    private String productId;
    private String skuId;
    /**
     * An int, so it is 0 when never set.
     */
    private int productQuantity;
    /**
     * Prices and postage are Strings, so any total needs parsing first: realPrice "12.50" with
     * productQuantity 2 gives 25.00.
     */
    private String originalPrice;
    private String realPrice;
    private String standard;
    private String productName;
    private String productPic;
    /**
     * basicPostage and shippingInstructions are kept as raw text.
     */
    private String basicPostage;
    private String shippingInstructions;

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getBasicPostage() {
        return basicPostage;
    }

    public void setBasicPostage(String basicPostage) {
        this.basicPostage = basicPostage;
    }

    public String getShippingInstructions() {
        return shippingInstructions;
    }

    public void setShippingInstructions(String shippingInstructions) {
        this.shippingInstructions = shippingInstructions;
    }
}
