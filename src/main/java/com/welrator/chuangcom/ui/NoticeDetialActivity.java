/*
 * Shows one notice, passed as a serialized RowsBean under "noticeItem". The screen fills in a
 * source label, the notice title and creation time, and renders the notice's HTML content in a
 * WebView with JavaScript enabled. The back arrow closes the screen.
 */
package com.welrator.chuangcom.ui;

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
import com.welrator.chuangcom.model.NoticeInfo;

public class NoticeDetialActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.sub_title)
    TextView sub_title;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.notice_time)
    TextView notice_time;
    @BindView(R.id.webview)
    WebView webview;
    private NoticeInfo.RowsBean rowsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("公告详情");
        rowsBean = (NoticeInfo.RowsBean) getIntent().getSerializableExtra("noticeItem");
        // TextUtils.isEmpty treats both null and "" as empty. Such a corp number labels the notice
        // as coming from property management; any other value labels it as coming from the
        // company.
        if (TextUtils.isEmpty(rowsBean.getCorpNo())) {
            title.setText("物业");
        } else {
            title.setText("公司");
        }
        sub_title.setText(rowsBean.getTitle());
        notice_time.setText(rowsBean.getCreateTime());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This client cancels any load that hits an SSL error, so content behind a bad certificate
        // is not shown.
        webview.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Scale embedded images down to the screen width
        webview.loadDataWithBaseURL(null, rowsBean.getContent().replace("<img","<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
    }

    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }
}
