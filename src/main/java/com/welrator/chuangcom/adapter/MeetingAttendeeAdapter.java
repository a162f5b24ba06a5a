/*
 * Drives a tree list for picking meeting attendees, where department rows expand into
 * sub-departments and employee rows carry a check mark. Each node's class gives a view type, and
 * the type picks the registered creator that inflates the matching row layout and holder. Tapping
 * an employee toggles its checked flag and meeting-part value, and tapping a department's check
 * icon sets the flag on its whole subtree. Both then call notifyDataSetChanged, and on rebinding
 * each department row recomputes its checked state from its employees and sub-departments.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.DeptInfoBean;
import com.welrator.chuangcom.model.hr.EmployeeInfoBean;
import com.welrator.chuangcom.model.hr.INode;
import com.welrator.chuangcom.model.hr.IParent;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MeetingAttendeeAdapter extends ExpandRecyclerAdapter {

    private static final int TYPE_DEPT = 1;
    private static final int TYPE_USER_REPORT = 2;
    private static final String TAG = "wow";
    /**
     * Static, so all instances share one tree: the last adapter constructed replaces it for
     * getDatas on every instance.
     */
    private static IParent datas;
    private Context context;
    /**
     * Running total for getCounts; nothing in this class resets it, so each call adds onto the
     * total from earlier calls.
     */
    private int count;

    public MeetingAttendeeAdapter(Context context, IParent iParent) {
        super(iParent);
        datas = iParent;
        this.context = context;
    }


    //绑定2种Item的ViewHolder，可以根据viewType绑定多种，只需要在getItemViewType()里面返回不同type（type需要>0）
    @Override
    protected void registerViewHolderCreators() {

        // The type ids must match what getItemViewType returns; nodes of any other class get 0,
        // and no creator is registered for 0.
        registerViewHolderCreator(TYPE_DEPT, new DeptViewHolderCreator());

        registerViewHolderCreator(TYPE_USER_REPORT, new UserReportViewHolderCreator());

    }

    //返回当前item的类型（部门、用户）
    @Override
    public int getItemViewType(INode node) {
        if (node instanceof DeptInfoBean) {
            return TYPE_DEPT;
        } else if (node instanceof EmployeeInfoBean) {
            return TYPE_USER_REPORT;
        }
        return 0;
    }

    @Override
    public void onChildItemClicked(INode node, View view) {
        //点击用户条目执行的操作
        EmployeeInfoBean user = (EmployeeInfoBean) node;
        // The node is cast to EmployeeInfoBean without a check, so only employee nodes may reach
        // here. A default employee stays selected; otherwise the checked flag and meetingPart
        // change together, "1" when checked and "0" when not.
        if (user.isDefault()) {
            ToastUtils.toast(context, "不可取消");
            return;
        }
        if (user.isEmployeeChecked()) {
            user.setEmployeeChecked(false);
            user.setMeetingPart("0");
            view.findViewById(R.id.iv_check_user).setBackgroundResource(R.mipmap.icon_uncheck);
        } else {
            user.setEmployeeChecked(true);
            user.setMeetingPart("1");
            view.findViewById(R.id.iv_check_user).setBackgroundResource(R.mipmap.icon_check);
        }
        // The icon is set at once, but the full refresh is what makes parent department rows
        // rebind and recompute their checked state through iterateDate.
        notifyDataSetChanged();
    }

    @Override
    public void onParentItemClicked(IParent iParent, View view) {
        //点击部门条目执行的操作
        super.onParentItemClicked(iParent, view);
        ImageView rotateImgView = (ImageView) view.findViewById(R.id.back);
        // isOpen is read after the superclass has handled the click, so the arrow follows the
        // state that handling leaves: down when open, right when closed.
        if (iParent.isOpen()) {
            rotateImgView.setImageResource(R.drawable.icon_arrow_down);
        } else {
            rotateImgView.setImageResource(R.drawable.icon_arrow_right);
        }
    }

    //ViewHolder绑定数据用的类，item布局初始化也在这里
    public class DeptViewHolderCreator implements ViewHolderCreator {

        @NonNull
        @Override
        public BaseHolder create(Context context, ViewGroup parent) {
            final View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_meeting_dept, parent, false);
            return new DeptViewHolder(itemView, MeetingAttendeeAdapter.this);
        }
    }


    //ViewHolder绑定数据用的类，item布局初始化也在这里
    public class UserReportViewHolderCreator implements ViewHolderCreator {

        @NonNull
        @Override
        public BaseHolder create(Context context, ViewGroup parent) {
            final View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_meeting_user, parent, false);
            return new ReportViewHolder(itemView, MeetingAttendeeAdapter.this);
        }
    }


    //部门条目，显示部门名称、人数、选中状态和展开箭头
    private class DeptViewHolder extends ExpandRecyclerViewHolder<DeptInfoBean> {
        private TextView tvDeptName;
        private LinearLayout rlRoot;
        private TextView tvNumber;
        private ImageView ivCheckDept;
        private ImageView back;


        DeptViewHolder(View itemView, OnExpandItemClickListener onExpandItemClickListener) {
            super(itemView, TYPE_DEPT, onExpandItemClickListener);
            tvDeptName = (TextView) itemView.findViewById(R.id.name);
            rlRoot = (LinearLayout) itemView.findViewById(R.id.rl_root_dept);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            ivCheckDept = (ImageView) itemView.findViewById(R.id.iv_check_dept);
            back = (ImageView) itemView.findViewById(R.id.back);
        }

        @Override
        public void bindViewHolder(final DeptInfoBean data) {
            // Runs before the icon below is chosen, so the row shows the state derived from the
            // current children rather than an earlier stored flag.
            iterateDate(data);

            // The indent is 20 dp per level, e.g. level 2 gives 40 dp of left padding, converted
            // to pixels.
            rlRoot.setPadding(Utils.dip2px(context, 20) * (data.getLevel()), 0, 0, 0);
            tvDeptName.setText(data.getDepartName());
            tvNumber.setText(data.getCount() + "");
            ivCheckDept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A department that iterateDate flagged as holding a default employee ignores
                    // the tap, so that employee cannot be cleared through it.
                    if (data.isHasDefault()) {
                        return;
                    }
                    if (data.isDeptChecked()) {
                        // Descendants are changed first, then this department's own flag;
                        // notifyDataSetChanged then rebinds the visible rows with the new flags.
                        setAllChecked(data, false);
                        data.setDeptChecked(false);
                        ivCheckDept.setBackgroundResource(R.mipmap.icon_uncheck);
                    } else {
                        setAllChecked(data, true);
                        data.setDeptChecked(true);
                        ivCheckDept.setBackgroundResource(R.mipmap.icon_check);
                    }
                    notifyDataSetChanged();
                }
            });
            if (data.isDeptChecked()) {
                ivCheckDept.setBackgroundResource(R.mipmap.icon_check);
            } else {
                ivCheckDept.setBackgroundResource(R.mipmap.icon_uncheck);
            }
            if (data.isOpen()) {
                back.setImageResource(R.drawable.icon_arrow_down);
            } else {
                back.setImageResource(R.drawable.icon_arrow_right);
            }
        }
    }

    //用户条目，显示姓名、头像和选中状态
    private class ReportViewHolder extends ExpandRecyclerViewHolder<EmployeeInfoBean> {
        private TextView tvDeptName;
        private LinearLayout rlRoot;
        private RoundImage photo;
        private ImageView ivCheckUser;


        ReportViewHolder(View itemView, OnExpandItemClickListener onExpandItemClickListener) {
            super(itemView, TYPE_USER_REPORT, onExpandItemClickListener);

            tvDeptName = (TextView) itemView.findViewById(R.id.name);
            rlRoot = (LinearLayout) itemView.findViewById(R.id.rl_root_dept);
            photo = (RoundImage) itemView.findViewById(R.id.photo);
            ivCheckUser = (ImageView) itemView.findViewById(R.id.iv_check_user);
        }

        @Override
        public void bindViewHolder(EmployeeInfoBean data) {
            // Padded one level deeper than a department at the same level, so an employee at level
            // 1 gets 40 dp and sits just inside its department.
            rlRoot.setPadding(Utils.dip2px(context, 20) * (data.getLevel() + 1), 0, 0, 0);
            tvDeptName.setText(data.getChineseName());
            Log.d("1234", "data.getPhotoUrl()==" + data.getPhotoUrl());
            // Glide shows the default picture while loading and on error. With no URL, clear
            // cancels any load still aimed at this reused view before the default is set, so an
            // earlier row's photo cannot arrive here.
            if (!TextUtils.isEmpty(data.getPhotoUrl())) {
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.addressbook_photo_default);
                options.placeholder(R.mipmap.addressbook_photo_default);
                Glide.with(context).load(data.getPhotoUrl()).apply(options).into(photo);

            } else {
                Glide.with(context).clear(photo);
                photo.setImageResource(R.mipmap.addressbook_photo_default);
            }
            if (data.isEmployeeChecked()) {
                ivCheckUser.setBackgroundResource(R.mipmap.icon_check);
            } else {
                ivCheckUser.setBackgroundResource(R.mipmap.icon_uncheck);
            }
        }

    }

    ;


    /**
     * Sets the department's checked flag from what lies below it. It is checked if any direct
     * employee is checked, or else if any employee in any sub-department at any depth is checked;
     * otherwise it is unchecked. Example: no direct employee is checked, but a grandchild
     * department has one checked, so the flag is true. hasDefault is only ever raised here, when a
     * direct employee is checked and some direct employee is default. The returned value is data
     * itself.
     */
    private DeptInfoBean iterateDate(DeptInfoBean data) {
        List<EmployeeInfoBean> emps = data.getEmployees();
        List<DeptInfoBean> depts = data.getChildDeparts();
        if (emps != null && emps.size() > 0) {
            if (isEmpChecked(emps)) {
                if (isEmpDefault(emps)) {
                    data.setHasDefault(true);
                }
                data.setDeptChecked(true);
                return data;
            } else {
                data.setDeptChecked(false);
            }
        }
        if (depts != null && depts.size() > 0) {
            if (isDeptChecked(depts)) {
                data.setDeptChecked(true);
                return data;
            } else {
                data.setDeptChecked(false);
            }
        }

        return data;
    }

    /**
     * The first checked employee stops the scan; a null or empty list gives false.
     */
    private boolean isEmpChecked(List<EmployeeInfoBean> emps) {

        if (emps != null && emps.size() > 0) {
            for (int j = 0; j < emps.size(); j++) {
                if (emps.get(j).isEmployeeChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for any default employee in the direct list, checked or not; a null or empty list
     * gives false.
     */
    private boolean isEmpDefault(List<EmployeeInfoBean> emps) {

        if (emps != null && emps.size() > 0) {
            for (int j = 0; j < emps.size(); j++) {
                if (emps.get(j).isDefault()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any child department, at any depth, has a checked employee.
     */
    private boolean isDeptChecked(List<DeptInfoBean> depts) {
        if (depts != null && depts.size() > 0) {
            for (int i = 0; i < depts.size(); i++) {
                DeptInfoBean dept = depts.get(i);
                List<DeptInfoBean> childDepts = dept.getChildDeparts();
                List<EmployeeInfoBean> employees = dept.getEmployees();
                if (isEmpChecked(employees)) {
                    return true;
                }
                if (isDeptChecked(childDepts)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the size of every employee list in the subtree to count, recursing into each
     * sub-department, and returns the total as text. On a fresh adapter, a department with 3
     * employees and one child department of 2 returns "5"; a second call on the same department
     * returns "10".
     */
    public String getCounts(DeptInfoBean data) {
        List<EmployeeInfoBean> emps = data.getEmployees();
        List<DeptInfoBean> depts = data.getChildDeparts();
        if (emps != null && emps.size() > 0) {
            count += emps.size();
        }
        if (depts != null && depts.size() > 0) {
            for (int i = 0; i < depts.size(); i++) {
                getCounts(depts.get(i));
            }
        }

        return count + "";
    }

    public IParent getDatas() {
        return datas;
    }

    /**
     * 设置是否选择所有
     */
    public void setAllChecked(DeptInfoBean data, boolean isChecked) {

        // Walks getChildren: parent nodes are cast to DeptInfoBean, flagged, and recursed into
        // when they have children; every other node is cast to EmployeeInfoBean and flagged. Only
        // the checked flags change here; meetingPart keeps its earlier value.
        List<INode> nodes = data.getChildren();
        for (INode child : nodes) {

            if (child instanceof IParent) {
                DeptInfoBean deptInfo = ((DeptInfoBean) child);
                deptInfo.setDeptChecked(isChecked);
                if (((DeptInfoBean) child).getChildCount() != 0) {
                    setAllChecked((DeptInfoBean) child, isChecked);
                }
                continue;
            } else {
                EmployeeInfoBean user = (EmployeeInfoBean) child;
                user.setEmployeeChecked(isChecked);
            }
        }
    }


}
