/*
 * Runtime permission helpers for screens. requestMultiplePermissions asks only for permissions not
 * yet granted. requestSignlePermissions reports its outcome through the
 * requestSignlePermissionsResult hook, either at once when already granted or later from
 * onRequestPermissionsResult.
 */
package com.welrator.chuangcom.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class BasePermssionsActivity extends BaseActivity {

    /**
     * Distinct request codes let onRequestPermissionsResult tell the two kinds of request apart.
     */
    private static final int REQUEST_MULTIPLE = 1;
    private static final int REQUEST_SIGNLE = 2;

    /**
     * 申请尚未授予的权限
     */
    protected void requestMultiplePermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When everything is already granted, no system dialog appears and no callback follows.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_MULTIPLE);
        }
    }

    /**
     * 申请一个权限, 结果交给requestSignlePermissionsResult
     */
    protected void requestSignlePermissions(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Called synchronously, before this method returns, unlike the path that asks the
            // user.
            requestSignlePermissionsResult(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_SIGNLE);
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void requestSignlePermissionsResult(Boolean granted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for REQUEST_MULTIPLE reach no hook here, only super.
        if (requestCode == REQUEST_SIGNLE) {
            // An empty grantResults, as when the request is interrupted, counts as denied; only
            // index 0 is read because a single permission was asked.
            requestSignlePermissionsResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
