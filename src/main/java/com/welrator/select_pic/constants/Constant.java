/*
 * Holds shared request codes, a file URI prefix, a marker string, a camera folder path built from
 * external storage when the class loads, and intent extra keys.
 */
package com.welrator.select_pic.constants;

import android.os.Environment;

public class Constant {
    public static final int PHOTO_REQUEST_CAMERA = 100;

    public static final int PHOTO_REQUEST_GALLERY = 101;

    public static final String FILE_SCHEME = "file://";

    public static final String NO_EMPTY = "-1";

    /** 手机相册的地址 */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

    public static final String TYPE_IMG = "TYPE_IMG";

    public static final String URI = "uri";
}
