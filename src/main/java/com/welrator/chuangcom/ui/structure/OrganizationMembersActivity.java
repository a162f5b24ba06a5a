/*
 * Shows one department of an organization tree, passed in the intent under "deptMember", as a list
 * whose first rows are its direct sub-departments and whose remaining rows are its employees in
 * sorted order. getDatas fills groupMembers before initView wraps it in MyAdapter, and the adapter
 * splits department rows from people rows by position. Tapping a department that has
 * sub-departments opens a new instance of this screen for it. Tapping a person opens
 * UserInfoActivity. Typing in the search field runs findName, which gathers this department's
 * employees plus copies of every employee in every nested sub-department and lists those whose
 * name or phone spelling contains the converted keyword.
 */
package com.welrator.chuangcom.ui.structure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.struct.StructureDetail;
import com.welrator.chuangcom.model.struct.StructureInfo;
import com.welrator.chuangcom.util.CharacterParser;
import com.welrator.chuangcom.view.RoundImage;
import com.welrator.clearedittext.ClearEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @描述 架构成员
 */
public class OrganizationMembersActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_dept_info)
    ListView lvDeptInfo;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    /**
     * Department read from the "deptMember" extra; its sub-departments and employees feed both the
     * full list and the search.
     */
    StructureInfo deptMember;
    /**
     * Direct sub-departments of deptMember; when null, the adapter is built with a department
     * count of 0, so no row draws as a department.
     */
    List<StructureInfo> deptGroupMembers;
    /**
     * Direct employees of deptMember, sorted in getDatas and never null after it; each search
     * starts from this list.
     */
    List<StructureDetail> employeeList;
    @BindView(R.id.file_list_ll)
    LinearLayout file_list_ll;

    @BindView(R.id.frist_depart)
    TextView frist_depart;//文件架上级
    @BindView(R.id.last_depart)
    TextView last_depart;//文件架部门名称
    /**
     * Adapter over the full groupMembers list, kept so that clearing the search can put it back.
     */
    private MyAdapter adapter;
    private final int REQUEST_CODE = 0x1001;

    @BindView(R.id.empty_view_ll)
    LinearLayout empty_view_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dept_info);
        // 注解
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because getDatas inside it sets text on bound views.
        initView();
    }

    private void initView() {
        // Must come first: it sets deptMember, read just below, and fills groupMembers before the
        // adapter wraps it.
        getDatas();
        toolbar.setBackgroundColor(Color.WHITE);
        tvToolbarTitle.setText(deptMember.getDepartName());
        imgToolbarLeft.setImageResource(R.mipmap.ic_black_back);
        // The third argument marks how many leading rows are departments; e.g. 3 sub-departments
        // and 5 employees give 8 rows, and rows 0 to 2 draw as departments.
        if (deptGroupMembers == null) {
            adapter = new MyAdapter(groupMembers, this, 0);
        } else {
            adapter = new MyAdapter(groupMembers, this, deptGroupMembers.size());
        }
        // The ListView shows empty_view_ll by itself whenever its adapter has no rows.
        lvDeptInfo.setEmptyView(empty_view_ll);
        lvDeptInfo.setAdapter(adapter);
        // 对编辑栏设置监听 以便对用户输入的内容进行过滤
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is read and converted through the parser, so the keyword and the
                // names later compared against it are in the same converted form.
                finder.setResource(etSearch.getText().toString());
                String str = finder.getSpelling();

                findName(str);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

        });
    }

    /**
     * Flat list rebuilt on every non-empty search; getDeptInfoLists appends to it, so it must
     * exist before that recursion runs.
     */
    List<StructureDetail> searchList;

    CharacterParser finder = CharacterParser.getInstance();

    // 查找对应的字符串
    private void findName(String keyword) {
        // An empty keyword restores the full adapter and makes the list visible again, since an
        // earlier search with no match hid it.
        if (TextUtils.isEmpty(keyword)) {
            lvDeptInfo.setVisibility(View.VISIBLE);
            lvDeptInfo.setAdapter(adapter);
            return;
        }
        // Direct employees are added as they are; employees of nested departments are added below
        // as new objects copied field by field.
        searchList = new ArrayList<StructureDetail>();
        searchList.addAll(employeeList);
        List<Object> users =new ArrayList<>();
        List<Object> users1 =new ArrayList<>();

        users.removeAll(users);


        // For each direct sub-department, its employees are copied in and getDeptInfoLists then
        // descends into its own sub-departments, so every level of the tree ends up in searchList.
        if(deptGroupMembers != null && deptGroupMembers.size()>0){

                for (int j = 0; j < deptGroupMembers.size(); j++) {
                    List<StructureDetail> oldlist = deptGroupMembers.get(j).getEmployees();
                    for (int k = 0; oldlist != null && k < oldlist.size(); k++) {
                        StructureDetail newdetailinfo = new StructureDetail();
                       newdetailinfo.setGender(oldlist.get(k).getGender());
                       newdetailinfo.setLoginPwd(oldlist.get(k).getLoginPwd());
                        newdetailinfo.setCreateTime(oldlist.get(k).getCreateTime());
                        newdetailinfo.setPhone(oldlist.get(k).getPhone());
                        newdetailinfo.setChineseName(oldlist.get(k).getChineseName());
                        newdetailinfo.setDelStatus(oldlist.get(k).getDelStatus());
                        newdetailinfo.setId(oldlist.get(k).getId());
                        newdetailinfo.setIdentityCard(oldlist.get(k).getIdentityCard());
                        newdetailinfo.setCardNo(oldlist.get(k).getCardNo());
                        newdetailinfo.setHiredate(oldlist.get(k).getHiredate());
                        newdetailinfo.setMerchantNo(oldlist.get(k).getMerchantNo());
                        newdetailinfo.setPhotoUrl(oldlist.get(k).getPhotoUrl());
                       newdetailinfo.setDutyName(oldlist.get(k).getDutyName());
                       newdetailinfo.setDepartName(oldlist.get(k).getDepartName());
                        searchList.add(newdetailinfo);
                    }
                      List<StructureInfo> structures = deptGroupMembers.get(j).getChildDeparts();
                        getDeptInfoLists( structures);
                }

        }





        // A person matches when the keyword appears in the spelling of either the name or the
        // phone.
        for (int i = 0; i < searchList.size(); i++) {
            String name = searchList.get(i).getChineseName();
            String mob = searchList.get(i).getPhone();
            StructureDetail user = searchList.get(i);
            finder.setResource(name);
            finderPhone.setResource(mob);
            String mobile = finderPhone.getSpelling();
            if (finder.getSpelling().contains(keyword) || mobile.contains(keyword)) {
                    users1.add(user);
            }
        }
        users.addAll(users1);


        // With no match the list is hidden and the empty view shown; the adapter is not replaced
        // in that case.
        if (users.isEmpty())// 没有找到对应的字符串
        {
            lvDeptInfo.setVisibility(View.GONE);
            empty_view_ll.setVisibility(View.VISIBLE);
        } else {
            lvDeptInfo.setVisibility(View.VISIBLE);
            // Results get a new adapter with a department count of 0, so every result row draws as
            // a person.
            lvDeptInfo.setAdapter(new MyAdapter(users, this, 0));
        }
    }
    CharacterParser finderPhone = CharacterParser.getInstance();
    /**
     * Depth-first walk of a department tree: each department's employees are copied and appended
     * to searchList, then its sub-departments are visited the same way. A null department list or
     * null employee list is skipped, and the recursion goes as deep as the tree.
     */
    private void getDeptInfoLists(List<StructureInfo> deptInfos) {
       if(deptInfos != null){
           for (int j = 0; j < deptInfos.size(); j++) {
               List<StructureDetail> oldlist = deptInfos.get(j).getEmployees();
               for (int k = 0; oldlist != null && k < oldlist.size(); k++) {
                   StructureDetail newdetailinfo = new StructureDetail();
                   newdetailinfo.setGender(oldlist.get(k).getGender());
                   newdetailinfo.setLoginPwd(oldlist.get(k).getLoginPwd());
                   newdetailinfo.setCreateTime(oldlist.get(k).getCreateTime());
                   newdetailinfo.setPhone(oldlist.get(k).getPhone());
                   newdetailinfo.setChineseName(oldlist.get(k).getChineseName());
                   newdetailinfo.setDelStatus(oldlist.get(k).getDelStatus());
                   newdetailinfo.setId(oldlist.get(k).getId());
                   newdetailinfo.setIdentityCard(oldlist.get(k).getIdentityCard());
                   newdetailinfo.setCardNo(oldlist.get(k).getCardNo());
                   newdetailinfo.setHiredate(oldlist.get(k).getHiredate());
                   newdetailinfo.setMerchantNo(oldlist.get(k).getMerchantNo());
                   newdetailinfo.setPhotoUrl(oldlist.get(k).getPhotoUrl());
                   newdetailinfo.setDutyName(oldlist.get(k).getDutyName());
                   newdetailinfo.setDutyName(oldlist.get(k).getDutyName());
                   newdetailinfo.setDepartName(oldlist.get(k).getDepartName());
                   searchList.add(newdetailinfo);
               }
               getDeptInfoLists( deptInfos.get(j).getChildDeparts());
           }

       }
    }

    /**
     * 群成员们，包括文件架和文件
     */
    private List<Object> groupMembers = new ArrayList<>();

    /**
     * Reads the department and the two breadcrumb labels from the intent, then fills groupMembers
     * with sub-departments before employees, the order that MyAdapter's position split relies on.
     */
    private void getDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            deptMember = (StructureInfo) intent.getSerializableExtra("deptMember");
            String groupName = intent.getStringExtra("groupName");
            String frimName = intent.getStringExtra("frimName");
            file_list_ll.setVisibility(View.VISIBLE);
            // Breadcrumb: the parent label comes from "frimName", and this department's label from
            // "groupName", shown after a ">" marker.
            frist_depart.setText(frimName);
            last_depart.setText(">  "+groupName);

            deptGroupMembers = deptMember.getChildDeparts();
            employeeList = deptMember.getEmployees();
            // A missing employee list becomes empty so that sorting and later searches can use it;
            // the sort follows StructureDetail's natural ordering.
            if (employeeList == null) employeeList = new ArrayList<>();
            Collections.sort(employeeList);

            if (deptGroupMembers != null && deptGroupMembers.size() != 0)
                groupMembers.addAll(deptGroupMembers);
            if (employeeList != null && employeeList.size() != 0)
                groupMembers.addAll(employeeList);
        }
    }

    /**
     * Both the back icon and the search field are bound here; only the back icon acts, closing the
     * screen, while a search-field click falls to default.
     */
    @OnClick({R.id.img_toolbar_left, R.id.etSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * listView适配相关
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Rows at positions below gropSize draw as departments with a member count and arrow; all
         * later rows draw as people with a photo. The list passed in must therefore hold its
         * departments first.
         */
        private LayoutInflater inflater;
        private List<Object> groupMembers;// 组item的集合
        /**
         * Number of leading department rows; 0 makes every row a person row.
         */
        private int gropSize;// 组item的长度

        public MyAdapter() {
            super();
        }

        public MyAdapter(List<Object> groupMembers, Context context, int gropSize) {
            this.groupMembers = groupMembers;
            this.inflater = LayoutInflater.from(context);
            this.gropSize = gropSize;
        }

        @Override
        public int getCount() {
            return groupMembers.size();
        }

        @Override
        public Object getItem(int position) {
            return groupMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call and does not reuse convertView, then fills it according
         * to whether the position is a department or a person.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            View v = inflater.inflate(R.layout.item_dept_info, null);
            RoundImage image_photo = v.findViewById(R.id.image_photo);
            ImageView back = v.findViewById(R.id.back);
            TextView name = v.findViewById(R.id.name);
            TextView tv_number = v.findViewById(R.id.tv_number);
            ImageView iv_check_user = v.findViewById(R.id.iv_check_user);
            String departName = "";
            int childrenGroupSize = 0;

            // A department row whose item is not a StructureInfo keeps an empty name and a count
            // of 0.
            if (position < gropSize && gropSize > 0) {
                image_photo.setVisibility(View.GONE);
                iv_check_user.setVisibility(View.VISIBLE);
                // 说明该item代表是一个文件架
                if (item instanceof StructureInfo) {
                    StructureInfo childDept = (StructureInfo) item;
                    departName = childDept.getDepartName();
                    if(childDept.getChildDeparts() != null){
                        // The count shown is direct sub-departments plus direct employees; e.g. 2
                        // sub-departments and 4 employees show 6.
                        childrenGroupSize = childDept.getChildDeparts().size();
                    }else {
                        childrenGroupSize = 0;
                    }
                    if(childDept.getEmployees() != null){
                        childrenGroupSize += childDept.getEmployees().size();
                    }
                    if (childDept.getChildDeparts() != null && childDept.getChildDeparts().size() > 0) {
                        back.setVisibility(View.GONE);
                    } else {
                        back.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                image_photo.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
                iv_check_user.setVisibility(View.GONE);
                // 说明是文件
                if (item instanceof StructureDetail) {
                    StructureDetail detailInfo = (StructureDetail) item;
                    // The photo is loaded with Glide only for a non-empty URL; otherwise the image
                    // view keeps what the layout gives it.
                    if (!TextUtils.isEmpty(detailInfo.getPhotoUrl())) {
                        Glide.with(OrganizationMembersActivity.this)
                                .load(detailInfo.getPhotoUrl())
                                .apply(new RequestOptions())
                                .into(image_photo);
                    }
                    departName = detailInfo.getChineseName();
                }
            }
            v.findViewById(R.id.rl_root_dept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes by the item's type, not its position, so people in search
                    // results and people in the full list both open UserInfoActivity.
                    if (item instanceof StructureDetail) {
                        Intent it = new Intent(OrganizationMembersActivity.this, UserInfoActivity.class);
                        it.putExtra("userInfo", (StructureDetail) item);
                        startActivity(it);
                    } else {
                        // Any item that is not a StructureDetail is treated as a department.
                        StructureInfo childDept = (StructureInfo) item;
                        List<StructureInfo> list = childDept.getChildDeparts();
                        // 只有含下级部门时才进入下一级
                        if (list != null && list.size() > 0) {
                            // Opens another instance of this screen for the tapped sub-department;
                            // a department with no sub-departments does nothing on tap.
                            Intent it = new Intent(OrganizationMembersActivity.this, OrganizationMembersActivity.class);
                            it.putExtra("deptMember", (StructureInfo) item);
                            it.putExtra("groupName", childDept.getDepartName());
                            startActivity(it);
                            overridePendingTransition(R.anim.base_push_right_in, R.anim.base_push_left_out);

                        }
                    }
                }
            });
            name.setText(departName);
            // The count is set on every row, including person rows where tv_number is hidden.
            tv_number.setText(childrenGroupSize+"");
            return v;
        }
    }


}
