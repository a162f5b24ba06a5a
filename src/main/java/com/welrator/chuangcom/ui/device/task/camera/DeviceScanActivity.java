/*
 * Scanner screen that matches a decoded code's text against either the equipment list or the
 * watch-point list of the task passed in the serializable "taskInfo" extra. A match opens the
 * item's detail screen or its check-in screen, passing the extracted id and the task id. Anything
 * else shows an invalid-code toast. Every path calls finish, so each scan session handles one
 * code.
 */
package com.welrator.chuangcom.ui.device.task.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.ui.device.task.DeviceItemActivity;
import com.welrator.chuangcom.ui.device.task.InspectionDotPunchActivity;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.zxing.CaptureActivity;
import com.google.zxing.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 扫描二维码的Activity
 */

public class DeviceScanActivity extends CaptureActivity {
    private static final String TAG = "DeviceScanActivity";
    private MyTaskInfo myTaskInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializableExtra = getIntent().getSerializableExtra("taskInfo");
        myTaskInfo = (MyTaskInfo) serializableExtra;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        super.handleDecode(rawResult, barcode, scaleFactor);
        String resultString = rawResult.getText().trim();
        Log.d(TAG, "resultString==" + resultString);
        // Equipment codes carry a 12-character header and an 8-character tail around the id. For a
        // 30-character text, substring(12) leaves 18 characters, and dropping the last 8 leaves a
        // 10-character id. Texts shorter than 20 characters yield an empty id.
        if (resultString.startsWith("BSITEQUT")) {
            //是设备的二维码
            boolean hasDevice = false;
            String eId = "";
            List<DeviceInfo> equs = myTaskInfo.getEqus();
            // The id is recomputed the same way on every pass. An empty list skips the loop,
            // leaving eId empty and hasDevice false.
            for (DeviceInfo equ : equs) {
                eId = resultString.length() >= 12 ? resultString.substring(12) : "";
                eId = eId.length() >= 8 ? eId.substring(0, eId.length() - 8) : "";
                if (eId.equals(equ.getId())) {
                    hasDevice = true;
                    break;
                }
            }
            if (hasDevice) {
                //启动该设备详情
                Intent intent = new Intent(this, DeviceItemActivity.class);
                intent.putExtra("deviceId", eId);
                intent.putExtra("taskId", myTaskInfo.getId());
                startActivity(intent);
                finish();
            } else {
                ToastUtils.toast(this, "无效的二维码");
                finish();
            }
        } else if (resultString.startsWith("BSITWATP")) {
            //检查点的二维码
            boolean hasDevice = false;
            String eId = "";
            List<WatchPointsBean> watchPoints = myTaskInfo.getWatchPoints();
            for (WatchPointsBean wp : watchPoints) {
                // Watch-point codes drop only the 8-character prefix before the same 8-character
                // tail is cut, so a 26-character text gives a 10-character id.
                eId = resultString.substring(8);
                eId = eId.length() >= 8 ? eId.substring(0, eId.length() - 8) : "";
                if (eId.equals(wp.getId())) {
                    hasDevice = true;
                    break;
                }
            }
            if (hasDevice) {
                //启动该检查点打卡
                Intent intent = new Intent(this, InspectionDotPunchActivity.class);
                intent.putExtra("pointsId", eId);
                intent.putExtra("taskId", myTaskInfo.getId());
                startActivity(intent);
                finish();
            } else {
                ToastUtils.toast(this, "无效的二维码");
                finish();
            }
        } else {
            //无效的二维码
            ToastUtils.toast(this, "无效的二维码");
            finish();
        }

    }
}
