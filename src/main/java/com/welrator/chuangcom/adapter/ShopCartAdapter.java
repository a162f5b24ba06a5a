/*
 * Binds shopping-cart lines: a selection checkbox, product title, spec, price, quantity and first
 * product image. The minus, plus, quantity and delete views send clicks to the shared item
 * listener. Checkbox taps are reported separately through OnItemCheckListener with the position
 * and the new checked state, so selection changes and quantity or delete actions reach the caller
 * through two different paths.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.ShopCartInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShopCartAdapter extends CommonAdapter<ShopCartInfo> {
    private Context context;

    public ShopCartAdapter(Context context, int layoutId, List<ShopCartInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final ShopCartInfo item) {
        // A line without product or sku data is left unbound, because every field below reads from
        // both.
        if (item == null || item.getProduct() == null || item.getSku() == null) {
            return;
        }
        // The holder is marked not recyclable, so this line's checkbox state and image stay tied
        // to it instead of moving to another cart line.
        holder.setIsRecyclable(false);//不重用
        holder.setChecked(R.id.cb_is_delete, item.isSelected());// 设置单选是否被选中

        holder.setText(R.id.title_tv, item.getProduct().getTitle());
        holder.setText(R.id.spec_tv, "规格:" + item.getSku().getStandard());
        holder.setText(R.id.price_tv, item.getSku().getRealPrice());
        holder.setText(R.id.current_num_tv, item.getQuantity() + "");

        ImageView shopIv = holder.getView(R.id.shop_iv);
        // 显示商品图片
        if (item.getProduct().getImageList() != null && !item.getProduct().getImageList().isEmpty()
                && !TextUtils.isEmpty(item.getProduct().getImageList().get(0).getImageUrl())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image);
            options.placeholder(R.mipmap.shop_default_image);
            Glide.with(context).load(item.getProduct().getImageList().get(0).getImageUrl()).apply(options).into(shopIv);
        } else {
            Glide.with(context).clear(shopIv);
            shopIv.setImageResource(R.mipmap.shop_default_image);
        }
        // All four targets report the same position, so the listener distinguishes minus, plus,
        // quantity and delete by the clicked view.
        holder.setOnClickListener(position, R.id.cart_sub_num_tv, onItemClickListener);
        holder.setOnClickListener(position, R.id.cart_add_num_tv, onItemClickListener);
        holder.setOnClickListener(position, R.id.current_num_tv, onItemClickListener);
        holder.setOnClickListener(position, R.id.tv_delete, onItemClickListener);


        // 购物车选中状态改变
        holder.getView(R.id.cb_is_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();
                // The position is the one captured when the row was bound.
                onItemCheckListener.onItemCheck(position, isChecked);// 接口回调自定义
            }
        });

    }

    /*
     * 自定义接口，用于回调
     * */
    public interface OnItemCheckListener {
        /**
         * Receives the cart line's position and the checkbox state after the tap.
         */
        void onItemCheck(int position, boolean isChecked);
    }
    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }
    private OnItemCheckListener onItemCheckListener;
}
