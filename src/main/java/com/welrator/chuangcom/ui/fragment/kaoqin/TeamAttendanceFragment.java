/*
 * Shows a team's attendance for one chosen day and a browsable week or month, each loaded by its
 * own GET request. The day request fills a progress bar from two summary entries and a four-column
 * grid from the rest. The week/month request fills a bar chart list, and a sequence counter keeps
 * only the newest response. Selected dates live in three TextViews, which are read back to build
 * request parameters and intent extras, so their text formats must stay stable. isWeek is shared
 * by the tab switch, prev/next navigation and the bar-chart click.
 */
package com.welrator.chuangcom.ui.fragment.kaoqin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.BarChartAdapter;
import com.welrator.chuangcom.adapter.CommonAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.DatePickerView;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.DepartItemInfo;
import com.welrator.chuangcom.model.hr.StatisticItemInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.fragment.BaseFragment;
import com.welrator.chuangcom.ui.hr.AllTeamStatisticActivity;
import com.welrator.chuangcom.ui.hr.TeamStatisticDetailActivity;
import com.welrator.chuangcom.ui.hr.TopArrivedActivity;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.ProgressBarView;
import com.welrator.chuangcom.view.SwitchBanner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamAttendanceFragment extends BaseFragment {

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.select_date_tv)
    TextView select_date_tv;
    @BindView(R.id.current_month_date_tv)
    TextView current_month_date_tv;
    @BindView(R.id.current_week_date_tv)
    TextView current_week_date_tv;
    @BindView(R.id.progressbar)
    ProgressBarView progressbar;
    @BindView(R.id.rank_list_tv)
    TextView rank_list_tv;
    @BindView(R.id.bar_chart_rv)
    RecyclerView bar_chart_rv;
    @BindView(R.id.team_current_info_rv)
    RecyclerView team_current_info_rv;
    @BindView(R.id.switch_banner)
    SwitchBanner switchBanner;
    private Context mContext;
    /**
     * Grid data for the day request, without the two summary entries; MyAdapter holds this same
     * list, so it must be refilled in place, never reassigned.
     */
    private List<StatisticItemInfo> statisticItemInfos = new ArrayList<>();
    /**
     * Bar chart data for the week/month request; barChartAdapter holds this same instance and it
     * is also sent as the AllTeamStatisticActivity extra.
     */
    private List<StatisticItemInfo> statisticItemInfos1 = new ArrayList<>();
    private BarChartAdapter barChartAdapter;
    private MyAdapter adapter;
    /**
     * Full content of the last successful day response, summary entries included; null until one
     * arrives, and passed as "tabNames" when opening the department detail.
     */
    private List<StatisticItemInfo> list;
    private boolean isWeek = true;
    /**
     * Incremented on each week/month request; a callback applies its data only if its captured
     * value still equals this, so older overlapping responses are dropped.
     */
    private int weekOrMonthRequestSeq;
    @Override
    public int initView() {
        return R.layout.fragment_team_attendance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void fillView() {
        super.fillView();
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads both sections without the blocking dialog; load-more is off
        // because neither list pages.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                teamAttendanceCount(false);
                teamAttendanceCountForWeekOrMonth(false);
            }
        });
        initRv();

        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        select_date_tv.setText(currentDate);

        // The week range is stored as "start-end" with dotted dates; later code splits it on '-',
        // which works only while neither bound contains a hyphen.
        String[] fristAndLastDayOfWeek = DateUtils.getFristAndLastDayOfWeek(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
        current_week_date_tv.setText(fristAndLastDayOfWeek[0]+"-"+fristAndLastDayOfWeek[1]);

        // Tab 0 selects week mode and any other tab month mode. The month label is filled with the
        // current month only when empty, so a month already browsed to survives toggling back and
        // forth.
        switchBanner.setText("周","月").setOnSwitchListener(new SwitchBanner.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                Log.d("onSwitch","position = "+ position);
                if (position == 0){
                    isWeek = true;
                    current_week_date_tv.setVisibility(View.VISIBLE);
                    current_month_date_tv.setVisibility(View.GONE);
                }else {
                    isWeek = false;
                    current_week_date_tv.setVisibility(View.GONE);
                    current_month_date_tv.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(current_month_date_tv.getText().toString())){
                        String currentDate = new SimpleDateFormat("yyyy.MM").format(new Date());
                        current_month_date_tv.setText(currentDate);
                    }
                }
                teamAttendanceCountForWeekOrMonth(false);
            }
        });
        // fillView loads the day data directly; the week/month data is requested only from the
        // switch listener, so its first load depends on setSelectedTab(0) notifying that listener.
        teamAttendanceCount(false);
        switchBanner.setSelectedTab(0);
    }

    private void initRv() {
        bar_chart_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        barChartAdapter = new BarChartAdapter(mContext, R.layout.bar_chart_item, statisticItemInfos1);
        bar_chart_rv.setAdapter(barChartAdapter);
        barChartAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), AllTeamStatisticActivity.class);
                // The list is an ArrayList, so the Serializable cast holds; the receiver also gets
                // the tapped index, mode and the visible range or month text.
                intent.putExtra("statisticItemInfos", (Serializable) statisticItemInfos1);
                intent.putExtra("position", position);
                intent.putExtra("isWeek", isWeek);
                TextView currentSelectDateTv = isWeek ? current_week_date_tv : current_month_date_tv;
                intent.putExtra("currentDate", currentSelectDateTv.getText().toString().trim());
                startActivity(intent);
            }
        });

        team_current_info_rv.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        adapter = new MyAdapter(getActivity(), R.layout.team_attendance_statistic_item, statisticItemInfos);
        team_current_info_rv.setAdapter(adapter);
    }

    /**
     * back_iv and next_iv move the week or month period and reload only that section;
     * select_date_tv changes the day, which reloads only the grid and progress bar.
     */
    @OnClick({R.id.back_iv, R.id.next_iv, R.id.select_date_tv, R.id.rank_list_tv, R.id.progressbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if (isWeek){
                    // Stepping one day from the range start lands in the neighbouring week, whose
                    // bounds getFristAndLastDayOfWeek then rebuilds in the same dotted format.
                    String[] fristAndLastDayOfWeek = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(current_week_date_tv.getText().toString().split("-")[0], "yyyy.MM.dd", true));
                    current_week_date_tv.setText(fristAndLastDayOfWeek[0]+"-"+fristAndLastDayOfWeek[1]);
                }else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), true));
                }
                teamAttendanceCountForWeekOrMonth(true);
                break;
            case R.id.next_iv:
                if (isWeek){
                    // Mirrors back_iv but steps from the range end (index 1 of the split) with the
                    // opposite flag, reaching the week on the other side.
                    String[] fristAndLastDayOfWeek = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(current_week_date_tv.getText().toString().split("-")[1], "yyyy.MM.dd", false));
                    current_week_date_tv.setText(fristAndLastDayOfWeek[0]+"-"+fristAndLastDayOfWeek[1]);
                }else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), false));
                }
                teamAttendanceCountForWeekOrMonth(true);
                break;
            case R.id.select_date_tv:
                chooseDate();
                break;
            case R.id.rank_list_tv:
                startActivity(new Intent(getActivity(), TopArrivedActivity.class));
                break;
            case R.id.progressbar:
                queryDepartmentAndSubDepartment();
                break;
            default:
                break;
        }
    }

    private void chooseDate() {
        // The picker starts from the current day text; on submit the new day is written back
        // before the reload, because teamAttendanceCount reads its parameter from that view.
        DatePickerView datePickerView = new DatePickerView(getActivity(), new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String time) {
                select_date_tv.setText(time);
                teamAttendanceCount(true);
            }
        }, select_date_tv.getText().toString().trim(), true);
        datePickerView.showAtLocation(select_date_tv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置时间选择器的位置
    }

    /**
     * Fetches per-day counts for select_date_tv's date. Response code "1" with content rebuilds
     * the data, "0" toasts the server message, and any other code leaves the view unchanged.
     */
    private void teamAttendanceCount(boolean needShowDialog){
        if (needShowDialog){
            showDialog("");
        }
        Map<String,String> params = new HashMap<>();
        params.put("accessTime",select_date_tv.getText().toString());
        OkHttpHelper.getInstance().getHasParams(getActivity(), "https://203.0.113.1:9001/attence_service/api/teamAttendance/teamAttendanceCount", params, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                hideDialog();
                // Ends any pull-to-refresh in progress; calling it when none is active is harmless
                // for this layout.
                refreshLayout.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<StatisticItemInfo>> baseInfo = gson.fromJson(responseInfo, new TypeToken<BaseInfo<List<StatisticItemInfo>>>(){}.getType());
                if ("1".equals(baseInfo.getCode())){
                    if (baseInfo.getContent()!=null){
                        statisticItemInfos.clear();
                        list = baseInfo.getContent();
                        int arriveCount = 0;
                        int checkInCount = 0;
                        // Splits the list: "打卡人数" becomes progress and "应到人数" the maximum, and
                        // every other entry goes to the grid. For example, [打卡人数=8, 应到人数=10, X=2]
                        // gives progress 8 of 10 and one grid cell; a missing summary entry leaves
                        // its value 0.
                        for (StatisticItemInfo info : list){
                            if ("打卡人数".equals(info.getName())){
                                checkInCount = info.getValue();
                                continue;
                            }
                            if ("应到人数".equals(info.getName())){
                                arriveCount = info.getValue();
                                continue;
                            }
                            statisticItemInfos.add(info);
                        }
                        progressbar.setMax(arriveCount);
                        progressbar.setProgress(checkInCount);
                        adapter.notifyDataSetChanged();
                    }
                }else if ("0".equals(baseInfo.getCode())){
                    ToastUtils.toast(getActivity(), baseInfo.getMessage());
                }
            }
            @Override
            public void failedCallBack(String errorInfo, int id) {
                hideDialog();
                refreshLayout.finishRefresh();
                ToastUtils.toast(getActivity(), errorInfo);
            }
        });
    }

    /**
     * 本周或本月考勤统计
     */
    private void teamAttendanceCountForWeekOrMonth(boolean needShowDialog){
        if (needShowDialog){
            showDialog("");
        }
        Map<String,String> params = new HashMap<>();
        final int requestSeq = ++weekOrMonthRequestSeq;
        if (isWeek){
            // Both bounds are sent with dots turned into hyphens, so yyyy.MM.dd becomes
            // yyyy-MM-dd.
            params.put("startDay",current_week_date_tv.getText().toString().split("-")[0].replaceAll("\\.","-"));
            params.put("endDay",current_week_date_tv.getText().toString().split("-")[1].replaceAll("\\.","-"));
        }else {
            String yearAndMonth = current_month_date_tv.getText().toString();
            // The month label yyyy.MM gets ".01" appended to form a full date, from which
            // DateUtils derives the month's first and last day.
            params.put("startDay",DateUtils.getFristAndLastDayOfMonth(yearAndMonth+".01")[0].replaceAll("\\.","-"));
            params.put("endDay",DateUtils.getFristAndLastDayOfMonth(yearAndMonth+".01")[1].replaceAll("\\.","-"));
        }
        OkHttpHelper.getInstance().getHasParams(getActivity(), "https://203.0.113.1:9001/attence_service/api/teamAttendance/teamAttendanceCountForWeekOrMonth", params, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                // Dialog and refresh are ended even for a stale response, because the newest
                // request may already have finished.
                hideDialog();
                refreshLayout.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<JsonObject> baseInfo = gson.fromJson(responseInfo, new TypeToken<BaseInfo<JsonObject>>(){}.getType());
                // The response code is not read here; non-null content from the latest request
                // replaces the bar list.
                if (requestSeq == weekOrMonthRequestSeq && baseInfo.getContent()!=null){
                    statisticItemInfos1.clear();
                    // Gson reads an untyped Map's numbers as Double, hence the Double values and
                    // the (int) cast, which truncates (3.0 becomes 3). Bars follow the key order
                    // Gson keeps from the JSON, and the two total keys are left out of the chart.
                    Map<String, Double> dataMap = gson.fromJson(baseInfo.getContent(), Map.class);
                    Set<String> keySet = dataMap.keySet();
                    for (String key : keySet){
                        double doubleValue = dataMap.get(key);
                        if ("总人次".equals(key) || "总人数".equals(key)){
                            continue;
                        }
                        statisticItemInfos1.add(new StatisticItemInfo(key, (int)doubleValue));
                    }
                    barChartAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failedCallBack(String errorInfo, int id) {
                hideDialog();
                refreshLayout.finishRefresh();
                ToastUtils.toast(getActivity(), errorInfo);
            }
        });
    }


    /**
     * 查询部门和子部门
     */
    private void queryDepartmentAndSubDepartment(){
        // Unlike the two count requests, this always shows the dialog, since it runs only from a
        // tap on the progress bar.
        showDialog("");
        OkHttpHelper.getInstance().get(getActivity(), "https://203.0.113.1:9001/firm_service/api/queryDepartmentAndSubDepartment", new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                hideDialog();
                // Stops here if the fragment has been detached, because getActivity() would then
                // give no host to start the activity from.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<DepartItemInfo>> baseInfo = gson.fromJson(responseInfo, new TypeToken<BaseInfo<List<DepartItemInfo>>>(){}.getType());
                // Gson returns null for an empty body, so only that case shows the no-data toast;
                // a parsed response with any code opens the detail screen.
                if (baseInfo!=null){
                    Intent intent = new Intent(getActivity(), TeamStatisticDetailActivity.class);
                    intent.putExtra("tabNames", (Serializable) list);
                    intent.putExtra("departItemInfos", (Serializable) baseInfo.getContent());
                    intent.putExtra("currentDate",select_date_tv.getText().toString());
                    startActivity(intent);
                }else {
                    ToastUtils.toast(getActivity(),"暂无数据");
                }
            }

            @Override
            public void failedCallBack(String errorInfo, int id) {
                hideDialog();
                ToastUtils.toast(getActivity(), errorInfo);
            }
        });
    }

    /**
     * Renders one grid cell per non-summary entry, showing its name and its integer value as text;
     * null entries leave the cell's views as they were.
     */
    public class MyAdapter extends CommonAdapter<StatisticItemInfo> {

        public MyAdapter(Context context, int layoutId, List<StatisticItemInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, int position, StatisticItemInfo itemInfo) {
            if (itemInfo == null){
                return;
            }
            holder.setText(R.id.title_tv, itemInfo.getName());
            holder.setText(R.id.num_tv, itemInfo.getValue()+"");
        }
    }
}
