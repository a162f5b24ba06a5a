/*
 * Shows one shop order passed in through the launching Intent and lets the user act on it
 * according to its status. initView reads the order once and builds the item list. updateData runs
 * on every resume and fills the status header, a live countdown, the amounts, invoice, address and
 * timestamps. onStop cancels the countdown, so each resume starts a new one. The cancel, pay,
 * confirm-receipt and after-sale actions each call the market service or another screen, and this
 * page closes on a response code of "1", on a RESULT_OK from the refund screen, or when an
 * EventBusBean with code 1 arrives.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.DetailOrderListItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.ToastDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.EventBusBean;
import com.welrator.chuangcom.model.RefundAmountInfo;
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ActivityTask;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*订单详情*/
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.order_status_iv)
    ImageView order_status_iv;
    @BindView(R.id.order_status_desc)
    TextView order_status_desc;
    @BindView(R.id.order_status_left)
    TextView order_status_left;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.adress_tv)
    TextView adress_tv;
    @BindView(R.id.adress_info_iv)
    ImageView adress_info_iv;
    @BindView(R.id.shop_rv)
    RecyclerView shop_rv;
    @BindView(R.id.pay_amount)
    TextView pay_amount;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.freight_amount)
    TextView freight_amount;
    @BindView(R.id.invoice_tax)
    TextView invoice_tax;
    @BindView(R.id.invoice_header)
    TextView invoice_header;
    @BindView(R.id.invoice_tax_ll)
    LinearLayout invoice_tax_ll;
    @BindView(R.id.invoice_tax_view)
    View invoice_tax_view;
    @BindView(R.id.invoice_content)
    TextView invoice_content;
    @BindView(R.id.invoice_type)
    TextView invoice_type;
    @BindView(R.id.order_bill)
    TextView order_bill;
    @BindView(R.id.order_create_time)
    TextView order_create_time;
    @BindView(R.id.order_pay_type)
    TextView order_pay_type;
    @BindView(R.id.order_pay_time)
    TextView order_pay_time;
    @BindView(R.id.order_close_time)
    TextView order_close_time;
    @BindView(R.id.order_send_time)
    TextView order_send_time;
    @BindView(R.id.cancel_order)
    Button cancel_order;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.is_open_order_content_ll)
    LinearLayout is_open_order_content_ll;
    @BindView(R.id.order_content_ll)
    LinearLayout order_content_ll;
    @BindView(R.id.invoice_ll)
    LinearLayout invoice_ll;
    @BindView(R.id.pay_time_ll)
    LinearLayout pay_time_ll;
    @BindView(R.id.pay_type_ll)
    LinearLayout pay_type_ll;
    @BindView(R.id.order_close_time_ll)
    LinearLayout order_close_time_ll;
    @BindView(R.id.order_send_time_ll)
    LinearLayout order_send_time_ll;
    @BindView(R.id.is_open_order_content_tv)
    TextView is_open_order_content_tv;
    @BindView(R.id.is_open_order_content_iv)
    ImageView is_open_order_content_iv;
    @BindView(R.id.confrim_receive_shop)
    Button confrim_receive_shop;
    /**
     * Order shown on this page. It is set once in initView from the "rowBeans" extra and read by
     * every later method, so it must be non-null by the time onResume runs.
     */
    private OrderInfo.RowsBean rowsBean;
    private DetailOrderListItemAdapter orderListItemAdapter;
    /**
     * 24 hours in milliseconds (86,400,000). The unpaid countdown runs for this span, measured
     * from the order's creation time.
     */
    public final static long PAY_DELAY_TIME = 24 * 3600 * 1000; //订单支付延时时间
    /**
     * 7 days in milliseconds (604,800,000, which still fits in int before being widened to long).
     * The receive countdown runs for this span, measured from the delivery time.
     */
    public final static long RECEIVE_SHOP_DELAY_TIME = 7 * 24 * 3600 * 1000;//订单收货延时时间
    /**
     * Countdown started by updateData for status 0 or 2, kept so that onStop can cancel it. It is
     * null before the first start and after onStop.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Adds this screen to ActivityTask so that onEventMainThread can later remove it through
        // killAty.
        ActivityTask.getInstance().addAty(this);
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("订单详情");
        // Without the "rowBeans" extra, rowsBean is null and the adapter construction on the next
        // lines throws.
        rowsBean = (OrderInfo.RowsBean) getIntent().getSerializableExtra("rowBeans");
        shop_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderListItemAdapter = new DetailOrderListItemAdapter(this, R.layout.detail_sub_order_list_item, rowsBean.getOrderItemList(), rowsBean.getStatus(), true);
        //退款
        orderListItemAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the after-sale button is handled. position indexes getOrderItemList, and
                // getReturnAmount uses that same index to pass the matching item on to the refund
                // screen.
                switch (view.getId()) {
                    case R.id.apply_after_sale:
                        getReturnAmount(rowsBean.getOrderItemList().get(position).getOrderItemNum(), position);
                        break;
                }

            }
        });
        shop_rv.setAdapter(orderListItemAdapter);
        // Turned off so the item list scrolls with the enclosing page instead of on its own.
        shop_rv.setNestedScrollingEnabled(false);
        adress_info_iv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on each resume rather than only in onCreate because onStop cancels the countdown.
        // Returning to the page rebuilds the timer from the current clock, using the same
        // rowsBean, which is never reloaded.
        updateData();
    }

    private void updateData() {
        switch (rowsBean.getStatus()) {
            case 0://待付款
                order_status_tv.setText("待付款");
                order_status_iv.setImageResource(R.mipmap.daaifukuan);
                // The remaining time is the 24-hour window minus the time since creation. For
                // example, an order created 10 hours ago gives 86,400,000 − 36,000,000 =
                // 50,400,000 ms, which is 14 hours. If the window has already passed, remainTime
                // is zero or negative, and the timer goes straight to its empty onFinish without
                // ticking.
                long createTime = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss", rowsBean.getCreateTime());
                long currentTime = System.currentTimeMillis();
                long remainTime = PAY_DELAY_TIME - (currentTime - createTime);
                Log.d("12345", "createTime==" + createTime + "currentTime==" + currentTime + "remainTime==" + remainTime);
                countDownTimer = new CountDownTimer(remainTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into hours, minutes and seconds. For example,
                        // 5,025,000 ms gives seconds 5025, minute 83 and hour 1, so minutesRound
                        // is 83 − 60 = 23 and secondsRound is 5025 − 3600 − 1380 = 45. The text
                        // then reads 1 hour 23 minutes 45 seconds.
                        long seconds = millisUntilFinished / 1000;
                        long minute = seconds / 60;
                        long hour = minute / 60;
                        long minutesRound = minute - hour * 60;
                        long secondsRound = seconds - hour * 3600 - minutesRound * 60;
                        Log.d("12345", "hours==" + hour + "minutes==" + minutesRound + "secondsRound==" + secondsRound);
                        order_status_desc.setText("请在" + hour + "小时" + minutesRound + "分" + secondsRound + "秒内完成支付，超时订单自动取消");
                    }

                    @Override
                    public void onFinish() {

                    }

                }.start();
                // Shows the same payAmount string that the pay button later hands to the payment
                // screen.
                order_status_left.setText("还需支付¥" + rowsBean.getPayAmount());
                // The cancel and pay buttons are made visible only in this branch. Every other
                // status leaves them as the layout set them.
                cancel_order.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                break;
            case 1:
                order_status_tv.setText("待发货");
                order_status_iv.setImageResource(R.mipmap.daipeisong);
                order_status_desc.setText("已付款，等待商家发货。");
                break;
            case 2:
                order_status_tv.setText("待收货");
                order_status_iv.setImageResource(R.mipmap.daaifukuan);
                long deliveryTime = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss", rowsBean.getDeliveryTime());
                long currentTime1 = System.currentTimeMillis();
                // The remaining time is the 7-day window minus the time since delivery. For
                // example, a delivery 5 days ago leaves 604,800,000 − 432,000,000 = 172,800,000
                // ms, which is 2 days.
                long remainTime1 = RECEIVE_SHOP_DELAY_TIME - (currentTime1 - deliveryTime);
                Log.d("12345", "待收货-----deliveryTime==" + deliveryTime + "currentTime1==" + currentTime1 + "remainTime1==" + remainTime1);
                countDownTimer = new CountDownTimer(remainTime1, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The days value comes from chained integer division, and each smaller
                        // unit subtracts the larger ones already counted. For example, 200,000,000
                        // ms gives days 2 and minute 3333, so hours is 55 − 48 = 7, minutes is
                        // 3333 − 2880 − 420 = 33 and seconds1 is 200,000 − 25,200 − 172,800 −
                        // 1,980 = 20.
                        long days = millisUntilFinished / 24 / 1000 / 60 / 60;
                        long seconds = millisUntilFinished / 1000;
                        long minute = seconds / 60;
                        long hours = (minute / 60) - (days * 24);
                        long minutes = minute - days * 24 * 60 - (60 * hours);
                        long seconds1 = seconds - (hours * 60 * 60) - (days * 24 * 60 * 60) - (minutes * 60);
                        Log.d("12345", "待收货-----days==" + days + "hours==" + hours + "minutes==" + minutes);
                        order_status_desc.setText("剩余" + days + "天" + hours + "小时" + minutes + "分钟" + seconds1 + "秒,订单将自动确认收货");
                    }

                    @Override
                    public void onFinish() {

                    }

                }.start();
                // This line runs after start(). The timer delivers its first tick through its
                // handler only after updateData returns, and that tick replaces this text with the
                // countdown. This static text therefore stays only when the window has already run
                // out.
                order_status_desc.setText("超时将自动确认收货。");
                confrim_receive_shop.setVisibility(View.VISIBLE);
                break;
            case 3:
                order_status_tv.setText("已收货");
                order_status_iv.setImageResource(R.mipmap.yishouhuo);
                order_status_desc.setText("已签收，期待再次为你服务。");
                break;
            case 4:
                order_status_tv.setText("已完成");
                order_status_iv.setImageResource(R.mipmap.jiaoyichenggong);
                order_status_desc.setText("订单完成，感谢你的支持。");
                break;
            case 5:
                order_status_tv.setText("已关闭");
                order_status_iv.setImageResource(R.mipmap.jiaoyiguanbi);
                order_status_desc.setText("支付超时，订单已关闭。");
                break;
            case 6:
                order_status_tv.setText("已取消");
                order_status_iv.setImageResource(R.mipmap.jiaoyiguanbi);
                order_status_desc.setText("订单已取消！");
                break;
        }
        // The amounts are shown exactly as the strings held on the order, with no formatting
        // applied.
        pay_amount.setText(rowsBean.getPayAmount());
        total_amount.setText(rowsBean.getTotalAmount());
        freight_amount.setText(rowsBean.getFreightAmount());
        // Tax type 2 shows the tax row and type 1 hides it. Any other value leaves the row's
        // current visibility unchanged.
        if (rowsBean.getTaxType() == 2) {

            invoice_tax_ll.setVisibility(View.VISIBLE);
        } else if (rowsBean.getTaxType() == 1) {
            invoice_tax_ll.setVisibility(View.GONE);
        }
        // This label is set the same way for every order, whatever invoice data is present.
        invoice_type.setText("电子普通发票");
        // The invoice section is shown only when an invoice object is attached. Its header,
        // content and taxpayer id are filled from that object.
        if (rowsBean.getOrderInvoice() != null) {
            OrderInfo.RowsBean.OrderInvoiceBean orderInvoice = rowsBean.getOrderInvoice();
            invoice_ll.setVisibility(View.VISIBLE);
            invoice_header.setText(orderInvoice.getBillHeader());
            invoice_content.setText(orderInvoice.getBillContent());
            invoice_tax.setText(orderInvoice.getTaxPayerId());
        } else {
            invoice_ll.setVisibility(View.GONE);
        }
        // When there is no address, the name, phone and address views keep whatever text they
        // already had.
        if (rowsBean.getReceiveAddress() != null) {
            OrderInfo.RowsBean.ReceiveAddressBean receiveAddress = rowsBean.getReceiveAddress();
            name_tv.setText(receiveAddress.getReceiverName());
            phone_tv.setText(receiveAddress.getReceiverPhone());
            // The full address is built by joining province, city, region and detail address with
            // no separators.
            adress_tv.setText(receiveAddress.getReceiverProvince() + receiveAddress.getReceiverCity() + receiveAddress.getReceiverRegion() + receiveAddress.getReceiverDetailAddress());
        }
        order_bill.setText(rowsBean.getOrderNum());
        order_create_time.setText(rowsBean.getCreateTime());
        // A non-empty payment time decides whether the order counts as paid, so the pay-time and
        // pay-type rows always appear or hide together. Pay type 1 and pay type 2 map to the two
        // named methods, and any other code shows the unknown label.
        if (TextUtils.isEmpty(rowsBean.getPaymentTime())) {
            pay_time_ll.setVisibility(View.GONE);
            pay_type_ll.setVisibility(View.GONE);
        } else {
            pay_time_ll.setVisibility(View.VISIBLE);
            pay_type_ll.setVisibility(View.VISIBLE);
            if (rowsBean.getPayType() == 1) {
                order_pay_type.setText("支付宝");
            } else if (rowsBean.getPayType() == 2) {
                order_pay_type.setText("微信");
            } else {
                order_pay_type.setText("未知");
            }
            order_pay_time.setText(rowsBean.getPaymentTime());
        }
        // The close-time and delivery-time rows each appear only when their timestamp string is
        // non-empty.
        if (TextUtils.isEmpty(rowsBean.getCloseTime())) {
            order_close_time_ll.setVisibility(View.GONE);
        } else {
            order_close_time_ll.setVisibility(View.VISIBLE);
            order_close_time.setText(rowsBean.getCloseTime());
        }
        if (TextUtils.isEmpty(rowsBean.getDeliveryTime())) {
            order_send_time_ll.setVisibility(View.GONE);
        } else {
            order_send_time_ll.setVisibility(View.VISIBLE);
            order_send_time.setText(rowsBean.getDeliveryTime());
        }

    }

    /**
     * 退款
     */
    private void getReturnAmount(String orderItemNum, int position) {
        // Asks the server for the refundable amount of one item before opening the refund screen.
        // The progress dialog is hidden in both callbacks.
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/market_service/api/getReturnAmount?orderItemNum=" + orderItemNum, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<RefundAmountInfo> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<RefundAmountInfo>>() {
                }.getType());
                // A code of "1" passes the item and the server's total amount to
                // RefundMoneyAndShopActivity. The onlyRefund flag is true only while the order
                // status is 1 and false for every other status.
                if ("1".equals(baseInfo.getCode())) {
                    Intent intent = new Intent(OrderDetailActivity.this, RefundMoneyAndShopActivity.class);
                    intent.putExtra("orderItem", (Serializable) rowsBean.getOrderItemList().get(position));
                    intent.putExtra("refundAmount", baseInfo.getContent().getTotalAmount());
                    if (rowsBean.getStatus() == 1) {
                        intent.putExtra("onlyRefund", true);
                    } else {
                        intent.putExtra("onlyRefund", false);
                    }
                    // Request code 100 is matched in onActivityResult, which closes this page when
                    // the refund screen returns RESULT_OK.
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.toast(OrderDetailActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(OrderDetailActivity.this, msg);
            }
        });

    }

    @OnClick({R.id.img_toolbar_left, R.id.cancel_order, R.id.pay, R.id.confrim_receive_shop, R.id.is_open_order_content_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.cancel_order:
                // The order is cancelled only after the dialog's confirm callback fires. Choosing
                // cancel does nothing.
                new ToastDialog(this, "提示", "确定要取消订单？", new ToastDialog.InvoiceTypeListener() {
                    @Override
                    public void confrim() {
                        cancelOrder(rowsBean.getOrderNum());
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
                break;
            case R.id.pay:
                //跳转到支付页面
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("payAmount", rowsBean.getPayAmount());
                intent.putExtra("payOrderNum", rowsBean.getOrderNum());
                startActivity(intent);
                break;
            case R.id.is_open_order_content_ll:
                openAndCloseOrderView();
                break;
            case R.id.confrim_receive_shop:
                confirmReceived(rowsBean.getOrderNum());
                break;
        }
    }

    private void openAndCloseOrderView() {
        // The visibility of the details block decides which way the toggle goes. The label and
        // arrow icon are switched to match.
        if (order_content_ll.getVisibility() == View.VISIBLE) {
            order_content_ll.setVisibility(View.GONE);
            is_open_order_content_tv.setText("展开完整信息");
            is_open_order_content_iv.setImageResource(R.mipmap.xiajiantou);
        } else {
            order_content_ll.setVisibility(View.VISIBLE);
            is_open_order_content_tv.setText("收起");
            is_open_order_content_iv.setImageResource(R.mipmap.shouqi);
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNum) {
        // Posts the order number as a form parameter. On code "1" the page finishes, and otherwise
        // the server message is shown in a toast.
        showDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/market_service/api/cancelOrder", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(OrderDetailActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(OrderDetailActivity.this, msg);
            }
        });

    }

    /**
     * Unlike the other calls, this one shows no progress dialog and does nothing when the request
     * fails.
     */
    private void closeOrder(String orderNum) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/market_service/api/closeOrder", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // On success it posts the integer 100 on the default EventBus. The finish call
                    // is skipped if the activity is already finishing.
                    EventBus.getDefault().post(100);
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
            }
        });

    }

    /**
     * 确认收货
     */
    private void confirmReceived(String orderNum) {
        // Posts the order number to confirm receipt. Success finishes the page, while a failure or
        // a non-"1" code shows a toast and leaves the page open.
        showDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("orderNum", orderNum);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/market_service/api/confirmReceived", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(OrderDetailActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(OrderDetailActivity.this, msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the refund request (code 100) closes this page. Any other
        // result leaves it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register call in onCreate, so unregistering happens only when this
        // activity is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticks from updating views while the page is hidden. The field is cleared, and
        // onResume creates a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean bu) {
        // Only an event whose code is 1 removes this page through ActivityTask. A null event or
        // any other code is ignored.
        if (bu != null && bu.getCode() == 1) {
            ActivityTask.getInstance().killAty(this);
        }
    }

}
