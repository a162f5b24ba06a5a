/*
 * Shows one level of an organization tree so the user can pick an approver. getDatas unpacks the
 * intent's "deptEmpList" extra into child departments and employees and flattens them into
 * groupMembers: departments first, then a "flag" separator string, then sorted employees.
 * MyAdapter draws that list by position, using the department count to tell department rows, the
 * separator row and employee rows apart. Tapping a department that has employees opens another
 * instance of this activity for it; tapping an employee returns its name, id and photo URL with
 * result code 1, and onActivityResult passes a pick from a deeper level back up the same way.
 * Typing in the search box filters every employee at any depth by pinyin spelling, and employee
 * rows offer a call dialog that asks for CALL_PHONE before dialing.
 */
package com.welrator.chuangcom.ui.structure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.CommonDialog;
import com.welrator.chuangcom.model.struct.StructureDetail;
import com.welrator.chuangcom.model.struct.StructureInfo;
import com.welrator.chuangcom.model.struct.StructureListInfo;
import com.welrator.chuangcom.util.CharacterParser;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.RoundImage;
import com.welrator.clearedittext.ClearEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class DeptEmpActivity extends BaseActivity {

    private static String TAG = DeptEmpActivity.class.getSimpleName();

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

    private MyAdapter adapter;
    private String phoneNumber;
    private CommonDialog commonDialog;


    /**
     * Mixed list of StructureInfo departments, the String "flag", then StructureDetail employees.
     * The order matters because MyAdapter chooses each row's kind only by comparing its position
     * with the department count.
     */
    private List<Object> groupMembers = new ArrayList<>();
    /**
     * Direct employees of the shown department or departments, sorted in getDatas; findName also
     * starts each search from this list.
     */
    List<StructureDetail> employeeList;
    /**
     * Child departments of the shown department; its size is the gropSize that marks where
     * department rows end in MyAdapter.
     */
    List<StructureInfo> deptGroupMembers;
    StructureInfo deptMember;

    //汉字转拼音
    CharacterParser finder = CharacterParser.getInstance();

    /**
     * Rebuilt on every search keystroke; getDeptInfoLists appends to it, so findName must assign
     * it before that recursion starts.
     */
    List<StructureDetail> searchList;
    /**
     * Must match the check in onRequestPermissionsResult so the call is placed only for this
     * permission request.
     */
    private final int REQUEST_CODE = 4097;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setBackgroundColor(Color.WHITE);
        imgToolbarLeft.setImageResource(R.mipmap.ic_black_back);
        // Must run before the adapter is built, because it fills groupMembers and
        // deptGroupMembers, which the adapter and its department count read.
        getDatas();
        tvToolbarTitle.setText("选择审批人");

        // deptGroupMembers stays null when the single department has no child departments; a count
        // of 0 makes MyAdapter treat every position as an employee row.
        if (deptGroupMembers == null) {
            adapter = new MyAdapter(groupMembers, DeptEmpActivity.this, 0);
        } else {
            adapter = new MyAdapter(groupMembers, DeptEmpActivity.this, deptGroupMembers.size());
        }

        lvDeptInfo.setAdapter(adapter);


        //搜索用户
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Converts the whole current text of the field rather than just the changed part,
                // so the query is always the full spelling of what is typed.
                finder.setResource(etSearch.getText().toString());
                String str = finder.getSpelling();

                findName(str);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Builds searchList from the direct employees plus copies of every employee in child
     * departments at any depth, keeps those whose spelling contains str, and shows them with a
     * department count of 0 so every match is drawn as an employee row. The list is hidden when
     * nothing matches.
     */
    private void findName(String str) {
        searchList = new ArrayList<>();
        if (employeeList != null) {
            searchList.addAll(employeeList);
        }
        List list = new ArrayList();
        List arrList = new ArrayList();
        list.removeAll(list);
        if (deptGroupMembers != null) {
            for (int i = 0; i < deptGroupMembers.size(); i++) {
                List<StructureDetail> employees = deptGroupMembers.get(i).getEmployees();
                for (int j = 0; employees != null && j < employees.size(); j++) {
                    // Each employee is added as a new StructureDetail holding the copied fields,
                    // so the department's own objects are not placed in searchList.
                    StructureDetail detail = new StructureDetail();

                    detail.setGender(employees.get(j).getGender());
                    detail.setLoginPwd(employees.get(j).getLoginPwd());
                    detail.setCreateTime(employees.get(j).getCreateTime());
                    detail.setPhone(employees.get(j).getPhone());
                    detail.setChineseName(employees.get(j).getChineseName());
                    detail.setDelStatus(employees.get(j).getDelStatus());
                    detail.setId(employees.get(j).getId());
                    detail.setIdentityCard(employees.get(j).getIdentityCard());
                    detail.setCardNo(employees.get(j).getCardNo());
                    detail.setHiredate(employees.get(j).getHiredate());
                    detail.setMerchantNo(employees.get(j).getMerchantNo());
                    detail.setPhotoUrl(employees.get(j).getPhotoUrl());
                    detail.setDepartName(employees.get(j).getDepartName());
                    detail.setDutyName(employees.get(j).getDutyName());

                    searchList.add(detail);

                }

                List<StructureInfo> childDeparts = deptGroupMembers.get(i).getChildDeparts();
                // Descends into grandchildren and deeper; getDeptInfoLists appends to the same
                // searchList.
                getDeptInfoLists(childDeparts);
            }
        }

        for (int i = 0; i < searchList.size(); i++) {
            String name = searchList.get(i).getChineseName();
            StructureDetail structureDetail = searchList.get(i);
            finder.setResource(name);
            String cnthis = finder.getSpelling();
            // Plain case-sensitive substring test: if an employee's spelling is "zhangsan" and the
            // query spells "san", that employee is kept.
            if (cnthis.contains(str)) {
                arrList.add(structureDetail);
            }
        }

        list.addAll(arrList);
        // An empty result hides the whole list instead of showing an empty one.
        if (list.isEmpty()) {
            lvDeptInfo.setVisibility(View.GONE);
        } else {
            lvDeptInfo.setVisibility(View.VISIBLE);
            lvDeptInfo.setAdapter(new MyAdapter(list, DeptEmpActivity.this, 0));
        }
        // Every spelling contains the empty string, so the block above matched everyone. Here the
        // grouped view from groupMembers is restored when child departments exist, otherwise the
        // list is hidden.
        if (str.isEmpty()) {
            if (deptGroupMembers == null) {
                lvDeptInfo.setVisibility(View.GONE);
            } else {
                lvDeptInfo.setVisibility(View.VISIBLE);
                lvDeptInfo.setAdapter(new MyAdapter(groupMembers, DeptEmpActivity.this, deptGroupMembers.size()));
            }

        }
    }


    /**
     * Walks the department tree depth first and appends a copy of each employee to searchList. A
     * null department list or null employee list is skipped, and each branch ends where
     * getChildDeparts returns null.
     */
    private void getDeptInfoLists(List<StructureInfo> deptInfos) {

        if (deptInfos != null) {

            for (int i = 0; i < deptInfos.size(); i++) {
                List<StructureDetail> employees = deptInfos.get(i).getEmployees();
                for (int j = 0; employees != null && j < employees.size(); j++) {
                    StructureDetail detail = new StructureDetail();
                    detail.setGender(employees.get(j).getGender());
                    detail.setLoginPwd(employees.get(j).getLoginPwd());
                    detail.setCreateTime(employees.get(j).getCreateTime());
                    detail.setPhone(employees.get(j).getPhone());
                    detail.setChineseName(employees.get(j).getChineseName());
                    detail.setDelStatus(employees.get(j).getDelStatus());
                    detail.setId(employees.get(j).getId());
                    detail.setIdentityCard(employees.get(j).getIdentityCard());
                    detail.setCardNo(employees.get(j).getCardNo());
                    detail.setHiredate(employees.get(j).getHiredate());
                    detail.setMerchantNo(employees.get(j).getMerchantNo());
                    detail.setPhotoUrl(employees.get(j).getPhotoUrl());
                    detail.setDepartName(employees.get(j).getDepartName());
                    detail.setDutyName(employees.get(j).getDutyName());

                    searchList.add(detail);
                }

                List<StructureInfo> childDeparts = deptInfos.get(i).getChildDeparts();
                getDeptInfoLists(childDeparts);
            }
        }
    }


    /**
     * gropSize is the number of leading department rows. For example, with 2 departments and 3
     * employees the list holds 6 items: positions 0–1 are departments, 2 is the "flag" separator
     * and 3–5 are employees. With gropSize 0 every position is an employee row.
     */
    public class MyAdapter extends BaseAdapter {

        private List<Object> groupMembers;
        private LayoutInflater inflater;
        private int gropSize;

        public MyAdapter() {
        }

        public MyAdapter(List<Object> list, Context context, int size) {
            this.groupMembers = list;
            inflater = LayoutInflater.from(context);
            this.gropSize = size;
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


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Object item = getItem(position);
            int number = 0;
            String name = "";
            // Inflates a fresh row every time instead of reusing convertView, so each row starts
            // from the layout's default visibilities before the branches below change them.
            convertView = inflater.inflate(R.layout.dept_item_dept_info, null);

            RoundImage iv_photo = (RoundImage) convertView.findViewById(R.id.image_photo);

            ImageView back = (ImageView) convertView.findViewById(R.id.back);
            TextView theName = (TextView) convertView.findViewById(R.id.name);
            TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            ImageView phone = (ImageView) convertView.findViewById(R.id.phone);

            RelativeLayout rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_root_dept);

            if (position < gropSize && gropSize > 0) {
                iv_photo.setVisibility(View.GONE);
                //check if the item is a dept info
                if (item instanceof StructureInfo) {
                    StructureInfo info = (StructureInfo) item;
                    name = info.getDepartName();
                    // The count arrives as a String and is parsed here, with null read as 0; this
                    // number also decides below whether tapping the department opens it.
                    number = info.getEmpCount() == null ? 0 : Integer.valueOf(info.getEmpCount());
                }
            } else if (position == gropSize && gropSize > 0) {
                back.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
                phone.setVisibility(View.INVISIBLE);
                iv_photo.setVisibility(View.GONE);
                rlRoot.setBackgroundColor(getResources().getColor(R.color.white));
                // The separator row shows only an empty name on a white background, 30 pixels
                // high.
                rlRoot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 30));
            } else {
                back.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
                phone.setVisibility(View.VISIBLE);
                //check if the item is a member info
                if (item instanceof StructureDetail) {
                    StructureDetail deptUserInfo = (StructureDetail) item;
                    name = deptUserInfo.getChineseName();
                    iv_photo.setVisibility(View.VISIBLE);
                    // Without a photo URL no load is started and the image keeps whatever the
                    // layout sets.
                    if (!TextUtils.isEmpty(deptUserInfo.getPhotoUrl())) {
                        RequestOptions options = new RequestOptions();
                        options.error(R.mipmap.addressbook_photo_default);
                        options.placeholder(R.mipmap.addressbook_photo_default);
                        Glide.with(DeptEmpActivity.this)
                                .load(deptUserInfo.getPhotoUrl())
                                .apply(options)
                                .into(iv_photo);
                    }
                }
            }

            theName.setText(name);
            tvNumber.setText(number + "");

            final int finalNumber = number;
            convertView.findViewById(R.id.rl_root_dept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A department opens only when its count is above 0, so tapping an empty
                    // department does nothing. In search results gropSize is 0, so this branch
                    // never runs there.
                    if (position < gropSize && finalNumber > 0) {
                        List<StructureInfo> deptInfos = new ArrayList<>();
                        deptInfos.add((StructureInfo) item);

                        StructureListInfo listInfo = new StructureListInfo();
                        listInfo.setInfoList(deptInfos);

                        // Opens this same activity one level deeper with request code 1; the pick
                        // made there arrives in onActivityResult.
                        Intent intent = new Intent(DeptEmpActivity.this, DeptEmpActivity.class);
                        intent.putExtra("deptEmpList", listInfo);
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.base_push_right_in, R.anim.base_push_left_out);
                    } else if (item instanceof StructureDetail) {
                        String name = ((StructureDetail) item).getChineseName();
                        String id = ((StructureDetail) item).getId();
                        String photoUrl = ((StructureDetail) item).getPhotoUrl();
                        // Uses this activity's own launching intent as the result data, so the
                        // extras it was started with go back along with name, id and photoUrl.
                        Intent intent = getIntent();
                        intent.putExtra("name", name);
                        intent.putExtra("id", id);
                        intent.putExtra("photoUrl", photoUrl);
                        setResult(1, intent);
                        Utils.hideSoftKeyBoard(DeptEmpActivity.this,etSearch);
                        finish();
                    }

                }
            });

            // The number is kept in a field because requestPermission and
            // onRequestPermissionsResult read it later, after the dialog and the permission
            // prompt.
            convertView.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    phoneNumber = ((StructureDetail) item).getPhone();
                    commonDialog = new CommonDialog(DeptEmpActivity.this, "呼叫:  " + phoneNumber, new CommonDialog.onSubmitListener() {
                        @Override
                        public void onSubmit() {
                            requestPermission();
                        }
                    });

                    commonDialog.show();

                }
            });

            return convertView;
        }


    }

    /**
     * 获取相应的权限
     */
    private void requestPermission() {

        // Below API 23 the permission is granted at install time, so the call is placed directly.
        if (Build.VERSION.SDK_INT >= 23) {
            //验证是否许可权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            } else {
                //拨打电话
                callPhone(phoneNumber);
            }
        } else {
            //拨打电话
            callPhone(phoneNumber);
        }
    }

    /**
     * Checks the permission again instead of reading grantResults and dials the number stored when
     * the phone icon was tapped; a denial does nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            int selfPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (selfPermission == PERMISSION_GRANTED) {
                callPhone(phoneNumber);
            }
        }

    }


    /**
     * 拨打联系电话
     *
     * @param phoneNum 电话号码
     */
    private void callPhone(String phoneNum) {
        // Starts ACTION_CALL only if CALL_PHONE is held; otherwise it returns without any message.
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only picks from a deeper level (request code 1). Leaving that screen without a
        // result gives null data, so this screen stays open. A pick is copied onto this activity's
        // intent and returned, so every level finishes in turn and the first caller gets the
        // chosen employee.
        if (data != null && requestCode == 1) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            String photoUrl = data.getStringExtra("photoUrl");
            Intent intent = getIntent();
            intent.removeExtra("name");
            intent.removeExtra("id");
            intent.removeExtra("photoUrl");
            intent.putExtra("name", name);
            intent.putExtra("id", id);
            intent.putExtra("photoUrl", photoUrl);
            setResult(1, intent);
            finish();
        }

    }

    /**
     * Reads the department list from the "deptEmpList" extra. A single department supplies its own
     * child departments and employees, either of which may be null; several are merged as
     * described below. groupMembers then gets departments, the "flag" separator and employees. The
     * separator is removed when there are no employees, so it never ends the list.
     */
    private void getDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            StructureListInfo infoDepts = (StructureListInfo) intent.getSerializableExtra("deptEmpList");
            List<StructureInfo> deptInfos = infoDepts.getInfoList();
            if (deptInfos != null && deptInfos.size() > 0) {
                if (deptInfos.size() == 1) {
                    deptMember = deptInfos.get(0);
                    deptGroupMembers = deptMember.getChildDeparts();
                    employeeList = deptMember.getEmployees();
                    if (employeeList != null) {
                        Collections.sort(employeeList);
                    }
                } else {
                    // For several departments the child departments and employees of all of them
                    // are merged into deptGroupMembers and employeeList, which set the adapter's
                    // department count and the base of the search.
                    deptMember = deptInfos.get(0);
                    deptGroupMembers = new ArrayList<>();
                    employeeList = new ArrayList<>();
                    for (StructureInfo SDept : deptInfos) {
                        if (SDept.getChildDeparts() != null) {
                            deptGroupMembers.addAll(SDept.getChildDeparts());
                        }
                        if (SDept.getEmployees() != null) {
                            employeeList.addAll(SDept.getEmployees());
                        }
                    }
                    Collections.sort(employeeList);
                }
                // The separator is added only after at least one department, so with no
                // departments the list holds employees alone and the department count of 0 fits.
                if (deptGroupMembers != null && deptGroupMembers.size() != 0) {
                    groupMembers.addAll(deptGroupMembers);
                    groupMembers.add("flag");
                }
                if (employeeList != null && employeeList.size() != 0) {
                    groupMembers.addAll(employeeList);
                } else {
                    groupMembers.remove("flag");
                }
            }
        }
    }


    /**
     * The toolbar back icon closes the screen without setting a result.
     */
    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked() {
        finish();
    }
}
