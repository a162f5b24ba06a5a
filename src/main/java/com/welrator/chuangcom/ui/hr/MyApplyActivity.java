/*
 * Shows the user's own applications as a paged list, filtered by application type, approval status
 * and month. onCreate binds the views and sets the default filters. Each onResume then loads page
 * 1, and so does every filter change, which goes through refresh.autoRefresh. Load-more asks for
 * the next page. The current page index, the two filter codes and the month text are shared state
 * read by every request. refreshAdapter either replaces the list or appends to it, depending on
 * current. A failed or empty load-more moves current back by one, so the next pull asks for the
 * same page again.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.ApproveRecordInfo;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.BaseRowsInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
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

public class MyApplyActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OfficeMyApplyAdapter adapter;
    /**
     * The adapter gets this same list instance in initRv, so refreshAdapter changes it in place
     * and then calls notifyDataSetChanged.
     */
    private List<ApproveRecordInfo> infos; //全部申请
    private ArrayList<BaseDataInfo> typeBaseDataInfos1,statusBaseDataInfos;//申请类型
    /**
     * 1-based page index sent as the current parameter. Load-more raises it before the request. A
     * refresh or resume resets it to 1.
     */
    private int current = 1;
    private ApproveRecordInfo approveRecordInfo;
    /**
     * Filter codes sent with every request; an empty string, taken from the first entry of each
     * list, means that field is not filtered.
     */
    private String businessType,nodeKey;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen returns, e.g. back from the detail page. It starts
        // again from the first page, which replaces the rows loaded so far.
        current = 1;
        getBusinessRecordByCondition();
    }

    //初始化控件
    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("我的申请");
        // The yyyy-MM month text shown here is also sent as createTime, so the first load covers
        // the current month.
        start_date_tv.setText(TimeUtils.getTime("yyyy-MM", System.currentTimeMillis() + ""));
        // Must run before the first fetch in onResume so that businessType and nodeKey hold the
        // empty "all" codes rather than null.
        initBaseDatas();
        intRefresh();
        initRv();
    }

    @OnClick({R.id.img_toolbar_left, R.id.apply_type_tv, R.id.start_date_tv, R.id.apply_status_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_status_tv:
                SingleChoiceTextDialog singleChoiceTextDialog = new SingleChoiceTextDialog(this, statusBaseDataInfos, new SingleChoiceTextDialog.onMySubmitListener() {
                    @Override
                    public void onConfrim(String returnData, int select) {
                        // select indexes the same list the dialog was built from, so the code and
                        // label come from the same entry.
                        nodeKey = statusBaseDataInfos.get(select).getCode();
                        apply_status_tv.setText(statusBaseDataInfos.get(select).getData());
                        // autoRefresh fires onRefresh, which resets current to 1 and fetches again
                        // with the new nodeKey.
                        refresh.autoRefresh();
                    }
                });
                // showAsDropDown with a gravity argument exists from API 19 on; on earlier
                // versions the dialog is built but never shown.
                if (Build.VERSION.SDK_INT >= 19) {
                    // Offsets of -40dp and -10dp move the popup left of and above the status
                    // label.
                    singleChoiceTextDialog.showAsDropDown(apply_status_tv, DisplayUtil.dip2px(MyApplyActivity.this, -40), DisplayUtil.dip2px(this, -10), Gravity.LEFT
                            | Gravity.TOP);
                }
                break;
            case R.id.apply_type_tv:
                SingleChoiceTextDialog singleChoiceTextDialog1 = new SingleChoiceTextDialog(this, typeBaseDataInfos1, new SingleChoiceTextDialog.onMySubmitListener() {
                    @Override
                    public void onConfrim(String returnData, int select) {
                        businessType = typeBaseDataInfos1.get(select).getCode();
                        apply_type_tv.setText(typeBaseDataInfos1.get(select).getData());
                        refresh.autoRefresh();
                    }
                });
                if (Build.VERSION.SDK_INT >= 19) {
                    singleChoiceTextDialog1.showAsDropDown(apply_type_tv, 0, DisplayUtil.dip2px(MyApplyActivity.this, -10), Gravity.TOP);
                }
                break;
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.start_date_tv:
                // Passes the current month text so the picker opens on that month.
                chooseDate(start_date_tv, start_date_tv.getText().toString().trim());
                break;
        }
    }

    private void getBusinessRecordByCondition(){
        Map<String,String> params = new HashMap<>();
        params.put("current", current + "");
        // rowCount fixes the page size at 10. Type 01 is the same value the detail screen receives
        // from initRv.
        params.put("rowCount", "10");
        params.put("type", "01");
        params.put("type2", "");
        params.put("businessType", businessType);
        params.put("nodeKey", nodeKey);
        params.put("createTime", start_date_tv.getText().toString());
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/getBusinessRecordByCondition", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The indicators stop before parsing, so the spinner ends even if the response
                // cannot be parsed.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                try {
                    Gson gson = new GsonBuilder().create();
                    BaseInfo<BaseRowsInfo<ApproveRecordInfo>> info = gson.fromJson(result, new TypeToken<BaseInfo<BaseRowsInfo<ApproveRecordInfo>>>() {
                    }.getType());
                    // A code of "1" means success; any other code shows the server's message and
                    // keeps the old rows.
                    if ("1".equals(info.getCode())){
                        refreshAdapter(info.getContent().getRows());
                    }else{
                        // Undoes the load-more step. For example, a rejected request for page 3
                        // leaves current at 2, so the next pull asks for page 3 again. Page 1 is
                        // never lowered.
                        if (current > 1) current -= 1;
                        ToastUtils.toast(MyApplyActivity.this,info.getMessage());
                    }
                } catch (Exception e) {
                    // Catches bad JSON and a null info or content, and rolls back the page the
                    // same way.
                    if (current > 1) current -= 1;
                    ToastUtils.toast(MyApplyActivity.this, "服务器异常,请稍后再试！");
                }

            }

            @Override
            public void failedCallBack(String error, int errorCode) {
                if (current > 1) current -= 1;
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Network failures replace the list area with the error view. The base class may
                // call reRreshData from there.
                showNetErrorView(rv, error, R.mipmap.net_error_image);
            }
        });
    }
    /**
     * 初始化RecyclerView
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        infos = new ArrayList<>();
        // The adapter uses the office_approve_record_item layout for each row and shares infos.
        adapter = new OfficeMyApplyAdapter(this, R.layout.office_approve_record_item, infos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the tapped row before switching on the clicked child view; only item_ll
                // opens the detail screen.
                approveRecordInfo = infos.get(position);
                switch (view.getId()) {
                    case R.id.item_ll:
                        // Passes the record's id and businessType, plus type 01 to match the query
                        // type.
                        startActivity(
                                new Intent(MyApplyActivity.this, OfficeApplyDetialActivity.class)
                                        .putExtra("id", approveRecordInfo.getId())
                                        .putExtra("businessType", approveRecordInfo.getBusinessType())
                                        .putExtra("type", "01")
                        );
                        break;
                }
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    protected void reRreshData() {
        // Hook from BaseActivity; autoRefresh shows the header and fires onRefresh, which reloads
        // from page 1.
        refresh.autoRefresh();
    }

    /**
     * 初始化刷新控件
     */
    private void intRefresh() {
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        // Lets load-more trigger even when fewer rows than fill the screen are shown.
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        // A pull of a tenth of the footer's height is enough to start loading.
        refresh.setFooterTriggerRate(0.1f);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the failure paths and an empty result lower it again.
                current++;
                getBusinessRecordByCondition();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 tells refreshAdapter to clear the list before adding rows.
                current = 1;
                getBusinessRecordByCondition();
            }
        });
    }

    private void refreshAdapter(List<ApproveRecordInfo> data) {
        // Example: a refresh returns 10 rows, so the list is cleared and holds 10. Page 2 returns
        // 4, and the list grows to 14. Page 3 returns nothing, so current goes back from 3 to 2
        // and the list is unchanged.
        if (data != null && data.size() > 0) {
            if (current == 1) {//代表是刷新操作
                infos.clear();
            }
            infos.addAll(data);
            adapter.notifyDataSetChanged();
            // false hides the empty-state image, since rows are now shown.
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (current != 1) {//不等于1说明是加载，加载到底了，current要减回去
                current -= 1;
            } else {//代表刷新的是空数据
                infos.clear();
                adapter.notifyDataSetChanged();
                // The true flag shows the empty-state image over an empty list.
                showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * 调用时间控件
     */
    private void chooseDate(final TextView tv_, String time) {
        // The picker starts at the given month text. On submit it writes the choice into the label
        // and reloads from page 1 with the new createTime.
        TwoPickerView twoPickerView = new TwoPickerView(this, time, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String time) {
                tv_.setText(time);
                refresh.autoRefresh();
            }
        });
        // The anchor view only supplies the window; the picker appears at the bottom center of the
        // screen.
        twoPickerView.showAtLocation((View) findViewById(R.id.start_date_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    @BindView(R.id.apply_type_tv)
    TextView apply_type_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.apply_status_tv)
    TextView apply_status_tv;
    /**
     * Each BaseDataInfo is built as (label, code), judging by how getData and getCode are used.
     * The first entry of each list, with an empty code, is the default "all" choice.
     */
    private void initBaseDatas(){

        statusBaseDataInfos = new ArrayList<>();
        statusBaseDataInfos.add(new BaseDataInfo("全部状态",""));
        statusBaseDataInfos.add(new BaseDataInfo("审批通过","end"));
        statusBaseDataInfos.add(new BaseDataInfo("审批拒绝","turnDown"));
        statusBaseDataInfos.add(new BaseDataInfo("审批中","approve"));
        statusBaseDataInfos.add(new BaseDataInfo("已撤销","cancel"));
        // Sets the default filter code and the label text together, so what is shown matches what
        // is sent.
        nodeKey = statusBaseDataInfos.get(0).getCode();
        apply_status_tv.setText(statusBaseDataInfos.get(0).getData());
        
        typeBaseDataInfos1 = new ArrayList<>();
        typeBaseDataInfos1.add(new BaseDataInfo("全部类型",""));
        typeBaseDataInfos1.add(new BaseDataInfo("请假","vacate"));
        typeBaseDataInfos1.add(new BaseDataInfo("出差","businessTrip"));
        typeBaseDataInfos1.add(new BaseDataInfo("加班","extraWork"));
        typeBaseDataInfos1.add(new BaseDataInfo("外勤","outsideWork"));
        typeBaseDataInfos1.add(new BaseDataInfo("补卡","supplyRecord"));
        typeBaseDataInfos1.add(new BaseDataInfo("报销","refund"));
        businessType = typeBaseDataInfos1.get(0).getCode();
        apply_type_tv.setText(typeBaseDataInfos1.get(0).getData());
    }
}
