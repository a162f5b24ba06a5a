/*
 * Keeps one app-wide list of open activities, reached through getInstance, so code can close one
 * page or shut down the whole app. Pages register with addAty and leave with killAty. onExit
 * finishes every listed page, plus the given context when it is an activity, then kills the
 * process.
 */
package com.welrator.chuangcom.util;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面登记表: 用于关闭指定页面或退出整个应用
 */
public class ActivityTask {

    private static ActivityTask instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTask() {
    }

    /**
     * synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized ActivityTask getInstance() {
        if (instance == null) {
            instance = new ActivityTask();
        }
        return instance;
    }

    /**
     * 登记页面 (重复登记只记一次)
     */
    public void addAty(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 移出登记并关闭页面
     */
    public void killAty(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有页面并结束进程
     */
    public void onExit(Context context) {
        // The loop runs over a snapshot taken before clearing, so nothing that edits the list
        // during finish can break the iteration.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }
}
