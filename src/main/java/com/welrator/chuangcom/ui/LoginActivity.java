/*
 * Runs two login modes on one screen, chosen by a radio group: account and password, or phone plus
 * SMS code, each with its own input layout. The login button checks the inputs of whichever layout
 * is visible, shows a progress dialog and posts to the matching endpoint through OkHttpHelper. The
 * success callback parses a BaseInfo<LoginInfo> with Gson, stores the token, user type and user
 * details through SharedUtils, and opens the next screen. Password logins of type FIRM first fetch
 * the company record. The get-code button starts a 60-second countdown and requests an SMS code.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.CorpInfo;
import com.welrator.chuangcom.model.LoginInfo;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.rb_com)
  RadioButton rbCom;
  @BindView(R.id.edt_login_com_account)
  EditText edtLoginComAccount;
  @BindView(R.id.edt_login_com_pwd)
  EditText edtLoginComPwd;
  @BindView(R.id.img_login_com_pwd_look)
  ImageView imgLoginComPwdLook;
  @BindView(R.id.ll_login_com)
  LinearLayout llLoginCom;
  @BindView(R.id.edt_login_user_account)
  EditText edtLoginUserAccount;
  @BindView(R.id.edt_login_user_code)
  EditText edtLoginUserCode;
  @BindView(R.id.ll_login_visitor)
  LinearLayout llLoginVisitor;
  @BindView(R.id.tv_forget_pwd)
  TextView tvForgetPwd;
  @BindView(R.id.tv_login_get_code)
  TextView tvLoginGetCode;
  @BindView(R.id.rg_login)
  RadioGroup rgLogin;
  /**
   * Countdown shown on the get-code text; it is created in initView and cancelled in onDestroy, so
   * it stops once the screen is gone.
   */
  BaseActivity.TimeCount time;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Binding must follow setContentView, because it looks up the annotated views in that layout,
    // and must precede initView, which uses them.
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected void onDestroy() {
    if (time != null) {
      time.cancel();
    }
    super.onDestroy();
  }

  private void initView() {
        // 60000 ms in steps of 1000 ms: a countdown of 60 ticks on the get-code text.
        time = new BaseActivity.TimeCount(60000, 1000, tvLoginGetCode);
        // Password mode is the default: its radio button is checked and the SMS layout hidden, the
        // same state the rb_com case below sets.
        rbCom.setChecked(true);
        llLoginVisitor.setVisibility(View.GONE);
        rgLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_com:
                        tvForgetPwd.setVisibility(View.VISIBLE);
                        llLoginCom.setVisibility(View.VISIBLE);
                        llLoginVisitor.setVisibility(View.GONE);
                        break;
                    case R.id.rb_visitor:
                        // INVISIBLE keeps the link's space in the layout while hiding it.
                        tvForgetPwd.setVisibility(View.INVISIBLE);
                        llLoginCom.setVisibility(View.GONE);
                        llLoginVisitor.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_login_get_code, R.id.img_login_com_delete,
            R.id.img_login_user_account_delete, R.id.btn_login,
            R.id.img_login_com_pwd_look, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_login_com_pwd_look:
                // Switches the password field between two input types and swaps the eye icon to
                // match.
                if (edtLoginComPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    edtLoginComPwd.setInputType(129);
                    imgLoginComPwdLook.setImageResource(R.mipmap.ic_close_input);
                } else {
                    edtLoginComPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgLoginComPwdLook.setImageResource(R.mipmap.ic_input_look);
                }
                // Puts the cursor back at the end of the text after the type change.
                edtLoginComPwd.setSelection(edtLoginComPwd.getText().length());
                break;
            case R.id.btn_login:
                // The visible layout, not the radio button, decides which login runs; the radio
                // listener is what switches the layouts.
                if (llLoginCom.getVisibility() == View.VISIBLE) {
                    String account = edtLoginComAccount.getText().toString().trim();
                    String pwd = edtLoginComPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                        ToastUtils.toast(this, "账号或密码不能为空");
                        return;
                    }
                    // Only an 11-character account is checked as a phone number; accounts of other
                    // lengths are sent unchecked.
                    if (account.trim().length() == 11 && !Utils.isMobile(account)) {
                        ToastUtils.toast(this, "请输入正确手机号");
                        return;
                    }
                    // The dialog is hidden in both comLogin callbacks, and for FIRM users again in
                    // getCorpInfo's callbacks.
                    showDialog("正在登录");
                    comLogin(account, pwd);
                } else {
                    String phone = edtLoginUserAccount.getText().toString().trim();
                    String code = edtLoginUserCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                        ToastUtils.toast(this, "手机号或验证码不能为空");
                        return;
                    }
                    if (!Utils.isMobile(phone)) {
                        ToastUtils.toast(this, "请输入正确手机号");
                        return;
                    }
                    showDialog("正在登录");
                    visitorLogin(phone, code);
                }

                break;
            case R.id.img_login_com_delete:
                edtLoginComAccount.setText("");
                break;
            case R.id.img_login_user_account_delete:
                edtLoginUserAccount.setText("");
                break;
            case R.id.tv_forget_pwd:
                // Forgot-password reuses the password-mode account field as the phone number and
                // hands it to GetCodeActivity under "phone".
                String phone = edtLoginComAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast(this, "手机号不能为空");
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    ToastUtils.toast(this, "请输入正确手机号");
                    return;
                }
                startActivity(new Intent(this, GetCodeActivity.class)
                        .putExtra("phone", phone));
                break;
            case R.id.tv_login_get_code:
                String user_phone = edtLoginUserAccount.getText().toString().trim();
                if (TextUtils.isEmpty(user_phone)) {
                    ToastUtils.toast(this, "手机号不能为空");
                    return;
                }
                if (!Utils.isMobile(user_phone)) {
                    ToastUtils.toast(this, "请输入正确手机号");
                    return;
                }
                // The countdown starts before the request and keeps running even if sending the
                // code fails.
                time.start();
                getCode(user_phone);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param pwd      密码
     */
    private void comLogin(String username, String pwd) {
        // The account field's value is sent under the key "phone", next to "password".
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", username);
        map.put("password", pwd);

        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/auth_service/app/employeeLogin", map, new NetCallBack() {


            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<LoginInfo> info = new Gson().fromJson(result, new TypeToken<BaseInfo<LoginInfo>>() {
                }.getType());
                // The server reports success with code "1"; any other code shows its message and
                // leaves the user on this screen.
                if ("1".equals(info.getCode())) {
                    String userType = info.getContent().getUsertype();
                    SharedUtils.setToken(LoginActivity.this, info.getContent().getACCESS_TOKEN());
                    SharedUtils.setUserType(LoginActivity.this, userType);
                    UserInfo userInfo = info.getContent().getUser();
                    // corpType comes from the login content rather than the user object, so it is
                    // copied into UserInfo before saving.
                    userInfo.setCorpType(info.getContent().getCorpType());
                    SharedUtils.setUserInfo(LoginActivity.this, userInfo);   //保存信息

                    // FIRM users stay on this screen until the company lookup finishes; others go
                    // straight to MainActivity.
                    if ("FIRM".equals(userType)) {
                        //企业用户
                        getCorpInfo(userInfo.getCorpNo());
                    } else {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                } else {
                    ToastUtils.toast(LoginActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(LoginActivity.this, errorMsg);
            }
        });
    }

    /**
     * 获取企业信息
     *
     * @param corpNo 机构号
     */
    private void getCorpInfo(String corpNo) {

        // corpNo is appended to the query string as it is.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/firm_service/api/getCorpInfoByCorpNo?corpNo=" + corpNo, new NetCallBack() {


            @Override
            public void successCallBack(String result) {
                hideDialog();
                Log.e("确认信息", result);
                BaseInfo<CorpInfo> corpInfo = new Gson().fromJson(result, new TypeToken<BaseInfo<CorpInfo>>() {
                }.getType());
                if ("1".equals(corpInfo.getCode())) {
                    // A stored company id counts as an earlier confirmation. With none,
                    // LoginConfirmActivity gets the CorpInfo as the "info" extra, which needs
                    // CorpInfo to be Serializable for the cast; otherwise MainActivity opens.
                    if (TextUtils.isEmpty(SharedUtils.getCorpId(LoginActivity.this))) {
                        startActivity(new Intent(LoginActivity.this, LoginConfirmActivity.class)
                                .putExtra("info", (Serializable) corpInfo.getContent()));
                    } else {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));

                    }
                    // The id is stored after the check above, so the confirmation screen appears
                    // only when no id was saved before this login.
                    if (corpInfo.getContent() != null) {
                        SharedUtils.setCorpId(LoginActivity.this, corpInfo.getContent().getId());
                    }
                    // The screen finishes only on code "1"; a failed lookup leaves the user here
                    // after the token has already been saved.
                    finish();
                } else {
                    ToastUtils.toast(LoginActivity.this, corpInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(LoginActivity.this, errorMsg);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    private void getCode(String phone) {
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/auth_service/app/getMsgCode?phone=" + phone, new NetCallBack() {


            @Override
            public void successCallBack(String result) {

                // This response is read with JSONObject rather than Gson; malformed JSON falls
                // back to a generic server-error toast.
                try {
                    JSONObject json = new JSONObject(result);
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.toast(LoginActivity.this, "验证码发送成功");
                    } else {
                        ToastUtils.toast(LoginActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtils.toast(LoginActivity.this, "服务器异常, 请稍后重试");
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                ToastUtils.toast(LoginActivity.this, errorMsg);
            }
        });
    }

    /**
     * 登录
     *
     * @param phone        手机号
     * @param code 验证码
     */
    private void visitorLogin(String phone, String code) {
        // The SMS code is sent under "code" in place of a password.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);

        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/auth_service/app/visitorLogin", map, new NetCallBack() {


            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<LoginInfo> info = new Gson().fromJson(result, new TypeToken<BaseInfo<LoginInfo>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    String userType = info.getContent().getUsertype();
                    SharedUtils.setToken(LoginActivity.this, info.getContent().getACCESS_TOKEN());
                    SharedUtils.setUserType(LoginActivity.this, userType);
                    UserInfo userInfo = info.getContent().getUser();
                    // Visitors store their phone and flag rather than the whole user object and,
                    // on success, go to VisitorMainActivity.
                    SharedUtils.setPhone(LoginActivity.this, userInfo.getPhone());
                    SharedUtils.setFlag(LoginActivity.this, userInfo.getFlag());
                    startActivity(new Intent(LoginActivity.this, VisitorMainActivity.class));
                    finish();
                } else {
                    ToastUtils.toast(LoginActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(LoginActivity.this, errorMsg);
            }
        });
    }
}
