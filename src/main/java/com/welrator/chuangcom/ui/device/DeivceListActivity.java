/*
 * Shows a paged device list filtered by status tab and by name search. It reloads from page 1 on
 * onResume, pull-to-refresh, tab change and the query button; load-more asks for the next page.
 * getEquModelPage fetches 10 rows per page and passes them to refreshAdapter, which replaces the
 * shared deviceInfos on page 1 and appends on later pages. currentPage is shared state: it is
 * moved back after an empty, rejected or failed later page, so the next load-more asks for the
 * same page again. Tapping a device first fetches its picture list and then opens
 * DeviceDetailActivity.
 */
package com.welrator.chuangcom.ui.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.DeviceItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseDeviceInfo;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设备列表
 */
public class DeivceListActivity extends BaseActivity {


    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.edt_device_name)
    EditText edt_device_name;

    private DeviceItemAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared or appended to, never reassigned.
     */
    private List<DeviceInfo> deviceInfos = new ArrayList<>();

    /**
     * Pages start at 1. The counter is raised before a load-more request and lowered again when
     * that page brings nothing.
     */
    private int currentPage = 1;
    /**
     * An empty string sends no status filter. Otherwise it holds the code of the selected tab.
     */
    private String equStatus = "";
    /**
     * The order must match the positions handled in onTabSelected.
     */
    private String[] equStatusArray = new String[]{"全部", "正常", "故障", "停用"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("设备台账");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), -1));
        initTablayout();
        initRv();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front, from the first page, with the current
        // tab and search text.
        currentPage = 1;
        getEquModelPage(currentPage, equStatus, edt_device_name.getText().toString().trim(), "", "");
    }

    private void initTablayout() {
        for (String tab : equStatusArray) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions map to status codes; for example, tab 2 ("故障") sets "02". A position
                // outside 0 to 3 would keep the previous filter.
                switch (tab.getPosition()) {
                    case 0:
                        equStatus = "";
                        break;
                    case 1:
                        equStatus = "01";
                        break;
                    case 2:
                        equStatus = "02";
                        break;
                    case 3:
                        equStatus = "03";
                        break;
                }
                // autoRefresh fires the refresh listener, which resets to page 1 with the new
                // filter.
                refresh_task.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Load-more works even when the first page does not fill the screen, and the low trigger
        // rate fires it after a short pull.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; refreshAdapter or the error paths move it
                // back if the page comes back empty or fails.
                currentPage++;
                getEquModelPage(currentPage, equStatus, edt_device_name.getText().toString().trim(), "", "");
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 makes refreshAdapter clear the list before adding rows.
                currentPage = 1;
                getEquModelPage(currentPage, equStatus, edt_device_name.getText().toString().trim(), "", "");
            }
        });
    }

    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DeviceItemAdapter(this, R.layout.item_device_list, deviceInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes deviceInfos, the same list the adapter draws from.
                getFileDataBasePage(deviceInfos.get(position));
            }
        });
        rv_task.setAdapter(adapter);
    }

    /**
     * 点击事件触发
     *
     * @param view
     */
    @OnClick({R.id.img_toolbar_left, R.id.query_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.query_tv:
                refresh_task.autoRefresh();
                break;
        }

    }

    private void refreshAdapter(List<DeviceInfo> deviceInfoList) {
        // For a non-empty reply, page 1 replaces the list and later pages append to it. For an
        // empty reply on a later page, the counter steps back: page 3 empty sets it to 2, so the
        // next load-more asks for 3 again. An empty page 1 clears the list and shows the empty
        // view.
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            if (currentPage == 1) {
                deviceInfos.clear();
            }
            deviceInfos.addAll(deviceInfoList);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (currentPage != 1) {
                currentPage--;
            } else {
                deviceInfos.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * 获取设备台账
     *
     * @param Current
     * @param equStatus
     * @param equName
     * @param equId
     * @param equParamId
     */
    private void getEquModelPage(int Current, String equStatus, String equName, String equId, String equParamId) {
        // The page size is fixed at 10 and only the name is URI-encoded. Every caller here passes
        // empty equId and equParamId.
        String url = "https://203.0.113.10:9001/equ_service/api/getEquModelPage?current=" + Current + "&rowCount=10&equStatus=" + equStatus + "&equName=" + Uri.encode(equName) + "&equId=" + equId + "&equParamId=" + equParamId;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both are finished whichever gesture started the request, so neither indicator
                // stays spinning.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                GsonBuilder gsonb = new GsonBuilder();
                Gson gson = gsonb.create();
                BaseInfo<BaseDeviceInfo> rep = gson.fromJson(result, new TypeToken<BaseInfo<BaseDeviceInfo>>() {
                }.getType());
                if ("1".equals(rep.getCode())) {
                    refreshAdapter(rep.getContent().getRows());
                } else {
                    ToastUtils.toast(DeivceListActivity.this, rep.getMessage());
                    // The counter moves back only while it still equals this request's page. A
                    // refresh that has since reset it to 1 is therefore not pushed to 0.
                    if (Current != 1 && Current == currentPage) {
                        currentPage--;
                    }
                }

            }

            @Override
            public void failedCallBack(String netError, int ErrorNo) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                if (Current != 1 && Current == currentPage) {
                    currentPage--;
                }
                showNetErrorView(rv_task, netError, R.mipmap.net_error_image);
            }
        });
    }


    @Override
    protected void reRreshData() {
        // Delegates to the pull-to-refresh path, so it reloads page 1 with the current filters.
        refresh_task.autoRefresh();
    }

    private void getFileDataBasePage(final DeviceInfo deviceInfo) {
        showDialog("");
        // The device id is sent as the contact id.
        String url = "https://203.0.113.10:9001/file_service/api/findFileDataBaseByContactIdImgPath?contactId=" + deviceInfo.getId();
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Intent intent = new Intent(DeivceListActivity.this, DeviceDetailActivity.class);
                intent.putExtra("deviceId", deviceInfo.getId());
                // The reply is read as a JSON array of strings. If parsing fails partway,
                // "picUrls" is not put at all, because the extra is added only after the loop.
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    ArrayList<String> picUrls = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        picUrls.add(jsonArray.getString(i));
                    }
                    intent.putExtra("picUrls", picUrls);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail screen opens even when parsing failed; only its picture list is
                // missing.
                startActivity(intent);
            }

            @Override
            public void failedCallBack(String netError, int ErrorNo) {
                hideDialog();
                // On failure the user gets a toast and there is no navigation.
                ToastUtils.toast(DeivceListActivity.this, netError);
            }
        });
    }
}
