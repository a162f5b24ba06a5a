/*
 * Shows a paged, name-filtered list of employees or contacts and lets the user add an employee.
 * getEmployee loads page current (10 rows) with the search text, refills the list the adapter
 * shows and updates the "current/total" page label. Search, the page chooser and a successful add
 * all go through it. Adding collects name and phone in a popup, posts them with saveEmployee and
 * reloads the same page on success.
 */
package com.welrator.chuangcom.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.YuanGongAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.AddPeopleDialog;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.PagerChooseView;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.EmployeePagesInfo;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuanGongActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.edt_yuangong_name)
    EditText edtYuangongName;
    @BindView(R.id.rv_yuangong)
    RecyclerView rvYuangong;
    @BindView(R.id.tv_choose_page)
    TextView tvChoosePage;

    /**
     * Rows of the page on screen. This instance is handed to the adapter and is refilled in place,
     * never reassigned.
     */
    List<UserInfo> userInfoList;

    String userType;
    YuanGongAdapter adapter;
    /**
     * One-based page number sent to the server; a new search resets it to 1.
     */
    int current = 1;
    /**
     * Page count from the last successful load; it stays 0 until then.
     */
    int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuangong);
        ButterKnife.bind(this);
        initView();
        getEmployee();
    }


    /**
     * User type "FIRM" gets the management title and an add icon, "APP" gets the contacts title,
     * and any other type keeps the layout's defaults.
     */
    private void initView() {
        userType = SharedUtils.getUserType(this);
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        if ("FIRM".equals(userType)) {
            tvToolbarTitle.setText("员工管理");
            imgToolbarRight.setImageResource(R.mipmap.ic_add_people);
        } else if ("APP".equals(userType)) {
            tvToolbarTitle.setText("通讯录");
        }

        rvYuangong.setLayoutManager(new LinearLayoutManager(YuanGongActivity.this, LinearLayoutManager.VERTICAL, false));
        userInfoList = new ArrayList<>();
        adapter = new YuanGongAdapter(this, R.layout.item_yuangong, userInfoList);
        rvYuangong.setAdapter(adapter);
    }

    private void getEmployee() {
        // The search text is URI-encoded so spaces and non-ASCII names survive the query string.
        // An empty box sends an empty param.
        String name = edtYuangongName.getText().toString().trim();
        String url = "https://203.0.113.10:9001/firm_service/api/getEmployeePages?current=" + current + "&param=" + Uri.encode(name) + "&rowCount=10";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {

            @Override
            public void successCallBack(String response) {
                Log.e("员工", response);
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();

                BaseInfo<EmployeePagesInfo> baseInfo = gson.fromJson(response, new TypeToken<BaseInfo<EmployeePagesInfo>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // Rounds up to whole pages of 10. A total of 23 gives ceil(2.3) = 3, shown as
                    // "1/3" on the first page; a total of 0 gives 0 pages.
                    total = (int) Math.ceil(baseInfo.getContent().getTotal() / 10.0);
                    tvChoosePage.setText(current + "/" + total);
                    tvChoosePage.setVisibility(View.VISIBLE);

                    // Replaces rather than appends, so each load shows exactly one page.
                    userInfoList.clear();
                    userInfoList.addAll(baseInfo.getContent().getRows());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(YuanGongActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                ToastUtils.toast(YuanGongActivity.this, errorMsg);
            }
        });
    }

    /**
     * hideDialog runs in both callbacks to close the progress dialog opened in addPeopleView. On
     * success the add popup is dismissed and the current page reloaded so the new entry can
     * appear.
     */
    private void saveEmployee(String name, String phone) {
        String url = "https://203.0.113.10:9001/firm_service/api/saveEmployee";

        Map<String, String> map = new HashMap<>();
        map.put("chineseName", name);
        map.put("phone", phone);

        OkHttpHelper.getInstance().post(this, url, map, new NetCallBack() {

            @Override
            public void successCallBack(String response) {
                Log.e("员工保存", response);
                hideDialog();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();

                BaseInfo<String> baseInfo = gson.fromJson(response, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    ToastUtils.toast(YuanGongActivity.this, "添加成功");
                    addPeopleDialog.dismiss();
                    getEmployee();
                } else {
                    ToastUtils.toast(YuanGongActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(YuanGongActivity.this, errorMsg);
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.img_toolbar_right, R.id.btn_yuangong_search, R.id.tv_choose_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.img_toolbar_right:
                addPeopleView();
                break;
            case R.id.btn_yuangong_search:
                current = 1;
                getEmployee();
                break;
            case R.id.tv_choose_page:
                choosePage(total, current);
                break;
        }

    }


    protected PagerChooseView pagerChooseView;
    /**
     * The parameters shadow the fields, so the listener writes through YuanGongActivity.this. A
     * reload happens only when a different page is picked.
     */
    private void choosePage(int total, int current) {
        pagerChooseView = new PagerChooseView(this, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String s) {
                if (YuanGongActivity.this.current != Integer.parseInt(s)) {
                    YuanGongActivity.this.current = Integer.parseInt(s);
                    getEmployee();
                }
            }
        }, total, current);
        pagerChooseView.showAtLocation((View) findViewById(R.id.rv_yuangong), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

    }

    protected AddPeopleDialog addPeopleDialog;

    /**
     * Expects the popup to submit name and phone joined by a space. Only the first two pieces are
     * sent, so a name containing a space shifts the phone, and with no space the second index
     * throws.
     */
    private void addPeopleView() {
        addPeopleDialog = new AddPeopleDialog(this, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String s) {
                showDialog("添加中...");
                saveEmployee(s.split(" ")[0], s.split(" ")[1]);
            }
        });
        addPeopleDialog.showAtLocation((View) findViewById(R.id.rv_yuangong), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }
}
