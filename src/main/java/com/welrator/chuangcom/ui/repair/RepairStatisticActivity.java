/*
 * Shows a ranked list of repairer statistics that reloads whenever the user switches tabs. The
 * selected tab sets rankType. A pull-to-refresh or autoRefresh then calls getRepairersRank, whose
 * callback parses the reply and hands it to refreshAdapter, which fills statisticItems, the same
 * list object the adapter renders. A reply for a type that is no longer selected is dropped and
 * the current type is fetched again, so a late reply for an earlier tab does not overwrite the
 * list. Tapping a row opens MyRepairStatisticActivity with that row's item.
 */
package com.welrator.chuangcom.ui.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RepairStatisticListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.repair.StatisticItem;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairStatisticActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * The adapter uses this list as its backing list. It is only ever cleared and refilled in
     * place, because assigning a new list here would leave the adapter showing the old one.
     */
    private List<StatisticItem> statisticItems = new ArrayList<>();
    private RepairStatisticListAdapter adapter;
    /**
     * Rank type sent to the server, counted from one, so tab position 0 maps to 1. The network
     * callback also reads it to spot replies for a tab that is no longer selected.
     */
    private int rankType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_statistics);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("统计数据");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // Order matters here. The refresh listener and the adapter must exist before autoRefresh
        // below fires the first request, because that request's callback ends in refreshAdapter.
        initRefresh();
        initRv();
        initTablayout();
        refresh_task.autoRefresh();
    }

    private void initTablayout() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions count from zero and types from one, so the second tab (position 1)
                // requests type 2. autoRefresh shows the spinner and fires onRefresh, which
                // reloads with the new type.
                rankType = tab.getPosition() + 1;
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
        // Only pull-down refresh is used; the whole ranking arrives in one request with no paging.
        refresh_task.setEnableLoadMore(false);
        refresh_task.setEnableRefresh(true);
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRepairersRank(rankType);
            }
        });
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RepairStatisticListAdapter(this, R.layout.repair_statistic_item, statisticItems);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only clicks on the row container open details. postion indexes statisticItems,
                // which holds the same rows the adapter shows.
                if (view.getId() == R.id.item_ll) {
                    Intent intent = new Intent(RepairStatisticActivity.this, MyRepairStatisticActivity.class);
                    intent.putExtra("statisticItem", (Serializable) statisticItems.get(postion));
                    startActivity(intent);
                }
            }
        });
        rv_task.setAdapter(adapter);
    }

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    /**
     * Null or empty input clears the list and shows the empty-data image. A non-empty list fills
     * the rows and hides that image.
     */
    private void refreshAdapter(List<StatisticItem> stateList) {
        statisticItems.clear();
        if (stateList != null && stateList.size() > 0) {
            statisticItems.addAll(stateList);
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
        }
        // The current rank type is passed with every refill so the adapter knows which type the
        // rows belong to.
        adapter.setRankType(rankType);
        adapter.notifyDataSetChanged();
    }

    /**
     * type is captured for each request. If the user switches tabs while it is in flight, the
     * reply no longer matches rankType. It is then discarded, the spinner keeps running and the
     * current type is requested instead, so only a matching reply ends the refresh. Example: tap
     * tab 1, then quickly tab 2; the type-1 reply triggers one more type-2 request.
     */
    private void getRepairersRank(int type) {
        String url = "https://203.0.113.10:9001/activity_service/repairer/getRepairersRank?type=" + type;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                if (type != rankType) {
                    getRepairersRank(rankType);
                    return;
                }
                refresh_task.finishRefresh();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                BaseInfo<List<StatisticItem>> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<List<StatisticItem>>>() {
                }.getType());
                // Code "1" with content replaces the rows. Code "0" shows the server message and
                // leaves the previous rows. Any other code changes nothing beyond stopping the
                // spinner above.
                if ("1".equals(baseInfo.getCode()) && baseInfo.getContent() != null) {
                    refreshAdapter(baseInfo.getContent());
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(RepairStatisticActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int code) {
                if (type != rankType) {
                    getRepairersRank(rankType);
                    return;
                }
                refresh_task.finishRefresh();
                // On failure statisticItems keeps its old rows, and the network-error image with
                // the failure text is shown for rv_task.
                showNetErrorView(rv_task, result, R.mipmap.net_error_image);
            }
        });
    }
}
