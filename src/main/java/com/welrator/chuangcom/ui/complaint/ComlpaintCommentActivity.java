/*
 * Lets the user score a handled complaint with a star bar and sends that score to the server.
 * initView reads the complaint id from the launching Intent and keeps rate in step with the bar,
 * showing a description for its whole-star value. The submit and jump buttons both call
 * confirmComplete with that id and the truncated rate. A reply with code "1" opens
 * ComplaintRecordActivity on the "我发起的" list and closes this screen; any other reply, or a failed
 * request, only shows a toast.
 */
package com.welrator.chuangcom.ui.complaint;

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

/**
 * 评价投诉
 */
public class ComlpaintCommentActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.repair_rb)
    RatingBar repair_rb;
    @BindView(R.id.commnent_desc)
    TextView commnent_desc;

    /**
     * Starts at 5, so a submit without touching the bar still sends the full score; the rating
     * listener overwrites it on each change.
     */
    private float rate = 5;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_comment);
        ButterKnife.bind(this);
        initView();
    }

    public  void initView() {
        tvToolbarTitle.setText("服务评价");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(ComlpaintCommentActivity.this,
                22), ContextCompat.getColor(ComlpaintCommentActivity.this, R.color.color_5768ea)));
        LayerDrawable stars = (LayerDrawable)repair_rb.getProgressDrawable();
        // Index 2 of the RatingBar's progress LayerDrawable is the filled-star layer, so SRC_ATOP
        // tints only the filled stars; the bar's progress drawable must be a LayerDrawable with at
        // least three layers or the cast or lookup fails.
        stars.getDrawable(2).setColorFilter(0xFFFFA400, PorterDuff.Mode.SRC_ATOP);
        // getStringExtra gives null when the caller put no "id" extra, and that null is then
        // placed in the request map as is.
        id = getIntent().getStringExtra("id");
        repair_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rate = rating;
                // The float is truncated before lookup, so a rating of 3.5 looks up the
                // description for "3".
                commnent_desc.setText(CommentDesc.getContent((int)rate+""));
            }
        });

    }


    @OnClick({R.id.img_toolbar_left, R.id.submit_tv, R.id.jump_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            // Skipping posts the current rate exactly as submit does, so a user who never moved
            // the bar sends 5.
            case R.id.jump_tv:
                confirmComplete(id, (int)rate);
                break;
            case R.id.submit_tv:
                confirmComplete(id, (int)rate);
                break;
            default:
                break;
        }
    }

    /**
     * 评价
     */
    private void confirmComplete(String id, int rate) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        // The server receives the rating as a decimal string, e.g. 4 becomes "4".
        hashMap.put("evaluate", rate + "");
        // Both callbacks call hideDialog first, so the dialog is cleared whatever the outcome.
        showDialog("");
        OkHttpHelper.getInstance().post(ComlpaintCommentActivity.this,
                "https://203.0.113.10:9001/activity_service/complain/confirmComplete", hashMap, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {}.getType());
                if (info.getCode().equals("1")) {
                    Intent intent = new Intent(ComlpaintCommentActivity.this, ComplaintRecordActivity.class);
                    // The "complaintType" extra tells ComplaintRecordActivity which list to show.
                    intent.putExtra("complaintType", "我发起的");
                    startActivity(intent);
                    // Closing here means back from the record list does not return to a rating
                    // that was already sent.
                    finish();
                } else {
                    ToastUtils.toast(ComlpaintCommentActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int failedCode) {
                hideDialog();
                ToastUtils.toast(ComlpaintCommentActivity.this, errorMsg);
            }
        });
    }
}
