/*
 * Lists the attendance or approval entries behind one SeqBannerInfo and picks each row's format
 * from its settlement type. The row count is the combined size of the attendance-settlement list
 * and the task list, or one placeholder row when both are empty; for that row getItemViewType
 * returns NO_DATA, so onCreateViewHolder inflates the no-record layout. NORMAL, LATE, LEAVE_EARLY,
 * LACK and ABSENT rows read attendance-settlement entries by row position, while LEAVE, OVER_TIME,
 * TRIP and OUTSIDE_WOKER rows read task entries. For six of the nine types a click is passed to
 * the listener with a numeric type code.
 */
package com.welrator.chuangcom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.attendance.SeqBannerInfo;
import com.welrator.chuangcom.model.hr.WfqdInfo;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.util.Utils;

import java.util.List;

public class WorkStateDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The single source for counting, view typing and binding; every row reads from this same
     * object.
     */
    private SeqBannerInfo clockStateInfos;
    private int adapterPosition;

    /**
     * Differs from the type 0 that super.getItemViewType returns, so the two layouts never share a
     * view type.
     */
    private static final int NO_DATA = -1;

    private OnItemClickListener listener;
    /**
     * Must be set before rows are bound, because click handlers are attached during binding, and
     * only when a listener exists.
     */
    public void setOnItemClickListener(WorkStateDetailAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public WorkStateDetailAdapter(SeqBannerInfo clockStateInfos, int position) {
        this.clockStateInfos = clockStateInfos;
        adapterPosition = position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // NO_DATA rows get the bare no-record holder, which onBindViewHolder leaves untouched.
        if (viewType == NO_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_record, parent, false);
            return new ViewHolderNodata(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workstate_detail, parent, false);
            return new ViewHolderNormal(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is skipped, so nothing is bound when there is no data.
        if (holder instanceof ViewHolderNormal) {
            String settlementType = clockStateInfos.getSettlementType();
            List<SeqBannerInfo.AttenceSettlementIn> attenceSettlementIn = clockStateInfos.getJsonAttenceSettlementIn();
            List<WfqdInfo> task = clockStateInfos.getJsonTask();


            // settlementType decides which list the row index reads and how the text is built; it
            // must be non-null, because a switch on a null String throws NullPointerException.
            switch (settlementType) {
                case "NORMAL":
                    // The first and last punch times are reformatted to HH:mm and shown as "first
                    // / last" after the entry's getData value.
                    String firstPunchTime = DateUtils.formatDate(attenceSettlementIn.get(position).getFirstPunchTime(), "yyyyy-MM-dd HH:mm:ss", "HH:mm");
                    String lastPunchTime = DateUtils.formatDate(attenceSettlementIn.get(position).getLastPunchTime(), "yyyyy-MM-dd HH:mm:ss", "HH:mm");
                    ((ViewHolderNormal) holder).tvStateName.setText(attenceSettlementIn.get(position).getData() + ":  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(firstPunchTime + " / " + lastPunchTime);
                    break;
                case "LEAVE":
                    ((ViewHolderNormal) holder).tvStateName.setText("请假日期:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(
                            task.get(position).getJsonApproveTaskTimeInterval().getStartTime() + " / " + task.get(position).getJsonApproveTaskTimeInterval().getEndTime() + "    (" + task.get(position).getJsonApproveTaskTimeInterval().getTimes() + ")"
                    );
                    if (listener != null) {
                        ((ViewHolderNormal) holder).llState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position reported is the holder's position at click time,
                                // while the task passed was captured at bind time.
                                listener.onItemClick(v,holder.getAdapterPosition(),6,task.get(position));
                            }
                        });
                    }
                    break;
                case "OVER_TIME":
                    ((ViewHolderNormal) holder).tvStateName.setText("加班日期:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(task.get(position).getJsonApproveTaskTimeInterval().getStartTime() + "   (" + task.get(position).getJsonApproveTaskTimeInterval().getTimes() + ")");
                    if (listener != null) {
                        ((ViewHolderNormal) holder).llState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onItemClick(v,holder.getAdapterPosition(),7,task.get(position));
                            }
                        });
                    }
                    break;
                case "TRIP":
                    ((ViewHolderNormal) holder).tvStateName.setText("出差日期:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(task.get(position).getJsonApproveTaskTimeInterval().getStartTime() + " / " + task.get(position).getJsonApproveTaskTimeInterval().getEndTime() + "   (" + task.get(position).getJsonApproveTaskTimeInterval().getTimes() + ")");
                    if (listener != null) {
                        ((ViewHolderNormal) holder).llState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onItemClick(v,holder.getAdapterPosition(),8,task.get(position));
                            }
                        });
                    }
                    break;
                case "OUTSIDE_WOKER":
                    ((ViewHolderNormal) holder).tvStateName.setText("外勤日期:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(task.get(position).getJsonApproveTaskTimeInterval().getStartTime() + " / " + task.get(position).getJsonApproveTaskTimeInterval().getEndTime() + "   (" + task.get(position).getJsonApproveTaskTimeInterval().getTimes() + ")");
                    if (listener != null) {
                        ((ViewHolderNormal) holder).llState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onItemClick(v,holder.getAdapterPosition(),9,task.get(position));
                            }
                        });
                    }
                    break;
                case "LATE":
                    ((ViewHolderNormal) holder).tvStateName.setText("首次打卡:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(attenceSettlementIn.get(position).getFirstPunchTime() + "   (" + Utils.getDayOfWeekByDate(attenceSettlementIn.get(position).getData()) + ")");
                    break;
                case "LEAVE_EARLY":
                    ((ViewHolderNormal) holder).tvStateName.setText("末次打卡:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(attenceSettlementIn.get(position).getLastPunchTime() + "   (" + Utils.getDayOfWeekByDate(attenceSettlementIn.get(position).getData()) + ")");
                    break;
                case "LACK":
                    ((ViewHolderNormal) holder).tvStateName.setText("打卡时间:  ");
                    String data = attenceSettlementIn.get(position).getData();
                    SeqBannerInfo.AttenceSettlementIn attenceLack = attenceSettlementIn.get(position);
                    String times = attenceLack.getFirstPunchTime();
                    String times1 = attenceLack.getLastPunchTime();
                    ((ViewHolderNormal) holder).tvStateDate.setText(data + ":  " + (TextUtils.isEmpty(times) ? "无" : times.split(" ")[1]) + " ~ " + (TextUtils.isEmpty(times1) ? "无" : times1.split(" ")[1]));
                    if (listener != null) {
                        // A fresh object is built on each bind with only times set to the entry's
                        // getData value, so the listener gets that value rather than a real task.
                        WfqdInfo wfqdInfo = new WfqdInfo();
                        wfqdInfo.setTimes(data);
                        ((ViewHolderNormal) holder).llState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onItemClick(v,holder.getAdapterPosition(),10,wfqdInfo);
                            }
                        });
                    }
                    break;
                case "ABSENT":
                    ((ViewHolderNormal) holder).tvStateName.setText("旷工日期:  ");
                    ((ViewHolderNormal) holder).tvStateDate.setText(attenceSettlementIn.get(position).getData() + "   (" + Utils.getDayOfWeekByDate(attenceSettlementIn.get(position).getData()) + ")");
                    if (listener != null) {
                        ((ViewHolderNormal) holder).llState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ABSENT passes null for the WfqdInfo, so the listener must handle
                                // a null argument for type 11.
                                listener.onItemClick(v,holder.getAdapterPosition(),11,null);
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        List<SeqBannerInfo.AttenceSettlementIn> attenceSettlementIns = clockStateInfos.getJsonAttenceSettlementIn();
        List<WfqdInfo> wfqdInfo = clockStateInfos.getJsonTask();

        int size = 0;

        if (attenceSettlementIns != null) {
            size = attenceSettlementIns.size();
        }

        if (wfqdInfo != null) {
            size = size + wfqdInfo.size();
        }

        // Returns 1 when both lists are null or empty so that the placeholder row appears; 2
        // settlement entries and 0 tasks give 2 rows.
        return size == 0 ? 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        List<SeqBannerInfo.AttenceSettlementIn> attenceSettlementIn = clockStateInfos.getJsonAttenceSettlementIn();
        List<WfqdInfo> wfqdInfos = clockStateInfos.getJsonTask();

        // Uses the same emptiness test as getItemCount, so the single placeholder row is the only
        // NO_DATA row.
        if ((attenceSettlementIn == null || attenceSettlementIn.size() == 0)
                && (wfqdInfos == null || wfqdInfos.size() == 0)) {
            return NO_DATA;
        }
        return super.getItemViewType(position);
    }

    /**
     * A row holder whose four views ButterKnife.bind fills in the constructor; llState is
     * package-private, and the binding class in this package can still assign it.
     */
    static class ViewHolderNormal extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_workstate_name)
        public TextView tvStateName;
        @BindView(R.id.tv_workstate_date)
        public TextView tvStateDate;
        @BindView(R.id.tv_workstate_week)
        public TextView tvStateWeek;
        @BindView(R.id.ll_work_state)
        LinearLayout llState;

        public ViewHolderNormal(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the no-record layout and has no fields, because nothing is bound to it.
     */
    static class ViewHolderNodata extends RecyclerView.ViewHolder {

        public ViewHolderNodata(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Type codes sent by this adapter: 6 LEAVE, 7 OVER_TIME, 8 TRIP, 9 OUTSIDE_WOKER and 10 LACK
     * carry a WfqdInfo, while 11 ABSENT carries null.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position, int type, WfqdInfo wfqdInfo);
    }

}
