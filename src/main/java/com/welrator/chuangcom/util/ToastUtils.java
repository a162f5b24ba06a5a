/*
 * When called off the main thread, it posts the toast through one shared main-looper handler, so
 * callers need not switch threads themselves.
 */
package com.welrator.chuangcom.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示; 可在任意线程调用, 非主线程时切到主线程显示
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void toast(Context context, final String msg) {
        // No context or nothing to say (e.g. a server reply without "message"): no toast.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps a posted toast from holding an activity; the given context
        // is used if there is none.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // Comparing loopers tells whether this is already the main thread, where the toast can be
        // shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
