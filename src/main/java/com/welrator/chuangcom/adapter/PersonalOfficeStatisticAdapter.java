/*
 * Shows one attendance statistic per row as a name and a count, with a row click forwarded by
 * position. A missing count is shown as "0".
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrator.chuangcom.R;

import java.io.Serializable;
import java.util.List;

public class PersonalOfficeStatisticAdapter extends CommonAdapter<PersonalOfficeStatisticAdapter.StatisticsInfo> {

    public PersonalOfficeStatisticAdapter(Context context, int layoutId, List<StatisticsInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, PersonalOfficeStatisticAdapter.StatisticsInfo applyListInfo) {
        if (applyListInfo == null) return;
        // TextUtils.isEmpty is true for both null and "", so either case displays "0".
        if (TextUtils.isEmpty(applyListInfo.getValue())) {
            holder.setText(R.id.num_tv, "0");
        } else {
            holder.setText(R.id.num_tv, applyListInfo.getValue());
        }
        holder.setText(R.id.name_tv, applyListInfo.getName());
        holder.setOnItemClickListener(position, onItemClickListener);
    }

    /**
     * A non-static inner class, so instances must be created through an adapter instance
     * (adapter.new StatisticsInfo()). The position field is not read by this adapter.
     */
    public class StatisticsInfo implements Serializable {
        private String name;
        private String value;
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
