/*
 * Full-screen image viewer. It sizes the image view to a square as wide as the screen, centres it,
 * and loads the image from the photoUrl extra. Tapping the image closes the screen.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PhotoActivity extends AppCompatActivity {

    @BindView(R.id.img_photo_detail)
    ImageView photoDetail;
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        DisplayMetrics metrics = Utils.getScreenMetrics(this);
        int witdh = metrics.widthPixels;
        // The screen width is used for both sides, e.g. a 1080-pixel-wide screen gives a 1080 ×
        // 1080 view. FrameLayout params are used because the view sits in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(witdh, witdh);
        layoutParams.gravity = Gravity.CENTER;
        photoDetail.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        String photoUrl = intent.getStringExtra("photoUrl");
        // With a null or empty URL nothing is loaded, and the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions options = new RequestOptions();
            // The default user photo shows while loading and also if loading fails.
            options.error(R.drawable.user_photo_default);
            options.placeholder(R.drawable.user_photo_default);
            Glide.with(this).load(photoUrl).apply(options).into(photoDetail);
        }
    }

    @OnClick(R.id.img_photo_detail)
    public void onViewClicked() {
        finish();
    }
}
