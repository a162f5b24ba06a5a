/*
 * Shows one day's team attendance list, one page at a time, filtered by a status tab and a
 * department. The date, the tab types and the departments all come from the launching intent.
 * initView builds the department choices, the refresh layout, the tabs and the list. Any
 * pull-down, tab change or department choice restarts at page 1 and calls teamAttendancePage,
 * which sends the page, date, tab type and departmentId; refreshAdapter then replaces or appends
 * rows. The fields current, tabPosition and departmentId are the state that each request reads.
 */
package com.welrator.chuangcom.ui.hr;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.TeamOfficeStatisticAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.SingleChoiceTextDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.BaseRowsInfo;
import com.welrator.chuangcom.model.hr.DepartItemInfo;
import com.welrator.chuangcom.model.hr.StatisticItemInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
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

/**
 * 考勤明细
 */
public class TeamStatisticDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_today_statistics)
    TextView tvTodayStatistics;
    @BindView(R.id.tv_today_week_statistics)
    TextView tv_today_week_statistics;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.select_department_tv)
    TextView select_department_tv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    private TeamOfficeStatisticAdapter adapter;
    /**
     * 1-based page number: pull-down resets it to 1, load-more advances it, and a failed or empty
     * later page steps it back.
     */
    private int current = 1;
    private List<TeamOfficeStatisticAdapter.StatisticsInfo> infos = new ArrayList<>();
    private List<StatisticItemInfo> statisticItemInfos;
    /**
     * Index into statisticItemInfos of the selected tab; it starts at 0, so the first item's type
     * is used until another tab is picked.
     */
    private int tabPosition;
    private List<DepartItemInfo> departItemInfos;
    private String departmentId;//传网络的部门编号
    /**
     * Choices for the department dialog: a leading "全部" entry, then one entry per department in
     * intent order, so dialog index i maps to entry i here.
     */
    private List<BaseDataInfo> statusBaseDataInfos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_statistic_detial);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("考勤明细");
        // The date is shown as received, and each request reads it back from this view as
        // accessTime.
        String currentDate = getIntent().getStringExtra("currentDate");
        tvTodayStatistics.setText(currentDate);
        tv_today_week_statistics.setText(DateUtils.getDayOfWeekByDate(currentDate));
        select_department_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.white)));
        // Unchecked casts of serializable extras; initBaseDatas iterates departItemInfos, and the
        // adapter below reads the item at tabPosition of statisticItemInfos.
        statisticItemInfos = (List<StatisticItemInfo>) getIntent().getSerializableExtra("tabNames");
        departItemInfos = (List<DepartItemInfo>) getIntent().getSerializableExtra("departItemInfos");
        initBaseDatas();
        intRefresh();
        // Triggers onRefresh, which sets current to 1 and requests the first page.
        refresh.autoRefresh();
        initTablayout();
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter shares the infos list, so refreshAdapter edits infos in place and then
        // notifies it.
        adapter = new TeamOfficeStatisticAdapter(this, R.layout.team_office_statistics_detail_list_item, infos, statisticItemInfos.get(tabPosition).getType());
        rv.setAdapter(adapter);

    }

    /**
     * Selects the leading entry at start, so departmentId holds that entry's code for the first
     * request.
     */
    private void initBaseDatas() {
        statusBaseDataInfos = new ArrayList<>();
        statusBaseDataInfos.add(new BaseDataInfo("全部", ""));
        for (DepartItemInfo departItemInfo : departItemInfos) {
            statusBaseDataInfos.add(new BaseDataInfo(departItemInfo.getDepartName(), departItemInfo.getDepartId()));
        }
        departmentId = statusBaseDataInfos.get(0).getCode();
    }

    private void intRefresh() {
        refresh.setEnableLoadMore(true);//是否启用上拉加载功能
        refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        refresh.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refresh.setFooterTriggerRate(0.1f);//底部触发加载距离
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for the next page of 10 rows; e.g. with pages 1 and 2 shown,
                // current becomes 3.
                current = current + 1;
                teamAttendancePage();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes refreshAdapter clear the list before adding the new
                // rows.
                current = 1;
                teamAttendancePage();
            }
        });
    }

    /**
     * Adds one tab per statistic item in list order, so a tab's position equals its list index;
     * types DK and YD get fixed labels, and any other type uses the item's name.
     */
    private void initTablayout() {
        if (statisticItemInfos == null) {
            return;
        }
        for (int i = 0; i < statisticItemInfos.size(); i++) {
            if ("DK".equals(statisticItemInfos.get(i).getType())) {
                tablayout.addTab(tablayout.newTab().setText("已打卡"));
            } else if ("YD".equals(statisticItemInfos.get(i).getType())) {
                tablayout.addTab(tablayout.newTab().setText("应到未打卡"));
            } else {
                tablayout.addTab(tablayout.newTab().setText(statisticItemInfos.get(i).getName()));
            }
        }
        // Selecting a tab only records its position and triggers a refresh, which reloads page 1
        // with the new type; reselecting the same tab does nothing.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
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

    /**
     * Requests page current with 10 rows; the body is parsed as a BaseInfo that wraps a rows
     * container of StatisticsInfo.
     */
    private void teamAttendancePage() {
        Map<String, String> params = new HashMap<>();
        params.put("current", current + "");
        params.put("rowCount", "10");
        params.put("accessTime", tvTodayStatistics.getText().toString());
        params.put("type", statisticItemInfos.get(tabPosition).getType());
        params.put("departmentId", departmentId);
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.66:9001/attence_service/api/teamAttendance/teamAttendancePageV2", params, new NetCallBack() {
            @Override
            public void successCallBack(String info) {
                // Both indicators are stopped, whichever gesture started the request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A malformed body or a missing content block lands in the catch. The list is then
                // left as it was, a later page is stepped back so it is asked for again, and a
                // toast is shown.
                try {
                    Type type = new TypeToken<BaseInfo<BaseRowsInfo<TeamOfficeStatisticAdapter.StatisticsInfo>>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    BaseInfo<BaseRowsInfo<TeamOfficeStatisticAdapter.StatisticsInfo>> baseInfo = gson.fromJson(info, type);
                    refreshAdapter(baseInfo.getContent().getRows());
                } catch (Exception e) {
                    if (current != 1) {
                        current = current - 1;
                    }
                    ToastUtils.toast(TeamStatisticDetailActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String errorInfo, int state) {
                // A later page is stepped back so that load-more asks for it again; e.g. a failed
                // page 3 returns current to 2, and the next load-more requests 3. Page 1 stays at
                // 1.
                if (current != 1) {
                    current = current - 1;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                showNetErrorView(rv, errorInfo, R.mipmap.net_error_image);
            }
        });

    }

    /**
     * Sets the adapter's type to the current tab first. Non-empty rows replace the list on page 1
     * and are appended on later pages. On a later page, empty or null rows step current back and
     * leave the list unchanged; on page 1 they clear the list and show the empty view.
     */
    private void refreshAdapter(List<TeamOfficeStatisticAdapter.StatisticsInfo> rows) {
        adapter.setAttendType(statisticItemInfos.get(tabPosition).getType());
        if (rows != null && rows.size() > 0) {
            if (current == 1) {
                infos.clear();
            }
            infos.addAll(rows);
            adapter.notifyDataSetChanged();
            // showErrorView gets false here and true in the empty page-1 branch below.
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (current != 1) {
                current = current - 1;
            } else {
                infos.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * The back icon closes the screen; the department view opens a drop-down built from
     * statusBaseDataInfos.
     */
    @OnClick({R.id.img_toolbar_left, R.id.select_department_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.select_department_tv:
                SingleChoiceTextDialog dialog = new SingleChoiceTextDialog(this, statusBaseDataInfos, new SingleChoiceTextDialog.onMySubmitListener() {
                    @Override
                    public void onConfrim(String result, int index) {
                        // The confirmed index picks both the code that is sent and the label that
                        // is shown, then the list reloads from page 1.
                        departmentId = statusBaseDataInfos.get(index).getCode();
                        select_department_tv.setText(statusBaseDataInfos.get(index).getData());
                        refresh.autoRefresh();
                    }
                });
                // Below API level 19 the dialog is built but never shown.
                if (Build.VERSION.SDK_INT >= 19) {
                    dialog.showAsDropDown(select_department_tv, 0, DisplayUtil.dip2px(this, -10), Gravity.TOP);
                }
                break;
        }
    }

    @Override
    protected void reRreshData() {
        refresh.autoRefresh();
    }

}
