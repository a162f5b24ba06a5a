/*
 * Shows the company's department tree so the user can pick people, then returns the picked list to
 * the caller. initView reads the existing list from the "ccPersonInfo" extra. getEmployeeData then
 * fetches the structure, builds a DeptInfoBean tree rooted at datas through the recursive
 * addDataSet, and hands it to MeetingAttendeeAdapter. The select-all icon walks the tree with
 * setAllChecked, and the confirm button walks the adapter's tree with iterateEmp, collecting
 * checked employees into the shared employeeInfoBeans field before merging them into the incoming
 * list and returning it with result code 100. personsBeanList must be set before the network
 * callback runs, because addDataSet reads it.
 */
package com.welrator.chuangcom.ui.metting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.MeetingAttendeeAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.OkResponse;
import com.welrator.chuangcom.model.hr.DeptInfoBean;
import com.welrator.chuangcom.model.hr.EmployeeInfoBean;
import com.welrator.chuangcom.model.hr.INode;
import com.welrator.chuangcom.model.hr.IParent;
import com.welrator.chuangcom.model.hr.leave.BranchInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingAttendeeActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate and are null until then; three of them
     * also send their clicks to onViewClicked.
     */
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolBarRight;
    @BindView(R.id.rv_meeting_attendee)
    RecyclerView rvMeetingAttendee;
    @BindView(R.id.iv_all)
    ImageView ivAll;

    private MeetingAttendeeAdapter adapter;
    //用于存储上个界面返回的数据
    private List<BranchInfo.AllNodesBean.PersonsBean> personsBeanList;

    /**
     * Root of the tree shown in the list; it serves as a container and stays null until a
     * successful response with at least one department arrives.
     */
    private DeptInfoBean datas;

    /**
     * Tracks only the state of the select-all icon; it starts false even when some employees
     * arrive pre-checked.
     */
    private boolean isAllChecked = false;

    /**
     * Reused buffer that iterateEmp fills; it has to be cleared before each walk or earlier
     * results would be collected twice.
     */
    private List<EmployeeInfoBean> employeeInfoBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_attendee);
        // Binding has to follow setContentView so that the views with these ids exist to be found.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        Intent intent = getIntent();
        tvToolbarTitle.setText("选择抄送人");
        // Unchecked cast of the caller's list; this same list is later extended and sent back, and
        // addDataSet reads it to pre-check people who were already chosen.
        personsBeanList = (List<BranchInfo.AllNodesBean.PersonsBean>) intent.getSerializableExtra("ccPersonInfo");
        tvToolBarRight.setText("确定");
        imgToolbarLeft.setImageResource(R.mipmap.ic_black_back);

        rvMeetingAttendee.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        getEmployeeData();
    }


    private void getEmployeeData() {
        // The dialog is hidden in both callbacks, so it stays up only while the request is
        // pending.
        showDialog("加载中...");
        OkHttpHelper.getInstance().get(this, Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                OkResponse<List<DeptInfoBean>> bean = gson.fromJson(response, new TypeToken<OkResponse<List<DeptInfoBean>>>() {
                }.getType());
                // Any code other than "1" shows the server message and closes the screen, while a
                // transport failure below only shows the error and leaves the screen open.
                if ("1".equals(bean.getCode())) {
                    List<DeptInfoBean> deptChilds = bean.getContent();
                    if (deptChilds != null && deptChilds.size() > 0) {
                        // With a single top department, that department is not shown itself: its
                        // subdepartments become level 1 under datas and its employees sit directly
                        // under datas.
                        if (deptChilds.size() == 1) {
                            DeptInfoBean dept = deptChilds.get(0);
                            datas = new DeptInfoBean();
                            List<DeptInfoBean> childDepts = dept.getChildDeparts();
                            List<EmployeeInfoBean> employeeInfoBeanList = dept.getEmployees();
                            if (childDepts != null && childDepts.size() > 0) {
                                addDataSet(childDepts, datas, 0);
                            }
                            // Employees added here skip addDataSet, so they are not compared with
                            // personsBeanList and get no level set.
                            if (employeeInfoBeanList != null && employeeInfoBeanList.size() > 0) {
                                for (int j = 0; j < employeeInfoBeanList.size(); j++) {
                                    datas.addChild(employeeInfoBeanList.get(j));
                                }
                            }
                        } else {
                            // With several top departments, each becomes a level-1 node and its
                            // subdepartments go under it at level 2, while its own employees are
                            // added to datas rather than to it.
                            datas = new DeptInfoBean();
                            for (DeptInfoBean dept : deptChilds) {
                                dept.setLevel(1);
                                datas.addChild(dept);
                                List<DeptInfoBean> childDepts = dept.getChildDeparts();
                                List<EmployeeInfoBean> employeeInfoBeanList = dept.getEmployees();
                                if (childDepts != null && childDepts.size() > 0) {
                                    addDataSet(childDepts, dept, 1);
                                }
                                if (employeeInfoBeanList != null && employeeInfoBeanList.size() > 0) {
                                    for (int j = 0; j < employeeInfoBeanList.size(); j++) {
                                        datas.addChild(employeeInfoBeanList.get(j));
                                    }
                                }
                            }
                        }
                    }

                    // When the content was empty, datas is still null here and is passed to the
                    // adapter as it is.
                    adapter = new MeetingAttendeeAdapter(MeetingAttendeeActivity.this, datas);
                    rvMeetingAttendee.setAdapter(adapter);
                } else {
                    ToastUtils.toast(MeetingAttendeeActivity.this, bean.getMessage());
                    finish();
                }
            }

            @Override
            public void failedCallBack(String errMsg, int id) {
                hideDialog();
                ToastUtils.toast(MeetingAttendeeActivity.this, errMsg);
            }
        });
    }


    /**
     * Attaches childNodes under curNodeData one level deeper than partent, recursing into
     * subdepartments before adding each department's employees. Example: called with 0, the
     * departments get level 1, their subdepartments level 2, and each employee gets the level of
     * the department that holds it. Returns the last department in childNodes, or null when the
     * list is empty.
     */
    private DeptInfoBean addDataSet(List<DeptInfoBean> childNodes, DeptInfoBean curNodeData, int partent) {
        int parent = partent+1;
        DeptInfoBean dept = null;
        for (int i = 0; i < childNodes.size(); i++) {
            dept = childNodes.get(i);
            dept.setLevel(parent);
            curNodeData.addChild(dept);
            List<EmployeeInfoBean> employeeInfoBeanList = dept.getEmployees();
            if (dept.getChildDeparts() != null && dept.getChildDeparts().size() > 0) {
                addDataSet(dept.getChildDeparts(), dept, parent);
            }
            if (employeeInfoBeanList != null && employeeInfoBeanList.size() > 0) {
                for (int j = 0; j < employeeInfoBeanList.size(); j++) {
                    EmployeeInfoBean employeeInfoBean = employeeInfoBeanList.get(j);
                    String empId = employeeInfoBean.getId();
                    // An employee whose id matches any person already in the incoming list is
                    // marked both default and checked, so earlier choices show as selected.
                    for (BranchInfo.AllNodesBean.PersonsBean p : personsBeanList) {
                        if (empId.equals(p.getEmployeeId())) {
                            employeeInfoBean.setDefault(true);
                            employeeInfoBean.setEmployeeChecked(true);
                        }
                    }
                    employeeInfoBean.setLevel(parent);
                    dept.addChild(employeeInfoBean);
                }
            }
        }
        return dept;
    }

    //递归查出员工
    public List<EmployeeInfoBean> iterateEmp(DeptInfoBean root) {
        // Appends every checked employee below root to the shared employeeInfoBeans list and
        // returns that list; recursive calls add to the same list, so their return value is not
        // needed. Any IParent node is cast to DeptInfoBean and any other node to EmployeeInfoBean.
        EmployeeInfoBean emp = null;
        DeptInfoBean deptInfo = null;
        for (INode node : root.getChildren()) {
            if (node instanceof IParent) {
                deptInfo = (DeptInfoBean) node;
                if (deptInfo.getChildCount() != 0) {
                    iterateEmp(deptInfo);
                }
            } else {
                emp = (EmployeeInfoBean) node;
                if (emp.isEmployeeChecked()) {
                    employeeInfoBeans.add(emp);
                }
            }
        }
        return employeeInfoBeans;
    }


    /**
     * Sets the checked flag on every department and employee below root, depth first; root itself
     * is not changed.
     */
    public void setAllChecked(DeptInfoBean root, boolean isChecked) {
        EmployeeInfoBean emp = null;
        DeptInfoBean deptInfo = null;
        for (INode node : root.getChildren()) {
            if (node instanceof IParent) {
                deptInfo = (DeptInfoBean) node;
                deptInfo.setDeptChecked(isChecked);
                if (deptInfo.getChildCount() != 0) {
                    setAllChecked(deptInfo, isChecked);
                }
            } else {
                emp = (EmployeeInfoBean) node;
                emp.setEmployeeChecked(isChecked);
            }
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.iv_all, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

            case R.id.iv_all:
                // Select all does nothing until the tree has been loaded.
                if (datas == null) {
                    break;
                }
                if (isAllChecked) {
                    //如果是选中状态，点击后取消选中状态
                    ivAll.setBackgroundResource(R.mipmap.icon_uncheck);
                    setAllChecked(datas, false);
                    isAllChecked = false;
                } else {//如果是非选中状态，点击后全选
                    ivAll.setBackgroundResource(R.mipmap.icon_check);
                    setAllChecked(datas, true);
                    isAllChecked = true;
                }

                // A new adapter is built from the same tree so the list redraws with the changed
                // flags.
                adapter = new MeetingAttendeeAdapter(MeetingAttendeeActivity.this, datas);
                rvMeetingAttendee.setAdapter(adapter);
                break;

            case R.id.tv_toolbar_right:

                // Confirm is ignored until the tree has loaded; the checked flags are read from
                // the tree the adapter holds.
                if (adapter == null) {
                    break;
                }
                DeptInfoBean deptInfoBean = (DeptInfoBean) adapter.getDatas();
                employeeInfoBeans.clear();
                iterateEmp(deptInfoBean);
                //需要新建一个员工的对象
                for (int i = 0; i < employeeInfoBeans.size(); i++) {
                    EmployeeInfoBean employee = employeeInfoBeans.get(i);
                    String chineseName = employee.getChineseName();
                    String employeeId = employee.getId();
                    // New entries are marked neither default nor added; whether contains finds a
                    // duplicate depends on PersonsBean's equals.
                    BranchInfo.AllNodesBean.PersonsBean personsBean = new BranchInfo.AllNodesBean.PersonsBean();
                    personsBean.setEmployeeId(employeeId);
                    personsBean.setChineseName(chineseName);
                    personsBean.setAdd(false);
                    personsBean.setDefault(false);
                    //防止主页面添加相同数据
                    if (!personsBeanList.contains(personsBean)) {
                        // Inserts before the current last element, which keeps that element at the
                        // end; for a list of 3, the new person goes to index 2 and the old last
                        // element moves to 3.
                        personsBeanList.add(personsBeanList.size() - 1, personsBean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ccPersonInfo", (Serializable) personsBeanList);
                // The caller gets the same list back under "ccPersonInfo" with result code 100.
                setResult(100, intent);
                finish();
                break;

            default:
                break;
        }
    }
}
