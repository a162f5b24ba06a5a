/*
 * Shows a web page in a WebView; the page address and the toolbar title both come from Intent
 * extras.
 */
package com.welrator.chuangcom.ui;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;

/**
 * 用户协议 / 隐私政策, extras "url", "title"
 */
public class ChuangProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_protocol);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webview = findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        // JavaScript is turned on so pages that rely on scripts can run them.
        webSettings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with an invalid certificate
                // shows nothing.
                handler.cancel();
            }
        });
        // Loading starts only after the client is set, so the SSL handling above already covers
        // the first request.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
