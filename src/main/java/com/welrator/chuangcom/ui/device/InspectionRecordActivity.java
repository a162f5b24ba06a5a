/*
 * Shows a paged, pull-to-refresh list of inspection task records for one device passed in the
 * Intent, and opens a record's detail screen on tap. Each page is fetched by
 * getEquPollingTaskRecordPage, ten rows at a time and limited to task statuses 3, 4 and 5. The
 * response is parsed with Gson and merged into myTaskInfos by refreshAdapter. The shared
 * currentPage counter is advanced by load-more and reset to 1 by refresh. It is stepped back
 * whenever a later page fails or comes back empty, so the next load-more asks for the same page
 * again.
 */
package com.welrator.chuangcom.ui.device;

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
import com.welrator.chuangcom.adapter.InspectionRecordItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseTaskInfo;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InspectionRecordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    /**
     * Number of the last page requested; starts at 1, which refreshAdapter treats as "replace the
     * list" rather than "append".
     */
    private int currentPage = 1;
    private InspectionRecordItemAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll, so the
     * adapter keeps working on the same instance.
     */
    private List<MyTaskInfo> myTaskInfos = new ArrayList<>();
    /**
     * Device read from the "deviceItem" extra; its id goes into every page request, and it is
     * forwarded with an updated task status to the detail screen.
     */
    private DeviceInfo deviceItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_record);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("巡检记录");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        deviceItem = (DeviceInfo) getIntent().getSerializableExtra("deviceItem");
        // Refresh listeners and the adapter are set up before the first request, so the response
        // callback finds refresh_task and adapter ready.
        initRefresh();
        initRv();
        getEquPollingTaskRecordPage(currentPage, deviceItem.getId());
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new InspectionRecordItemAdapter(this, R.layout.device_inspection_record_list, myTaskInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(InspectionRecordActivity.this, DeivceDotListActivity.class);
                // The tapped row's task status is copied onto the shared deviceItem before it is
                // put in the Intent, so the detail screen receives the status of the record that
                // was tapped.
                deviceItem.setTaskRespStatus(myTaskInfos.get(position).getTaskRespStatus());
                intent.putExtra("deviceItem", deviceItem);
                intent.putExtra("taskId", myTaskInfos.get(position).getTaskRecordId());
                intent.putExtra("taskType", "我的任务");
                startActivity(intent);
            }
        });
        rv_task.setAdapter(adapter);
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Load-more stays available even when the rows don't fill the screen, so a short first
        // page can still be followed by page 2.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if that page is empty or fails, the callbacks
                // undo the increment.
                currentPage++;
                getEquPollingTaskRecordPage(currentPage, deviceItem.getId());
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down always restarts at page 1, which makes refreshAdapter clear the old
                // rows.
                currentPage = 1;
                getEquPollingTaskRecordPage(currentPage, deviceItem.getId());
            }
        });
    }

    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    /**
     * Merges one page into the list. A non-empty page replaces the list on page 1 and is appended
     * otherwise, and then the empty view is hidden. An empty or null page past page 1 means there
     * are no more rows: currentPage is rolled back, e.g. 3 to 2, and the list stays as it is. An
     * empty page 1 clears the list and shows the no-data image.
     */
    private void refreshAdapter(List<MyTaskInfo> taskInfos) {
        if (taskInfos != null && taskInfos.size() > 0) {
            if (currentPage == 1) {
                myTaskInfos.clear();
            }
            myTaskInfos.addAll(taskInfos);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (currentPage != 1) {
                currentPage--;
            } else {
                myTaskInfos.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * Requests page current of records for device equId, ten rows per page. Both callbacks first
     * stop the refresh and load-more animations. Code "1" counts as success and its rows go to
     * refreshAdapter. Any other code or a network failure rolls currentPage back (unless it is
     * already 1) and shows either a toast with the server message or the network-error view.
     */
    private void getEquPollingTaskRecordPage(int current, String equId) {
        String url = "https://203.0.113.10:9001/equ_service/api/getEquPollingTaskRecordPage?current=" + current + "&rowCount=10&taskStatus=3,4,5"
                + "&equId=" + equId;

        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String jsonStr) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseTaskInfo> info = gson.fromJson(jsonStr, new TypeToken<BaseInfo<BaseTaskInfo>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    refreshAdapter(info.getContent().getRows());
                } else {
                    if (currentPage != 1) {
                        currentPage--;
                    }
                    ToastUtils.toast(InspectionRecordActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                if (currentPage != 1) {
                    currentPage--;
                }
                showNetErrorView(rv_task, errorMsg, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * Base-class hook; autoRefresh plays the pull-down animation and fires onRefresh, which
     * reloads from page 1.
     */
    @Override
    protected void reRreshData() {
        refresh_task.autoRefresh();
    }
}
