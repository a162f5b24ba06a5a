/*
 * Wraps one page of recommended or category products as a list of rows.
 */
package com.welrator.chuangcom.model.shop;

import java.util.List;

/**
 * 推荐/分类商品分页结果。
 */
public class RecommendShopListInfo {
    private List<ShopDetailInfo> rows;

    public List<ShopDetailInfo> getRows() {
        return rows;
    }
}
