/*
 * Shows the signed-in user's shopping cart and keeps it in step with the server: every resume
 * triggers a pull-to-refresh that fetches the cart, and the result refills shopCartInfos, the list
 * the adapter displays. Row clicks first record the clicked position and its quantity in fields,
 * then add, subtract, edit or delete through form posts whose responses update that list. After
 * each change the total is recomputed from the selected items. The toolbar delete and the order
 * button both gather selected ids, and the order button turns the selected items into an Order for
 * the confirmation screen.
 */
package com.welrator.chuangcom.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ShopCartAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.ModifyCartNumDialog;
import com.welrator.chuangcom.dialog.ToastDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.createorder.Order;
import com.welrator.chuangcom.model.createorder.OrderItem;
import com.welrator.chuangcom.model.shop.ShopCartInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.shop.ConfrimOrderActivity;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.SlideRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.shop_recommend_rv)
    SlideRecyclerView shop_recommend_rv;

    @BindView(R.id.tv_toolbar_title)
    TextView tilte_name_tv;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;

    @BindView(R.id.refresh_shop_class)
    SmartRefreshLayout refresh_shop_class;


    /**
     * Handed to the adapter when it is created and afterwards only refilled in place (clear then
     * addAll, followed by notifyDataSetChanged), never replaced by a new list.
     */
    private List<ShopCartInfo> shopCartInfos = new ArrayList<>();
    private ShopCartAdapter shopCartAdapter;

    @BindView(R.id.is_select_all)
    CheckBox is_select_all;

    @BindView(R.id.total_price_tv)
    TextView total_price_tv;


    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;


    private int current;

    /**
     * Set on every row click and read again when a dialog is confirmed and when the quantity
     * request answers, so those steps act on the row clicked last.
     */
    private int currentPosition;

    /**
     * Working quantity for that row: copied from the item on each click, changed by addNum or
     * subNum, or parsed from dialog text, and written back into the item only after the server
     * accepts it.
     */
    private int mQuantity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initView uses the bound views.
        initView();

    }


    public void initView() {
        tilte_name_tv.setText("购物车");
        tv_toolbar_right.setText("删除");

        shop_recommend_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        shopCartAdapter = new ShopCartAdapter(this, R.layout.shop_cart_item, shopCartInfos);

        shopCartAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The helper methods read these two fields instead of taking parameters, so both
                // must be set before dispatching on the clicked view.
                currentPosition = position;

                mQuantity = shopCartInfos.get(position).getQuantity();

                if (view.getId() == R.id.cart_add_num_tv) {

                    addNum();

                } else if (view.getId() == R.id.cart_sub_num_tv) {

                    subNum();

                } else if (view.getId() == R.id.tv_delete) {

                    new ToastDialog(ShopCartActivity.this, "提示", "确定要将选中宝贝删除？", new ToastDialog.InvoiceTypeListener() {

                        @Override
                        public void confrim() {

                            // A single id goes to the same endpoint the toolbar delete uses for
                            // its comma-joined list.
                            deleteCartItem(shopCartInfos.get(currentPosition).getId());

                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();

                } else if (view.getId() == R.id.current_num_tv) {

                    // The dialog is pre-filled with the current quantity and also receives the
                    // SKU's stock and minimum purchase; the confirmed text is sent unchanged.
                    new ModifyCartNumDialog(ShopCartActivity.this, "修改购买数量", mQuantity + "", shopCartInfos.get(currentPosition).getSku().getStock(), shopCartInfos.get(currentPosition).getSku().getMinimumPurchasing(), new ModifyCartNumDialog.InvoiceTypeListener() {
                        @Override
                        public void confrim(String num) {

                            // Empty input is ignored; any other text reaches Integer.valueOf in
                            // updateCartItemQuantity, which throws if it is not numeric.
                            if (TextUtils.isEmpty(num)) {
                                return;
                            }
                            updateCartItemQuantity(num);
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();

                }
            }
        });


        shopCartAdapter.setOnItemCheckListener(new ShopCartAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position, boolean flag) {

                // The checkbox state is stored in the model, so it survives redraws; updatePrice
                // then also re-syncs the select-all box.
                shopCartInfos.get(position).setSelected(flag);

                shopCartAdapter.notifyDataSetChanged();

                updatePrice();

            }
        });

        shop_recommend_rv.setAdapter(shopCartAdapter);


        initRefreshLayout();

        // A click listener rather than a checked-change listener, so the setChecked calls in
        // updatePrice and addEmptyView do not re-run this loop.
        is_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = ((CheckBox) view).isChecked();

                //遍历列表，将每个条目的选中状态设为与全选框一致
                for (int i = 0; i < shopCartInfos.size(); i++) {

                    // Each item ends with selected equal to the box's new state.
                    if (flag){
                        if (!shopCartInfos.get(i).isSelected()){
                            shopCartInfos.get(i).setSelected(flag);
                        }
                    }else {
                        if (shopCartInfos.get(i).isSelected()){
                            shopCartInfos.get(i).setSelected(flag);
                        }
                    }

                }
                //刷新列表
                shopCartAdapter.notifyDataSetChanged();

                // This variant leaves the select-all box alone, keeping the state the user just
                // clicked.
                updatePriceIsAllSelect();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // autoRefresh fires the listener set in initRefreshLayout, so the cart reloads whenever
        // the screen returns, for example after the confirmation screen.
        refresh_shop_class.autoRefresh();

    }


    /**
     * Sums realPrice × quantity over selected items and checks select-all only when every item is
     * selected. Example: selected items priced "12.5" × 2 and "3" × 1 give 28.0.
     */
    private void updatePrice() {
        double totalPrice = 0;

        int count = 0;

        for (int i = 0; i < shopCartInfos.size(); i++) {

            if (shopCartInfos.get(i).isSelected()) {

                count += 1;

                int quantity = shopCartInfos.get(i).getQuantity();

                // The price arrives as a string; Double.valueOf throws NumberFormatException on
                // non-numeric text.
                double p = Double.valueOf(shopCartInfos.get(i).getSku().getRealPrice());

                totalPrice += (p * quantity);
            }
        }

        if (count == shopCartInfos.size()) {

            is_select_all.setChecked(true);

        } else {

            is_select_all.setChecked(false);
        }

        total_price_tv.setText("" + Utils.reservedDecimal(2, totalPrice));
    }


    /**
     * Same total as updatePrice, without changing the select-all box.
     */
    private void updatePriceIsAllSelect() {

        double totalPrice = 0;

        for (int i = 0; i < shopCartInfos.size(); i++) {

            if (shopCartInfos.get(i).isSelected()) {

                int quantity = shopCartInfos.get(i).getQuantity();

                double p = Double.valueOf(shopCartInfos.get(i).getSku().getRealPrice());

                totalPrice += (p * quantity);
            }
        }

        total_price_tv.setText("" + Utils.reservedDecimal(2, totalPrice));
    }


    /**
     * 增加数量
     */
    private void addNum() {

        // Raised before the request is sent; if the server refuses, the item keeps its old
        // quantity and the next click reloads mQuantity from it.
        mQuantity += 1;

        updateCartItemQuantity(mQuantity + "");
    }

    /**
     * 减少数量
     */
    private void subNum() {

        int minimumPurchasing = shopCartInfos.get(currentPosition).getSku().getMinimumPurchasing();

        // Blocks going below the minimum: with minimum 1, quantity 1 shows the toast, while
        // quantity 3 sends 2.
        if (mQuantity < minimumPurchasing + 1) {

            ToastUtils.toast(ShopCartActivity.this, "不能少于商品最少购买数量哦！");

        } else {

            mQuantity -= 1;

            updateCartItemQuantity(mQuantity + "");
        }
    }


    private void initRefreshLayout() {

        // Only pull-to-refresh is active; the cart is fetched in one request.
        refresh_shop_class.setEnableLoadMore(false);

        refresh_shop_class.setEnableRefresh(true);

        refresh_shop_class.setEnableLoadMoreWhenContentNotFull(true);

        refresh_shop_class.setFooterTriggerRate(0.1f);


        refresh_shop_class.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                current = 1;

                getCurrentUserCartItemList();

            }
        });

    }


    /**
     * Wired through ShopCartActivity_ViewBinding, which routes these three views here.
     */
    @OnClick({R.id.img_toolbar_left, R.id.go_order, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:

                finish();

                break;
            case R.id.tv_toolbar_right:

                // When nothing is selected, checkData has already shown the toast and returns an
                // empty string, which delete ignores.
                String cartIds = checkData("你还没有选择要删除的宝贝！");

                delete(cartIds);

                break;
            case R.id.go_order:

                String ids = checkData("您还没有选择商品哦！");

                if (TextUtils.isEmpty(ids)){
                    return;
                }

                // The Order is put in the Intent as an extra, so it has to be Serializable or
                // Parcelable for putExtra to accept it.
                Order order=getOrder();

                Intent intent = new Intent(ShopCartActivity.this, ConfrimOrderActivity.class);
                intent.putExtra("order",order);
                startActivity(intent);

                break;
        }
    }


    /**
     * Builds one OrderItem per selected item, copying cart id, quantity, SKU prices and ids, and
     * product data. The picture is the first entry of the product's image list, so that list must
     * not be empty.
     */
    private Order getOrder() {

        Order order=new Order();

        List<OrderItem> items=new ArrayList<>();

        for (int i = 0; i < shopCartInfos.size(); i++) {

            if (shopCartInfos.get(i).isSelected()) {

                OrderItem orderItem=new OrderItem();

                orderItem.setCartItemId(shopCartInfos.get(i).getId());

                orderItem.setProductQuantity(shopCartInfos.get(i).getQuantity());

                orderItem.setOriginalPrice(shopCartInfos.get(i).getSku().getOriginalPrice());

                orderItem.setRealPrice(shopCartInfos.get(i).getSku().getRealPrice());

                orderItem.setSkuId(shopCartInfos.get(i).getSku().getId());

                orderItem.setProductId(shopCartInfos.get(i).getSku().getProdId());

                orderItem.setStandard(shopCartInfos.get(i).getSku().getStandard());

                orderItem.setProductName(shopCartInfos.get(i).getProduct().getTitle());

                orderItem.setProductPic(shopCartInfos.get(i).getProduct().getImageList().get(0).getImageUrl());

                orderItem.setBasicPostage(shopCartInfos.get(i).getProduct().getBasicPostage());

                orderItem.setShippingInstructions(shopCartInfos.get(i).getProduct().getShippingInstructions());

                items.add(orderItem);

            }
        }

        order.setOrderItemList(items);

        return order;
    }


    /**
     * An empty string means nothing was selected; otherwise the ids are posted only after the user
     * confirms.
     */
    private void delete(final String result) {

        if (TextUtils.isEmpty(result)) {
            return;
        }

        new ToastDialog(ShopCartActivity.this, "提示", "确定要将选中宝贝删除？", new ToastDialog.InvoiceTypeListener() {

            @Override
            public void confrim() {

                deleteCartItem(result);

            }

            @Override
            public void cancel() {

            }
        }).show();
    }



    /**
     * Joins selected ids with commas and cuts the last comma: ids "a" and "b" give "a,b," and then
     * "a,b". With no selection it toasts the message and returns "".
     */
    private String checkData(String message){


        StringBuffer sbf = new StringBuffer();

        for (int i = 0; i < shopCartInfos.size(); i++) {

            if (shopCartInfos.get(i).isSelected()) {

                sbf.append(shopCartInfos.get(i).getId());

                sbf.append(",");

            }

        }

        String cartIds = sbf.toString();

        if (!TextUtils.isEmpty(cartIds)) {

            cartIds = cartIds.substring(0, cartIds.lastIndexOf(","));

        } else {

            ToastUtils.toast(ShopCartActivity.this, message);
        }

        return  cartIds;

    }


    /**
     * Fetches the whole cart; a response whose code is "1" counts as success, and its content
     * holds the items.
     */
    private void getCurrentUserCartItemList() {

        OkHttpHelper.getInstance().get(ShopCartActivity.this, "https://203.0.113.10:9001/market_service/api/getCurrentUserCartItemList", new NetCallBack() {
            @Override
            public void successCallBack(String result) {

                hideDialog();

                // Stopped on both success and failure so the refresh header does not keep
                // spinning.
                refresh_shop_class.finishRefresh();

                Gson gson = new GsonBuilder().create();

                Type type = new TypeToken<BaseInfo<List<ShopCartInfo>>>() {
                }.getType();

                BaseInfo<List<ShopCartInfo>> info = gson.fromJson(result, type);

                if ("1".equals(info.getCode())) {

                    // Selection state comes from the fetched items, so updatePrice rebuilds the
                    // total and the select-all box from them.
                    if (info.getContent()!= null && info.getContent().size() > 0) {

                        hideEmptyView();

                        shopCartInfos.clear();

                        shopCartInfos.addAll(info.getContent());

                        shopCartAdapter.notifyDataSetChanged();

                        updatePrice();

                    } else {

                        // An empty cart clears the list and shows the placeholder, which also
                        // zeroes the total and unchecks select-all.
                        shopCartInfos.clear();
                        shopCartAdapter.notifyDataSetChanged();
                        addEmptyView(R.mipmap.no_data_image, "暂无更多商品");

                    }

                } else {

                    // Any other code shows the server's message; the list itself is left as it
                    // was.
                    addEmptyView(R.mipmap.no_data_image, info.getMessage());

                }
            }

            @Override
            public void failedCallBack(String result, int code) {
                hideDialog();

                refresh_shop_class.finishRefresh();

                // A network failure shows the error image with the callback's message.
                addEmptyView(R.mipmap.error_net_image, result);
            }
        });
    }

    /**
     * Only acts when the placeholder is showing.
     */
    private void hideEmptyView() {

        if (no_data_rl.getVisibility() == View.VISIBLE) {

            no_data_rl.setVisibility(View.GONE);

            shop_recommend_rv.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Swaps the list for the placeholder and resets the total and select-all box. The
     * placeholder's image and text views are looked up on each call.
     */
    private void addEmptyView(int resId, String tips) {

        no_data_rl.setVisibility(View.VISIBLE);

        shop_recommend_rv.setVisibility(View.GONE);

        ImageView no_data_iv = (ImageView) findViewById(R.id.no_data_iv);

        no_data_iv.setImageResource(resId);

        TextView no_data_tv = (TextView) findViewById(R.id.no_data_tv);

        no_data_tv.setText(tips);

        total_price_tv.setText("" + Utils.reservedDecimal(2, 0.0));

        is_select_all.setChecked(false);

    }

    /**
     * The response carries the remaining cart items and is handled like the fetch, so the list
     * reflects the server after deletion.
     */
    private void deleteCartItem(String cartItemIds) {

        showDialog("");

        Map<String, String> formMap = new HashMap<>();

        formMap.put("cartItemIds", cartItemIds);

        OkHttpHelper.getInstance().post(ShopCartActivity.this, "https://203.0.113.10:9001/market_service/api/deleteCartItems", formMap, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();

                Type type = new TypeToken<BaseInfo<List<ShopCartInfo>>>() {
                }.getType();

                BaseInfo<List<ShopCartInfo>> info = gson.fromJson(result, type);

                if ("1".equals(info.getCode())) {

                    if (info.getContent()!= null && info.getContent().size() > 0) {

                        hideEmptyView();

                        shopCartInfos.clear();

                        shopCartInfos.addAll(info.getContent());

                        shopCartAdapter.notifyDataSetChanged();

                        updatePrice();

                    } else {
                        shopCartInfos.clear();
                        shopCartAdapter.notifyDataSetChanged();
                        addEmptyView(R.mipmap.no_data_image, "暂无更多商品");
                    }

                } else {

                    addEmptyView(R.mipmap.no_data_image, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int code) {
                // On failure the list is unchanged and only the message is shown.
                hideDialog();
                ToastUtils.toast(ShopCartActivity.this, result);
            }
        });
    }

    /**
     * Parses the quantity into mQuantity first; non-numeric text throws before any request is
     * made.
     */
    private void updateCartItemQuantity(String quantity) {

        mQuantity = Integer.valueOf(quantity);

        Map<String, String> formMap = new HashMap<>();

        // The item id is read from the row at currentPosition at the time of the request.
        formMap.put("cartItemId", shopCartInfos.get(currentPosition).getId());

        formMap.put("quantity", mQuantity + "");

        showDialog("");

        OkHttpHelper.getInstance().post(ShopCartActivity.this, "https://203.0.113.10:9001/market_service/api/updateCartItemQuantity", formMap, new NetCallBack() {
            @Override
            public void successCallBack(String result) {

                hideDialog();

                Gson gson = new GsonBuilder().create();

                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();

                BaseInfo<String> info = gson.fromJson(result, type);

                if ("1".equals(info.getCode())) {


                    // The model is updated only after the server accepts the change; the total is
                    // then recomputed.
                    shopCartInfos.get(currentPosition).setQuantity(mQuantity);

                    shopCartAdapter.notifyDataSetChanged();

                    updatePrice();

                } else {

                    ToastUtils.toast(ShopCartActivity.this, info.getMessage());

                }
            }

            @Override
            public void failedCallBack(String result, int code) {

                hideDialog();

                ToastUtils.toast(ShopCartActivity.this, result);
            }
        });
    }


}
