/*
 * Shows the details of one after-sale refund request and lets the user cancel it while it is still
 * pending. onCreate binds the views, and initView reads the request from the launching Intent
 * under the key "rowsBean". updateData then fills the status header, the product block and the
 * request fields from that object. The cancel button is shown for status 0 and hidden for statuses
 * 1 to 3. Tapping it opens a confirmation dialog, and confirming posts the request number to the
 * server through cancelRefund, which closes the screen when the response code is "1" and otherwise
 * shows the server's message.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OrderListItemAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.ToastDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.AftreSaleOrderInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 售后详情
 */
public class AfterSaleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.refund_money)
    TextView refund_money;
    @BindView(R.id.refund_type)
    TextView refund_type;
    @BindView(R.id.refund_reason)
    TextView refund_reason;
    @BindView(R.id.after_sale_bill)
    TextView after_sale_bill;
    @BindView(R.id.order_status_iv)
    ImageView order_status_iv;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.order_status_desc)
    TextView order_status_desc;
    @BindView(R.id.shop_iv)
    ImageView shop_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.spec_tv)
    TextView spec_tv;
    @BindView(R.id.shop_num)
    TextView shop_num;
    @BindView(R.id.cancel_refend)
    Button cancel_refend;
    /**
     * The request being displayed. initView sets it, and both updateData and the cancel
     * confirmation read it, so it must be set before either runs.
     */
    private AftreSaleOrderInfo.RowsBean rowsBean;
    private OrderListItemAdapter orderListItemAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_detail);
        // Binding must come after setContentView because the generated binding looks the views up
        // in the window's decor view.
        ButterKnife.bind(this);

        // initView writes to bound views, so it has to run after binding.
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("售后详情");
        // Precondition: the caller must put a RowsBean under "rowsBean", because updateData
        // dereferences it with no null check.
        rowsBean = (AftreSaleOrderInfo.RowsBean) getIntent().getSerializableExtra("rowsBean");
        updateData();
    }

    private void updateData() {
        // Status mapping: 0 is refund in progress, 1 is refund succeeded, 2 is rejected and 3 is
        // cancelled. Case 3 sets only the text, so the icon and description keep their layout
        // defaults. Any other value changes nothing in the header and leaves the button at its
        // layout visibility.
        int status = rowsBean.getStatus();
        switch (status) {
            case 0:
                order_status_tv.setText("退款中");
                order_status_iv.setImageResource(R.mipmap.tuikuanzhong);
                order_status_desc.setText("你已成功发起了申请，请耐心等待商家处理。");
                // Status 0 is the only state in which the button is made visible, so this is the
                // only state in which a cancel can be started.
                cancel_refend.setVisibility(View.VISIBLE);
                break;
            case 1:
                order_status_tv.setText("退款成功");
                order_status_iv.setImageResource(R.mipmap.tuikuanchenggong);
                order_status_desc.setText("退款将在1~7个工作日内退还。");
                cancel_refend.setVisibility(View.GONE);
                break;
            case 2:
                order_status_tv.setText("已拒绝");
                order_status_iv.setImageResource(R.mipmap.tuikuanshibai);
                order_status_desc.setText("退款审核失败！");
                cancel_refend.setVisibility(View.GONE);
                break;
            case 3:
                order_status_tv.setText("已取消");
                cancel_refend.setVisibility(View.GONE);
                break;
        }
        // 商品详情
        AftreSaleOrderInfo.RowsBean.OrderItemBean orderItem = rowsBean.getOrderItem();
        // Fills the product block. The spec gets the "规格:" prefix and the quantity gets an "x"
        // prefix, so a quantity of 2 shows as "x2".
        title_tv.setText(orderItem.getProductName());
        spec_tv.setText("规格:" + orderItem.getStandard());
        price_tv.setText(orderItem.getRealPrice());
        shop_num.setText("x" + orderItem.getProductQuantity());
        // A picture is loaded only when the URL is non-empty; otherwise shop_iv keeps its layout
        // image. Glide.with(this) ties the load to this activity's lifecycle.
        if (!TextUtils.isEmpty(orderItem.getProductPic())) {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(this).load(orderItem.getProductPic()).apply(requestOptions).into(shop_iv);
        }
        apply_time.setText(rowsBean.getCreateTime());
        refund_money.setText(rowsBean.getReturnAmount());
        // A return type of 1 shows "refund only". Every other value, including 0, shows "refund
        // and return goods".
        if (rowsBean.getReturnType() == 1) {
            refund_type.setText("仅退款");
        } else {
            refund_type.setText("退款退货");
        }
        refund_reason.setText(rowsBean.getReason());
        // This request number is the same value the cancel dialog later sends to the server.
        after_sale_bill.setText(rowsBean.getOrderReturnApplyNum());
    }

    /**
     * The generated binding routes clicks from both ids here. The back icon just closes the
     * screen.
     */
    @OnClick({R.id.img_toolbar_left, R.id.cancel_refend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.cancel_refend:
                // Only confirrim starts the request. Dismissing the dialog through cancel does
                // nothing.
                new ToastDialog(this, "提示", "确定要取消退款？", new ToastDialog.InvoiceTypeListener() {
                    @Override
                    public void confrim() {
                        cancelRefund(rowsBean.getOrderReturnApplyNum());
                    }

                    @Override
                    public void cancel() {
                    }
                }).show();
                break;
        }
    }

    /**
     * 取消退款
     */
    private void cancelRefund(String orderReturnApplyNum) {
        // The loading dialog is opened before the request, and each callback closes it first, so
        // it closes on success, on a server error and on a network failure.
        showDialog("");
        String url = "https://203.0.113.10:9001/market_service/api/cancelRefund";
        Map<String, String> map = new HashMap<>();
        // The form carries a single field: the request number passed in from the dialog.
        map.put("orderReturnApplyNum", orderReturnApplyNum);
        OkHttpHelper.getInstance().post(this, url, map, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // The TypeToken keeps the generic BaseInfo<String> type so that Gson can parse the
                // response envelope.
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                BaseInfo<String> responseBean = gson.fromJson(data, type);
                // Writing "1".equals(...) means a missing code counts as failure instead of
                // throwing. On success the screen closes and shows nothing else.
                if ("1".equals(responseBean.getCode())) {
                    // 取消退款成功
                    finish();
                } else {
                    // On a non-success code the server's message is shown and the screen stays
                    // open, so the user can try again.
                    ToastUtils.toast(AfterSaleDetailActivity.this, responseBean.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error_msg, int erroType) {
                // On a network failure the helper's error text is shown. The error type is not
                // used.
                hideDialog();
                ToastUtils.toast(AfterSaleDetailActivity.this, error_msg);
            }
        });
    }
}
