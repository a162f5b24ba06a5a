/*
 * Remembers the node it was last bound to and routes taps on the whole item view by node type:
 * IParent nodes go to onParentItemClicked, and every other node goes to onChildItemClicked. bind
 * stores the node before calling the subclass's bindViewHolder, so clicks always see the current
 * node.
 */
package com.welrator.chuangcom.adapter;

import android.view.View;

import com.welrator.chuangcom.model.hr.INode;
import com.welrator.chuangcom.model.hr.IParent;

/**
 * 可展开列表的条目: 父节点点击交给onParentItemClicked, 其他交给onChildItemClicked
 */
public abstract class ExpandRecyclerViewHolder<T> extends BaseHolder {

    private T data;

    public ExpandRecyclerViewHolder(final View itemView, int viewType, final OnExpandItemClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind, or with no listener, are ignored.
                if (listener == null || data == null) {
                    return;
                }
                if (data instanceof IParent) {
                    listener.onParentItemClicked((IParent) data, itemView);
                } else {
                    listener.onChildItemClicked((INode) data, itemView);
                }
            }
        });
    }

    void bind(T data) {
        this.data = data;
        bindViewHolder(data);
    }

    public abstract void bindViewHolder(T data);
}
