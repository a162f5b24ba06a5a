/*
 * Shows an about page with a fixed toolbar title and a version line built from a constant; the
 * back arrow closes the screen.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;

/**
 * 关于我们
 */
public class ChuangAboutActivity extends BaseActivity {

    /**
     * The shown version is this literal, not read from the installed package, so changing the app
     * version does not change this text.
     */
    private static final String VERSION_NAME = "1.4.3";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_about);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("关于我们");
        ((TextView) findViewById(R.id.about_version_tv)).setText("版本 " + VERSION_NAME);
        findViewById(R.id.img_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
