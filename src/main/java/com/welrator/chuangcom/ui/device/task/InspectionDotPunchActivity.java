/*
 * Shows one patrol point for a task and submits a check-in record for it. init reads the point id
 * and task id from the launching Intent and fetches the point. On success, updateData fills the
 * text views and the image list. The radio group sets the status, and the submit button posts task
 * id, point id, status and trimmed remark. A successful submit closes the screen, and it first
 * opens MyTaskActivity when the response content is "1". Submitting does nothing until the point
 * fetch has succeeded.
 */
package com.welrator.chuangcom.ui.device.task;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionDotPunchActivity extends SelectPicActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.pic_tv)
    TextView pic_tv;
    @BindView(R.id.pic_rv)
    RecyclerView pic_rv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.district_tv)
    TextView district_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.remark_value_et)
    EditText remark_value_et;
    @BindView(R.id.item_status_rg)
    RadioGroup item_status_rg;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    /**
     * Stays null until getWatchPointById gets a response whose code is "1". Both the submit method
     * and updateData stop early while it is null.
     */
    private WatchPointsBean watchPointsBean;
    /**
     * 0 when rb1 is checked and 1 for any other button, matching the default of 0 while rb1 starts
     * checked.
     */
    private int taskRespStatus;
    private String taskId;

    @Override
    public void init() {
        // Fixed toolbar title text for this screen.
        tvToolbarTitle.setText("巡更点打卡");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // Rounded background for the submit button: 24dp converted to pixels for this screen's
        // density, filled with the color resource.
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(InspectionDotPunchActivity.this, R.color.color_5768ea)));
        // Checked before the listener is attached, so this default selection does not call it and
        // taskRespStatus keeps its initial 0.
        item_status_rg.check(R.id.rb1);
        item_status_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any button other than rb1 maps to status 1, so a new status button would also
                // send 1 unless this branch changes.
                if (R.id.rb1 == i) {
                    taskRespStatus = 0;
                } else {
                    taskRespStatus = 1;

                }
            }
        });
        // Both extras come from the launching Intent; taskId is kept for the later submit request.
        String pointsId = getIntent().getStringExtra("pointsId");
        taskId = getIntent().getStringExtra("taskId");
        getWatchPointById(pointsId);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_inspection_dot_punch;
    }

    /**
     * Left empty; the image list is set up in updateData once the point data has arrived.
     */
    @Override
    public void iniPic() {

    }

    @OnClick({R.id.tv_toolbar_left, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toolbar back text closes the screen without submitting.
            case R.id.tv_toolbar_left:
                finish();
                break;
            case R.id.submit_tv:
                //提交
                uploadWatchPointPollingTaskRecord();
                break;
        }
    }

    /**
     * 提供巡更点打卡
     */

    private void uploadWatchPointPollingTaskRecord() {
        // Returns silently if the point has not loaded yet, since its id is a required parameter.
        if (watchPointsBean == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("taskRecordId", taskId);
        params.put("watchPointId", watchPointsBean.getId());
        // The int is sent as its decimal string, for example "0" for rb1.
        params.put("taskRespStatus", taskRespStatus + "");
        params.put("taskResp", remark_value_et.getText().toString().trim());
        // Shows a progress dialog; each callback below hides it before doing anything else.
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/equ_service/api/uploadWatchPointPollingTaskRecord", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> bean = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" means success. Content "1" also opens the task list with a title extra.
                // The screen finishes either way, and any other code shows the server message.
                if ("1".equals(bean.getCode())) {
                    if ("1".equals(bean.getContent())) {
                        startActivity(new Intent(InspectionDotPunchActivity.this, MyTaskActivity.class).putExtra("title", "我的任务"));
                    }
                    finish();
                } else {
                    ToastUtils.toast(InspectionDotPunchActivity.this, bean.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                hideDialog();
                ToastUtils.toast(InspectionDotPunchActivity.this, message);
            }
        });
    }

    /**
     * Loads one patrol point by id, passed as a query parameter, and stores it for display and for
     * the later submit.
     */
    private void getWatchPointById(String pointId) {
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/equ_service/api/getWatchPointById?id=" + pointId, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<WatchPointsBean> bean = gson.fromJson(result, new TypeToken<BaseInfo<WatchPointsBean>>() {
                }.getType());
                if ("1".equals(bean.getCode())) {
                    // Stored before updateData runs because updateData reads the field.
                    watchPointsBean = bean.getContent();
                    updateData();
                } else {
                    ToastUtils.toast(InspectionDotPunchActivity.this, bean.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                hideDialog();
                ToastUtils.toast(InspectionDotPunchActivity.this, message);
            }
        });
    }

    private void updateData() {
        if (watchPointsBean == null)
            return;
        title_tv.setText(watchPointsBean.getWatchName());
        num_tv.setText(watchPointsBean.getWatchNo());
        location_tv.setText(watchPointsBean.getWatchPoint());
        district_tv.setText(watchPointsBean.getMerchantBuildNo());
        content_tv.setText(watchPointsBean.getDesc());
        // No images, null or empty, shows the pic_tv text view and hides the list; otherwise the
        // reverse.
        if (watchPointsBean.getImgs() == null || watchPointsBean.getImgs().size() == 0) {
            pic_tv.setVisibility(View.VISIBLE);
            pic_rv.setVisibility(View.GONE);
        } else {
            pic_tv.setVisibility(View.GONE);
            pic_rv.setVisibility(View.VISIBLE);
            ArrayList<String> picList = getPicList(watchPointsBean.getImgs());
            // initPicRv runs only when the converted list is non-empty.
            if (picList.size() > 0)
                initPicRv(R.id.pic_rv, picList, 2);
        }
    }

    /**
     * Maps each image entry to its URL, keeping order; for example, two entries give a two-element
     * list.
     */
    private ArrayList<String> getPicList(List<WatchPointsBean.ImgsBean> imgs) {
        ArrayList<String> picList = new ArrayList<>();
        for (WatchPointsBean.ImgsBean imgsBean : imgs) {
            picList.add(imgsBean.getImgUrl());
        }
        return picList;
    }
}
