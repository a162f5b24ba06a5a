/*
 * Base RecyclerView adapter: each row is inflated from one layout through ViewHolder.get and then
 * filled by the subclass's convert with the item at that position. The listener stored by
 * setOnItemClickListen is attached to the whole row at bind time, and subclasses pass the same
 * field to child views. The data list is held by reference, so the caller changes that list and
 * notifies the adapter.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView通用适配器, 子类只需实现convert
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected ViewHolder.OnItemClickListener onItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public void setOnItemClickListen(ViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Attached during bind with the current position, so a listener set after rows are bound
        // only reaches them when they are bound again.
        if (onItemClickListener != null) {
            holder.setOnItemClickListener(position, onItemClickListener);
        }
        convert(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called against it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(ViewHolder holder, int position, T item);
}
