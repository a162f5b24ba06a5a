/*
 * Shows a personal attendance statistics screen that switches between a week range and a month,
 * fetches the matching statistics over HTTP and shows them in a four-column grid. The visible date
 * texts are the only source of the query: the tab listener and the previous/next buttons rewrite
 * them, then call getAttendanceStatistics, which parses them back into request parameters. A
 * sequence counter lets only the latest successful response replace the shared infos list the
 * adapter displays. Tapping a grid cell opens a detail screen with that list, the tapped position
 * and the current period.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.PersonalOfficeStatisticAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.UserInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalOfficeStatisticActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.current_month_date_tv)
    TextView current_month_date_tv;
    @BindView(R.id.current_week_date_tv)
    TextView current_week_date_tv;
    @BindView(R.id.header_iv)
    RoundImage header_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.position_tv)
    TextView position_tv;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Selects week mode or month mode, which decides the date text parsed into the request and the
     * endpoint called. The initial true is replaced in initView by the "isWeek" extra, which falls
     * back to false.
     */
    private boolean isWeek = true;
    /**
     * Bumped once per request; each callback keeps its own value and compares it with this field,
     * so a slower, older response cannot overwrite newer results.
     */
    private int statisticsRequestSeq;
    private PersonalOfficeStatisticAdapter adapter;
    /**
     * The adapter is given this same list instance, so refreshAdapter changes it in place instead
     * of replacing it.
     */
    private List<PersonalOfficeStatisticAdapter.StatisticsInfo> infos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_attendance_statistic);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("考勤统计");
        UserInfo userInfo = SharedUtils.getUserInfo(this);
        name_tv.setText(userInfo.getChineseName());
        position_tv.setText(userInfo.getPositionName());
        String photoUrl = SharedUtils.getPhotoUrl(this);
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.addressbook_photo_default);
            options.placeholder(R.mipmap.addressbook_photo_default);
            Glide.with(this).load(photoUrl).apply(options).into(header_iv);
        }

        // The week text is kept as "yyyy.MM.dd-yyyy.MM.dd"; because the dates use dots, the hyphen
        // is the only separator, which the later split("-") calls rely on to get start and end.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String time = simpleDateFormat.format(new Date());
        String[] split = DateUtils.getFristAndLastDayOfWeek(time);
        current_week_date_tv.setText(split[0] + "-" + split[1]);

        // The tab is selected here before initTablayout attaches its listener, so this selection
        // fires no request; the single initial fetch is the getAttendanceStatistics(false) call
        // below.
        isWeek = getIntent().getBooleanExtra("isWeek", false);
        if (isWeek) {
            current_week_date_tv.setVisibility(View.VISIBLE);
            current_month_date_tv.setVisibility(View.GONE);
            tablayout.getTabAt(0).select();
        } else {
            current_week_date_tv.setVisibility(View.GONE);
            current_month_date_tv.setVisibility(View.VISIBLE);
            // The caller supplies the month text, used later in "yyyy.MM" form by the month
            // stepping and the monthStr parameter.
            current_month_date_tv.setText(getIntent().getStringExtra("currentMonth"));
            tablayout.getTabAt(1).select();
        }

        initTablayout();
        intRefresh();
        initRv();
        getAttendanceStatistics(false);
    }

    private void initRv() {
        // Four cells per row, scrolling vertically.
        rv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new PersonalOfficeStatisticAdapter(this, R.layout.personal_office_statistics_list_item, infos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PersonalOfficeStatisticActivity.this, OfficeStatisticDetialActivity.class);
                // Passes the whole current list plus the tapped index, so the detail screen can
                // show any item; the period text sent is whichever label matches the current mode.
                intent.putExtra("statisticInfos", (Serializable) infos);
                intent.putExtra("selectPosition", position);
                intent.putExtra("isWeek", isWeek);
                if (isWeek) {
                    intent.putExtra("time", current_week_date_tv.getText().toString());
                } else {
                    intent.putExtra("time", current_month_date_tv.getText().toString());
                }
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
    }

    private void intRefresh() {
        // Only pull-down refresh is used, and it reloads the current period without the loading
        // dialog.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMoreWhenContentNotFull(true);
        refresh.setFooterTriggerRate(0.1f);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAttendanceStatistics(false);
            }
        });
    }

    private void initTablayout() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    isWeek = true;
                    current_week_date_tv.setVisibility(View.VISIBLE);
                    current_month_date_tv.setVisibility(View.GONE);
                } else {
                    isWeek = false;
                    current_week_date_tv.setVisibility(View.GONE);
                    current_month_date_tv.setVisibility(View.VISIBLE);
                    // Entering month mode with no month yet, for example when the screen opened in
                    // week mode, fills in the current month so the request has a value to send.
                    if (TextUtils.isEmpty(current_month_date_tv.getText().toString())) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
                        String format1 = format.format(new Date());
                        current_month_date_tv.setText(format1);
                    }
                }
                // Each tab change fetches with the loading dialog; reselecting the current tab
                // does nothing because onTabReselected is empty.
                getAttendanceStatistics(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.img_toolbar_left, R.id.next_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.back_iv:
                if (isWeek) {
                    // Takes the week's first date, asks DateUtils for the neighbouring day with
                    // the flag true, then rebuilds the week containing that day; the next button
                    // mirrors this from the week's last date with the flag false.
                    String time = current_week_date_tv.getText().toString().split("-")[0];
                    String[] days = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(time, "yyyy.MM.dd", true));
                    current_week_date_tv.setText(days[0] + "-" + days[1]);
                } else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), true));
                }
                getAttendanceStatistics(true);
                break;
            case R.id.next_iv:
                if (isWeek) {
                    String time = current_week_date_tv.getText().toString().split("-")[1];
                    String[] days = DateUtils.getFristAndLastDayOfWeek(DateUtils.getPreOrNextDay(time, "yyyy.MM.dd", false));
                    current_week_date_tv.setText(days[0] + "-" + days[1]);
                } else {
                    current_month_date_tv.setText(DateUtils.getPreOrNextMonth("yyyy.MM", current_month_date_tv.getText().toString(), false));
                }
                getAttendanceStatistics(true);
                break;
        }
    }

    /**
     * Builds parameters from the visible date text: in week mode the two halves of the range, in
     * month mode the month, each with dots turned into hyphens ("\\." is a regex escape, while
     * replace(".") is literal), and picks the week or month endpoint to match.
     */
    private void getAttendanceStatistics(boolean showLoading) {
        if (showLoading) {
            showDialog("");
        }
        Map<String, String> params = new HashMap<>();
        final int requestSeq = ++statisticsRequestSeq;
        String url;
        if (isWeek) {
            params.put("startDate", current_week_date_tv.getText().toString().split("-")[0].replaceAll("\\.", "-"));
            params.put("endDate", current_week_date_tv.getText().toString().split("-")[1].replaceAll("\\.", "-"));
            url = "https://203.0.113.1:9001/attence_service/api/personalAttendance/getAttendanceStatistics";
        } else {
            params.put("monthStr", current_month_date_tv.getText().toString().replace(".", "-"));
            url = "https://203.0.113.1:9001/attence_service/api/personalAttendance/getAttendanceStatisticsByMonth";
        }
        OkHttpHelper.getInstance().getHasParams(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The dialog and refresh indicator are cleared for every response, stale or not,
                // since this request may have started either.
                hideDialog();
                refresh.finishRefresh();
                Gson gson = new GsonBuilder().create();
                // TypeToken keeps the nested generic type so Gson builds StatisticsInfo objects
                // inside the list rather than untyped maps.
                Type type = new TypeToken<BaseInfo<List<PersonalOfficeStatisticAdapter.StatisticsInfo>>>() {
                }.getType();
                BaseInfo<List<PersonalOfficeStatisticAdapter.StatisticsInfo>> baseInfo = gson.fromJson(result, type);
                // Code "1" means success and only the newest request may update the list; code "0"
                // carries a message shown as a toast.
                if (requestSeq == statisticsRequestSeq && "1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(PersonalOfficeStatisticActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                refresh.finishRefresh();
                // On a failed request the grid area is replaced by a network error view.
                showNetErrorView(rv, error, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * Null or empty content clears the list and shows the empty-data view; otherwise the list is
     * refilled in place and that view is hidden. Both branches notify the adapter because it reads
     * the shared infos list.
     */
    private void refreshAdapter(List<PersonalOfficeStatisticAdapter.StatisticsInfo> infoList) {
        if (infoList != null && infoList.size() > 0) {
            infos.clear();
            infos.addAll(infoList);
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            infos.clear();
            adapter.notifyDataSetChanged();
            showErrorView(rv, R.mipmap.no_data_empty_image, "", true);
        }
    }


    @Override
    protected void reRreshData() {
        refresh.autoRefresh();
    }

}
