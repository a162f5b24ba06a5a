/*
 * Hosts two bottom tabs, a side drawer with the user's profile and card, and the entry points to
 * the app's other screens. onCreate binds the views, reuses any tab fragments the fragment manager
 * kept, records the card views' default styling, shows the first tab and fires two background
 * posts. onResume reloads the profile from SharedUtils and refetches the card; that callback
 * stores cardInfo and redraws the card area through initData. The card click handler reads the
 * same cardInfo to choose between the bound and unbound card screens. Repair and complaint clicks
 * query the server first and pick the next screen from the returned user type.
 */
package com.welrator.chuangcom.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.CardInfo;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.model.repair.BaseRepairAndComplaintMainInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.ComplaintActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintRecordActivity;
import com.welrator.chuangcom.ui.fragment.HomeFragment;
import com.welrator.chuangcom.ui.fragment.OfficeFragment;
import com.welrator.chuangcom.ui.repair.OnlineRepairActivity;
import com.welrator.chuangcom.ui.structure.PersonBusinessCardActivity;
import com.welrator.chuangcom.util.ActivityTask;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_main_iv)
    ImageView bottom_main_iv;
    @BindView(R.id.bottom_main_tv)
    TextView bottom_main_tv;
    @BindView(R.id.bottom_office_iv)
    ImageView bottom_office_iv;
    @BindView(R.id.bottom_office_tv)
    TextView bottom_office_tv;


    //侧拉菜单
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_company_tv)
    TextView user_company_tv;
    @BindView(R.id.user_position_tv)
    TextView user_position_tv;
    @BindView(R.id.img_my_photo)
    RoundImage img_my_photo;

    @BindView(R.id.card_title_tv)
    TextView card_title_tv;
    @BindView(R.id.card_no_tv)
    TextView card_no_tv;
    @BindView(R.id.card_status_tv)
    TextView card_status_tv;

    private HomeFragment homeFragment;
    private OfficeFragment officeFragment;

    /**
     * Last card returned by the server. It is null until the first successful fetch, and the
     * response itself may set it back to null. Both initData and the card click treat null, or an
     * empty outer card number, as no bound card.
     */
    private CardInfo cardInfo;
    private FragmentManager fragmentManager;

    /**
     * Styling of the card views as inflated. It is captured in onCreate so that initData can undo
     * the unbound-card styling when a later fetch returns a bound card.
     */
    private Drawable defaultStatusBackground;
    private ColorStateList defaultStatusTextColors;
    private float defaultTitleTextSize;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0.
     */
    private long mExitTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Fragments added under the tags "home" and "office" survive recreation inside the
        // fragment manager. Fetching them here lets select show those instances instead of adding
        // second copies.
        fragmentManager = getSupportFragmentManager();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        officeFragment = (OfficeFragment) fragmentManager.findFragmentByTag("office");
        // Must follow ButterKnife.bind, which fills these fields. It must also precede initView,
        // so the defaults come from the layout rather than from any later styling.
        defaultStatusBackground = card_status_tv.getBackground();
        defaultStatusTextColors = card_status_tv.getTextColors();
        defaultTitleTextSize = card_title_tv.getTextSize();
        // initView calls select, which needs fragmentManager to be set already.
        initView();
        saveLogonData();
        bindDeviceToken(SharedUtils.getDeviceTokenStr(this), "3");
    }


    /**
     * Opens the drawer from the left edge. Of the listener added here, only onDrawerOpened does
     * anything.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // 侧滑栏阻拦点击事件
                drawerView.setClickable(true);
            }
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initView() {

        select(0);
    }

    /**
     * Runs on every return to this screen, so the card status and the drawer profile reflect
     * changes made in other screens. The card request is asynchronous: its result is applied later
     * in the callback, after the profile fields below are already set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCardByEmployeeId();

        UserInfo userInfo = SharedUtils.getUserInfo(this);
        user_name_tv.setText(userInfo.getChineseName());
        user_company_tv.setText(userInfo.getCorpName());
        // The position text and its rounded, outlined background are set only when a position name
        // exists. Otherwise the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(userInfo.getPositionName())) {
            user_position_tv.setText(userInfo.getPositionName());
            user_position_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.color_5768ea)));
        }

        String photoUrl = SharedUtils.getPhotoUrl(this);
        // With no stored photo URL, no load starts and the image view keeps its current drawable.
        // The default address book image is shown while loading and if the load fails.
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.addressbook_photo_default);
            requestOptions.placeholder(R.mipmap.addressbook_photo_default);
            Glide.with(this)
                    .load(photoUrl).apply(requestOptions)
                    .into(img_my_photo);
        }

    }

    /**
     * Redraws the card area from cardInfo. It first restores the inflated background, text colors
     * and title size, because the unbound branch below changes all three and a later bound card
     * would otherwise keep them. getTextSize returns pixels, so the size is restored with
     * COMPLEX_UNIT_PX. The plain setTextSize(15) below is read as scaled pixels.
     */
    private void initData() {
        card_status_tv.setBackground(defaultStatusBackground);
        card_status_tv.setTextColor(defaultStatusTextColors);
        card_title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize);
        // A card counts as bound only when cardInfo is non-null and its outer number is non-empty.
        // Every other case falls to the unbound layout with the bind prompt.
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardOutNo())) {
            // Card types other than the two matched here leave the title, number and status text
            // unchanged.
            if (cardInfo.getCardType().equals("ACCESS-CARD")) { //通行卡
                card_title_tv.setText("我的通行卡");
                String status = cardInfo.getCardStatus();
                if ("1".equals(status)) { //通行卡 1：激活成功， 2：未激活
                    card_status_tv.setText("激活成功");
                } else if ("2".equals(status)) {
                    card_status_tv.setText("未激活");
                    // Only the not-activated access card gets this badge background and white
                    // text. The activated case keeps the defaults restored above.
                    card_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0x53000000));
                    card_status_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                // For example, an outer number 12345 is shown as NO.12345.
                card_no_tv.setText("NO." + cardInfo.getCardOutNo());
            } else if (cardInfo.getCardType().equals("STAFF-CARD")) { //员工卡
                card_title_tv.setText("我的员工卡");
                card_no_tv.setText("NO." + cardInfo.getCardOutNo());
                String status = cardInfo.getCardStatus();
                if ("1".equals(status)) { //员工卡 1：激活成功， 2：已挂失
                    card_status_tv.setText("激活成功");
                } else if ("2".equals(status)) {
                    card_status_tv.setText("已挂失");
                }
            }
        } else {
            card_title_tv.setText("我的通行卡");
            card_title_tv.setTextSize(15);
            card_status_tv.setText("去绑定");
            card_status_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            card_no_tv.setText("");
            card_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0x53000000));
        }
    }

    /**
     * A single handler serves every clickable item in the bottom bar and drawer, dispatched on the
     * view id.
     */
    @OnClick({R.id.bottom_main_ll, R.id.bottom_office_ll, R.id.card_info_ll, R.id.my_repair_ll, R.id.my_complaint_ll, R.id.my_data_ll, R.id.my_feed_back_ll, R.id.my_about_me_ll, R.id.my_setting_ll,R.id.daka_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daka_iv://打卡
                startActivity(new Intent(MainActivity.this,DakaActivity.class));
                break;
            case R.id.bottom_main_ll:
                select(0);
                break;
            case R.id.bottom_office_ll:
                select(1);
                break;

            //侧拉菜单
            case R.id.card_info_ll: //我的卡片
                // Uses the same bound-card test as initData, so the screen opened matches what the
                // card area shows. The bound screen receives the whole CardInfo and an isBindCard
                // flag.
                if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardOutNo())) {
                    Intent intent = new Intent(MainActivity.this, MyPassCardActivity.class);
                    intent.putExtra("isBindCard", true);
                    intent.putExtra("cardInfo", cardInfo);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MainActivity.this, MyPassCardNoBindActivity.class));
                }
                break;
            case R.id.my_repair_ll:
                getMaintenanceSheet();
                break;
            case R.id.my_complaint_ll:
                queryComplaintModules();
                break;
            case R.id.my_data_ll:
                startActivity(new Intent(this, PersonBusinessCardActivity.class));
                break;
            case R.id.my_feed_back_ll:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.my_about_me_ll:
                startActivity(new Intent(this, ChuangAboutActivity.class));
                break;
            case R.id.my_setting_ll:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    /**
     * 获取在线报修用户类型
     */
    private void getMaintenanceSheet(){
        // Shows a progress dialog, asks the server for the user's repair role, and hides the
        // dialog in both callbacks. On code "1" the returned user type is saved before
        // OnlineRepairActivity opens, so that screen can read it from SharedUtils. Any other code
        // shows the server's message.
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/activity_service/maintenance/getMaintenanceSheet", new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseRepairAndComplaintMainInfo> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<BaseRepairAndComplaintMainInfo>>(){}.getType());
                if("1".equals(baseInfo.getCode())){
                    SharedUtils.setRepairUserType(MainActivity.this,baseInfo.getContent().getUserType());
                    startActivity(new Intent(MainActivity.this, OnlineRepairActivity.class));
                }else{
                    ToastUtils.toast(MainActivity.this,baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String bodyStr, int errerCode) {
                hideDialog();
                ToastUtils.toast(MainActivity.this,bodyStr);
            }
        });
    }

    /**
     * 查询投诉模式
     */
    private void queryComplaintModules(){
        // Follows the same request pattern as getMaintenanceSheet and stores the user type through
        // the same setRepairUserType setter. A user type of "1" opens the complaint record list
        // with the complaintType extra set; any other value opens the complaint submission screen.
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/activity_service/complain/queryComplaintModules", new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseRepairAndComplaintMainInfo> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<BaseRepairAndComplaintMainInfo>>(){}.getType());
                if("1".equals(baseInfo.getCode())){
                    SharedUtils.setRepairUserType(MainActivity.this,(baseInfo.getContent().getUserType()));
                    if("1".equals(baseInfo.getContent().getUserType())){
                        startActivity(new Intent(MainActivity.this, ComplaintRecordActivity.class).putExtra("complaintType","我发起的"));
                    }else{
                        startActivity(new Intent(MainActivity.this, ComplaintActivity.class));
                    }
                }else{
                    ToastUtils.toast(MainActivity.this,baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String bodyStr, int errerCode) {
                hideDialog();
                ToastUtils.toast(MainActivity.this,bodyStr);
            }
        });
    }

    /**
     * Switches the visible tab in one transaction. Both existing fragments are hidden, then the
     * chosen one is shown, or created and added under the tag that onCreate looks up. The bottom
     * bar icons and text colors are then set to highlight the chosen tab. Index values other than
     * 0 and 1 change nothing.
     */
    @SuppressLint("NewApi")
    private void select(int index) {
        if (index == 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.main_fl, homeFragment, "home");
            } else {
                transaction.show(homeFragment);
            }
            transaction.commit();
        } else if (index == 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            if (officeFragment == null) {
                officeFragment = new OfficeFragment();
                transaction.add(R.id.main_fl, officeFragment, "office");
            } else {
                transaction.show(officeFragment);
            }
            transaction.commit();
        }

        if (index == 0) {
            bottom_main_iv.setImageResource(R.mipmap.common_tab_shouye_selected);
            bottom_main_tv.setTextColor(ContextCompat.getColor(this, R.color.color_5768ea));
            bottom_office_iv.setImageResource(R.mipmap.ic_office_gray);
            bottom_office_tv.setTextColor(ContextCompat.getColor(this, R.color.color_4e4e5d));
        } else if (index == 1) {
            bottom_main_iv.setImageResource(R.mipmap.common_tab_shouye);
            bottom_main_tv.setTextColor(ContextCompat.getColor(this, R.color.color_4e4e5d));
            bottom_office_iv.setImageResource(R.mipmap.ic_office_blue);
            bottom_office_tv.setTextColor(ContextCompat.getColor(this, R.color.color_5768ea));
        }
    }

    /**
     * Fragments not yet created are skipped, so the first select call hides nothing.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (officeFragment != null) {
            transaction.hide(officeFragment);
        }
    }

    /**
     * Acts only on an intent whose "tag" extra is "login". In that case stored data is cleared,
     * the login screen opens with the isTokenFailed flag carried over (false when absent), and
     * this screen finishes. A null intent yields an empty tag and a missing tag returns early;
     * both leave the screen as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = intent != null ? intent.getStringExtra("tag") : "";
        if (tag == null) {
            return;
        }
        if ("login".equals(tag)) { //登录界面
            SharedUtils.clear(this);
            startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtra("isTokenFailed", intent.getBooleanExtra("isTokenFailed", false)));
            finish();
        }
    }

    /**
     * 保存登录数据
     */
    private void saveLogonData() {
        // Posts an empty parameter map. On code "1", a non-null content string is stored through
        // setCardNoStr. Failures are ignored and no dialog is shown.
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/firm_service/api/saveLogonData", params, new NetCallBack() {

            @Override
            public void successCallBack(String json) {
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {//请求成功
                    if (baseInfo.getContent() != null) {
                        SharedUtils.setCardNoStr(MainActivity.this, baseInfo.getContent());
                    }
                }
            }

            @Override
            public void failedCallBack(String bodyStr, int errerCode) {

            }
        });
    }

    /**
     * 绑定用户推送设备号
     *
     * @param deviceToken
     * @param deviceType
     */
    private void bindDeviceToken(String deviceToken, String deviceType) {
        // Sends the stored device token with the given device type. Both callbacks are empty, so
        // the result has no effect on the screen.
        Map<String, String> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        params.put("deviceType", deviceType);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/auth_service/app/bindDeviceToken", params, new NetCallBack() {
            @Override
            public void successCallBack(String json) {

            }

            @Override
            public void failedCallBack(String bodyStr, int errerCode) {

            }
        });
    }

    /**
     * Back must be pressed twice within 2000 ms to exit. Because mExitTime starts at 0, the first
     * press always shows the hint and records the time. A second press 1500 ms later exits through
     * ActivityTask, while one 2500 ms later only shows the hint again. Returning true consumes the
     * key, so the default back handling never finishes this activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityTask.getInstance().onExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取卡片信息
     */
    private void getCardByEmployeeId() {
        // Called from onResume on every resume. On code "1" the content replaces cardInfo, even
        // when it is null, and initData redraws the card area. Any other code, or a failure, shows
        // a toast and keeps the previous cardInfo.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/firm_service/api/getCardByEmployeeId", new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                // The raw response is written at error log level under a fixed tag.
                Log.e("获取卡片状态", json);
                Gson gson = new GsonBuilder().create();
                BaseInfo<CardInfo> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<CardInfo>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    cardInfo = baseInfo.getContent();
                    initData();
                } else {
                    ToastUtils.toast(MainActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String bodyStr, int errerCode) {
                ToastUtils.toast(MainActivity.this, bodyStr);
            }
        });
    }
}
