/*
 * Main repair screen. It shows a two-column grid of repair categories loaded from the server, a
 * button that opens the repair form, and a toolbar statistics link that works only for users whose
 * type is not "1". The user type is read from SharedUtils when the view is built; each successful
 * list response overwrites it and saves it back. onResume reloads the grid every time the screen
 * returns to the foreground. Tapping a category picks the next screen from the RepairTypeEnum of
 * its title. The HANDLING category first fetches a maintenance type dictionary and passes it on to
 * RepairRecordActivity.
 */
package com.welrator.chuangcom.ui.repair;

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
import com.welrator.chuangcom.util.SharedUtils;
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

public class OnlineRepairActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.repair_rv)
    RecyclerView repair_rv;
    @BindView(R.id.initiate_repair_ll)
    LinearLayout initiate_repair_ll;

    /**
     * List given to the grid adapter. It is replaced on each list response and read by position
     * when a category is tapped.
     */
    private List<RepairAndComplaintMainInfo> repairMainInfos=new ArrayList<>();
    private RepairAndComplaintMainAdapter adapter;

    /**
     * Cached value used until the first response arrives. "1" hides the statistics link and blocks
     * its click.
     */
    private String repairUserType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_repair);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        tvToolbarTitle.setText("在线报修");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        repairUserType=SharedUtils.getRepairUserType(this);
        // The label is set here only for types other than "1". The response handler later sets it
        // either way.
        if (!"1".equals(repairUserType)){
            tv_toolbar_right.setText("我的统计");
        }

        initTvBg();
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the categories after returning from any
        // screen opened from this one. The first load also comes through here, right after
        // onCreate.
        queryComplaintModules();
    }

    //初始化发起报修按钮的渐变背景
    private void initTvBg(){
        int[] colors={0xFF5768EB,0xFF5D88F4};
        // Two-colour gradient with 5 dp corners, converted to pixels for the current display.
        initiate_repair_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), colors));
    }

    //初始化rv列表
    private void initRv(){
        repair_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter=new RepairAndComplaintMainAdapter(this, R.layout.repair_and_complaint_main_item, repairMainInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()){
                    case R.id.item_rl:
                        // The title string decides the category. For example, a title that maps to
                        // PENDING opens RepairRecordHandlingActivity with no extras, while
                        // SELF_INITIATE or FINISHED pass the title as "repairType".
                        RepairTypeEnum repairTypeEnum=RepairTypeEnum.getValue(repairMainInfos.get(position).getTitle());
                        switch (repairTypeEnum){
                            case HANDLING:
                                // HANDLING needs the maintenance type list first, so navigation
                                // happens later, in getDictionaries' success callback.
                                getDictionaries(ComplaintAndRepairType.MAINTENANCE_TYPE.content, position);
                                break;
                            case PENDING:
                                Intent pendingIntent=new Intent(OnlineRepairActivity.this, RepairRecordHandlingActivity.class);
                                startActivity(pendingIntent);
                                break;
                            case SELF_INITIATE:
                            case FINISHED:
                                Intent intent=new Intent(OnlineRepairActivity.this, RepairRecordActivity.class);
                                intent.putExtra("repairType", repairMainInfos.get(position).getTitle());
                                startActivity(intent);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        repair_rv.setAdapter(adapter);
    }

    @OnClick({R.id.img_toolbar_left, R.id.initiate_repair_ll, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.initiate_repair_ll:
                startActivity(new Intent(this, FillInRepairFormActivity.class));
                break;
            case R.id.tv_toolbar_right:
                //用户类型为1时不进入统计页面
                if (!"1".equals(repairUserType)){
                    startActivity(new Intent(this, RepairStatisticActivity.class));
                }
                break;
            default:
                break;
        }
    }

    //请求维修列表
    private void queryComplaintModules(){
        // The progress dialog is hidden in both callbacks.
        showDialog("");
        String requestUrl="https://203.0.113.10:9001/activity_service/maintenance/getMaintenanceSheet";
        OkHttpHelper.getInstance().get(this, requestUrl, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                Gson gson=new GsonBuilder().create();
                BaseInfo<BaseRepairAndComplaintMainInfo> baseInfo=gson.fromJson(data, new TypeToken<BaseInfo<BaseRepairAndComplaintMainInfo>>(){}.getType());
                // The list is cleared before the code is checked. A non-"1" response therefore
                // shows an empty grid, while a network failure keeps the old entries.
                repairMainInfos.clear();
                if ("1".equals(baseInfo.getCode())){
                    // Saves the server's user type for the next initView and applies it to this
                    // screen's repairUserType field and toolbar label.
                    SharedUtils.setRepairUserType(OnlineRepairActivity.this, baseInfo.getContent().getUserType());
                    repairUserType=baseInfo.getContent().getUserType();
                    // Type "1" sets the label text to empty. The click handler also checks the
                    // type, so tapping the empty view does nothing.
                    tv_toolbar_right.setText("1".equals(repairUserType)?"":"我的统计");

                    List<RepairAndComplaintMainInfo> sheets=baseInfo.getContent().getMaintenanceSheets();
                    if (sheets!=null&&sheets.size()>0){
                        for (RepairAndComplaintMainInfo sheet:sheets){
                            RepairTypeEnum type= RepairTypeEnum.getValue(sheet.getTitle());
                            // Subtitles are set here per category. An enum constant not listed
                            // leaves the sheet's subtitle unchanged.
                            switch (type){
                                case HANDLING:
                                    sheet.setSubTitle("一键接单");
                                    break;
                                case PENDING:
                                    sheet.setSubTitle("需要处理的报修单");
                                    break;
                                case SELF_INITIATE:
                                    sheet.setSubTitle("实现随时随地报修");
                                    break;
                                case FINISHED:
                                    sheet.setSubTitle("已完结的报修单");
                                    break;
                            }
                        }

                        repairMainInfos.addAll(sheets);
                    }
                }else {
                    ToastUtils.toast(OnlineRepairActivity.this, baseInfo.getMessage());
                }
                // Notified in both branches, so the cleared list is shown even when the code is an
                // error.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failedCallBack(String message, int status) {
                hideDialog();
                ToastUtils.toast(OnlineRepairActivity.this, message);
            }
        });
    }

    /**
     * Fetches the dictionary for the given type. On success it opens RepairRecordActivity for the
     * tapped category, passing the dictionary as a list of MaintenanceType. position is final so
     * the callback can read it.
     */
    private void getDictionaries(String type, final int position){
        showDialog("");
        String url="https://203.0.113.10:9001/activity_service/maintenance_dictionary/getDictionaries?type="+type;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                Gson gson=new GsonBuilder().create();
                BaseInfo<JsonObject> baseInfo=gson.fromJson(data, new TypeToken<BaseInfo<JsonObject>>(){}.getType());
                // Only code "1" with content navigates. Code "0" shows the message, and other
                // codes do nothing beyond hiding the dialog.
                if ("1".equals(baseInfo.getCode())&&baseInfo.getContent()!=null){
                    List<MaintenanceType> types=new ArrayList<>();

                    // The content object is read again as a plain Map, and each entry becomes one
                    // MaintenanceType(key, value) in the map's key order. Example: content
                    // {"a":"x","b":"y"} gives two types, (a, x) then (b, y).
                    Map<String,String> dates=gson.fromJson(baseInfo.getContent(),Map.class);

                    Set<String> keys=dates.keySet();
                    for (String key:keys){
                        types.add(new MaintenanceType(key, dates.get(key)));
                    }

                    Intent intent=new Intent(OnlineRepairActivity.this, RepairRecordActivity.class);
                    intent.putExtra("repairType", repairMainInfos.get(position).getTitle());
                    // The list travels as a Serializable extra under "repariCategorys". The
                    // receiving screen has to read that exact key, and each MaintenanceType has to
                    // be serializable for the extra to be written.
                    intent.putExtra("repariCategorys",(Serializable)types);
                    startActivity(intent);
                }else if ("0".equals(baseInfo.getCode())){
                    ToastUtils.toast(OnlineRepairActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String message, int status) {
                hideDialog();
                ToastUtils.toast(OnlineRepairActivity.this, message);
            }
        });
    }
}
