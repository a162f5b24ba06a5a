/*
 * Walks the user through a device's check items one page at a time and uploads each answer. The
 * item list arrives as an intent extra and is shared with the pager adapter. Page views write
 * edits straight into the DeviceDotInfo objects, and getMap reads the current item back for
 * upload. Moving forward uploads the current item first and turns the page only after the server
 * accepts it. The last page instead opens a result dialog; the chosen status goes with the final
 * upload, after which the screen closes.
 */
package com.welrator.chuangcom.ui.device.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.FinalCheckResultDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.DeviceDotInfo;
import com.welrator.chuangcom.model.device.DeviceStatusInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.NoAutoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePostionCheckActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.left_iv)
    ImageView left_iv;
    @BindView(R.id.dot_num_tv)
    TextView dot_num_tv;
    @BindView(R.id.right_iv)
    ImageView right_iv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    /**
     * The adapter holds this same list reference, so values typed on a page land in the objects
     * getMap later reads.
     */
    private List<DeviceDotInfo> deviceDotInfos;
    @BindView(R.id.viewpager)
    NoAutoScrollViewPager viewpager;

    /**
     * currentPage is 1-based; the pager index and list index are always currentPage - 1. totalPage
     * is set to the list size in initView.
     */
    private int currentPage = 1;
    private int totalPage = 0;
    /**
     * Set only from the result dialog's confirm callback; getMap requires it when the current page
     * is the last one.
     */
    private String taskRespStatus;
    private int respType;
    private List<DeviceStatusInfo> deviceStatusInfos;
    private CustomPagerAdapter pageAdapter;
    /**
     * Created on first use in showResultDialog and then reused.
     */
    private FinalCheckResultDialog finalCheckResultDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_position_check);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        tvToolbarTitle.setText("设备点检");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);

        deviceDotInfos = (List<DeviceDotInfo>) getIntent().getSerializableExtra("deviceDotInfos");
        // With the list from DeviceItemActivity this is at least 1, since that screen never starts
        // this one with an empty list.
        totalPage = deviceDotInfos.size();

        // The adapter is set before updateText so the counter and arrows match the page shown. The
        // status options are filled before the dialog can be opened.
        initViewList();
        updateText();
        initDeviceStatusInfos();
        updateBtnStatus();
    }

    private void initViewList() {

        pageAdapter = new CustomPagerAdapter(deviceDotInfos, this);
        viewpager.setAdapter(pageAdapter);

    }

    private void updateText() {
        // For example, on the third of five items the counter reads (3/5).
        dot_num_tv.setText("点检项" + "（" + currentPage + "/" + totalPage + "）");
        // The back arrow is disabled on the first page and the forward arrow on the last; with a
        // single item both are disabled and submit is enabled at once.
        if (currentPage == 1) {
            left_iv.setImageResource(R.mipmap.tally_left_unclickable);
            left_iv.setEnabled(false);
        } else {
            left_iv.setImageResource(R.mipmap.tally_left_clickable);
            left_iv.setEnabled(true);
        }

        if (currentPage == deviceDotInfos.size()) {
            right_iv.setImageResource(R.mipmap.tally_right_unclickable);
            right_iv.setEnabled(false);
        } else {
            right_iv.setImageResource(R.mipmap.tally_right_clickable);
            right_iv.setEnabled(true);
        }
        updateBtnStatus();

    }

    @OnClick({R.id.tv_toolbar_left, R.id.tv_toolbar_right, R.id.left_iv, R.id.right_iv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_left:
                finish();
                break;
            case R.id.left_iv:
                // Going back only moves the page; nothing is uploaded. The decrement comes first,
                // so moving from page 3 to page 2 selects pager index 1.
                currentPage--;
                viewpager.setCurrentItem(currentPage - 1);
                pageAdapter.notifyDataSetChanged();
                updateText();
                break;
            // The page is not turned here; uploadEquPollingDetail advances it only after a
            // successful response.
            case R.id.right_iv:
                Map<String, String> params = getMap();
                if (params == null) {
                    return;
                }
                uploadEquPollingDetail(params, false);
                break;
            case R.id.submit_tv:
                showResultDialog();
                break;
        }
    }

    /**
     * Reads the current item into request parameters. It returns null after showing a toast when
     * validation fails, and both callers then stop without uploading.
     */
    private Map<String, String> getMap() {
        DeviceDotInfo deviceDotInfo = deviceDotInfos.get(currentPage -1);
        Map<String, String> params = new HashMap<>();
        params.put("id", deviceDotInfo.getId());
        // Type "01" items send the radio choice as respType; every other type needs non-empty
        // respValue text.
        if ("01".equals(deviceDotInfo.getDetailType())) {
            params.put("respType", deviceDotInfo.getRespType());
        } else {
            if (TextUtils.isEmpty(deviceDotInfo.getRespValue())) {
                ToastUtils.toast(this, "输入值不能为空");
                return null;
            }
            params.put("respValue", deviceDotInfo.getRespValue());
        }
        params.put("detailResp", deviceDotInfo.getDetailResp());

        // Only the last page carries the overall result. With 4 items, page 4 adds taskRespStatus,
        // and an empty status blocks the upload.
        if (currentPage == totalPage) {
            if (TextUtils.isEmpty(taskRespStatus)) {
                ToastUtils.toast(this, "请选择点检结果");
                return null;
            }
            params.put("taskRespStatus", taskRespStatus);
        }

        return params;
    }

    private void updateBtnStatus() {
        if (currentPage == totalPage) {
            // Both states use the same 22dp rounded shape and differ only in the alpha byte: FF is
            // fully opaque, and 7F is about half transparent while the button is disabled.
            submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 22), 0xFF5768EA));
            submit_tv.setEnabled(true);
        } else {
            submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 22), 0x7F5768EA));
            submit_tv.setEnabled(false);
        }
    }

    /**
     * isFinish is false for page-by-page uploads from the forward arrow and true for the final
     * submit from the result dialog.
     */
    private void uploadEquPollingDetail(Map<String, String> params, boolean isFinish) {
        showDialog("");

        String url = "https://203.0.113.10:9001/equ_service/api/uploadEquPollingDetail";

        OkHttpHelper.getInstance().post(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(data, new TypeToken<BaseInfo<String>>() {}.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // Advances one page only when the server returns code "1"; on failure the user
                    // stays on the same item and sees a toast.
                    currentPage++;
                    viewpager.setCurrentItem(currentPage - 1);
                    updateText();
                    // On the final upload, a content value of "1" also opens MyTaskActivity with a
                    // title extra; either way this screen closes.
                    if (isFinish) {
                        if ("1".equals(baseInfo.getContent())) {
                            startActivity(new Intent(DevicePostionCheckActivity.this, MyTaskActivity.class).putExtra("title", "我的任务"));
                        }
                        finish();
                    }
                } else {
                    ToastUtils.toast(DevicePostionCheckActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(DevicePostionCheckActivity.this, msg);
            }
        });
    }

    /**
     * Builds one page per check item. Each page's listeners capture its position and write edits
     * back into that item, so input survives when the pager destroys the page and reaches getMap.
     */
    private class CustomPagerAdapter extends PagerAdapter {
        private List<DeviceDotInfo> deviceDotInfos;
        private Context context;

        public CustomPagerAdapter(List<DeviceDotInfo> deviceDotInfos, Context context) {
            this.deviceDotInfos = deviceDotInfos;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            return deviceDotInfos != null ? deviceDotInfos.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            DeviceDotInfo deviceDotInfo = deviceDotInfos.get(position);
            // Inflated without a parent and added to the container below, which destroyItem later
            // reverses.
            View view = LayoutInflater.from(context).inflate(R.layout.device_dot_check, null);
            TextView checkdot_name_tv = view.findViewById(R.id.checkdot_name_tv);
            TextView check_dot_pic_tv = view.findViewById(R.id.check_dot_pic_tv);
            RecyclerView check_dot_pic_rv = view.findViewById(R.id.check_dot_pic_rv);
            LinearLayout select_type_ll = view.findViewById(R.id.select_type_ll);
            LinearLayout input_type_ll = view.findViewById(R.id.input_type_ll);
            RadioGroup item_status_rg = view.findViewById(R.id.item_status_rg);
            EditText input_value_et = view.findViewById(R.id.input_value_et);
            // Each edit replaces the item's respValue with the whole current text.
            input_value_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    deviceDotInfos.get(position).setRespValue(editable.toString());
                }
            });
            EditText remark_value_et = view.findViewById(R.id.remark_value_et);
            remark_value_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    deviceDotInfos.get(position).setDetailResp(editable.toString());
                }
            });
            item_status_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // rb1 stores "0" and any other checked id stores "1", kept as strings to match
                    // getRespType.
                    deviceDotInfos.get(position).setRespType((i == R.id.rb1 ? 0 : 1) + "");
                }
            });
            // The watchers are attached before these calls, so restoring the text also fires them
            // and writes the same values back into the item.
            input_value_et.setText(deviceDotInfo.getRespValue());
            remark_value_et.setText(deviceDotInfo.getDetailResp());

            checkdot_name_tv.setText(deviceDotInfo.getDetailName());
            // An empty pics value shows the text view in place of the picture list.
            if (TextUtils.isEmpty(deviceDotInfo.getPics())) {
                check_dot_pic_rv.setVisibility(View.GONE);
                check_dot_pic_tv.setVisibility(View.VISIBLE);
            } else {
                check_dot_pic_rv.setVisibility(View.VISIBLE);
                check_dot_pic_tv.setVisibility(View.GONE);
            }

            if ("01".equals(deviceDotInfo.getDetailType())) {
                select_type_ll.setVisibility(View.VISIBLE);
                input_type_ll.setVisibility(View.GONE);
                // An item with no answer yet defaults to rb1 and stores "0", so getMap always has
                // a respType for select-type items.
                if (TextUtils.isEmpty(deviceDotInfo.getRespType())) {
                    item_status_rg.check(R.id.rb1);
                    deviceDotInfos.get(position).setRespType("0");
                } else if ("0".equals(deviceDotInfo.getRespType())) {
                    item_status_rg.check(R.id.rb1);
                } else if ("1".equals(deviceDotInfo.getRespType())) {
                    item_status_rg.check(R.id.rb2);
                }

            } else {
                select_type_ll.setVisibility(View.GONE);
                input_type_ll.setVisibility(View.VISIBLE);
            }
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Offers three result choices with codes "01" to "03", none preselected; the dialog passes the
     * chosen code back to onConfrim.
     */
    private void initDeviceStatusInfos() {
        deviceStatusInfos = new ArrayList<>();
        deviceStatusInfos.add(new DeviceStatusInfo("设备正常", "01", false));
        deviceStatusInfos.add(new DeviceStatusInfo("设备故障", "02", false));
        deviceStatusInfos.add(new DeviceStatusInfo("设备停用", "03", false));
    }

    private void showResultDialog() {
        if (finalCheckResultDialog == null) {
            finalCheckResultDialog = new FinalCheckResultDialog(this, deviceStatusInfos, new FinalCheckResultDialog.onMySubmitListener() {
                @Override
                public void onConfrim(String status) {
                    // The status is stored before getMap runs so the last-page check can see it.
                    // The same validation as the forward arrow then applies before the upload,
                    // which is flagged as final.
                    taskRespStatus = status;
                    Map<String, String> params = getMap();
                    if (params == null) {
                        return;
                    }
                    uploadEquPollingDetail(params, true);
                }
            });
        }
        // The guard keeps the dialog from being shown twice; it is centred in the window, using
        // the submit button only to reach the window.
        if (!finalCheckResultDialog.isShowing()) {
            finalCheckResultDialog.showAtLocation((View) findViewById(R.id.submit_tv), Gravity.CENTER, 0, 0);
        }
    }
}
