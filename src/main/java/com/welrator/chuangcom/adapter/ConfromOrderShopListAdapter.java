/*
 * Binds one OrderItem to a row: product name, spec, price, quantity, postage and shipping note are
 * written as text, most with a fixed prefix, and the product picture is loaded with Glide into the
 * row's image view.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.createorder.OrderItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ConfromOrderShopListAdapter extends CommonAdapter<OrderItem> {

    private Context context;

    public ConfromOrderShopListAdapter(Context context, int layoutId, List<OrderItem> datas) {
        super(context, layoutId, datas);

        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, OrderItem dot) {
        if (dot == null) {
            return;
        }
        holder.setText(R.id.title_tv, dot.getProductName());
        holder.setText(R.id.spec_tv, "规格:" + dot.getStandard());
        holder.setText(R.id.price_tv, dot.getRealPrice());
        holder.setText(R.id.shop_num, "x" + dot.getProductQuantity());
        holder.setText(R.id.trans_fee, "运费：¥" + dot.getBasicPostage());
        holder.setText(R.id.send_time, "发货说明：" + dot.getShippingInstructions());

        ImageView iv = holder.getView(R.id.shop_iv);
        // With a picture URL, the default image serves as both placeholder and error image; with
        // none, clear cancels any Glide load still bound to this view so it cannot later replace
        // the default image set next.
        if (!TextUtils.isEmpty(dot.getProductPic())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image);
            options.placeholder(R.mipmap.shop_default_image);
            Glide.with(context).load(dot.getProductPic()).apply(options).into(iv);
        } else {
            Glide.with(context).clear(iv);
            iv.setImageResource(R.mipmap.shop_default_image);
        }

    }
}
