/*
 * A screen for a user with no card. The back arrow closes it; the bind button opens
 * MyPassCardActivity with isBindCard false so that screen shows its bind form. It then finishes
 * itself, so pressing back from the form skips this screen.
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

public class MyPassCardNoBindActivity extends BaseActivity {


    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pass_card_no_bind);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("我的通行卡");
    }

    @OnClick({R.id.img_toolbar_left, R.id.btn_bind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_bind_card:
                Intent intent = new Intent(this, MyPassCardActivity.class);
                intent.putExtra("isBindCard", false);
                startActivity(intent);
                // Finishing after startActivity keeps this screen out of the back stack.
                finish();
                break;
        }
    }
}
