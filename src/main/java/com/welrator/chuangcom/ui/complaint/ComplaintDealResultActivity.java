/*
 * Lets a user enter a text result for a complaint task, optionally with pictures, and submit it to
 * the server. init sets the toolbar, a disabled submit button and a text watcher that updates a
 * length counter and toggles the button as the text becomes empty or non-empty. The task id comes
 * from the launching Intent's "taskId" extra. On submit, picked picture files are uploaded first
 * and the upload response becomes feedbackImages; without pictures the result is sent at once.
 * claimComplain posts the result and shows the server's message.
 */
package com.welrator.chuangcom.ui.complaint;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies the layout id and picture list id to SelectPicActivity through getLayoutResId and
 * iniPic; the inherited urls list is read on submit.
 */
public class ComplaintDealResultActivity extends SelectPicActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.deal_result_et)
    EditText deal_result_et;
    @BindView(R.id.desc_length_tv)
    TextView desc_length_tv;

    /**
     * Read in init from the "taskId" extra and sent with every claimComplain request;
     * getStringExtra yields null when the extra is absent.
     */
    private String taskId;

    /**
     * 顶层布局的id
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_complaint_deal_result;
    }

    @Override
    public void init() {
        tvToolbarTitle.setText("处理结果");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // The button starts disabled; the watcher only re-evaluates it after the text changes.
        initSubmitTvBg();
        initEdit();
        taskId = getIntent().getStringExtra("taskId");
    }

    private void initSubmitTvBg() {
        Drawable shape = ShapeSelector.getInstance().getItemShape(
                DisplayUtil.dip2px(this, 24f),
                ContextCompat.getColor(this, R.color.color_7f5768ea));
        submit_tv.setBackground(shape);
        submit_tv.setEnabled(false);
    }

    private void initEdit() {
        deal_result_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // For example, 37 typed characters show "37/200".
                int len = TextUtils.isEmpty(s1) ? 0 : s1.length();
                desc_length_tv.setText(len + "/200");
                // Empty text passes true, which disables the button and applies color_7f5768ea;
                // any text enables it with color_5768ea.
                isClickableSubmitTv(TextUtils.isEmpty(s1));
            }
        });
    }

    /**
     * 添加图片控件id
     */
    @Override
    public void iniPic() {
        initPicRv(R.id.pic_rv);
    }

    @OnClick({R.id.img_toolbar_left, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.submit_tv:
                // Repeats the empty check that also keeps the button disabled, so no request goes
                // out with empty feedback.
                if (TextUtils.isEmpty(deal_result_et.getText().toString())) {
                    ToastUtils.toast(this, "请填写处理结果");
                    return;
                }
                // With pictures, the claim waits for the upload callback; without them it is sent
                // immediately with empty feedbackImages.
                if (urls.size() > 0)
                    uploadFiles(urls);
                else
                    claimComplain(taskId, deal_result_et.getText().toString(), "");
                break;
        }
    }

    /**
     * Wraps each path as a File, in list order, and uploads them in one request. On success the
     * raw response string, unparsed, becomes feedbackImages, and the text is read again at that
     * moment. On failure the message is toasted and no claim is sent.
     */
    private void uploadFiles(List<String> urlList) {
        File[] files = new File[urlList.size()];
        for (int i = 0; i < urlList.size(); i++) {
            File file = new File(urlList.get(i));
            files[i] = file;
        }
        // This dialog is hidden before claimComplain shows its own, so the two run back to back.
        showDialog("");
        OkHttpHelper.getInstance().uploadFiles(this, "https://203.0.113.1:9001/firm_service/images/uploadFiles",
                files, new NetCallBack() {
            @Override
            public void successCallBack(String res) {
                hideDialog();
                claimComplain(taskId, deal_result_et.getText().toString(), res);
            }

            @Override
            public void failedCallBack(String message, int type) {
                hideDialog();
                ToastUtils.toast(ComplaintDealResultActivity.this, message);
            }
        });
    }

    /**
     * isNull is true when the text is empty; both branches rebuild the background with the same
     * 24dp size and differ only in color and enabled state.
     */
    private void isClickableSubmitTv(boolean isNull) {
        if (isNull) {
            Drawable shape = ShapeSelector.getInstance().getItemShape(
                    DisplayUtil.dip2px(this, 24f),
                    ContextCompat.getColor(this, R.color.color_7f5768ea));
            submit_tv.setBackground(shape);
            submit_tv.setEnabled(false);
        } else {
            Drawable shape = ShapeSelector.getInstance().getItemShape(
                    DisplayUtil.dip2px(this, 24f),
                    ContextCompat.getColor(this, R.color.color_5768ea));
            submit_tv.setBackground(shape);
            submit_tv.setEnabled(true);
        }
    }

    /**
     * Posts the three values as string params; callers pass either an empty string or the upload
     * response as feedbackImages.
     */
    private void claimComplain(String taskId, String feedback, String feedbackImages) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("feedback", feedback);
        params.put("feedbackImages", feedbackImages);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/complain/claimComplain",
                params, new NetCallBack() {
            @Override
            public void successCallBack(String res) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // TypeToken keeps the generic BaseInfo<String> type for Gson, which a plain class
                // literal would lose to erasure.
                BaseInfo<String> baseInfo = gson.fromJson(res, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // The server message is toasted whatever the code.
                ToastUtils.toast(ComplaintDealResultActivity.this, baseInfo.getMessage());
                // The screen closes only when the server accepts the result (code "1"). Otherwise it
                // stays open with the text intact, so the user can retry.
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                }
            }

            @Override
            public void failedCallBack(String message, int type) {
                hideDialog();
                ToastUtils.toast(ComplaintDealResultActivity.this, message);
            }
        });
    }
}
