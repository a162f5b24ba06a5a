/*
 * Main complaint screen: a two-column grid of complaint modules loaded from the server, plus a
 * button that opens ComplaintFormActivity. Each time the screen comes to the front, onResume calls
 * queryComplaintModules. That call refills the repairMainInfos list the adapter displays and gives
 * each entry a subtitle based on its RepairTypeEnum. Tapping an entry branches on the same enum:
 * SELF_INITIATE and FINISHED open ComplaintRecordActivity, PENDING opens
 * ComplaintRecordHandlingActivity. HANDLING first fetches the complaint category dictionary
 * through getDictionaries and passes it along. Each request shows a progress dialog that both of
 * its callbacks hide.
 */
package com.welrator.chuangcom.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RepairAndComplaintMainAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ComplaintAndRepairType;
import com.welrator.chuangcom.model.repair.BaseRepairAndComplaintMainInfo;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.model.repair.RepairAndComplaintMainInfo;
import com.welrator.chuangcom.model.repair.RepairTypeEnum;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 界面
 */
public class ComplaintActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.repair_rv)
    RecyclerView repair_rv;
    @BindView(R.id.initiate_repair_ll)
    LinearLayout initiate_repair_ll;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private RepairAndComplaintMainAdapter adapter;
    /**
     * The adapter is given this same list object; it is only cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged always reflects its contents.
     */
    private List<RepairAndComplaintMainInfo> repairMainInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("意见投诉");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        initTvBg();
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in onCreate refreshes the grid after returning from any
        // screen started from it, such as the complaint form.
        queryComplaintModules();
    }

    private void initRv() {
        // Two columns laid out vertically, so four modules fill two rows.
        repair_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new RepairAndComplaintMainAdapter(this, R.layout.repair_and_complaint_main_item, repairMainInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on item_rl are handled; other child views the adapter reports are
                // ignored.
                if (view.getId() == R.id.item_rl) {
                    RepairAndComplaintMainInfo info = repairMainInfos.get(position);
                    // The title string picks the branch; a title matching none of the four cases
                    // starts nothing.
                    switch (RepairTypeEnum.getValue(info.getTitle())) {
                        case SELF_INITIATE:
                        case FINISHED:
                            Intent intent = new Intent(ComplaintActivity.this, ComplaintRecordActivity.class);
                            intent.putExtra("complaintType", repairMainInfos.get(position).getTitle());
                            startActivity(intent);
                            break;
                        case PENDING:
                            intent = new Intent(ComplaintActivity.this, ComplaintRecordHandlingActivity.class);
                            intent.putExtra("complaintType", repairMainInfos.get(position).getTitle());
                            startActivity(intent);
                            break;
                        case HANDLING:
                            // No screen opens yet; getDictionaries navigates from its success
                            // callback, using the same position to read the title.
                            getDictionaries(ComplaintAndRepairType.COMPLAIN_TYPE.content, position);
                            break;
                    }
                }
            }
        });

        repair_rv.setAdapter(adapter);
    }

    private void initTvBg() {
        // Passes a 5dp size converted to pixels and two ARGB colours to ShapeSelector for the
        // button's background.
        initiate_repair_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(ComplaintActivity.this,
                5), new int[]{0xff5768eb, 0xff5d88f4}));

    }

    @OnClick({R.id.img_toolbar_left, R.id.initiate_repair_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.initiate_repair_ll:
                startActivity(new Intent(ComplaintActivity.this, ComplaintFormActivity.class));
                break;
            default:
                break;
        }
    }


    private void queryComplaintModules() {
        showDialog("");
        OkHttpHelper.getInstance().get(ComplaintActivity.this, "https://203.0.113.10:9001/activity_service/complain/queryComplaintModules", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseRepairAndComplaintMainInfo> baseRepairAndComplaintMainInfoBaseInfo = gson.fromJson(result, new TypeToken<BaseInfo<BaseRepairAndComplaintMainInfo>>(){}.getType());
                // The list is cleared before the code is checked, so a reply with a code other
                // than "1" leaves the grid empty after the toast. A failed request never reaches
                // this line and keeps the old entries.
                repairMainInfos.clear();
                if ("1".equals(baseRepairAndComplaintMainInfoBaseInfo.getCode())) {
                    List<RepairAndComplaintMainInfo> sheets = baseRepairAndComplaintMainInfoBaseInfo.getContent().getMaintenanceSheets();
                    // A null or empty sheet list leaves the grid empty with no message.
                    if (sheets != null && sheets.size() > 0) {
                        for (RepairAndComplaintMainInfo info : sheets) {
                            // Subtitles come from the module type here, not from the server; a
                            // title matching none of the cases keeps whatever subtitle it had.
                            switch (RepairTypeEnum.getValue(info.getTitle())) {
                                case PENDING:
                                    info.setSubTitle("解决遇到的投诉");
                                    break;
                                case FINISHED:
                                    info.setSubTitle("快速解决客户投诉");
                                    break;
                                case HANDLING:
                                    info.setSubTitle("需要处理的投诉单");
                                    break;
                                case SELF_INITIATE:
                                    info.setSubTitle("一键投诉");
                                    break;
                            }
                        }
                        repairMainInfos.addAll(sheets);
                    }
                } else {
                    ToastUtils.toast(ComplaintActivity.this, baseRepairAndComplaintMainInfoBaseInfo.getMessage());
                }
                // Runs on both code branches so the adapter also shows the cleared state.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failedCallBack(String errorMsg, int failedCode) {
                hideDialog();
                ToastUtils.toast(ComplaintActivity.this, errorMsg);
            }
        });

    }

    private void getDictionaries(String type, int position) {
        showDialog("");
        // The type goes in as the "type" query parameter, here the content of
        // ComplaintAndRepairType.COMPLAIN_TYPE.
        String query = "https://203.0.113.10:9001/activity_service/maintenance_dictionary/getDictionaries" +
                "?type=" + type;
        OkHttpHelper.getInstance().get(ComplaintActivity.this, query, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // content is parsed as a raw JsonObject because its keys are data, not fixed field
                // names.
                BaseInfo<JsonObject> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<JsonObject>>(){}.getType());
                if ("1".equals(baseInfo.getCode()) && baseInfo.getContent() != null) {
                    List<MaintenanceType> categorys = new ArrayList<>();
                    // Each key and value pair becomes one MaintenanceType(key, value); for
                    // example, content {"a":"X","b":"Y"} yields two categories.
                    Map<String, String> categoryMap = gson.fromJson(baseInfo.getContent(), Map.class);
                    Set<String> keys = categoryMap.keySet();
                    for (String key : keys) {
                        MaintenanceType category = new MaintenanceType(key, categoryMap.get(key));
                        categorys.add(category);
                    }

                    Intent intent = new Intent(ComplaintActivity.this, ComplaintRecordActivity.class);
                    intent.putExtra("complaintType", repairMainInfos.get(position).getTitle());
                    // The list is passed as a Serializable extra under "complaintCategorys"
                    // together with the module title.
                    intent.putExtra("complaintCategorys", (Serializable) categorys);
                    startActivity(intent);
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(ComplaintActivity.this, baseInfo.getMessage());
                }

            }

            @Override
            public void failedCallBack(String errorMsg, int failedCode) {
                hideDialog();
                ToastUtils.toast(ComplaintActivity.this, errorMsg);
            }
        });
    }
}
