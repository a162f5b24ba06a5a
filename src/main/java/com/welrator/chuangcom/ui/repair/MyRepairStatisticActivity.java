/*
 * Shows one repairer's statistics. The header photo comes from a StatisticItem passed in the
 * launching Intent. A pull-to-refresh list shows week, month and year figures, fetched over HTTP
 * by that item's repairer id. onCreate binds the views and calls initView, which sets up the
 * refresh layout and the RecyclerView and then triggers the first refresh. The refresh listener
 * calls getRepairerTotalById, whose response refills itemList (the list handed to the adapter) and
 * fills the name, position and company labels through updateUserInfo.
 */
package com.welrator.chuangcom.ui.repair;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.welrator.chuangcom.adapter.MyRepairStatisticListAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.repair.MyStatisticsInfo;
import com.welrator.chuangcom.model.repair.StatisticItem;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyRepairStatisticActivity extends BaseActivity {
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

    /**
     * Header views, filled from the intent's photo URL and from the user info in each statistics
     * response.
     */
    @BindView(R.id.header_ri)
    RoundImage header_ri;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.position_tv)
    TextView position_tv;
    @BindView(R.id.company_tv)
    TextView company_tv;

    /**
     * Set once in initView from the "statisticItem" extra. Its repairer id is sent on every
     * refresh, so the extra has to be read before any refresh fires.
     */
    private StatisticItem statisticItem;

    /**
     * List given to the adapter. Each successful response clears it and refills it in place, then
     * the adapter is notified.
     */
    private List<MyStatisticsInfo.Item> itemList=new ArrayList<>();
    private MyRepairStatisticListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_repair_statistics);
        // Binding has to follow setContentView so the annotated ids exist in the inflated layout,
        // and initView relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        tvToolbarTitle.setText("我的统计");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        statisticItem= (StatisticItem) getIntent().getSerializableExtra("statisticItem");
        // The photo is requested only when the URL is non-empty. If loading fails, Glide shows the
        // icon_b resource instead.
        if (!TextUtils.isEmpty(statisticItem.getPhotoUrl())){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.icon_b);
            Glide.with(this).load(statisticItem.getPhotoUrl()).apply(requestOptions).into(header_ri);
        }

        // The refresh listener and the adapter are set up before autoRefresh, because the refresh
        // callback calls getRepairerTotalById, whose response updates the adapter.
        initRefresh();
        initRv();
        refresh_task.autoRefresh();
    }

    private void initRefresh(){
        // Only pull-down refresh is enabled. Each response replaces the whole list, so there is no
        // paging.
        refresh_task.setEnableLoadMore(false);
        refresh_task.setEnableRefresh(true);
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRepairerTotalById(statisticItem.getRepairerId());
            }
        });
    }

    //初始化recyclerView列表
    private void initRv(){
        rv_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyRepairStatisticListAdapter(this, R.layout.my_statistic_item, itemList);
        rv_task.setAdapter(adapter);
    }

    /**
     * Only the back icon is wired to this handler, and it closes the screen.
     */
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
     * Requests statistics for the given repairer id and rebuilds the list from the response. The
     * id is appended to the query string as it is.
     */
    private void getRepairerTotalById(String statisticId){
        String url="https://203.0.113.10:9001/activity_service/repairer/getRepairerTotalById?repairerId="+statisticId;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                // finishRefresh runs first in both callbacks, so the refresh indicator stops
                // whatever the result.
                refresh_task.finishRefresh();
                Gson gson=new GsonBuilder().create();
                BaseInfo<MyStatisticsInfo> baseInfo=gson.fromJson(data, new TypeToken<BaseInfo<MyStatisticsInfo>>(){}.getType());
                // Code "1" with content rebuilds the list, and code "0" shows the server message.
                // Any other code leaves the list as it was, with only the indicator stopped.
                if ("1".equals(baseInfo.getCode())&&baseInfo.getContent()!=null){
                    itemList.clear();

                    // Entries are added in a fixed order (week, month, year), each with its
                    // section title set here rather than by the server, so after success the list
                    // holds exactly three rows.
                    MyStatisticsInfo.Item weekInfo=baseInfo.getContent().getWEEK();
                    weekInfo.setTitle("本周数据");
                    itemList.add(weekInfo);

                    MyStatisticsInfo.Item monthInfo=baseInfo.getContent().getMONTH();
                    monthInfo.setTitle("本月数据");
                    itemList.add(monthInfo);

                    MyStatisticsInfo.Item yearInfo=baseInfo.getContent().getYEAR();
                    yearInfo.setTitle("年度数据");
                    itemList.add(yearInfo);

                    adapter.notifyDataSetChanged();

                    // Passes whether itemList is empty to the base class's empty-view helper, with
                    // an empty message.
                    showErrorView(rv_task, R.mipmap.no_data_empty_image, "", itemList.size()<=0);
                    // The header labels are refreshed with every successful load, not only the
                    // first.
                    updateUserInfo(baseInfo.getContent().getInfo());
                }else if ("0".equals(baseInfo.getCode())){
                    ToastUtils.toast(MyRepairStatisticActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int status) {
                refresh_task.finishRefresh();
                // On network failure the base class shows its network error view over the list,
                // with the callback's message.
                showNetErrorView(rv_task, message, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * Fills the header labels, and a null user info leaves them untouched. The position label gets
     * a rounded background whose 12 dp radius is converted to pixels for the current display.
     */
    private void updateUserInfo(MyStatisticsInfo.UserInfo userInfo){
        if (userInfo==null)return;
        position_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 12), 0x19F6F4FA));
        name_tv.setText(userInfo.getEmployeeName());
        position_tv.setText(userInfo.getPositionName());
        company_tv.setText(userInfo.getCorpName());
    }
}
