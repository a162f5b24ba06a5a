/*
 * RecyclerView adapter for a grid of picked images that, in edit mode, keeps the add-cell marker
 * Constant.NO_EMPTY as the last entry. updateData and deleteItem change the caller's list in place
 * and re-add the marker; getSelectList returns the images without it. getItemCount hides the
 * marker once there are maxNum images by capping the count at maxNum. Clicks on the whole cell and
 * on the delete badge go to one listener, which tells them apart by view id.
 */
package com.welrator.select_pic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrator.select_pic.R;
import com.welrator.select_pic.constants.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格。可编辑时列表末尾放一个 "-1" 表示“添加”格，图片数达到 maxNum 时不显示它；
 * 只读时只显示图片。点击回调的控件 id 是 item_rl（整格）或 item_wrong（删除角标）。
 * 列表用的是调用方传入的那个对象，增删都直接改它。
 */
public class ImageAdapter extends RecyclerView.Adapter<ViewHolder> {

    /** addDelete 取此值时可添加、删除图片，其他值只读 */
    public static final int MODE_EDIT = 1;

    private final Context mContext;
    private final int mLayoutId;
    private final ArrayList<String> mDatas;
    private final int mAddDelete;
    private final int mAddIconRes;
    private final int mDeleteIconRes;
    private final boolean mShowDelete;
    private final int mMaxNum;
    /**
     * Read at click time, so it can be set before or after holders are created.
     */
    private ViewHolder.OnItemClickListener mOnItemClickListener;

    /**
     * @param datas      图片路径或地址，可含表示“添加”格的 "-1"
     * @param addDelete  1 可添加、删除，其他值只读
     * @param addIconRes 添加格的图标
     * @param deleteIconRes 删除角标的图标
     * @param showDelete 可编辑时是否在图片上显示删除角标
     * @param maxNum     最多几张图片
     */
    public ImageAdapter(Context context, int layoutId, ArrayList<String> datas, int addDelete, int addIconRes,
                        int deleteIconRes, boolean showDelete, int maxNum) {
        mContext = context;
        mLayoutId = layoutId;
        // null becomes a new empty list; otherwise the caller's list itself is kept and changed.
        mDatas = datas == null ? new ArrayList<String>() : datas;
        mAddDelete = addDelete;
        mAddIconRes = addIconRes;
        mDeleteIconRes = deleteIconRes;
        mShowDelete = showDelete;
        mMaxNum = maxNum;
    }

    public void setOnItemClickListen(ViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private boolean isEditable() {
        return mAddDelete == MODE_EDIT;
    }

    /** 用新的图片列表替换，可编辑时在末尾补上“添加”格 */
    public void updateData(List<String> paths) {
        // Copying first lets paths be the same object as mDatas, which clear would otherwise empty
        // before the loop reads it; markers in the input are dropped so that one marker ends up
        // last.
        List<String> copy = new ArrayList<>(paths == null ? new ArrayList<String>() : paths);
        mDatas.clear();
        for (String path : copy) {
            if (!Constant.NO_EMPTY.equals(path)) {
                mDatas.add(path);
            }
        }
        if (isEditable()) {
            mDatas.add(Constant.NO_EMPTY);
        }
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.remove(position);
        // If the removed entry was the marker, it is appended again, so edit mode keeps the add
        // cell.
        if (isEditable() && !mDatas.contains(Constant.NO_EMPTY)) {
            mDatas.add(Constant.NO_EMPTY);
        }
        notifyDataSetChanged();
    }

    /** 当前的图片（不含“添加”格） */
    public ArrayList<String> getSelectList() {
        ArrayList<String> list = new ArrayList<>();
        for (String path : mDatas) {
            if (!Constant.NO_EMPTY.equals(path)) {
                list.add(path);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        // One forwarder per holder looks up mOnItemClickListener at click time; the position comes
        // from the holder's current adapter position.
        ViewHolder.OnItemClickListener forward = new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        };
        View cell = holder.getView(R.id.item_rl);
        // Layouts without item_rl fall back to the whole row.
        holder.setOnClickListener(cell != null ? cell : holder.itemView, forward);
        // The layout must contain item_wrong, since its view is handed to setOnClickListener
        // without a null check.
        holder.setOnClickListener(holder.getView(R.id.item_wrong), forward);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = mDatas.get(position);
        ImageView image = holder.getView(R.id.item_image);
        ImageView delete = holder.getView(R.id.item_wrong);
        if (Constant.NO_EMPTY.equals(path)) {
            // Clearing cancels a load still pending for a recycled view, so it cannot replace the
            // add icon.
            Glide.with(mContext).clear(image);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(mAddIconRes);
            delete.setVisibility(View.GONE);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(path).centerCrop().into(image);
            delete.setImageResource(mDeleteIconRes);
            // The badge shows only in edit mode with showDelete set.
            delete.setVisibility(isEditable() && mShowDelete ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: maxNum 9 with 9 images plus the marker gives 10 entries but a count of 9, so the
     * add cell is cut off; with 4 images the count is 5 and it shows.
     */
    @Override
    public int getItemCount() {
        // 可编辑时 "-1" 在末尾，满 maxNum 张后被截掉
        return isEditable() ? Math.min(mDatas.size(), mMaxNum) : mDatas.size();
    }
}
