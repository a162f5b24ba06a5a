/*
 * Shows a searchable list of repairers loaded from the server, lets the user check several of
 * them, and then dispatches a maintenance task to the checked ones. onCreate binds the views, sets
 * up the toolbar, list and search box, and then starts the repairer fetch. The fetch callback
 * fills repairerInfoList, which the adapter shares and displays. Each item tap flips a check flag
 * in that shared list, and updateBtnStatus then rebuilds repairerInfoListResult from it and
 * relabels the confirm button. Tapping confirm posts the process instance id with the checked
 * repairers, and the screen closes when the server answers with code "1".
 */
package com.welrator.chuangcom.ui.repair;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.EmployeeListAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.repair.EmployeeStatus;
import com.welrator.chuangcom.model.repair.RepairerInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeListActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.repair_person_rv)
    RecyclerView repair_person_rv;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;
    @BindView(R.id.edt_fangke_guanli_name)
    EditText edt_fangke_guanli_name;

    private EmployeeListAdapter adapter;
    /**
     * This is the same list instance handed to the adapter. It is refilled in place with clear and
     * addAll rather than replaced, so the adapter keeps seeing the current data.
     */
    private List<RepairerInfo> repairerInfoList = new ArrayList<>();
    /**
     * Holds the checked subset of repairerInfoList. updateBtnStatus recomputes it after each tap,
     * and the confirm button sends it.
     */
    private List<RepairerInfo> repairerInfoListResult = new ArrayList<>();
    /**
     * Read from the launching intent in initView. If the extra is absent it stays null and is put
     * into the dispatch payload as null.
     */
    private String processInstanceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        // Binding has to run before initView, because initView dereferences the bound views
        // straight away.
        ButterKnife.bind(this);
        initView();
        // The fetch starts only after initView has created the adapter, because the success
        // callback calls adapter.notifyDataSetChanged.
        getAllRepairers();
    }

    public void initView() {
        tvToolbarTitle.setText("员工列表");
        imgToolbarLeft.setImageResource(R.mipmap.tiltebar_ic_close);
        tv_toolbar_right.setText("确定");
        tv_toolbar_right.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(EmployeeListActivity.this, 4.0F), 0x0C000000));
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(EmployeeListActivity.this, 17.0F), 0x0C000000));

        processInstanceId = getIntent().getStringExtra("processInstanceId");

        initRv();
        // The text watcher uses the adapter, so it is installed after initRv has created it.
        initET();
    }

    private void initET() {
        edt_fangke_guanli_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit, including clearing the box, re-runs the adapter's filter with the
                // whole current text. The filtered result comes back through onResultData.
                adapter.getFilter().filter(s.toString());

            }
        });
    }

    private void initRv() {
        repair_person_rv.setLayoutManager(new LinearLayoutManager(EmployeeListActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new EmployeeListAdapter(EmployeeListActivity.this, R.layout.employee_list_item, repairerInfoList);
        adapter.setOnMyItemClickListener(new EmployeeListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Repairers whose status maps to REPAIRING cannot be toggled. The tap still
                // reaches updateBtnStatus, which then finds the same checked set as before.
                if (EmployeeStatus.getValue(repairerInfoList.get(pos).getStatus()) != EmployeeStatus.REPAIRING) {
                    repairerInfoList.get(pos).setCheck(!repairerInfoList.get(pos).isCheck());
                    adapter.notifyDataSetChanged();
                }
                updateBtnStatus();
            }

            @Override
            public void onResultData(List<RepairerInfo> listShow) {
                // The empty-state view follows the filtered result: the flag is false when items
                // remain and true when the result is null or empty.
                if (listShow != null && listShow.size() > 0) {
                    showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", false);
                } else {
                    showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", true);
                }
            }
        });
        repair_person_rv.setAdapter(adapter);
    }

    /**
     * Joins the ids of the checked repairers with commas and leaves no trailing comma. For
     * example, ids 7, 9 and 12 give "7,9,12", and an empty selection gives "".
     */
    private String getRepairsIds() {
        StringBuilder sbIds = new StringBuilder();
        if (repairerInfoListResult != null && repairerInfoListResult.size() > 0) {
            for (int i = 0; i < repairerInfoListResult.size(); i++) {
                if (i == repairerInfoListResult.size() - 1) {
                    sbIds.append(repairerInfoListResult.get(i).getRepairerId());
                } else {
                    sbIds.append(repairerInfoListResult.get(i).getRepairerId() + ",");
                }
            }
        }
        return sbIds.toString();
    }

    private void updateBtnStatus() {
        // The list is cleared first so the checked set is rebuilt from scratch on every call and
        // no repairer is added twice.
        repairerInfoListResult.clear();
        for (RepairerInfo repairerInfo : repairerInfoList) {
            if (repairerInfo.isCheck()) {
                repairerInfoListResult.add(repairerInfo);
            }
        }
        int hadCheckedNum = repairerInfoListResult.size();
        // With three repairers checked, the button reads its label followed by "(3)" and gets the
        // second background. With none checked, the plain label and the original background come
        // back.
        if (hadCheckedNum > 0) {
            tv_toolbar_right.setText("确定" + "(" + hadCheckedNum + ")");
            tv_toolbar_right.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(EmployeeListActivity.this, 4.0F), 0xFF3C49B1));
        } else {
            tv_toolbar_right.setText("确定");
            tv_toolbar_right.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(EmployeeListActivity.this, 4.0F), 0x0C000000));
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.tv_toolbar_right:
                // Sends the current checked set as it stands; dispatchTask itself rejects an empty
                // selection.
                dispatchTask(processInstanceId, repairerInfoListResult);
                break;
        }
    }

    /**
     * @param repairerInfos     维修人员
     * @Description 调度任务
     */
    private void dispatchTask(String processInstanceId, List<RepairerInfo> repairerInfos) {
        // When nothing is checked, no request is sent and a toast is shown instead.
        if (repairerInfos != null && repairerInfos.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("processInstanceId", processInstanceId);
            if (repairerInfos != null) {
                // The whole RepairerInfo objects, not just their ids, are placed in the JSON body
                // under "repairers".
                params.put("repairers", repairerInfos);
            }
            // The dialog opened here is hidden again at the start of both the success and the
            // failure callback.
            showDialog("");
            OkHttpHelper.getInstance().jsonPost(EmployeeListActivity.this, "https://203.0.113.10:9001/activity_service/maintenance/dispatchTask", params, new NetCallBack() {
                @Override
                public void successCallBack(String content) {
                    hideDialog();

                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    // Any reply reaching this callback shows the server message; the screen
                    // closes only when the code is "1".
                    BaseInfo<String> baseInfo = gson.fromJson(content, new TypeToken<BaseInfo<String>>() {
                    }.getType());
                    ToastUtils.toast(EmployeeListActivity.this, baseInfo.getMessage());
                    if ("1".equals(baseInfo.getCode())) {
                        finish();
                    }
                }

                @Override
                public void failedCallBack(String erroInfo, int code) {
                    // On failure the screen stays open with the selection kept, so the user can
                    // press confirm again.
                    hideDialog();
                    ToastUtils.toast(EmployeeListActivity.this, erroInfo);
                }
            });
        } else {
            ToastUtils.toast(EmployeeListActivity.this, "维修人员不能为空");
        }
    }

    /**
     * @Description 获取所有维修工
     */
    private void getAllRepairers() {
        showDialog("");
        OkHttpHelper.getInstance().get(EmployeeListActivity.this, "https://203.0.113.10:9001/activity_service/repairer/getAllRepairers", new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                hideDialog();

                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                BaseInfo<List<RepairerInfo>> baseInfo = gson.fromJson(content, new TypeToken<BaseInfo<List<RepairerInfo>>>() {
                }.getType());
                // Only code "1" with non-null content replaces the list, and code "0" shows the
                // server message. Any other code, or "1" with null content, leaves the list and
                // the empty-state view as they were.
                if ("1".equals(baseInfo.getCode())) {
                    if (baseInfo.getContent() != null) {
                        List<RepairerInfo> listResult = baseInfo.getContent();
                        repairerInfoList.clear();
                        repairerInfoList.addAll(listResult);
                        adapter.notifyDataSetChanged();

                        // After a successful load the empty-state view is shown for an empty list
                        // and hidden otherwise.
                        if (repairerInfoList.size() <= 0) {
                            showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", true);
                        } else {
                            showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", false);
                        }
                    }
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(EmployeeListActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String erroInfo, int code) {
                hideDialog();
                ToastUtils.toast(EmployeeListActivity.this, erroInfo);

                // A request failure replaces the list area with a network-error view carrying the
                // same error text as the toast.
                showNetErrorView(repair_person_rv, erroInfo, R.mipmap.net_error_image);
            }
        });
    }

}
