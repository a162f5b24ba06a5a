package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the share
 * service and client apps are not rebuilt, so share() always fails with "no client app installed".
 * The failure goes to the activity's onError when the activity is a UMShareListener (the caller
 * sets no other), else it is shown as a toast; both on the main thread, after share() returns.
 */
public class ShareAction {

    private final Activity activity;
    private String text;
    private UMImage media;
    private SHARE_MEDIA platform;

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

    public void share() {
        final Throwable error = new IllegalStateException("没有安装" + (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "客户端");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity instanceof UMShareListener) ((UMShareListener) activity).onError(platform, error);
            else Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }
}
