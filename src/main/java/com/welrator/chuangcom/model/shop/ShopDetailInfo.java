/*
 * Holds one product together with two nested lists, its pictures and its specification variants.
 * Every field has only a getter, except a variant's selection flag, so product and variant values
 * are read but never changed through this class. That flag is the one piece of state a screen
 * changes to track which variant the user picked.
 */
package com.welrator.chuangcom.model.shop;

import java.util.List;

/**
 * 商品详情（也用作推荐列表和购物车中的商品）。价格、运费均为字符串形式的金额。
 */
public class ShopDetailInfo {
    private String id;
    private String title;
    private String subtitle;
    private String price;
    private String basicPostage;
    private String shippingInstructions;
    private String detailMap;
    /**
     * Each entry wraps one picture address; the getter returns this same list object, so callers
     * share it.
     */
    private List<ImageListBean> imageList;
    /**
     * Each variant carries its own real and original price strings besides the product-level price
     * field above.
     */
    private List<SkuListBean> skuList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrice() {
        return price;
    }

    public String getBasicPostage() {
        return basicPostage;
    }

    public String getShippingInstructions() {
        return shippingInstructions;
    }

    public String getDetailMap() {
        return detailMap;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    /**
     * 商品图片。
     */
    public static class ImageListBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * 商品规格。selected 为界面选中状态，不来自服务器。
     */
    public static class SkuListBean {
        private String id;
        private String prodId;
        private String standard;
        private String realPrice;
        private String originalPrice;
        /**
         * Stock and minimum purchase quantity are plain ints, so a value that is never set stays
         * 0.
         */
        private int stock;
        private int minimumPurchasing;
        /**
         * Starts false on every instance and changes only through setSelected, the one setter in
         * this file.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getProdId() {
            return prodId;
        }

        public String getStandard() {
            return standard;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getMinimumPurchasing() {
            return minimumPurchasing;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
