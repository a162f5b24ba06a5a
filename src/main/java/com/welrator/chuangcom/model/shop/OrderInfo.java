/*
 * Holds a page of shop orders. Each order carries its status, timestamps, payment type, amounts,
 * invoice, delivery address and list of items, all of which can only be read. The nested classes
 * are Serializable, so an order and its parts can be serialized together. Money values are strings
 * and must be parsed before any calculation.
 */
package com.welrator.chuangcom.model.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 订单分页结果。
 */
public class OrderInfo {
    /**
     * Holds the rows of the current page only; no total count is kept here.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 一个订单。金额为字符串；时间为 "yyyy-MM-dd HH:mm:ss"。
     * status: 订单状态；payType: 1 支付宝, 2 微信；taxType 为 2 时发票带税号。
     */
    public static class RowsBean implements Serializable {
        private String orderNum;
        /**
         * An int code, so it reads as 0 when the data leaves it out.
         */
        private int status;
        private String createTime;
        /**
         * Every timestamp is a plain string; nothing here converts them, so comparing two needs
         * parsing with the pattern given above.
         */
        private String paymentTime;
        private String deliveryTime;
        private String closeTime;
        /**
         * An int: 1 and 2 are the documented methods, and 0, which a missing value reads as,
         * matches neither.
         */
        private int payType;
        /**
         * payAmount, totalAmount and freightAmount are separate strings; nothing here computes or
         * checks any relation between them.
         */
        private String payAmount;
        private String totalAmount;
        private String freightAmount;
        /**
         * When this is 2, the invoice carries taxPayerId. Any other value, including 0 when it is
         * missing, means no tax number.
         */
        private int taxType;
        /**
         * The invoice and the address are nested objects, and each reads as null when never
         * assigned.
         */
        private OrderInvoiceBean orderInvoice;
        private ReceiveAddressBean receiveAddress;
        /**
         * Each element repeats orderNum, which links the item back to its order.
         */
        private List<OrderItemListBean> orderItemList;

        public String getOrderNum() {
            return orderNum;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public int getTaxType() {
            return taxType;
        }

        public OrderInvoiceBean getOrderInvoice() {
            return orderInvoice;
        }

        public ReceiveAddressBean getReceiveAddress() {
            return receiveAddress;
        }

        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        /**
         * 订单中的一件商品；status 为 0 时可以申请售后。
         */
        public static class OrderItemListBean implements Serializable {
            private String orderItemNum;
            private String orderNum;
            private String productName;
            private String standard;
            private String realPrice;
            /**
             * The freight for one item is a string, like the order-level freightAmount.
             */
            private String freight;
            /**
             * The quantity is an int while realPrice is a string. A line total, such as "12.50"
             * times 3 giving 37.50, comes out only after the price is parsed.
             */
            private int productQuantity;
            private String productPic;
            /**
             * 0 means the item can go to after-sale. Since an int that is missing also reads as 0,
             * a missing status counts as eligible.
             */
            private int status;

            public String getOrderItemNum() {
                return orderItemNum;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getProductName() {
                return productName;
            }

            public String getStandard() {
                return standard;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public String getFreight() {
                return freight;
            }

            public int getProductQuantity() {
                return productQuantity;
            }

            public String getProductPic() {
                return productPic;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * 订单发票。
         */
        public static class OrderInvoiceBean implements Serializable {
            private String billHeader;
            private String billContent;
            /**
             * Filled for an invoice whose order has taxType 2.
             */
            private String taxPayerId;

            public String getBillHeader() {
                return billHeader;
            }

            public String getBillContent() {
                return billContent;
            }

            public String getTaxPayerId() {
                return taxPayerId;
            }
        }

        /**
         * 订单收货地址。
         */
        public static class ReceiveAddressBean implements Serializable {
            /**
             * These address fields match the saved-address class, but there is no id and no
             * default flag here.
             */
            private String receiverName;
            private String receiverPhone;
            private String receiverProvince;
            private String receiverCity;
            private String receiverRegion;
            private String receiverDetailAddress;

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public String getReceiverProvince() {
                return receiverProvince;
            }

            public String getReceiverCity() {
                return receiverCity;
            }

            public String getReceiverRegion() {
                return receiverRegion;
            }

            public String getReceiverDetailAddress() {
                return receiverDetailAddress;
            }
        }
    }
}
