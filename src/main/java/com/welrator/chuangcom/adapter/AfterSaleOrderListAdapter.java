/*
 * Binds one after-sale row: the number, a status text chosen from the integer status code, product
 * details from the nested order item, the refund amount and a click target on the detail button.
 * Every text view and the image are set on each bind, including blanks for an unknown status or a
 * missing order item, because RecyclerView reuses holders and would otherwise keep the previous
 * row's content. Product images load through Glide, with a default image when the load is pending
 * or fails, or when the URL is empty.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.AftreSaleOrderInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 售后列表的一行：售后单号、状态、商品、退款金额，"查看详情"按钮。
 */
public class AfterSaleOrderListAdapter extends CommonAdapter<AftreSaleOrderInfo.RowsBean> {
    /**
     * Kept for Glide.with; it is the same context the base class stores in mContext.
     */
    private Context context;

    public AfterSaleOrderListAdapter(Context context, int layoutId, List<AftreSaleOrderInfo.RowsBean> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, AftreSaleOrderInfo.RowsBean item) {
        if (item == null) return;
        holder.setText(R.id.after_sale_bill, "售后单号：" + item.getOrderReturnApplyNum());
        // 状态与售后详情页一致
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.order_status_tv, "退款中");
                break;
            case 1:
                holder.setText(R.id.order_status_tv, "退款成功");
                break;
            case 2:
                holder.setText(R.id.order_status_tv, "已拒绝");
                break;
            case 3:
                holder.setText(R.id.order_status_tv, "已取消");
                break;
            default:
                holder.setText(R.id.order_status_tv, "");
                break;
        }
        AftreSaleOrderInfo.RowsBean.OrderItemBean orderItem = item.getOrderItem();
        if (orderItem != null) {
            holder.setText(R.id.title_tv, orderItem.getProductName());
            holder.setText(R.id.spec_tv, "规格:" + orderItem.getStandard());
            holder.setText(R.id.price_tv, orderItem.getRealPrice());
            holder.setText(R.id.shop_num, "x" + orderItem.getProductQuantity());
            ImageView shopIv = holder.getView(R.id.shop_iv);
            // The same default image serves as placeholder and error, so a pending or failed load
            // shows it.
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image);
            options.placeholder(R.mipmap.shop_default_image);
            if (!TextUtils.isEmpty(orderItem.getProductPic())) {
                Glide.with(context).load(orderItem.getProductPic()).apply(options).into(shopIv);
            } else {
                // Clearing cancels any Glide request still pending for this recycled view, so it
                // cannot finish later and overwrite the default image.
                Glide.with(context).clear(shopIv);
                shopIv.setImageResource(R.mipmap.shop_default_image);
            }
        } else {
            holder.setText(R.id.title_tv, "");
            holder.setText(R.id.spec_tv, "");
            holder.setText(R.id.price_tv, "");
            holder.setText(R.id.shop_num, "");
            ImageView shopIv = holder.getView(R.id.shop_iv);
            Glide.with(context).clear(shopIv);
            shopIv.setImageResource(R.mipmap.shop_default_image);
        }
        holder.setText(R.id.refund_money, item.getReturnAmount());
        holder.setOnClickListener(position, R.id.after_sale_detail, onItemClickListener);
    }
}
