/*
 * Holds the leave types a user can ask for: a response code and a list of rules, each with an id,
 * a name and the remaining balance.
 */
package com.welrator.chuangcom.model.hr.leave;

import java.util.List;

/**
 * 可用的请假类型（该接口直接返回 code/ruleList）。
 */
public class LeaveType {
    private String code;
    private List<RuleListBean> ruleList;

    public String getCode() {
        return code;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    /**
     * 一种假期：ruleId、名称和剩余额度 balance。
     */
    public static class RuleListBean {
        private String ruleId;
        private String ruleName;
        /**
         * The balance is a string, so it must be parsed before any arithmetic.
         */
        private String balance;

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getBalance() {
            return balance;
        }
    }
}
