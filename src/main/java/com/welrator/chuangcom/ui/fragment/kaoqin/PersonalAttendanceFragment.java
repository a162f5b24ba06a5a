/*
 * Shows one person's attendance screen: a calendar marked with the month's work days and exception
 * days, the selected day's clock-in and clock-out results, the month's late, early-leave and
 * missed-punch counts, and the day's application records. Two fields carry the selection:
 * currentyyyyMM for the month and currentyyyyMMdd for the day. Calendar callbacks change them and
 * then start requests whose callbacks fill the views. Pull-to-refresh reloads all three data sets,
 * and onResume reloads the day's punch record. The two supplement buttons set flag and start a
 * chain: getApproveProcessUsedNow, then checkInitiateId, then WorkBukaActivity, where flag picks
 * "AM" or "PM".
 */
package com.welrator.chuangcom.ui.fragment.kaoqin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.calendar.calendar.NCalendar;
import com.welrator.calendar.listener.OnCalendarChangedListener;
import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.PersonalOfficeApplyListAdapter;
import com.welrator.chuangcom.adapter.PersonalOfficeStatisticAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.AttendInfo;
import com.welrator.chuangcom.model.hr.ProcessInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.fragment.BaseFragment;
import com.welrator.chuangcom.ui.hr.OfficeApplyDetialActivity;
import com.welrator.chuangcom.ui.hr.PersonalOfficeStatisticActivity;
import com.welrator.chuangcom.ui.hr.TopArrivedActivity;
import com.welrator.chuangcom.ui.hr.WorkBukaActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * 考勤页面
 */

public class PersonalAttendanceFragment extends BaseFragment {

    /**
     * Set in onAttach. The approval-process requests and their toasts use it, while the other
     * requests pass getActivity().
     */
    private Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * These views are filled by ButterKnife binding, so they are usable in fillView and the
     * callbacks but not before binding.
     */
    @BindView(R.id.ncalendar)
    NCalendar ncalendar;
    @BindView(R.id.am_deal_question_tv)
    TextView am_deal_question_tv;
    @BindView(R.id.pm_deal_question_tv)
    TextView pm_deal_question_tv;
    @BindView(R.id.current_month_tv)
    TextView current_month_tv;
    @BindView(R.id.current_month_daka_record_tv)
    TextView current_month_daka_record_tv;

    @BindView(R.id.down_arrow_iv)
    ImageView down_arrow_iv;

    @BindView(R.id.attendance_duration_tv)
    TextView attendance_duration_tv;

    @BindView(R.id.apply_record_tv)
    TextView apply_record_tv;

    @BindView(R.id.pm_desc)
    TextView pm_desc;
    @BindView(R.id.am_desc)
    TextView am_desc;

    @BindView(R.id.am_start_time)
    TextView am_start_time;
    @BindView(R.id.am_work_status)
    TextView am_work_status;
    @BindView(R.id.am_approve_status)
    TextView am_approve_status;

    @BindView(R.id.pm_end_time)
    TextView pm_end_time;
    @BindView(R.id.pm_work_status)
    TextView pm_work_status;
    @BindView(R.id.pm_approve_status)
    TextView pm_approve_status;

    @BindView(R.id.late_num_tv)
    TextView late_num_tv;
    @BindView(R.id.early_num_tv)
    TextView early_num_tv;
    @BindView(R.id.absense_num_tv)
    TextView absense_num_tv;
    /**
     * Only pull-down refresh is used, because fillView disables load-more. The punch-record and
     * statistics callbacks end the spinner.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Shows listBeans in a five-column grid below apply_record_tv; updateData hides both when the
     * day has no records.
     */
    @BindView(R.id.apply_record_rv)
    RecyclerView apply_record_rv;

    /**
     * Last content returned by getPunchRecord with code "1"; updateData renders it.
     */
    private PersonalOfficeApplyListAdapter applyListAdapter;
    private AttendInfo mAttendInfo;
    /**
     * Selected day as "yyyy-MM-dd"; getPunchRecord sends it and checkInitiateId forwards it as
     * lackTime.
     */
    private String currentyyyyMMdd;
    /**
     * Selected month as "yyyy-MM"; getPersonalAttendance and getAttendanceStatistics send it, and
     * the statistic screen gets it with dots.
     */
    private String currentyyyyMM;

    /**
     * Returns the layout resource that holds every view bound above.
     */
    @Override
    public int initView() {
        return R.layout.fragment_personal_attendance;
    }



    /**
     * Sets up the views and listeners but starts no request itself; the first punch record comes
     * from onResume and the monthly data from calendar callbacks or a refresh.
     */
    @Override
    public void fillView() {
        super.fillView();
        // Light grey rounded background for the morning supplement button; updateData decides if
        // it is visible.
        am_deal_question_tv.setBackground(ShapeSelector.getInstance()
                .getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x19999999));
        pm_deal_question_tv.setBackground(ShapeSelector.getInstance()
                .getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x19999999));
        // Initial month comes from the device clock. Index 1 of the split is the two-digit month,
        // so for month 3 the label reads "03月汇总".
        currentyyyyMM = new SimpleDateFormat("yyyy-MM").format(new Date());
        current_month_tv.setText(currentyyyyMM.split("-")[1] + "月汇总");
        current_month_daka_record_tv.setText(
                " 打卡记录(" + currentyyyyMM.split("-")[1] + "月)");

        // Today is the default selected day until a calendar day is clicked.
        currentyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setFooterTriggerRate(0.1f);
        // A refresh reloads the day, the month marks and the counts without a dialog.
        refresh.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPunchRecord(false);
                getPersonalAttendance(false);
                getAttendanceStatistics(false);
            }
        });

        initRv();

        // Swipes to another month or week change currentyyyyMM and reload the monthly data with a
        // dialog. Clicks on a day change currentyyyyMMdd and reload only that day's punches.
        ncalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onMonthChanged(LocalDate date, LocalDate date1) {
                MyLog.d("onMonthChanged");
                // The month is taken from the second date and zero-padded so it matches the
                // "yyyy-MM" form from fillView; month 3 gives "-03".
                currentyyyyMM = date1.getYear() + "-" + String.format("%02d", date1.getMonthOfYear());
                current_month_tv.setText(currentyyyyMM.split("-")[1] + "月汇总");
                current_month_daka_record_tv.setText(
                        " 打卡记录(" + currentyyyyMM.split("-")[1] + "月)");
                getPersonalAttendance(true);
                getAttendanceStatistics(false);
            }

            @Override
            public void onMonthClick(LocalDate date) {
                MyLog.d("onMonthClick");
                // Month and day are both padded; month 3, day 7 builds "...-03-07".
                currentyyyyMMdd = date.getYear() + "-" + String.format("%02d", date.getMonthOfYear()) + "-" + String.format("%02d", date.getDayOfMonth());
                getPunchRecord(true);
            }

            @Override
            public void onWeekClick(LocalDate date) {
                MyLog.d("onWeekClick");
                currentyyyyMMdd = date.getYear() + "-" + String.format("%02d", date.getMonthOfYear()) + "-" + String.format("%02d", date.getDayOfMonth());
                getPunchRecord(true);
            }

            @Override
            public void onWeekChanged(LocalDate date, LocalDate date1) {
                MyLog.d("onWeekChanged");
                // The month shown follows date1, so a week that spans two months reports the month
                // date1 falls in.
                currentyyyyMM = date1.getYear() + "-" + String.format("%02d", date1.getMonthOfYear());
                MyLog.d(currentyyyyMM);
                current_month_tv.setText(currentyyyyMM.split("-")[1] + "月汇总");
                current_month_daka_record_tv.setText(
                        " 打卡记录(" + currentyyyyMM.split("-")[1] + "月)");
                getPersonalAttendance(true);
                getAttendanceStatistics(false);
            }
        });
    }

    /**
     * Reloads the selected day's punch record each time the fragment resumes, such as after
     * returning from a started activity. No dialog is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPunchRecord(false);
    }

    /**
     * The adapter is given the listBeans object itself. updateData clears and refills that same
     * list before notifying, so the field must not be replaced with a new list.
     */
    private void initRv() {
        apply_record_rv.setLayoutManager(new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL,false));
        applyListAdapter = new PersonalOfficeApplyListAdapter(getActivity(), R.layout.personal_office_apply_list_item, listBeans);
        applyListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A tapped record opens its detail screen with its id and the fixed type "01".
                Intent intent = new Intent(getActivity(), OfficeApplyDetialActivity.class);
                intent.putExtra("id", listBeans.get(position).getId());
                intent.putExtra("type", "01");
                startActivity(intent);
            }
        });
        apply_record_rv.setAdapter(applyListAdapter);
    }

    /**
     * The supplement buttons store flag before the request chain starts, because checkInitiateId
     * reads it later inside its callback.
     */
    @OnClick({R.id.am_deal_question_tv, R.id.down_arrow_iv, R.id.pm_deal_question_tv, R.id.rank_list_tv, R.id.total_record_ll})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.am_deal_question_tv://上班
                flag = 1;
                getApproveProcessUsedNow("supplyRecord");
                break;
            case R.id.down_arrow_iv:
                // NCalendar.STATE is static, and 100 is taken as month view. A tap switches to the
                // other view and swaps the arrow icon to match.
                if (NCalendar.STATE == 100) {//月视图
                    ncalendar.toWeek();
                    down_arrow_iv.setImageResource(R.mipmap.down_blue_arrow_ic);
                } else {//周视图
                    ncalendar.toMonth();
                    down_arrow_iv.setImageResource(R.mipmap.up_blue_arrow_ic);
                }
                break;
            case R.id.pm_deal_question_tv://下班
                flag = 2;
                getApproveProcessUsedNow("supplyRecord");
                break;
            case R.id.rank_list_tv:
                startActivity(new Intent(getActivity(), TopArrivedActivity.class));
                break;
            case R.id.total_record_ll:
                Intent intent = new Intent(getActivity(), PersonalOfficeStatisticActivity.class);
                intent.putExtra("isWeek", false);
                // The statistic screen gets the month with a dot, "yyyy.MM", and is told it is not
                // a week view.
                intent.putExtra("currentMonth", currentyyyyMM.replace("-", "."));
                startActivity(intent);
                break;
        }
    }

    //获取某个月的个人考勤
    private void getPersonalAttendance(final boolean isShowDialog) {
        // The dialog is shown only for calendar swipes; a refresh passes false. The response fills
        // pointList and workdayList and hands them to the calendar.
        if (isShowDialog)
            showDialog("");

        Map<String, String> params = new HashMap<>();
        params.put("month", currentyyyyMM);

        OkHttpHelper.getInstance().getHasParams(getActivity(), "https://203.0.113.1:9001/attence_service/api/personalAttendance/getPersonalAttendance", params, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                if (isShowDialog)
                    hideDialog();
                try {
                    JSONObject jso = new JSONObject(content);
                    // Only code "1" changes the calendar. Other codes and parse errors show
                    // nothing to the user.
                    if ("1".equals(jso.getString("code"))) {
                        // Clearing first keeps marks from the previous month from staying on the
                        // calendar.
                        pointList.clear();
                        workdayList.clear();
                        Gson gson = new Gson();
                        // Parsing into a raw Map makes Gson return each JSON object value as a
                        // LinkedTreeMap. Each key is passed to the calendar as a day.
                        Map<String, Object> map = gson.fromJson(jso.getString("content"), Map.class);
                        Set<String> keySet = map.keySet();
                        for (String key : keySet) {
                            Object valueMap = map.get(key);
                            LinkedTreeMap tm = (LinkedTreeMap) valueMap;
                            String workType = (String) tm.get("workType");
                            String status = (String) tm.get("status");
                            // Only "WORK" days are used. An "EXCEPTION" status gets a point mark
                            // and any other status makes it a work day; days of other types are
                            // dropped.
                            if ("WORK".equals(workType)) {//上班
                                if ("EXCEPTION".equals(status)) {//异常
                                    pointList.add(key);
                                } else
                                    workdayList.add(key);
                            }
                        }
                        ncalendar.setPoint(pointList);
                        // No holiday list is passed, only work days.
                        ncalendar.setHolidayAndWork(null, workdayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                if (isShowDialog)
                    hideDialog();
                ToastUtils.toast(getActivity(), errorMsg);
            }
        });
    }

    /**
     * Backing list owned by this fragment and shared with applyListAdapter; only updateData
     * changes it.
     */
    private ArrayList<AttendInfo.ListBean> listBeans = new ArrayList<>();
    //获取当天的打卡记录
    private void getPunchRecord(final boolean isShowDialog) {
        // The dialog is shown only for day clicks. onResume and refresh pass false.
        if (isShowDialog)
            showDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("dateStr", currentyyyyMMdd);

        OkHttpHelper.getInstance().getHasParams(getActivity(), "https://203.0.113.1:9001/attence_service/api/personalAttendance/getPunchRecord", params, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                if (isShowDialog)
                    hideDialog();
                // Runs on every response, so a pending pull-to-refresh ends however this request
                // was started.
                refresh.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<AttendInfo> info = gson.fromJson(content, new TypeToken<BaseInfo<AttendInfo>>() {
                }.getType());
                // Code "1" stores and renders the content. Any other code shows the server message
                // and leaves the views as they were.
                if ("1".equals(info.getCode())) {
                    mAttendInfo = info.getContent();
                    updateData(mAttendInfo);
                } else {
                    ToastUtils.toast(getActivity(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                if (isShowDialog)
                    hideDialog();
                refresh.finishRefresh();
                ToastUtils.toast(getActivity(), errorMsg);
            }
        });
    }

    /**
     * A null result is replaced by a new AttendInfo so the rest of the method can call its getters
     * without checking info.
     */
    private void updateData(AttendInfo info) {
        if (info == null)
            info = new AttendInfo();
        // Records are copied into the shared listBeans only when present. When empty the old items
        // stay in the list, but the section is hidden.
        if (info.getList() != null && info.getList().size() > 0) {
            apply_record_tv.setVisibility(View.VISIBLE);
            apply_record_rv.setVisibility(View.VISIBLE);
            listBeans.clear();
            listBeans.addAll(info.getList());
            applyListAdapter.notifyDataSetChanged();
        } else {
            apply_record_tv.setVisibility(View.GONE);
            apply_record_rv.setVisibility(View.GONE);
        }

        // Shows "start~end". Only the start time is checked, so an empty end still prints after
        // the tilde.
        if (!TextUtils.isEmpty(info.getStartTime()))
            attendance_duration_tv.setText(info.getStartTime() + "~" + info.getEndTime());
        else
            attendance_duration_tv.setText("");

        am_desc.setText("上班打卡：");
        am_work_status.setVisibility(View.VISIBLE);
        // Morning status codes: "0" normal in green, "1" late in red with the supplement button,
        // "2" missing in red with no time and the button. Any other value hides the status and
        // button and shows the time or "暂未打卡".
        if ("0".equals(info.getAmAttendance())) {//正常
            // The first access time is passed through TimeUtils.getMilliSecond and
            // TimeUtils.getTime, both with "HH:mm:ss", before it is shown.
            am_start_time.setText(TextUtils.isEmpty(info.getAccessTimeFirst()) ? "" :
                    TimeUtils.getTime("HH:mm:ss",
                            TimeUtils.getMilliSecond("HH:mm:ss", info.getAccessTimeFirst()) + ""));
            am_work_status.setText("正常");
            am_start_time.setTextColor(0xff5ca268);
            am_work_status.setTextColor(0xff5ca268);
            am_deal_question_tv.setVisibility(View.GONE);
            // The status background uses the same color at a low alpha (0x19) behind the text.
            am_work_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x195ca268));
        } else if ("1".equals(info.getAmAttendance())) {//迟到
            am_start_time.setText(TextUtils.isEmpty(info.getAccessTimeFirst()) ? "" :
                    TimeUtils.getTime("HH:mm:ss",
                            TimeUtils.getMilliSecond("HH:mm:ss", info.getAccessTimeFirst()) + ""));
            am_work_status.setText("迟到");
            am_start_time.setTextColor(0xffff4849);
            am_work_status.setTextColor(0xffff4849);
            am_deal_question_tv.setVisibility(View.VISIBLE);
            am_work_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x19ff4849));
        } else if ("2".equals(info.getAmAttendance())) {//缺卡
            am_start_time.setText("");
            am_work_status.setText("缺卡");
            am_work_status.setTextColor(0xffff4849);
            am_deal_question_tv.setVisibility(View.VISIBLE);
            am_work_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x19ff4849));
        } else {//未打卡
            am_work_status.setText("");
            am_work_status.setTextColor(0xff5ca268);
            am_start_time.setTextColor(0xff5ca268);
            if (!TextUtils.isEmpty(info.getAccessTimeFirst()))
                am_start_time.setText(TextUtils.isEmpty(info.getAccessTimeFirst()) ? "" :
                        TimeUtils.getTime("HH:mm:ss",
                                TimeUtils.getMilliSecond("HH:mm:ss", info.getAccessTimeFirst()) + ""));
            else
                am_start_time.setText("暂未打卡");
            am_work_status.setVisibility(View.GONE);
            am_deal_question_tv.setVisibility(View.GONE);
        }


        // This runs after the status branch, so any remark overrides it and hides the supplement
        // button. Only the text before the first comma is shown; "a,b" shows "a".
        if (!TextUtils.isEmpty(info.getAmRemark())) {//备注
            String content = info.getAmRemark();
            if (info.getAmRemark().contains(",")) {
                content = info.getAmRemark().split(",")[0];
            }
            am_approve_status.setVisibility(View.VISIBLE);
            am_approve_status.setText(content);
            am_deal_question_tv.setVisibility(View.GONE);
        } else
            am_approve_status.setVisibility(View.GONE);

        // The afternoon half uses the same rules as the morning with the last access time, except
        // that code "1" means early leave.
        pm_desc.setText("下班打卡：");
        pm_work_status.setVisibility(View.VISIBLE);
        if ("0".equals(info.getPmAttendance())) {//正常
            pm_end_time.setText(TextUtils.isEmpty(info.getAccessTimeLast()) ? "" :
                    TimeUtils.getTime("HH:mm:ss",
                            TimeUtils.getMilliSecond("HH:mm:ss", info.getAccessTimeLast()) + ""));
            pm_work_status.setText("正常");
            pm_end_time.setTextColor(0xff5ca268);
            pm_work_status.setTextColor(0xff5ca268);
            pm_deal_question_tv.setVisibility(View.GONE);
            pm_work_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x195ca268));
        } else if ("1".equals(info.getPmAttendance())) {//早退
            pm_end_time.setText(TextUtils.isEmpty(info.getAccessTimeLast()) ? "" :
                    TimeUtils.getTime("HH:mm:ss",
                            TimeUtils.getMilliSecond("HH:mm:ss", info.getAccessTimeLast()) + ""));
            pm_work_status.setText("早退");
            pm_end_time.setTextColor(0xffff4849);
            pm_work_status.setTextColor(0xffff4849);
            pm_deal_question_tv.setVisibility(View.VISIBLE);
            pm_work_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x19ff4849));

        } else if ("2".equals(info.getPmAttendance())) {//缺卡
            pm_end_time.setText("");
            pm_work_status.setText("缺卡");
            pm_work_status.setTextColor(0xffff4849);
            pm_deal_question_tv.setVisibility(View.VISIBLE);
            pm_work_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(getActivity(), 20), 0x19ff4849));
        } else {//未打卡
            pm_work_status.setText("");
            pm_work_status.setTextColor(0xff5ca268);
            pm_end_time.setTextColor(0xff5ca268);
            if (!TextUtils.isEmpty(info.getAccessTimeLast()))
                pm_end_time.setText(TextUtils.isEmpty(info.getAccessTimeLast()) ? "" :
                        TimeUtils.getTime("HH:mm:ss",
                                TimeUtils.getMilliSecond("HH:mm:ss", info.getAccessTimeLast()) + ""));
            else
                pm_end_time.setText("暂未打卡");
            pm_work_status.setVisibility(View.GONE);
            pm_deal_question_tv.setVisibility(View.GONE);
        }

        // Same remark rule as the morning: a remark hides the afternoon supplement button and
        // shows only its first comma-separated part.
        if (!TextUtils.isEmpty(info.getPmRemark())) {//备注
            String content = info.getPmRemark();
            if (info.getPmRemark().contains(",")) {
                content = info.getPmRemark().split(",")[0];
            }
            pm_approve_status.setVisibility(View.VISIBLE);
            pm_approve_status.setText(content);
            pm_deal_question_tv.setVisibility(View.GONE);
        } else
            pm_approve_status.setVisibility(View.GONE);
    }

    /**
     * Both lists are reused between month requests and passed to the calendar.
     * getPersonalAttendance clears them before refilling.
     */
    private ArrayList<String> workdayList = new ArrayList<>();
    private ArrayList<String> pointList = new ArrayList<>();
    /**
     * 1 is set by the morning button and 2 by the afternoon one. checkInitiateId sends "AM" only
     * for 1, and any other value gives "PM".
     */
    private int flag;
    /**
     * 获取当前使用的审批流程，按类型取出流程id后校验是否可发起
     *
     * @param vacate 流程类型
     */
    private void getApproveProcessUsedNow(final String vacate) {
        // On success this dialog stays open into checkInitiateId, whose callback closes it. Error
        // codes and failures close it here.
        showDialog("");
        OkHttpHelper.getInstance().get(mContext, "https://203.0.113.1:9001/activity_service/approve/getApproveProcessUsedNow", new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<ProcessInfo>> info = gson.fromJson(content, new TypeToken<BaseInfo<List<ProcessInfo>>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    String id = "";
                    // Takes the id of the first process whose type equals vacate. If none matches,
                    // id stays "" and checkInitiateId is still called with it.
                    for (ProcessInfo p : info.getContent()) {
                        if (vacate.equals(p.getType())) {
                            id = p.getId();
                            break;
                        }
                    }
                    checkInitiateId(id);
                } else if ("0".equals(info.getCode())) {
                    hideDialog();
                    ToastUtils.toast(mContext, info.getMessage());
                } else {
                    hideDialog();
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(mContext, errorMsg);
            }
        });
    }

    /**
     * 判断是否启动流程的接口
     */
    private void checkInitiateId(final String approveProcessId) {
        // The process id is added straight to the query string and is kept for the started
        // activity.
        OkHttpHelper.getInstance().get(mContext, "https://203.0.113.1:9001/activity_service/api/businessRecord/checkInitiateId?approveProcessId=" + approveProcessId, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                // The dialog is closed before the isAdded check, so it does not stay open when the
                // fragment has been detached.
                hideDialog();
                // A detached fragment cannot call startActivity, so the response is dropped in
                // that case.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(content, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" opens the supplement screen. It passes the process id, the half of the
                // day from flag, and the selected day as the missed date.
                if ("1".equals(info.getCode())) {
                    Intent intent = new Intent(getActivity(), WorkBukaActivity.class)
                            .putExtra("approveProcessId", approveProcessId);
                    if (flag == 1)
                        intent.putExtra("attendanceStatus", "AM");
                    else
                        intent.putExtra("attendanceStatus", "PM");
                    intent.putExtra("lackTime", currentyyyyMMdd);
                    startActivity(intent);
                } else if ("0".equals(info.getCode())) {
                    ToastUtils.toast(mContext, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(mContext, errorMsg);
            }
        });
    }

    //获取某月的迟到/早退/缺卡统计
    private void getAttendanceStatistics(final boolean isShowDialog) {
        // Loads the selected month's counts. The matching count views are updated only when the
        // code is "1" and the list is not empty.
        if (isShowDialog)
            showDialog("");

        Map<String, String> params = new HashMap<>();
        params.put("monthStr", currentyyyyMM);

        OkHttpHelper.getInstance().getHasParams(getActivity(), "https://203.0.113.1:9001/attence_service/api/personalAttendance/getAttendanceStatisticsByMonth", params, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                hideDialog();
                // Ends a pending pull-to-refresh along with the punch-record callback.
                refresh.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<PersonalOfficeStatisticAdapter.StatisticsInfo>> info =
                        gson.fromJson(content, new TypeToken<BaseInfo<List<PersonalOfficeStatisticAdapter.StatisticsInfo>>>() {
                        }.getType());
                if ("1".equals(info.getCode())) {
                    // Items are matched by substring of their name. Counts not in the response
                    // keep their previous text.
                    if (info.getContent() != null && info.getContent().size() > 0) {
                        for (int i = 0; i < info.getContent().size(); i++) {
                            PersonalOfficeStatisticAdapter.StatisticsInfo st = info.getContent().get(i);
                            // These are separate ifs, not else-ifs, so a name holding several
                            // keywords updates each matching view.
                            if (st.getName().contains("迟到"))
                                late_num_tv.setText(st.getValue());
                            if (st.getName().contains("早退"))
                                early_num_tv.setText(st.getValue());
                            if (st.getName().contains("缺卡"))
                                absense_num_tv.setText(st.getValue());
                        }
                    }
                } else if ("0".equals(info.getCode())) {
                    ToastUtils.toast(getActivity(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                // A failure only closes the dialog and refresh spinner; no message is shown and
                // the counts keep their old values.
                hideDialog();
                refresh.finishRefresh();
            }
        });
    }
}
