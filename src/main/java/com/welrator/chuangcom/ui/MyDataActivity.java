/*
 * Shows the signed-in user's profile from locally stored user info and lets the user replace their
 * avatar. Tapping the avatar row opens ImageChooserActivity for a single image. onActivityResult
 * passes the first returned path to uploadPhoto, which posts the file. When the server answers
 * with code "1", uploadPhoto saves the returned URL through SharedUtils and reloads the avatar.
 * HomeFragment reads that same stored URL in onResume, so the new avatar also appears there the
 * next time it resumes.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

/**
 * 我的资料; 点击头像一栏从相册选一张图片上传为头像
 */
public class MyDataActivity extends BaseActivity {

    /**
     * Request code that ties the chooser's result back in onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQUEST_PHOTO = 101;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("我的资料");
        findViewById(R.id.img_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_my_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "max" is 1 so at most one picture is chosen; the chosen paths come back in the
                // "uri" string list extra.
                startActivityForResult(new Intent(MyDataActivity.this, ImageChooserActivity.class).putExtra("max", 1), REQUEST_PHOTO);
            }
        });

        // The text fields are filled once here from the cached user info, while the department
        // name comes from a separate stored value.
        UserInfo userInfo = SharedUtils.getUserInfo(this);
        ((TextView) findViewById(R.id.my_data_name_tv)).setText(userInfo.getChineseName());
        ((TextView) findViewById(R.id.my_data_phone_tv)).setText(userInfo.getPhone());
        ((TextView) findViewById(R.id.my_data_company_tv)).setText(userInfo.getCorpName());
        ((TextView) findViewById(R.id.my_data_depart_tv)).setText(SharedUtils.getDepartmentName(this));
        ((TextView) findViewById(R.id.my_data_position_tv)).setText(userInfo.getPositionName());
        showPhoto(userInfo.getPhotoUrl());
    }

    /**
     * With a null or empty URL nothing is loaded and the layout's own image stays; otherwise
     * user_b shows while loading and on error.
     */
    private void showPhoto(String photoUrl) {
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.user_b);
            options.placeholder(R.mipmap.user_b);
            Glide.with(this).load(photoUrl).apply(options).into((RoundImage) findViewById(R.id.my_data_photo));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled, so cancelling the chooser leaves
        // the avatar untouched.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("uri");
            if (paths != null && !paths.isEmpty()) {
                // Only the first path is uploaded, even if the list holds more.
                uploadPhoto(new File(paths.get(0)));
            }
        }
    }

    /**
     * 上传头像, 返回头像地址
     */
    private void uploadPhoto(File file) {
        // Both callbacks close this dialog, so it does not stay up after the request ends.
        showDialog("正在上传...");
        OkHttpHelper.getInstance().uploadFiles(this, Url.UPLOAD_PHOTO, new File[]{file}, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<String> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" means success and the content is the new avatar URL; it is stored
                // before it is shown so that other screens read the same value.
                if ("1".equals(info.getCode())) {
                    SharedUtils.setPhotoUrl(MyDataActivity.this, info.getContent());
                    showPhoto(info.getContent());
                    ToastUtils.toast(MyDataActivity.this, "头像已更新");
                } else {
                    // Any other code shows the server's message and leaves the stored URL
                    // unchanged.
                    ToastUtils.toast(MyDataActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(MyDataActivity.this, errMsg);
            }
        });
    }
}
