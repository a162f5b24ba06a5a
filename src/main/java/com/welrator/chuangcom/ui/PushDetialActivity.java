/*
 * Shows one push message in a WebView. It reads the message id from the "id" extra, fetches the
 * message from the server and renders its HTML body, placing the message title in the toolbar.
 * initView uses the bound views, so it must run after ButterKnife.bind; it also starts the request
 * itself. In the WebView, any SSL error cancels that load instead of letting it continue.
 */
package com.welrator.chuangcom.ui;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息详情, extra "id" 为消息id
 */
public class PushDetialActivity extends BaseActivity {

    /**
     * Starts with a fixed title and is replaced by the message title when the response carries a
     * non-empty one.
     */
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_toolbar_title.setText("消息详情");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses to continue a load that has a certificate problem.
                handler.cancel();
            }
        });
        // With a missing or empty id, getPushMessageById returns at once, leaving a blank page
        // under the default title.
        getPushMessageById(getIntent().getStringExtra("id"));
    }

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    private void getPushMessageById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        showDialog("");
        // The id is URL-encoded so that characters such as '&' or spaces cannot break the query
        // string.
        OkHttpHelper.getInstance().get(this, Url.getPushMessageById + "?id=" + Uri.encode(id), new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // Server code "1" means success; any other code shows the response's "message"
                    // as a toast.
                    if ("1".equals(json.optString("code"))) {
                        JSONObject content = json.optJSONObject("content");
                        if (content != null) {
                            if (!TextUtils.isEmpty(content.optString("title"))) {
                                tv_toolbar_title.setText(content.optString("title"));
                            }
                            // 图片按屏幕宽度缩放
                            String html = content.optString("content").replace("<img", "<img style='max-width:100%;height:auto;'");
                            // The replace above turns "<img src=a>" into "<img
                            // style='max-width:100%;height:auto;' src=a>", which keeps the aspect
                            // ratio. A null base URL loads the string as a standalone document.
                            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    } else {
                        ToastUtils.toast(PushDetialActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON ends here with a generic retry message; the
                    // dialog was already hidden above.
                    ToastUtils.toast(PushDetialActivity.this, "服务器异常, 请稍后重试");
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(PushDetialActivity.this, errMsg);
            }
        });
    }
}
