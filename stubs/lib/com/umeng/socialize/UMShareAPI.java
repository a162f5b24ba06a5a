package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the share
 * entry point. No share ever opens a client app here, so no result comes back to hand on.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Results of a client app's share screen; none is started here, so there is none to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
