package com.welrator.calendar.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class MyLog {

    private static final String TAG = "MyLog";

    public static void d(String msg) {
        // Log.d refuses a null message
        Log.d(TAG, String.valueOf(msg));
    }
}
