/*
 * Shows the department and employee directory in a RecyclerView. It downloads the department tree
 * once, turns it into a parent/child structure with a level on each department and employee, and
 * hands it to ContactsInfoAdapter. Every edit in the search box builds a new adapter: an empty box
 * restores the full tree, and any other text shows a flat list of matching employees. The search
 * reads the fields that the download fills, so a search made before the response arrives shows the
 * empty placeholder. isEmptyView decides between the list and the placeholder before any adapter
 * is attached.
 */
package com.welrator.chuangcom.ui.fragment.office;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ContactsInfoAdapter;
import com.welrator.chuangcom.model.OkResponse;
import com.welrator.chuangcom.model.hr.DeptInfoBean;
import com.welrator.chuangcom.model.hr.EmployeeInfoBean;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.ui.fragment.BaseFragment;
import com.welrator.chuangcom.util.CharacterParser;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.LoadingDialog;
import com.welrator.clearedittext.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.rv_contacts)
    RecyclerView rv_contacts;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.empty_view_ll)
    LinearLayout empty_view_ll;

    private ContactsInfoAdapter adapter;
    /**
     * dept_infos is the tree built for display. deptInfoBeanCache is the bean the search walks:
     * the server's single root department, or the same object as dept_infos when there are several
     * roots.
     */
    private DeptInfoBean dept_infos, deptInfoBeanCache;
    /**
     * Set only when the server returns exactly one root department; otherwise it keeps its earlier
     * value.
     */
    private String firmName;
    /**
     * Scratch list that findName resets and getDeptInfoLists fills with every employee in the
     * cached tree.
     */
    private List<EmployeeInfoBean> searchList;
    /** 联系人联系方式搜索 汉字转拼音  **/
    CharacterParser finder = CharacterParser.getInstance();
    /**
     * Both parsers come from getInstance(). findName calls setResource immediately before each
     * getSpelling, so each spelling comes from the value just set.
     */
    CharacterParser finderPhone = CharacterParser.getInstance();
    /**
     * The bean currently on screen, either the full tree or a search result; isEmptyView checks
     * its children.
     */
    private DeptInfoBean adaterDeptInfoBean;

    @Override
    public int initView() {
        return R.layout.fragment_contacts_layout;
    }

    @Override
    public void fillView() {
        rv_contacts.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        getEmployeeData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchCase = etSearch.getText().toString();
                // Clearing the box restores the full tree with the adapter's last flag true.
                // Whitespace-only text is not empty, so it goes to the search.
                if(searchCase.isEmpty()){
                    adaterDeptInfoBean = dept_infos;
                    if (!isEmptyView()){
                        adapter = new ContactsInfoAdapter(getActivity(), adaterDeptInfoBean,
                                firmName, deptInfoBeanCache, true);
                        rv_contacts.setAdapter(adapter);
                    }
                }else {
                    findName(searchCase);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getEmployeeData() {
        showDialog("加载中...");
        OkHttpHelper.getInstance().get(getActivity(), Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String retData) {
                hideDialog();
                Gson gsonV2 = new GsonBuilder().create();
                // The body is parsed as an OkResponse that wraps a list of root departments. Only
                // code "1" is handled as success; any other code shows the server's message.
                OkResponse<List<DeptInfoBean>> deptInfoBeanResp=gsonV2.fromJson(retData,new TypeToken<OkResponse<List<DeptInfoBean>>>(){}.getType());
                if ("1".equals(deptInfoBeanResp.getCode())){
                    List<DeptInfoBean> deptInfoBeans = deptInfoBeanResp.getContent();
                    // A null or empty list leaves the views as they are, because isEmptyView is
                    // never reached.
                    if (deptInfoBeans!=null&&deptInfoBeans.size()>0){
                        // With a single root, the root itself is not a row. Example: root R with
                        // departments A and B and employee E gives dept_infos the children A, B,
                        // E. A and B get level 1 and A's sub-departments get level 2; E gets no
                        // level here.
                        if (deptInfoBeans.size() == 1){
                            DeptInfoBean bean = deptInfoBeans.get(0);
                            deptInfoBeanCache = bean;
                            firmName = bean.getDepartName();
                            dept_infos = new DeptInfoBean();
                            dept_infos.setDepartName(bean.getDepartName());
                            List<DeptInfoBean> childDepartBeans = bean.getChildDeparts();
                            List<EmployeeInfoBean> employees = bean.getEmployees();
                            if(childDepartBeans!=null&&childDepartBeans.size()>0){
                                addDataSet(childDepartBeans,dept_infos,0);
                            }
                            if(employees!=null&&employees.size()>0){
                                for (int i = 0; i < employees.size(); i++) {
                                    dept_infos.addChild(employees.get(i));
                                }
                            }
                        }else {
                            // With several roots, a new unnamed bean holds them all. Each root
                            // gets level 1 and so do its own employees; their sub-departments
                            // start at level 2.
                            dept_infos = new DeptInfoBean();
                            dept_infos.setChildDeparts(deptInfoBeans);
                            deptInfoBeanCache = dept_infos;
                            for (DeptInfoBean deptInfoBean : deptInfoBeans){
                                deptInfoBean.setLevel(1);
                                dept_infos.addChild(deptInfoBean);
                                List<DeptInfoBean> childDepartBeans = deptInfoBean.getChildDeparts();
                                List<EmployeeInfoBean> employees = deptInfoBean.getEmployees();
                                if(childDepartBeans!=null&&childDepartBeans.size()>0){
                                    addDataSet(childDepartBeans,deptInfoBean,1);
                                }
                                if(employees!=null&&employees.size()>0){
                                    for (int i = 0; i < employees.size(); i++) {
                                        employees.get(i).setLevel(1);
                                        deptInfoBean.addChild(employees.get(i));
                                    }
                                }
                            }
                        }
                        adaterDeptInfoBean = dept_infos;
                        if (!isEmptyView()){
                            adapter = new ContactsInfoAdapter(getActivity(), adaterDeptInfoBean,
                                    firmName, deptInfoBeanCache, true);
                            rv_contacts.setAdapter(adapter);
                        }
                    }
                }else {
                    ToastUtils.toast(getActivity(),deptInfoBeanResp.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errNo) {
                hideDialog();
                ToastUtils.toast(getActivity(),errorMsg);
            }
        });

    }

    /**
     * Depth first: each listed department gets level offsetLvl + 1 and is added to
     * curDeptInfoBean. The method then recurses into its sub-departments with that level as the
     * new offset, and finally adds the department's employees at the department's own level.
     * Children therefore list sub-departments before employees. The server beans are changed in
     * place.
     */
    private DeptInfoBean addDataSet(List<DeptInfoBean> childDepartBeans,DeptInfoBean curDeptInfoBean, int offsetLvl) {
        int curLevel = offsetLvl + 1;
        DeptInfoBean dept = null;
        for (int i = 0; i <childDepartBeans.size(); i++ ){
            dept = childDepartBeans.get(i);
            dept.setLevel(curLevel);
            curDeptInfoBean.addChild(dept);
            List<EmployeeInfoBean> employees = dept.getEmployees();
            if(dept.getChildDeparts()!=null&&dept.getChildDeparts().size()>0){
                addDataSet(dept.getChildDeparts(), dept,curLevel);
            }
            if(employees!=null&&employees.size()>0){
                for (int j = 0; j < employees.size(); j++) {
                    EmployeeInfoBean employeeInfoBean = employees.get(j);
                    employeeInfoBean.setLevel(curLevel);
                    dept.addChild(employees.get(j));
                }
            }
        }
        return dept;
    }

    /**
     * Collects the cache root's direct employees, then those of every department, and keeps the
     * matches. A query containing any Chinese character is tested as a plain substring of the name
     * or phone. Otherwise the query is looked for in the CharacterParser spellings of both, using
     * case-sensitive String.contains. The matches become the direct children of a new unnamed
     * bean, so the results show as a flat list, and the adapter's last flag is false.
     */
    private void findName(String searchCase) {
        // Must be reset here because getDeptInfoLists only appends.
        searchList = new ArrayList<EmployeeInfoBean>();
        DeptInfoBean curDept2 = new DeptInfoBean();
        List<EmployeeInfoBean> showList = new ArrayList<EmployeeInfoBean>();
        List<DeptInfoBean> childDepartBeans = deptInfoBeanCache == null ? null : deptInfoBeanCache.getChildDeparts();
        List<EmployeeInfoBean> employees = deptInfoBeanCache == null ? null : deptInfoBeanCache.getEmployees();
        if (employees != null) {
            searchList.addAll(employees);
        }
        getDeptInfoLists(childDepartBeans);
        for (int i = 0; i < searchList.size(); i++){
            String name = searchList.get(i).getChineseName();
            String phone = searchList.get(i).getPhone();
            if (Utils.isContainChinese(searchCase)){
                if ((name != null && name.contains(searchCase)) || (phone != null && phone.contains(searchCase))){
                    showList.add(searchList.get(i));
                }
            }else {
                //获取全拼；
                finder.setResource(name);
                String searchResult = finder.getSpelling();
                Log.d("1234", "searchResult=="+searchResult);
                finderPhone.setResource(phone);
                String phoneSearchResult = finderPhone.getSpelling();
                Log.d("1234", "phoneSearchResult=="+phoneSearchResult);
                Log.d("1234", "searchCase=="+searchCase);
                // An employee who matches on both name and phone is still added only once.
                if (searchResult.contains(searchCase)||phoneSearchResult.contains(searchCase)){
                    showList.add(searchList.get(i));
                }
            }
        }
        if (showList.size()>0){
            for ( int j = 0 ; j < showList.size(); j++){
                curDept2.addChild(showList.get(j));
            }
        }
        adaterDeptInfoBean = curDept2;
        if (!isEmptyView()){
            adapter = new ContactsInfoAdapter(getActivity(), adaterDeptInfoBean,
                    firmName, deptInfoBeanCache,false);
            rv_contacts.setAdapter(adapter);
        }
    }

    /** 无数据时显示空视图 **/
    private boolean isEmptyView (){
        // Shows the list and returns false only when the displayed bean has at least one child. A
        // null bean, null children or zero children show the placeholder and return true. Callers
        // then skip setting a new adapter, so the hidden list keeps its previous one.
        if (adaterDeptInfoBean != null&&adaterDeptInfoBean.getChildren()!=null&&adaterDeptInfoBean.getChildren().size()>0){
            rv_contacts.setVisibility(View.VISIBLE);
            empty_view_ll.setVisibility(View.GONE);
            return false;
        }
        rv_contacts.setVisibility(View.GONE);
        empty_view_ll.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Pre-order walk: each department's employees are appended before its sub-departments are
     * visited, and a null list ends the recursion. An employee listed under two departments is
     * appended twice and can appear twice in the results.
     */
    private void getDeptInfoLists(List<DeptInfoBean> childDepartBeans) {
        List<EmployeeInfoBean> employees = null;
        if(childDepartBeans!=null){
            for (int i = 0; i < childDepartBeans.size(); i++ ){
                employees = childDepartBeans.get(i).getEmployees();
                if (employees != null) {
                    for (int j = 0; j < employees.size(); j++){
                        searchList.add(employees.get(j));
                    }
                }
                getDeptInfoLists(childDepartBeans.get(i).getChildDeparts());
            }
        }
    }

    /**
     * Holds only the latest dialog, so hideDialog dismisses the one opened most recently.
     */
    public LoadingDialog dialog;

    @Override
    public void showDialog(String msg) {
        msg = TextUtils.isEmpty(msg) ? "加载中..." : msg;
        dialog = new LoadingDialog(getActivity(), msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void hideDialog() {
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
