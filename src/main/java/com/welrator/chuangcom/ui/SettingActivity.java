/*
 * Drives a settings screen: onCreate binds the views, blocks direct toggling of the switch and
 * asks the server for the quick punch-card setting, whose answer sets the switch. Taps land in
 * onViewClicked, which finishes the screen, opens another screen or, for the switch row, calls
 * saveUserConfig. Both network calls send the same source and code pair. Each shows a loading
 * dialog before posting and hides it in both callbacks.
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
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.SwitchButton;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvToolbarTitle.setText("设置");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // The switch itself ignores touches, and only server responses change its state; user taps
        // go through the surrounding row instead.
        switchButton.setEnabled(false);
        // Runs after ButterKnife.bind because the success callback writes to switchButton.
        queryUserConfig();
    }


    @OnClick({R.id.img_toolbar_left, R.id.ll_employee_change, R.id.switch_button_ll, R.id.ll_protocol, R.id.ll_change_pwd, R.id.btn_logout, R.id.ll_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.ll_employee_change:
                Intent refreshIntent = new Intent(this, ChangeIdActivity.class);
                startActivity(refreshIntent);
                break;
            // The row carries the click; the switch's current checked state decides which value is
            // sent.
            case R.id.switch_button_ll:
                saveUserConfig(switchButton.isChecked());
                break;
            case R.id.ll_protocol:
                startActivity(new Intent(this, ChuangProtocolActivity.class).putExtra("url", Url.UserAgreement).putExtra("title", "用户协议"));
                break;
            case R.id.ll_privacy_policy:
                startActivity(new Intent(this, ChuangProtocolActivity.class).putExtra("url", Url.PrivacyPolicy).putExtra("title", "隐私政策"));
                break;
            case R.id.ll_change_pwd:
                Intent refreshIntent1 = new Intent(this, ChangePasswordActivity.class);
                startActivity(refreshIntent1);
                break;
            case R.id.btn_logout:
                // Picks the screen from the stored user type: "VISIT" opens VisitorMainActivity,
                // and any other value, including null, opens MainActivity; the "tag" extra is set
                // to "login" for the opened screen.
                Intent intent1 = new Intent(this, "VISIT".equals(SharedUtils.getUserType(this)) ? VisitorMainActivity.class : MainActivity.class);
                intent1.putExtra("tag", "login");
                startActivity(intent1);
                break;
        }
    }

    /**
     * 查询用户配置信息
     */
    private void queryUserConfig() {
        // Both requests name the setting with this source and code pair, so a change here must be
        // mirrored in saveUserConfig.
        Map<String, String> params = new HashMap<>();
        params.put("source", "app");
        params.put("code", "QuickPunchCard");
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/auth_service/app/queryUserConfig", params, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                BaseInfo<String> info = new GsonBuilder().create().fromJson(response, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // A code of "1" marks success. The content is then "1" for on and anything else
                // for off, so content "0" leaves the switch unchecked.
                if ("1".equals(info.getCode())) {
                    switchButton.setChecked(info.getContent().equals("1"));
                } else {
                    // Any other code shows the server's message and leaves the switch as it was.
                    ToastUtils.toast(SettingActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String response, int code) {
                hideDialog();
                // A failed request shows the raw response text.
                ToastUtils.toast(SettingActivity.this, response);
            }
        });
    }

    /**
     * 保存用户配置信息
     */
    private void saveUserConfig(boolean checked) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "app");
        params.put("code", "QuickPunchCard");
        // Sends the opposite of the current state, which matches the "1" means on reading in
        // queryUserConfig: a checked switch sends "0" and an unchecked one sends "1".
        params.put("value", (checked == true ? 0 : 1) + "");
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/auth_service/app/saveUserConfig", params, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                BaseInfo<String> info = new GsonBuilder().create().fromJson(response, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    // Flips the switch only once the server accepts, so a rejected or failed save
                    // leaves it unchanged.
                    switchButton.setChecked(!checked);
                } else {
                    ToastUtils.toast(SettingActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String response, int code) {
                hideDialog();
                ToastUtils.toast(SettingActivity.this, response);
            }
        });
    }

}
