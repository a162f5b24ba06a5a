/*
 * Shows one page-by-page list of orders from the market service in a pull-to-refresh list, with a
 * panel that replaces the list when there is nothing to show or a request fails. onCreateView
 * binds the views and wires the adapter and refresh layout, and onResume starts a refresh each
 * time the fragment is shown. Refresh resets the page to 1 and load-more raises it, and both call
 * getOrderByStatusPages. Its callbacks share currentPage and rowsBeanList with those listeners:
 * page 1 replaces the rows, later pages append, and a failed later page moves the counter back.
 * Tapping a row opens the order detail screen with that row attached.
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
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.shop.order.OrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendingOrderFragment extends Fragment {
    private Context mContext;
    /**
     * 1-based page number sent as "current". Load-more raises it before the request, and the error
     * paths lower it again so the same page is asked for next time.
     */
    private int currentPage = 1;
    /**
     * Sent as "rowCount", so each request asks for at most ten orders.
     */
    private int pageSize = 10;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<OrderInfo.RowsBean> rowsBeanList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    /**
     * These views are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        // Binding must come before initView, which uses all three bound views at once.
        ButterKnife.bind(this, view);
        mContext = getContext();
        initView();
        return view;
    }

    private void initView() {
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter reads rowsBeanList directly, so a position it reports indexes this list.
        orderListAdapter = new OrderListAdapter(mContext, R.layout.order_list_item, rowsBeanList);
        orderListAdapter.setOnCancelOrderListter(new OrderListAdapter.OnCancelOrderListter() {
            @Override
            public void onCloseOrder(int position) {

            }

            @Override
            public void onReceiveShopOrder(int position) {

            }
        });
        orderListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only a click on the item_ll view opens the detail screen. Clicks reported for
                // any other view id are ignored.
                switch (itemView.getId()) {
                    case R.id.item_ll:
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        // The cast is needed so the row can be put into the Intent as a
                        // Serializable extra.
                        intent.putExtra("rowBeans", (Serializable) rowsBeanList.get(position));
                        startActivity(intent);
                        break;

                    default:
                        break;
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
                // Raised before the request so the URL carries the next page. For example, with
                // pages 1 and 2 loaded, this asks for page 3.
                currentPage++;
                getOrderByStatusPages(1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 marks the response as a replacement, and the success callback then clears
                // the old rows.
                currentPage = 1;
                getOrderByStatusPages(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the onRefresh listener, so the list reloads from page 1 every time the
        // fragment resumes.
        refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timers the adapter owns once the views they update are gone.
        orderListAdapter.cancelAllTimers();
    }

    /**
     * 获取订单信息
     *
     * @param status
     */
    private void getOrderByStatusPages(int status) {
        // For page 2 with status 1, the query is current=2&rowCount=10&status=1.
        String url = "https://203.0.113.10:9001/market_service/api/getOrderByStatusPages?" + "current=" + currentPage + "&rowCount=" + pageSize + "&status=" + status;
        OkHttpHelper.getInstance().get(mContext, url, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                // Both indicators are closed, because either a refresh or a load-more may have
                // started this request.
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<OrderInfo> orderInfo = gson.fromJson(content, new TypeToken<BaseInfo<OrderInfo>>() {
                }.getType());
                // Only the code "1" is treated as success. Any other code shows the server message
                // instead.
                if ("1".equals(orderInfo.getCode())) {
                    if (orderInfo.getContent() != null && orderInfo.getContent().getRows() != null && orderInfo.getContent().getRows().size() > 0) {
                        hideEmptyView();
                        // Page 1 replaces the list, while later pages are appended after the rows
                        // already shown.
                        if (currentPage == 1) {
                            rowsBeanList.clear();
                        }
                        rowsBeanList.addAll(orderInfo.getContent().getRows());
                        orderListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves the shown rows alone. Only an empty first
                        // page clears the list and shows the no-orders panel.
                        if (currentPage == 1) {
                            rowsBeanList.clear();
                            orderListAdapter.notifyDataSetChanged();
                            addEmptyView(R.mipmap.no_data_image, "暂无订单信息！");
                        }
                    }
                } else {
                    // Undoes the increment from load-more. For example, a load-more that moved the
                    // page to 3 goes back to 2, and the next load-more asks for 3 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // The panel takes the list's place even when earlier pages are already loaded.
                    addEmptyView(R.mipmap.no_data_image, orderInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMeg, int code) {
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                // Same rollback as a server error, so a retried load-more asks for the page that
                // failed.
                if (currentPage > 1) {
                    currentPage--;
                }
                addEmptyView(R.mipmap.error_net_image, errorMeg);
            }
        });
    }

    /**
     * 隐藏空数据视图
     */
    private void hideEmptyView() {
        // If the panel is already hidden, nothing changes.
        if (no_data_rl.getVisibility() == View.VISIBLE) {
            no_data_rl.setVisibility(View.GONE);
            rv_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空数据视图
     *
     * @param emptyImage
     * @param content
     */
    private void addEmptyView(int emptyImage, String content) {
        // Hides the list and sets the panel's icon and text for this case.
        no_data_rl.setVisibility(View.VISIBLE);
        rv_order.setVisibility(View.GONE);
        ((ImageView) no_data_rl.findViewById(R.id.no_data_iv)).setImageResource(emptyImage);
        ((TextView) no_data_rl.findViewById(R.id.no_data_tv)).setText(content);
    }
}
