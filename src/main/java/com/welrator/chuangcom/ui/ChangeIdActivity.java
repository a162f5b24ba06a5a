/*
 * Lets the user switch between the visitor and company-employee identities. initView labels the
 * screen from the stored user type. Pressing the button posts a request through OkHttpHelper, and
 * on a success code the new token, user type and user details are saved with SharedUtils before
 * the matching home screen opens on a fresh task. A failure code or a failed request shows the
 * returned message in a toast.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.LoginInfo;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ChangeIdActivity extends BaseActivity{

    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.btn_change_id)
    Button btnChangeId;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_id);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("切换身份");
        // Any stored type other than "VISIT", including none, is treated as a company user.
        if ("VISIT".equals(SharedUtils.getUserType(this))) {//当前为访客，切换为员工
            tvIdType.setText("您当前身份为访客");
            btnChangeId.setText("切换为\"企业员工\"");
        }else{
            tvIdType.setText("您当前身份为企业用户");
            btnChangeId.setText("切换为\"访客\"");
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.btn_change_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_change_id:
                switchToken();
                break;
        }
    }

    private void switchToken() {
        // No parameters are added, so the map is passed empty.
        HashMap<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/auth_service/app/switchToken", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                Log.e("切换",result);
                // The dialog is hidden before parsing, so it closes whether or not the code
                // signals success.
                hideDialog();
                // The anonymous TypeToken subclass keeps the generic BaseInfo<LoginInfo> type at
                // runtime, so the content is parsed as a LoginInfo.
                Gson gson = new GsonBuilder().create();
                BaseInfo<LoginInfo> baseInfo = gson.fromJson(result, new
                        TypeToken<BaseInfo<LoginInfo>>() {
                        }.getType());
                // Only code "1" counts as success. Any other code, including null, shows the
                // message instead.
                if ("1".equals(baseInfo.getCode())) {
                    String usertype = baseInfo.getContent().getUsertype();
                    // Token and type are saved before the next screen starts, so that screen reads
                    // the new identity.
                    SharedUtils.setToken(ChangeIdActivity.this, baseInfo.getContent().getACCESS_TOKEN());
                    SharedUtils.setUserType(ChangeIdActivity.this, usertype);
                    UserInfo userInfo = baseInfo.getContent().getUser();
                    // For visitors only the phone and flag are stored, while employees get the
                    // whole UserInfo saved.
                    if ("VISIT".equals(usertype)) {
                        SharedUtils.setPhone(ChangeIdActivity.this, userInfo.getPhone());
                        SharedUtils.setFlag(ChangeIdActivity.this, userInfo.getFlag());
                        // NEW_TASK together with CLEAR_TASK discards the current back stack,
                        // including this screen, so Back cannot return to the previous identity.
                        startActivity(new Intent(ChangeIdActivity.this, VisitorMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        SharedUtils.setUserInfo(ChangeIdActivity.this, userInfo);
                        startActivity(new Intent(ChangeIdActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                } else {
                    ToastUtils.toast(ChangeIdActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int id) {
                // Request failures show the text handed to the callback as a toast.
                ToastUtils.toast(ChangeIdActivity.this, result);
            }
        });
    }
}
