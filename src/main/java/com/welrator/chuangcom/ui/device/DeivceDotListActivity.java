/*
 * Shows one device's header (status badge, name, number, location) and the list of check items
 * recorded for it under a task. initView reads the intent extras, fills the header with
 * updateDdata, builds the RecyclerView over deviceDotInfos, and only then starts
 * getPollingTaskRecordPage. The request's callback uses the adapter, which is why initRv runs
 * first. The adapter and the callback share deviceDotInfos: a successful reply refills it in
 * place, and a failure puts a network error view over the list.
 */
package com.welrator.chuangcom.ui.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.DeviceDotAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.DeviceDotInfo;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备点检表
 */
public class DeivceDotListActivity extends BaseActivity {

    @BindView(R.id.falg_iv)
    ImageView falg_iv;
    @BindView(R.id.task_status_tv)
    TextView tv_device_status;
    @BindView(R.id.device_create_time_tv)
    TextView device_create_time_tv;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.device_dot_rv)
    RecyclerView device_dot_rv;
    @BindView(R.id.device_name_tv)
    TextView device_name_tv;
    @BindView(R.id.device_num_tv)
    TextView device_num_tv;
    @BindView(R.id.device_location_tv)
    TextView device_location_tv;

    /**
     * Built over deviceDotInfos itself, so the list is changed in place and never reassigned.
     */
    private DeviceDotAdapter adapter;
    private DeviceInfo deviceItem;
    private String taskId;
    private String taskType;
    private List<DeviceDotInfo> deviceDotInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_dot);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("设备点检表");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // getId() is called on this extra further down without a null check, so the launching
        // screen must supply a "deviceItem".
        deviceItem = (DeviceInfo) getIntent().getSerializableExtra("deviceItem");
        taskId = getIntent().getStringExtra("taskId");
        taskType = getIntent().getStringExtra("taskType");
        updateDdata();
        initRv();
        getPollingTaskRecordPage(taskId, deviceItem.getId());
    }

    /**
     * 填充数据到界面
     */
    private void updateDdata() {
        if (deviceItem == null) return;
        // The status source depends on taskType. "我的任务" uses the task response status; any other
        // value, null included, uses the device's own status. For example, taskType null makes the
        // equals test false, so getEquStatus() is used.
        String status = deviceItem.getTaskRespStatus();
        if (!"我的任务".equals(taskType)) {
            status = deviceItem.getEquStatus();
        }
        // A null or empty status shows the "未检" label.
        if (TextUtils.isEmpty(status)) {
            tv_device_status.setTextColor(-6710887);
            tv_device_status.setText("未检");
            // Each branch passes the same colour to the text and to the 20dp badge shape, so the
            // two always match.
            falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), -6710887));
        } else {
            // Codes "01", "02" and "03" each pick a label and colour. Any other non-empty code
            // leaves the text and badge as the layout set them.
            if ("01".equals(status)) {
                tv_device_status.setTextColor(-13128335);
                tv_device_status.setText("正常");
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), -13128335));
            } else if ("02".equals(status)) {
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), -38656));
                tv_device_status.setTextColor(-38656);
                tv_device_status.setText("故障");
            } else if ("03".equals(status)) {
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), -46776));
                tv_device_status.setTextColor(-46776);
                tv_device_status.setText("停用");
            }
        }
        // These are set whatever the status was.
        device_name_tv.setText(deviceItem.getEquName());
        device_num_tv.setText(deviceItem.getEquId());
        device_location_tv.setText(deviceItem.getLocation());
    }

    private void initRv() {
        device_dot_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DeviceDotAdapter(this, R.layout.device_dot_item, deviceDotInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                v.getId();
            }
        });
        device_dot_rv.setAdapter(adapter);
    }

    /**
     * 点击事件触发
     *
     * @param view
     */
    @OnClick({R.id.img_toolbar_left, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.submit_tv:
                break;
        }

    }


    /**
     * 异常提示框
     */
    private void showExceptionDialog(String title, String content) {
        // Both listener methods are empty, so closing the dialog has no further effect.
        CommonConfrimDialog dialog = new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String phone) {
            }

            @Override
            public void onCancle() {
            }
        });
        // The cancel text is hidden, leaving a single confirm action.
        dialog.setTitle(title).setContent(content).setImage(R.mipmap.repair_toast_ic).setCancleTvVisibility(View.GONE);

        // The list view is only the anchor for the window; the dialog is centred on screen.
        dialog.showAtLocation(device_dot_rv, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取点巡检点检表
     */
    private void getPollingTaskRecordPage(String taskRecordId, String equId) {
        String url = "https://203.0.113.10:9001/equ_service/api/getEquPollingRecordByTaskRecordIdAndEquId?taskRecordId=" + taskRecordId + "&equId=" + equId;
        // Both callbacks hide this loading dialog before doing anything else.
        showDialog("");
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                GsonBuilder gsonb = new GsonBuilder();
                Gson gson = gsonb.create();
                BaseInfo<List<DeviceDotInfo>> rep = gson.fromJson(result, new TypeToken<BaseInfo<List<DeviceDotInfo>>>() {
                }.getType());
                // The list is accepted only when the code is "1" and the content is non-empty. A
                // reply with an empty list takes the else branch, shows the empty-state view and
                // leaves the previous items untouched.
                if ("1".equals(rep.getCode()) && rep.getContent() != null && rep.getContent().size() > 0) {
                    deviceDotInfos.clear();
                    deviceDotInfos.addAll(rep.getContent());
                    adapter.notifyDataSetChanged();
                    // Called with false when there is data and with true in the else branch.
                    showErrorView(device_dot_rv, R.mipmap.no_data_empty_image, "", false);
                    // The size check above guarantees that index 0 exists. The header time comes
                    // from the first item only.
                    device_create_time_tv.setText(deviceDotInfos.get(0).getRespTime());
                } else {
                    showErrorView(device_dot_rv, R.mipmap.no_data_empty_image, "", true);
                }
            }

            @Override
            public void failedCallBack(String netError, int ErrorNo) {
                hideDialog();
                // The shared list is not cleared on failure.
                showNetErrorView(device_dot_rv, netError, R.mipmap.net_error_image);
            }
        });
    }

}
