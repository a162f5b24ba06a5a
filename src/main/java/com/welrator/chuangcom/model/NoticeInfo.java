/*
 * Page of notices. Only the row type is Serializable, so a single notice can go into an Intent
 * while the page wrapper cannot.
 */
package com.welrator.chuangcom.model;

import java.io.Serializable;
import java.util.List;

/**
 * 通知公告分页结果。
 */
public class NoticeInfo {
    /**
     * Null until populated.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * corpNo/merchantNo 为空表示系统通知；content 为 HTML。
     */
    public static class RowsBean implements Serializable {
        private String corpNo;
        private String merchantNo;
        private String title;
        /**
         * Kept as a raw String with no parsing.
         */
        private String createTime;
        private String content;

        public String getCorpNo() {
            return corpNo;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
