/*
 * Lets the user fill in and submit a complaint with optional pictures, prefilled when a
 * ComplaintListItem arrives in the intent. init styles the views, attaches a description watcher
 * and then prefills, so prefilled text goes through the same submit-enable check as typing.
 * Tapping the type row fetches a dictionary from the server and shows it as a dropdown whose
 * choice sets categoryId. Submitting asks for confirmation, uploads any picked picture paths
 * first, then posts the form and closes the screen unless the server answers code "0".
 */
package com.welrator.chuangcom.ui.complaint;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.dialog.RepairAndComplaintClassDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ComplaintAndRepairType;
import com.welrator.chuangcom.model.complaint.ComplaintListItem;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture picking comes from SelectPicActivity. This class supplies the layout, the picture list
 * id and the form logic, and reads the inherited urls list on submit.
 */
public class ComplaintFormActivity extends SelectPicActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.complaint_desc_et)
    EditText complaint_desc_et;
    @BindView(R.id.complaint_object_et)
    EditText complaint_object_et;
    @BindView(R.id.complaint_location_et)
    EditText complaint_location_et;
    @BindView(R.id.desc_length_tv)
    TextView desc_length_tv;
    @BindView(R.id.complaint_object_ll)
    LinearLayout complaint_object_ll;
    @BindView(R.id.complaint_location_ll)
    LinearLayout complaint_location_ll;
    @BindView(R.id.complaint_type_ll)
    LinearLayout complaint_type_ll;
    @BindView(R.id.complaint_type_tv)
    TextView complaint_type_tv;
    private RepairAndComplaintClassDialog repairAndComplaintClassDialog;//投诉类型
    /**
     * Category id sent on save, taken from the prefilled item or from the last dictionary entry
     * picked; it stays null if neither happened.
     */
    private String categoryId;
    /**
     * Read from the "complaintItem" extra; null when the activity starts without it, which leaves
     * the form empty.
     */
    private ComplaintListItem complaintItem;

    @Override
    public void iniPic() {
        // Passes the picture list's view id to the inherited picker setup.
        initPicRv(R.id.pic_rv);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complaint_form;
    }

    @Override
    public void init() {
        tvToolbarTitle.setText("投诉意见");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // The extra is read before initData runs, because initData uses it for prefilling.
        complaintItem = (ComplaintListItem) getIntent().getSerializableExtra("complaintItem");
        // Order matters: initBg disables submit first, and initData runs after initEdit so that
        // setting the prefilled description fires the watcher and can re-enable submit and update
        // the counter. Prefilling before the watcher existed would leave the submit button
        // disabled.
        initBg();
        initEdit();
        initData();
    }

    private void initData() {
        if (complaintItem != null) {
            complaint_type_tv.setText(complaintItem.getCategoryName());
            categoryId = complaintItem.getCategoryId();
            // Same colour the picker applies after a choice, so a prefilled type looks the same as
            // a picked one.
            complaint_type_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            complaint_location_et.setText(complaintItem.getAddress());
            complaint_object_et.setText(complaintItem.getComplainObj());
            complaint_desc_et.setText(complaintItem.getDesc());
            complaintItem.getImagesStr();
        }
    }

    private void initBg() {
        //提交按钮的背景
        Drawable submitBgDrawable = ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_7f5768ea));
        submit_tv.setBackground(submitBgDrawable);
        submit_tv.setEnabled(false);
        //投诉对象、投诉位置和投诉类型的背景
        int color = 0xFFF6F4FA;
        // A single drawable instance is set on all three rows.
        Drawable et_shape = ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 5), color);
        complaint_object_ll.setBackground(et_shape);
        complaint_location_ll.setBackground(et_shape);
        complaint_type_ll.setBackground(et_shape);
    }

    private void initEdit() {
        complaint_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // For example, typing "abc" shows "3/200". The 200 is only displayed; no length
                // limit is applied in this method.
                int length = TextUtils.isEmpty(str) ? 0 : str.length();
                desc_length_tv.setText(length + "/200");
                // True means disable: submit stays off while the type label contains the marker
                // string or the description is empty.
                boolean isSubmitCanClickable = complaint_type_tv.getText().toString().contains("请选择") || TextUtils.isEmpty(str);
                isClickableSubmitTv(isSubmitCanClickable);
            }
        });

    }

    @OnClick({R.id.img_toolbar_left, R.id.submit_tv, R.id.complaint_type_ll})
    public void onViewClicked(View view) {
        // The three ids match the listeners wired by the binding class.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                this.finish();
                break;
            case R.id.submit_tv:
                showComplaintConfrimDialog();
                break;
            case R.id.complaint_type_ll:
                // The picker opens only from the success callback of this fetch.
                getDictionaryPages(ComplaintAndRepairType.COMPLAIN_TYPE.content);
                break;
        }
    }

    /**
     * 投诉类型
     *
     * @param reason 投诉类型列表
     */
    private void getComplaintClassDialog(List<MaintenanceType> reason) {
        // A new dialog is built on every fetch; the picked item updates the label, the submit
        // state and categoryId.
        repairAndComplaintClassDialog = new RepairAndComplaintClassDialog(this, reason, new RepairAndComplaintClassDialog.OnMyItemClickListener() {
            @Override
            public void onItemClick(MaintenanceType item) {
                complaint_type_tv.setText(item.getName());
                complaint_type_tv.setTextColor(ContextCompat.getColor(ComplaintFormActivity.this, R.color.color_333333));

                // Only the description is checked here, because a type has just been chosen; an
                // empty description keeps submit disabled.
                boolean isSubmitCanClickable = TextUtils.isEmpty(complaint_desc_et.getText().toString());
                isClickableSubmitTv(isSubmitCanClickable);
                categoryId = item.getId();
            }
        });
        // showAsDropDown with a gravity argument exists only from API 19, so on older devices the
        // picker is not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            //设置popwindow显示位置
            repairAndComplaintClassDialog.showAsDropDown(complaint_type_ll,0,0,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * 提交是否可点击
     */
    private void isClickableSubmitTv(boolean isSubmitCanClickable) {
        // The parameter is inverted in meaning: true disables the button and applies the lighter
        // shape, and false enables it with the solid colour.
        if (isSubmitCanClickable) {
            submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(ComplaintFormActivity.this, 24), ContextCompat.getColor(ComplaintFormActivity.this, R.color.color_7f5768ea)));
            submit_tv.setEnabled(false);
        } else {
            submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(ComplaintFormActivity.this, 24), ContextCompat.getColor(ComplaintFormActivity.this, R.color.color_5768ea)));
            submit_tv.setEnabled(true);
        }

    }

    //保存投诉
    private void saveComplain(String categoryId, String address, String complainObj, String desc, String imagesStr, String dataSource) {
        // All six values are sent as form fields. Both callers pass "1" for dataSource and differ
        // only in imagesStr.
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("address", address);
        map.put("complainObj", complainObj);
        map.put("desc", desc);
        map.put("imagesStr", imagesStr);
        map.put("dataSource", dataSource);
        // The progress dialog stays up until one of the callbacks hides it.
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/activity_service/complain/saveComplain", map, new NetCallBack() {
            @Override
            public void successCallBack(String s) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // The anonymous TypeToken subclass keeps the generic BaseInfo<String> type at
                // runtime; only code and message are read from it.
                BaseInfo<String> baseInfo = gson.fromJson(s, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Any success response toasts the server's message. Code "0" keeps the form open.
                ToastUtils.toast(ComplaintFormActivity.this, baseInfo.getMessage());
                if (!"0".equals(baseInfo.getCode())) {
                    ComplaintFormActivity.this.finish();
                }
            }

            @Override
            public void failedCallBack(String s, int code) {
                hideDialog();
                // On failure the form stays open with its input kept, and the callback's message
                // is shown.
                ToastUtils.toast(ComplaintFormActivity.this, s);
            }
        });
    }

    //提交投诉确认弹窗
    private void showComplaintConfrimDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String content) {
                // With pictures picked, saving waits for the upload callback; without them it
                // saves at once with an empty image string.
                if (urls.size() > 0) uploadFiles(urls);
                else {
                    saveComplain(categoryId,
                            complaint_location_et.getText().toString(),
                            complaint_object_et.getText().toString(),
                            complaint_desc_et.getText().toString(),
                            "",
                            "1");
                }
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("温馨提示").setContent("确定提交投诉吗？").setImage(R.mipmap.repair_toast_ic).setCancleTvVisibility(View.VISIBLE).
                showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
    }

    /**
     * 上传文件列表
     */
    private void uploadFiles(List<String> urls) {
        // Builds one File per picked path, in the same order as urls.
        File[] files = new File[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            files[i] = new File(urls.get(i));
        }
        showDialog("");
        OkHttpHelper.getInstance().uploadFiles(this, "https://203.0.113.10:9001/firm_service/images/uploadFiles", files, new NetCallBack() {
            @Override
            public void successCallBack(String imagesStr) {
                // Hidden here because saveComplain shows its own progress dialog straight after.
                hideDialog();
                saveComplain(categoryId,
                        complaint_location_et.getText().toString(),
                        complaint_object_et.getText().toString(),
                        complaint_desc_et.getText().toString(),
                        imagesStr,
                        "1");
            }

            @Override
            public void failedCallBack(String s, int position) {
                hideDialog();
                ToastUtils.toast(ComplaintFormActivity.this, s);
            }
        });
    }

    /**
     * 获取数据字典
     *
     * @param type 数据字典的类型值
     */
    private void getDictionaryPages(String type) {
        showDialog("");
        // The dictionary type is appended as the "type" query parameter.
        String url = "https://203.0.113.10:9001/activity_service/maintenance_dictionary/getDictionaries" + "?type=" + type;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String s) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<JsonObject> baseInfo = gson.fromJson(s, new TypeToken<BaseInfo<JsonObject>>() {
                }.getType());
                // Only code "1" with content opens the picker, and code "0" shows the server
                // message. Any other case, including "1" with null content, only hides the
                // progress dialog.
                if ("1".equals(baseInfo.getCode()) && baseInfo.getContent() != null) {
                    List<MaintenanceType> reasonList = new ArrayList<>();
                    // The content object is read as a plain map, and each key/value pair becomes
                    // one MaintenanceType. For example, {"k1":"v1","k2":"v2"} gives two picker
                    // entries.
                    Map<String, String> map = gson.fromJson(baseInfo.getContent(), Map.class);
                    for (String key : map.keySet()) {
                        reasonList.add(new MaintenanceType(key, map.get(key)));
                    }
                    getComplaintClassDialog(reasonList);
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(ComplaintFormActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String s, int position) {
                hideDialog();
                ToastUtils.toast(ComplaintFormActivity.this, s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is handled here beyond what the parent
        // does.
        Log.d("132", requestCode + ":" + resultCode);
    }
}
