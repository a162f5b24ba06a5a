/*
 * Capture screen built around CameraPreview: it asks for the camera permission, toggles the torch
 * and returns the saved photo's path to the caller. The camera is opened in onResume, or right
 * after the permission is granted, and released in onPause. CameraPreview ignores an open call
 * until its surface exists, so the calls may arrive in any order. When the launching intent has a
 * "path" extra, it is passed through as the target file. The result intent returns the absolute
 * path under the same key.
 */
package com.welrator.chuangcom.ui.device.task.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.util.ToastUtils;

/**
 * 拍照: 相机预览 + 闪光灯 + 拍照. 照片存到 extra "path" 给的文件 (没有时存到应用的图片目录),
 * 拍照成功后以 RESULT_OK 返回, extra "path" 为照片的绝对路径.
 */
public class CameraActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results with other codes are ignored
     * there.
     */
    private static final int REQUEST_CAMERA = 0x1002;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.camera_surface)
    CameraPreview cameraPreview;
    @BindView(R.id.camera_flash)
    ImageView camera_flash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // The icon starts dimmed because CameraPreview always opens the camera with the torch off.
        updateFlashIcon(false);
        // Before API level M the permission is granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @OnClick({R.id.camera_flash, R.id.img_toolbar_left, R.id.camera_close, R.id.camera_take})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_flash:
                // switchFlash returns the state after toggling, so the icon stays dim when no
                // camera is open or the camera has no torch mode.
                updateFlashIcon(cameraPreview.switchFlash());
                break;
            case R.id.img_toolbar_left:
            case R.id.camera_close:
                // Both the toolbar back button and the close button end the screen with
                // RESULT_CANCELED and no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.camera_take:
                // With no open camera, onFailed runs at once and a toast appears; a second tap
                // while a capture is pending is ignored by CameraPreview.
                cameraPreview.takePicture(getIntent().getStringExtra("path"), new CameraPreview.OnPictureSavedListener() {
                    @Override
                    public void onPictureSaved(String path) {
                        Intent data = new Intent();
                        data.putExtra("path", path);
                        // This runs only after the JPEG bytes have been written, so the caller
                        // receives a path to an existing file.
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.toast(CameraActivity.this, "拍照失败");
                    }
                });
                break;
        }
    }

    /**
     * 闪光灯打开时图标不透明, 关闭时半透明
     */
    private void updateFlashIcon(boolean on) {
        // Alpha 1 means the torch is on and 0.4 means it is off.
        camera_flash.setAlpha(on ? 1f : 0.4f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 预览界面已存在时(从后台返回)重新打开相机; 首次进入由预览界面创建时打开
        cameraPreview.openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开界面时释放相机, 闪光灯随之关闭
        cameraPreview.releaseCamera();
        // releaseCamera also clears the preview's flash flag, so the icon is reset to match.
        updateFlashIcon(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If the camera is already open or the surface does not exist yet, openCamera
                // returns without doing anything.
                cameraPreview.openCamera();
            } else {
                ToastUtils.toast(this, "没有相机权限");
            }
        }
    }
}
