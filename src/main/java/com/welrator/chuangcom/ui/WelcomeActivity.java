/*
 * Runs the launch screen: it asks for permissions, shows a user-agreement popup when needed, then
 * routes to an ad page, the login page or a main page. With no stored token the agreement appears
 * after 500 ms. Accepting it, or a stored token after 1000 ms, leads to a storage permission
 * request whose result either continues or closes the screen. Continuing also fetches the current
 * launch image, saves it to a file and records its path as JSON in shared preferences, which the
 * ad-page check reads.
 */
package com.welrator.chuangcom.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BasePermssionsActivity;
import com.welrator.chuangcom.base.Constants;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.ProtocolDialog;
import com.welrator.chuangcom.model.AdInfo;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BasePermssionsActivity {

    /**
     * Delayed routing. Message 0 picks the visitor or regular main screen by stored user type, and
     * message 1 goes to login. Both finish this screen so back does not return here.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if ("VISIT".equals(SharedUtils.getUserType(WelcomeActivity.this))) {
                        Intent intent = new Intent(WelcomeActivity.this, VisitorMainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    break;
                case 1:

                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    private String[] arrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        requestMultiplePermissions(arrays);

        // With no stored token, the agreement must be accepted first. Otherwise it is skipped and
        // only the storage permission is checked.
        if (TextUtils.isEmpty(SharedUtils.getToken(this))) {
            handler.postDelayed(new Runnable() {  //协议
                @Override
                public void run() {
                    showProtocolDialog();
                }
            }, 500);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //检测未授权的权限
                    requestSignlePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }, 1000);
        }
    }

    /**
     * Receives the outcome of requestSignlePermissions. A denial closes the screen instead of
     * continuing without storage.
     */
    @Override
    protected void requestSignlePermissionsResult(Boolean granted) {
        if (granted) {
            startSecondPage();
        } else {
            finish();
        }
    }

    /**
     * Cancelling closes the screen. Agreeing makes the same storage request as the token path, so
     * both paths meet in requestSignlePermissionsResult.
     */
    private void showProtocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(WelcomeActivity.this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onCancle() {
                finish();
            }

            @Override
            public void onSubmit(String s) {
                //检测未授权的权限
                requestSignlePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        dialog.setTitle("用户协议").setContent(getResources().getString(R.string.protocol_content))
                .setConfrimText("同意").setCancleText("暂不使用").setImageviewVisibility(View.GONE).setCancleTvVisibility(View.VISIBLE).
                showAtLocation((View) findViewById(R.id.welcome_ll), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);

    }

    /**
     * A saved ad image sends the user to the ad page instead of the 800 ms handler route. Without
     * one, no token leads to login (message 1) and a stored token to a main screen (message 0).
     */
    private void startSecondPage() {
        if (isOpenAdPage()) {
            //广告页
            startActivity(new Intent(this, AdActivity.class));
            finish();
        } else {
            if (TextUtils.isEmpty(SharedUtils.getToken(this))) {
                handler.sendEmptyMessageDelayed(1, 800);
            } else {

                handler.sendEmptyMessageDelayed(0, 800);
            }
        }
    }

    /**
     * Starts a fresh fetch for terminal type 2, but the answer comes from an image already on
     * disk. The download runs on its own thread, so a file from this fetch is usually not ready
     * for the check that follows.
     */
    private boolean isOpenAdPage() {
        getCurrentLaunchImage(2);
        if (isExistDisFile()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the JSON written by downloadFile. Empty text, bad JSON, a missing disUrl key, or a
     * path whose file no longer exists all give false.
     */
    private boolean isExistDisFile() {
        String content = SharedUtils.getAdPhotoUrl(this);
        Log.d("12345", "content==" + content);
        if (TextUtils.isEmpty(content))
            return false;

        try {
            JSONObject jsonObject = new JSONObject(content);
            String disUrl = jsonObject.getString("disUrl");
            File file = new File(disUrl);
            return file.exists();
        } catch (JSONException e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Requests without the token. Only a code of "1" leads to a download; parse errors and failure
     * responses are dropped, so routing is unaffected.
     */
    private void getCurrentLaunchImage(int terminalType) {
        String url = "https://203.0.113.10:9001/firm_service/api/getCurrentLaunchImage?terminalType=" + terminalType;
        OkHttpHelper.getInstance().getNoToken(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    BaseInfo<AdInfo> baseInfo = gson.fromJson(response, new TypeToken<BaseInfo<AdInfo>>() {
                    }.getType());
                    if ("1".equals(baseInfo.getCode())) {
                        AdInfo adInfo = baseInfo.getContent();
                        downloadFile(adInfo.getPhotoUrl(), adInfo.getDisplayDuration(), adInfo.getId(), adInfo.getJumpLink());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failedCallBack(String message, int code) {

            }
        });
    }

    /**
     * Glide's future get blocks until the image loads, so the work runs on a new thread rather
     * than the UI thread. Errors are only printed.
     */
    private void downloadFile(final String photoUrl, final String duration, final String id, final String jumpLink) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<Bitmap> futureTarget = Glide.with(WelcomeActivity.this).asBitmap()
                            .load(photoUrl).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    Bitmap bitmap = futureTarget.get();
                    // The name comes from the current time in milliseconds, so each download
                    // writes a new file such as FILE_PATH + "12345.jpeg".
                    String picPath = Constants.FILE_PATH + System.currentTimeMillis() + ".jpeg";
                    saveBitmapToSDCard(bitmap, picPath);

                    // The keys here must match what isExistDisFile reads (disUrl), and jumpLink is
                    // omitted when empty. The preference is overwritten, so only the newest image
                    // is referenced.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("disUrl", picPath);
                    jsonObject.put("duration", duration);
                    jsonObject.put("id", id);
                    if (!TextUtils.isEmpty(jumpLink)) {
                        jsonObject.put("jumpLink", jumpLink);
                    }
                    SharedUtils.setAdPhotoUrl(WelcomeActivity.this, jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A null bitmap returns before anything is written or broadcast. Otherwise the file is created
     * if needed, written as JPEG at quality 100, and a media-scanner broadcast for its URI follows
     * the write attempt.
     */
    public void saveBitmapToSDCard(Bitmap bitmap, String picPath) {
        Log.d("12345", "saveBitmapToSDCard----------picPath==" + picPath);
        File file = null;
        if (bitmap == null) {
            return;
        }
        try {
            file = new File(picPath);
            MyLog.d(file.exists() + "");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + picPath)));
    }
}
