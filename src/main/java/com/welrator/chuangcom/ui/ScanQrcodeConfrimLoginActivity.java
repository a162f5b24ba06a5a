/*
 * Confirmation screen for logging in by QR code. It receives identificationCode from the scan
 * screen. When the user taps login, it posts that code with the stored token to the server while a
 * progress dialog shows. Success closes the screen. A non-success code or a network failure shows
 * a toast and leaves the screen open, so the user can tap login again or cancel.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ScanQrcodeConfrimLoginActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Read from the intent extra in initView and sent as it is, so it is null if the extra was
     * absent.
     */
    private String identificationCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("账户登录");
        Intent intent = getIntent();
        identificationCode = intent.getStringExtra("identificationCode");
    }

    @OnClick({R.id.img_toolbar_left, R.id.cancel_login_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the cancel button both close the screen without sending any
            // request.
            case R.id.img_toolbar_left:
            case R.id.cancel_login_btn:
                finish();
                break;
            case R.id.login_btn:
                confrimLogin();
                break;

        }
    }

    private void confrimLogin() {
        showDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("identificationCode", identificationCode);
        // The saved token is sent alongside the scanned code in the same form map.
        map.put("token", SharedUtils.getToken(this));
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/auth_service/app/deliveryLoginToken", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // hideDialog runs first in both callbacks, so the dialog closes whatever the
                // outcome.
                hideDialog();
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" is success. The content of the response is not read.
                if ("1".equals(info.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(ScanQrcodeConfrimLoginActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errorCode) {
                hideDialog();
                ToastUtils.toast(ScanQrcodeConfrimLoginActivity.this, errorMsg);
            }
        });
    }
}
