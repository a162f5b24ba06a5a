/*
 * Shows the signed-in user's own card by filling the info layout from values SharedUtils returns.
 * From there the user can call the stored number or open the photo full size. onCreate binds the
 * views before initView, which also caches the phone number in a field that the call path reads
 * later. Calling goes through a CALL_PHONE check: on Android 6.0 and up without the permission it
 * asks first, and onRequestPermissionsResult places the call once the permission is granted.
 */
package com.welrator.chuangcom.ui.structure;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.ui.PhotoActivity;
import com.welrator.chuangcom.util.HanyuPinyinHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 我的名片: the logged-in user's card, read from what login stored in SharedUtils. Same layout as
 * UserInfoActivity.
 */
public class PersonBusinessCardActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.header_iv)
    RoundImage header_iv;
    @BindView(R.id.user_chinise_name)
    TextView user_chinise_name;
    @BindView(R.id.user_english_name)
    TextView user_english_name;
    @BindView(R.id.user_depart)
    TextView user_depart;
    @BindView(R.id.user_position)
    TextView user_position;
    @BindView(R.id.user_phone)
    TextView user_phone;

    /**
     * Lets onRequestPermissionsResult tell that an answer belongs to this call-permission request.
     */
    private final int REQUEST_CODE = 0x1001;
    /**
     * Set in initView; when it is empty, the call button does nothing.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must come after setContentView, because binding looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvToolbarTitle.setText("我的名片");
        String name = SharedUtils.getName(this);
        phoneNumber = SharedUtils.getPhone(this);
        user_chinise_name.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // Shown as syllables split by "/", e.g. a two-character name gives "zhang/san"; for an
            // empty name setText is skipped, so the field keeps its layout text.
            user_english_name.setText(HanyuPinyinHelper.spell(name));
        }
        user_depart.setText(SharedUtils.getDepartmentName(this));
        user_position.setText(SharedUtils.getPosition(this));
        user_phone.setText(phoneNumber);
        String photoUrl = SharedUtils.getPhotoUrl(this);
        // Without a URL no load starts, so the header keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.addressbook_photo_bigdefault)
                    .placeholder(R.mipmap.addressbook_photo_bigdefault);
            Glide.with(this).load(photoUrl).apply(requestOptions).into(header_iv);
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.call_up_ll, R.id.header_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.call_up_ll:
                if (TextUtils.isEmpty(phoneNumber)) {
                    return;
                }
                // Below Android 6.0 the permission is granted at install time, so only newer
                // versions need the runtime request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
                } else {
                    callPhone();
                }
                break;
            case R.id.header_iv:
                // Reads the URL from SharedUtils again rather than using initView's value; it can
                // be empty here, because this click is not guarded.
                startActivity(new Intent(this, PhotoActivity.class).putExtra("photoUrl", SharedUtils.getPhotoUrl(this)));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled request, drops the call without any
        // message.
        if (requestCode == REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    private void callPhone() {
        // Checked again because ACTION_CALL throws SecurityException without the permission; if it
        // is still missing, nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }
}
