/*
 * Shrinks photos for saving and deletes files or whole folders. bitmapCompress first reads only
 * the image size and picks a power-of-two sample so both sides fit within MAX_SIDE. It then
 * decodes at that size, turns the bitmap upright by the EXIF angle from readDegree, and writes it
 * as JPEG into the target folder. deleteFile walks a folder depth first, so each folder is empty
 * when its own delete runs.
 */
package com.welrator.chuangcom.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与文件删除
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /** 压缩后图片的最长边(px) */
    private static final int MAX_SIDE = 1280;
    /** JPEG 质量 */
    private static final int QUALITY = 80;

    /**
     * 把 srcPath 的图片缩小(最长边不超过 MAX_SIDE)、按拍摄方向摆正后, 以 JPEG 存为 destDir/name
     */
    public static void bitmapCompress(String srcPath, String destDir, String name) {
        // A blank or missing source path returns at once and no output file is written.
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
        // any pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample until both sides fit: a 4000x3000 photo goes 1, then 2 (2000x1500),
        // then 4 (1000x750), so the sample is 4.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Null when the file is not a decodable image; nothing is written in that case.
        if (bitmap == null) {
            return;
        }
        int degree = readDegree(srcPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same object, and recycling it then would destroy the
            // image about to be saved.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so a failure
            // surfaces as the IOException below.
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(dir, name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "bitmapCompress", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // Recycled in finally so the pixel memory is freed whether or not the write worked.
            bitmap.recycle();
        }
    }

    /**
     * 删除文件; 目录连同其中内容一起删除
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null on an I/O error; the directory delete below is still attempted.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 照片 EXIF 中记录的旋转角度
     */
    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL, and flipped or transposed values also
            // fall to 0, so only pure rotations are undone.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF header means no rotation, rather than an aborted compress.
            return 0;
        }
    }
}
