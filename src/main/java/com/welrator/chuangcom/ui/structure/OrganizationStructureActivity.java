/*
 * Shows the company directory as a list of departments and employees fetched from
 * Url.APP_STRUCTURE, lets a department row expand into a nested list or open a members screen, and
 * filters employees from a search box. getFirmConstruct fills groupMembers from the response and
 * copies it into groupMembersCach, the list FristAdapter actually displays. Typing in etSearch
 * replaces groupMembersCach with the employees found by findName, which flattens the whole
 * department tree into searchList; clearing the box restores the copy of groupMembers.
 * deptInfoList, employeeList and fristAdapter are assigned only in the network callback, so search
 * results depend on that callback having run. A separate path checks the CALL_PHONE permission
 * before dialing phoneNumber.
 */
package com.welrator.chuangcom.ui.structure;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.CommonLvAdapter;
import com.welrator.chuangcom.adapter.LvViewHolder;
import com.welrator.chuangcom.adapter.UserInfoAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.CommonDialog;
import com.welrator.chuangcom.model.OkResponse;
import com.welrator.chuangcom.model.struct.StructureDetail;
import com.welrator.chuangcom.model.struct.StructureInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.util.CharacterParser;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.clearedittext.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrganizationStructureActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.lv_dept_info)
    ListView lvDeptInfo;
    @BindView(R.id.empty_view_ll)
    LinearLayout empty_view_ll;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Department name of the single response root, or of the last root when there are several;
     * handed to FristAdapter and passed on to OrganizationMembersActivity.
     */
    private String firmName;
    /**
     * Departments that findName walks: the root's child departments when there is one root, or the
     * list of all roots when there are several.
     */
    private List<StructureInfo> deptInfoList;
    /**
     * Employees directly under the single root, or under the last root when there are several,
     * sorted with Collections.sort; findName puts them into searchList before walking
     * deptInfoList.
     */
    private List<StructureDetail> employeeList;
    /**
     * Full top-level rows in display order: StructureInfo departments, StructureDetail employees
     * and, with several roots, "flag" String markers; filled only in getFirmConstruct.
     */
    private List<Object> groupMembers = new ArrayList<>();
    /**
     * The same list instance is handed to FristAdapter, and search and clear replace its contents
     * in place before notifyDataSetChanged; assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private List<Object> groupMembersCach = new ArrayList<>();
    private FristAdapter fristAdapter;
    private CommonDialog commonDialog;
    private String phoneNumber;
    /**
     * Request code sent with the CALL_PHONE request; onRequestPermissionsResult acts only when the
     * returned code equals it.
     */
    private final int REQUEST_CODE = 4097;
    /**
     * Flat list of employee copies from the whole tree, created anew by each findName call and
     * appended to by getDeptInfoLists.
     */
    List<StructureDetail> searchList;
    /**
     * Both parsers come from CharacterParser.getInstance(); findName gives the name to one and the
     * phone to the other and matches the query against their getSpelling() results.
     */
    CharacterParser finder = CharacterParser.getInstance();
    CharacterParser finderPhone = CharacterParser.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        // Binding has to follow setContentView so the @BindView fields are filled before initView
        // uses them.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvToolbarTitle.setText("通讯录");
        // The ListView shows this view while it has no adapter or an empty one, which covers the
        // time before the response arrives.
        lvDeptInfo.setEmptyView(empty_view_ll);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reruns the search on the full current text; an empty query
                // skips searching and restores the unfiltered rows.
                String searchCase = etSearch.getText().toString();
                if (searchCase.isEmpty()) {
                    // fristAdapter is non-null whenever groupMembers is non-empty, because the
                    // callback that fills groupMembers creates the adapter in that case.
                    if (groupMembers != null && !groupMembers.isEmpty()) {
                        lvDeptInfo.setVisibility(View.VISIBLE);
                        groupMembersCach.clear();
                        groupMembersCach.addAll(groupMembers);
                        fristAdapter.notifyDataSetChanged();
                    } else {
                        lvDeptInfo.setVisibility(View.GONE);
                    }
                } else {
                    findName(searchCase);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getFirmConstruct();
    }

    /**
     * Gathers every employee in the tree into searchList, keeps those whose name or phone matches,
     * and shows only those matches with no department rows. A query containing any Chinese
     * character is matched literally: for query "张", an employee named "张三" is kept because
     * "张三".contains("张") is true. Other queries are matched against the getSpelling() result of
     * the name and of the phone.
     */
    private void findName(String searchCase) {
        searchList = new ArrayList<>();
        if (employeeList != null) {
            searchList.addAll(employeeList);
        }
        List<StructureDetail> searchListAsc = new ArrayList<>();
        List<StructureDetail> searchListCach = new ArrayList<>();
        // Employees of top-level departments are copied here and those of deeper departments by
        // getDeptInfoLists; each department's getEmployees() is iterated without a null check, so
        // it must return a list.
        for (int i = 0; deptInfoList != null && i < deptInfoList.size(); i++) {
            List<StructureDetail> employeeLists = deptInfoList.get(i).getEmployees();
            for (int j = 0; j < employeeLists.size(); j++) {
                // A new StructureDetail with the listed fields copied, so search rows are separate
                // objects from those in the tree; any field not copied here keeps its default
                // value.
                StructureDetail structureDetail = new StructureDetail();
                structureDetail.setGender(employeeLists.get(j).getGender());
                structureDetail.setLoginPwd(employeeLists.get(j).getLoginPwd());
                structureDetail.setCreateTime(employeeLists.get(j).getCreateTime());
                structureDetail.setPhone(employeeLists.get(j).getPhone());
                structureDetail.setChineseName(employeeLists.get(j).getChineseName());
                structureDetail.setDelStatus(employeeLists.get(j).getDelStatus());
                structureDetail.setId(employeeLists.get(j).getId());
                structureDetail.setIdentityCard(employeeLists.get(j).getIdentityCard());
                structureDetail.setCardNo(employeeLists.get(j).getCardNo());
                structureDetail.setHiredate(employeeLists.get(j).getHiredate());
                structureDetail.setMerchantNo(employeeLists.get(j).getMerchantNo());
                structureDetail.setPhotoUrl(employeeLists.get(j).getPhotoUrl());
                structureDetail.setDutyName(employeeLists.get(j).getDutyName());
                structureDetail.setDepartName(employeeLists.get(j).getDepartName());
                searchList.add(structureDetail);
            }
            List<StructureInfo> childDeparts = deptInfoList.get(i).getChildDeparts();
            getDeptInfoLists(childDeparts);
        }
        for (int k = 0; k < searchList.size(); k++) {
            String userName = searchList.get(k).getChineseName();
            String userPhone = searchList.get(k).getPhone();
            // In the literal branch a null name or phone simply fails to match; the spelling
            // branch passes them to the parsers as they are.
            boolean b = Utils.isContainChinese(searchCase);
            if (b) {
                if ((userName != null && userName.contains(searchCase)) || (userPhone != null && userPhone.contains(searchCase))) {
                    searchListAsc.add(searchList.get(k));
                }
            } else {
                finder.setResource(userName);
                String searchResult = finder.getSpelling();
                Log.d("1234", "searchResult==" + searchResult);
                finderPhone.setResource(userPhone);
                String phoneSearchResult = finderPhone.getSpelling();
                Log.d("1234", "phoneSearchResult==" + phoneSearchResult);
                Log.d("1234", "searchCase==" + searchCase);
                if (searchResult.contains(searchCase) || phoneSearchResult.contains(searchCase)) {
                    searchListAsc.add(searchList.get(k));
                }
            }
        }
        searchListCach.addAll(searchListAsc);

        // With no match the list is hidden and the empty view forced visible, while
        // groupMembersCach keeps its previous contents until the next non-empty result or a
        // cleared query.
        if (!searchListCach.isEmpty()) {
            lvDeptInfo.setVisibility(View.VISIBLE);
            groupMembersCach.clear();
            groupMembersCach.addAll(searchListCach);
            fristAdapter.notifyDataSetChanged();
        } else {
            lvDeptInfo.setVisibility(View.GONE);
            empty_view_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depth-first walk that appends a copy of each employee of each child department to
     * searchList, then recurses into that department's children. searchList must already have been
     * created by findName, a null child list ends that branch, and recursion depth equals the
     * depth of the department tree.
     */
    private void getDeptInfoLists(List<StructureInfo> departs) {
        if (departs != null) {
            for (int j = 0; j < departs.size(); j++) {

                List<StructureDetail> employeeLists = departs.get(j).getEmployees();
                for (int k = 0; k < employeeLists.size(); k++) {
                    StructureDetail structureDetail = new StructureDetail();
                    structureDetail.setGender(employeeLists.get(k).getGender());
                    structureDetail.setLoginPwd(employeeLists.get(k).getLoginPwd());
                    structureDetail.setCreateTime(employeeLists.get(k).getCreateTime());
                    structureDetail.setPhone(employeeLists.get(k).getPhone());
                    structureDetail.setChineseName(employeeLists.get(k).getChineseName());
                    structureDetail.setDelStatus(employeeLists.get(k).getDelStatus());
                    structureDetail.setId(employeeLists.get(k).getId());
                    structureDetail.setIdentityCard(employeeLists.get(k).getIdentityCard());
                    structureDetail.setCardNo(employeeLists.get(k).getCardNo());
                    structureDetail.setHiredate(employeeLists.get(k).getHiredate());
                    structureDetail.setMerchantNo(employeeLists.get(k).getMerchantNo());
                    structureDetail.setPhotoUrl(employeeLists.get(k).getPhotoUrl());
                    structureDetail.setDutyName(employeeLists.get(k).getDutyName());
                    structureDetail.setDepartName(employeeLists.get(k).getDepartName());
                    searchList.add(structureDetail);
                }
                List<StructureInfo> childDeparts = departs.get(j).getChildDeparts();
                getDeptInfoLists(childDeparts);
            }
        }
    }

    /**
     * On API 23 and later it requests CALL_PHONE when not held and otherwise dials at once; on
     * older versions the permission is granted at install time, so the call goes straight through.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有拨打电话的权限，申请权限
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            } else {
                callPhone(phoneNumber);
            }
        } else {
            callPhone(phoneNumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-reads the permission state rather than grantResults; if the user refused, nothing
        // happens and no message is shown.
        if (requestCode == REQUEST_CODE) {
            // 判断用户是否同意获取权限
            if (PermissionChecker.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                callPhone(phoneNumber);
            }
        }
    }

    private void callPhone(String s) {
        // For s = "12345" the URI is "tel:12345"; ACTION_CALL places the call directly. It returns
        // silently without CALL_PHONE, because starting ACTION_CALL without that permission throws
        // a SecurityException.
        String uri = "tel:" + s;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 获取公司架构
     */
    private void getFirmConstruct() {
        // Both callbacks hide the loading dialog first. The body is parsed as
        // OkResponse<List<StructureInfo>>, only code "1" counts as success, and any other code
        // shows the server message as a toast.
        showDialog("");
        OkHttpHelper.getInstance().get(this, Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                OkResponse<List<StructureInfo>> okResponse = gson.fromJson(data, new TypeToken<OkResponse<List<StructureInfo>>>() {
                }.getType());
                if ("1".equals(okResponse.getCode())) {
                    List<StructureInfo> departInfo = okResponse.getContent();
                    if (departInfo != null && departInfo.size() > 0) {
                        // One root stands for the company: its name becomes firmName, and its
                        // child departments followed by its own employees become the top-level
                        // rows. Its employee list must be non-null, since it is sorted and sized
                        // without a check.
                        if (departInfo.size() == 1) {
                            StructureInfo structureInfo = departInfo.get(0);
                            firmName = structureInfo.getDepartName();
                            deptInfoList = structureInfo.getChildDeparts();
                            employeeList = structureInfo.getEmployees();
                            Collections.sort(employeeList);
                            if (deptInfoList != null && deptInfoList.size() != 0) {
                                groupMembers.addAll(deptInfoList);
                            }
                            if (employeeList.size() != 0) {
                                groupMembers.addAll(employeeList);
                            }
                        } else {
                            // Several roots: each root becomes a row followed by a "flag" marker
                            // and its sorted employees. A root with no employees makes
                            // List.remove(Object) drop the first "flag" in the whole list.
                            // Example: roots A with employee e1 and B with none give [A, "flag",
                            // e1] after A, then [A, e1, B, "flag"] after B.
                            List<StructureInfo> deptList = new ArrayList<>();
                            for (StructureInfo structureInfo : departInfo) {
                                deptList.add(structureInfo);
                                firmName = structureInfo.getDepartName();
                                deptInfoList = deptList;
                                employeeList = structureInfo.getEmployees();
                                Collections.sort(employeeList);
                                if (deptInfoList.size() != 0) {
                                    groupMembers.add(structureInfo);
                                    groupMembers.add("flag");
                                }
                                if (employeeList.size() != 0) {
                                    groupMembers.addAll(employeeList);
                                } else {
                                    groupMembers.remove("flag");
                                }
                            }
                        }
                        // The adapter is created only here, over groupMembersCach; with no rows
                        // the list is hidden and fristAdapter stays null.
                        if (groupMembers != null && !groupMembers.isEmpty()) {
                            lvDeptInfo.setVisibility(View.VISIBLE);
                            groupMembersCach.clear();
                            groupMembersCach.addAll(groupMembers);
                            fristAdapter = new FristAdapter(groupMembersCach, OrganizationStructureActivity.this, R.layout.item_dept_info, firmName);
                            lvDeptInfo.setAdapter(fristAdapter);
                        } else {
                            lvDeptInfo.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.toast(OrganizationStructureActivity.this, okResponse.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int requestId) {
                // On network failure the error text is toasted, groupMembers stays empty and no
                // adapter is set.
                hideDialog();
                ToastUtils.toast(OrganizationStructureActivity.this, errorMsg);
            }
        });
    }


    /**
     * Binds item_dept_info rows and handles their clicks. Items that are neither StructureInfo nor
     * StructureDetail, such as the "flag" String, fall through both type checks, showing an empty
     * name and "(0)" with whatever visibility the recycled row last had.
     */
    class FristAdapter extends CommonLvAdapter<Object> {
        /**
         * Company name forwarded as the "frimName" extra when a leaf department is opened.
         */
        private String frimName;

        public FristAdapter(List<Object> datas, Context context, int layoutId, String frimName) {
            super(context, datas, layoutId);
            this.frimName = frimName;
        }

        @Override
        public void convert(final LvViewHolder holder, final Object item, int i) {
            String groupName = "";
            Integer countNum = 0;
            if (item instanceof StructureInfo) {
                StructureInfo deptInfo = (StructureInfo) item;
                groupName = deptInfo.getDepartName();
                // A null count shows as 0; a count string that is not a number makes
                // Integer.valueOf throw NumberFormatException.
                countNum = Integer.valueOf(deptInfo.getEmpCount() == null ? "0" : deptInfo.getEmpCount());
                // The back view appears only on departments without children, the ones whose click
                // opens a members screen.
                if (deptInfo.getChildDeparts() != null && deptInfo.getChildDeparts().size() > 0) {
                    holder.setVisible(R.id.back, View.GONE);
                } else {
                    holder.setVisible(R.id.back, View.VISIBLE);
                }
                //当前item显示的是部分
                holder.setVisible(R.id.image_photo, View.GONE);
                holder.setVisible(R.id.iv_check_user, View.VISIBLE);
                holder.setVisible(R.id.tv_number, View.VISIBLE);
            } else if (item instanceof StructureDetail) {
                StructureDetail employeeInfo = (StructureDetail) item;
                groupName = employeeInfo.getChineseName();
                //当前item显示的是人员
                holder.setVisible(R.id.tv_number, View.GONE);
                holder.setVisible(R.id.back, View.GONE);
                holder.setVisible(R.id.iv_check_user, View.GONE);
                holder.setVisible(R.id.image_photo, View.VISIBLE);
            }
            holder.setText(R.id.name, groupName);
            // Set on every row, including employee rows where tv_number is hidden.
            holder.setText(R.id.tv_number, "(" + countNum + ")");
            final RelativeLayout view = holder.getView(R.id.rl_root_dept);
            final ListView lv_sub_dept_info = holder.getView(R.id.lv_sub_dept_info);
            // Row views are recycled, so each bind collapses the nested list and resets the arrow;
            // an expanded department collapses when its row scrolls away and back.
            lv_sub_dept_info.setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_check_user, R.mipmap.list_arrow_normal);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item instanceof StructureDetail) {
                        Intent intent = new Intent(OrganizationStructureActivity.this, UserInfoActivity.class);
                        intent.putExtra("userInfo", (StructureDetail) item);
                        startActivity(intent);
                    } else if (item instanceof StructureInfo) {
                        final StructureInfo deptInfo = (StructureInfo) item;
                        // A department with children toggles an inline nested list of its child
                        // departments followed by its employees, rebuilt on each expand.
                        if (deptInfo.getChildDeparts() != null && deptInfo.getChildDeparts().size() > 0) {
                            if (lv_sub_dept_info.getVisibility() == View.GONE) {
                                lv_sub_dept_info.setVisibility(View.VISIBLE);
                                final List<Object> deptInfos = new ArrayList<>();
                                List<StructureInfo> departs = deptInfo.getChildDeparts();
                                List<StructureDetail> employees = deptInfo.getEmployees();
                                if (employees != null) {
                                    // Sorts the model's own employee list in place, so the new
                                    // order stays in deptInfo.
                                    Collections.sort(employees);
                                }
                                if (departs != null && departs.size() != 0) {
                                    deptInfos.addAll(departs);
                                }
                                if (employees != null && employees.size() != 0) {
                                    deptInfos.addAll(employees);
                                }

                                // Nested rows get the department's own name, not the company name.
                                UserInfoAdapter deptInfoAdapter = new UserInfoAdapter(deptInfos, OrganizationStructureActivity.this, R.layout.sub_item_dept_info, deptInfo.getDepartName());
                                lv_sub_dept_info.setAdapter(deptInfoAdapter);
                                holder.setImageResource(R.id.iv_check_user, R.mipmap.list_arrow_pressed);
                            } else {
                                lv_sub_dept_info.setVisibility(View.GONE);
                                holder.setImageResource(R.id.iv_check_user, R.mipmap.list_arrow_normal);
                            }
                        } else {
                            lv_sub_dept_info.setVisibility(View.GONE);
                        }
                        // Leaf departments open OrganizationMembersActivity with the department
                        // object, its name and the company name; departments with children only
                        // toggle the nested list.
                        List<StructureInfo> childDeparts = deptInfo.getChildDeparts();
                        if (childDeparts == null || childDeparts.size() <= 0) {
                            Intent intent = new Intent(OrganizationStructureActivity.this, OrganizationMembersActivity.class);
                            intent.putExtra("deptMember", deptInfo);
                            intent.putExtra("groupName", deptInfo.getDepartName());

                            intent.putExtra("frimName", frimName);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }
}
