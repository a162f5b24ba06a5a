package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the share
 * service and client apps are not rebuilt, so share() always fails with "no client app installed".
 * The failure goes to the onError of the callback that the caller set (none set: to nobody), on
 * the main thread, after share() returns.
 */
public class ShareAction {

    private final Activity activity;
    private String text;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final Throwable error = new IllegalStateException("没有安装" + (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "客户端");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onError(platform, error);
        });
    }
}
