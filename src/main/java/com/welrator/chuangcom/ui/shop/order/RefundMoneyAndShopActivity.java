/*
 * Shows one order item on a refund request screen and submits the request to a remote service.
 * onCreate sets the layout, binds the views and calls initView. initView reads the intent extras
 * onlyRefund, orderItem and refundAmount, picks the title, decides whether the refund-type row
 * shows, and lists the single item in the RecyclerView. Tapping submit posts the item number,
 * reason and return way. A response code of "1" returns RESULT_OK to the caller and closes the
 * screen, while any other code or a failed request shows a toast.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OrderListItemAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundMoneyAndShopActivity extends BaseActivity{
    @BindView(R.id.shop_rv)
    RecyclerView shop_rv;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.refund_money)
    TextView refund_money;
    @BindView(R.id.order_bill)
    TextView order_bill;
    @BindView(R.id.refund_reason)
    EditText refund_reason;
    @BindView(R.id.refund_type_ll)
    LinearLayout refund_type_ll;
    private OrderListItemAdapter orderListItemAdapter;
    /**
     * Set in initView; true hides the refund-type row and uses the shorter title.
     */
    private boolean onlyRefund;
    /**
     * The single item being refunded; set in initView and read again on submit for its item
     * number.
     */
    private OrderInfo.RowsBean.OrderItemListBean orderItemListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_money_shop);
        // Binding has to follow setContentView, and initView has to follow binding because it
        // writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }



    public void initView(){
        // Defaults to false when the extra is absent, which gives the longer title with the
        // refund-type row visible.
        onlyRefund = getIntent().getBooleanExtra("onlyRefund", false);
        if(onlyRefund){
            tv_toolbar_title.setText("退款");
            refund_type_ll.setVisibility(View.GONE);
        }else{
            tv_toolbar_title.setText("退款退货");
            refund_type_ll.setVisibility(View.VISIBLE);
        }
        orderItemListBean  = (OrderInfo.RowsBean.OrderItemListBean)getIntent().getSerializableExtra("orderItem");
        String refundAmount = getIntent().getStringExtra("refundAmount");
        // Wrapped in a one-element list because the adapter takes a list; this screen shows only
        // the one item.
        List<OrderInfo.RowsBean.OrderItemListBean> list = new ArrayList<>();
        list.add(orderItemListBean);
        shop_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderListItemAdapter = new OrderListItemAdapter(this , R.layout.sub_order_list_item, list,0,false);
        shop_rv.setAdapter(orderListItemAdapter);
        // The amount is shown as passed; if the extra is missing, setText receives null and the
        // view shows empty text.
        refund_money.setText(refundAmount);
        order_bill.setText(orderItemListBean.getOrderNum());
    }

    /**
     * Both ids route here through the listeners attached in the binding class.
     */
    @OnClick({R.id.img_toolbar_left, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                this.finish();
                break;
            case R.id.submit:
                // Sends return way 1 and the trimmed reason text, which may be empty.
                createOrderReturnApply(orderItemListBean.getOrderItemNum(),1,refund_reason.getText().toString().trim());
                break;
        }
    }


    /**
     * Builds a nested body: returnWay and reason at the top level, and orderItem as an inner map
     * holding only orderItemNum.
     */
    private void createOrderReturnApply(String orderItemNum,int returnWay,String reason){
        Map<String,Object> param = new HashMap();
        param.put("returnWay",returnWay);
        Map<String,String> param1 = new HashMap();
        param1.put("orderItemNum",orderItemNum);
        param.put("orderItem",param1);
        param.put("reason",reason);
        // The dialog is hidden at the start of both callbacks, so any finished request dismisses
        // it.
        showDialog("");
        OkHttpHelper.getInstance().jsonPost(this, "https://203.0.113.10:9001/market_service/api/createOrderReturnApply?orderReturnApply", param, new NetCallBack() {
            @Override
            public void successCallBack(String date) {
                hideDialog();
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                // Parsed through a TypeToken so Gson keeps the BaseInfo<String> generic type.
                BaseInfo<String> shopHomeInfoBaseInfo = gson.fromJson(date,
                        new TypeToken<BaseInfo<String>>() {
                        }.getType());
                // Comparing from the literal side means a null code goes to the toast branch
                // instead of throwing.
                if("1".equals(shopHomeInfoBaseInfo.getCode())){
                    // RESULT_OK tells the launching screen the request was accepted, and it is set
                    // before this screen finishes.
                    setResult(RESULT_OK);
                    RefundMoneyAndShopActivity.this.finish();
                }else {
                    ToastUtils.toast(RefundMoneyAndShopActivity.this, shopHomeInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(RefundMoneyAndShopActivity.this, errorMsg);
            }
        });

    }
}
