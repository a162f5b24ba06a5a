/*
 * Shows a paged list of repair orders for one of several repair views, chosen by the "repairType"
 * extra, which also becomes the toolbar title. initView builds the tabs, the refresh layout and
 * the list. Every refresh or load-more reads the title back through RepairTypeEnum to pick one of
 * three list requests, and each response goes through refreshAdapter, which replaces or appends
 * rows depending on currentPage. Choosing a tab updates the status or category filter and restarts
 * from page 1. Tapping a row opens RepairDetailActivity, and a flagged row is first marked read on
 * the server.
 */
package com.welrator.chuangcom.ui.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welrator.chuangcom.adapter.RepairItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.model.repair.RepairListItem;
import com.welrator.chuangcom.model.repair.RepairStatus;
import com.welrator.chuangcom.model.repair.RepairTypeEnum;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录，自主提起,待处理，已完成
 */
public class RepairRecordActivity extends BaseActivity {

    /**
     * The 1-based page last requested. Load-more raises it before sending, and rollbackPage or
     * refreshAdapter lower it again when that page yields nothing, so it never falls below 1.
     */
    private int currentPage = 1;
    private RepairItemAdapter adapter;
    /**
     * The same list instance is passed to the adapter; refreshAdapter clears and fills it in place
     * and then notifies the adapter.
     */
    private List<RepairListItem> repairListItemList = new ArrayList<>();
    /**
     * Categories from the "repariCategorys" extra. In HANDLING mode the tabs are built from this
     * list in the same order, so a tab position indexes straight into it.
     */
    private List<MaintenanceType> maintenanceTypeList;
    private String repariCategory;
    /**
     * Sent as finishedStatus for self-initiated orders; set from the selected tab's RepairStatus
     * code.
     */
    private String repairStatus = "";

    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_initiate);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        String repairType = getIntent().getStringExtra("repairType");
        maintenanceTypeList = (List<MaintenanceType>) getIntent().getSerializableExtra("repariCategorys");
        if (maintenanceTypeList != null && maintenanceTypeList.size() > 0) {
            // Until a tab is picked, the first category is the filter for untreated orders.
            repariCategory = maintenanceTypeList.get(0).getName();
        }
        tvToolbarTitle.setText(repairType);
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // Tabs are set up before the refresh listeners and the adapter; the first real load is the
        // autoRefresh in onResume.
        initTablayout(repairType);
        initRefresh();
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads from page 1, for example after
        // coming back from the detail page.
        refresh_task.autoRefresh();
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RepairItemAdapter(this, R.layout.item_repair_list, repairListItemList);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flagged rows are marked read on the server first and open only if that call
                // succeeds; other rows open at once.
                if (repairListItemList.get(position).isFlag()) {    //是阅读状态
                    readMessage(repairListItemList.get(position).getProcessInstanceId(), position);
                } else {
                    Intent intent = new Intent(RepairRecordActivity.this, RepairDetailActivity.class);
                    intent.putExtra("repairItem", (Serializable) repairListItemList.get(position));
                    intent.putExtra("repairType", tvToolbarTitle.getText().toString());
                    startActivity(intent);
                }
            }
        });
        rv_task.setAdapter(adapter);
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Lets load-more fire even when the rows don't fill the screen, and the low footer trigger
        // rate starts it early in the pull.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised first and stepped back if that page fails or is empty. For
                // example, if page 3 returns no rows, currentPage goes from 3 to 2, and the next
                // load-more asks for page 3 again.
                currentPage++;
                // Dispatch uses the title text, which initView set from the repairType extra;
                // kinds without a case here, such as PENDING, send no request.
                switch (RepairTypeEnum.getValue(tvToolbarTitle.getText().toString())) {
                    case SELF_INITIATE:
                        getAllCreatedMaintenance(currentPage, repairStatus);
                        break;
                    case HANDLING:
                        getAllUntreatedMaintenance(currentPage, repariCategory);
                        break;
                    case FINISHED:
                        getAllFinishedMaintenance(currentPage);
                        break;
                    default:
                        break;
                }
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so refreshAdapter replaces the rows rather
                // than appending.
                currentPage = 1;
                switch (RepairTypeEnum.getValue(tvToolbarTitle.getText().toString())) {
                    case SELF_INITIATE:
                        getAllCreatedMaintenance(currentPage, repairStatus);
                        break;
                    case HANDLING:
                        getAllUntreatedMaintenance(currentPage, repariCategory);
                        break;
                    case FINISHED:
                        getAllFinishedMaintenance(currentPage);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initTablayout(String repairType) {
        // Self-initiated and pending views get fixed status tabs from resources, the handling view
        // gets one tab per maintenance category, and the finished view hides the tabs.
        switch (RepairTypeEnum.getValue(repairType)) {
            case SELF_INITIATE:
                tablayout.setVisibility(View.VISIBLE);
                String[] statusArray = getResources().getStringArray(R.array.self_initiate_repair_status);
                for (String status : statusArray) {
                    tablayout.addTab(tablayout.newTab().setText(status));
                }
                break;
            case PENDING:
                tablayout.setVisibility(View.VISIBLE);
                statusArray = getResources().getStringArray(R.array.pending_repair_status);
                for (String status : statusArray) {
                    tablayout.addTab(tablayout.newTab().setText(status));
                }
                break;
            case HANDLING:
                tablayout.setVisibility(View.VISIBLE);
                for (MaintenanceType s : maintenanceTypeList) {
                    tablayout.addTab(tablayout.newTab().setText(s.getName()));
                }
                break;
            case FINISHED:
                tablayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Attached after the tabs are added, so only later selections reach it; until then the
        // filters keep their initial values.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab whose text maps to a status code sets the status filter. An empty code
                // marks a category tab, and its position picks the category from
                // maintenanceTypeList.
                repairStatus = RepairStatus.getCode(tab.getText().toString());
                if (TextUtils.isEmpty(repairStatus) && maintenanceTypeList != null && maintenanceTypeList.size() > 0) {
                    repariCategory = maintenanceTypeList.get(tab.getPosition()).getName();      //任务类型
                }
                // Reloads from page 1 through the refresh listener with the new filter.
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

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_toolbar_left) {
            finish();
        }
    }

    /**
     * Applies one page of results. On page 1, data replaces the list; on later pages it is
     * appended. A null or empty result on page 1 clears the list and shows the empty image. On a
     * later page it only steps currentPage back and keeps the rows already shown.
     */
    private void refreshAdapter(List<RepairListItem> list) {
        if (list != null && list.size() > 0) {
            if (currentPage == 1) {
                repairListItemList.clear();
            }
            repairListItemList.addAll(list);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (currentPage != 1) {
                currentPage--;
            } else {
                repairListItemList.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * 获取所有已经完成维修
     */
    private void getAllFinishedMaintenance(int page) {
        // Ten rows per page; page is the 1-based page number.
        String url = "https://203.0.113.10:9001/activity_service/maintenance/getAllFinishedMaintenance?current=" + page + "&rowCount=10";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both finish calls are made because this callback serves both pull-to-refresh and
                // load-more.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                // The TypeToken keeps the generic element type, so Gson builds RepairListItem
                // objects rather than plain maps.
                BaseInfo<List<RepairListItem>> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<List<RepairListItem>>>() {
                }.getType());
                // Only code "1" counts as success; any other code undoes the page step and shows
                // the server message.
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());
                } else {
                    rollbackPage();
                    ToastUtils.toast(RepairRecordActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                // A network failure also undoes the page step and replaces the list area with the
                // network error view.
                rollbackPage();
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, message, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * 获取所有已经创建维修单
     */
    private void getAllCreatedMaintenance(int current, String repairStatus) {
        // Same flow as the finished list, with the status filter appended as finishedStatus.
        String url = "https://203.0.113.10:9001/activity_service/maintenance/getAllCreatedMaintenance?current=" + current + "&rowCount=10&finishedStatus=" + repairStatus;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<RepairListItem>> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<List<RepairListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());
                } else {
                    rollbackPage();
                    ToastUtils.toast(RepairRecordActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                rollbackPage();
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, message, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * 获取所有未处理维修单
     */
    private void getAllUntreatedMaintenance(int currentPage, String repariCategory) {
        // Same flow again, with the category name appended as type.
        String url = "https://203.0.113.10:9001/activity_service/maintenance/getAllUntreatedMaintenance?current=" + currentPage + "&rowCount=10&type=" + repariCategory;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<RepairListItem>> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<List<RepairListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());
                } else {
                    rollbackPage();
                    ToastUtils.toast(RepairRecordActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                rollbackPage();
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, message, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * Stops at page 1, so a failed first page leaves currentPage at 1.
     */
    private void rollbackPage() {
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    protected void reRreshData() {
        refresh_task.autoRefresh();
    }

    /**
     * Posts processInstanceId to mark the row read. A progress dialog covers the request and is
     * hidden in both callbacks, and the detail page opens with the row at position only after code
     * "1".
     */
    private void readMessage(String processInstanceId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("processInstanceId", processInstanceId);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/activity_service/maintenance/readMessage", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    Intent intent = new Intent(RepairRecordActivity.this, RepairDetailActivity.class);
                    intent.putExtra("repairItem", (Serializable) repairListItemList.get(position));
                    intent.putExtra("repairType", tvToolbarTitle.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtils.toast(RepairRecordActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                hideDialog();
                ToastUtils.toast(RepairRecordActivity.this, message);
            }
        });
    }
}
