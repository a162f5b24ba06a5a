/*
 * Shows a three-column grid of service menus fetched from the server and opens a screen for the
 * menu the user taps. getAppUserMenus fills serviceMenuInfos on start and on each pull-to-refresh.
 * The click handler reads that same list by position and picks its action from the item's funUrl.
 * Two of the menus first make their own request and store the returned user type with SharedUtils
 * before opening an activity, with a loading dialog shown meanwhile. Request failures and codes
 * other than "1" are shown as a toast.
 */
package com.welrator.chuangcom.ui.fragment.office;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.CompanyServiceAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ServiceMenuInfo;
import com.welrator.chuangcom.model.repair.BaseRepairAndComplaintMainInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.ComplaintActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintRecordActivity;
import com.welrator.chuangcom.ui.device.DeviceManageActivity;
import com.welrator.chuangcom.ui.fragment.BaseFragment;
import com.welrator.chuangcom.ui.repair.OnlineRepairActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PropertyFragment extends BaseFragment {

    @BindView(R.id.company_service_rv)
    RecyclerView company_service_rv;
    @BindView(R.id.scroll_refresh_hr)
    SmartRefreshLayout scrollRefreshHr;
    /**
     * Set in fillView and used by every later request, callback and dialog.
     */
    private Context mContext;
    private CompanyServiceAdapter serviceAdapter;
    /**
     * This same list object is handed to the adapter; it is cleared and refilled in place on each
     * load and never reassigned.
     */
    private List<ServiceMenuInfo> serviceMenuInfos = new ArrayList<>();

    @Override
    public int initView() {
        return R.layout.fragment_property;
    }

    @Override
    public void fillView() {
        // Must run before iniCompanyService, which builds the layout manager and adapter with this
        // context.
        mContext = getContext();
        iniCompanyService();
        // Only pull-to-refresh is used; load-more is turned off.
        scrollRefreshHr.setEnableLoadMore(false);
        scrollRefreshHr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAppUserMenus();
            }
        });
        // Initial load; the grid stays empty until the response arrives.
        getAppUserMenus();
    }

    private void iniCompanyService() {
        company_service_rv.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        serviceAdapter = new CompanyServiceAdapter(mContext, R.layout.adapter_item_hrhome_top, serviceMenuInfos);
        serviceAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (view.getId() == R.id.item_rl) {
                    // Only clicks on the item_rl view act. funUrl values not listed here fall
                    // through with no action. Both device cases open DeviceManageActivity and
                    // differ only in the polling type saved first: "1" for pollingManage and "0"
                    // for equManage.
                    switch (serviceMenuInfos.get(postion).getFunUrl()) {
                        case "pollingManage":
                            SharedUtils.setPollingType(mContext, "1");
                            startActivity(new Intent(mContext, DeviceManageActivity.class));
                            break;
                        case "equManage"://    设备管理
                            SharedUtils.setPollingType(mContext, "0");
                            startActivity(new Intent(mContext, DeviceManageActivity.class));
                            break;
                        case "maintenance":
                            getMaintenanceSheet();
                            break;
                        case "dataSummary":
                            break;
                        case "complain":
                            //投诉和反馈
                            queryComplaintModules();
                            break;
                    }
                }
            }
        });
        company_service_rv.setAdapter(serviceAdapter);
    }

    /**
     * 维修
     */
    private void getMaintenanceSheet() {
        // On code "1", the content's user type is saved with SharedUtils before
        // OnlineRepairActivity is started.
        showDialog("");
        OkHttpHelper.getInstance().get(mContext, "https://203.0.113.10:9001/activity_service/maintenance/getMaintenanceSheet", new NetCallBack() {
            @Override
            public void successCallBack(String retData) {
                hideDialog();
                // The dialog is hidden before this check so it closes even after the fragment has
                // left its activity, where startActivity would throw.
                if (!isAdded()) {
                    return;
                }
                Gson gsonV1 = new GsonBuilder().create();
                BaseInfo<BaseRepairAndComplaintMainInfo> baseInfo = gsonV1.fromJson(retData, new TypeToken<BaseInfo<BaseRepairAndComplaintMainInfo>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())){
                    SharedUtils.setRepairUserType(mContext,baseInfo.getContent().getUserType());
                    startActivity(new Intent(mContext, OnlineRepairActivity.class));
                }else {
                    ToastUtils.toast(mContext,baseInfo.getMessage());
                }

            }

            @Override
            public void failedCallBack(String errorMsg, int errNo) {
                hideDialog();
                ToastUtils.toast(mContext, errorMsg);
            }
        });
    }

    /**
     * 投诉和反馈
     */
    private void queryComplaintModules() {
        // Follows the same pattern as getMaintenanceSheet; the saved user type then picks the
        // screen to open.
        showDialog("");
        OkHttpHelper.getInstance().get(mContext, "https://203.0.113.10:9001/activity_service/complain/queryComplaintModules", new NetCallBack() {
            @Override
            public void successCallBack(String retData) {
                hideDialog();
                if (!isAdded()) {
                    return;
                }
                Gson gsonV1 = new GsonBuilder().create();
                BaseInfo<BaseRepairAndComplaintMainInfo> baseInfo = gsonV1.fromJson(retData, new TypeToken<BaseInfo<BaseRepairAndComplaintMainInfo>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    SharedUtils.setRepairUserType(mContext, baseInfo.getContent().getUserType());
                    // User type "1" opens ComplaintRecordActivity with a complaintType extra; any
                    // other type opens ComplaintActivity.
                    if ("1".equals(baseInfo.getContent().getUserType())) {
                        Intent intent = new Intent(mContext, ComplaintRecordActivity.class);
                        intent.putExtra("complaintType", "我发起的");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, ComplaintActivity.class));
                    }
                } else {
                    ToastUtils.toast(mContext, baseInfo.getMessage());
                }

            }

            @Override
            public void failedCallBack(String errorMsg, int errNo) {
                hideDialog();
                ToastUtils.toast(mContext, errorMsg);
            }
        });

    }


    private void getAppUserMenus() {
        OkHttpHelper.getInstance().get(mContext, "https://203.0.113.10:9001/auth_service/app/getAppUserMenus", new NetCallBack() {
            @Override
            public void successCallBack(String retData) {
                // The refresh indicator is finished in both callbacks, so it stops whether the
                // request succeeds or fails.
                scrollRefreshHr.finishRefresh();
                Gson gsonV1 = new GsonBuilder().create();
                BaseInfo<List<ServiceMenuInfo>> baseInfo = gsonV1.fromJson(retData, new TypeToken<BaseInfo<List<ServiceMenuInfo>>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // The list is cleared only on success, so a failed refresh keeps the previous
                    // menus.
                    serviceMenuInfos.clear();
                    serviceMenuInfos.addAll(baseInfo.getContent());
                    serviceAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(mContext, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errNo) {
                scrollRefreshHr.finishRefresh();
                ToastUtils.toast(mContext, errorMsg);
            }
        });
    }

    public LoadingDialog dialog;

    @Override
    public void showDialog(String msg) {
        msg = TextUtils.isEmpty(msg) ? "加载中..." : msg;
        // Uses mContext, so this only works after fillView has set it.
        dialog = new LoadingDialog(mContext, msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
