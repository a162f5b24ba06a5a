/*
 * Lists approval records copied to the user, ten at a time, filtered by the selected tab, a
 * business type, a month and a search text. Every filter change goes through refresh.autoRefresh,
 * whose refresh listener resets the page counter to 1 and calls getBusinessRecordByCondition. That
 * request reads the shared filter fields and hands the rows to refreshAdapter, which replaces the
 * list or appends to it. The page counter is rolled back whenever a request fails or returns no
 * rows. Marking all as read posts to the server and reloads on success, and stopping the activity
 * broadcasts an ApplyEvent.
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
import com.welrator.chuangcom.model.hr.leave.LeaveType;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抄送我的
 */
public class CCApplyActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.apply_type_tv)
    TextView apply_type_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.edt_name)
    EditText edt_name;

    private OfficeMyApplyAdapter adapter;

    /**
     * One-based page number sent as "current"; it is raised before a load-more request and lowered
     * again when that page fails or comes back empty.
     */
    private int current = 1;

    private String[] statusArray = {"全部", "未读"};

    /**
     * Count shown on the second tab's label; it starts from the "noReadMessagetotalNum" intent
     * extra and is replaced only by totals returned while the second tab is active.
     */
    private int totalNum;

    private ArrayList<BaseDataInfo> typeBaseDataInfos1;

    /**
     * An empty string for the first tab and "01" for the second; it is sent as a filter and
     * decides whether the month is sent too.
     */
    private String copyStatus = "";
    private List<ApproveRecordInfo> infos;
    private String businessType;
    private ApproveRecordInfo approveRecordInfo;
    @BindView(R.id.remark_message_status_tv)
    TextView remark_message_status_tv;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apply);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("抄送我的");
        // The month text, in yyyy-MM form, is sent as createTime while the second tab is active.
        start_date_tv.setText(TimeUtils.getTime("yyyy-MM", System.currentTimeMillis() + ""));
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0xFFF6F4FA));
        totalNum = getIntent().getIntExtra("noReadMessagetotalNum", 0);
        // Base data must be set up before the first request so that businessType already holds the
        // default entry's code.
        initBaseDatas();
        initRv();
        initTablayout();
        intRefresh();
        getBusinessRecordByCondition();
    }


    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        infos = new ArrayList<>();
        adapter = new OfficeMyApplyAdapter(this, R.layout.office_approve_record_item, infos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The record is stored in a field as well as used here; only taps on the item_ll
                // view open the detail screen, which is given the same type "03" that the list
                // query sends.
                approveRecordInfo = infos.get(position);
                if (v.getId() == R.id.item_ll) {
                    startActivity(new Intent(CCApplyActivity.this, OfficeApplyDetialActivity.class).putExtra("id", approveRecordInfo.getId())
                            .putExtra("businessType", approveRecordInfo.getBusinessType())
                            .putExtra(      "type", "03"));
                }
            }

        });
        rv.setAdapter(adapter);
    }

    private void intRefresh() {
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        // A low footer trigger rate starts load-more after only a short pull.
        refresh.setFooterTriggerRate(0.1f);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate copyStatus is still empty, so this does not repeat
        // the initial fetch; afterwards, returning to the screen with the second tab active
        // re-fetches page 1 and its total.
        if (copyStatus.equals("01")) {
            current = 1;
            getBusinessRecordByCondition();
        }
    }

    private void initTablayout() {
        // TabLayout selects the first tab added, and because the listener is attached afterwards,
        // that initial selection triggers no request.
        tablayout.addTab(tablayout.newTab().setText(statusArray[0]));
        tablayout.addTab(tablayout.newTab().setText(statusArray[1] + "(" + totalNum + ")"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    copyStatus = "";
                    remark_message_status_tv.setVisibility(View.INVISIBLE);
                    start_date_tv.setVisibility(View.GONE);

                } else {
                    copyStatus = "01";
                    remark_message_status_tv.setVisibility(View.VISIBLE);
                    start_date_tv.setVisibility(View.VISIBLE);
                }
                // autoRefresh fires the refresh listener, so a tab switch always reloads from page
                // 1 with the new status.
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

    @OnClick({R.id.query_tv, R.id.img_toolbar_left, R.id.apply_type_tv, R.id.start_date_tv, R.id.remark_message_status_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.query_tv:         //查询
                reRreshData();
                break;
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.apply_type_tv:         //选择类型
                SingleChoiceTextDialog dialog = new SingleChoiceTextDialog(CCApplyActivity.this,
                        typeBaseDataInfos1, new SingleChoiceTextDialog.onMySubmitListener() {
                    @Override
                    public void onConfrim(String title, int position) {
                        // The dialog's position indexes typeBaseDataInfos1, whose code becomes the
                        // businessType filter and whose label is shown.
                        businessType = typeBaseDataInfos1.get(position).getCode();
                        apply_type_tv.setText(typeBaseDataInfos1.get(position).getData());
                        refresh.autoRefresh();
                    }
                });
                // On releases older than KitKat the dialog is built but never shown, because
                // showAsDropDown with a gravity argument needs that API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    dialog.showAsDropDown(apply_type_tv, 0, DisplayUtil.dip2px(this, -10), Gravity.TOP);
                }
                break;
            case R.id.start_date_tv:       //选择开始日期
                chooseDate(start_date_tv, start_date_tv.getText().toString().trim());
                break;
            case R.id.remark_message_status_tv: //全部已读
                messageRead();
                break;
            default:
                break;
        }
    }

    /**
     * All filters are read from fields and views at call time, so callers set them first and then
     * call this through autoRefresh, load-more, or onResume.
     */
    private void getBusinessRecordByCondition() {
        Map<String, String> map = new HashMap<>();
        map.put("current", current + "");
        map.put("rowCount", "10");
        map.put("type", "03");
        map.put("copyStatus", copyStatus);
        map.put("businessType", businessType);
        // The month is only sent for the second tab, even though the date text always holds a
        // value.
        if ("01".equals(copyStatus)) {
            map.put("createTime", start_date_tv.getText().toString());
        }
        map.put("nodeKey", "end");
        map.put("text", edt_name.getText().toString());
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/getBusinessRecordByCondition", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both finish calls run because the response may belong to either a
                // pull-to-refresh or a load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                try {
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<BaseInfo<BaseRowsInfo<ApproveRecordInfo>>>() {
                    }.getType();
                    BaseInfo<BaseRowsInfo<ApproveRecordInfo>> baseInfo = gson.fromJson(result, type);
                    if ("1".equals(baseInfo.getCode())) {
                        if ("01".equals(copyStatus)) {
                            // A total returned while the first tab is active is ignored, so the
                            // second tab's label keeps its last count; the label is still
                            // rewritten on every successful response.
                            totalNum = baseInfo.getContent().getTotal();
                        }

                        tablayout.getTabAt(1).setText(statusArray[1] + "(" + totalNum + ")");
                        refreshAdapter(baseInfo.getContent().getRows());
                    } else {
                        // Lowering the counter, never below 1, makes the next load-more ask for
                        // the same page again: a failed page 3 sets it to 2, and the next pull
                        // requests 3 once more.
                        if (current > 1) current -= 1;
                        ToastUtils.toast(CCApplyActivity.this, baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    if (current > 1) current -= 1;
                    ToastUtils.toast(CCApplyActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String result, int errorCode) {
                if (current > 1) current -= 1;
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Network failures show the error view instead of a toast, after the same page
                // rollback as the other failure paths.
                showNetErrorView(rv, result, R.mipmap.net_error_image);
            }
        });
    }

    private void refreshAdapter(List<ApproveRecordInfo> rows) {
        // A null row list is treated the same as an empty one.
        if (null != rows && rows.size() > 0
        ) {
            // Page 1 replaces the whole list and later pages append to it, so the first page of a
            // new filter never mixes with old rows.
            if (current == 1) {
                infos.clear();
            }
            infos.addAll(rows);
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            // an empty further page only rolls back the page counter
            if (current != 1) {
                // The existing rows stay in place; for example, an empty page 2 sets current back
                // to 1, so the next load-more asks for page 2 again.
                current--;
                return;
            }
            // An empty first page clears any rows left from the previous filter and shows the
            // empty-data view.
            infos.clear();
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
        }
    }


    private void chooseDate(final TextView tv, String currentDate) {
        // The picker opens on the text currently shown, and a submitted value is written back
        // before the refresh so that the request reads it.
        TwoPickerView dateDialog = new TwoPickerView(this, currentDate, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String text) {
                tv.setText(text);
                refresh.autoRefresh();
            }
        });
        dateDialog.showAtLocation((View) findViewById(R.id.start_date_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The first entry is the default, so businessType starts with its code and the type label
     * shows its name.
     */
    private void initBaseDatas() {
        typeBaseDataInfos1 = new ArrayList<>();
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
    protected void reRreshData() {
        refresh.autoRefresh();
    }

    //全部已读
    private void messageRead() {
        showDialog("");
        // The request is posted with an empty parameter map, and the progress dialog shown just
        // before it is hidden in both callbacks.
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/messageRead", new HashMap<String, String>(), new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                try {
                Gson gson = new GsonBuilder().create();
                Type type5 = new TypeToken<LeaveType>() {
                }.getType();
                // The response is parsed twice: the success check uses the BaseInfo code, while
                // the "0" branch checks the LeaveType code and shows the BaseInfo message; any
                // other code does nothing.
                LeaveType dataList5 = gson.fromJson(result, type5);
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                BaseInfo<String> areaInfo = gson.fromJson(result, type);
                if ("1".equals(areaInfo.getCode())) {
                    reRreshData();
                } else if ("0".equals(dataList5.getCode())) {
                    ToastUtils.toast(CCApplyActivity.this, areaInfo.getMessage());
                }
                } catch (Exception e) {
                    ToastUtils.toast(CCApplyActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String result, int errorCode) {
                hideDialog();
                ToastUtils.toast(CCApplyActivity.this, result);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // An ApplyEvent with code 100 is posted each time the activity stops, for any EventBus
        // subscribers that are registered.
        EventBus.getDefault().post(new ApplyEvent(100, ""));
    }
}
