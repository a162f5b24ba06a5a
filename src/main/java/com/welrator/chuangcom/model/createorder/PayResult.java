/*
 * Splits a raw payment result string into its resultStatus, result and memo parts, each found by
 * getValue; any part whose key does not appear is left null.
 */
package com.welrator.chuangcom.model.createorder;

/**
 * 支付宝 PayTask.pay 返回的结果串，形如
 * resultStatus={9000};memo={...};result={...}
 * resultStatus: 9000 成功, 8000 处理中, 其它为失败或取消。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * rawResult 为 null 或空串时各部分都为 null。
     */
    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        // Example: for resultStatus={9000};memo={};result={ok} the three calls give "9000", "ok"
        // and an empty memo.
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * 取出 key={value} 中的 value：从 "key={" 之后到其后第一个 "};" 为止，
     * 若后面没有 "};"（最后一项）则到最后一个 "}" 为止。没有该 key 时返回 null。
     */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        // Stays -1 until a prefix at a valid position is found.
        int start = -1;
        int from = 0;
        while (true) {
            int i = raw.indexOf(prefix, from);
            if (i < 0) {
                return null;
            }
            // key 必须在开头或紧跟在分隔符 ";" 之后，避免匹配到 value 里的同名文字
            if (i == 0 || raw.charAt(i - 1) == ';') {
                start = i + prefix.length();
                break;
            }
            // Skip past this match and search again.
            from = i + 1;
        }
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
            // If no '}' follows the opening brace, the rest is returned: resultStatus={9000 gives
            // "9000".
            if (end < start) {
                return raw.substring(start);
            }
        }
        return raw.substring(start, end);
    }
}
