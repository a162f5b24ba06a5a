/*
 * Resolves two public storage folders when the class is first loaded, creating them if absent, and
 * exposes their paths as prefixes for file names.
 */
package com.welrator.chuangcom.base;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件目录 (公共存储, 以分隔符结尾, 类加载时建好目录)
 */
public class Constants {

    /** 保存的图片(开屏广告缓存、通行二维码), 在系统相册可见: Pictures/chuangcom/ */
    public static final String FILE_PATH = dir(Environment.DIRECTORY_PICTURES);

    /** 下载的资料文件: Download/chuangcom/ */
    public static final String DOWNLOAD_FILE_PATH = dir(Environment.DIRECTORY_DOWNLOADS);

    private static String dir(String type) {
        // Both constants call this during static initialization, in declaration order.
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "chuangcom");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a name directly, as in FILE_PATH + "a.jpg".
        return dir.getAbsolutePath() + File.separator;
    }
}
