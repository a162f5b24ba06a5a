/*
 * Lists patrol tasks in pages, filtered by a status tab, with pull-to-refresh and load-more.
 * onCreate binds views, then builds the tabs, the list and the refresh layout, in that order.
 * Every resume reloads page 1. Choosing a tab changes the status filter and starts a refresh,
 * while load-more asks for the next page. Each response goes through refreshAdapter, which
 * replaces the list on page 1, appends on later pages and steps the page back when a later page is
 * empty. Tapping a row opens TaskDetailActivity with that task.
 */
package com.welrator.chuangcom.ui.device.task;

import android.content.Intent;
import android.os.Bundle;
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
import com.welrator.chuangcom.adapter.InspectionTaskItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseTaskInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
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

public class InspectionTaskActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;

    private InspectionTaskItemAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and filled, never
     * reassigned, or the adapter would stop seeing changes.
     */
    private List<MyTaskInfo> myTaskInfos = new ArrayList<>();
    /**
     * 1-based page number. It goes up before a load-more request and is moved back when that page
     * fails or comes back empty.
     */
    private int currentPage = 1;
    /**
     * Tab labels, in order; a label's index decides the taskStatus filter in the tab listener.
     */
    private String[] stringArray = new String[]{"全部", "使用中", "已停用"};
    /**
     * An empty value sends an empty taskStatus, which is what the first tab uses.
     */
    private String taskType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        // Binds views before initView, which touches them straight away.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        initTablayout();
        initRv();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 1 on every resume, so coming back from a detail screen reloads a fresh
        // first page.
        currentPage = 1;
        getPollingTaskPage(currentPage, taskType);
    }

    private void initTablayout() {
        for (String s : stringArray) {
            tablayout.addTab(tablayout.newTab().setText(s));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 sends status "1" and tab 2 sends "0"; tab 0 and any other position send
                // "".
                if (tab.getPosition() == 1) {
                    taskType = "1";
                } else if (tab.getPosition() == 2) {
                    taskType = "0";
                } else {
                    taskType = "";
                }
                // Runs the refresh listener, which resets to page 1 with the new filter.
                refresh_task.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Allows load-more even when fewer rows than the screen holds are shown.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; the callbacks or refreshAdapter step it back if the
                // page yields nothing.
                currentPage++;
                getPollingTaskPage(currentPage, taskType);
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getPollingTaskPage(currentPage, taskType);
            }
        });
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(InspectionTaskActivity.this, RecyclerView.VERTICAL, false));
        // Adapter shares myTaskInfos, so notifyDataSetChanged after edits is enough to redraw.
        adapter = new InspectionTaskItemAdapter(this, R.layout.item_inspection_record_list, myTaskInfos, 2);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(InspectionTaskActivity.this, TaskDetailActivity.class);
                // The item is passed as Serializable, so MyTaskInfo must implement Serializable or
                // this cast throws.
                intent.putExtra("taskItem", (Serializable) myTaskInfos.get(pos));
                startActivity(intent);
            }
        });
        rv_task.setAdapter(adapter);
    }

    /**
     * Only the toolbar image is bound here; tapping it closes the screen.
     */
    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    @Override
    protected void reRreshData() {
        refresh_task.autoRefresh();
    }

    private void refreshAdapter(List<MyTaskInfo> result) {
        // An empty or null page after page 1 steps back, for example 3 to 2, so the next load-more
        // asks for 3 again. An empty page 1 clears the list and shows the empty-data view.
        if (result == null || result.size() <= 0) {
            if (currentPage != 1) {
                currentPage -= 1;
            } else {
                myTaskInfos.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }
        } else {
            // Page 1 replaces the contents; later pages are appended after existing rows.
            if (currentPage == 1) {
                myTaskInfos.clear();
            }
            myTaskInfos.addAll(result);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        }
    }

    private void getPollingTaskPage(int current, String taskType) {
        // Page size is fixed at 10, and pollingType comes from stored preferences on every
        // request.
        String url = "https://203.0.113.10:9001/equ_service/api/getPollingTaskPage" + "?current=" + current + "&rowCount=" + 10 + "&taskStatus=" + taskType + "&pollingType=" + SharedUtils.getPollingType(InspectionTaskActivity.this);
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both finish calls run because the request may have come from either refresh or
                // load-more.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseTaskInfo> bean = gson.fromJson(result, new TypeToken<BaseInfo<BaseTaskInfo>>() {
                }.getType());
                if ("1".equals(bean.getCode())) {
                    BaseTaskInfo taskInfos = bean.getContent();
                    refreshAdapter(taskInfos.getRows());
                } else {
                    // Rolls back only if no later request has changed the page since. For example,
                    // current 3 with currentPage still 3 becomes 2.
                    if (current > 1 && currentPage == current) {
                        currentPage = current - 1;
                    }
                    ToastUtils.toast(InspectionTaskActivity.this, bean.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                if (current > 1 && currentPage == current) {
                    currentPage = current - 1;
                }
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                // A network failure swaps the list for the network-error view with the message.
                showNetErrorView(rv_task, message, R.mipmap.net_error_image);
            }
        });
    }
}
