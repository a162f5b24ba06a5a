package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the screen
 * WeChat opens (as the app's wxapi.WXEntryActivity) to hand back a sign-in or share result. No
 * WeChat share or sign-in is started here, so there is never a result: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
