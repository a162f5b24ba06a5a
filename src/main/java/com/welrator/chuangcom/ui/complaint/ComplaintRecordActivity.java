/*
 * Shows a paged list of complaints in one of three modes chosen by the "complaintType" extra: the
 * user's own complaints filtered by status tab, pending complaints filtered by category tab, or
 * finished complaints with no tabs. onCreate builds the toolbar, tabs, refresh layout and list
 * once. After that, onResume, pull-to-refresh and load-more each reset or advance the shared
 * currentPage and call the query for the current mode. A successful query hands its page to
 * refreshAdapter, which replaces or extends the shared complaintListItems behind the adapter,
 * while a failed query rolls currentPage back. Tapping a flagged item first posts a read mark to
 * the server and opens the detail screen only after that succeeds.
 */
package com.welrator.chuangcom.ui.complaint;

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
import com.welrator.chuangcom.adapter.ComplaintItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.complaint.ComplaintListItem;
import com.welrator.chuangcom.model.complaint.ComplaintStatus;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.model.repair.RepairTypeEnum;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.DragView;
import com.google.android.material.tabs.TabLayout;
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
 * 投诉记录页
 */

public class ComplaintRecordActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    @BindView(R.id.init_complaint_dv)
    DragView init_complaint_dv;
    /**
     * repairType holds the mode text from the intent. complaintStatus starts empty and is replaced
     * only by the status code of a selected tab, so the first own-complaints query sends an empty
     * status.
     */
    private String repairType, complaintStatus = "";
    private ComplaintItemAdapter adapter;

    /**
     * Zero-based page index shared by all three queries. It is reset to 0 on resume and refresh,
     * incremented on load more, and decremented again when a later page comes back empty or the
     * request fails.
     */
    private int currentPage = 0;
    /**
     * Backing list handed to the adapter in initRv. It is changed in place rather than replaced,
     * so the adapter keeps reading the same list.
     */
    private List<ComplaintListItem> complaintListItems = new ArrayList<>();
    private List<MaintenanceType> maintenanceTypes;
    /**
     * Category sent by the pending-complaints query. It stays "1" unless the intent supplies
     * categories, in which case initView takes the first category's id and later tab selections
     * update it.
     */
    private String categoryId="1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_initiate);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        repairType = getIntent().getStringExtra("complaintType");
        // Category list for the pending mode. It also supplies the tab titles, and tab positions
        // index into it.
        maintenanceTypes = (List<MaintenanceType>) getIntent().getSerializableExtra("complaintCategorys");
        if (maintenanceTypes!=null && maintenanceTypes.size()>0){
            categoryId = maintenanceTypes.get(0).getId();
        }
        //初始化Toolbar
        if (RepairTypeEnum.getValue(repairType)== RepairTypeEnum.HANDLING){
            tvToolbarTitle.setText("待处理投诉");
        }else {
            tvToolbarTitle.setText(repairType);
        }
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        //设置tablayout
        initTablayout(repairType);
        //设置刷新控件
        initRefresh();
        //设置recycleview
        initRv();

        // Only users whose stored repair user type is "1" see the draggable button that opens the
        // new-complaint form. The same value chooses the tab label set in initTablayout.
        if ("1".equals(SharedUtils.getRepairUserType(this))){
            init_complaint_dv.setVisibility(View.VISIBLE);
        }else {
            init_complaint_dv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 0 makes refreshAdapter replace the list rather than append to it, so
        // returning from the detail or form screen reloads the first page.
        currentPage = 0;
        switch (RepairTypeEnum.getValue(repairType)){
            case SELF_INITIATE:
                queryMyComplains(currentPage, complaintStatus);
                break;
            case HANDLING:
                queryClaimListPages(currentPage,categoryId);
                break;
            case FINISHED:
                queryCompletedPages(currentPage);

                break;
        }
    }

    /**
     * @Desc TODO(初始化控件)
     */
    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ComplaintItemAdapter(this, R.layout.item_complaint_list, complaintListItems);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener(){

            @Override
            public void onItemClick(View v, int postion) {
                // Items with the flag set are marked read on the server before the detail opens.
                // The node names the list stage: START for own complaints, which is also the
                // default, PENDING for pending and COMPLETED for finished.
                if (complaintListItems.get(postion).isFlag()){
                    String node = "START";
                    switch (RepairTypeEnum.getValue(repairType)){
                        case HANDLING:
                            node = "PENDING";
                            break;
                        case FINISHED:
                            node = "COMPLETED";
                            break;
                    }
                    readDetail(complaintListItems.get(postion).getId(),node, postion);
                }else {
                    // Unflagged items open the detail directly, passing the item and the mode
                    // text.
                    startActivity(new Intent(ComplaintRecordActivity.this, ComplaintDetailActivity.class)
                            .putExtra("complaintItem", (Serializable) complaintListItems.get(postion))
                            .putExtra("complaintType", repairType));
                }
            }
        });
        rv_task.setAdapter(adapter);
    }

    /**
     * @Desc TODO(设置下拉刷新和上拉加载)
     */
    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Load-more may fire even when the items do not fill the screen, and the low footer
        // trigger rate lets it start after a short drag.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the query runs. If that page comes back empty or fails,
                // refreshAdapter or failedCallBack restores the previous value. Example: at page
                // 1, load-more requests page 2; an empty reply sets currentPage back to 1, so the
                // next pull asks for page 2 again.
                currentPage++;
                switch (RepairTypeEnum.getValue(repairType)){
                    case SELF_INITIATE:
                        queryMyComplains(currentPage, complaintStatus);
                        break;
                    case HANDLING:
                        queryClaimListPages(currentPage, categoryId);
                        break;
                    case FINISHED:
                        queryCompletedPages(currentPage);

                        break;
                }
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 0 makes refreshAdapter clear the list before adding the new results.
                currentPage = 0;
                switch (RepairTypeEnum.getValue(repairType)){
                    case SELF_INITIATE:
                        queryMyComplains(currentPage, complaintStatus);
                        break;
                    case HANDLING:
                        queryClaimListPages(currentPage, categoryId);
                        break;
                    case FINISHED:
                        queryCompletedPages(currentPage);

                        break;
                }
            }
        });
    }

    /**
     * @Desc TODO(设置tabLayout)
     * @param repairType 投诉类型
     */
    private void initTablayout(String repairType) {

        // Own complaints get status tabs from a string array, pending complaints get one tab per
        // category in list order, and finished complaints hide the tab bar.
        switch (RepairTypeEnum.getValue(repairType)){
            case SELF_INITIATE:
                tablayout.setVisibility(View.VISIBLE);
                String[] strings;
                // Users whose repair user type is not "1" get the manager's set of status labels.
                if (!"1".equals(SharedUtils.getRepairUserType(this))){//投诉管理员查询投诉状态
                    strings = getResources().getStringArray(R.array.manage_self_initiate_complaint_status);
                }else {
                    strings = getResources().getStringArray(R.array.self_initiate_complaint_status);
                }
                for (String string : strings) {
                    tablayout.addTab(tablayout.newTab().setText(string));
                }
                break;
            case HANDLING:
                tablayout.setVisibility(View.VISIBLE);
                for (MaintenanceType maintenanceType : maintenanceTypes) {
                    tablayout.addTab(tablayout.newTab().setText(maintenanceType.getName()));
                }
                break;
            case FINISHED:
                tablayout.setVisibility(View.GONE);
                break;
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not trigger a query; the first load comes from onResume.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is mapped back to a status code. When it maps to an empty code and
                // categories exist, the tab position picks the category id instead. autoRefresh
                // then runs onRefresh, which reloads page 0 with the new filter.
                complaintStatus = ComplaintStatus.getCode(tab.getText().toString());
                if (TextUtils.isEmpty(complaintStatus) && maintenanceTypes!=null && maintenanceTypes.size()>0){
                    categoryId = maintenanceTypes.get(tab.getPosition()).getId();
                }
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

    @OnClick({R.id.img_toolbar_left, R.id.init_complaint_dv})
    public void onViewClicked(View view) {
        // The back icon closes this screen, and the drag view opens the complaint form.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.init_complaint_dv:
                startActivity(new Intent(this, ComplaintFormActivity.class));
                break;
        }
    }

    /**
     * @param list
     * @Desc TODO(刷新adapter)
     */
    private void refreshAdapter(List<ComplaintListItem> list) {
        // A non-empty page replaces the list on page 0 and is appended on any later page. An empty
        // later page only undoes the page increment and leaves the list unchanged. An empty first
        // page clears the list and shows the empty-data view.
        if (null != list && list.size() > 0) {
            if (currentPage == 0) {
                complaintListItems.clear();
            }
            complaintListItems.addAll(list);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (currentPage != 0) {
                currentPage--;
            } else {
                complaintListItems.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }

        }
    }

    /**
     * @param currentPage
     * @param complaintStatus
     * @Desc TODO(根据状态码查询投诉列表)
     */
    private void queryMyComplains(int currentPage, String complaintStatus) {
        // Requests ten rows of the user's own complaints for the given page and status. The
        // parameters shadow the fields, so the failure handler names the field explicitly to roll
        // back the page.
        String url = "https://203.0.113.10:9001/activity_service/complain/queryMyComplains" + "?current=" + currentPage + "&rowCount=" + 10 + "&status=" + complaintStatus;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both finish calls run whichever action started the request, so the spinner stops
                // for refresh and load-more alike. Code "1" carries the page, code "0" shows the
                // server message, and any other code is ignored.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                BaseInfo baseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<ComplaintListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter((List<ComplaintListItem>) baseInfo.getContent());
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(ComplaintRecordActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int errorType) {
                // Undoes the load-more increment so the same page is requested next time; page 0
                // is left unchanged.
                if (ComplaintRecordActivity.this.currentPage != 0) {
                    ComplaintRecordActivity.this.currentPage--;
                }
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, result, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * @param currentPage
     * @param complaintType
     * @Desc TODO(管理员查询待处理投诉列表)
     */
    private void queryClaimListPages(int currentPage, String complaintType) {
        // Requests ten rows of pending complaints for the given page, filtered by the category id
        // passed in as complaintType. Unlike queryMyComplains, any code other than "1" shows the
        // server message.
        String url = "https://203.0.113.10:9001/activity_service/complain/queryClaimListPages" + "?current=" + currentPage + "&rowCount=" + 10 + "&categoryId=" + complaintType;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                BaseInfo baseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<ComplaintListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter((List<ComplaintListItem>) baseInfo.getContent());
                } else {
                    ToastUtils.toast(ComplaintRecordActivity.this,baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int errorType) {
                if (ComplaintRecordActivity.this.currentPage != 0) {
                    ComplaintRecordActivity.this.currentPage--;
                }
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, result, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * @param currentPage
     * @Desc TODO(管理员查询已处理列表)
     */
    private void queryCompletedPages(int currentPage) {
        // Requests ten rows of finished complaints per page, with no filter.
        String url = "https://203.0.113.10:9001/activity_service/complain/queryCompletedPages" + "?current=" + currentPage + "&rowCount=" + 10;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                BaseInfo baseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<ComplaintListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter((List<ComplaintListItem>) baseInfo.getContent());
                } else {
                    ToastUtils.toast(ComplaintRecordActivity.this,baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int errorType) {
                if (ComplaintRecordActivity.this.currentPage != 0) {
                    ComplaintRecordActivity.this.currentPage--;
                }
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, result, R.mipmap.net_error_image);
            }
        });
    }

    @Override
    protected void reRreshData() {
        // Reloads page 0 for the current mode and filter by running the same path as
        // pull-to-refresh.
        refresh_task.autoRefresh();
    }
    /**
     * @Desc TODO(标记为已读后进去详情页)
     * @param id
     * @param node
     * @param position
     */
    private void readDetail(String id, String node, int position) {
        // The request body sends the item id and the list node. The progress dialog stays up until
        // one of the two callbacks hides it.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("node", node);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/activity_service/complain/readDetail", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo baseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // The detail opens only after the server confirms the read mark, using the
                // position captured at tap time. On any other code, or on failure, the user stays
                // on the list and sees a toast.
                if ("1".equals(baseInfo.getCode())) {
                    startActivity(new Intent(ComplaintRecordActivity.this, ComplaintDetailActivity.class)
                            .putExtra("complaintItem", (Serializable) complaintListItems.get(position))
                            .putExtra("complaintType", repairType));
                } else {
                    ToastUtils.toast(ComplaintRecordActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int errorType) {
                hideDialog();
                ToastUtils.toast(ComplaintRecordActivity.this, result);
            }
        });
    }
}
