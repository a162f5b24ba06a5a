/*
 * Binds one order line item to a row with name, spec, price, freight and quantity text and a
 * Glide-loaded picture. In detail mode it also decides whether an after-sale button appears for
 * that item.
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

public class DetailOrderListItemAdapter extends CommonAdapter<OrderInfo.RowsBean.OrderItemListBean> {

    private Context context;
    /**
     * Status of the whole order, shared by every row and checked together with each item's own
     * status below.
     */
    private int orderStatus;
    /**
     * When false, this adapter never touches the after-sale button's visibility.
     */
    private boolean isDetail;

    public DetailOrderListItemAdapter(Context context, int layoutId, List<OrderInfo.RowsBean.OrderItemListBean> datas, int orderStatus, boolean isDetail) {
        super(context, layoutId, datas);

        this.context = context;
        this.orderStatus = orderStatus;
        this.isDetail = isDetail;
    }

    @Override
    public void convert(ViewHolder holder, int position, OrderInfo.RowsBean.OrderItemListBean dot) {
        if (dot == null) {
            return;
        }
        holder.setText(R.id.title_tv, dot.getProductName());
        holder.setText(R.id.spec_tv, "规格:" + dot.getStandard());
        holder.setText(R.id.price_tv, dot.getRealPrice());
        holder.setText(R.id.trans_fee_tv, "运费:" + dot.getFreight());
        holder.setText(R.id.shop_num, "x" + dot.getProductQuantity());

        ImageView iv = holder.getView(R.id.shop_iv);
        // The picture is loaded only when a URL exists; otherwise the image view is left as it is.
        if (!TextUtils.isEmpty(dot.getProductPic())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image);
            options.placeholder(R.mipmap.shop_default_image);
            Glide.with(context).load(dot.getProductPic()).apply(options).into(iv);
        }

        if (isDetail) {
            // The button shows only when the item's status is 0 and the order status is 1, 2 or 3;
            // for example, item status 0 with order status 4 hides it. Its click goes to the
            // inherited listener together with the row position.
            if (dot.getStatus() == 0 && (orderStatus == 1 || orderStatus == 2 || orderStatus == 3)) {
                holder.setVisible(R.id.apply_after_sale, View.VISIBLE);
                holder.setOnClickListener(position, R.id.apply_after_sale, onItemClickListener);
            } else {
                holder.setVisible(R.id.apply_after_sale, View.GONE);
            }
        }
    }

}
