/*
 * Shows a rating screen for one repair record, identified by the "id" intent extra, and posts the
 * chosen star count to a maintenance evaluation service. initView styles the toolbar, the submit
 * button and the star bar, then keeps the rate field in step with the bar and updates the
 * description text under it. onViewClicked sends both the submit and the jump button into
 * serviceEvaluation. serviceEvaluation shows a progress dialog and posts the form. On a response
 * code of "1" it opens RepairRecordActivity and closes this screen; otherwise it toasts the server
 * or network message.
 */
package com.welrator.chuangcom.ui.repair;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.complaint.CommentDesc;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class RepairCommentActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.commnent_desc)
    TextView commnent_desc;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.repair_rb)
    RatingBar repair_rb;


    /**
     * Last rating reported by the bar; it starts at 5, so a submit without touching the bar sends
     * 5.
     */
    private float rate = 5f;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_comment);
        // Binding must happen before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        tvToolbarTitle.setText("服务评价");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        // Rounded background whose 22 dp corner radius is converted to pixels for the screen's
        // density.
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this,22), ContextCompat.getColor(this,R.color.color_5768ea)));

        // The cast assumes the bar's progress drawable is layered; the colour filter tints only
        // the layer at index 2.
        LayerDrawable stars = (LayerDrawable) repair_rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(0xffffa400, PorterDuff.Mode.SRC_ATOP);
        // Read once here and reused by every submit; it is null if the caller left the extra out.
        id = getIntent().getStringExtra("id");

        repair_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rate = rating;
                // Descriptions are looked up by the whole-star count as a string, e.g. a rating of
                // 3.5 becomes (int) 3 and the key "3".
                commnent_desc.setText(CommentDesc.getContent(""+(int)rate));
            }
        });

    }

    @OnClick({R.id.img_toolbar_left,R.id.jump_tv,R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

            case R.id.submit_tv:
                // The float rating is truncated before sending, so 4.5 stars go out as 4.
                serviceEvaluation(id, (int) rate);
                break;

            case R.id.jump_tv:
                // Takes the same path as submit and sends the current rate.
                serviceEvaluation(id, (int) rate);
                break;

            default:
                break;
        }
    }

    private void serviceEvaluation(String id, int rating) {
        Map<String, String> map = new HashMap<>();
        map.put("processInstanceId", id);
        map.put("maintenanceEvaluation", rating+"");

        // Both callbacks hide the dialog, so every finished request dismisses it.
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/activity_service/maintenance/serviceEvaluation", map, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // The response is parsed as a BaseInfo wrapping a String payload; only its code
                // and message are read.
                BaseInfo<String> pathInfo = gson.fromJson(response, new TypeToken<BaseInfo<String>>() {}.getType());
                if(pathInfo.getCode().equals("1")){
                    Intent intent = new Intent(RepairCommentActivity.this,RepairRecordActivity.class);
                    // Passes a fixed repairType string to the record screen before this one
                    // finishes.
                    intent.putExtra("repairType","我发起的");
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtils.toast(RepairCommentActivity.this,pathInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int code) {
                hideDialog();
                ToastUtils.toast(RepairCommentActivity.this,message);
            }
        });
    }
}
