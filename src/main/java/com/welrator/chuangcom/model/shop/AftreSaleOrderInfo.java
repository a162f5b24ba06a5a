/*
 * Holds a page of after-sale applications. Each one has its number, status, creation time, refund
 * amount, type, reason and the ordered product it concerns. All data can only be read; the nested
 * classes are Serializable, so one application can be serialized together with its product.
 */
package com.welrator.chuangcom.model.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 售后单分页结果。
 */
public class AftreSaleOrderInfo {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一个售后单。returnType: 1 仅退款, 其它为退款退货；returnAmount 为金额字符串。
     */
    public static class RowsBean implements Serializable {
        private String orderReturnApplyNum;
        /**
         * status and returnType are ints, so a missing value reads as 0. With returnType 0, the
         * application counts as refund and return, not refund only.
         */
        private int status;
        private String createTime;
        /**
         * The refund amount is a string and must be parsed before any comparison with the item
         * price.
         */
        private String returnAmount;
        private int returnType;
        private String reason;
        private OrderItemBean orderItem;

        public String getOrderReturnApplyNum() {
            return orderReturnApplyNum;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public int getReturnType() {
            return returnType;
        }

        public String getReason() {
            return reason;
        }

        public OrderItemBean getOrderItem() {
            return orderItem;
        }

        /**
         * 售后对应的订单商品。
         */
        public static class OrderItemBean implements Serializable {
            private String productName;
            private String standard;
            /**
             * The price is a string while the quantity is an int. A line total, such as price
             * "12.50" times quantity 2 giving 25.00, needs the price parsed first.
             */
            private String realPrice;
            private int productQuantity;
            private String productPic;

            public String getProductName() {
                return productName;
            }

            public String getStandard() {
                return standard;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public int getProductQuantity() {
                return productQuantity;
            }

            public String getProductPic() {
                return productPic;
            }
        }
    }
}
