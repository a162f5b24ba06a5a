/*
 * Shows a feedback form: the toolbar back icon closes the screen, and the confirm button sends the
 * trimmed text to the server. The submitted fields include the phone number and id stored in
 * SharedUtils and a fixed app version. A progress dialog covers the request and is hidden in both
 * the success and the failure callback. Only a response code of "1" closes the screen; otherwise
 * the server message or an error toast is shown and the text stays in place for another try.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The binding has to run after setContentView so the views exist, and initView after the
        // binding because it writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("意见反馈");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
    }

    /**
     * Routes both the back icon and the confirm button here; the branch is chosen by view id.
     */
    @OnClick({R.id.img_toolbar_left, R.id.btn_confirm_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_confirm_feedback:
                // Trimming makes whitespace-only input count as empty; for example "   " becomes
                // "" and only the prompt toast is shown, with no request.
                String feedback = edtFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtils.toast(FeedbackActivity.this, "请输入您的意见");
                    return;
                }
                //提交反馈
                feedBack(feedback);
                break;
        }
    }

    /**
     * 提交意见反馈
     *
     * @param feedback 反馈内容
     */
    private void feedBack(String feedback) {
        // The dialog opened here is closed by whichever callback fires first.
        showDialog("正在提交...");
        Map<String, String> params = new HashMap<>();
        // The version sent is a fixed string, not read from the installed package.
        params.put("appVersion", "1.4.3");
        params.put("telePhone", SharedUtils.getPhone(this));
        params.put("employeeId", SharedUtils.getId(this));
        params.put("type", "1");
        params.put("suggestion", feedback);
        String url = "https://203.0.113.10:9001/auth_service/app/saveFeedbackInfo";
        OkHttpHelper.getInstance().post(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The dialog is hidden before parsing so it also closes when the body is not valid
                // JSON.
                hideDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // optString returns "" for a missing key, so a response without "code" counts
                    // as a failure and shows its "message", which may itself be empty.
                    if ("1".equals(json.optString("code"))) {
                        ToastUtils.toast(FeedbackActivity.this, "感谢您的反馈。");
                        FeedbackActivity.this.finish();
                    } else {
                        ToastUtils.toast(FeedbackActivity.this, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that does not parse gives a generic toast and leaves the screen open.
                    ToastUtils.toast(FeedbackActivity.this, "服务器异常, 请稍后重试");
                }
            }

            @Override
            public void failedCallBack(String failedReason, int failCode) {
                hideDialog();
                ToastUtils.toast(FeedbackActivity.this, failedReason);
            }
        });
    }
}
