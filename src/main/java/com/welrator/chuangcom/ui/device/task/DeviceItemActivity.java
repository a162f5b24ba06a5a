/*
 * Presents the actions available for one device, using the deviceId and taskId extras it receives
 * when started. The close icon finishes the screen. The detail button opens DeviceDetailActivity
 * for the device. The inspection button fetches the device's check items for the task. If any come
 * back, it hands the whole list to DevicePostionCheckActivity as a serializable extra; if none
 * come back, it shows a toast and stays on this screen. The maintain and repair buttons are bound
 * to the click handler but their cases do nothing.
 */
package com.welrator.chuangcom.ui.device.task;

import android.content.Intent;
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
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.DeviceDotInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.DeviceDetailActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class DeviceItemActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.device_detail_tv)
    TextView device_detail_tv;
    @BindView(R.id.device_inspection_tv)
    TextView device_inspection_tv;
    @BindView(R.id.device_maintain_tv)
    TextView device_maintain_tv;
    @BindView(R.id.device_repair_tv)
    TextView device_repair_tv;
    /**
     * Both ids are read once in initView. If an extra is missing, getStringExtra gives null, which
     * the request URL's string concatenation turns into the literal text null.
     */
    private String deviceId;
    private String taskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        tvToolbarTitle.setText("设备扫码");
        imgToolbarLeft.setImageResource(R.mipmap.tiltebar_ic_close);
        deviceId=getIntent().getStringExtra("deviceId");
        taskId=getIntent().getStringExtra("taskId");
        // All four buttons get the same white rounded background; the 5dp corner radius is
        // converted to pixels for the screen density.
        device_detail_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), ContextCompat.getColor(this,R.color.white)));
        device_inspection_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), ContextCompat.getColor(this,R.color.white)));
        device_maintain_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), ContextCompat.getColor(this,R.color.white)));
        device_repair_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), ContextCompat.getColor(this,R.color.white)));
    }


    /**
     * One handler serves all five bound ids and tells them apart by the clicked view's id.
     */
    @OnClick({R.id.img_toolbar_left, R.id.device_detail_tv, R.id.device_inspection_tv, R.id.device_maintain_tv, R.id.device_repair_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.device_detail_tv:
                Intent intent=new Intent(this,DeviceDetailActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
                break;
            case R.id.device_inspection_tv:
                getPollingTaskRecordPage(taskId,deviceId);
                break;
            case R.id.device_maintain_tv:
                break;
            case R.id.device_repair_tv:
                break;
        }
    }

    /**
     * Builds the GET query from the task record id and the device id. The loading dialog shown
     * here is hidden in both the success and failure callbacks.
     */
    private void getPollingTaskRecordPage(String id, String deviceId) {
        String url = "https://203.0.113.10:9001/equ_service/api/getEquPollingRecordByTaskRecordIdAndEquId" + "?" + "taskRecordId=" + id + "&equId=" + deviceId;
        showDialog("");

        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {

            @Override
            public void successCallBack(String data) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // List of DeviceDotInfo inside BaseInfo instead of raw maps.
                BaseInfo<List<DeviceDotInfo>> deviceDotInfos =  gson.fromJson(data,new TypeToken<BaseInfo<List<DeviceDotInfo>>>() {}.getType());
                // Code "1" means the call succeeded; any other code shows the server's message
                // instead.
                if ("1".equals(deviceDotInfos.getCode())) {
                    // A null or empty list shows a toast and keeps the user on this screen, so the
                    // check screen is only started with at least one item.
                    if (deviceDotInfos.getContent() == null || deviceDotInfos.getContent().size() <= 0) {
                        ToastUtils.toast(DeviceItemActivity.this, "当前设备没有可点检项");
                        return;
                    }
                    Intent intent = new Intent(DeviceItemActivity.this, DevicePostionCheckActivity.class);
                    // The cast relies on the runtime list being Serializable; Gson deserializes a
                    // List as an ArrayList by default.
                    intent.putExtra("deviceDotInfos", (Serializable) deviceDotInfos.getContent());
                    startActivity(intent);
                } else {
                    ToastUtils.toast(DeviceItemActivity.this, deviceDotInfos.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(DeviceItemActivity.this, msg);
            }
        });
    }
}
