/*
 * Collects a repair report for a process instance: fault reason, repair result, optional labor and
 * material costs, and pictures picked through the SelectPicActivity base class. The cost fields
 * are shown only when the intent's costType is "pay", and checkData checks them only while they
 * are shown. On submit, any pictures are uploaded first, and the raw upload response is passed to
 * completeMaintenance along with the form text. completeMaintenance posts the report and closes
 * the screen on code "1".
 */
package com.welrator.chuangcom.ui.repair;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修报告
 * Intent parameters: "processInstanceId" (String) and "costType" (String);
 * when costType is "pay" the repair cost inputs (labor_cost_ll, material_cost_ll) are displayed.
 */
public class RepairReportActivity extends SelectPicActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.repair_result_et)
    EditText repair_result_et;
    @BindView(R.id.repair_fault_reason_et)
    EditText repair_fault_reason_et;
    @BindView(R.id.repair_result_ll)
    LinearLayout repair_result_ll;
    @BindView(R.id.repair_fault_reason_ll)
    LinearLayout repair_fault_reason_ll;
    @BindView(R.id.labor_cost_ll)//人工费
            LinearLayout labor_cost_ll;
    @BindView(R.id.material_cost_ll)//材料费
            LinearLayout material_cost_ll;
    @BindView(R.id.labor_cost_et)//人工费
            EditText labor_cost_et;
    @BindView(R.id.material_cost_et)//材料费
            EditText material_cost_et;
    @BindView(R.id.repair_cost_ll)//维修费
            LinearLayout repair_cost_ll;
    private String processInstanceId;
    /**
     * Read once from the intent in init; it decides whether the cost block is shown.
     */
    private String costType;//维修费用类型

    @Override
    public void iniPic() {
        // Attaches the picture picker to the pic_rv list declared in this screen's layout.
        initPicRv(R.id.pic_rv);
    }

    @Override
    public void init() {
        tvToolbarTitle.setText("维修报告");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        initBg();
        processInstanceId = getIntent().getStringExtra("processInstanceId");
        costType = getIntent().getStringExtra("costType");
        // When costType is missing or empty, the cost block keeps whatever visibility the layout
        // gives it.
        if (!TextUtils.isEmpty(costType)) {
            if (costType.equals("pay")) {
                repair_cost_ll.setVisibility(View.VISIBLE);
            } else {
                repair_cost_ll.setVisibility(View.GONE);
            }
        }
    }

    private void initBg() {
        // Draws rounded backgrounds in code: 24 dp corners for the submit button and 5 dp for each
        // input block, converted to pixels for the current screen density.
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_5768ea)));
        repair_result_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), 0xFFF6F4FA));
        repair_fault_reason_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), 0xFFF6F4FA));
        labor_cost_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), 0xFFF6F4FA));
        material_cost_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), 0xFFF6F4FA));
    }

    @OnClick({R.id.img_toolbar_left, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.submit_tv:
                // Nothing is sent unless every check passes; checkData shows its own message for
                // the first failed check.
                if (!checkData()) return;
                // With no pictures, an empty value is sent as maintenancePictures. With
                // pictures, it is the raw body returned by the upload.
                if (urls.size() <= 0) {//没有图片
                    completeMaintenance(processInstanceId, "", repair_fault_reason_et.getText().toString(),
                            repair_result_et.getText().toString(), labor_cost_et.getText().toString(),
                            material_cost_et.getText().toString());
                } else {
                    uploadFiles(urls);
                }
                break;
        }
    }

    /**
     * The form text is read again in the upload callback, so the report holds what the fields
     * contain when the upload ends, not when submit was tapped.
     */
    private void uploadFiles(List<String> urls) {
        File[] files = new File[urls.size()];
        // Each picked path becomes a File in the same order, and all of them are sent in one
        // upload request.
        for (int i = 0; i < urls.size(); i++) {
            files[i] = new File(urls.get(i));
        }
        showDialog("");
        OkHttpHelper.getInstance().uploadFiles(this, "https://203.0.113.1:9001/firm_service/images/uploadFiles", files, new NetCallBack() {
            @Override
            public void successCallBack(String successMsg) {
                hideDialog();
                completeMaintenance(processInstanceId, successMsg, repair_fault_reason_et.getText().toString(),
                        repair_result_et.getText().toString(), labor_cost_et.getText().toString(),
                        material_cost_et.getText().toString());
            }

            @Override
            public void failedCallBack(String errorMsg, int resultType) {
                // On upload failure no report is sent, and tapping submit again uploads all the
                // pictures again.
                hideDialog();
                ToastUtils.toast(RepairReportActivity.this, errorMsg);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: fault reason, repair result, then,
     * only while the cost block is visible, labor cost, material cost and the money format. The
     * empty checks use the raw text, while the money check uses the trimmed text.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(repair_fault_reason_et.getText().toString())) {
            ToastUtils.toast(this, "请简要描述故障的原因");
            return false;
        }
        if (TextUtils.isEmpty(repair_result_et.getText().toString())) {
            ToastUtils.toast(this, "请简述维修结果");
            return false;
        }
        if (repair_cost_ll.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(labor_cost_et.getText().toString())) {
                ToastUtils.toast(this, "请输入人工费");
                return false;
            }
            if (TextUtils.isEmpty(material_cost_et.getText().toString())) {
                ToastUtils.toast(this, "请输入材料费");
                return false;
            }

            if (!Utils.isMoney(labor_cost_et.getText().toString().trim()) || !Utils.isMoney(material_cost_et.getText().toString().trim())) {
                ToastUtils.toast(this, "请输入正确的金额");
                return false;
            }
        }
        return true;
    }

    /**
     * 完成任务节点
     *
     * @param processInstanceId 流程实例Id
     */
    private void completeMaintenance(String processInstanceId, String successMsg, String options, String completeMsg,
                                     String artificialCost, String materialCost) {
        Map<String, String> params = new HashMap<>();
        params.put("processInstanceId", processInstanceId);
        params.put("maintenancePictures", successMsg);
        params.put("problemReason", options);
        params.put("repairDescription", completeMsg);
        // Both cost fields are always sent; while the cost block is hidden they hold whatever the
        // hidden inputs contain, which is usually empty.
        params.put("artificialCost", artificialCost);
        params.put("materialCost", materialCost);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/maintenance/completeMaintenance", params, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder()
                        .create();
                BaseInfo<String> info = gson.fromJson(json, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" closes the screen. Any other code shows the server message and keeps
                // the form filled so that the user can submit again.
                if (info.getCode().equals("1")) {
                    finish();
                } else {
                    ToastUtils.toast(RepairReportActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int resultType) {
                hideDialog();
                ToastUtils.toast(RepairReportActivity.this, errorMsg);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_report;
    }
}
