/*
 * Shows one person's attendance statistics for a week or a month, with one tab per statistic and a
 * list of that statistic's detail rows. The tab definitions, the starting tab, the week/month mode
 * and the period label all come from the launching Intent. Selecting a tab, paging the period or
 * pulling to refresh calls queryStatisticsDetails, which reads the period back from the visible
 * date label and fills the shared infos list behind the adapter. currentPosition is shared state:
 * it decides the tab badge, the JSON key read from the response and what a row click may do.
 * Tapping a row's remark on a late, early-leave or missing-punch tab looks up a process id, checks
 * it, then opens WorkBukaActivity.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welrator.chuangcom.adapter.PersonalOfficeStatisticAdapter;
import com.welrator.chuangcom.adapter.PersonalOfficeStatisticDetailAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.ProcessInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfficeStatisticDetialActivity extends BaseActivity {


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
    @BindView(R.id.current_month_date_tv)
    TextView current_month_date_tv;
    @BindView(R.id.current_week_date_tv)
    TextView current_week_date_tv;
    @BindView(R.id.tilte_left_tv)
    TextView tilte_left_tv;
    @BindView(R.id.tilte_right_tv)
    TextView tilte_right_tv;
    @BindView(R.id.title_center_text_tv)
    TextView title_center_text_tv;

    /**
     * Tab definitions passed in by the caller; each name is used both as the tab label and as the
     * key into the response's content object, so it must match the server's keys exactly.
     */
    private List<PersonalOfficeStatisticAdapter.StatisticsInfo> statisticInfos;
    /**
     * Index of the tab to open on; it must be a valid tab index or getTabAt returns null and the
     * select call fails.
     */
    private int selectPosition;
    /**
     * True shows the week label and sends startDate plus endDate; false shows the month label and
     * sends startDate only.
     */
    private boolean isWeek;
    /**
     * Backing list owned by this activity and handed to the adapter once; it is only cleared and
     * refilled in place, so the adapter keeps seeing the same list.
     */
    private List<PersonalOfficeStatisticDetailAdapter.StatisticsInfo> infos = new ArrayList<>();
    private PersonalOfficeStatisticDetailAdapter adapter;
    /**
     * Tab whose details are on screen; set only by updateTitle and read later by the network
     * callbacks and the row click handler.
     */
    private int currentPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_attendance_statistic_detial);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The order matters: updateTitle fixes the header for tab 0 before the tabs exist,
     * initTablayout may then switch tabs, and autoRefresh runs last so the first query sees the
     * final tab and date label.
     */
    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("统计详情");
        // Unchecked cast of a Serializable extra; a missing extra leaves this null and every later
        // use of statisticInfos fails.
        statisticInfos = (List<PersonalOfficeStatisticAdapter.StatisticsInfo>) getIntent().getSerializableExtra("statisticInfos");
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        isWeek = getIntent().getBooleanExtra("isWeek", false);
        String time = getIntent().getStringExtra("time");
        if (isWeek) {
            current_week_date_tv.setVisibility(View.VISIBLE);
            current_month_date_tv.setVisibility(View.GONE);
            current_week_date_tv.setText(time);
        } else {
            current_week_date_tv.setVisibility(View.GONE);
            current_month_date_tv.setVisibility(View.VISIBLE);
            current_month_date_tv.setText(time);
        }
        updateTitle(0);
        initTablayout();
        intRefresh();
        initRv();
        refresh.autoRefresh();
    }

    /**
     * Chooses the middle header column from the tab name: names containing "迟到", "早退" or "缺卡" get
     * a third column with a matching caption, any other name hides it.
     */
    private void updateTitle(int position) {
        currentPosition = position;
        if (statisticInfos.get(position).getName().contains("迟到")) {
            title_center_text_tv.setText("上班打卡");
            title_center_text_tv.setVisibility(View.VISIBLE);
        } else if (statisticInfos.get(position).getName().contains("早退")) {
            title_center_text_tv.setText("下班打卡");
            title_center_text_tv.setVisibility(View.VISIBLE);
        } else if (statisticInfos.get(position).getName().contains("缺卡")) {
            title_center_text_tv.setText("缺卡状态");
            title_center_text_tv.setVisibility(View.VISIBLE);
        } else {
            title_center_text_tv.setVisibility(View.GONE);
        }
        // Column widths depend on whether the middle header is visible, so they are recalculated
        // after every visibility change.
        updateTvWidht();
    }

    /**
     * Splits the screen width evenly between the visible header columns; on a 1080 px wide screen
     * each column gets 360 px with three columns or 540 px with two.
     */
    private void updateTvWidht() {
        int width = DisplayUtil.getScreenWidth(this);
        if (title_center_text_tv.getVisibility() == View.VISIBLE) {
            // The casts assume the header views sit directly inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tilte_left_tv.getLayoutParams();
            layoutParams.width = width / 3;
            tilte_left_tv.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tilte_right_tv.getLayoutParams();
            layoutParams1.width = width / 3;
            tilte_right_tv.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) title_center_text_tv.getLayoutParams();
            layoutParams2.width = width / 3;
            title_center_text_tv.setLayoutParams(layoutParams2);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tilte_left_tv.getLayoutParams();
            layoutParams.width = width / 2;
            tilte_left_tv.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tilte_right_tv.getLayoutParams();
            layoutParams1.width = width / 2;
            tilte_right_tv.setLayoutParams(layoutParams1);
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the starting tab index here; refreshAdapter updates it later via
        // setTabPosition before each redraw.
        adapter = new PersonalOfficeStatisticDetailAdapter(this, R.layout.personal_office_statistics_detail_list_item, infos, currentPosition, statisticInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on a row's remark view count, and only on the three tab kinds that
                // have a punch-related header; clicks on any other tab do nothing.
                if (R.id.remark_tv == view.getId()) {
                    if (statisticInfos.get(currentPosition).getName().contains("迟到") ||
                            statisticInfos.get(currentPosition).getName().contains("早退") ||
                            statisticInfos.get(currentPosition).getName().contains("缺卡")) {
                        // The position is carried through both network calls and is finally used
                        // to index infos when WorkBukaActivity is launched.
                        getApproveProcessUsedNow("supplyRecord", position);
                    }
                }
            }
        });
        rv.setAdapter(adapter);
    }

    private void intRefresh() {
        // Load-more is switched off, so pull-to-refresh is the only gesture; the load-more
        // settings below have no visible effect while it stays off.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        refresh.setFooterTriggerRate(0.1f);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // No progress dialog here because the refresh header already shows progress;
                // finishRefresh in the callbacks closes that header.
                queryStatisticsDetails(false);
            }
        });
    }

    private void initTablayout() {
        // Tabs are built before the listener is added, so selecting tab 0 while adding them does
        // not start a query.
        getView();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab.getPosition());
                updateTitle(tab.getPosition());
                // Styling, header and query all follow the newly selected tab; updateTitle must
                // run before the query so the response is read under the new tab's key.
                queryStatisticsDetails(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting a tab other than tab 0 goes through the listener above and queries at once; if
        // it is already tab 0 only a reselect happens and the autoRefresh in initView does the
        // first load.
        tablayout.getTabAt(selectPosition).select();
        // Posted so the scroll runs after the tab strip has been laid out; it moves roughly 60 dp
        // per tab, so with selectPosition 3 it scrolls 180 dp converted to pixels.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                int toScrollX = DisplayUtil.dip2px(OfficeStatisticDetialActivity.this, 60.0F) * selectPosition;
                tablayout.smoothScrollBy(toScrollX, 0);
            }
        });
    }

    /**
     * Builds one custom tab view per statistic; an empty value shows "0" as the badge until a
     * query replaces it.
     */
    private void getView() {
        for (int i = 0; i < statisticInfos.size(); i++) {
            View customview = LayoutInflater.from(this).inflate(R.layout.custom_tablayout_item, null);
            if (TextUtils.isEmpty(statisticInfos.get(i).getValue())) {
                ((TextView) customview.findViewById(R.id.num_tv)).setText("0");
            } else {
                ((TextView) customview.findViewById(R.id.num_tv)).setText(statisticInfos.get(i).getValue());
            }
            // A name such as "迟到(次)" splits into title "迟到" and a unit of "(次)"; only the text
            // between the first and second "(" is kept as the unit.
            String[] split = statisticInfos.get(i).getName().split("\\(");
            if (split.length > 1) {
                ((TextView) customview.findViewById(R.id.title_tv)).setText(split[0]);
                ((TextView) customview.findViewById(R.id.ceil_tv)).setText("(" + statisticInfos.get(i).getName().split("\\(")[1]);
            } else {
                ((TextView) customview.findViewById(R.id.title_tv)).setText(split[0]);
            }
            tablayout.addTab(tablayout.newTab().setCustomView(customview));
        }
        // Styles the tabs for index 0 because TabLayout selects the first added tab on its own.
        setStatus(0);
    }

    /**
     * The selected tab gets fully white title text and visible badge, unit and indicator; the rest
     * get white at #99 alpha (153 of 255, about 60%) and INVISIBLE, which hides them but keeps
     * their space so tab widths do not jump.
     */
    private void setStatus(int position) {
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            if (i == position) {
                ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.title_tv)).setTextColor(Color.parseColor("#FFFFFF"));
                tablayout.getTabAt(i).getCustomView().findViewById(R.id.num_tv).setVisibility(View.VISIBLE);
                tablayout.getTabAt(i).getCustomView().findViewById(R.id.ceil_tv).setVisibility(View.VISIBLE);
                ((ImageView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.indicator_imagview)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.title_tv)).setTextColor(Color.parseColor("#99FFFFFF"));
                tablayout.getTabAt(i).getCustomView().findViewById(R.id.num_tv).setVisibility(View.INVISIBLE);
                tablayout.getTabAt(i).getCustomView().findViewById(R.id.ceil_tv).setVisibility(View.INVISIBLE);
                ((ImageView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.indicator_imagview)).setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.back_iv, R.id.next_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.back_iv:
                // The week label has the form yyyy.MM.dd-yyyy.MM.dd; going back passes the week's
                // first day with true to DateUtils and rebuilds the label from the week pair it
                // returns.
                if (isWeek) {
                    String[] fristAndLastDayOfWeek = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(current_week_date_tv.getText().toString().split("-")[0], "yyyy.MM.dd", true));
                    current_week_date_tv.setText(fristAndLastDayOfWeek[0] + "-" + fristAndLastDayOfWeek[1]);
                } else {
                    // The month label has the form yyyy.MM and is replaced by the neighbouring
                    // month from DateUtils, true for back and false for next.
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), true));
                }
                // The new period is read from the label, so the label must be updated before this
                // query.
                queryStatisticsDetails(true);
                break;
            case R.id.next_iv:
                if (isWeek) {
                    // Going forward passes the week's last day with false, so the week after the
                    // shown one is computed.
                    String[] fristAndLastDayOfWeek = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(current_week_date_tv.getText().toString().split("-")[1], "yyyy.MM.dd", false));
                    current_week_date_tv.setText(fristAndLastDayOfWeek[0] + "-" + fristAndLastDayOfWeek[1]);
                } else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), false));
                }
                queryStatisticsDetails(true);
                break;
        }
    }

    /**
     * 获取统计详情
     */
    private void queryStatisticsDetails(boolean showDialog) {
        // Tab switches and period paging pass true; pull-to-refresh passes false.
        if (showDialog) {
            showDialog("");
        }
        String startDate;
        Map<String, String> params = new HashMap<>();
        if (isWeek) {
            // Both dates come from the visible label with dots turned into dashes, so a week label
            // yyyy.MM.dd-yyyy.MM.dd sends startDate and endDate as yyyy-MM-dd.
            startDate = current_week_date_tv.getText().toString().split("-")[0].replaceAll("\\.", "-");
            params.put("endDate", current_week_date_tv.getText().toString().split("-")[1].replaceAll("\\.", "-"));
        } else {
            // In month mode only startDate is sent, as yyyy-MM.
            startDate = current_month_date_tv.getText().toString().replace(".", "-");
        }
        params.put("startDate", startDate);
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.10:9001/attence_service/api/personalAttendance/queryStatisticsDetails", params, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                // Both the dialog and the refresh header are closed first, whatever the response
                // holds.
                hideDialog();
                refresh.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.getString("code"))) {
                        // The tab name is read when the response arrives, not when the request was
                        // made; a missing key throws and ends in the catch branch.
                        JSONArray jsonArray = jsonObject.getJSONObject("content").getJSONArray(statisticInfos.get(currentPosition).getName());
                        Gson gson = new GsonBuilder().create();
                        List<PersonalOfficeStatisticDetailAdapter.StatisticsInfo> statisticsInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<PersonalOfficeStatisticDetailAdapter.StatisticsInfo>>() {
                        }.getType());
                        // Hour-based tabs show a summed total instead of a row count: contents
                        // "7.5小时" and "8小时" give 7.5 + 8 = 15.5, formatted as "15.5".
                        if (statisticInfos.get(currentPosition).getName().contains("总工时")) {
                            TextView total_hour_tv = (TextView) tablayout.getTabAt(currentPosition).getCustomView().findViewById(R.id.num_tv);
                            double allHour = 0.0;
                            for (PersonalOfficeStatisticDetailAdapter.StatisticsInfo statisticsInfo : statisticsInfos) {
                                // The number is the text before the last "小时"; content without
                                // that suffix, or with a non-numeric prefix, throws and is handled
                                // by the catch branch.
                                allHour = allHour + Double.valueOf(statisticsInfo.getContent().substring(0, statisticsInfo.getContent().lastIndexOf("小时")));
                            }
                            DecimalFormat df = new DecimalFormat("0.0");
                            String totalhour = df.format(allHour);
                            total_hour_tv.setText(totalhour);
                        } else if (statisticInfos.get(currentPosition).getName().contains("加班")) {
                            TextView total_hour_tv = (TextView) tablayout.getTabAt(currentPosition).getCustomView().findViewById(R.id.num_tv);
                            double allHour = 0.0;
                            for (PersonalOfficeStatisticDetailAdapter.StatisticsInfo statisticsInfo : statisticsInfos) {
                                allHour = allHour + Double.valueOf(statisticsInfo.getContent().substring(0, statisticsInfo.getContent().lastIndexOf("小时")));
                            }
                            DecimalFormat df = new DecimalFormat("0.0");
                            String totalhour = df.format(allHour);
                            total_hour_tv.setText(totalhour);
                        } else {
                            ((TextView) tablayout.getTabAt(currentPosition).getCustomView().findViewById(R.id.num_tv)).setText(statisticsInfos.size() + "");
                        }
                        refreshAdapter(statisticsInfos);
                    } else if ("0".equals(jsonObject.getString("code"))) {
                        ToastUtils.toast(OfficeStatisticDetialActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Any parse failure resets the badge to "0", empties the list and shows the
                    // error view.
                    e.printStackTrace();
                    ((TextView) tablayout.getTabAt(currentPosition).getCustomView().findViewById(R.id.num_tv)).setText("0");
                    infos.clear();
                    adapter.notifyDataSetChanged();
                    showNetErrorView(rv, "数据解析失败", R.mipmap.net_error_image);
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                refresh.finishRefresh();
                // Network failures leave the list and badge as they were and show the error view
                // with the message.
                showNetErrorView(rv, error, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; this method works only on the parsed rows
     * for the current tab.
     */
    private void refreshAdapter(List<PersonalOfficeStatisticDetailAdapter.StatisticsInfo> statisticInfos) {
        // The tab index is set before notifyDataSetChanged so the rows are drawn for the tab they
        // belong to.
        adapter.setTabPosition(currentPosition);
        if (statisticInfos != null && statisticInfos.size() > 0) {
            infos.clear();
            infos.addAll(statisticInfos);
            adapter.notifyDataSetChanged();
            // false hides the empty-state view when there are rows, and true shows it when the
            // list is null or empty.
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            infos.clear();
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
        }

    }

    @Override
    protected void reRreshData() {
        // Retry hook from BaseActivity; it goes through the refresh layout, so the reload runs via
        // the onRefresh listener without a dialog.
        refresh.autoRefresh();
    }


    /**
     * 获取流程id
     */
    private void getApproveProcessUsedNow(String type, final int position) {
        // This dialog stays open into checkInitiateId, which closes it when its response arrives.
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/activity_service/approve/getApproveProcessUsedNow", new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                BaseInfo<List<ProcessInfo>> baseInfo = new GsonBuilder().create().fromJson(response, new TypeToken<BaseInfo<List<ProcessInfo>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    String processid = "";
                    // Takes the id of the first process whose type equals the requested one; if
                    // none matches, the empty string is still sent on to checkInitiateId.
                    for (ProcessInfo processInfo : baseInfo.getContent()) {
                        if (type.equals(processInfo.getType())) {
                            processid = processInfo.getId();
                            break;
                        }
                    }
                    checkInitiateId(processid, position);
                } else if ("0".equals(baseInfo.getCode())) {
                    hideDialog();
                    ToastUtils.toast(OfficeStatisticDetialActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                ToastUtils.toast(OfficeStatisticDetialActivity.this, error);
            }
        });
    }

    /**
     * 校验流程后进入补卡页面
     */
    private void checkInitiateId(String approveProcessId, final int position) {
        // The process id is appended directly to the query string.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/checkInitiateId?approveProcessId=" + approveProcessId, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                BaseInfo<String> baseInfo = new GsonBuilder().create().fromJson(response, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // On code "1" the supply page gets the process id plus the clicked row's type and
                // date; position indexes infos as it is when this response arrives.
                if ("1".equals(baseInfo.getCode())) {
                    Intent intent = new Intent(OfficeStatisticDetialActivity.this, WorkBukaActivity.class)
                            .putExtra("approveProcessId", approveProcessId);
                    intent.putExtra("attendanceStatus", infos.get(position).getType());
                    intent.putExtra("lackTime", infos.get(position).getDate());
                    startActivity(intent);
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(OfficeStatisticDetialActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                ToastUtils.toast(OfficeStatisticDetialActivity.this, error);
            }
        });
    }

}
