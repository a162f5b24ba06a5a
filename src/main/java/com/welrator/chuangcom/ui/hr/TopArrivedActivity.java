/*
 * Shows a daily ranking list with two tabs. It fetches ranking entries for the date shown in
 * tvTodayStatistics from one of two endpoints, chosen by tabPosition, and renders them through a
 * StatisticsEarlyAdapter that shares the infos list. Pull-to-refresh, tab changes and date picks
 * all end in getRank, whose success path calls refreshAdapter and then updateBottomText. The date
 * text view also stores the query date, so any path that changes the date must set that text
 * before calling getRank. A request counter lets only the latest response update the list.
 */
package com.welrator.chuangcom.ui.hr;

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
import com.welrator.chuangcom.adapter.StatisticsEarlyAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.DatePickerView;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description:
 * -统计早到排行榜
 */
public class TopArrivedActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_today_statistics)
    TextView tvTodayStatistics;
    @BindView(R.id.tv_today_week_statistics)
    TextView tv_today_week_statistics;
    @BindView(R.id.rv_today_statistics)
    RecyclerView rvTodayStatistics;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @BindView(R.id.current_comment_tv)
    TextView current_comment_tv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Backing list handed to the adapter by reference; refreshAdapter changes it in place with
     * clear then addAll instead of replacing it, so the adapter keeps reading the same list.
     */
    private List<StatisticsEarlyAdapter.RankInfo> infos = new ArrayList<>();
    private StatisticsEarlyAdapter adapter;
    protected DatePickerView datePV;
    /**
     * Current user's name, set once in initView and compared with each entry's employee name in
     * updateBottomText.
     */
    private String name;
    private String[] statusArray = new String[]{"早到榜", "工时榜"};
    /**
     * Selected tab index: 0 picks the early ranking endpoint and today's date, any other value
     * picks the work-time endpoint.
     */
    private int tabPosition = 0;
    /**
     * Incremented by every getRank call; a success callback whose captured id no longer matches is
     * dropped, so a slow response for an earlier tab or date cannot overwrite a newer one.
     */
    private int rankRequestId = 0;
    /**
     * Shared formatter for the yyyy-MM-dd strings kept in the date text view and parsed again in
     * chooseDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_arrived);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("排行榜");
        name = SharedUtils.getUserInfo(this).getChineseName();
        String time = simpleDateFormat.format(new Date());
        tvTodayStatistics.setText(time);
        tv_today_week_statistics.setText(DateUtils.getDayOfWeekByDate(time));
        rvTodayStatistics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with tab 0; refreshAdapter pushes the current tabPosition before each
        // data change.
        adapter = new StatisticsEarlyAdapter(TopArrivedActivity.this, R.layout.adapter_statictics_early, infos, tabPosition);
        rvTodayStatistics.setAdapter(adapter);
        // intRefresh must run after the date label is set, because its autoRefresh starts the
        // first load and getRank reads that label.
        intRefresh();
        initTablayout();
    }


    private void intRefresh() {
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        refresh.setFooterTriggerRate(0.1f);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRank(false);
            }
        });
        // autoRefresh shows the pull animation and fires onRefresh, which loads without the dialog
        // because the refresh header already shows progress.
        refresh.autoRefresh();
    }


    private void initTablayout() {
        //循环添加上面的每一个TabLayout
        getView();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = (int) tab.getPosition();
                String time;
                // Each tab change resets the query date: tab 0 uses today, the other tab uses what
                // DateUtils.getPreOrNextDay returns for today with its flag set to true, and the
                // weekday label is recomputed from that string.
                if (tab.getPosition() == 0) {
                    time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    desc_tv.setText("早到排行榜");
                } else {
                    desc_tv.setText("工时排行榜");
                    time = DateUtils.getPreOrNextDay(TimeUtils.getTime("yyyy-MM-dd", System.currentTimeMillis() + ""), "yyyy-MM-dd", true);
                }
                tvTodayStatistics.setText(time);
                tv_today_week_statistics.setText(DateUtils.getDayOfWeekByDate(time));
                // Tab switches load with the dialog, since no pull gesture is showing progress.
                getRank(true);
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
     * 更新底部的文字
     */
    private void updateBottomText() {
        if (infos != null && infos.size() > 0) {
            //在前10名中就可以
            int maxTemp = infos.size() > 10 ? 10 : infos.size();
            boolean isMyRank = false;
            // Example: with 15 entries indices 0 to 9 are checked, with 4 entries all four are; an
            // empty list clears the message instead.
            for (int i = 0; i < maxTemp; i++) {
                if (infos.get(i).getEmployeeName().equals(name)) {
                    isMyRank = true;
                    break;
                }
            }
            if (isMyRank) {
                current_comment_tv.setText("恭喜你，榜上有名！请继续保持~");
            } else {
                current_comment_tv.setText("未能进入前10名，继续努力哦~");
            }
        } else {
            current_comment_tv.setText("");
        }
    }

    /**
     * Adds one tab per statusArray entry in array order, so tab index 0 maps to the first label,
     * matching the tabPosition checks elsewhere.
     */
    private void getView() {
        for (int i = 0; i < statusArray.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(statusArray[i]));
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.tv_today_statistics})
    public void onViewClicked(View view) {
        // Both ids reach here through the binding's debounced listeners; the back icon closes the
        // screen, tapping the date opens the picker.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.tv_today_statistics:
                chooseDate();
                break;
        }
    }


    /**
     * 获取排行榜数据
     *
     * @param isShowDialog whether to show the loading dialog
     */
    private void getRank(boolean isShowDialog) {
        if (isShowDialog) {
            showDialog("");
        }
        String url;
        if (tabPosition == 0) {
            url = "https://203.0.113.10:9001/access_service/api/getEarlyRank";
        } else {
            url = "https://203.0.113.10:9001/attence_service/api/approved/getWorkTimeRank";
        }
        HashMap<String, String> params = new HashMap<>();
        // The date sent is whatever the date label shows, so tab changes and picker submissions
        // update that text first.
        params.put("date", tvTodayStatistics.getText().toString());
        final int requestId = ++rankRequestId;
        OkHttpHelper.getInstance().getHasParams(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                // The refresh header and dialog are closed even for a stale response, since each
                // call opened its own progress indicator.
                refresh.finishRefresh();
                if (isShowDialog) {
                    hideDialog();
                }
                if (requestId != rankRequestId) {
                    return;
                }
                // Parses an envelope whose content is the list of rank entries; code "1" means
                // success, anything else shows the server message as a toast.
                BaseInfo<List<StatisticsEarlyAdapter.RankInfo>> info = new GsonBuilder().create().fromJson(json, new TypeToken<BaseInfo<List<StatisticsEarlyAdapter.RankInfo>>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    refreshAdapter(info.getContent());
                } else {
                    ToastUtils.toast(TopArrivedActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String string, int code) {
                refresh.finishRefresh();
                if (isShowDialog) {
                    hideDialog();
                }
                // Failures are not checked against the request id and replace the list area with a
                // network error view carrying the callback's message.
                showNetErrorView(rvTodayStatistics, string, R.mipmap.net_error_image);
            }
        });
    }


    /**
     * 选择日期
     */
    private void chooseDate() {
        // The picker starts at the displayed date; on submit the new date is written to both
        // labels before getRank reads it.
        datePV = new DatePickerView(this, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String date) {
                tvTodayStatistics.setText(date);
                tv_today_week_statistics.setText(DateUtils.getDayOfWeekByDate(date));
                getRank(true);
            }
        }, tvTodayStatistics.getText().toString().trim(), false);
        Date maxDate;
        try {
            // The upper bound depends on the tab: tab 0 derives it from the displayed date via
            // getPreOrNextDay with flag false, the other tab caps it at today.
            if (tabPosition == 0) {
                String dateStr = DateUtils.getPreOrNextDay(tvTodayStatistics.getText().toString().trim(), "yyyy-MM-dd", false);
                maxDate = simpleDateFormat.parse(dateStr);
            } else {
                maxDate = simpleDateFormat.parse(TimeUtils.getTime("yyyy-MM-dd", System.currentTimeMillis() + ""));
            }
            datePV.setMaxDate(maxDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePV.showAtLocation((View) findViewById(R.id.tv_today_statistics), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * adapter数据填充
     *
     * @param rankInfo the rank entries to show
     */
    private void refreshAdapter(List<StatisticsEarlyAdapter.RankInfo> rankInfo) {
        // The tab position is pushed before notifyDataSetChanged so rows bind with the rules for
        // the tab that produced this data.
        adapter.setTabPosition(tabPosition);
        // A null or empty list still clears old entries so rows from the previous tab or date do
        // not linger, and the empty-state view is switched on.
        if (rankInfo != null && rankInfo.size() > 0) {
            infos.clear();
            infos.addAll(rankInfo);
            adapter.notifyDataSetChanged();
            showErrorView(rvTodayStatistics, R.mipmap.no_data_empty_image, "", false);
        } else {
            infos.clear();
            adapter.notifyDataSetChanged();
            showErrorView(rvTodayStatistics, R.mipmap.no_data_empty_image, "", true);
        }
        // Runs after the list is replaced so the message reflects the new entries.
        updateBottomText();
    }

    /**
     * Delegating to autoRefresh reuses the pull-to-refresh path and so the dialog-free
     * getRank(false).
     */
    @Override
    protected void reRreshData() {
        refresh.autoRefresh();
    }

}
