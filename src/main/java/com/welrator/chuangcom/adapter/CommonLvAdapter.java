/*
 * BaseAdapter for ListView and GridView: getView gets an LvViewHolder from getViewHodler, reusing
 * convertView when given, lets the subclass fill it through convert, and returns the holder's root
 * view. A null list reports zero items, and item ids are simply positions.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用适配器, 子类只需实现convert
 */
public abstract class CommonLvAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonLvAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LvViewHolder holder = LvViewHolder.getViewHodler(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getmConverView();
    }

    public abstract void convert(LvViewHolder holder, T item, int position);
}
