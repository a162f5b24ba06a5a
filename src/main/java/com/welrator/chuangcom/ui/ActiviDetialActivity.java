/*
 * Shows one activity item passed in the launching intent: onCreate inflates the layout, binds the
 * views, then fills the body text and image from the received ActiviInfo. The extra link view
 * appears only for the item whose title matches one fixed string, and the back arrow just closes
 * the screen.
 */
package com.welrator.chuangcom.ui;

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
import com.welrator.chuangcom.model.ActiviInfo;

public class ActiviDetialActivity extends BaseActivity{

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.link_activi)
    TextView link_activi;
    @BindView(R.id.activi_image)
    ImageView activi_image;

    private ActiviInfo activiInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activi_detail);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes into the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    public void initView(){
        tv_toolbar_title.setText("活动详情");
        // Expects an ActiviInfo under the key "activiItem", which ActiviListActivity supplies when
        // a row is tapped.
        activiInfo = (ActiviInfo) getIntent().getSerializableExtra("activiItem");
        content_tv.setText(activiInfo.getContent());
        activi_image.setImageResource(activiInfo.getResId());
        // Exact text match. Any other title hides the link with GONE, so it takes no layout space.
        if(activiInfo.getTitle().equals("您有一份奖品待领取")){
            link_activi.setVisibility(View.VISIBLE);
        }else{
            link_activi.setVisibility(View.GONE);
        }
    }
}
