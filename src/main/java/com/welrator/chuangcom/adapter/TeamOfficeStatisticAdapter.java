/*
 * Renders team attendance rows for one attendance code held in attendType. Department and name
 * always show. The first column and an optional second column vary by code: clock-in time, a fixed
 * not-clocked text, late time in red with a value, or the record's type with its value.
 * setAttendType swaps the code for later binds.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;

import com.welrator.chuangcom.R;

import java.io.Serializable;
import java.util.List;

// 团队考勤统计：DK 打卡，YD 未打卡，CD 迟到，其他按考勤类型显示
public class TeamOfficeStatisticAdapter extends CommonAdapter<TeamOfficeStatisticAdapter.StatisticsInfo> {

    /**
     * Compared with equals against literals, so null or an unknown code falls to the
     * type-and-value branch.
     */
    private String attendType;

    public TeamOfficeStatisticAdapter(Context context, int layoutId, List<StatisticsInfo> datas, String attendType) {
        super(context, layoutId, datas);
        this.attendType = attendType;
    }

    @Override
    public void convert(ViewHolder holder, int position, StatisticsInfo item) {
        if (item == null) {
            return;
        }
        // DK and YD rows carry one value, so the second column is removed; every other code shows
        // it.
        if ("DK".equals(attendType) || "YD".equals(attendType)) {
            holder.setVisible(R.id.title2_tv, View.GONE);
        } else {
            holder.setVisible(R.id.title2_tv, View.VISIBLE);

        }
        // The color is reset for every row because rows may be reused after showing a late entry.
        holder.setTextColorRes(R.id.title1_tv, R.color.color_333333);
        // For example, code "CD" with time and value set shows the time in red and the value
        // beside it. Code "YD" ignores the record's fields and shows the fixed text.
        if ("DK".equals(attendType)) {
            holder.setText(R.id.title1_tv, item.getTime());
        } else if ("YD".equals(attendType)) {
            holder.setText(R.id.title1_tv, "未打卡");
        } else if ("CD".equals(attendType)) {
            holder.setText(R.id.title1_tv, item.getTime());
            holder.setText(R.id.title2_tv, item.getValue());
            holder.setTextColorRes(R.id.title1_tv, R.color.color_FF4948);
        } else {
            holder.setText(R.id.title1_tv, item.getType());
            holder.setText(R.id.title2_tv, item.getValue());
        }

        holder.setText(R.id.depart_tv, item.getDepartment());
        holder.setText(R.id.name_tv, item.getEmployeeName());
    }

    /**
     * The code only takes effect on rows bound after this call.
     */
    public void setAttendType(String attendType) {
        this.attendType = attendType;
    }

    /**
     * One employee's attendance record; convert reads only time, value, type, department and
     * employee name.
     */
    public class StatisticsInfo implements Serializable {
        private String employeeId;// 员工id
        private String employeeName;// 员工姓名
        private String attendanceGroup;// 所在组
        private String department;// 部门
        private String position;// 职位
        private String standardTime;// 标准打卡时间
        private String type;// 考勤类型
        private String value;// 考勤值

        private String time;// 打卡时间

        private boolean status;// 状态

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getAttendanceGroup() {
            return attendanceGroup;
        }

        public void setAttendanceGroup(String attendanceGroup) {
            this.attendanceGroup = attendanceGroup;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStandardTime() {
            return standardTime;
        }

        public void setStandardTime(String standardTime) {
            this.standardTime = standardTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
