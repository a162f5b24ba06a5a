/*
 * RecyclerView holder that inflates a layout and finds child views by id on first use, caching
 * them for later binds. Its click helper reports the holder's adapter position at click time
 * rather than at bind time, and drops clicks while the holder has no position.
 */
package com.welrator.select_pic.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按 id 缓存子控件的 RecyclerView holder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cached null still reads as a miss, so an id absent from the layout is looked up again
        // on each call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 给 id 对应的控件（或整行）设置点击，回调点击的控件和当前的 adapter 位置
     */
    public void setOnClickListener(View view, final OnItemClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so moved items report where they are now; NO_POSITION, as
                // during removal, drops the click.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * @param view     被点击的控件
         * @param position 条目位置
         */
        void onItemClick(View view, int position);
    }
}
