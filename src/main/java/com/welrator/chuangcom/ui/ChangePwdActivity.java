/*
 * Second step of password recovery: the phone number and verification code from the Intent are
 * kept in fields until the new password is submitted. The click handler checks that both inputs
 * are filled and equal. Then forgetPassword posts the phone, code and new password together. On a
 * code of "1" the screen returns RESULT_OK to its caller and closes; otherwise it stays open and
 * shows the server's message.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: 验证码通过后设置新密码, extras "code", "phone"
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtNewPwd;
    private EditText edtConfirmPwd;
    /**
     * Read once in onCreate and not checked; if an extra is missing, the field stays null and is
     * still put into the request map.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("设置新密码");
        edtNewPwd = findViewById(R.id.edt_new_pwd);
        edtConfirmPwd = findViewById(R.id.edt_confirm_pwd);
        findViewById(R.id.img_toolbar_left).setOnClickListener(this);
        findViewById(R.id.btn_confirm_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow and the confirm button share this listener, so the view id picks the
        // action; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_confirm_pwd:
                // Trimmed, so input of only spaces counts as empty, and "abc " matches "abc".
                String pwd = edtNewPwd.getText().toString().trim();
                String confirmPwd = edtConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.toast(this, "密码不能为空");
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.toast(this, "两次输入的密码不一致");
                    return;
                }
                forgetPassword(pwd);
                break;
        }
    }

    private void forgetPassword(String pwd) {
        // Unlike ChangePasswordActivity, no old password is sent; the phone number and code are
        // sent instead.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        showDialog("正在提交...");
        OkHttpHelper.getInstance().post(this, Url.FORGET_PWD, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Hidden before parsing, so the dialog closes even when the body fails to parse.
                hideDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // optString yields an empty string for a missing code, so an absent code takes
                    // the failure branch and shows the message text.
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.toast(ChangePwdActivity.this, "密码修改成功");
                        // RESULT_OK tells a caller that used startActivityForResult that the reset
                        // finished, before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.toast(ChangePwdActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Reached when the response body is not valid JSON.
                    ToastUtils.toast(ChangePwdActivity.this, "服务器异常, 请稍后重试");
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(ChangePwdActivity.this, errMsg);
            }
        });
    }
}
