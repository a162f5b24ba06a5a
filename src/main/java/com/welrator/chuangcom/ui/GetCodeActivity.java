/*
 * Sends an SMS verification code for a password change to the phone passed in the intent, then
 * collects the code in six single-character boxes. Typing a character moves focus to the next box,
 * and the delete key clears the current box or steps back to the previous one. When the last box
 * receives its character, the contents of all six boxes are joined and passed with the phone
 * number to ChangePwdActivity. The countdown on the get-code button starts on each request.
 * onResume rebuilds the box list and code buffer and clears the boxes, so entry restarts each time
 * the screen returns.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCodeActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_send_code_phone)
    TextView tvSendCodePhone;
    @BindView(R.id.et_first)
    EditText etFirst;
    @BindView(R.id.et_second)
    EditText etSecond;
    @BindView(R.id.et_third)
    EditText etThird;
    @BindView(R.id.et_fourth)
    EditText etFourth;
    @BindView(R.id.et_five)
    EditText etFive;
    @BindView(R.id.et_six)
    EditText etSix;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Created in initView during onCreate, so it is never null when onDestroy cancels it.
     */
    private TimeCount timeCount;

    private String phone;
    /**
     * Filled once per onResume; the emptiness check before appending stops the code from being
     * submitted twice.
     */
    private StringBuilder code;
    private List<EditText> editTexts;
    private static final int REQUEST_CODE = 100;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_code);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }

    public void initView() {
        tvToolbarTitle.setText("修改密码");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        phone = getIntent().getStringExtra("phone");
        tvSendCodePhone.setText("发送验证码到" + phone);
        // Built once here and only started in getCode.
        timeCount = new TimeCount(60000, 1000, btnGetCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets entry state each time the screen resumes: a new buffer, the six boxes in order,
        // cleared text and focus on the first box.
        code = new StringBuilder();
        editTexts = new ArrayList<>();
        editTexts.add(etFirst);
        editTexts.add(etSecond);
        editTexts.add(etThird);
        editTexts.add(etFourth);
        editTexts.add(etFive);
        editTexts.add(etSix);
        etFirst.getText().clear();
        etSecond.getText().clear();
        etThird.getText().clear();
        etFourth.getText().clear();
        etFive.getText().clear();
        etSix.getText().clear();
        etFirst.requestFocus();
        for (int i = 0; i < editTexts.size(); i++) {
            // Copies the index into an effectively final local so each listener knows which box it
            // belongs to.
            int j = i;
            editTexts.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Reacts only when a box holds exactly one character; clearing a box (length
                    // 0) returns here, so deletions neither move focus nor submit.
                    if (editable == null || editable.length() != 1) {
                        return;
                    }
                    // Only the last box (index 5) submits; any other box passes focus forward, for
                    // example typing "7" into index 2 moves focus to index 3.
                    if (j == editTexts.size() - 1) {
                        if (TextUtils.isEmpty(code)) {
                            // Joins the boxes in order, so boxes holding 1,2,3,4,5,6 give the code
                            // "123456".
                            for (int k = 0; k < editTexts.size(); k++) {
                                code.append(editTexts.get(k).getText().toString());
                            }
                            testCode();
                        }
                    } else {
                        editTexts.get(j + 1).requestFocus();
                    }

                }
            });

            editTexts.get(i).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Handles only the key-down of delete: a box holding a character is cleared,
                    // while an empty box other than the first moves focus back and clears the
                    // previous box; pressing delete in empty box 3 clears box 2.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (editTexts.get(j).getText().length() == 1) {
                            editTexts.get(j).setText("");
                        } else if (j > 0) {
                            editTexts.get(j - 1).requestFocus();
                            editTexts.get(j - 1).setText("");
                        }
                        // Consuming the delete event keeps the EditText from also handling it.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        // The countdown starts before the request and runs whatever the result is.
        timeCount.start();

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("templateName", "UPDATE_PASSWORD");
        // The phone number is escaped with Uri.encode so that characters such as "+" remain intact
        // in the query string.
        String url = "https://203.0.113.10:9001/auth_service/app/getMsgCode?phone=" + Uri.encode(phone) + "&templateName=UPDATE_PASSWORD";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A code of "1" means the SMS was sent; any other code shows the server's
                    // message.
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.toast(GetCodeActivity.this, "验证码发送成功");
                    } else {
                        ToastUtils.toast(GetCodeActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtils.toast(GetCodeActivity.this, "服务器异常, 请稍后重试");
                }
            }

            @Override
            public void failedCallBack(String failedReason, int failCode) {
                ToastUtils.toast(GetCodeActivity.this, failedReason);
            }
        });
    }

    private void testCode() {
        // The code is not checked here; it travels as an extra for the next screen to use.
        startActivityForResult(new Intent(GetCodeActivity.this, ChangePwdActivity.class).putExtra("code", code.toString()).putExtra("phone", phone), REQUEST_CODE);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this screen's request code with RESULT_OK, then opens MainActivity with the
        // "login" tag and closes this screen.
        if (requestCode == REQUEST_CODE&&resultCode==RESULT_OK){
            startActivity(new Intent(GetCodeActivity.this,MainActivity.class).putExtra("tag","login"));
            finish();
        }
    }
}
