/*
 * Collects a report against one or more repairers and submits it for a process instance. The
 * launching Intent supplies the candidate repairers and processInstanceId. With two or more
 * candidates the user picks targets through RepairPersonActivity, whose choice comes back in
 * onActivityResult; a single candidate is preselected. The reason is picked from a server
 * dictionary shown as a dropdown, and submit stays disabled until a reason is chosen. Submitting
 * posts the selected ids, the description, the reason and the process instance as JSON.
 */
package com.welrator.chuangcom.ui.repair;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ReportersAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.RepairAndComplaintClassDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ComplaintAndRepairType;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.model.repair.RepairerInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFormActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.reporter_rv)
    RecyclerView reporter_rv;
    @BindView(R.id.add_report_person_iv)
    ImageView add_report_person_iv;
    @BindView(R.id.report_reason_ll)
    LinearLayout report_reason_ll;
    @BindView(R.id.report_reason_tv)
    TextView report_reason_tv;
    @BindView(R.id.report_desc_ll)
    LinearLayout report_desc_ll;
    @BindView(R.id.report_desc_et)
    EditText report_desc_et;
    @BindView(R.id.desc_length_tv)
    TextView desc_length_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    /**
     * Repairers currently chosen as report targets. The adapter renders this same list, so it is
     * changed in place and never replaced.
     */
    private List<RepairerInfo> repairerInfoList = new ArrayList<>();
    /**
     * Full candidate list from the Intent. It is filled once and not trimmed, so the picker can
     * always be given every candidate.
     */
    private List<RepairerInfo> repairerInfoListCache = new ArrayList<>();
    private ReportersAdapter adapter;
    /**
     * Whether rows show a delete control. It is true when the user picks the targets themselves.
     */
    private boolean isDelete;
    private String processInstanceId;
    private RepairAndComplaintClassDialog repairAndComplaintClassDialog;
    /**
     * Display name of the chosen reason, sent as reportReason. It stays null until a dictionary
     * item is picked.
     */
    private String reportReason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_form);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("举报");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        initBg();
        initEdit();
        // Precondition: the launching Intent carries a serializable "repairers" list.
        List<RepairerInfo> repairerInfos = (List<RepairerInfo>) getIntent().getSerializableExtra("repairers");
        repairerInfoList.addAll(repairerInfos);
        repairerInfoListCache.addAll(repairerInfos);
        processInstanceId = getIntent().getStringExtra("processInstanceId");

        // With two or more candidates none is preselected: the list is cleared, the add button is
        // shown and rows can be deleted. With one candidate, that repairer stays the fixed target
        // and the add button is hidden but keeps its layout space (INVISIBLE).
        if (repairerInfoList.size() >= 2) {
            isDelete = true;
            add_report_person_iv.setVisibility(View.VISIBLE);
            repairerInfoList.clear();
        } else {
            isDelete = false;
            add_report_person_iv.setVisibility(View.INVISIBLE);
        }

        initRepairerRv();
    }

    private void initBg() {
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_7f5768ea)));
        // Submit starts disabled with the faded background until a reason is selected.
        submit_tv.setEnabled(false);
        report_reason_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), 0xFFF6F4FA));
        report_desc_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), 0xFFF6F4FA));
    }

    private void initEdit() {
        report_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The counter shows how many characters have been typed out of 200; for example
                // "hello" gives 5/200.
                int length = TextUtils.isEmpty(str) ? 0 : str.length();
                desc_length_tv.setText(length + "/200");
                // Submit is re-evaluated from the reason label. While the label still shows its
                // placeholder prompt, typing a description does not enable submit.
                isClickableSubmitTv(report_reason_tv.getText().toString().contains("请选择"));
            }
        });
    }

    /**
     * Passing true disables submit with the faded background; passing false enables it with the
     * full colour.
     */
    private void isClickableSubmitTv(boolean isReportReasonEmpty) {
        if (isReportReasonEmpty) {
            submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_7f5768ea)));
            submit_tv.setEnabled(false);
        } else {
            submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_5768ea)));
            submit_tv.setEnabled(true);
        }
    }

    private void initRepairerRv() {
        reporter_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new ReportersAdapter(this, R.layout.reporters_item, repairerInfoList);
        adapter.setDelete(isDelete);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only the delete icon removes a target. The position indexes repairerInfoList,
                // which is the adapter's own list.
                if (view.getId() == R.id.delete_reporter) {
                    repairerInfoList.remove(postion);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        reporter_rv.setAdapter(adapter);
    }

    @OnClick({R.id.img_toolbar_left, R.id.add_report_person_iv, R.id.report_reason_ll, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.add_report_person_iv:
                Intent intent = new Intent(this, RepairPersonActivity.class);
                // Sends the full candidate list and the current selection. The picked list comes
                // back in onActivityResult under request code 100.
                intent.putExtra("repairersCache", (Serializable) repairerInfoListCache);
                intent.putExtra("repairers", (Serializable) repairerInfoList);
                startActivityForResult(intent, 100);
                break;
            case R.id.report_reason_ll:
                getDictionaries(ComplaintAndRepairType.REPORT_TYPE.content);
                break;
            case R.id.submit_tv:
                // getRepairersId returns null for an empty selection, and the check here also
                // covers that case. The description may be empty and is sent as typed.
                String[] rapairerIds = getRepairersId();
                if (rapairerIds != null && rapairerIds.length > 0) {
                    saveReport(rapairerIds, report_desc_et.getText().toString(), reportReason);
                } else {
                    ToastUtils.toast(this, "举报对象不能为空");
                }
                break;
        }
    }

    /**
     * Collects the ids in selection order, so two selected repairers give a two-element array. It
     * returns null, not an empty array, when nothing is selected.
     */
    private String[] getRepairersId() {
        String[] rapairerIds = null;
        if (repairerInfoList != null && repairerInfoList.size() > 0) {
            rapairerIds = new String[repairerInfoList.size()];
            for (int i = 0; i < repairerInfoList.size(); i++) {
                rapairerIds[i] = repairerInfoList.get(i).getRepairerId();
            }
        }
        return rapairerIds;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty result replaces the selection; an empty or missing list keeps the
        // previous targets. Delete mode is switched on because the user chose these targets.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<RepairerInfo> repairerInfos = (List<RepairerInfo>) data.getSerializableExtra("repairers");
            if (repairerInfos != null && repairerInfos.size() > 0) {
                repairerInfoList.clear();
                repairerInfoList.addAll(repairerInfos);
                adapter.setDelete(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void saveReport(String[] repairerIds, String reportDescription, String reportReason) {
        // The ids go in as a String array inside the JSON body. processInstanceId is whatever the
        // Intent carried and is null if the extra was absent.
        Map<String, Object> params = new HashMap<>();
        params.put("repairerIds", repairerIds);
        params.put("reportDescription", reportDescription);
        params.put("reportReason", reportReason);
        params.put("processInstanceId", processInstanceId);

        // Both callbacks close the loading dialog, so it does not stay up after the request ends.
        showDialog("");
        OkHttpHelper.getInstance().jsonPost(this, "https://203.0.113.10:9001/activity_service/report/saveReport", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Only code "1" closes the form. The server message is shown as the toast.
                ToastUtils.toast(ReportFormActivity.this, baseInfo.getMessage());
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                }
            }

            @Override
            public void failedCallBack(String result, int code) {
                hideDialog();
                ToastUtils.toast(ReportFormActivity.this, result);
            }
        });


    }

    /**
     * type selects which dictionary to fetch; this form asks for the report type. Code "1" opens
     * the reason dropdown, code "0" shows the server message, and any other code only closes the
     * loading dialog.
     */
    private void getDictionaries(String type) {
        showDialog("");
        String url = "https://203.0.113.10:9001/activity_service/maintenance_dictionary/getDictionaries?type=" + type;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                BaseInfo<JsonObject> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<JsonObject>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode()) && baseInfo.getContent() != null) {
                    List<MaintenanceType> list = new ArrayList<>();
                    // The content object is read as key-to-name pairs, and each pair becomes one
                    // MaintenanceType. For example {"k1":"Name"} gives MaintenanceType("k1",
                    // "Name").
                    Map<String, String> maps = gson.fromJson(baseInfo.getContent(), Map.class);
                    for (String key : maps.keySet()) {
                        MaintenanceType reportType = new MaintenanceType(key, maps.get(key));
                        list.add(reportType);
                    }
                    getReprotClassDialog(list);
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(ReportFormActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int code) {
                hideDialog();
                ToastUtils.toast(ReportFormActivity.this, result);
            }
        });
    }

    /**
     * A new dialog is built on every fetch. Picking an item shows its name in the normal text
     * colour and stores the name, not the key, as the reason.
     */
    private void getReprotClassDialog(List<MaintenanceType> list) {
        repairAndComplaintClassDialog = new RepairAndComplaintClassDialog(this, list, new RepairAndComplaintClassDialog.OnMyItemClickListener() {
            @Override
            public void onItemClick(MaintenanceType reportType) {
                report_reason_tv.setText(reportType.getName());
                report_reason_tv.setTextColor(ContextCompat.getColor(ReportFormActivity.this, R.color.color_333333));
                // Choosing a reason enables submit; the description is optional.
                isClickableSubmitTv(false);
                reportReason = reportType.getName();
            }
        });

        // The dropdown is shown only on API 19 and above, anchored below the reason row with zero
        // offsets. On older devices tapping the reason row fetches the list but shows nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int xOffset = 0;
            int yOffset = 0;
            int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            repairAndComplaintClassDialog.showAsDropDown(report_reason_ll, xOffset, yOffset, gravity);
        }
    }


}
