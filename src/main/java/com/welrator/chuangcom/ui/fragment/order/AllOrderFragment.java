/*
 * Shows a paged, pull-to-refresh list of the user's orders from the market service. Each row has
 * actions to close the order or confirm receipt, and tapping a row opens the order detail screen.
 * Refresh sets currentPage to 1 and load-more increments it. getOrderByStatusPages then merges the
 * response into rowsBeanList, the list the adapter renders, or shows the empty-state panel. A
 * successful close or confirm posts an EventBusBean with code 1 and auto-refreshes, which reloads
 * page 1. onDestroyView tells the adapter to cancel its timers.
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

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OrderListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.EventBusBean;
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.shop.order.OrderDetailActivity;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AllOrderFragment extends Fragment {
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    private Context mContext;
    private OrderListAdapter orderListAdapter;
    /**
     * 1-based page index sent as current. It is reset to 1 on refresh, incremented before
     * load-more, and rolled back when a later page fails or returns an error code.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Shared with the adapter by reference, so row positions reported by the adapter index
     * straight into this list.
     */
    private List<OrderInfo.RowsBean> rowsBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        mContext = getContext();
        initView();
        return view;
    }

    private void initView() {
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(mContext, R.layout.order_list_item, rowsBeanList);
        // The row buttons report only a position; the order number is read from rowsBeanList at
        // that position, so the list must still match what the adapter drew.
        orderListAdapter.setOnCancelOrderListter(new OrderListAdapter.OnCancelOrderListter() {
            @Override
            public void onCloseOrder(int position) {
                closeOrder(rowsBeanList.get(position).getOrderNum());
            }

            @Override
            public void onReceiveShopOrder(int position) {
                confirmReceived(rowsBeanList.get(position).getOrderNum());
            }
        });
        orderListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on the row container item_ll open the detail screen. The row travels
                // as a Serializable extra under the key rowBeans.
                if (view.getId() == R.id.item_ll) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("rowBeans", (Serializable) rowsBeanList.get(position));
                    startActivity(intent);
                }
            }
        });
        rv_order.setAdapter(orderListAdapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing first means a load-more from page 2 requests page 3 with rowCount 10;
                // a failure returns the counter to 2.
                currentPage += 1;
                getOrderByStatusPages();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getOrderByStatusPages();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning from the detail screen or another screen shows
        // the current list.
        refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any timers the adapter started, tying their lifetime to this fragment's view.
        orderListAdapter.cancelAllTimers();
    }

    /**
     * Sends the order number as the form field orderNum. On code "1" it broadcasts an
     * EventBusBean(1, null) and reloads page 1 so the row's new status appears.
     */
    private void confirmReceived(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        String url = "https://203.0.113.1:9001/market_service/api/confirmReceived";
        OkHttpHelper.getInstance().post(mContext, url, map, new NetCallBack() {
            @Override
            public void successCallBack(String string) {
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                BaseInfo<String> baseInfo = gson.fromJson(string, type);

                // A non-"1" code shows nothing; only a transport failure reaches the toast below.
                if ("1".equals(baseInfo.getCode())) {
                    EventBus.getDefault().post(new EventBusBean<>(1, null));
                    refresh_layout.autoRefresh();
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                ToastUtils.toast(mContext, error);
            }
        });
    }

    /**
     * Follows the same flow as confirmReceived against the closeOrder endpoint: on code "1" it
     * posts the same event and refreshes, and on failure it shows a toast.
     */
    private void closeOrder(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        String url = "https://203.0.113.1:9001/market_service/api/closeOrder";

        OkHttpHelper.getInstance().post(mContext, url, map, new NetCallBack() {
            @Override
            public void successCallBack(String string) {
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                BaseInfo<String> baseInfo = gson.fromJson(string, type);
                if ("1".equals(baseInfo.getCode())) {
                    EventBus.getDefault().post(new EventBusBean<>(1, null));
                    refresh_layout.autoRefresh();
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                ToastUtils.toast(mContext, error);
            }
        });
    }

    private void getOrderByStatusPages() {
        String url = "https://203.0.113.1:9001/market_service/api/getOrderByStatusPages?current=" + currentPage + "&rowCount=" + pageSize;
        OkHttpHelper.getInstance().get(mContext, url, new NetCallBack() {
            @Override
            public void successCallBack(String string) {
                // Both indicators are finished first, whatever the outcome, so neither stays
                // spinning.
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();

                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<OrderInfo>>() {
                }.getType();
                BaseInfo<OrderInfo> baseInfo = gson.fromJson(string, type);

                if ("1".equals(baseInfo.getCode())) {
                    if (baseInfo.getContent() != null && baseInfo.getContent().getRows() != null && baseInfo.getContent().getRows().size() > 0) {
                        // Page 1 clears before appending and so replaces the list; later pages
                        // append, so pages 1 and 2 of 10 rows give 20.
                        if (currentPage == 1)
                            rowsBeanList.clear();

                        hideEmptyView();

                        rowsBeanList.addAll(baseInfo.getContent().getRows());
                        orderListAdapter.notifyDataSetChanged();

                    } else {
                        // An empty later page keeps the rows and currentPage unchanged; only an
                        // empty first page clears the list and shows the fixed no-orders message.
                        if (currentPage == 1) {
                            rowsBeanList.clear();
                            orderListAdapter.notifyDataSetChanged();
                            addEmptyView(R.mipmap.no_data_image, "暂无订单信息！");
                        }
                    }
                } else {
                    // Unlike the after-sale list, the page number rather than the list contents
                    // decides the display. A failed later page rolls back and toasts. A failed
                    // first page covers the list with the message, even if old rows are still
                    // held.
                    if (currentPage > 1) {
                        currentPage -= 1;
                        ToastUtils.toast(mContext, baseInfo.getMessage());
                    } else {
                        addEmptyView(R.mipmap.no_data_image, baseInfo.getMessage());
                    }
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                // Network failures use the same page-based rule, with the network-error image for
                // page 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                    ToastUtils.toast(mContext, error);
                } else {
                    addEmptyView(R.mipmap.error_net_image, error);
                }
            }
        });
    }

    private void hideEmptyView() {
        // The panel is toggled only while it is visible, so repeated successful loads do nothing
        // here.
        if (no_data_rl.getVisibility() == View.VISIBLE) {
            no_data_rl.setVisibility(View.GONE);
            rv_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the list and sets the panel's image and text, looking both views up inside no_data_rl
     * on each call.
     */
    private void addEmptyView(int res, String text) {
        no_data_rl.setVisibility(View.VISIBLE);
        rv_order.setVisibility(View.GONE);
        ImageView iv = no_data_rl.findViewById(R.id.no_data_iv);
        TextView tv = no_data_rl.findViewById(R.id.no_data_tv);
        iv.setImageResource(res);
        tv.setText(text);
    }
}
