package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), which no registry serves: billing is not
 * rebuilt, so every payment comes back unpaid, as Alipay reports a payment the user left:
 * resultStatus 6001. Only a test may make it answer otherwise, through setTestResult.
 */
public class PayTask {

    static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** Pays the signed order; returns Alipay's result string. Runs off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        String result = testResult;
        return result != null ? result : UNPAID;
    }

    /**
     * TEST ONLY: the result string every later pay() returns, e.g.
     * "resultStatus={9000};memo={};result={...}" for paid; null (the default) answers unpaid.
     */
    public static void setTestResult(String result) {
        testResult = result;
    }
}
