/*
 * Binds each order to a list row, showing a status label, a nested list of its goods, the total
 * price and a row click. Orders awaiting payment (status 0) or receipt (status 2) also start a
 * one-second CountDownTimer from their create or delivery time. When the timer ends, it reports
 * the row's position to OnCancelOrderListter through onCloseOrder or onReceiveShopOrder. Timers
 * live in two SparseArrays keyed by adapter position. Each bind cancels both timers for its
 * position before starting a new one, and cancelAllTimers stops them all. Callbacks fire only if a
 * listener has been set by the time a timer ends.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.welrator.chuangcom.util.TimeUtils;

import java.util.List;

public class OrderListAdapter extends CommonAdapter<OrderInfo.RowsBean> {
    /**
     * Payment-deadline timers, keyed by the adapter position they were started for.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Auto-receive timers, keyed by adapter position like the payment timers.
     */
    private SparseArray<CountDownTimer> countDownCounters2;
    private Context context;
    //待付款延迟时间
    public final static long PAY_DELAY_TIME = 24 * 60 * 60 * 1000;
    //待收货后延迟时间
    public final static long RECEIVE_SHOP_DELAY_TIME = 7 * 24 * 60 * 60 * 1000;

    /**
     * May be null. A timer that ends with no listener set then does nothing.
     */
    private OnCancelOrderListter onCancelOrderListter;

    public OrderListAdapter(Context context, int layoutId, List<OrderInfo.RowsBean> list) {
        super(context, layoutId, list);
        this.context = context;
        countDownCounters = new SparseArray<>();
        countDownCounters2 = new SparseArray<>();
    }

    /**
     * Binds one order row. Any earlier timer for this position is stopped first, so a recycled or
     * rebound position never runs two timers or fires a callback for stale data.
     */
    @Override
    public void convert(final ViewHolder holder, final int position, OrderInfo.RowsBean orderItem) {
        if (orderItem == null) return;
        // Both kinds of timer are cancelled whatever the new status is. An order that moved from
        // status 0 to 2 therefore no longer fires onCloseOrder.
        CountDownTimer oldPayTimer = countDownCounters.get(position);
        if (oldPayTimer != null) oldPayTimer.cancel();
        CountDownTimer oldReceiveTimer = countDownCounters2.get(position);
        if (oldReceiveTimer != null) oldReceiveTimer.cancel();
        final TextView orderStatusTv = holder.getView(R.id.order_status_tv);
        final long remainTime, createTime, deliveryTime;
        RecyclerView shopRecycler;
        switch (orderItem.getStatus()) {
            case 0://待付款
                holder.setText(R.id.order_status_tv, "待付款");
                // Without a creation time there is no deadline. The goods list, click listener
                // and total price below are still set.
                if (TextUtils.isEmpty(orderItem.getCreateTime())) {
                    break;
                }
                // The tag holds the position, so the lookups and the put below use the same key as
                // the lookups above.
                orderStatusTv.setTag(position);
                CountDownTimer timer = countDownCounters.get((Integer) orderStatusTv.getTag());
                if (timer != null) {
                    timer.cancel();
                }
                // Turns the "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds so it can be
                // compared with System.currentTimeMillis().
                createTime = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss", orderItem.getCreateTime());
                long currentTime = System.currentTimeMillis();
                // Remaining time is the 24-hour window (86,400,000 ms) minus the time since
                // creation. For an order created 20 h ago: 86,400,000 − 72,000,000 = 14,400,000
                // ms, or 4 h. Past the window the value is zero or negative, and
                // CountDownTimer.start() then calls onFinish at once during this bind.
                remainTime = PAY_DELAY_TIME - (currentTime - createTime);
                Log.d("12345", "createTime==" + createTime + "currentTime==" + currentTime + "remainTime==" + remainTime);
                CountDownTimer countDownTimer = new CountDownTimer(remainTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into h/m/s, which is only logged. Example:
                        // 3,725,000 ms gives hours 1, minutes 62 − 60 = 2, seconds 3725 − 3600 −
                        // 120 = 5.
                        long hours = (millisUntilFinished / 1000 / 60 / 60);
                        long minutes = (millisUntilFinished / 1000 / 60) - (hours * 60);
                        long seconds = (millisUntilFinished / 1000) - (hours * 3600) - (minutes * 60);
                        Log.d("12345", "hours==" + hours + "minutes==" + minutes + "secondsRound==" + seconds);
                    }

                    @Override
                    public void onFinish() {
                        // The position here is the one captured at bind time, not looked up again
                        // when the timer ends.
                        if (onCancelOrderListter != null) {
                            onCancelOrderListter.onCloseOrder(position);
                        }
                    }
                }.start();
                // Stored so the next bind of this position, or cancelAllTimers, can stop it.
                countDownCounters.put((Integer) orderStatusTv.getTag(), countDownTimer);
                break;
            case 1://待发货
                holder.setText(R.id.order_status_tv, "待发货");
                break;
            case 2://待收货
                holder.setText(R.id.order_status_tv, "待收货");
                // Without a delivery time no auto-receive deadline is computed; the rest of
                // the bind still runs.
                if (TextUtils.isEmpty(orderItem.getDeliveryTime())) break;
                orderStatusTv.setTag(position);
                CountDownTimer timer1 = countDownCounters2.get((Integer) orderStatusTv.getTag());
                if (timer1 != null) {
                    timer1.cancel();
                }
                deliveryTime = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss", orderItem.getDeliveryTime());
                long currentTime1 = System.currentTimeMillis();
                // Remaining time is the 7-day window (604,800,000 ms) minus the time since
                // delivery. For delivery 6 days ago: 604,800,000 − 518,400,000 = 86,400,000 ms,
                // one day. An overdue order finishes at once and triggers the auto-receive
                // callback.
                remainTime = RECEIVE_SHOP_DELAY_TIME - (currentTime1 - deliveryTime);
                Log.d("12345", "待收货-----deliveryTime==" + deliveryTime + "currentTime1==" + currentTime1 + "remainTime1==" + remainTime);
                CountDownTimer countDownTimer1 = new CountDownTimer(remainTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d("12345", "millisUntilFinished==" + millisUntilFinished);
                        // Example: 90,000,000 ms gives days 1 and 1500 total minutes, so hours =
                        // 25 − 24 = 1 and minute = 1500 − 1440 − 60 = 0. The values are only
                        // logged.
                        long days = millisUntilFinished / 24 / 1000 / 60 / 60;
                        long minus = millisUntilFinished / 1000 / 60;
                        long hours = minus / 60 - (days * 24);
                        long minute = minus - (days * 24 * 60) - (hours * 60);
                        Log.d("12345", "待收货-----days==" + days + "hours==" + hours + "minutes==" + minute);
                    }

                    @Override
                    public void onFinish() {
                        Log.d("12345", "onFinish==");
                        //自动确认收货
                        if (onCancelOrderListter != null) {
                            onCancelOrderListter.onReceiveShopOrder(position);
                        }
                    }
                }.start();
                countDownCounters2.put((Integer) orderStatusTv.getTag(), countDownTimer1);
                break;
            case 3://已收货
                holder.setText(R.id.order_status_tv, "已收货");
                break;
            case 4://已完成
                holder.setText(R.id.order_status_tv, "已完成");
                break;
            case 5://已关闭
                holder.setText(R.id.order_status_tv, "已关闭");
                break;
            case 6://已取消
                holder.setText(R.id.order_status_tv, "已取消");
                break;
            default:
                break;
        }
        // A new item adapter is built on every bind. With isDetail false it skips the after-sale
        // button logic.
        shopRecycler = holder.getView(R.id.shop_rv);
        //创建默认的线性LayoutManager
        shopRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        shopRecycler.setAdapter(new OrderListItemAdapter(context, R.layout.sub_order_list_item, orderItem.getOrderItemList(), orderItem.getStatus(), false));
        // Row clicks go to the shared base-class listener with this row's position.
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
        holder.setText(R.id.total_price, orderItem.getPayAmount());
    }

    /**
     * Stops every running countdown, for when the list's view goes away.
     */
    public void cancelAllTimers() {
        // Cancels every timer in both arrays. The entries stay in the arrays, and later binds
        // overwrite them per position.
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
        for (int i = 0; i < countDownCounters2.size(); i++) {
            countDownCounters2.valueAt(i).cancel();
        }
    }

    public void setOnCancelOrderListter(OnCancelOrderListter onCancelOrderListter) {
        this.onCancelOrderListter = onCancelOrderListter;
    }

    /**
     * onCloseOrder fires when the 24-hour payment window ends. onReceiveShopOrder fires when the
     * 7-day receive window ends. Both receive the position the row had when its timer started.
     */
    public interface OnCancelOrderListter {
        void onCloseOrder(int position);

        void onReceiveShopOrder(int position);
    }
}
