/*
 * Shows one employee's details and lets the user phone that employee. onCreate inflates the
 * layout, binds the views through the generated binding, then calls initView. initView reads the
 * "userInfo" extra, which may hold either of two bean types, fills the text rows, loads the photo
 * and stores the number to dial in phoneNumber. Tapping the call row runs requestPermission, which
 * either dials at once or asks for CALL_PHONE; the answer comes back in
 * onRequestPermissionsResult, which dials the same stored number, so initView must have run before
 * any call.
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.ShareDialog;
import com.welrator.chuangcom.model.hr.EmployeeInfoBean;
import com.welrator.chuangcom.model.struct.StructureDetail;
import com.welrator.chuangcom.util.HanyuPinyinHelper;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class UserInfoActivity extends BaseActivity {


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
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Holds the extra when it is a StructureDetail; at most one of this and userInfo1 is set, and
     * both stay null when the extra is missing or of another type.
     */
    private StructureDetail userInfo;
    private EmployeeInfoBean userInfo1;
    /**
     * Matched in onRequestPermissionsResult, so results for other permission requests do not
     * trigger a call.
     */
    private final int REQUEST_CODE = 0x1001;
    /**
     * Number passed to callPhone; set in initView from whichever bean arrived, and null when
     * neither did.
     */
    private String phoneNumber;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it
        // and fails on a missing id.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvToolbarTitle.setText("员工信息");
        Intent intent = getIntent();
        if (intent != null) {
            // One extra key carries two different bean types; instanceof picks which set of
            // getters to use, and a null extra matches neither branch.
            if (intent.getSerializableExtra("userInfo") instanceof StructureDetail) {
                userInfo = (StructureDetail) intent.getSerializableExtra("userInfo");
            } else if (intent.getSerializableExtra("userInfo") instanceof EmployeeInfoBean) {
                userInfo1 = (EmployeeInfoBean) intent.getSerializableExtra("userInfo");
            }
        }
        if (userInfo != null) {
            phoneNumber = userInfo.getPhone();
            user_chinise_name.setText(userInfo.getChineseName());
            // The English-name row shows the text HanyuPinyinHelper.spell derives from the Chinese
            // name rather than a separate field.
            user_english_name.setText(HanyuPinyinHelper.spell(userInfo.getChineseName()));
            user_position.setText(userInfo.getDutyName());
            user_phone.setText(userInfo.getPhone());
            user_depart.setText(userInfo.getDepartName());
            // Without a photo URL Glide is not called and the view keeps the layout's image; with
            // one, the default picture shows while loading and on error.
            if (!TextUtils.isEmpty(userInfo.getPhotoUrl())) {
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.addressbook_photo_bigdefault)
                        .placeholder(R.mipmap.addressbook_photo_bigdefault);
                Glide.with(this).load(userInfo.getPhotoUrl()).apply(requestOptions).into(header_iv);
            }
        }
        if (userInfo1 != null) {
            phoneNumber = userInfo1.getPhone();
            user_chinise_name.setText(userInfo1.getChineseName());
            user_english_name.setText(HanyuPinyinHelper.spell(userInfo1.getChineseName()));
            // This bean supplies the position through getPositionName, where StructureDetail uses
            // getDutyName.
            user_position.setText(userInfo1.getPositionName());
            user_phone.setText(userInfo1.getPhone());
            user_depart.setText(userInfo1.getDepartName());
            if (!TextUtils.isEmpty(userInfo1.getPhotoUrl())) {
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.addressbook_photo_bigdefault)
                        .placeholder(R.mipmap.addressbook_photo_bigdefault);
                Glide.with(this).load(userInfo1.getPhotoUrl()).apply(requestOptions).into(header_iv);
            }
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.call_up_ll, R.id.header_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.call_up_ll:
                requestPermission();
                break;
        }
    }

    private void requestPermission() {
        // Runtime permission prompts exist only from Android 6.0 (API 23); below that CALL_PHONE
        // is granted at install, so dialling goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous: the outcome arrives in onRequestPermissionsResult,
                // which dials only if the first result is a grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            } else {    //已有拨打电话权限
                callPhone(phoneNumber);
            }
        } else {    //系统低于6.0直接执行
            callPhone(phoneNumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check before
        // reading index 0.
        if (requestCode == REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone(phoneNumber);
        }
    }

    private void callPhone(String call) {
        Uri uri = Uri.parse("tel:" + call);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // ACTION_CALL needs CALL_PHONE, and starting it without that permission throws
        // SecurityException, so the grant is checked again right before startActivity.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }
}
