/*
 * Shows a paged list of task execution records for one month, filtered by three tabs, loaded from
 * a remote endpoint into a RecyclerView inside a pull-to-refresh layout. Choosing a tab, picking a
 * month, pulling down and tapping retry all go through autoRefresh, whose listener resets
 * currentPage to 1 and calls getPollingTaskRecordPage; load-more raises currentPage instead. The
 * request reads the shared filter fields taskStatus, pollingStatus and errorType plus the month
 * shown in start_date_tv. Its success callback hands the rows to refreshAdapter, which replaces or
 * appends to myTaskInfos depending on currentPage. Tapping a row opens one of two detail
 * activities, chosen by the stored polling type.
 */
package com.welrator.chuangcom.ui.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.performStatusItemAdapter;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.TwoPickerView;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseTaskInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.task.KeepWatchTaskModeActivity;
import com.welrator.chuangcom.ui.device.task.TaskModeActivity;
import com.welrator.chuangcom.util.SharedUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerformStatusFragment extends Fragment {

    private View rootView;
    private Context mContext;
    /**
     * Tab labels in display order; their indexes 0, 1 and 2 are the positions that onTabSelected
     * maps to filter values.
     */
    private String[] stringArray = {"全部", "正常", "异常"};
    /**
     * One-based page index sent as current; refreshAdapter reads this field when a response
     * arrives to decide between replacing and appending, and steps it back when a later page comes
     * back empty.
     */
    private int currentPage = 1;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    private performStatusItemAdapter adapter;
    /**
     * Passed by reference to the adapter and changed in place before notifyDataSetChanged, so item
     * click positions index into this same list.
     */
    private List<MyTaskInfo> myTaskInfos = new ArrayList<>();
    /**
     * Starts with the values of the first tab; pollingStatus and errorType start null, which
     * TextUtils.isEmpty treats as empty, so they are left out of the URL.
     */
    private String taskStatus = "3,5";
    private String pollingStatus;
    private String errorType;
    private String taskType;
    private String taskId;
    private String businessType;

    public PerformStatusFragment() {
    }

    /**
     * Only this constructor sets the three values; an instance made through the empty constructor
     * keeps them null, so the taskId and businessType filters are not sent.
     */
    public PerformStatusFragment(String taskType, String taskId, String businessType) {
        this.taskType = taskType;
        this.taskId = taskId;
        this.businessType = businessType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfom_status, container, false);
        // Binding must follow inflation and come before initView, because the bound views are
        // looked up in rootView and used right away.
        ButterKnife.bind(this, rootView);
        mContext = getContext();
        initView();
        return rootView;
    }

    private void initView() {
        // Seeds the label with the current month as yyyy-MM; this text is sent as startTime and is
        // also the picker's starting value.
        start_date_tv.setText(TimeUtils.getTime("yyyy-MM", System.currentTimeMillis() + ""));
        // Tabs are added before the selection listener is registered, so the automatic selection
        // of the first tab starts no request; the first load comes from onResume.
        initTablayout();
        initRefresh();
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, from the first page (which
        // replaces the rows loaded so far), with the current filter and month.
        currentPage = 1;
        getPollingTaskRecordPage(currentPage, taskStatus, start_date_tv.getText().toString());
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Lets load-more run even when the rows do not fill the screen, and the 0.1 footer trigger
        // rate starts it after a short pull.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if that page comes back empty, refreshAdapter lowers
                // it again, so the next pull asks for the same page.
                currentPage++;
                getPollingTaskRecordPage(currentPage, taskStatus, start_date_tv.getText().toString());
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getPollingTaskRecordPage(currentPage, taskStatus, start_date_tv.getText().toString());
            }
        });
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new performStatusItemAdapter(mContext, R.layout.item_perform_status_list, myTaskInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // A stored polling type of "0" opens TaskModeActivity; any other value, null
                // included, opens KeepWatchTaskModeActivity.
                if ("0".equals(SharedUtils.getPollingType(mContext))) {
                    intent = new Intent(mContext, TaskModeActivity.class);
                } else {
                    intent = new Intent(mContext, KeepWatchTaskModeActivity.class);
                }
                // The cast needs MyTaskInfo to be Serializable, or it fails at run time.
                intent.putExtra("taskInfo", (Serializable) myTaskInfos.get(position));
                intent.putExtra("taskType", "");
                startActivity(intent);
            }
        });
        rv_task.setAdapter(adapter);
    }

    private void initTablayout() {
        for (int i = 0; i < stringArray.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(stringArray[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, tab 1 gives taskStatus=3 and pollingStatus=0 in the URL, while tab
                // 2 sends an empty taskStatus and adds errorType=1.
                if (tab.getPosition() == 0) {
                    taskStatus = "3,5";
                    pollingStatus = "";
                    errorType = "";
                } else if (tab.getPosition() == 1) {
                    taskStatus = "3";
                    pollingStatus = "0";
                    errorType = "";
                } else if (tab.getPosition() == 2) {
                    errorType = "1";
                    taskStatus = "";
                    pollingStatus = "";
                }
                // autoRefresh fires the refresh listener, which resets the page to 1, so a new
                // filter replaces the list instead of appending to it.
                refresh_task.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.start_date_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.start_date_tv) {
            chooseDate(start_date_tv, start_date_tv.getText().toString().trim());
        }
    }

    /**
     * 选择时间
     *
     * @param textView 显示时间的控件
     */
    private void chooseDate(TextView textView, String time) {
        TwoPickerView twoPickerView = new TwoPickerView(mContext, time, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String dateStr) {
                // The picker's string goes into the label unchanged and becomes the startTime of
                // the following request.
                textView.setText(dateStr);
                //获取历史任务，请求数据
                refresh_task.autoRefresh();
            }
        });
        twoPickerView.showAtLocation(refresh_task, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The currentPage and taskStatus parameters shadow the fields of the same names, and callers
     * always pass those fields.
     */
    private void getPollingTaskRecordPage(int currentPage, String taskStatus, String time) {
        // For example, page 2 on the first tab builds ?current=2&rowCount=10&taskStatus=3,5
        // followed by the month as startTime and the stored polling type; values are joined in as
        // they stand.
        String url = "https://203.0.113.10:9001/equ_service/api/getPollingTaskRecordPage" + "?current=" + currentPage + "&rowCount=" + 10 + "&taskStatus=" + taskStatus + "&startTime=" + time + "&pollingType=" + SharedUtils.getPollingType(mContext);
        if (!TextUtils.isEmpty(taskId)) {
            url = url + "&taskId=" + taskId;
        }

        // businessType is sent only when the fragment was created with the task type "我的任务", while
        // taskId is sent whenever it is non-empty.
        if ("我的任务".equals(taskType) && !TextUtils.isEmpty(businessType)) {
            url = url + "&businessType=" + businessType;
        }

        if (!TextUtils.isEmpty(errorType)) {
            url = url + "&errorType=" + errorType;
        }
        if (!TextUtils.isEmpty(pollingStatus)) {
            url = url + "&pollingStatus=" + pollingStatus;
        }
        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both indicators are stopped whichever gesture started the request, so neither
                // keeps spinning.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseTaskInfo> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<BaseTaskInfo>>() {
                }.getType());
                // Code "1" marks success; any other code shows the server message and leaves the
                // list as it was.
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent().getRows());
                }else {
                    ToastUtils.toast(mContext,baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int i) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                // On failure the list is hidden behind the error panel, whose retry button reloads
                // from page 1.
                showNetErrorView(rv_task, errorMsg, R.mipmap.net_error_image);
            }
        };
        OkHttpHelper.getInstance().get(mContext, url, netCallBack);
    }

    /**
     * For example, if load-more asks for page 3 and gets no rows, currentPage goes back to 2 and
     * the list stays as it was; an empty page 1 clears the list and shows the empty panel.
     */
    private void refreshAdapter(List<MyTaskInfo> rows) {
        if (rows != null && rows.size() > 0) {
            if (currentPage == 1){
                myTaskInfos.clear();
            }
            myTaskInfos.addAll(rows);
            adapter.notifyDataSetChanged();
            // Rows arrived, so the error or empty panel is hidden and the list shown again.
            showErrorView(rv_task,R.mipmap.no_data_empty_image, "", false);
        } else {
            if (currentPage != 1) {
                currentPage--;
            }else {
                myTaskInfos.clear();
                adapter.notifyDataSetChanged();
                // The empty content string makes the panel fall back to the text "暂无数据".
                showErrorView(rv_task,R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /***
     * 显示错误页面
     * @param target 目标页面
     */
    protected void showErrorView(View target,int imageResid ,String content ,boolean result) {
        RelativeLayout rlError = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        if (result) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.img_error);
            TextView errorRetryTv=rootView.findViewById(R.id.error_retry_tv);
            TextView tvError = (TextView) rootView.findViewById(R.id.tv_error);
            rlError.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResid);
            errorRetryTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(content)) {
                tvError.setText(content);
            }else {
                tvError.setText("暂无数据");
            }
            target.setVisibility(View.GONE);
        } else {
            rlError.setVisibility(View.GONE);
            target.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 显示错误页面
     * @param target 目标页面
     */
    protected void showNetErrorView(View target, String errorContent, int imageResId) {
        RelativeLayout rlError = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        rlError.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.img_error);
        TextView errorRetryTv=rootView.findViewById(R.id.error_retry_tv);
        errorRetryTv.setVisibility(View.VISIBLE);
        TextView tvError = (TextView) rootView.findViewById(R.id.tv_error);
        imageView.setImageResource(imageResId);
        tvError.setText(errorContent);
        errorRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reRreshData();
            }
        });
        target.setVisibility(View.GONE);
    }
    /**
     * 刷新数据
     */
    private void reRreshData() {
        // Goes through the refresh listener, so the page is reset to 1 before the request.
        refresh_task.autoRefresh();
    }

}
