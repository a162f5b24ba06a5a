/*
 * Queries the external MediaStore images table for the file path of each image whose size is above
 * zero, newest modification first, and returns the non-empty paths. A null cursor gives an empty
 * list; a runtime failure, such as a missing permission, gives whatever was read before it. The
 * cursor is closed in every case.
 */
package com.welrator.select_pic.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取手机里的图片路径
 */
public class Resolver {

    private static final String TAG = "Resolver";

    private final Context mContext;

    public Resolver(Context context) {
        mContext = context;
    }

    /**
     * @return 图片的文件路径，最新修改的在前；没有权限或读不到时为空列表
     */
    public List<String> getPicList() {
        List<String> paths = new ArrayList<>();
        ContentResolver resolver = mContext.getContentResolver();
        // Only the DATA column, the file path, is fetched.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + ">0", null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return paths;
            }
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with a null or empty path are skipped.
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // SecurityException without the storage permission
            Log.w(TAG, "read images failed", e);
        } finally {
            // Runs for the early return and for exceptions alike, so the cursor is always
            // released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }
}
