/*
 * Plain RecyclerView.ViewHolder used as the common holder type of ExpandRecyclerAdapter, so one
 * adapter can return holders for every view type.
 */
package com.welrator.chuangcom.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可展开列表的ViewHolder基类
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
