/*
 * Shows the user's saved delivery addresses in a vertical list and reloads them from the server on
 * every resume, so additions or edits made in SaveAdressActivity appear on return. Each row's
 * modify button fetches that one address and opens the editor with it. Each row's delete button
 * removes the address on the server, and the reply's remaining addresses replace the shown list.
 * When started with the "isAddAdress" extra set to true, tapping a row sends that address back to
 * the caller as the result and closes the screen. All three requests share the loading dialog and
 * the single list the adapter reads from.
 */
package com.welrator.chuangcom.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ShopAdressAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.ReceShopAdressInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址管理
 * */
public class ShopAdressActivity extends BaseActivity {

    @BindView(R.id.shop_adress_rv)
    RecyclerView shop_adress_rv;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    /**
     * The adapter reads receShopAdressInfoList directly, so every change to that list must be
     * followed by notifyDataSetChanged for the rows to update.
     */
    private ShopAdressAdapter shopAdressAdapter;
    /**
     * This instance is handed to the adapter and is never reassigned, only cleared and refilled. A
     * new list object would leave the adapter showing the old one.
     */
    private List<ReceShopAdressInfo> receShopAdressInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_adress);
        ButterKnife.bind(this);
        // initView uses the fields ButterKnife fills, so it has to run after bind.
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("地址管理");
        shop_adress_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shopAdressAdapter = new ShopAdressAdapter(this, R.layout.shop_adress_item, receShopAdressInfoList);
        shopAdressAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // One listener serves the row body and both of its buttons, and the clicked view's
                // id picks the action. Position indexes receShopAdressInfoList, which matches the
                // adapter rows because the adapter was given that same list.
                if (v.getId() == R.id.modify_adress_tv) {
                    //修改地址
                    getReceiveAddressById(receShopAdressInfoList.get(position).getId());
                } else if (v.getId() == R.id.delete_adress_tv) {
                    //删除地址
                    deleteReceiveAddress(receShopAdressInfoList.get(position).getId());
                } else if (v.getId() == R.id.item_ll) {
                    // The extra defaults to false, so outside picker mode a tap on the row body
                    // does nothing.
                    if (getIntent().getBooleanExtra("isAddAdress", false)) {
                        Intent intent = new Intent();
                        // The cast throws ClassCastException unless the model class implements
                        // Serializable.
                        intent.putExtra("receShopAdressInfo", (Serializable) receShopAdressInfoList.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        shop_adress_rv.setAdapter(shopAdressAdapter);
        shop_adress_rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers the first load as well as each
        // return from the editor.
        getReceiveAddressList();
    }

    /**
     * 获取收货地址列表
     * */
    private void getReceiveAddressList() {
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/market_service/api/getReceiveAddressList", new NetCallBack() {

            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // The reply is a BaseInfo wrapper. Code "1" means success, and any other code
                // shows the server's message as a toast.
                BaseInfo<List<ReceShopAdressInfo>> baseInfo = gson.fromJson(result,
                        new TypeToken<BaseInfo<List<ReceShopAdressInfo>>>() {
                        }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // The list is cleared before addAll, so a null content leaves an empty list
                    // rather than stale rows.
                    receShopAdressInfoList.clear();
                    if (baseInfo.getContent() != null) {
                        receShopAdressInfoList.addAll(baseInfo.getContent());
                    }
                    shopAdressAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.toast(ShopAdressActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(ShopAdressActivity.this, msg);
            }
        });
    }

    /**
     * 删除收货地址
     * */
    private void deleteReceiveAddress(String id) {
        // The request is sent as soon as the button is tapped, with no confirmation step.
        showDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/market_service/api/deleteReceiveAddress", params, new NetCallBack() {

            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<ReceShopAdressInfo>> baseInfo = gson.fromJson(result,
                        new TypeToken<BaseInfo<List<ReceShopAdressInfo>>>() {
                        }.getType());
                // On success the reply's content is taken as the remaining addresses and replaces
                // the list wholesale. For example, deleting one of three addresses with a reply
                // holding two shows two rows. An empty or null content clears the list and shows
                // the "暂无地址" toast.
                if ("1".equals(baseInfo.getCode())) {
                    if (baseInfo.getContent() != null && baseInfo.getContent().size() > 0) {
                        receShopAdressInfoList.clear();
                        receShopAdressInfoList.addAll(baseInfo.getContent());
                        shopAdressAdapter.notifyDataSetChanged();
                    }else {
                        receShopAdressInfoList.clear();
                        shopAdressAdapter.notifyDataSetChanged();
                        ToastUtils.toast(ShopAdressActivity.this, "暂无地址！");
                    }
                }else {
                    ToastUtils.toast(ShopAdressActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(ShopAdressActivity.this, msg);
            }
        });
    }

    /**
     * 获取收货地址信息
     * */
    private void getReceiveAddressById(String id) {
        showDialog("");
        // The id is appended to the query string exactly as given.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/market_service/api/getReceiveAddressById?id=" + id, new NetCallBack() {

            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<ReceShopAdressInfo> baseInfo = gson.fromJson(result,
                        new TypeToken<BaseInfo<ReceShopAdressInfo>>() {
                        }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // If the code is "1" but content is null, the dialog is hidden and nothing
                    // else happens.
                    if (baseInfo.getContent() != null) {
                        Intent intent = new Intent(ShopAdressActivity.this, SaveAdressActivity.class);
                        // The editor receives the id and the full record as just fetched from the
                        // server, not the row's copy in the list.
                        intent.putExtra("id", baseInfo.getContent().getId());
                        intent.putExtra("receShopAdressInfo", (Serializable) baseInfo.getContent());
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.toast(ShopAdressActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(ShopAdressActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.add_adress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.add_adress:
                // The editor is opened with no id or record extras, unlike the modify path.
                startActivity(new Intent(this, SaveAdressActivity.class));
                break;
        }
    }

}
