/*
 * Draws a QR code for a string as a black-on-white bitmap about 200 dp square. createCode asks
 * zxing for a bit matrix at that pixel size, with UTF-8 text, medium error correction and a
 * one-module margin. It then copies each module into an ARGB pixel array.
 */
package com.welrator.chuangcom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrCodeUtils {

    /** 二维码边长(dp) */
    private static final int QR_SIZE_DP = 200;

    /**
     * 把 content 编码为黑白二维码位图
     */
    public static Bitmap createCode(Context context, String content) throws WriterException {
        // zxing rejects empty contents with an unchecked exception; callers only catch WriterException.
        if (content == null || content.isEmpty()) {
            throw new WriterException("empty QR code content");
        }
        // The pixel size depends on density: at density 3.0 the side is 200 * 3 + 0.5, so 600 px.
        int size = DisplayUtil.dip2px(context, QR_SIZE_DP);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level M lets roughly 15% of the code be damaged and still read.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Read back from the matrix, because zxing returns a larger matrix than requested when the
        // code needs more modules.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) sits at y * width + x, the order setPixels reads with
            // stride width.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
