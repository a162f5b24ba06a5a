/*
 * Handles a decoded code from the scanner screen. Text containing BSITLOGIN opens the login
 * confirmation screen with the part after the last "=". Any other text shows a toast.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.zxing.CaptureActivity;
import com.google.zxing.Result;

public class ScanActivity extends CaptureActivity {

    private static final String TAG = "ScanActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        super.handleDecode(rawResult, barcode, scaleFactor);
        String resultString = rawResult.getText().trim();
        Log.d(TAG, "resultString==" + resultString);
        if (TextUtils.isEmpty(resultString)||!resultString.contains("BSITLOGIN")) {
            ToastUtils.toast(this, "不支持的二维码");
        } else {
            // For example, "...BSITLOGIN...&id=ab12" yields "ab12". With no "=", lastIndexOf gives
            // -1, so the whole string is passed.
            String identificationCode = resultString.substring(resultString.lastIndexOf("=") + 1);
            Intent intent = new Intent(ScanActivity.this, ScanQrcodeConfrimLoginActivity.class);
            intent.putExtra("identificationCode", identificationCode);
            startActivity(intent);
        }
        // The scanner closes after every decode, whether the code was accepted or not.
        finish();
    }

}
