/*
 * Lets the banner library load each slide through Glide, showing the shop banner default image
 * while loading and when a load fails.
 */
package com.welrator.chuangcom.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrator.chuangcom.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载: path 可为网址、本地路径或图片资源 id
 */
public class ImageLoadUtils extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.shop_default_image_banner)
                .error(R.mipmap.shop_default_image_banner);
        // Glide ties the request to context, so with an activity context the load stops when that
        // page is destroyed.
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
