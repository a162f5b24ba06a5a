/*
 * Binds recommended shop products into rows with title, subtitle, price and a cover image that
 * Glide loads from the first entry of the image list. Taps on the add-to-cart button and on the
 * whole row both go to the base adapter's onItemClickListener with the same position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.ShopDetailInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecommendShopAdapter extends CommonAdapter<ShopDetailInfo> {
    private Context context;

    public RecommendShopAdapter(Context context, int layoutId, List<ShopDetailInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, ShopDetailInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }

        holder.setText(R.id.title_tv, itemInfo.getTitle());
        holder.setText(R.id.sub_title_tv, itemInfo.getSubtitle());
        holder.setText(R.id.price_tv, itemInfo.getPrice());

        ImageView imageView = (ImageView) holder.getView(R.id.imageview);
        // Only the first image is used, so every item needs a non-null image list with at least
        // one entry. An empty URL starts no load, and the view shows the default image.
        if (!TextUtils.isEmpty(itemInfo.getImageList().get(0).getImageUrl())) {
            // The same default shop image serves as the placeholder while loading and as the error
            // image if the load fails.
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image);
            options.placeholder(R.mipmap.shop_default_image);
            Glide.with(context).load(itemInfo.getImageList().get(0).getImageUrl()).apply(options).into(imageView);
        } else {
            // clear cancels any Glide request still attached to this recycled view, so an older
            // load finishing later cannot replace the default image.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.mipmap.shop_default_image);
        }

        // Both targets share one listener, so telling a cart tap from a row tap is left to that
        // listener.
        holder.setOnClickListener(position, R.id.add_shop_car, onItemClickListener);
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }

}
