/*
 * Factory registered per view type with ExpandRecyclerAdapter, which calls create from
 * onCreateViewHolder with the parent's context and the parent.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 按类型创建可展开列表的ViewHolder
 */
public interface ViewHolderCreator {
    @NonNull
    BaseHolder create(Context context, ViewGroup parent);
}
