/*
 * Renders the nodes of an approval flow as a vertical list. Each node row has a title, a person
 * count and a nested horizontal list of persons. convert hides the connectors at both ends of the
 * list, picks the title from the candidate type, and builds a new PersonAdapter for the node's
 * persons on every bind. A tap on a person reaches the listener set through
 * setOnMySubItemClickListener as a pair of node position and person position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.leave.BranchInfo;
import com.welrator.chuangcom.view.RoundImage;

import java.util.List;

public class ProcessListAdapter extends CommonAdapter<BranchInfo.AllNodesBean> {


    public ProcessListAdapter(Context context, int layoutId, List<BranchInfo.AllNodesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final int position, BranchInfo.AllNodesBean nodeInfo) {
        if (nodeInfo == null) {
            return;
        }

        // The first row hides its upper connector and the last row hides its lower one, so the
        // line starts and ends at a node. A one-row list hides both.
        holder.setVisible(R.id.above_view, position == 0 ? View.INVISIBLE : View.VISIBLE);

        holder.setVisible(R.id.below_view, position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        int subTitleNum;


        TextView titleTextView = (TextView) holder.getView(R.id.title_tv);
        // The icon gets explicit bounds because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws with whatever bounds the drawable already has.
        Drawable nav_up =mContext.getResources().getDrawable(R.mipmap.must_fill_ic);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if (nodeInfo.getPersons() != null) {
            // The count leaves out one entry of the persons list: three entries read 2 persons,
            // and an empty non-null list gives -1. A null list gives 0.
            subTitleNum = nodeInfo.getPersons().size() - 1;
        } else {
            subTitleNum = 0;
        }

        // "0" titles the node 发起人 (initiator), "1" 审批人 (approver) and "2" 抄送人 (copy recipient).
        // The first two put must_fill_ic at the title's right. "2" clears the compound drawables
        // so a recycled row doesn't keep the icon. Any other type leaves the title and sub-title
        // unchanged.
        if ("0".equals(nodeInfo.getCandidateType())) {
            titleTextView.setText("发起人");
            titleTextView.setCompoundDrawables(null, null, nav_up, null);
            holder.setText(R.id.sub_title_tv, "发起" + subTitleNum + "人");
        } else if ("1".equals(nodeInfo.getCandidateType())) {
            titleTextView.setText("审批人");
            titleTextView.setCompoundDrawables(null, null, nav_up, null);
            holder.setText(R.id.sub_title_tv,"审批" + subTitleNum + "人");
        }else if ("2".equals(nodeInfo.getCandidateType())) {
            titleTextView.setText("抄送人");
            titleTextView.setCompoundDrawables(null, null, null, null);
            holder.setText(R.id.sub_title_tv,"抄送" + subTitleNum + "人");
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.approver_rv);
        // A new layout manager and inner adapter are made on every bind. The node's candidate type
        // is passed in so each person cell can choose its divider image.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        PersonAdapter personAdapter = new PersonAdapter(mContext, R.layout.process_sub_item, nodeInfo.getPersons(), nodeInfo.getCandidateType());
        // The closure captures the outer position as it was at bind time. onMySubItemClickListener
        // is read only when a person is tapped, so it must be non-null by then.
        personAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int subPosition) {
                onMySubItemClickListener.onSubItemClick(position, subPosition);
            }
        });
        recyclerView.setAdapter(personAdapter);
    }

    /**
     * Receives the node position and person position for taps in the nested lists. It is read at
     * tap time, so it can be set after binding.
     */
    private OnMySubItemClickListener onMySubItemClickListener;

    public void setOnMySubItemClickListener(OnMySubItemClickListener onMySubItemClickListener) {
        this.onMySubItemClickListener = onMySubItemClickListener;
    }

    /**
     * Binds one person cell in a node's horizontal list. An entry with isAdd() true shows icon_add
     * with an empty name and no divider. Any other entry shows the default avatar, its Chinese
     * name and a visible divider.
     */
    private class PersonAdapter extends CommonAdapter<BranchInfo.AllNodesBean.PersonsBean> {
        private String candidateType;
        private Context context;

        public PersonAdapter(Context context, int layoutId, List<BranchInfo.AllNodesBean.PersonsBean> datas, String candidateType) {
            super(context, layoutId, datas);
            this.context = context;
            this.candidateType = candidateType;
        }

        @Override
        public void convert(ViewHolder holder, int position, BranchInfo.AllNodesBean.PersonsBean personInfo) {
            RoundImage roundImage = (RoundImage) holder.getView(R.id.process_name_icon_tv);

            ImageView divide_line_iv = (ImageView) holder.getView(R.id.divide_line_iv);

            if (!personInfo.isAdd()) {
                roundImage.setImageResource(R.mipmap.addressbook_photo_default);
                holder.setText(R.id.tv_user_name, personInfo.getChineseName());
                divide_line_iv.setVisibility(View.VISIBLE);
                // Nodes other than "2" get the backslash divider; "2" nodes get the add-style
                // divider.
                if (!"2".equals(candidateType)) {
                    divide_line_iv.setImageResource(R.mipmap.divide_line_backslash_ic);
                } else {
                    divide_line_iv.setImageResource(R.mipmap.divice_line_add_ic);
                }
            } else {
                roundImage.setImageResource(R.mipmap.icon_add);
                holder.setText(R.id.tv_user_name, "");
                divide_line_iv.setVisibility(View.GONE);
            }

            // Uses this inner adapter's own onItemClickListener, which the outer convert sets to
            // forward to onMySubItemClickListener.
            holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
        }
    }

    /**
     * Callback for person taps, carrying the node row index and the person's index within that
     * node.
     */
    public interface OnMySubItemClickListener {
        void onSubItemClick(int position, int subPosition);
    }
}
