/*
 * Renders each goods line of an order: name, spec, unit price, quantity and a Glide-loaded picture
 * with a default image on error or when no URL is given. Only in detail mode, a line whose own
 * status is 0 shows an after-sale button while the parent order's status is 1, 2 or 3, and its
 * clicks are forwarded.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.OrderInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderListItemAdapter extends CommonAdapter<OrderInfo.RowsBean.OrderItemListBean> {
    private Context context;
    /**
     * Status of the whole order, using the same codes as OrderListAdapter's switch (0 pending
     * payment through 6 cancelled).
     */
    private int orderStatus;
    /**
     * When false, convert returns before touching the after-sale button.
     */
    private boolean isDetail;

    public OrderListItemAdapter(Context context, int layoutId, List<OrderInfo.RowsBean.OrderItemListBean> list, int orderStatus, boolean isDetail) {
        super(context, layoutId, list);
        this.context = context;
        this.orderStatus = orderStatus;
        this.isDetail = isDetail;
    }

    @Override
    public void convert(ViewHolder holder, int position, OrderInfo.RowsBean.OrderItemListBean orderItem) {
        if (orderItem == null) return;
        holder.setText(R.id.title_tv, orderItem.getProductName());
        holder.setText(R.id.spec_tv, "规格:" + orderItem.getStandard());
        holder.setText(R.id.price_tv, orderItem.getRealPrice());
        holder.setText(R.id.shop_num, "x" + orderItem.getProductQuantity());
        ImageView shopImage = holder.getView(R.id.shop_iv);
        // With no picture URL, any pending load is cleared and the default image is shown.
        if (!TextUtils.isEmpty(orderItem.getProductPic())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image);
            options.placeholder(R.mipmap.shop_default_image);
            Glide.with(context).load(orderItem.getProductPic()).apply(options).into(shopImage);
        } else {
            Glide.with(context).clear(shopImage);
            shopImage.setImageResource(R.mipmap.shop_default_image);
        }
        // In list mode the button keeps whatever visibility the layout gives it.
        if (!isDetail) return;
        // Example: for an order with status 2 and an item with status 0 the button shows. If the
        // item status is non-zero, or the order status is 0 or 4, it is hidden.
        if (orderItem.getStatus() == 0 && (orderStatus == 1 || orderStatus == 2 || orderStatus == 3)) {
            holder.setVisible(R.id.apply_after_sale, View.VISIBLE);
            // The click reaches the base-class listener with this line's position.
            holder.setOnClickListener(position, R.id.apply_after_sale, onItemClickListener);
        } else {
            holder.setVisible(R.id.apply_after_sale, View.GONE);
        }
    }
}
