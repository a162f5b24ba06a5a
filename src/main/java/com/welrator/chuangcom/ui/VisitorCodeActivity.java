/*
 * Shows a visitor invitation. initView fills the toolbar and three text lines from the VisitorInfo
 * passed as "info", then draws the "qrcodeMessage" extra as a QR code bitmap. The back icon
 * finishes the screen.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.VisitorInfo;
import com.welrator.chuangcom.util.QrCodeUtils;
import com.google.zxing.WriterException;

public class VisitorCodeActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_visitor_code)
    ImageView ivVisitorCode;
    @BindView(R.id.tv_code_corp_name)
    TextView tvCodeCorpName;
    @BindView(R.id.tv_code_interviewee_name)
    TextView tvCodeIntervieweeName;
    @BindView(R.id.tv_code_address)
    TextView tvCodeAddress;
    /**
     * Set from the "info" extra in initView and read only there.
     */
    VisitorInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_code);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("邀约");
        info = (VisitorInfo) getIntent().getSerializableExtra("info");
        tvCodeCorpName.setText(info.getCorpName());
        tvCodeIntervieweeName.setText(info.getIntervieweeName());
        tvCodeAddress.setText(info.getAddress());
        String qrcodeMessage = getIntent().getStringExtra("qrcodeMessage");
        // If encoding throws WriterException, the stack trace is printed and the code image stays
        // empty while the three texts remain shown.
        try {
            ivVisitorCode.setImageBitmap(QrCodeUtils.createCode(this, qrcodeMessage));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
