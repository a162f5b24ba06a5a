/*
 * Shows a titled screen with a back icon and two rounded buttons whose shapes are built in code
 * rather than taken from drawables. The views must be bound before initView runs, because initView
 * writes to the bound fields.
 */
package com.welrator.chuangcom.ui.device.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

/**
 * This screen sets up the toolbar and styles the next-step views. Only the back icon responds to
 * taps.
 */
public class CheatingVertifyActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.next_step_left_tv)
    TextView nextStepLeft;
    @BindView(R.id.next_step_right_tv)
    TextView nextStepRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheating_vartify);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        tvToolbarTitle.setText("防作弊点验证");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        // Both buttons use a 21dp corner radius converted to pixels. The left gets a white fill
        // with a 1dp gray_99 outline, and the right a solid color_5768ea fill.
        nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
        nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));

    }


    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        // Any id without a case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

        }
    }
}
