/*
 * Keeps one shared object that remembers the last photo target between launching the camera and
 * handling its result. getInstance must first be given the current activity, which is held weakly.
 * takePhoto then builds a timestamped file under the app's pictures folder, records it and starts
 * CameraActivity for a result. The page later reads that same file back through getPath or
 * getFile.
 */
package com.welrator.chuangcom.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.welrator.chuangcom.ui.device.task.camera.CameraActivity;
import com.welrator.select_pic.constants.Constant;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用应用内相机 (CameraActivity) 拍照: 照片写入本应用外部存储的 Pictures 目录, 结果以 Constant.PHOTO_REQUEST_CAMERA 回到页面
 * 的 onActivityResult, 再用 getPath()/getFile() 取得照片
 */
public class PhotoBusiness {

    /**
     * Created lazily on first use and kept for the life of the process.
     */
    private static PhotoBusiness instance;

    private WeakReference<Activity> activityRef;
    /** 最近一次拍照的目标文件 */
    private File file;

    private PhotoBusiness() {
    }

    /**
     * 同一个对象跨调用保留照片文件 (拍照时生成, onActivityResult 时读取)
     */
    public static synchronized PhotoBusiness getInstance(Activity activity) {
        if (instance == null) {
            instance = new PhotoBusiness();
        }
        // Replaced on every call so takePhoto uses the latest activity; the weak reference still
        // lets a finished activity be collected.
        instance.activityRef = new WeakReference<>(activity);
        return instance;
    }

    /**
     * 打开相机拍照
     */
    public void takePhoto() {
        Activity activity = activityRef.get();
        if (activity == null) {
            // If the activity is gone, nothing starts and file keeps its previous value.
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, so internal
            // storage is used instead.
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names have one-second precision, so two captures in the same second get the same file
        // name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File photo = new File(dir, name);
        // Stored before the camera opens, so getPath names the target whether or not the capture
        // completes.
        file = photo;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("path", photo.getAbsolutePath());
        activity.startActivityForResult(intent, Constant.PHOTO_REQUEST_CAMERA);
    }

    /**
     * 照片的绝对路径
     */
    public String getPath() {
        // Returns an empty string until takePhoto has run at least once.
        return file == null ? "" : file.getAbsolutePath();
    }

    public File getFile() {
        return file;
    }
}
