/*
 * Shows a paged list of orders fetched with status 2. Resume, pull-to-refresh and any EventBus
 * event with code 1 reload from page 1, and load-more fetches the next page. getOrderByStatusPages
 * builds the paged URL. Its callbacks replace or extend the list the adapter shares, or switch to
 * the no-data or error view. A network failure always shows the error view and hides the list,
 * even on a later page. onDestroyView stops the adapter's timers and unbinds the views, and the
 * callbacks test refresh_layout for null so late replies are dropped.
 */
package com.welrator.chuangcom.ui.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.Unbinder;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OrderListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.EventBusBean;
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.shop.order.OrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已发货订单列表界面
 */

public class SendedOrderFragment extends Fragment {

    /**
     * Set by SendedOrderFragment_ViewBinding and nulled on unbind; a null refresh_layout tells the
     * callbacks the view is gone.
     */
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private Context mContext;
    /**
     * Page number sent as current, starting at 1. It is raised before each load-more and lowered
     * again when a later page fails at network level.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Shared by reference with the adapter, so changes here show after notifyDataSetChanged and
     * click positions index straight into it.
     */
    private List<OrderInfo.RowsBean> rowsBeanList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // initView runs after bind because it uses the bound views.
        initView();
        // Unregistering happens only in onDestroy, so without this check a rebuilt view would
        // register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    /**
     * 初始化view
     */
    private void initView() {
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(mContext, R.layout.order_list_item, rowsBeanList);
        orderListAdapter.setOnCancelOrderListter(new OrderListAdapter.OnCancelOrderListter() {
            @Override
            public void onReceiveShopOrder(int position) {

            }

            @Override
            public void onCloseOrder(int position) {
            }
        });
        orderListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_ll:
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        // The clicked row is passed to OrderDetailActivity under the key rowBeans.
                        intent.putExtra("rowBeans", (Serializable) rowsBeanList.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        rv_order.setAdapter(orderListAdapter);
        initRefreshLayout();
    }

    /**
     * 初始化下拉控件
     */
    private void initRefreshLayout() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() { //刷新 ，加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) { //上拉加载
                // Raised first so the request asks for the next page, for example 2 after 1.
                currentPage++;
                getOrderByStatusPages(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                // Page 1 makes a successful reply replace the list rather than append.
                currentPage = 1;
                getOrderByStatusPages(2);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers onRefresh, so each resume reloads from page 1.
        refresh_layout.autoRefresh();
    }


    /**
     * 根据不用状态获取相应的订单信息
     *
     * @param status 订单状态
     */
    private void getOrderByStatusPages(int status) {
        // With currentPage 1, pageSize 10 and status 2 the query is
        // ?current=1&rowCount=10&status=2.
        String url = "https://203.0.113.10:9001/market_service/api/getOrderByStatusPages" + "?current=" + currentPage + "&rowCount=" + pageSize + "&status=" + status;
        OkHttpHelper.getInstance().get(mContext, url, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                // Replies that arrive after the views are unbound are ignored.
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                Gson gson = new GsonBuilder().create();
                // A body that Gson cannot parse, or that parses to null, ends this callback
                // without changing the list.
                BaseInfo<OrderInfo> orderInfoBaseInfo;
                try {
                    orderInfoBaseInfo = gson.fromJson(response, new TypeToken<BaseInfo<OrderInfo>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    orderInfoBaseInfo = null;
                }
                if (orderInfoBaseInfo == null) {
                    return;
                }
                // Any code other than "1" shows the server's message in the empty view and hides
                // the list, whatever the page.
                if ("1".equals(orderInfoBaseInfo.getCode())) {
                    //加载成功
                    if (orderInfoBaseInfo.getContent() != null && orderInfoBaseInfo.getContent().getRows() != null && orderInfoBaseInfo.getContent().getRows().size() > 0) {
                        hideEmptyView();
                        // Clearing only on page 1 makes a refresh replace the rows while load-more
                        // appends after them.
                        if (currentPage == 1) {
                            rowsBeanList.clear();
                        }
                        rowsBeanList.addAll(orderInfoBaseInfo.getContent().getRows());
                        orderListAdapter.notifyDataSetChanged();
                    } else {
                        //无数据
                        if (currentPage == 1) {
                            rowsBeanList.clear();
                            orderListAdapter.notifyDataSetChanged();
                            addEmptyView(R.mipmap.no_data_image, "暂无订单信息！");
                        }
                    }
                } else {
                    //加载失败
                    addEmptyView(R.mipmap.no_data_image, orderInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int errorCode) {
                // Stepped back before the null check, so a failed later page is asked for again
                // even if the view is gone.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                // Shown on every page, so a failed load-more hides rows already loaded until a
                // load with rows calls hideEmptyView.
                addEmptyView(R.mipmap.error_net_image, message);
            }
        });
    }

    /**
     * 隐藏空状态布局
     */
    private void hideEmptyView() {
        // Does nothing unless the empty view is currently shown.
        if (no_data_rl.getVisibility() == View.VISIBLE) {
            no_data_rl.setVisibility(View.GONE);
            rv_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加入一个空状态布局
     *
     * @param resId    图标资源id
     * @param tipsText 提示文字
     */
    private void addEmptyView(int resId, String tipsText) {
        // The list stays hidden until a successful non-empty load.
        no_data_rl.setVisibility(View.VISIBLE);
        rv_order.setVisibility(View.GONE);
        ((ImageView) no_data_rl.findViewById(R.id.no_data_iv)).setImageResource(resId);
        ((TextView) no_data_rl.findViewById(R.id.no_data_tv)).setText(tipsText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's timers before the views are unbound; initView builds a new adapter
        // for the next view.
        orderListAdapter.cancelAllTimers();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView; the event handler guards refresh_layout because
        // events may arrive after onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        if (event == null) {
            return;
        }
        // Only code 1 starts a reload.
        if (event.getCode() == 1) {
            if (refresh_layout != null) {
                refresh_layout.autoRefresh();
            }
        }
    }

}
