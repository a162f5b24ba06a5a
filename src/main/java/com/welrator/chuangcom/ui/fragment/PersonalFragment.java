/*
 * Shows the signed-in user's profile tab. Once ButterKnife binds the three views, onResume reloads
 * the name and avatar from SharedUtils each time the tab becomes visible. One click handler routes
 * four entries to their screens. The pass-card entry first queries the server and picks the
 * bound-card or unbound-card screen from the response, with a LoadingDialog shown while the
 * request runs. The scan entry goes through a runtime camera-permission check, and its answer
 * arrives in onRequestPermissionsResult, which must match REQUEST_CODE before it opens the
 * scanner.
 */
package com.welrator.chuangcom.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.CardInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.MyDataActivity;
import com.welrator.chuangcom.ui.MyPassCardActivity;
import com.welrator.chuangcom.ui.MyPassCardNoBindActivity;
import com.welrator.chuangcom.ui.ScanActivity;
import com.welrator.chuangcom.ui.SettingActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.LoadingDialog;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class PersonalFragment extends Fragment {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_person_photo)
    RoundImage imgPersonPhoto;
    @BindView(R.id.tv_complete_name)
    TextView tvCompleteName;
    /**
     * Created on the first showDialog call and reused after that, so later requests only change
     * its text.
     */
    public LoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // bind fills the @BindView fields, and initView writes to tvToolbarTitle, so binding must
        // come first or that field is still null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        tvToolbarTitle.setText("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than onCreateView, so values changed while another activity was
        // in front show when the user comes back.
        tvCompleteName.setText(SharedUtils.getName(getContext()));
        String photoUrl = SharedUtils.getPhotoUrl(getContext());
        // An empty URL skips the load and leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions options = new RequestOptions();
            // The same mipmap serves as the placeholder while loading and as the fallback when
            // Glide fails.
            options.error(R.mipmap.user_b);
            options.placeholder(R.mipmap.user_b);
            Glide.with(this).load(photoUrl).apply(options).into(imgPersonPhoto);
        }
    }

    /**
     * One handler serves four views, each id mapping to one case; an id with no case does nothing.
     */
    @OnClick({R.id.ll_my_data, R.id.ll_my_pass, R.id.ll_my_set,R.id.scan_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_data:
                startActivity(new Intent(getActivity(), MyDataActivity.class));
                break;
            case R.id.ll_my_pass:
                getCardByEmployeeId();
                break;
            case R.id.ll_my_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.scan_qrcode:
                requestPermission();
                break;
        }
    }

    /**
     * Tags the camera request so onRequestPermissionsResult can tell its answer apart from others.
     */
    private final static int REQUEST_CODE = 0x1001;//申请权限回调码

    private void requestPermission() {
        // Below API 23 permissions are granted at install time, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Fragment.requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
            }else {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        }else {
            startActivity(new Intent(getActivity(), ScanActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission is inspected, which matches the one-element array sent by
        // requestPermission.
        if (requestCode == REQUEST_CODE && permissions.length > 0) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(getActivity(), ScanActivity.class));
                    } else {
                        ToastUtils.toast(getActivity(), "You denied the permission");
                    }
                    break;
            }
        }
    }

    private void getCardByEmployeeId() {
        // Empty text makes showDialog fall back to its default loading label.
        showDialog("");
        OkHttpHelper.getInstance().get(getActivity(), "https://203.0.113.1:9001/firm_service/api/getCardByEmployeeId", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                Log.e("获取卡片状态",result);
                hideDialog();
                // The response can arrive after the fragment is detached, and startActivity would
                // then throw; hideDialog runs before this check so the dialog is dismissed either
                // way.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                BaseInfo<CardInfo> submitInfo = gson.fromJson(result, new TypeToken<BaseInfo<CardInfo>>() {
                }.getType());
                // Code "1" marks success; any other code shows the server's message instead.
                if ("1".equals(submitInfo.getCode())) {
                    // A card counts as bound only when content exists and its card out number is
                    // non-empty. For example, content present with an empty number still opens the
                    // unbound-card screen.
                    if (submitInfo.getContent()!=null&&!TextUtils.isEmpty(submitInfo.getContent().getCardOutNo())){
                        CardInfo info = submitInfo.getContent();
                        Intent intent = new Intent(getActivity(), MyPassCardActivity.class);
                        intent.putExtra("isBindCard",true);
                        // Passing CardInfo as an extra requires it to be Serializable or
                        // Parcelable.
                        intent.putExtra("cardInfo",info);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(getActivity(),MyPassCardNoBindActivity.class));
                    }

                } else {
                    ToastUtils.toast(getActivity(), submitInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String reason, int errorcode) {
                // Dismissed before the toast so a failed request does not leave the spinner up.
                hideDialog();
                ToastUtils.toast(getActivity(), reason);
            }
        });
    }

    /**
     * Null or empty content uses the default label, and any other text is shown as given.
     */
    public void showDialog(String content) {
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), TextUtils.isEmpty(content) ? "加载中..." : content);
        } else {
            dialog.setText(TextUtils.isEmpty(content) ? "加载中..." : content);
        }
        dialog.show();
    }

    public void hideDialog() {
        // The isShowing check makes early or repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
