/*
 * Shows a grid menu of management entries loaded from a server request, keyed by the polling type
 * stored in SharedUtils. Tapping an entry opens a screen chosen by that entry's title. onCreate
 * binds the views, then initView sets the toolbar title from the polling type and builds a
 * three-column grid over pollingInfos. Each onResume fetches the sheet again, clears and refills
 * pollingInfos, and notifies the adapter. A successful response also stores the returned user type
 * through SharedUtils.
 */
package com.welrator.chuangcom.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.PollingAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.PollingInfo;
import com.welrator.chuangcom.model.device.PollingSheetInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.task.CheatingVertifyActivity;
import com.welrator.chuangcom.ui.device.task.InspectionTaskActivity;
import com.welrator.chuangcom.ui.device.task.KeepWatchListActivity;
import com.welrator.chuangcom.ui.device.task.MyTaskActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseActivity  {



    private PollingAdapter adapter;
    /**
     * This list stays one object that is only cleared and refilled. The click handler indexes it
     * by adapter position, so it must match what the adapter was given.
     */
    private List<PollingInfo> pollingInfos = new ArrayList<>();
    /**
     * Read from SharedUtils in initView. A value of "0" selects the first toolbar title, and any
     * other value, null included, selects the second. The value is appended to the request URL
     * as-is, so null becomes the text null.
     */
    private String pollingType;

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * ButterKnife.bind has to come after setContentView and before initView, because initView uses
     * the bound toolbar views and rv_task.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        ButterKnife.bind(this);
        initView();
    }

    @BindView(R.id.rv_task)
     RecyclerView rv_task;
    public void initView(){;
        pollingType=SharedUtils.getPollingType(this);
        if("0".equals(pollingType)){
            tvToolbarTitle.setText("设备管理");
        }else{
            tvToolbarTitle.setText("巡更管理");
        }
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        pollingType=SharedUtils.getPollingType(this);
        initRv();

    }


    /**
     * Only the back icon is wired to this handler, so the switch has a single case, which closes
     * the screen.
     */
    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

        }
    }




    /**
     * Fetching in onResume refreshes the menu each time the user comes back from a screen it
     * opened. pollingType was already set by initView during onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPollingSheet(pollingType);
    }

    private void initRv() {
        // Three columns, scrolling vertically, not reversed.
        rv_task.setLayoutManager(new GridLayoutManager(this,3,RecyclerView.VERTICAL,false));
        adapter=new PollingAdapter(this,R.layout.polling_item,pollingInfos);

        // Entries are dispatched by title text, not by position, so the server's order does not
        // matter. A title that matches no case does nothing. Two different titles both open
        // InspectionTaskActivity and differ only in the "title" extra they pass.
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks reported for the item_rl view are handled. Clicks on other child
                // views are ignored.
                switch (view.getId()){
                    case R.id.item_rl:
                        switch (pollingInfos.get(position).getTitle()){
                            case "设备台账":
                                startActivity(new Intent(DeviceManageActivity.this,DeivceListActivity.class));
                                break;
                            case "巡检任务":
                                startActivity(new Intent(DeviceManageActivity.this,InspectionTaskActivity.class).putExtra("title",pollingInfos.get(position).getTitle()));
                                break;
                            case "我的任务":
                                startActivity(new Intent(DeviceManageActivity.this,MyTaskActivity.class).putExtra("title",pollingInfos.get(position).getTitle()));
                                break;
                            case "知识仓库":
                                startActivity(new Intent(DeviceManageActivity.this,KnowledgeLibActivity.class));
                                break;
                            case "巡更任务":
                                startActivity(new Intent(DeviceManageActivity.this,InspectionTaskActivity.class).putExtra("title",pollingInfos.get(position).getTitle()));
                                break;
                            case "巡更点列表":
                                startActivity(new Intent(DeviceManageActivity.this,KeepWatchListActivity.class).putExtra("title",pollingInfos.get(position).getTitle()));
                                break;
                            case "防作弊验证":
                                startActivity(new Intent(DeviceManageActivity.this, CheatingVertifyActivity.class));
                                break;
                        }
                        break;
                }
            }
        });
        rv_task.setAdapter(adapter);

    }

    private void getPollingSheet(String pollingType){
        // The progress dialog is shown before the request, and both callbacks hide it.
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/equ_service/api/getPollingSheet?pollingType="+pollingType, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<PollingSheetInfo> listBaseInfo = gson.fromJson(response, new TypeToken<BaseInfo<PollingSheetInfo>>(){}.getType());
                // The list is cleared before the code is checked, so a response whose code is not
                // "1" empties the grid and shows the server's message.
                pollingInfos.clear();
                if("1".equals(listBaseInfo.getCode())){
                    pollingInfos.addAll(listBaseInfo.getContent().getPollingSheets());
                    // The user type is stored only when the response code is "1".
                    SharedUtils.setRepairUserType(DeviceManageActivity.this,listBaseInfo.getContent().getUserType());
                }else{
                    ToastUtils.toast(DeviceManageActivity.this,listBaseInfo.getMessage());
                }
                // The adapter is notified in both branches, so the grid matches the list whether
                // it was cleared or refilled.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failedCallBack(String error, int id) {
                hideDialog();
                ToastUtils.toast(DeviceManageActivity.this,error);
            }
        });
    }











}
