package com.welrator.chuangcom.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 生成用其他应用打开本地文件的 Intent
 */
public class OpenFileUtil {

    /**
     * ACTION_VIEW, 类型按扩展名判断 (未知时为 任意类型)
     */
    public static Intent openFile(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUri(context, file), getMimeType(file.getName()));
        return intent;
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (!TextUtils.isEmpty(type)) {
                return type;
            }
        }
        return "*/*";
    }

    /**
     * content:// 地址 (需要清单中的 FileProvider "<包名>.fileprovider"); 未配置时退回 file:// 地址
     */
    private static Uri getUri(Context context, File file) {
        String authority = context.getPackageName() + ".fileprovider";
        // Checking first that the provider is declared avoids calling getUriForFile for an
        // authority the manifest lacks.
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                return FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException e) {
                // file outside the provider's configured paths
            }
        }
        return Uri.fromFile(file);
    }
}
