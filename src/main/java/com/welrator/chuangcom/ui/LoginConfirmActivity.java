/*
 * Shows the details of one company passed in by the previous screen and, once the user confirms,
 * opens the main screen. onCreate inflates the layout, binds the view fields through ButterKnife
 * and then fills them in initView. The confirm handler starts MainActivity and finishes this
 * activity, so the back key does not return here.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.CorpInfo;

public class LoginConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.tv_com_name)
    TextView tvComName;
    @BindView(R.id.tv_com_address)
    TextView tvComAddress;
    @BindView(R.id.tv_com_people)
    TextView tvComPeople;
    @BindView(R.id.tv_com_phone)
    TextView tvComPhone;
    CorpInfo corpInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirm);
        // Binding must come before initView, because the text view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // Expects a CorpInfo serialized under the extra key "info". The company name is shown
        // twice: once alone and once with the welcome suffix appended.
        corpInfo = (CorpInfo)getIntent().getSerializableExtra("info");
        tvWelcome.setText(corpInfo.getCorpName() + "欢迎您");
        tvComName.setText(corpInfo.getCorpName());
        tvComAddress.setText(corpInfo.getAddress());
        tvComPeople.setText(corpInfo.getContactPerson());
        tvComPhone.setText(corpInfo.getContactWay());
    }

    @OnClick(R.id.btn_confirm_login)
    public void onViewClicked() {
        startActivity(new Intent(LoginConfirmActivity.this, MainActivity.class));
        finish();
    }
}
