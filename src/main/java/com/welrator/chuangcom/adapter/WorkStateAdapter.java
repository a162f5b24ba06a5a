/*
 * Shows one card per HomeWorkStateBanner, each with an icon, a name and a count badge, and scrolls
 * the hosting RecyclerView to a card when it is tapped. The badge count is the combined size of
 * the attendance-settlement list and the task list in the banner's SeqBannerInfo. The RecyclerView
 * is captured in onAttachedToRecyclerView and read later by the holder's click handler, so clicks
 * depend on the adapter having been attached. The holder also offers methods that switch a card's
 * background, icon, title colour and badge style.
 */
package com.welrator.chuangcom.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.HomeWorkStateBanner;
import com.welrator.chuangcom.model.attendance.SeqBannerInfo;
import com.welrator.chuangcom.model.hr.WfqdInfo;

import java.util.List;

public class WorkStateAdapter extends RecyclerView.Adapter<WorkStateAdapter.ViewHolder> {
    private List<HomeWorkStateBanner> data;

    /**
     * Set only in onAttachedToRecyclerView; the ViewHolder click handler reads it to scroll.
     */
    private RecyclerView parentRecycler;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    public WorkStateAdapter(List<HomeWorkStateBanner> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_work_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.image.setImageResource(data.get(position).getResId());
        holder.textView.setText(data.get(position).getName());
        // Each banner must carry a non-null SeqBannerInfo, because its lists are read at once.
        SeqBannerInfo compare = data.get(position).getClockStateInfos();
        List<SeqBannerInfo.AttenceSettlementIn> attenceSettlementIn = compare.getJsonAttenceSettlementIn();
        List<WfqdInfo> wfqdInfos = compare.getJsonTask();
        // The badge is hidden only when both lists are null or empty; a null list counts as zero.
        if ((attenceSettlementIn == null || attenceSettlementIn.size() == 0) && (wfqdInfos == null || wfqdInfos.size() == 0)) {
            holder.tvNumber.setVisibility(View.GONE);
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);

            SeqBannerInfo clockStateInfos = data.get(position).getClockStateInfos();
            List<SeqBannerInfo.AttenceSettlementIn> attenceSettlementIns = clockStateInfos.getJsonAttenceSettlementIn();
            List<WfqdInfo> wfqdInfo = clockStateInfos.getJsonTask();
            // Adds the sizes of both lists: 2 settlement entries and 3 tasks give the text "5",
            // and a null list adds nothing.
            int size = 0;
            if (attenceSettlementIns != null) {
                size = attenceSettlementIns.size();
            }
            if (wfqdInfo != null) {
                size = size + wfqdInfo.size();
            }
            holder.tvNumber.setText(size + "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards instead of throwing.
        if (data == null || data.size() <= 0) {
            return 0;
        }
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout ll;

        private ImageView image;
        private TextView textView;
        private TextView tvNumber;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
            textView = view.findViewById(R.id.text);
            tvNumber = view.findViewById(R.id.tv_number);
            ll = view.findViewById(R.id.ll_item);
            ll.setOnClickListener(this);
        }

        /**
         * 设置背景
         */
        public void setBackground() {
            ll.setBackgroundResource(R.mipmap.shape_square_p);
        }

        /**
         * 恢复背景
         */
        public void resetBackground() {
            ll.setBackgroundResource(R.mipmap.shape_square_w);
        }

        /**
         * Sets white title text along with the icon; resetImageResource sets the dark colour
         * instead, so the two methods give the two title styles.
         */
        public void setImageResource(int resId) {
            image.setImageResource(resId);
            textView.setTextColor(Color.WHITE);
        }

        /**
         * setTvNumber and resetTvNumber differ only in the badge text colour.
         */
        public void setTvNumber(int resId) {
            tvNumber.setBackgroundResource(resId);
            tvNumber.setTextColor(Color.parseColor("#7684a8"));
        }

        public void resetTvNumber(int resId) {
            tvNumber.setBackgroundResource(resId);
            tvNumber.setTextColor(Color.WHITE);
        }

        public void resetImageResource(int resId) {
            image.setImageResource(resId);
            textView.setTextColor(Color.parseColor("#232323"));
        }

        @Override
        public void onClick(View view) {
            // Smooth-scrolls to this card's current adapter position, using the RecyclerView
            // captured at attach time.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
