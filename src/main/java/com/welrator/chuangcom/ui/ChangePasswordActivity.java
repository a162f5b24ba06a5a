/*
 * Lets a logged-in user change the password. The click handler checks the three inputs locally,
 * and only when they pass does modifyPassword post the old and new values. A progress dialog is
 * shown before the request and hidden first in either callback. On a server code of "1" the screen
 * opens MainActivity with the extra tag "login"; any other code, or a body that is not JSON, shows
 * a message and leaves the user on this screen to retry.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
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
 * 修改密码: 成功后重新登录
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three input fields are looked up once in onCreate and read only when the confirm button
     * is pressed.
     */
    private EditText edtOldPwd;
    private EditText edtNewPwd;
    private EditText edtConfirmPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("修改密码");
        edtOldPwd = findViewById(R.id.edt_old_pwd);
        edtNewPwd = findViewById(R.id.edt_new_pwd);
        edtConfirmPwd = findViewById(R.id.edt_confirm_pwd);
        findViewById(R.id.img_toolbar_left).setOnClickListener(this);
        findViewById(R.id.btn_confirm_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The toolbar back arrow and the confirm button share this listener, so the view id picks
        // the action; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_confirm_pwd:
                // Inputs are trimmed, so a value of only spaces counts as empty, and "abc "
                // matches "abc".
                String oldPwd = edtOldPwd.getText().toString().trim();
                String pwd = edtNewPwd.getText().toString().trim();
                String confirmPwd = edtConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.toast(this, "密码不能为空");
                    return;
                }
                // The comparison is exact and case-sensitive: "Abc" against "abc" stops here with
                // a mismatch toast, and no request is sent.
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.toast(this, "两次输入的密码不一致");
                    return;
                }
                modifyPassword(oldPwd, pwd);
                break;
        }
    }

    private void modifyPassword(String oldPwd, String pwd) {
        // Only the old and new passwords are sent; the confirmation value stays on the device.
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", pwd);
        showDialog("正在提交...");
        OkHttpHelper.getInstance().post(this, Url.MODIFY_PWD, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Hidden before parsing, so the dialog closes even when the body fails to parse.
                hideDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // optString yields an empty string for a missing code, so an absent code takes
                    // the failure branch; a numeric 1 in the JSON also becomes "1" and matches.
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.toast(ChangePasswordActivity.this, "密码修改成功, 请重新登录");
                        // 同设置页退出登录: 回到主界面清除登录信息后进入登录页
                        Intent intent = new Intent(ChangePasswordActivity.this, MainActivity.class);
                        intent.putExtra("tag", "login");
                        startActivity(intent);
                    } else {
                        // Shows the server's message text; with no message field the toast text is
                        // empty.
                        ToastUtils.toast(ChangePasswordActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Reached when the response body is not valid JSON.
                    ToastUtils.toast(ChangePasswordActivity.this, "服务器异常, 请稍后重试");
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                // errMsg comes from the network helper; state is not used here.
                ToastUtils.toast(ChangePasswordActivity.this, errMsg);
            }
        });
    }
}
