package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 我的资料
 */
public class MyDataActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("我的资料");
        findViewById(R.id.img_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UserInfo userInfo = SharedUtils.getUserInfo(this);
        ((TextView) findViewById(R.id.my_data_name_tv)).setText(userInfo.getChineseName());
        ((TextView) findViewById(R.id.my_data_phone_tv)).setText(userInfo.getPhone());
        ((TextView) findViewById(R.id.my_data_company_tv)).setText(userInfo.getCorpName());
        ((TextView) findViewById(R.id.my_data_depart_tv)).setText(SharedUtils.getDepartmentName(this));
        ((TextView) findViewById(R.id.my_data_position_tv)).setText(userInfo.getPositionName());
        if (!TextUtils.isEmpty(userInfo.getPhotoUrl())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.user_b);
            options.placeholder(R.mipmap.user_b);
            Glide.with(this).load(userInfo.getPhotoUrl()).apply(options).into((RoundImage) findViewById(R.id.my_data_photo));
        }
    }
}
