/*
 * Shows a contact tree as a flat expandable list in which department rows and employee rows use
 * separate layouts. Nodes are told apart by runtime class and mapped to view types 1 and 2, and
 * each type's creator builds a holder that receives this adapter as its click listener. Tapping a
 * department that has sub-departments opens or closes it in place by splicing its descendants into
 * the visible node list. Tapping one without sub-departments opens a member screen, passing a
 * parent name found by searching the root department. Tapping an employee opens a user detail
 * screen.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.welrator.chuangcom.ui.structure.ContactsSecondActivity;
import com.welrator.chuangcom.ui.structure.UserInfoActivity;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ContactsInfoAdapter extends ExpandRecyclerAdapter{

    /**
     * View types returned by getItemViewType: 2 marks employee rows and TYPE_DEPT below marks
     * department rows, each paired with a creator in registerViewHolderCreators.
     */
    private static final int TYPE_USER_REPORT = 2;
    /**
     * Root node, also handed to the superclass; exposed through getDatas.
     */
    private IParent datas;
    private static final int TYPE_DEPT = 1;
    /**
     * Root department that getParentDeparentment searches to find a tapped department's parent
     * name.
     */
    private DeptInfoBean deptInfoBean;
    /**
     * Fallback parent name, used when the tapped department is not found within three levels below
     * the root.
     */
    private String firmName;
    /**
     * When true, employee rows are indented by level; when false, this adapter never sets their
     * padding.
     */
    private boolean flag;
    private Context context;
    private final static String TAG = "ContactsInfoAdapter";
    private int count;


    public ContactsInfoAdapter(Context contex, IParent data, String firmName, DeptInfoBean deptInfoBean, boolean flag) {
        super(data);
        this.datas = data;
        this.context = contex;
        this.firmName = firmName;
        this.deptInfoBean = deptInfoBean;
        this.flag = flag;

    }

    public IParent getDatas() {
        return datas;
    }


    @Override
    protected void registerViewHolderCreators() {
        registerViewHolderCreator(TYPE_DEPT, new DeptViewHolderCreator());
        registerViewHolderCreator(TYPE_USER_REPORT, new UserReportViewHolderCreator());
    }

    @Override
    public int getItemViewType(INode item) {
        if (item instanceof DeptInfoBean) {
            return TYPE_DEPT;
        } else if (item instanceof EmployeeInfoBean) {
            return TYPE_USER_REPORT;
        } else {
            // Any other node type gets 0, and no creator is registered here for that type.
            return 0;
        }
    }

    @Override
    public void onChildItemClicked(INode iNode, View view) {

        // The node is cast to EmployeeInfoBean and sent under the key "userInfo", so that class
        // must be storable in an Intent extra.
        EmployeeInfoBean infoBean = (EmployeeInfoBean) iNode;
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userInfo", infoBean);
        context.startActivity(intent);

    }

    /*
     * 点击部门项：展开或折叠，无下级部门时进入部门成员页
     */
    @Override
    public void onParentItemClicked(IParent iNode, View view) {
        DeptInfoBean data = (DeptInfoBean) iNode;
        List<INode> items = getDataLists();
        // The index is read before the list changes, so inserts and removals start at the row just
        // after the tapped department.
        int currentIndex = items.indexOf(iNode);
        if (iNode.isOpen()) {//折叠
            // close supplies the nodes to drop; the removal is reported as one block of that size
            // directly after the department, matching the pre-order layout that DataConverter
            // produces.
            List<INode> removeList = iNode.close();
            items.removeAll(removeList);
            notifyItemRangeRemoved(currentIndex + 1, removeList.size());
        } else {//展开
            // A department without sub-departments is never opened, so its arrow stays in the
            // closed state and the tap falls through to the member screen below.
            if (data.getChildDeparts() != null && data.getChildDeparts().size() > 0) {
                List<INode> addList = iNode.open();
                items.addAll(currentIndex + 1, addList);
                notifyItemRangeInserted(currentIndex + 1, addList.size());
            }
        }

        // The arrow is updated from the state after the toggle, directly on the tapped row's view
        // rather than through a rebind.
        ImageView ivCheck = view.findViewById(R.id.iv_check_dept);

        if (iNode.isOpen()) {
            ivCheck.setImageResource(R.mipmap.list_arrow_pressed);
        } else {
            ivCheck.setImageResource(R.mipmap.list_arrow_normal);
        }
        // Leaf departments open ContactsSecondActivity; the "frimName" extra carries the parent
        // department's name, or firmName when the search finds none.
        if (data.getChildDeparts() == null || data.getChildDeparts().size() <=0){
            String departentment = getParentDeparentment(deptInfoBean,data.getDepartName());
            Intent intent = new Intent(context, ContactsSecondActivity.class);
            intent.putExtra("deptMember",data);
            intent.putExtra("groupName",data.getDepartName());
            intent.putExtra("frimName",departentment);
            context.startActivity(intent);
        }
    }

    /**
     * Looks for a department named name up to three levels below deptInfoBean and returns the name
     * of its direct parent, or firmName when there is no match or the root has no children. The
     * search is depth-first, so the first match wins when names repeat. Example: root A has child
     * B, whose child is C; for name C, B does not match, then B's child C does, so B is returned.
     * For name A itself, or a name four levels down, firmName is returned.
     */
    private String getParentDeparentment(DeptInfoBean deptInfoBean, String name) {
        String departentment = firmName;
        List<DeptInfoBean> children = deptInfoBean.getChildDeparts();
        if (children != null && children.size() > 0 ) {
            for (int i = 0;i < children.size();i++ ){
                if (name.equals(children.get(i).getDepartName())){
                    return deptInfoBean.getDepartName();
                }else {
                    DeptInfoBean lastDeptInfoBean = children.get(i);
                    List<DeptInfoBean> childrenTwo = lastDeptInfoBean.getChildDeparts();
                    if (childrenTwo != null && childrenTwo.size()> 0){
                        for (int j = 0;j< childrenTwo.size(); j++){
                            if (name.equals(childrenTwo.get(j).getDepartName())){
                                return lastDeptInfoBean.getDepartName();
                            }else {
                                DeptInfoBean lastDeptInfoBean3 = childrenTwo.get(j);
                                List<DeptInfoBean> childrenThree = lastDeptInfoBean3.getChildDeparts();
                                if (childrenThree != null && childrenThree.size()> 0){
                                    for (int k = 0;k < childrenThree.size(); k++){
                                        if (name.equals(childrenThree.get(k).getDepartName())){
                                            return lastDeptInfoBean3.getDepartName();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return departentment;
    }

    /**
     * Builds employee rows from item_contact_user, giving each holder this adapter as its
     * OnExpandItemClickListener.
     */
    public class UserReportViewHolderCreator implements ViewHolderCreator {

        @NonNull
        @Override
        public BaseHolder create(Context context, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_user, parent, false);
            return new ReportViewHolder(view, ContactsInfoAdapter.this);
        }
    }

    /**
     * Department row: indentation, name, leaf marker and member count are all set again on every
     * bind.
     */
    private class DeptViewHolder extends ExpandRecyclerViewHolder<DeptInfoBean> {

        private TextView tvDeptName;
        private TextView tvNumber;
        private LinearLayout rlRoot;
        private ImageView back;

        DeptViewHolder(View itemView, OnExpandItemClickListener listener) {
            super(itemView, TYPE_DEPT, listener);
            tvDeptName = itemView.findViewById(R.id.name);
            rlRoot = itemView.findViewById(R.id.rl_root_dept);
            tvNumber = itemView.findViewById(R.id.tv_number);
            back = itemView.findViewById(R.id.back);
        }

        /**
         * Left padding is 20dp times the department level, so level 2 gives 40dp converted to
         * pixels. The back marker shows only for departments with no sub-departments, which are
         * the ones that open the member screen.
         */
        @Override
        public void bindViewHolder(DeptInfoBean data) {
            //更改item的布局
            rlRoot.setPadding(Utils.dip2px(context, 20) * (data.getLevel()), 0, 0, 0);
            tvDeptName.setText(data.getDepartName());
            if (data.getChildDeparts() != null && data.getChildDeparts().size() > 0) {
                back.setVisibility(View.GONE);
            } else {
                back.setVisibility(View.VISIBLE);
            }
            // The member count is wrapped in parentheses, so a count of 5 shows as (5).
            tvNumber.setText("("+data.getCount()+")");
        }
    }

    /**
     * Employee row: indentation (when enabled), name and photo are set on every bind.
     */
    private class ReportViewHolder extends ExpandRecyclerViewHolder<EmployeeInfoBean> {

        private LinearLayout rlRoot;
        private RoundImage photo;
        private ImageView ivCheckUser;
        private TextView tvDeptName;

        ReportViewHolder(View itemView, OnExpandItemClickListener listener) {
            super(itemView, TYPE_USER_REPORT, listener);
            tvDeptName = itemView.findViewById(R.id.name);
            rlRoot = itemView.findViewById(R.id.rl_root_dept);
            photo = itemView.findViewById(R.id.photo);
            ivCheckUser = itemView.findViewById(R.id.iv_check_user);
        }

        @Override
        public void bindViewHolder(EmployeeInfoBean data) {
            if (flag) {
                // Employees sit one step deeper than a department at the same level: level 1 gives
                // 20dp × 2 = 40dp.
                rlRoot.setPadding(Utils.dip2px(context, 20) * (data.getLevel() + 1), 0, 0, 0);
            }
            tvDeptName.setText(data.getChineseName());
            Log.d("1234","data.getPhotoUrl()=="+data.getPhotoUrl());
            // With a URL, the default avatar serves as placeholder and error image; with none,
            // clear stops any pending Glide load so it cannot replace the default avatar set next.
            if (!TextUtils.isEmpty(data.getPhotoUrl())) {
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.addressbook_photo_default);
                options.placeholder(R.mipmap.addressbook_photo_default);
                Glide.with(context).load(data.getPhotoUrl()).apply(options).into(photo);
            } else {
                Glide.with(context).clear(photo);
                photo.setImageResource(R.mipmap.addressbook_photo_default);
            }
        }
    }

    /**
     * Builds department rows from item_contact_dept, giving each holder this adapter as its
     * listener.
     */
    public class DeptViewHolderCreator implements ViewHolderCreator {

        @NonNull
        @Override
        public BaseHolder create(Context context, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_dept, parent, false);
            return new DeptViewHolder(view, ContactsInfoAdapter.this);
        }
    }
}
