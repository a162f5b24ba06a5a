package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.ShopClassInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Lays out shop categories as fixed-width cells, each showing a name and an icon. The width is
 * derived from the screen size at bind time. The icon loads through Glide with a default image,
 * and a tap on a cell goes to the shared item listener with its position.
 */
public class ShopClassAdapter extends CommonAdapter<ShopClassInfo> {
    private Context context;

    public ShopClassAdapter(Context context, int layoutId, List<ShopClassInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, ShopClassInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.textview, item.getCateName());// 分类标题
        ImageView iv = holder.getView(R.id.imageview);
        // 获取屏幕的宽度
        int windowsWidth = DisplayUtil.getScreenWidth(mContext);
        LinearLayout itemLl = holder.getView(R.id.item_ll);
        // The cast assumes item_ll sits inside a RelativeLayout; any other parent would throw
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) itemLl.getLayoutParams();

        // Each cell takes a quarter of the screen width, so four fit across. For example, 1080 px
        // gives 270 px; integer division drops any remainder.
        layoutParam.width = windowsWidth / 4;
        itemLl.setLayoutParams(layoutParam);

        // 加载图片
        if (!TextUtils.isEmpty(item.getIcon())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_class_default_image);
            options.placeholder(R.mipmap.shop_class_default_image);
            Glide.with(context).load(item.getIcon()).apply(options).into(iv);
        } else {
            Glide.with(context).clear(iv);
            iv.setImageResource(R.mipmap.shop_class_default_image);
        }

        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
