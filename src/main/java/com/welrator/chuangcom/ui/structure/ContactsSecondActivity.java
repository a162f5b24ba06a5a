/*
 * Shows the contacts of one department passed in the launching Intent. getDatas fills groupMembers
 * with that department's child departments first and then its sorted employees. MyAdapter uses the
 * number of child departments to decide which rows draw as departments and which as employees.
 * Typing in the search field converts the text with CharacterParser. findName then gathers this
 * department's employees plus copies of employees from all departments below it, keeps those whose
 * converted name or phone contains the query, and shows them in a new adapter. Tapping an employee
 * row opens UserInfoActivity for that employee.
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
import com.welrator.chuangcom.model.hr.DeptInfoBean;
import com.welrator.chuangcom.model.hr.EmployeeInfoBean;
import com.welrator.chuangcom.util.CharacterParser;
import com.welrator.chuangcom.view.RoundImage;
import com.welrator.clearedittext.ClearEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
   通讯录
 */
public class ContactsSecondActivity extends BaseActivity {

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
  @BindView(R.id.frist_depart)//最上一层部门
      TextView frist_depart;
  @BindView(R.id.last_depart)//当前部门
      TextView last_depart;
  @BindView(R.id.file_list_ll)
  LinearLayout file_list_ll;
  @BindView(R.id.empty_view_ll)
  LinearLayout empty_view_ll;
  /**
   * Department shown on this screen, taken from the "deptMember" Intent extra. Its children and
   * employees feed both the list and the search.
   */
  DeptInfoBean      deptMember;//部门信息
  CharacterParser   finder        = CharacterParser.getInstance();//名称搜索
  CharacterParser   finderPhone   = CharacterParser.getInstance();//手机号码搜索
  /**
   * Its size marks where department rows end in groupMembers.
   */
  List<DeptInfoBean>    deptGroupMembers;//子部门列表
  List<EmployeeInfoBean> employeeList;//该部门下的所有成员列表
  List<EmployeeInfoBean> searchList;
  private MyAdapter adapter;
  /**
   * Holds child departments first, then employees. MyAdapter relies on this order, so any other
   * order would draw employees as departments.
   */
  private List<Object> groupMembers     = new ArrayList<>();

  public ContactsSecondActivity() {
  }

  private final int REQUEST_CODE = 0x1001;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_dept_info);
    ButterKnife.bind(this);
    initView();
  }

  /**
   * getDatas has to run before the adapter is built, because the department count comes from
   * deptGroupMembers. With 3 child departments and 5 employees, groupMembers holds 8 items and
   * rows 0 to 2 draw as departments.
   */
  private void initView() {
    getDatas();
    toolbar.setBackgroundColor(Color.WHITE);
    tvToolbarTitle.setText("通讯录");
    imgToolbarLeft.setImageResource(R.mipmap.ic_black_back);
    if (deptGroupMembers == null) {
      adapter = new MyAdapter(groupMembers, this, 0);
    } else {
      adapter = new MyAdapter(groupMembers, this, deptGroupMembers.size());
    }
    lvDeptInfo.setEmptyView(empty_view_ll);
    lvDeptInfo.setAdapter(adapter);
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed slice s, so each keystroke reruns the
        // search on the full text.
        finder.setResource(etSearch.getText().toString());
        String name = finder.getSpelling();
        findName(name);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Builds a flat candidate list on every call. It starts with the department's direct employees
   * as they are, then adds copies of employees from each child department and, through
   * getDeptInfoLists, from all deeper levels. Nothing is de-duplicated, so an employee listed in
   * two departments can match twice. Matches go into a new adapter with a department count of 0,
   * so every result row draws as an employee.
   */
  private void findName(String name) {
    // Replaced rather than cleared, and getDeptInfoLists appends to it, so it must be created here
    // before the walk starts.
    searchList = new ArrayList<>();
    if (employeeList != null) {
      searchList.addAll(employeeList);
    }
    List<Object> tmpList = new ArrayList<>();
    List<Object> result = new ArrayList<>();
    result.removeAll(result);
    if (deptGroupMembers != null) {
      for (int i = 0; i < deptGroupMembers.size(); i++) {
        List<EmployeeInfoBean> employeeInfoBeans = deptGroupMembers.get(i).getEmployees();
        for (int j = 0; employeeInfoBeans != null && j < employeeInfoBeans.size(); j++) {
          EmployeeInfoBean employeeInfoBean = new EmployeeInfoBean();
          employeeInfoBean.setGender(employeeInfoBeans.get(j).getGender());
          employeeInfoBean.setLoginPwd(employeeInfoBeans.get(j).getLoginPwd());
          employeeInfoBean.setCreateTime(employeeInfoBeans.get(j).getCreateTime());
          employeeInfoBean.setPhone(employeeInfoBeans.get(j).getPhone());
          employeeInfoBean.setChineseName(employeeInfoBeans.get(j).getChineseName());
          employeeInfoBean.setDelStatus(employeeInfoBeans.get(j).getDelStatus());
          employeeInfoBean.setId(employeeInfoBeans.get(j).getId());
          employeeInfoBean.setIdentityCard(employeeInfoBeans.get(j).getIdentityCard());
          employeeInfoBean.setCardNo(employeeInfoBeans.get(j).getCardNo());
          employeeInfoBean.setHiredate(employeeInfoBeans.get(j).getHiredate());
          employeeInfoBean.setMerchantNo(employeeInfoBeans.get(j).getMerchantNo());
          employeeInfoBean.setPhotoUrl(employeeInfoBeans.get(j).getPhotoUrl());
          employeeInfoBean.setDutyName(employeeInfoBeans.get(j).getDutyName());
          employeeInfoBean.setDepartName(employeeInfoBeans.get(j).getDepartName());
          searchList.add(employeeInfoBean);
        }//内循环
        // The walk is depth first: a department's own employees are added, then its whole subtree,
        // before the next sibling. For example, child A with 2 employees and sub-department A1
        // with 1 employee adds 3 entries.
        getDeptInfoLists(deptGroupMembers.get(i).getChildDeparts());
      }
    }
    for (int i = 0; i < searchList.size(); i++) {
      String userName = searchList.get(i).getChineseName();
      String phone = searchList.get(i).getPhone();
      EmployeeInfoBean employeeInfoBean = searchList.get(i);
      finder.setResource(userName);
      finderPhone.setResource(phone);
      String phoneNumber = finderPhone.getSpelling();
      String result1 = finder.getSpelling();
      // A row matches when the converted query is a substring of either the converted name or the
      // converted phone.
      if (result1.contains(name) || phoneNumber.contains(name)) {
        //姓名或者手机号码查找
        tmpList.add(employeeInfoBean);
      }
    }
    result.addAll(tmpList);
    // With no match, the list is hidden and the empty view shown, and the previous adapter stays
    // attached behind it.
    if (result.isEmpty()) {
      lvDeptInfo.setVisibility(View.GONE);
      empty_view_ll.setVisibility(View.VISIBLE);
    } else {
      lvDeptInfo.setVisibility(View.VISIBLE);
      lvDeptInfo.setAdapter(new MyAdapter(result, this, 0));
    }
  }

  /**
   * Recursive helper for findName. It appends copies of every employee in list, and in all
   * departments below it, to searchList, and stops where a child list is null. Recursion goes as
   * deep as the department tree.
   */
  private void getDeptInfoLists(List<DeptInfoBean> list) {
    if (list != null) {
      //内循环
      for (int j = 0; j < list.size(); j++) {
        //逐层循环
        List<EmployeeInfoBean> employeeInfoBeans1 = list.get(j).getEmployees();
        for (int k = 0; employeeInfoBeans1 != null && k < employeeInfoBeans1.size(); k++) {
          EmployeeInfoBean employeeInfoBean = new EmployeeInfoBean();
          employeeInfoBean.setGender(employeeInfoBeans1.get(k).getGender());
          employeeInfoBean.setLoginPwd(employeeInfoBeans1.get(k).getLoginPwd());
          employeeInfoBean.setCreateTime(employeeInfoBeans1.get(k).getCreateTime());
          employeeInfoBean.setPhone(employeeInfoBeans1.get(k).getPhone());
          employeeInfoBean.setChineseName(employeeInfoBeans1.get(k).getChineseName());
          employeeInfoBean.setDelStatus(employeeInfoBeans1.get(k).getDelStatus());
          employeeInfoBean.setId(employeeInfoBeans1.get(k).getId());
          employeeInfoBean.setIdentityCard(employeeInfoBeans1.get(k).getIdentityCard());
          employeeInfoBean.setCardNo(employeeInfoBeans1.get(k).getCardNo());
          employeeInfoBean.setHiredate(employeeInfoBeans1.get(k).getHiredate());
          employeeInfoBean.setMerchantNo(employeeInfoBeans1.get(k).getMerchantNo());
          employeeInfoBean.setPhotoUrl(employeeInfoBeans1.get(k).getPhotoUrl());
          employeeInfoBean.setDutyName(employeeInfoBeans1.get(k).getDutyName());
          employeeInfoBean.setDutyName(employeeInfoBeans1.get(k).getDutyName());
          employeeInfoBean.setDepartName(employeeInfoBeans1.get(k).getDepartName());
          searchList.add(employeeInfoBean);
        }
        getDeptInfoLists(list.get(j).getChildDeparts());
      }
    }
  }

  /**
   * Reads "deptMember", "groupName" and "frimName" from the launching Intent and makes the
   * breadcrumb visible. The "deptMember" extra is required, because its children and employees are
   * read directly.
   */
  private void getDatas() {
    Intent intent = getIntent();
    String frimName;//公司名称
    String groupName;
    if (intent != null) {
      deptMember = (DeptInfoBean) intent.getSerializableExtra("deptMember");
      groupName = intent.getStringExtra("groupName");
      frimName = intent.getStringExtra("frimName");
      file_list_ll.setVisibility(View.VISIBLE);
      frist_depart.setText(frimName);
      last_depart.setText(">  " + groupName);
      deptGroupMembers = deptMember.getChildDeparts();//子部门
      employeeList = deptMember.getEmployees();
      if (employeeList != null) {
        // Sorted in place by EmployeeInfoBean's natural order, so the list inside deptMember is
        // reordered too.
        Collections.sort(employeeList);
      }
      // Null or empty lists add nothing, and departments always go in before employees.
      if (deptGroupMembers != null && deptGroupMembers.size() != 0) {
        groupMembers.addAll(deptGroupMembers);
      }
      if (employeeList != null && employeeList.size() != 0) {
        groupMembers.addAll(employeeList);
      }
    }
  }

  @OnClick({R.id.img_toolbar_left, R.id.etSearch})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_toolbar_left:
        finish();
        break;
      // Tapping the search field needs no action here, because typing is handled by the
      // TextWatcher set in initView.
      case R.id.etSearch:
        break;
    }
  }


  /**
   * Draws one list of mixed items: positions below gropSize as department rows, the rest as
   * employee rows. It keeps the list it is given rather than a copy.
   */
  public class MyAdapter extends BaseAdapter {
    private List<Object> groupMembers;
    private LayoutInflater inflater;
    private int gropSize;

    public MyAdapter() {

    }

    public MyAdapter(List<Object> groupInfoList, Context context, int i) {
      this.groupMembers = groupInfoList;

      this.inflater = LayoutInflater.from(context);
      this.gropSize = i;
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
     * Inflates a fresh row on every call and ignores convertView, so no state carries over between
     * rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      String name = "";
      int counts = 0;
      final Object item = getItem(position);
      convertView = inflater.inflate(R.layout.item_dept_info, null);
      RoundImage image_photo = (RoundImage) convertView.findViewById(R.id.image_photo);
      ImageView img_hand = (ImageView) convertView.findViewById(R.id.back);
      TextView tv_dept_name = (TextView) convertView.findViewById(R.id.name);
      TextView tv_dept_number = (TextView) convertView.findViewById(R.id.tv_number);
      ImageView iv_check_user = (ImageView) convertView.findViewById(R.id.iv_check_user);
      // A gropSize of 0, as used for search results, makes every row an employee row.
      if (position < gropSize && gropSize > 0) {
        image_photo.setVisibility(View.GONE);
        iv_check_user.setVisibility(View.VISIBLE);
        if (item instanceof DeptInfoBean) {
          DeptInfoBean infoBean = (DeptInfoBean) item;
          name = infoBean.getDepartName();
          if (infoBean.getChildDeparts() != null) {
            // A department row's count is its child departments plus its employees, so 2
            // sub-departments and 4 employees show 6.
            counts = infoBean.getChildDeparts().size();
          }
          if (infoBean.getEmployees() != null) {
            counts = counts + infoBean.getEmployees().size();
          }
          if (infoBean.getChildDeparts() != null && infoBean.getChildDeparts().size() > 0) {
            img_hand.setVisibility(View.GONE);
          } else {
            img_hand.setVisibility(View.VISIBLE);
          }
        }
      } else {
        image_photo.setVisibility(View.VISIBLE);
        img_hand.setVisibility(View.GONE);
        counts = 0;
        tv_dept_number.setVisibility(View.GONE);
        iv_check_user.setVisibility(View.GONE);
        if (item instanceof EmployeeInfoBean) {//是职员
          EmployeeInfoBean infoBean = (EmployeeInfoBean) item;
          String photo_url = infoBean.getPhotoUrl();
          // The photo is loaded only for a non-empty URL. Otherwise the freshly inflated image
          // view keeps its layout default.
          if (!TextUtils.isEmpty(photo_url)) {
            Glide.with(ContactsSecondActivity.this).load(photo_url).apply(new RequestOptions()).into(image_photo);
          }
          name = infoBean.getChineseName();
        }
      }
      final int tmpTotal = counts;
      // Only employee rows react to taps, opening UserInfoActivity with the employee under
      // "userInfo". Department rows do nothing.
      convertView.findViewById(R.id.rl_root_dept).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (item instanceof EmployeeInfoBean) {
            Intent intent = new Intent(ContactsSecondActivity.this, UserInfoActivity.class);
            intent.putExtra("userInfo", (EmployeeInfoBean) item);
            startActivity(intent);
          }
        }
      });
      tv_dept_name.setText(name);
      tv_dept_number.setText(tmpTotal + "");
      return convertView;
    }
  }

}
