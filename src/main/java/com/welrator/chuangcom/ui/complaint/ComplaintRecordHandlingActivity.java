/*
 * Shows the user's complaint and report records in two tabs, pending and already handled, as a
 * paged list. The selected tab position is stored in myDeal, and that value picks which list
 * endpoint is queried. Pull-to-refresh resets currentPage to 0, and load-more increments it. Each
 * response is parsed with Gson into BaseInfo, and a code of "1" sends the rows to refreshAdapter,
 * which replaces or appends rows in complaintListItems. Tapping a flagged row first posts
 * readDetail and only then opens ComplaintDetailActivity; unflagged rows open it directly.
 */
package com.welrator.chuangcom.ui.complaint;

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
import com.welrator.chuangcom.adapter.ComplaintItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.complaint.ComplaintListItem;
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
 * 投/举报事件记录都处理
 */

public class ComplaintRecordHandlingActivity extends BaseActivity {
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

    private ComplaintItemAdapter adapter;
    /**
     * Zero-based page index sent as the "current" query parameter; load-more and the failure paths
     * move it up and down so it always names the last page that actually loaded.
     */
    private int currentPage = 0;//当前页数
    /**
     * Same list instance the adapter was built with, so clearing or adding here and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<ComplaintListItem> complaintListItems = new ArrayList<>();
    private String complaintStatus = "";
    private String categoryId = "1";
    /**
     * Mirrors the selected tab position; 0 queries the pending list and any other value queries
     * the handled list.
     */
    private int myDeal = 0;//0 待办  1 已经处理

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_initiate);
        ButterKnife.bind(this);
        // Views must be bound before initView touches tvToolbarTitle or the other bound fields.
        initView();
    }

    public void initView() {
        String complaintType = getIntent().getStringExtra("complaintType");
        tvToolbarTitle.setText(complaintType);
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are added before the selection listener is attached inside initTablayout, so adding
        // the first tab does not fire onTabSelected and trigger an extra refresh.
        initTablayout();
        initRefresh();
        // The adapter is created before the first query is sent, so the asynchronous response
        // always has an adapter to notify.
        initRv();
        // Initial load of page 0 for the default tab (myDeal starts at 0, the pending list).
        if (myDeal == 0)
            queryMyTodoPages(currentPage);
        else
            queryHaveProcessedPages(currentPage);

    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ComplaintItemAdapter(this, R.layout.item_complaint_list, complaintListItems);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //需要标记已读的条目先调用读详情接口，再打开详情
                if (complaintListItems.get(position).isFlag()) {
                    String node = myDeal == 0 ? "TODO" : "DONE";
                    readDetail(complaintListItems.get(position).getId(), node, position);
                } else {//直接读详情
                    Intent intent = new Intent(ComplaintRecordHandlingActivity.this, ComplaintDetailActivity.class);
                    // The detail screen receives the item itself, so ComplaintListItem must
                    // implement Serializable; otherwise this cast throws ClassCastException.
                    intent.putExtra("complaintItem", (Serializable) complaintListItems.get(position));
                    intent.putExtra("complaintType", tvToolbarTitle.getText().toString());
                    startActivity(intent);
                }
            }
        });
        rv_task.setAdapter(adapter);
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Lets load-more fire even when a short first page does not fill the screen.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. If the page comes back empty or
                // the request fails, the counter is rolled back, so the next pull asks for the
                // same page again.
                currentPage++;
                if (myDeal == 0)
                    queryMyTodoPages(currentPage);
                else
                    queryHaveProcessedPages(currentPage);
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over from page 0, and refreshAdapter then clears the old
                // rows before adding the new ones.
                currentPage = 0;
                if (myDeal == 0)
                    queryMyTodoPages(currentPage);
                else
                    queryHaveProcessedPages(currentPage);
            }
        });
    }

    private void initTablayout() {
        // The order of the string array decides the mapping: its first entry becomes tab 0
        // (pending) and every later entry counts as handled.
        String[] status = getResources().getStringArray(R.array.pending_complaint_status);
        for (String sStatus : status) {
            tablayout.addTab(tablayout.newTab().setText(sStatus));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new tab position is stored before autoRefresh, so the onRefresh callback
                // reads the new myDeal and queries the matching endpoint from page 0.
                myDeal = tab.getPosition();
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
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Applies one page of results according to currentPage. Example: on page 0 with 10 rows, the
     * old rows are replaced; on page 2 with 10 rows, they are appended.
     */
    private void refreshAdapter(List<ComplaintListItem> content) {
        if (content != null && content.size() > 0) {
            if (currentPage == 0) {
                complaintListItems.clear();
            }
            complaintListItems.addAll(content);
            adapter.notifyDataSetChanged();
            // The last argument false hides the empty-data placeholder now that rows are present.
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            // An empty later page means there is nothing more to load. Example: if page 3 is
            // empty, currentPage returns to 2, and the next load-more asks for page 3 again.
            if (currentPage != 0)
                currentPage--;
            else {
                // An empty page 0 means the list itself is empty, so stale rows are cleared and
                // the empty image is shown.
                complaintListItems.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * 查待办
     */
    private void queryMyTodoPages(int page) {
        String url = "https://203.0.113.10:9001/activity_service/complain/queryMyTodoPages?current=" + page + "&rowCount=10";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String s) {
                // Both indicators are finished because this callback serves both refresh and
                // load-more, and it does not track which one started it.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<ComplaintListItem>> baseInfo = gson.fromJson(s, new TypeToken<BaseInfo<List<ComplaintListItem>>>() {
                }.getType());
                // Only a code of "1" counts as success. Any other code shows the server message in
                // a toast and leaves the list and currentPage unchanged.
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());
                } else {
                    ToastUtils.toast(ComplaintRecordHandlingActivity.this, baseInfo.getMessage());
                }

            }

            @Override
            public void failedCallBack(String s, int code) {
                // Undoes the increment made by load-more, so that retrying requests the same page.
                if (currentPage != 0)
                    currentPage--;
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, s, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * 已经处理
     */
    private void queryHaveProcessedPages(int page) {
        // Same paging contract as queryMyTodoPages: 10 rows per page with a zero-based current
        // index, but for records that have already been handled.
        String url = "https://203.0.113.10:9001/activity_service/complain/queryHaveProcessedPages?current=" + page + "&rowCount=10";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String s) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<ComplaintListItem>> baseInfo = gson.fromJson(s, new TypeToken<BaseInfo<List<ComplaintListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());

                } else {
                    ToastUtils.toast(ComplaintRecordHandlingActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String s, int code) {
                if (currentPage != 0)
                    currentPage--;
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                showNetErrorView(rv_task, s, R.mipmap.net_error_image);
            }
        });
    }

    @Override
    protected void reRreshData() {
        // Hook from BaseActivity; it goes through autoRefresh, so reloading resets to page 0 for
        // the current tab.
        refresh_task.autoRefresh();
    }

    /**
     * 读详情
     *
     * @param position 所点击的举报/爆料的位置
     */
    private void readDetail(String id, String node, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("node", node);
        // A blocking dialog is shown while the read is posted; both callbacks hide it.
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/activity_service/complain/readDetail", map, new NetCallBack() {
            @Override
            public void successCallBack(String s) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(s, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // The item is read from complaintListItems at response time by position, and the
                // detail screen opens only after the server confirms the read with code "1".
                if ("1".equals(baseInfo.getCode())) {
                    Intent intent = new Intent(ComplaintRecordHandlingActivity.this, ComplaintDetailActivity.class);
                    intent.putExtra("complaintItem", (Serializable) complaintListItems.get(position));
                    intent.putExtra("complaintType", tvToolbarTitle.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtils.toast(ComplaintRecordHandlingActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String s, int code) {
                hideDialog();
                ToastUtils.toast(ComplaintRecordHandlingActivity.this, s);
            }
        });
    }
}
