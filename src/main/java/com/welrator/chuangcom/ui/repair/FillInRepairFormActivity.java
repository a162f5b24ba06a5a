/*
 * Lets a user fill in and submit a repair request: choose the public or room area on a tab, pick
 * one maintenance type from a server-loaded list, describe the problem, and give a location, a
 * phone number and, for a room repair, an appointment time. init wires up the views, then initData
 * optionally prefills the form from a RepairListItem passed in the intent and loads the type list
 * for the current area. Each area switch reloads the list through getDictionaries, which refills
 * the repairTypes list shared with the flex adapter. Submitting runs checkData and asks for
 * confirmation, uploads any pictures first and then posts through initiateMaintenance; on success
 * a dialog closes the form. The hardware back key and the toolbar back icon both lead to an exit
 * confirmation.
 */
package com.welrator.chuangcom.ui.repair;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.FlexAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.dialog.TimePickDialog2;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ComplaintAndRepairType;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.model.repair.RepairListItem;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 填单页
 */
public class FillInRepairFormActivity extends SelectPicActivity {

    /**
     * These values are sent as maintenanceLevel and compared with
     * RepairListItem.getMaintenanceLevel(); tab 0 maps to PUBLIC_AREA and tab 1 to ROOM_AREA.
     */
    private static final String ROOM_AREA = "room";
    private static final String PUBLIC_AREA = "public";
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.repair_type_rv)
    RecyclerView repair_type_rv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.repair_desc_et)
    EditText repair_desc_et;
    @BindView(R.id.repair_adress_et)
    EditText repair_adress_et;
    @BindView(R.id.desc_length_tv)
    TextView desc_length_tv;
    @BindView(R.id.repair_time_tv)
    TextView repair_time_tv;
    @BindView(R.id.select_repair_time_ll)
    LinearLayout select_repair_time_ll;
    @BindView(R.id.select_repair_time_v)
    View select_repair_time_v;
    @BindView(R.id.contact_phone_et)
    EditText contact_phone_et;
    /**
     * The adapter reads repairTypes directly, so the list must be changed in place (clear/add) and
     * followed by notifyDataSetChanged, never replaced with a new list.
     */
    private FlexAdapter flexAdapter;
    /**
     * Holds one entry per type the server returns. Clicking an entry checks it and unchecks all
     * others, and checkData tests these check flags rather than maintenanceType.
     */
    private List<MaintenanceType> repairTypes = new ArrayList<>();
    private RepairListItem repairListItem;
    /**
     * Holds the name of the last clicked or restored type and is sent on submit. It is not cleared
     * when the type list reloads.
     */
    private String maintenanceType;
    /**
     * Starts as PUBLIC_AREA to match tab 0, which a TabLayout shows as selected first.
     */
    private String maintenanceLevel = PUBLIC_AREA;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fill_in_repair_form;
    }

    @Override
    public void init() {
        tvToolbarTitle.setText("填单");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        initSubmitTvBg();
        initTablayout();
        initFlexBox();
        initEdit();

        // The phone number comes from stored preferences, and initData never overwrites it, even
        // when an existing item is being edited.
        contact_phone_et.setText(SharedUtils.getPhone(this));
        initData();
    }

    private void initData() {
        // The item is present only when an existing request is reopened; when it is absent the
        // form starts empty on the public tab.
        repairListItem = (RepairListItem) getIntent().getSerializableExtra("repairItem");
        if (repairListItem != null) {
            repair_desc_et.setText(repairListItem.getMaintenanceDescription());
            repair_adress_et.setText(repairListItem.getMaintenanceLocation());

            if (!TextUtils.isEmpty(repairListItem.getSubscribeTime())) {
                repair_time_tv.setText(repairListItem.getSubscribeTime());
                repair_time_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            }

            // Selecting tab 1 goes through the tab listener, which shows the time row and sets
            // maintenanceLevel to ROOM_AREA.
            maintenanceLevel = repairListItem.getMaintenanceLevel();
            if (PUBLIC_AREA.equals(repairListItem.getMaintenanceLevel())) {
                tablayout.getTabAt(0).select();
            } else {
                tablayout.getTabAt(1).select();
            }

            // Kept so that resubmitting without a new click still sends the old type;
            // getDictionaries re-checks the matching entry so that checkData passes.
            maintenanceType = repairListItem.getMaintenanceType();
        }

        // Loads the types for whichever level is current at this point; the restored item's type
        // is checked once the response arrives.
        getDictionaries(ComplaintAndRepairType.MAINTENANCE_TYPE.content, maintenanceLevel);
    }

    @Override
    public void iniPic() {
        // Binds the inherited picture list to the pic_rv view.
        initPicRv(R.id.pic_rv);
    }

    private void initTablayout() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 0 is the public area, which has no appointment time. Position 1 is a
                // room, where the time row becomes visible and checkData requires it. Each switch
                // refetches the types, and a successful response replaces the list and drops the
                // current check.
                switch (position) {
                    case 0:
                        select_repair_time_ll.setVisibility(View.GONE);
                        select_repair_time_v.setVisibility(View.GONE);
                        maintenanceLevel = PUBLIC_AREA;
                        getDictionaries(ComplaintAndRepairType.MAINTENANCE_TYPE.content,
                                maintenanceLevel);
                        break;
                    case 1:
                        select_repair_time_ll.setVisibility(View.VISIBLE);
                        select_repair_time_v.setVisibility(View.VISIBLE);
                        maintenanceLevel = ROOM_AREA;
                        getDictionaries(ComplaintAndRepairType.MAINTENANCE_TYPE.content,
                                maintenanceLevel);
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

    private void initSubmitTvBg() {
        // Builds the background shape from 24dp converted to pixels for this screen's density,
        // filled with the 5768ea color resource.
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24),
                ContextCompat.getColor(this, R.color.color_5768ea)));
    }

    private void initEdit() {
        repair_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 12 typed characters show
                // "12/200". Nothing here limits the input.
                String content = s.toString();
                int length = TextUtils.isEmpty(content) ? 0 : content.length();
                desc_length_tv.setText(length + "/200");
            }
        });
    }

    private void initFlexBox() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);  //设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP); //设置多行显示
        // Rows wrap so the type chips flow across several lines, and stretch makes the items in a
        // line share its height.
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        repair_type_rv.setLayoutManager(flexboxLayoutManager);

        flexAdapter = new FlexAdapter(this, R.layout.item_flex, repairTypes);
        repair_type_rv.setAdapter(flexAdapter);

        flexAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on an item's check view count; clicks on other views in the item are
                // ignored.
                if (view.getId() == R.id.check_flex) {
                    // Single choice: the clicked index is checked and every other entry is
                    // unchecked. For example, clicking index 2 of 4 leaves only index 2 checked.
                    for (int i = 0; i < repairTypes.size(); i++) {
                        repairTypes.get(i).setCheck(position == i);
                    }
                    flexAdapter.notifyDataSetChanged();

                    // The name is read after the loop, so it matches the entry that was just
                    // checked.
                    maintenanceType = repairTypes.get(position).getName();
                }
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.select_repair_time_ll, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                // The toolbar back icon gives the same exit confirmation as the hardware back key.
                showRepairCancleDialog();
                break;
            case R.id.select_repair_time_ll:
                showSelectTimeDialog(repair_time_tv);
                break;
            case R.id.submit_tv:
                // The confirmation appears only when every field passes; a failing check shows its
                // own toast.
                if (checkData()) {
                    showRepairConfrimDialog();
                }
                break;
        }
    }

    private boolean checkData() {
        // Checks run in order and stop at the first failure, so only one toast shows. For example,
        // with no type chosen and an empty description, only the type message appears.
        if (!selectType()) {
            ToastUtils.toast(this, "请选择报修类型");
            return false;
        } else if (TextUtils.isEmpty(repair_desc_et.getText().toString())) {
            ToastUtils.toast(this, "请添加问题描述");
            return false;
        } else if (TextUtils.isEmpty(repair_adress_et.getText().toString())) {
            ToastUtils.toast(this, "请添加报修位置");
            return false;
        } else if (!Utils.isMobile(contact_phone_et.getText().toString())) {
            ToastUtils.toast(this, "请输入正确的联系方式");
            return false;
        } else if (select_repair_time_ll.getVisibility() == View.VISIBLE && repair_time_tv.getText().toString().contains("请选择")) {
            ToastUtils.toast(this, "请选择维修时间");
            return false;
        }
        return true;
    }

    private boolean selectType() {
        // Returns true as soon as one entry is checked. An empty list gives false, which blocks
        // submission until the types load.
        boolean isSelectType = false;
        for (MaintenanceType type : repairTypes) {
            if (type.isCheck()) {
                isSelectType = true;
                break;
            }
        }
        return isSelectType;
    }

    /*填单成功对话框*/
    private void showSubmitSuccessDialog() {
        // The cancel button is hidden, so confirming is the only way out, and confirming closes
        // the form.
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String str) {
                finish();
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("温馨提示").setContent("维修工会尽快上门维修请耐心等待!")
                .setConfrimText("好的").setImage(R.mipmap.guashi_success_tips_image)
                .setCancleTvVisibility(View.GONE)
                .showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
    }

    /*报修确认对话框*/
    private void showRepairConfrimDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String str) {
                // With pictures, the upload runs first and its callback sends the request with the
                // upload response as the picture field. Without pictures, the request goes out at
                // once with an empty picture field.
                if (urls.size() > 0) {
                    uploadFiles(urls); //先把图片上传到服务器，再初始化维修申请
                } else {
                    initiateMaintenance(maintenanceType, maintenanceLevel, repair_desc_et.getText().toString(),
                            "", repair_adress_et.getText().toString(), contact_phone_et.getText().toString(),
                            repair_time_tv.getText().toString());
                }
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("温馨提示").setContent("确定提交报修单吗？")
                .setImage(R.mipmap.repair_toast_ic).setCancleTvVisibility(View.VISIBLE)
                .showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
    }

    /*退出填单对话框*/
    private void showRepairCancleDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String str) {
                finish();
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("温馨提示").setContent("确定要退出填写报修单吗？")
                .setImage(R.mipmap.repair_toast_ic).setCancleTvVisibility(View.VISIBLE)
                .showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
    }

    private void showSelectTimeDialog(TextView tv) {
        // The picker starts at the shown time, or at the current time formatted yyyy-MM-dd HH:mm
        // while the placeholder is still shown.
        String timeCurrent = tv.getText().toString();
        int[] timeArray = TimeUtils.calcTimes(timeCurrent.contains("请选择") ?
                TimeUtils.getTime("yyyy-MM-dd HH:mm", System.currentTimeMillis() + "") : timeCurrent);

        new TimePickDialog2(this, timeArray, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String value) {
                // The picker value uses dots as separators; swapping them for dashes lets it parse
                // with the yyyy-MM-dd HH:mm pattern.
                String beforeTime = value.replaceAll("\\.", "-");
                long mission = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", beforeTime);
                // A time at or before now is refused with a toast, and the text view keeps its old
                // value and color.
                if (mission <= System.currentTimeMillis()) {
                    ToastUtils.toast(FillInRepairFormActivity.this, "预约时间不能小于等于当前时间");
                    return;
                }
                tv.setText(beforeTime);
                tv.setTextColor(ContextCompat.getColor(FillInRepairFormActivity.this, R.color.color_333333));
            }
        }, 1).showAtLocation((View) findViewById(R.id.repair_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*获取维修或者投诉的类型*/
    private void getDictionaries(String type, String maintenanceLevel) {
        // The loading dialog is hidden in both callbacks.
        showDialog("");
        String url = "https://203.0.113.1:9001/activity_service/maintenance_dictionary/getDictionaries?type=" + type
                + "&maintenanceLevel=" + maintenanceLevel;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String msg) {
                hideDialog();

                Gson gson = new GsonBuilder().create();
                BaseInfo<JsonObject> baseInfo = gson.fromJson(msg, new TypeToken<BaseInfo<JsonObject>>() {
                }.getType());
                // Code 1 with content replaces the list; code 0 shows the server message; any
                // other code leaves the list unchanged and shows no message.
                if ("1".equals(baseInfo.getCode())) {
                    if (baseInfo.getContent() != null) {
                        // The list is cleared only once a usable response arrives, so a failed
                        // reload keeps the previous list on screen.
                        repairTypes.clear();
                        // The content is an object of string pairs, and each pair becomes one
                        // MaintenanceType. Gson's map keeps the key order of the JSON object.
                        Map<String, String> map = gson.fromJson(baseInfo.getContent(), Map.class);
                        Set<String> sets = map.keySet();
                        Iterator keyIt = sets.iterator();
                        while (keyIt.hasNext()) {
                            String key = (String) keyIt.next();
                            String value = map.get(key);
                            repairTypes.add(new MaintenanceType(key, value));
                        }

                        // Restores the edited item's type only when this list is for the item's
                        // own level. Here maintenanceLevel is the requested level passed in, not
                        // the field.
                        if (repairListItem != null && repairListItem.getMaintenanceLevel().equals(maintenanceLevel)
                                && !TextUtils.isEmpty(repairListItem.getMaintenanceType())) {
                            for (MaintenanceType repairType : repairTypes) {
                                if (repairListItem.getMaintenanceType().equals(repairType.getName())) {
                                    repairType.setCheck(true);
                                }
                            }
                        }

                        flexAdapter.notifyDataSetChanged();
                    }
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(FillInRepairFormActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String erromsg, int code) {
                hideDialog();
                ToastUtils.toast(FillInRepairFormActivity.this, erromsg);
            }
        });
    }

    /*维修申请*/
    private void initiateMaintenance(String maintenanceType, String maintenanceLevel, String maintenanceDescription,
                                     String maintenanceReportPictures, String maintenanceLocation, String contactPhone,
                                     String repairTime) {

        // The keys are the request's JSON field names; the picture field is an empty string when
        // no pictures were uploaded.
        Map<String, Object> params = new HashMap<>();
        params.put("maintenanceType", maintenanceType);
        params.put("maintenanceLevel", maintenanceLevel);
        params.put("maintenanceDescription", maintenanceDescription);
        params.put("maintenanceReportPictures", maintenanceReportPictures);
        params.put("maintenanceLocation", maintenanceLocation);
        params.put("contactPhone", contactPhone);
        // subscribeTime is left out while the placeholder is shown. Hiding the time row does not
        // clear its text, so a time picked on the room tab is still sent after switching to
        // public.
        if (!TextUtils.isEmpty(repairTime) && !repairTime.contains("请选择")) {
            params.put("subscribeTime", repairTime);
        }

        showDialog("");
        OkHttpHelper.getInstance().jsonPost(this,
                "https://203.0.113.1:9001/activity_service/maintenance/initiateMaintenance", params, new NetCallBack() {
                    @Override
                    public void successCallBack(String msg) {
                        hideDialog();

                        Gson gson = new GsonBuilder().create();
                        BaseInfo<String> baseInfo = gson.fromJson(msg, new TypeToken<BaseInfo<String>>() {
                        }.getType());
                        // On success, the dialog opens and its confirm closes the form; any other
                        // code shows the server message and keeps the form open for another try.
                        if (baseInfo.getCode().equals("1")) {
                            showSubmitSuccessDialog();
                        } else {
                            ToastUtils.toast(FillInRepairFormActivity.this, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void failedCallBack(String erromsg, int code) {
                        hideDialog();
                        ToastUtils.toast(FillInRepairFormActivity.this, erromsg);
                    }
                });
    }

    /*上传图片*/
    private void uploadFiles(List<String> urls) {
        // Each path in urls becomes a File, and the array keeps the list's order.
        File[] files = new File[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            File file = new File(urls.get(i));
            files[i] = file;
        }

        showDialog("");
        OkHttpHelper.getInstance().uploadFiles(this, "https://203.0.113.1:9001/firm_service/images/uploadFiles", files, new NetCallBack() {
            @Override
            public void successCallBack(String msg) {
                hideDialog();
                // The upload response body is passed unchanged as the picture field, and the form
                // fields are read again now, after the upload.
                initiateMaintenance(maintenanceType, maintenanceLevel, repair_desc_et.getText().toString(),
                        msg, repair_adress_et.getText().toString(), contact_phone_et.getText().toString(),
                        repair_time_tv.getText().toString());
            }

            @Override
            public void failedCallBack(String erromsg, int code) {
                hideDialog();
                ToastUtils.toast(FillInRepairFormActivity.this, erromsg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and turned into the exit confirmation, so the form closes only
        // if the user confirms; other keys keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showRepairCancleDialog();
            return true;
        }
       return super.onKeyDown(keyCode,event);
    }
}
