/*
 * Builds the office page from four parts: a three-column grid of fixed entries that each open a
 * screen, a grid of approval processes loaded from the server, an embedded property-services child
 * fragment, and a radio group that swaps the work area for a contacts child fragment added on
 * first use. fillView sets all of this up once the views are bound and then starts the process
 * request. Tapping a process first asks the server whether it may be started and only then opens
 * the matching form. A refund process needs a second request for the expense-type dictionary, and
 * the copied-to-me entry fetches an unread count before opening its screen.
 */
package com.welrator.chuangcom.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OfficeAdapter;
import com.welrator.chuangcom.adapter.OfficeListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ComplaintAndRepairType;
import com.welrator.chuangcom.model.TabInfo;
import com.welrator.chuangcom.ui.FangKeGuanLiActivity;
import com.welrator.chuangcom.ui.YuanGongActivity;
import com.welrator.chuangcom.ui.fragment.office.ContactFragment;
import com.welrator.chuangcom.ui.structure.OrganizationStructureActivity;
import com.welrator.chuangcom.ui.fragment.office.PropertyFragment;
import com.welrator.chuangcom.ui.shop.ShopActivity;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.ProcessInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.ui.hr.AttendanceActivity;
import com.welrator.chuangcom.ui.hr.CCApplyActivity;
import com.welrator.chuangcom.ui.hr.MyApplyActivity;
import com.welrator.chuangcom.ui.hr.OtherApplyActivity;
import com.welrator.chuangcom.ui.hr.WorkBukaActivity;
import com.welrator.chuangcom.ui.hr.WorkLeaveActivity;
import com.welrator.chuangcom.ui.hr.WorkOtherActivity;
import com.welrator.chuangcom.ui.hr.WorkReimbursementActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 办公: 各办公入口的九宫格, 可发起的审批流程, 下方为物业服务 (PropertyFragment); 标题栏的"联系人"页签显示通讯录(ContactFragment)
 */
public class OfficeFragment extends BaseFragment {

    /**
     * These fields are filled by OfficeFragment_ViewBinding and nulled by its unbind. That is why
     * they are package-visible rather than private, and they are valid only between those two
     * calls.
     */
    @BindView(R.id.office_rv)
    RecyclerView office_rv;
    @BindView(R.id.office_tabs_rg)
    RadioGroup office_tabs_rg;
    @BindView(R.id.office_contacts_fl)
    FrameLayout office_contacts_fl;
    @BindView(R.id.office_process_gv)
    MyGridView office_process_gv;

    /**
     * Holds the entries of the top grid. The same list instance is handed to officeAdapter and is
     * indexed by click position, so positions line up while both refer to it.
     */
    private List<TabInfo> tabInfos = new ArrayList<>();
    private OfficeAdapter officeAdapter;
    /**
     * Holds the processes the user may start. getApproveProcessUsedNow refills this list in place,
     * and the grid click handler indexes it by position.
     */
    private List<ProcessInfo> processInfos = new ArrayList<>();
    private OfficeListAdapter officeListAdapter;

    @Override
    public int initView() {
        return R.layout.fragment_office;
    }

    @Override
    public void fillView() {
        // The eight entries from initTabs, laid out in three columns, give rows of 3, 3 and 2.
        office_rv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        office_rv.setNestedScrollingEnabled(false);
        // Fills tabInfos before the adapter is built and attached, so the first layout already
        // shows every entry without a notify call.
        initTabs();
        officeAdapter = new OfficeAdapter(getContext(), R.layout.item_office, tabInfos);
        officeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onTabClicked(tabInfos.get(position));
            }
        });
        office_rv.setAdapter(officeAdapter);
        office_tabs_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the contacts button hides the work area. Any other checked id, including -1
                // when the group is cleared, shows the work area again.
                boolean contacts = checkedId == R.id.office_contacts_rb;
                getView().findViewById(R.id.office_work_ll).setVisibility(contacts ? View.GONE : View.VISIBLE);
                office_contacts_fl.setVisibility(contacts ? View.VISIBLE : View.GONE);
                // The contacts fragment is added the first time it is shown and reused after that.
                // Checking the container first keeps repeated toggles from stacking copies.
                if (contacts && getChildFragmentManager().findFragmentById(R.id.office_contacts_fl) == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.office_contacts_fl, new ContactFragment()).commit();
                }
            }
        });
        // replace swaps out whatever property_fl already holds, so the container ends up with a
        // single PropertyFragment.
        getChildFragmentManager().beginTransaction().replace(R.id.property_fl, new PropertyFragment()).commit();

        officeListAdapter = new OfficeListAdapter(getContext(), processInfos, R.layout.item_office_list);
        office_process_gv.setAdapter(officeListAdapter);
        office_process_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap here does not open a form directly; checkInitiateId asks the server first.
                checkInitiateId(processInfos.get(position));
            }
        });
        // This request starts last, after the grid and its adapter exist, because its reply calls
        // officeListAdapter.notifyDataSetChanged.
        getApproveProcessUsedNow();
    }

    /**
     * 办公入口列表, 入口只在这里添加: tabInfos.add(new TabInfo(标题, 图标));
     */
    private void initTabs() {
        // Cleared first so that calling this again leaves 8 entries rather than 16.
        tabInfos.clear();
        tabInfos.add(new TabInfo("访客管理", R.mipmap.ic_add_people));
        tabInfos.add(new TabInfo("通讯录", R.mipmap.addressbook_photo_default));
        tabInfos.add(new TabInfo("员工管理", R.mipmap.user_b));
        tabInfos.add(new TabInfo("商城", R.mipmap.shop_class_default_image));
        tabInfos.add(new TabInfo("我的申请", R.mipmap.icon_spz));
        tabInfos.add(new TabInfo("我的审批", R.mipmap.icon_sptg));
        tabInfos.add(new TabInfo("抄送我的", R.mipmap.ic_add_people));
        tabInfos.add(new TabInfo("考勤", R.mipmap.ic_office_blue));
    }

    /**
     * 按入口标题打开对应页面
     */
    private void onTabClicked(TabInfo tabInfo) {
        // Dispatch is by title text, so each case label must match a title in initTabs exactly. An
        // unmatched title falls through to default and nothing opens.
        switch (tabInfo.getTitle()) {
            case "访客管理":
                startActivity(new Intent(getActivity(), FangKeGuanLiActivity.class));
                break;
            case "通讯录":
                startActivity(new Intent(getActivity(), OrganizationStructureActivity.class));
                break;
            case "员工管理":
                startActivity(new Intent(getActivity(), YuanGongActivity.class));
                break;
            case "商城":
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;
            case "我的申请":
                startActivity(new Intent(getActivity(), MyApplyActivity.class));
                break;
            case "我的审批":
                startActivity(new Intent(getActivity(), OtherApplyActivity.class));
                break;
            case "抄送我的":
                // No screen opens yet. The unread count is fetched first, and getUserMessageNum
                // opens the copied-to-me screen from its callback.
                getUserMessageNum();
                break;
            case "考勤":
                // Passes whether the user is a leader as the isTeam extra, read from SharedUtils
                // at click time.
                startActivity(new Intent(getActivity(), AttendanceActivity.class)
                        .putExtra("isTeam", SharedUtils.getIsLeader(getContext())));
                break;
            default:
                break;
        }
    }

    /**
     * 当前可发起的审批流程
     */
    private void getApproveProcessUsedNow() {
        OkHttpHelper.getInstance().get(getContext(), Url.getApproveProcessUsedNow, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The reply can arrive after the fragment has been detached, and returning here
                // avoids using getContext and the adapter in that state.
                if (!isAdded()) {
                    return;
                }
                BaseInfo<List<ProcessInfo>> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<ProcessInfo>>>() {
                }.getType());
                // Code "1" marks success. Any other code shows the server's message and leaves the
                // current list unchanged.
                if ("1".equals(info.getCode())) {
                    // The list is cleared even when content is null, so a success reply without
                    // content leaves the grid empty.
                    processInfos.clear();
                    if (info.getContent() != null) {
                        processInfos.addAll(info.getContent());
                    }
                    officeListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(getContext(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                if (isAdded()) {
                    ToastUtils.toast(getContext(), errMsg);
                }
            }
        });
    }

    /**
     * 校验能否发起该流程, 能则打开对应的申请单
     */
    private void checkInitiateId(final ProcessInfo processInfo) {
        // Both callbacks hide the dialog first, before any isAdded check, so it is dismissed even
        // when the fragment has gone.
        showDialog("");
        OkHttpHelper.getInstance().get(getContext(), Url.checkInitiateId + "?approveProcessId=" + processInfo.getId(), new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                if (!isAdded()) {
                    return;
                }
                BaseInfo<String> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // A non-success code means the process can't be started now. The server's message
                // is shown and no form opens.
                if (!"1".equals(info.getCode())) {
                    ToastUtils.toast(getContext(), info.getMessage());
                } else if ("vacate".equals(processInfo.getType())) {
                    startActivity(new Intent(getActivity(), WorkLeaveActivity.class).putExtra("approveProcessId", processInfo.getId()));
                } else if ("supplyRecord".equals(processInfo.getType())) {
                    startActivity(new Intent(getActivity(), WorkBukaActivity.class).putExtra("approveProcessId", processInfo.getId()));
                } else if ("refund".equals(processInfo.getType())) {
                    getClaimExpenseTypes(processInfo.getId());
                } else if (processInfo.getType() != null) {
                    // extraWork, businessTrip, outsideWork
                    startActivity(new Intent(getActivity(), WorkOtherActivity.class)
                            .putExtra("approveProcessId", processInfo.getId())
                            .putExtra("type", processInfo.getType()));
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(getContext(), errMsg);
            }
        });
    }

    /**
     * 报销类型字典, 作为报销单的可选类型
     */
    private void getClaimExpenseTypes(final String approveProcessId) {
        // The dialog from checkInitiateId has already been hidden by this point, so a new one
        // covers this second request.
        showDialog("");
        OkHttpHelper.getInstance().get(getContext(), Url.getDictionaries + "?type=" + ComplaintAndRepairType.CLAIM_EXPENSE_TYPE.content, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                if (!isAdded()) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                BaseInfo<JsonObject> info = gson.fromJson(result, new TypeToken<BaseInfo<JsonObject>>() {
                }.getType());
                // Proceeds only on code "1" with a non-empty JSON object. An error code, null
                // content or an empty object all end in the same fixed toast instead of opening
                // the form.
                if ("1".equals(info.getCode()) && info.getContent() != null && info.getContent().size() > 0) {
                    ArrayList<BaseDataInfo> baseDataInfos = new ArrayList<>();
                    // The object is read as a raw map of key to value. Each entry becomes one
                    // BaseDataInfo, built from the value and then the key.
                    Map<String, String> types = gson.fromJson(info.getContent(), Map.class);
                    for (Map.Entry<String, String> type : types.entrySet()) {
                        // isEmpty() is true only before the first add, so the first entry iterated
                        // gets true and every later one gets false. For example, two entries give
                        // true, then false.
                        baseDataInfos.add(new BaseDataInfo(type.getValue(), type.getKey(), baseDataInfos.isEmpty()));
                    }
                    // ArrayList is Serializable, so the whole list travels to the reimbursement
                    // form inside the intent.
                    startActivity(new Intent(getActivity(), WorkReimbursementActivity.class)
                            .putExtra("approveProcessId", approveProcessId)
                            .putExtra("baseDataInfos", (Serializable) baseDataInfos));
                } else {
                    ToastUtils.toast(getContext(), "暂无报销类型");
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(getContext(), errMsg);
            }
        });
    }

    /**
     * 未读的抄送条数, 带入抄送我的
     */
    private void getUserMessageNum() {
        OkHttpHelper.getInstance().get(getContext(), Url.getUserMessageNum, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                if (!isAdded()) {
                    return;
                }
                BaseInfo<Integer> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<Integer>>() {
                }.getType());
                // Falls back to 0 when the code isn't "1" or the content is null. For example,
                // code "1" with content 4 passes 4, and code "0" passes 0.
                int num = "1".equals(info.getCode()) && info.getContent() != null ? info.getContent() : 0;
                startActivity(new Intent(getActivity(), CCApplyActivity.class).putExtra("noReadMessagetotalNum", num));
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                if (!isAdded()) {
                    return;
                }
                ToastUtils.toast(getContext(), errMsg);
                // On failure the screen still opens after the toast, just without the unread-count
                // extra.
                startActivity(new Intent(getActivity(), CCApplyActivity.class));
            }
        });
    }
}
