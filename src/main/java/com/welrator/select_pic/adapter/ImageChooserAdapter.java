/*
 * Adapter for the album picker grid: each cell loads a PicInfo path with Glide and shows a checked
 * or unchecked mark from its flag. The whole cell is the click target, and the listener receives
 * the adapter position. The adapter never toggles the flag itself, so the caller changes the
 * PicInfo and notifies the adapter to redraw.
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
import com.welrator.select_pic.bean.PicInfo;

import java.util.List;

/**
 * 相册选图的网格：每格一张图片和勾选标记，点击整格回调
 */
public class ImageChooserAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final List<PicInfo> mDatas;
    private final int mLayoutId;
    private ViewHolder.OnItemClickListener mOnItemClickListener;

    public ImageChooserAdapter(Context context, List<PicInfo> datas, int layoutId) {
        mContext = context;
        // Kept by reference; changes show once the caller notifies the adapter. A null list gives
        // zero items.
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public void setOnItemClickListen(ViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        // Reads mOnItemClickListener at click time, so a listener set after the cells exist still
        // receives clicks.
        holder.setOnClickListener(holder.itemView, new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PicInfo picInfo = mDatas.get(position);
        ImageView image = holder.getView(R.id.chooser_image);
        Glide.with(mContext).load(picInfo.getPath()).centerCrop().into(image);
        ImageView check = holder.getView(R.id.chooser_check);
        // The mark is set on every bind so a recycled cell never keeps the previous item's state.
        check.setImageResource(picInfo.isCheck() ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
