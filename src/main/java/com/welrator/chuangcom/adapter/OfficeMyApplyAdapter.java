/*
 * Renders one approval record as a card. The node key picks a status icon. The business type
 * decides which of three sections (common, card-supplement, reimbursement) is visible and what
 * goes into it. A dot shows when the message status flag is set. Clicks on the item layout go to
 * the shared listener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.ApproveRecordInfo;

import java.util.List;

public class OfficeMyApplyAdapter extends CommonAdapter<ApproveRecordInfo> {

    /**
     * This is the context from the constructor, kept alongside the one held by CommonAdapter.
     */
    private Context context;

    public OfficeMyApplyAdapter(Context context, int layoutId, List<ApproveRecordInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, ApproveRecordInfo item) {
        if (item == null) {
            return;
        }

        // "end", "cancel" and "turnDown" each map to their own icon. Every other key, including
        // null, gets the in-progress icon.
        if ("end".equals(item.getNodeKey())) {
            holder.setImageResource(R.id.status_iv, R.mipmap.icon_sptg);
        } else if("cancel".equals(item.getNodeKey())) {
            holder.setImageResource(R.id.status_iv, R.mipmap.icon_ycx);
        } else if("turnDown".equals(item.getNodeKey())) {
            holder.setImageResource(R.id.status_iv, R.mipmap.icon_ybh);
        } else {
            holder.setImageResource(R.id.status_iv, R.mipmap.icon_spz);
        }

        // Only the part before the first space of the creation time is shown.
        holder.setText(R.id.create_time_tv, item.getCreateTime().split(" ")[0]);
        // The leave, business-trip, extra-work and outside-work types share the common section and
        // only relabel its fields. For an unknown business type no section visibility or field is
        // changed, so a recycled card keeps its previous content.
        if ("vacate".equals(item.getBusinessType())) {
            holder.setVisible(R.id.common_ll, View.VISIBLE);
            holder.setVisible(R.id.buka_ll, View.GONE);
            holder.setVisible(R.id.reimbursh_ll, View.GONE);

            holder.setText(R.id.title_tv, "请假申请");
            holder.setText(R.id.leave_type_desc_tv, "请假类型：");
            holder.setText(R.id.leave_type_tv, item.getRulerName());
            holder.setText(R.id.start_time_tv, item.getStartTime());
            holder.setText(R.id.end_time_tv, item.getEndTime());
            holder.setText(R.id.duration_desc_tv, "请假时长：");
            // For leave the duration is shown in hours. Business trips and outside work below use
            // days.
            holder.setText(R.id.duration_tv, item.getTimeNum() + "小时");

            // The applicant name is written only when it is present; otherwise the previous text
            // stays.
            if(!TextUtils.isEmpty(item.getInitiateName())) {
                holder.setText(R.id.common_apply_name_tv, item.getInitiateName());
            }
        } else if ("businessTrip".equals(item.getBusinessType())) {
            holder.setVisible(R.id.common_ll, View.VISIBLE);
            holder.setVisible(R.id.buka_ll, View.GONE);
            holder.setVisible(R.id.reimbursh_ll, View.GONE);

            holder.setText(R.id.title_tv, "出差申请");
            holder.setText(R.id.leave_type_desc_tv, "出差地点：");
            holder.setText(R.id.leave_type_tv, item.getAddress());

            // Any start or end status other than "AM", including null, is shown as afternoon.
            String startStatus = "AM".equals(item.getStartStatus()) ? "上午" : "下午";
            String endStatus = "AM".equals(item.getEndStatus()) ? "上午" : "下午";

            holder.setText(R.id.start_time_tv, item.getStartTime() + "  " + startStatus);
            holder.setText(R.id.end_time_tv, item.getEndTime() + "  " + endStatus);
            holder.setText(R.id.duration_desc_tv, "出差时长：");
            holder.setText(R.id.duration_tv, item.getTimeNum() + "天");

            if(!TextUtils.isEmpty(item.getInitiateName())) {
                holder.setText(R.id.common_apply_name_tv, item.getInitiateName());
            }
        } else if ("extraWork".equals(item.getBusinessType())) {
            holder.setVisible(R.id.common_ll, View.VISIBLE);
            holder.setVisible(R.id.buka_ll, View.GONE);
            holder.setVisible(R.id.reimbursh_ll, View.GONE);

            holder.setText(R.id.title_tv, "加班申请");
            holder.setText(R.id.leave_type_desc_tv, "加班类型：");

            // Only extra-work codes "01" to "03" are mapped. Any other code leaves the type field
            // with its previous text.
            if ("01".equals(item.getExtraWorkType())) {
                holder.setText(R.id.leave_type_tv, "工作日");
            } else if ("02".equals(item.getExtraWorkType())) {
                holder.setText(R.id.leave_type_tv, "双休日");
            } else if ("03".equals(item.getExtraWorkType())) {
                holder.setText(R.id.leave_type_tv, "节假日");
            }

            holder.setText(R.id.start_time_tv, item.getStartTime());
            holder.setText(R.id.end_time_tv, item.getEndTime());
            holder.setText(R.id.duration_desc_tv, "加班时长：");
            holder.setText(R.id.duration_tv, item.getTimeNum() + "小时");

            if(!TextUtils.isEmpty(item.getInitiateName())) {
                holder.setText(R.id.common_apply_name_tv, item.getInitiateName());
            }
        } else if ("outsideWork".equals(item.getBusinessType())) {
            holder.setVisible(R.id.common_ll, View.VISIBLE);
            holder.setVisible(R.id.buka_ll, View.GONE);
            holder.setVisible(R.id.reimbursh_ll, View.GONE);

            holder.setText(R.id.title_tv, "外勤申请");
            holder.setText(R.id.leave_type_desc_tv, "外勤地点：");
            holder.setText(R.id.leave_type_tv, item.getAddress());

            String startStatus = "AM".equals(item.getStartStatus()) ? "上午" : "下午";
            String endStatus = "AM".equals(item.getEndStatus()) ? "上午" : "下午";

            holder.setText(R.id.start_time_tv, item.getStartTime() + "  " + startStatus);
            holder.setText(R.id.end_time_tv, item.getEndTime() + "  " + endStatus);
            holder.setText(R.id.duration_desc_tv, "外勤时长：");
            holder.setText(R.id.duration_tv, item.getTimeNum() + "天");

            if(!TextUtils.isEmpty(item.getInitiateName())) {
                holder.setText(R.id.common_apply_name_tv, item.getInitiateName());
            }
        } else if ("supplyRecord".equals(item.getBusinessType())) {
            // A card-supplement record shows its own section with the time from getStartTime and
            // the reason.
            holder.setVisible(R.id.common_ll, View.GONE);
            holder.setVisible(R.id.buka_ll, View.VISIBLE);
            holder.setVisible(R.id.reimbursh_ll, View.GONE);

            holder.setText(R.id.title_tv, "补卡申请");
            holder.setText(R.id.buka_time_tv, item.getStartTime());
            holder.setText(R.id.buka_reason_tv, item.getReason());

            if(!TextUtils.isEmpty(item.getInitiateName())) {
                holder.setText(R.id.buka_apply_name_tv, item.getInitiateName());
            }
        } else if ("refund".equals(item.getBusinessType())) {
            // A reimbursement record shows only the total refund amount and the applicant.
            holder.setVisible(R.id.common_ll, View.GONE);
            holder.setVisible(R.id.buka_ll, View.GONE);
            holder.setVisible(R.id.reimbursh_ll, View.VISIBLE);

            holder.setText(R.id.title_tv, "报销申请");
            holder.setText(R.id.reimbursh_amount_tv, item.getRefundMoneyAll());

            if(!TextUtils.isEmpty(item.getInitiateName())) {
                holder.setText(R.id.apply_person_tv, item.getInitiateName());
            }
        }

        // The read-status indicator follows isMessageStatus and is set for every record, whatever
        // its type.
        if(item.isMessageStatus()) {
            holder.setVisible(R.id.message_read_status_iv, View.VISIBLE);
        } else {
            holder.setVisible(R.id.message_read_status_iv, View.GONE);
        }

        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
