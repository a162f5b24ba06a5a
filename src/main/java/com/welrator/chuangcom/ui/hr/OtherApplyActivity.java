/*
 * Shows a paged list of approval records split across two tabs and filtered by business type,
 * month and search text. Pull to refresh, tab change, type or date choice, the query button and
 * the base-class refresh hook all end in getBusinessRecordByCondition. That method reads the
 * shared filter fields current, type2, businessType, the date text and the search text, and passes
 * the parsed rows to refreshAdapter. current is the page index: load-more increments it before the
 * request, refresh resets it to 1, and failure paths step it back so the next load-more asks for
 * the same page again.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OfficeMyApplyAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.SingleChoiceTextDialog;
import com.welrator.chuangcom.dialog.TwoPickerView;
import com.welrator.chuangcom.eventbus.ApplyEvent;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.ApproveRecordInfo;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.BaseRowsInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OtherApplyActivity extends BaseActivity {


    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged so the adapter sees each change.
     */
    private List<ApproveRecordInfo> infos;
    private ApproveRecordInfo approveRecordInfo;
    private OfficeMyApplyAdapter adapter;
    /**
     * One-based page index sent as "current"; reset to 1 on refresh and incremented on load-more.
     */
    private int current = 1;
    @BindView(R.id.apply_type_tv)
    TextView apply_type_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    private ArrayList<BaseDataInfo> statusBaseDataInfos;
    private ArrayList<BaseDataInfo> typeBaseDataInfos1;
    /**
     * Code of the selected business type, sent with every request; set by initBaseDatas and by the
     * type dialog.
     */
    private String businessType;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Tab labels; in initTablayout tab 0 maps to type2 "01" and tab 1 to "02".
     */
    private String[] statusArray = new String[]{"待审批", "已审批"};
    /**
     * Tab filter sent as "type2"; starts at "01" to match the first tab, and also decides whether
     * createTime is sent.
     */
    private String type2 = "01";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apply);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the "01" tab reloads from page 1 on resume; the "02" tab keeps its list until a
        // refresh is triggered.
        if (type2.equals("01")) {
            current = 1;
            getBusinessRecordByCondition();
        }

    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("我的审批");
        // Default month filter is the current month as yyyy-MM text, which is sent as createTime
        // on the "02" tab.
        start_date_tv.setText(TimeUtils.getTime("yyyy-MM", System.currentTimeMillis() + ""));
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0xFFF6F4FA));

        // initBaseDatas runs first so businessType already holds a value when the first request is
        // built.
        initBaseDatas();
        intRefresh();
        initRv();
        initTablayout();

    }

    private void initTablayout() {
        for (String status : statusArray) {
            tablayout.addTab(tablayout.newTab().setText(status));
        }
        // The listener is added after the tabs, so adding them does not fire onTabSelected; type2
        // changes only when a tab is selected later.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        type2 = "01";
                        // Tab 0 hides the month picker, and the request also leaves out createTime
                        // while type2 is "01".
                        start_date_tv.setVisibility(View.GONE);

                        break;
                    case 1:
                        type2 = "02";
                        start_date_tv.setVisibility(View.VISIBLE);

                        break;
                }
                // autoRefresh runs the refresh listener, which resets current to 1 and reloads
                // with the new type2.
                refresh.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        infos = new ArrayList<>();
        adapter = new OfficeMyApplyAdapter(this, R.layout.office_approve_record_item, infos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The position indexes infos directly because infos is the list the adapter was
                // built with.
                approveRecordInfo = infos.get(postion);
                switch (v.getId()) {
                    case R.id.item_ll:
                        Intent intent = new Intent(OtherApplyActivity.this, OfficeApplyDetialActivity.class);
                        intent.putExtra("id", approveRecordInfo.getId());
                        intent.putExtra("businessType", approveRecordInfo.getBusinessType());
                        // The detail screen gets a fixed "02" type together with the current tab's
                        // type2.
                        intent.putExtra("type", "02");
                        intent.putExtra("type2", type2);
                        startActivity(intent);
                        break;

                }
            }
        });
        rv.setAdapter(adapter);
    }

    private void intRefresh() {
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        // Load-more stays possible when the list does not fill the screen, so a short first page
        // can still ask for page 2.
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        refresh.setFooterTriggerRate(0.1f);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; an empty or failed result steps it
                // back, e.g. current goes from 2 to 3, no rows come back, and current returns to
                // 2.
                current++;
                getBusinessRecordByCondition();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current = 1;
                getBusinessRecordByCondition();
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.start_date_tv, R.id.apply_type_tv, R.id.query_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.start_date_tv:
                chooseDate(start_date_tv, start_date_tv.getText().toString().trim());
                break;
            case R.id.apply_type_tv:
                // Picking a type stores its code in businessType and its label in the view, then
                // reloads from page 1.
                SingleChoiceTextDialog statusDialog = new SingleChoiceTextDialog(this, typeBaseDataInfos1, new SingleChoiceTextDialog.onMySubmitListener() {
                    @Override
                    public void onConfrim(String s, int index) {
                        businessType = typeBaseDataInfos1.get(index).getCode();
                        apply_type_tv.setText(typeBaseDataInfos1.get(index).getData());
                        refresh.autoRefresh();
                    }
                });
                // Below KitKat the dialog is built but never shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    statusDialog.showAsDropDown(apply_type_tv, 0, DisplayUtil.dip2px(this, -10), Gravity.TOP);
                break;
            case R.id.query_tv:
                refresh.autoRefresh();
                break;
        }
    }


    private void getBusinessRecordByCondition() {
        Map<String, String> params = new HashMap<>();
        params.put("current", current + "");
        // Page size is fixed at 10 rows.
        params.put("rowCount", 10 + "");
        params.put("type", "02");
        params.put("type2",type2);
        params.put("businessType", businessType);
        // createTime is sent only on the "02" tab, using whatever month text start_date_tv shows.
        if ("02".equals(type2)) {
            params.put("createTime", start_date_tv.getText().toString());
        }
        params.put("nodeKey", "");
        params.put("text", edt_name.getText().toString());
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/getBusinessRecordByCondition", params, new NetCallBack() {
            @Override
            public void successCallBack(String info) {
                // Both loading indicators are stopped, whichever one started the request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                try {
                    Gson gson = new GsonBuilder().create();
                    java.lang.reflect.Type beanType = new TypeToken<BaseInfo<BaseRowsInfo<ApproveRecordInfo>>>() {
                    }.getType();
                    BaseInfo<BaseRowsInfo<ApproveRecordInfo>> baseInfo = gson.fromJson(info, beanType);
                    // Code "1" counts as success; any other code keeps the list unchanged and
                    // shows the server message.
                    if ("1".equals(baseInfo.getCode())) {
                        refreshAdapter(baseInfo.getContent().getRows());
                    } else {
                        // Undoes a load-more increment so that page is requested again; page 1 is
                        // never decremented.
                        if (current != 1) current -= 1;
                        ToastUtils.toast(OtherApplyActivity.this, baseInfo.getMessage());
                    }

                } catch (Exception e) {
                    // Any exception thrown while parsing or applying the response lands here and
                    // gets the same rollback as a non-success code.
                    if (current != 1) current -= 1;
                    ToastUtils.toast(OtherApplyActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String errMsg, int errorCode) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (current != 1) current -= 1;
                // A network failure leaves the list as it is and shows the error view over rv.
                showNetErrorView(rv, errMsg, R.mipmap.net_error_image);
            }
        });
    }


    private void refreshAdapter(List<ApproveRecordInfo> rows) {
        // Empty result: on a later page it only steps current back (e.g. 3 to 2) and keeps the
        // rows already shown; on page 1 it clears the list and shows the empty-data image.
        if (rows == null || rows.size() <= 0) {
            if (current != 1) {
                current -= 1;
            } else {
                infos.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
            }
        } else {
            // Page 1 replaces the list and later pages append, so page 2's rows follow page 1's
            // ten.
            if (current == 1) {
                infos.clear();
            }
            infos.addAll(rows);
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);

        }
    }

    /**
     * Opens a picker seeded with the current text; on submit the text view gets the result and the
     * list reloads from page 1.
     */
    private void chooseDate(final TextView tv, String content) {
        final TwoPickerView twoPickerView = new TwoPickerView(this, content, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String result) {
                tv.setText(result);
                refresh.autoRefresh();

            }
        });
        // The picker is shown at the bottom centre of the window that holds start_date_tv.
        twoPickerView.showAtLocation((View) findViewById(R.id.start_date_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initBaseDatas() {
        typeBaseDataInfos1 = new ArrayList<>();
        // The first entry is the default selection applied at the end of this method.
        typeBaseDataInfos1.add(new BaseDataInfo("全部", ""));
        typeBaseDataInfos1.add(new BaseDataInfo("请假", "vacate"));
        typeBaseDataInfos1.add(new BaseDataInfo("出差", "businessTrip"));
        typeBaseDataInfos1.add(new BaseDataInfo("加班", "extraWork"));
        typeBaseDataInfos1.add(new BaseDataInfo("外勤", "outsideWork"));
        typeBaseDataInfos1.add(new BaseDataInfo("补卡", "supplyRecord"));
        typeBaseDataInfos1.add(new BaseDataInfo("报销", "refund"));
        businessType = typeBaseDataInfos1.get(0).getCode();
        apply_type_tv.setText(typeBaseDataInfos1.get(0).getData());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An ApplyEvent is posted to the default bus each time the activity stops, including when
        // the detail screen opens on top of it.
        EventBus.getDefault().post(new ApplyEvent(100, ""));

    }

    @Override
    protected void reRreshData() {
        refresh.autoRefresh();
    }
}
