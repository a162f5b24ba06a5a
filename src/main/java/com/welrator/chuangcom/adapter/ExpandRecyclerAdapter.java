/*
 * Flattens a tree rooted at an IParent into the list of visible nodes through
 * DataConverter.convert, then keeps that list in step with expand and collapse. The adapter itself
 * is the click listener holders report to: opening a parent inserts the nodes returned by open
 * right after it, and closing removes the nodes returned by close, each with the matching notify
 * call. View types come from getItemViewType(INode), and holders come from the creators the
 * subclass registers in registerViewHolderCreators.
 */
package com.welrator.chuangcom.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.model.hr.INode;
import com.welrator.chuangcom.model.hr.IParent;

import java.util.List;

/**
 * 树形可展开列表适配器: 把打开的节点展开成一维列表显示
 */
public abstract class ExpandRecyclerAdapter extends RecyclerView.Adapter<BaseHolder> implements OnExpandItemClickListener {

    private final List<INode> dataLists;
    private final SparseArray<ViewHolderCreator> creators = new SparseArray<>();

    public ExpandRecyclerAdapter(IParent root) {
        dataLists = DataConverter.convert(root);
        // Called from the constructor, before the subclass's own field initializers run, so
        // registration cannot rely on subclass instance fields.
        registerViewHolderCreators();
    }

    protected abstract void registerViewHolderCreators();

    protected void registerViewHolderCreator(int viewType, ViewHolderCreator creator) {
        creators.put(viewType, creator);
    }

    public abstract int getItemViewType(INode node);

    public List<INode> getDataLists() {
        return dataLists;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(dataLists.get(position));
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type with no registered creator gives null here and throws a
        // NullPointerException.
        return creators.get(viewType).create(parent.getContext(), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Holders that are not ExpandRecyclerViewHolder are created but never bound.
        if (holder instanceof ExpandRecyclerViewHolder) {
            ((ExpandRecyclerViewHolder<INode>) holder).bind(dataLists.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    /**
     * 展开或收起点击的节点
     */
    @Override
    public void onParentItemClicked(IParent parent, View itemView) {
        int index = dataLists.indexOf(parent);
        if (parent.isOpen()) {
            List<INode> removed = parent.close();
            // The notify call assumes the removed nodes sat in one block right after the parent: a
            // parent at position 2 with three visible descendants removes positions 3 to 5.
            dataLists.removeAll(removed);
            notifyItemRangeRemoved(index + 1, removed.size());
        } else {
            List<INode> added = parent.open();
            // New nodes go directly after the parent, matching the inserted range reported next.
            dataLists.addAll(index + 1, added);
            notifyItemRangeInserted(index + 1, added.size());
        }
    }

    /**
     * Left empty by default; subclasses override it to handle leaf taps.
     */
    @Override
    public void onChildItemClicked(INode node, View itemView) {
    }
}
