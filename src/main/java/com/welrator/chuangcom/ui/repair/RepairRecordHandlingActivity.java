/*
 * Shows the repair records assigned to the user, one page of up to ten rows at a time, filtered by
 * the status tab that is selected. Pull-to-refresh, tab changes, onResume and reRreshData all
 * reload page 1, while load-more asks for the next page. Every load goes through
 * getAllDispatchMaintenance, and refreshAdapter merges the rows into repairListItemList, the list
 * the adapter also holds. currentPage is shared state: it is raised before a load-more request and
 * lowered again when that page fails or comes back empty. Tapping an unread row first marks it as
 * read on the server and opens the detail screen only if that succeeds.
 */
package com.welrator.chuangcom.ui.repair;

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
import com.welrator.chuangcom.adapter.RepairItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.repair.RepairListItem;
import com.welrator.chuangcom.model.repair.RepairStatus;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修记录-处理中
 */
public class RepairRecordHandlingActivity extends BaseActivity {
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
    private RepairItemAdapter adapter;
    /**
     * 1-based page index. Load-more raises it before the request, and a failed or empty page
     * lowers it again, so the next load-more asks for the same page once more.
     */
    private int currentPage = 1;
    /**
     * The same list instance is handed to the adapter in initRv, so refreshAdapter changes it in
     * place and then calls notifyDataSetChanged; it must not be replaced with a new list.
     */
    private List<RepairListItem> repairListItemList = new ArrayList<>();
    /**
     * Sent as finishedStatus: the code of the selected tab.
     */
    private String repairStatus ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_initiate);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("我待办的");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        initTablayout();
        initRefresh();
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, for example after the detail screen
        // closes, so a row read or handled there shows its new state.
        refresh_task.autoRefresh();
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RepairItemAdapter(this, R.layout.item_repair_list, repairListItemList);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An unread row is opened only after readMessage succeeds; a read row opens the
                // detail screen at once.
                if (repairListItemList.get(position).isFlag()) {//未读状态
                    readMessage(repairListItemList.get(position).getProcessInstanceId(),position);
                }else {
                    Intent intent = new Intent(RepairRecordHandlingActivity.this, RepairDetailActivity.class);
                    intent.putExtra("repairItem",repairListItemList.get(position));
                    // The detail screen receives the toolbar title as repairType, so it always
                    // gets the text set in initView.
                    intent.putExtra("repairType",tvToolbarTitle.getText().toString());
                    startActivity(intent);
                }
            }
        });
        rv_task.setAdapter(adapter);
    }

    /**
     * 将未读消息标记为已读，成功后打开详情
     */
    private void readMessage(String processInstanceId, final int position) {
        Map<String,String> params = new HashMap<>();
        params.put("processInstanceId",processInstanceId);
        showDialog("");
        // The dialog shown just above is hidden in both callbacks. The detail screen opens only on
        // code "1"; any other code shows the server message and the row stays unread in the list
        // until the next reload.
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/maintenance/readMessage", params, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder()
                        .create();
                BaseInfo<String> info = gson.fromJson(json, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    Intent intent = new Intent(RepairRecordHandlingActivity.this, RepairDetailActivity.class);
                    intent.putExtra("repairItem",repairListItemList.get(position));
                    intent.putExtra("repairType",tvToolbarTitle.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtils.toast(RepairRecordHandlingActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int resultType) {
                hideDialog();
                ToastUtils.toast(RepairRecordHandlingActivity.this, errorMsg);
            }
        });
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Load-more stays active when fewer rows than the screen height are shown, so even a short
        // first page can ask for page 2.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this page comes back empty, refreshAdapter brings currentPage back down; with
                // pages 1 and 2 loaded and page 3 empty, it returns to 2.
                currentPage++;
                getAllDispatchMaintenance(currentPage);
            }
        });

        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 tells refreshAdapter to clear the old rows before it adds the new ones.
                currentPage = 1;
                getAllDispatchMaintenance(currentPage);
            }
        });
    }

    private void initTablayout() {
        // TabLayout selects the first tab added to an empty layout, and the listener is registered
        // only afterwards, so the first load takes its status from that tab here.
        String[] statusArray = getResources().getStringArray(R.array.pending_repair_status);
        for (int i = 0; i < statusArray.length; i++) {//初始化顶部导航栏
            tablayout.addTab(tablayout.newTab().setText(statusArray[i]));
        }
        repairStatus = RepairStatus.getCode(statusArray[0]);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is mapped to the code sent as finishedStatus. The auto refresh then
                // goes through onRefresh, so the new filter always starts again at page 1.
                repairStatus = RepairStatus.getCode(tab.getText().toString());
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

    private void refreshAdapter(List<RepairListItem> content) {
        // Worked cases: page 1 with rows clears the list and fills it; page 3 with rows appends
        // them; page 3 empty lowers currentPage to 2 and keeps the list; page 1 empty clears the
        // list. The last argument of showErrorView is true only in that last case.
        if (content != null && content.size() > 0) {
            if (currentPage == 1) {
                repairListItemList.clear();
            }
            repairListItemList.addAll(content);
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

    private void getAllDispatchMaintenance(int pageIndex) {
        // The query carries the page index, a fixed page size of 10 and the status code, which is
        // read when the request is built, so a tab change must come before this call.
        String url = "https://203.0.113.1:9001/activity_service/maintenance/getAllDispatchMaintenance" + "?" +
                "current=" + pageIndex + "&" +
                "rowCount=10" + "&" +
                "finishedStatus=" + repairStatus;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                // Both finishers are called because the request may come from either gesture, and
                // the one that is not running is left as it is.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder()
                        .create();
                BaseInfo<List<RepairListItem>> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<List<RepairListItem>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    refreshAdapter(baseInfo.getContent());
                } else {
                    // On a non-"1" code the page is rolled back as in refreshAdapter and the rows
                    // already shown are kept.
                    if (currentPage != 1) {
                        currentPage--;
                    }
                    ToastUtils.toast(RepairRecordHandlingActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int resultType) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                if (currentPage != 1) {
                    currentPage--;
                }
                // A network failure shows the network error view over the list.
                showNetErrorView(rv_task, errorMsg, R.mipmap.net_error_image);
            }
        });
    }

    @Override
    protected void reRreshData() {
        refresh_task.autoRefresh();
    }
}
