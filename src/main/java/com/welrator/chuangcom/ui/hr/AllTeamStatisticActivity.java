/*
 * Shows, for one week or one month, the people counted under each team statistic item, with one
 * tab per item taken from the launching Intent. initView reads the extras, fills the date label,
 * wires the list and pull-to-refresh, and builds the tabs; the first load comes from autoRefresh.
 * Tab changes and the back/next arrows update tabPosition or the date label and then call
 * getDetail. getDetail parses the period from the visible label text, so that label is the state
 * for the period. detailRequestSeq lets only the newest response replace the list.
 */
package com.welrator.chuangcom.ui.hr;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.TeamOfficeStatisticAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.StatisticItemInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队周/月统计明细: 每个统计项一个tab, 列出该周或该月内的人员
 */
public class AllTeamStatisticActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tablayout;
    private TextView current_week_date_tv;
    private TextView current_month_date_tv;
    private SmartRefreshLayout refresh;
    private RecyclerView rv;

    /**
     * Source of the tabs, in tab order, and never null once initView has run; getDetail indexes it
     * with tabPosition.
     */
    private List<StatisticItemInfo> statisticItemInfos;
    private boolean isWeek;
    private int tabPosition;
    /**
     * Raised once per getDetail request; a response whose captured number no longer matches is
     * stale and is dropped.
     */
    private int detailRequestSeq;
    /**
     * Shared with the adapter by reference, so refreshAdapter changes it in place and then
     * notifies.
     */
    private List<TeamOfficeStatisticAdapter.StatisticsInfo> infos = new ArrayList<>();
    private TeamOfficeStatisticAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_team_statistic);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("团队统计");
        tablayout = findViewById(R.id.tablayout);
        current_week_date_tv = findViewById(R.id.current_week_date_tv);
        current_month_date_tv = findViewById(R.id.current_month_date_tv);
        refresh = findViewById(R.id.refresh);
        rv = findViewById(R.id.rv);
        findViewById(R.id.img_toolbar_left).setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.next_iv).setOnClickListener(this);
        initView();
    }

    private void initView() {
        // If the extra is missing, an empty list is used instead; that leads to the empty view,
        // and getDetail returns early.
        statisticItemInfos = (List<StatisticItemInfo>) getIntent().getSerializableExtra("statisticItemInfos");
        if (statisticItemInfos == null) {
            statisticItemInfos = new ArrayList<>();
        }
        // This value may be out of range for the tabs; initTablayout resets it to 0 in that case.
        tabPosition = getIntent().getIntExtra("position", 0);
        isWeek = getIntent().getBooleanExtra("isWeek", true);
        // 周: "yyyy.MM.dd-yyyy.MM.dd", 月: "yyyy.MM"
        String currentDate = getIntent().getStringExtra("currentDate");
        // The label text is parsed again later by onClick and getDetail, so it must keep the
        // format described above; for example, a week splits on its single "-" into a start date
        // and an end date.
        if (isWeek) {
            current_week_date_tv.setVisibility(View.VISIBLE);
            current_month_date_tv.setVisibility(View.GONE);
            current_week_date_tv.setText(currentDate);
        } else {
            current_week_date_tv.setVisibility(View.GONE);
            current_month_date_tv.setVisibility(View.VISIBLE);
            current_month_date_tv.setText(currentDate);
        }

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter reads from infos, so later changes to that list appear after a notify.
        adapter = new TeamOfficeStatisticAdapter(this, R.layout.team_office_statistics_detail_list_item, infos, null);
        rv.setAdapter(adapter);

        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh passes false because the refresh header already shows
                // progress.
                getDetail(false);
            }
        });

        initTablayout();
        // autoRefresh triggers onRefresh, which does the first load; with no items, the empty
        // image is shown instead.
        if (statisticItemInfos.size() > 0) {
            refresh.autoRefresh();
        } else {
            showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
        }
    }

    private void initTablayout() {
        for (StatisticItemInfo info : statisticItemInfos) {
            tablayout.addTab(tablayout.newTab().setText(info.getName()));
        }
        // Clamps a bad position, for example position 5 with 3 tabs becomes 0, so getTabAt never
        // gets an index past the last tab.
        if (tabPosition < 0 || tabPosition >= tablayout.getTabCount()) {
            tabPosition = 0;
        }
        // With no tabs, getTabAt would return null.
        if (tablayout.getTabCount() > 0) {
            tablayout.getTabAt(tabPosition).select();
        }
        // 监听在选中初始tab之后添加, 首次加载由autoRefresh发起
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored before getDetail, because getDetail reads it to choose
                // the item name.
                tabPosition = tab.getPosition();
                getDetail(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.back_iv:
                if (isWeek) {
                    // Takes the first date of the shown week, passes its neighbouring day (flag
                    // true) to getFristAndLastDayOfWeek, and writes the two dates it returns back
                    // into the same "start-end" format.
                    String[] days = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(current_week_date_tv.getText().toString().split("-")[0], "yyyy.MM.dd", true));
                    current_week_date_tv.setText(days[0] + "-" + days[1]);
                } else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), true));
                }
                // A button tap has no refresh header running, so the loading dialog is shown
                // instead.
                getDetail(true);
                break;
            case R.id.next_iv:
                if (isWeek) {
                    // Same as the back case, but it starts from the week's last date with flag
                    // false.
                    String[] days = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(current_week_date_tv.getText().toString().split("-")[1], "yyyy.MM.dd", false));
                    current_week_date_tv.setText(days[0] + "-" + days[1]);
                } else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), false));
                }
                getDetail(true);
                break;
        }
    }

    /**
     * 某统计项在所选周/月内的人员明细
     */
    private void getDetail(final boolean showLoading) {
        // With no items, there is no name to send, and get(tabPosition) would fail; only the
        // refresh animation is stopped.
        if (statisticItemInfos.size() == 0) {
            refresh.finishRefresh();
            return;
        }
        if (showLoading) {
            showDialog("");
        }
        Map<String, String> params = new HashMap<>();
        if (isWeek) {
            // Splitting "yyyy.MM.dd-yyyy.MM.dd" at "-" gives the start and end dates. The dots
            // become dashes so the server gets yyyy-MM-dd. The regex needs "\\." because a bare
            // "." matches any character.
            params.put("startDay", current_week_date_tv.getText().toString().split("-")[0].replaceAll("\\.", "-"));
            params.put("endDay", current_week_date_tv.getText().toString().split("-")[1].replaceAll("\\.", "-"));
        } else {
            // Adding ".01" to "yyyy.MM" makes the first day of the month, in the date format that
            // getFristAndLastDayOfMonth is given.
            String[] days = DateUtils.getFristAndLastDayOfMonth(current_month_date_tv.getText().toString() + ".01");
            params.put("startDay", days[0].replaceAll("\\.", "-"));
            params.put("endDay", days[1].replaceAll("\\.", "-"));
        }
        // The selected tab's name tells the server which statistic item to list.
        params.put("name", statisticItemInfos.get(tabPosition).getName());
        final int requestSeq = ++detailRequestSeq;
        OkHttpHelper.getInstance().getHasParams(this, Url.teamAttendanceCountForWeekOrMonthDetail, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Indicators are cleared before the staleness check, so an outdated response still
                // stops its own spinner.
                if (showLoading) {
                    hideDialog();
                }
                refresh.finishRefresh();
                // A newer request has been sent since this one, so its result must not overwrite
                // the list.
                if (requestSeq != detailRequestSeq) {
                    return;
                }
                try {
                    BaseInfo<List<TeamOfficeStatisticAdapter.StatisticsInfo>> baseInfo = new GsonBuilder().create().fromJson(result,
                            new TypeToken<BaseInfo<List<TeamOfficeStatisticAdapter.StatisticsInfo>>>() {
                            }.getType());
                    // Code "1" means success; any other code only shows the server's message and
                    // keeps the old rows.
                    if ("1".equals(baseInfo.getCode())) {
                        refreshAdapter(baseInfo.getContent());
                    } else {
                        ToastUtils.toast(AllTeamStatisticActivity.this, baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A JSON parse failure leaves the list as it was and shows a generic server
                    // error.
                    ToastUtils.toast(AllTeamStatisticActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                if (showLoading) {
                    hideDialog();
                }
                refresh.finishRefresh();
                // On network failure, the list area is replaced by the network error view.
                showNetErrorView(rv, error, R.mipmap.net_error_image);
            }
        });
    }

    private void refreshAdapter(List<TeamOfficeStatisticAdapter.StatisticsInfo> rows) {
        // The list is cleared first, so a null or empty result shows no rows plus the empty image;
        // a non-empty result hides that image.
        infos.clear();
        if (rows != null && rows.size() > 0) {
            infos.addAll(rows);
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
        }
    }

    @Override
    protected void reRreshData() {
        // Reloads through autoRefresh, which runs the same onRefresh path as a manual pull.
        refresh.autoRefresh();
    }
}
