/*
 * Shows one device record fetched from the equipment service by the "deviceId" extra, as a
 * scrolling page of sections tied to a tab bar, plus a fourth tab listing the device's attached
 * files. init wires the tabs, scroll tracking, file list and search box, then starts the detail
 * request; its callback stores the result in deviceItem and fills the views through updateData.
 * Scrolling moves the tab indicator to the section in view, and tapping a tab scrolls to that
 * section or loads the file list. Status changes and deletion go back to the service and close the
 * page on success. A file row opens a local copy if one exists, or downloads it first.
 */
package com.welrator.chuangcom.ui.device;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.FileListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.Constants;
import com.welrator.chuangcom.dialog.DeviceStatusListDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.model.device.DeviceStatusInfo;
import com.welrator.chuangcom.model.device.FileInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.HanyuPinyinHelper;
import com.welrator.chuangcom.util.OpenFileUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.clearedittext.ClearEditText;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends SelectPicActivity, which supplies the iniPic/init/getLayoutResId hooks, the picture list
 * setup and the showDialog/hideDialog progress dialog used by every request here except the first
 * detail fetch.
 */
public class DeviceDetailActivity extends SelectPicActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.falg_iv)
    ImageView falg_iv;
    @BindView(R.id.device_status_tv)
    TextView device_status_tv;
    @BindView(R.id.device_name_tv)
    TextView device_name_tv;
    @BindView(R.id.device_num_tv)
    TextView device_num_tv;
    @BindView(R.id.device_category_tv)
    TextView device_category_tv;
    @BindView(R.id.device_type_tv)
    TextView device_type_tv;
    @BindView(R.id.device_material_tv)
    TextView device_material_tv;
    @BindView(R.id.install_time_tv)
    TextView install_time_tv;
    @BindView(R.id.manage_district_tv)
    TextView manage_district_tv;
    @BindView(R.id.device_location_tv)
    TextView device_location_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.device_origi_price_tv)
    TextView device_origi_price_tv;
    @BindView(R.id.maintenance_company_tv)
    TextView maintenance_company_tv;
    @BindView(R.id.maintenance_company_phone_tv)
    TextView maintenance_company_phone_tv;
    @BindView(R.id.maintenance_person_tv)
    TextView maintenance_person_tv;
    @BindView(R.id.manufacturer_tv)
    TextView manufacturer_tv;
    @BindView(R.id.manufacturer_phone_tv)
    TextView manufacturer_phone_tv;
    @BindView(R.id.device_service_phone_tv)
    TextView device_service_phone_tv;
    @BindView(R.id.inspection_priod_tv)
    TextView inspection_priod_tv;
    @BindView(R.id.repair_frequency_tv)
    TextView repair_frequency_tv;
    @BindView(R.id.out_time_tv)
    TextView out_time_tv;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.user_situation_ll)
    LinearLayout user_situation_ll;
    @BindView(R.id.device_info_ll)
    LinearLayout device_info_ll;
    @BindView(R.id.maitenance_info_ll)
    LinearLayout maitenance_info_ll;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;
    @BindView(R.id.bottom_bar_ll)
    LinearLayout bottom_bar_ll;
    @BindView(R.id.next_step_right_tv)
    TextView nextStepRight;
    @BindView(R.id.device_pic_rv)
    RecyclerView device_pic_rv;
    @BindView(R.id.material_ll)
    LinearLayout material_ll;
    @BindView(R.id.edt_device_name)
    ClearEditText edt_device_name;
    @BindView(R.id.material_rv)
    RecyclerView material_rv;

    /**
     * Stays false until the first scroll event, so refreshContent2NavigationFlag does not move the
     * tab indicator before the user has scrolled.
     */
    private boolean tagFlag = false;
    /**
     * Section index (0 to 2) reported by the previous scroll event, compared with the next one to
     * spot a section change.
     */
    private int lastTagIndex = 0;

    /**
     * True once the indicator has been moved for the current section; cleared only when the
     * section index changes, so repeated scroll events within one section do not move it again.
     */
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Rebuilt by updateData each time device details arrive; exactly one entry is marked selected
     * when the status code is "01", "02" or "03".
     */
    private List<DeviceStatusInfo> deviceStatusInfos;
    /**
     * Created on the first status tap and reused afterwards, so it keeps the status list it was
     * built with.
     */
    private DeviceStatusListDialog deviceStatusListDialog;
    /**
     * Last known status code, first from the fetched record and later from the dialog choice just
     * before the change request.
     */
    private String equStatus;
    /**
     * One list object for the life of the page; the file request clears and refills it in place
     * instead of reassigning it.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();
    private FileListAdapter fileListAdapter;
    /**
     * Read from the intent in init and used both for the detail request and as the contactId of
     * the file request.
     */
    private String deviceId;
    /**
     * Null until the detail request succeeds; updateData, the status dialog and the delete button
     * all return early while it is null.
     */
    private DeviceInfo deviceItem;

    @Override
    public void iniPic() {

        // Only a non-null, non-empty "picUrls" list sets up the picture grid; otherwise
        // device_pic_rv is left alone.
        ArrayList<String> picUrls = getIntent().getStringArrayListExtra("picUrls");
        if (picUrls != null && picUrls.size() > 0) {
            initPicRv(R.id.device_pic_rv, picUrls, 2);
        }
    }

    @Override
    public void init() {
        tvToolbarTitle.setText("设备详情");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        tv_toolbar_right.setText("巡检记录");
        Drawable drawable = getResources().getDrawable(R.mipmap.details_nav_icon_inspection);
//      必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_toolbar_right.setCompoundDrawablePadding(DisplayUtil.dip2px(DeviceDetailActivity.this, 3));
//      设置图片在文字的哪个方向
        tv_toolbar_right.setCompoundDrawables(drawable, null, null, null);
        //圆角
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0x0C000000));

        nextStepRight.setBackground(
                ShapeSelector.getInstance().getItemShape(
                        DisplayUtil.dip2px(this, 21),
                        ContextCompat.getColor(this, R.color.white),
                        DisplayUtil.dip2px(this, 1),
                        ContextCompat.getColor(this, R.color.gray_99)
                ));

        // initMaterialRv must run before initSearchET, since the search listener filters through
        // fileListAdapter, which initMaterialRv creates.
        initTablayout();
        initScrollview();
        initMaterialRv();
        initSearchET();

        deviceId = getIntent().getStringExtra("deviceId");
        // The request runs asynchronously; the fields stay empty until its callback fills
        // deviceItem.
        getEquModelById(deviceId);
    }

    private void initSearchET() {
        edt_device_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit hands the whole current text to the adapter's Filter, so clearing the
                // box passes an empty string.
                fileListAdapter.getFilter().filter(s.toString());
            }
        });
    }

    /**
     * Rows open or download the file they show; fileInfos is handed to the adapter here and later
     * refilled in place by findFileDataBaseByContactIdFile.
     */
    private void initMaterialRv() {
        material_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileListAdapter = new FileListAdapter(this, R.layout.file_list_item, fileInfos);
        fileListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String url = "https://" + fileListAdapter.getItem(position).getFilePath();
                // The local name is the part after the last slash; for "a/b/report.v2.pdf",
                // fileName is "report.v2.pdf".
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                // The last dot splits base and extension: "report.v2.pdf" gives base "report.v2"
                // and type ".pdf"; a name with no dot keeps the whole name as base and an empty
                // type.
                int dotIndex = fileName.lastIndexOf(".");
                String fileName1 = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                String fileType = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                // Only names with Chinese characters are rewritten, base through
                // HanyuPinyinHelper.spellNoSpace with the extension re-attached, so the same URL
                // always maps to the same local name.
                if (Utils.hasContainChinese(fileName)) {
                    fileName = HanyuPinyinHelper.spellNoSpace(fileName1) + fileType;
                }
                // A file already present in the download folder under that name is opened without
                // a network call, so a partial file left there is also opened as is.
                File file = new File(Constants.DOWNLOAD_FILE_PATH, fileName);
                if (file.exists()) {
                    openFile(file);
                } else {
                    downloadFile(url, Constants.DOWNLOAD_FILE_PATH, fileName);
                }
            }

        });
        material_rv.setAdapter(fileListAdapter);
    }

    private void openFile(File file) {
        // OpenFileUtil builds the viewing intent from the absolute path and it is launched
        // directly.
        Intent intent = OpenFileUtil.openFile(DeviceDetailActivity.this, file.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Shows a progress dialog for the download, hides it on either outcome, and only toasts on
     * failure.
     */
    private void downloadFile(String downloadUrl, String savePath, String saveName) {
        showDialog("正在下载...");
        OkHttpHelper.getInstance().downloadFile(this, downloadUrl, savePath, saveName, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                // The success result is used as the saved file's path and opened straight away.
                openFile(new File(result));
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(DeviceDetailActivity.this, "下载失败");
            }
        });
    }

    private void updateData() {
        // Guards against being called before the detail request has filled deviceItem.
        if (deviceItem == null) return;

        equStatus = deviceItem.getEquStatus();
        // Codes "01", "02" and "03" each set a matching colour on the status text and the round
        // flag icon; an empty or other code leaves both as they were.
        if (!TextUtils.isEmpty(equStatus)) {
            switch (equStatus) {
                case "01":
                    device_status_tv.setTextColor(0xff37ad71);
                    device_status_tv.setText("正常");
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xff37ad71));
                    break;
                case "02":
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xffff6900));
                    device_status_tv.setTextColor(0xffff6900);
                    device_status_tv.setText("故障");
                    break;
                case "03":
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xffff4948));
                    device_status_tv.setTextColor(0xffff4948);
                    device_status_tv.setText("停用");
                    break;
            }
        }
        // Called even for an empty or unknown code, in which case no dialog entry ends up
        // selected.
        initDeviceStatusInfos(equStatus);

        device_name_tv.setText(deviceItem.getEquName());
        device_num_tv.setText(deviceItem.getEquId());
        device_category_tv.setText(deviceItem.getEquParamName());
        device_type_tv.setText(deviceItem.getEquType());
        device_material_tv.setText(deviceItem.getEquMaterial());
        install_time_tv.setText(deviceItem.getInstallDate());
        manage_district_tv.setText(deviceItem.getManagementArea());
        device_location_tv.setText(deviceItem.getLocation());
        use_time_tv.setText(deviceItem.getServiceLife());
        device_origi_price_tv.setText(deviceItem.getEquValue());
        maintenance_company_tv.setText(deviceItem.getMaintainUnit());
        maintenance_company_phone_tv.setText(deviceItem.getUnitPhone());
        maintenance_person_tv.setText(deviceItem.getMaintainPerson());
        manufacturer_tv.setText(deviceItem.getManufacturer());
        manufacturer_phone_tv.setText(deviceItem.getManufacturerPhone());
        device_service_phone_tv.setText(deviceItem.getServicePhone());

    }

    /**
     * Maps scroll position to a section index by comparing scrollY with each section's top,
     * deepest first: with tops 0, 400 and 1200, scrollY 500 gives 1 and scrollY 1300 gives 2.
     */
    private void initScrollview() {
        scrollview.getViewTreeObserver().addOnScrollChangedListener(() -> {
            tagFlag = true;
            // Comparisons are strict, so a scrollY exactly equal to a section top still counts as
            // the section above it.
            if (scrollview.getScrollY() > maitenance_info_ll.getTop()) {
                refreshContent2NavigationFlag(2);
            } else if (scrollview.getScrollY() > user_situation_ll.getTop()) {
                refreshContent2NavigationFlag(1);
            } else if (scrollview.getScrollY() > device_info_ll.getTop()) {
                refreshContent2NavigationFlag(0);
            } else {
                // Above the first section's top the first tab is still used, so index 0 covers
                // both remaining cases.
                refreshContent2NavigationFlag(0);
            }
        });
    }

    /**
     * Moves the tab indicator at most once per section change: from lastTagIndex 0, a flag of 1
     * clears the lock, moves the indicator to 1 and locks; further events with flag 1 skip the
     * move until the index changes again.
     */
    private void refreshContent2NavigationFlag(int flag) {
        if (lastTagIndex != flag) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            // The move only happens once a scroll event has set tagFlag.
            if (tagFlag) {
                tablayout.setScrollPosition(flag, 0, true);
            }
        }
        lastTagIndex = flag;
    }

    /**
     * One handler for back, inspection records, status change and delete, chosen by view id.
     */
    @OnClick({R.id.img_toolbar_left, R.id.tv_toolbar_right, R.id.device_status_tv, R.id.next_step_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.tv_toolbar_right:
                Intent intent = new Intent(this, InspectionRecordActivity.class);
                intent.putExtra("deviceItem", deviceItem);
                startActivity(intent);
                break;
            case R.id.device_status_tv:
                showVisitorReasonDialog();
                break;
            case R.id.next_step_right_tv:
                // The delete request is sent at once with the record's id, and only once details
                // have loaded.
                if (deviceItem == null) break;
                deleteEquModel(deviceItem.getId());
                break;
        }
    }

    //初始化tablayout
    private void initTablayout() {
        // Tabs 0 to 2 show the scroll view and bottom bar and scroll to their section; tab 3 swaps
        // in the file list panel instead.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
                if (tab.getPosition() == 3) {
                    bottom_bar_ll.setVisibility(View.INVISIBLE);
                    material_ll.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.INVISIBLE);
                } else {
                    bottom_bar_ll.setVisibility(View.VISIBLE);
                    material_ll.setVisibility(View.INVISIBLE);
                    scrollview.setVisibility(View.VISIBLE);
                }
                switch (tab.getPosition()) {
                    case 0:
                        // Section tops are read at tap time, so they reflect the laid-out
                        // positions after data has filled the views.
                        scrollview.smoothScrollTo(0, device_info_ll.getTop());
                        break;
                    case 1:
                        scrollview.smoothScrollTo(0, user_situation_ll.getTop());
                        break;
                    case 2:
                        scrollview.smoothScrollTo(0, maitenance_info_ll.getTop());
                        break;
                    case 3:
                        // The file list is requested again on every selection of tab 3, not
                        // cached.
                        findFileDataBaseByContactIdFile(deviceId);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds the three status choices, each unselected, then marks the first whose code equals the
     * given one.
     */
    private void initDeviceStatusInfos(String equStatus) {
        deviceStatusInfos = new ArrayList<>();
        deviceStatusInfos.add(new DeviceStatusInfo("正常", "01", false));
        deviceStatusInfos.add(new DeviceStatusInfo("故障", "02", false));
        deviceStatusInfos.add(new DeviceStatusInfo("停用", "03", false));

        // equals is called on the fixed codes, so a null equStatus simply matches nothing.
        for (DeviceStatusInfo deviceStatusInfo : deviceStatusInfos) {
            if (deviceStatusInfo.getStatusCode().equals(equStatus)) {
                deviceStatusInfo.setSelected(true);
                break;
            }
        }
    }

    /**
     * Opens the status picker centred on the screen, anchored to the bottom button's window.
     */
    private void showVisitorReasonDialog() {
        if (deviceItem == null) return;
        // Because deviceItem is non-null past the guard, updateData has already run and
        // deviceStatusInfos is built when the dialog is first created.
        if (deviceStatusListDialog == null) {
            deviceStatusListDialog = new DeviceStatusListDialog(this, deviceStatusInfos, new DeviceStatusListDialog.onMySubmitListener() {
                @Override
                public void onConfrim(String status) {
                    // The chosen code is stored before the request, so equStatus changes even if
                    // the request later fails.
                    equStatus = status;
                    changeEquModelStatus(deviceItem.getId(), equStatus);
                }
            });
        }
        // Avoids showing the same popup twice if the label is tapped while it is open.
        if (!deviceStatusListDialog.isShowing()) {
            deviceStatusListDialog.showAtLocation((View) findViewById(R.id.next_step_right_tv), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_detail;
    }


    /**
     * Posts the record id; a response code of "1" closes the page, any other code toasts the
     * server message, and a transport failure toasts the error text.
     */
    private void deleteEquModel(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/equ_service/api/deleteEquModel", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<String> contactInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code is compared as the string "1", so a missing code counts as failure.
                if ("1".equals(contactInfoBaseInfo.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(DeviceDetailActivity.this, contactInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(DeviceDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * Posts id and new status; on code "1" the status label and flag are redrawn with the same
     * colours updateData uses, then the page closes.
     */
    private void changeEquModelStatus(String id, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("equStatus", status);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/equ_service/api/changeEquModelStatus", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<String> contactInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(contactInfoBaseInfo.getCode())) {
                    // Uses the status captured by this call rather than the equStatus field.
                    switch (status) {
                        case "01":
                            device_status_tv.setTextColor(0xff37ad71);
                            device_status_tv.setText("正常");
                            falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(DeviceDetailActivity.this, 20), 0xff37ad71));
                            break;
                        case "02":
                            falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(DeviceDetailActivity.this, 20), 0xffff6900));
                            device_status_tv.setTextColor(0xffff6900);
                            device_status_tv.setText("故障");
                            break;
                        case "03":
                            falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(DeviceDetailActivity.this, 20), 0xffff4948));
                            device_status_tv.setTextColor(0xffff4948);
                            device_status_tv.setText("停用");
                            break;
                    }
                    // Runs after the redraw, so the page closes even though its views were just
                    // updated.
                    finish();
                } else {
                    ToastUtils.toast(DeviceDetailActivity.this, contactInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(DeviceDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * Fetches the file list for the given contact id and replaces the list contents on code "1";
     * otherwise toasts the server message or error.
     */
    private void findFileDataBaseByContactIdFile(String contactId) {
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/file_service/api/findFileDataBaseByContactIdFile?contactId=" + contactId, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<List<FileInfo>> fileInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<FileInfo>>>() {
                }.getType());
                if ("1".equals(fileInfoBaseInfo.getCode())) {
                    // Clearing and adding keeps the same list object, and notifyDataSetChanged
                    // then redraws every row.
                    fileInfos.clear();
                    fileInfos.addAll(fileInfoBaseInfo.getContent());
                    fileListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(DeviceDetailActivity.this, fileInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(DeviceDetailActivity.this, errorMsg);
            }
        });
    }

    /**
     * Fetches the device record without a progress dialog; on code "1" the content becomes
     * deviceItem and updateData fills the page.
     */
    private void getEquModelById(String id) {
        String url = "https://203.0.113.10:9001/equ_service/api/getEquModelById?id=" + id;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                BaseInfo<DeviceInfo> deviceInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<DeviceInfo>>() {
                }.getType());
                // A non-"1" code leaves deviceItem null, so status change and delete stay
                // disabled.
                if ("1".equals(deviceInfoBaseInfo.getCode())) {
                    deviceItem = deviceInfoBaseInfo.getContent();
                    updateData();
                } else {
                    ToastUtils.toast(DeviceDetailActivity.this, deviceInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                ToastUtils.toast(DeviceDetailActivity.this, errorMsg);
            }
        });
    }
}
