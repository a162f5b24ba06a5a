/*
 * Shows one repair work order passed in through the launching intent and offers the next actions
 * allowed for the viewer's role and the order's current status. iniPic reads the order and its
 * report photos, then init fills the detail fields, the repairer row, the fault and cancel records
 * and a five-step progress list, picks the bottom button labels, and starts fetching a service
 * phone number in the background. The texts put on the two bottom buttons double as state:
 * onViewClicked dispatches on those exact strings, so the labels set in initBottomTvBg and the
 * cases in onViewClicked must stay in step. Each action opens another screen, pops a dialog whose
 * callback calls one of the network methods, or dials a number through the runtime CALL_PHONE
 * permission flow. Successful cancel, delete, dispatch and start requests all close this screen.
 */
package com.welrator.chuangcom.ui.repair;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RepairProgressAdapter;
import com.welrator.chuangcom.adapter.RepairersAdapter;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CancleRepariDialog;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.dialog.ConfrimFeeDialog;
import com.welrator.chuangcom.dialog.OnePickerView;
import com.welrator.chuangcom.dialog.TipsDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.ComplaintAndRepairType;
import com.welrator.chuangcom.model.OnePickerData;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.model.repair.RepairListItem;
import com.welrator.chuangcom.model.repair.RepairProgresInfo;
import com.welrator.chuangcom.model.repair.RepairStatus;
import com.welrator.chuangcom.model.repair.RepairTypeEnum;
import com.welrator.chuangcom.model.repair.RepairerInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the iniPic, getLayoutResId and init hooks of SelectPicActivity; initPicRv, showDialog
 * and hideDialog, called below but not declared here, are inherited from that hierarchy.
 */
public class RepairDetailActivity extends SelectPicActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.repair_status_tv)
    TextView repair_status_tv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.repair_pic_rv)
    RecyclerView repair_pic_rv;
    @BindView(R.id.repair_num_tv)
    TextView repair_num_tv;
    @BindView(R.id.repair_time_tv)
    TextView repair_time_tv;
    @BindView(R.id.repair_type_tv)
    TextView repair_type_tv;
    @BindView(R.id.repair_person_tv)
    TextView repair_person_tv;
    @BindView(R.id.repair_phone_tv)
    TextView repair_phone_tv;
    @BindView(R.id.repair_location_tv)
    TextView repair_location_tv;
    @BindView(R.id.repair_desc_tv)
    TextView repair_desc_tv;
    @BindView(R.id.repairer_ll)
    LinearLayout repairer_ll;
    @BindView(R.id.repair_person_rv)
    RecyclerView repair_person_rv;
    @BindView(R.id.repairer_desc)
    TextView repairer_desc;
    /**
     * Its text doubles as a flag: initData leaves the report label on it for a single repairer and
     * clears it for several, and onViewClicked branches on whether it is empty.
     */
    @BindView(R.id.report_tv)
    TextView report_tv;
    @BindView(R.id.repair_contacts_phone_tv)
    TextView repair_contacts_phone_tv;
    @BindView(R.id.repair_record_ll)
    LinearLayout repair_record_ll;
    @BindView(R.id.repair_fault_tv)
    TextView repair_fault_tv;
    @BindView(R.id.repair_result_tv)
    TextView repair_result_tv;
    @BindView(R.id.repair_feedback_pic_rv)
    RecyclerView repair_feedback_pic_rv;
    @BindView(R.id.repair_progress_ll)
    LinearLayout repair_progress_ll;
    @BindView(R.id.repair_progress_rv)
    RecyclerView repair_progress_rv;
    /**
     * Bottom action buttons; their texts, set in initBottomTvBg, are the keys onViewClicked
     * switches on.
     */
    @BindView(R.id.next_step_left_tv)
    TextView nextStepLeft;
    @BindView(R.id.next_step_right_tv)
    TextView nextStepRight;
    @BindView(R.id.cancel_repair_ll)
    LinearLayout cancel_repair_ll;
    @BindView(R.id.cancel_repair_record_ll)
    LinearLayout cancel_repair_record_ll;
    @BindView(R.id.repair_cancel_reason_tv)
    TextView repair_cancel_reason_tv;
    @BindView(R.id.again_repair_ll)
    LinearLayout again_repair_ll;
    @BindView(R.id.again_repair_desc_tv)
    TextView again_repair_desc_tv;
    @BindView(R.id.again_repair_tv)
    TextView again_repair_tv;
    /**
     * The order on display, assigned only in iniPic from the "repairItem" extra and read by almost
     * every other method, so it must be set before init runs.
     */
    private RepairListItem repairListItem;
    private List<RepairProgresInfo> repairProgresInfoList;
    /**
     * The viewer's relation to the order as a RepairTypeEnum key from the "repairType" extra;
     * combined with the order status it decides which panels, links and button labels appear.
     */
    private String repairType;
    /**
     * Read from SharedUtils in init; the only thing tested is whether it ends with "2", which
     * swaps the HANDLING action between dispatch and accept and makes the reporter's phone
     * callable.
     */
    private String repairUserType;
    /**
     * Filled asynchronously by getCurrentMerchantPhone from the response message; it stays null
     * until that request succeeds, which the fee dialog's call action checks for.
     */
    private String servicePhone;
    /**
     * Number waiting on the CALL_PHONE permission request; set just before the request and cleared
     * when the result arrives.
     */
    private String pendingPhone;

    /**
     * Reads the order and the viewer role from the intent and builds the report photo grid; init
     * and the click handlers depend on the fields assigned here.
     */
    @Override
    public void iniPic() {
        repairListItem = (RepairListItem) getIntent().getSerializableExtra("repairItem");
        repairType = getIntent().getStringExtra("repairType");
        // A missing or empty picture string gives an empty list, so the photo grid is only built
        // when there is at least one picture.
        ArrayList<String> maintenanceReportPics = getPicList(repairListItem.getMaintenanceReportPictures());
        if(maintenanceReportPics.size() > 0)
        initPicRv(R.id.repair_pic_rv,maintenanceReportPics,2);
    }

    /**
     * Turns a comma-separated picture string into a list, e.g. "a.jpg,b.jpg" gives two entries;
     * null or empty input gives an empty list, and "," gives an empty list too because
     * String.split drops trailing empty strings, while "a,,b" keeps an empty middle entry.
     */
    private ArrayList<String> getPicList(String picStr) {
        ArrayList<String> picList = new ArrayList<>();
        if(TextUtils.isEmpty(picStr)){
            return picList;
        }
        String[] pics = picStr.split(",");
        if (pics.length > 0){
            for (String pic : pics) {
                picList.add(pic);
            }
        }
        return picList;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_detail;
    }

    /**
     * repairUserType is read before initData and initBottomTvBg because both test it; the merchant
     * phone is fetched up front so the fee dialog usually has it ready.
     */
    @Override
    public void init() {
        tvToolbarTitle.setText("报修详情");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        repairUserType = SharedUtils.getRepairUserType(this);
        initData();
        initTablayout();
        initBottomTvBg();
        getCurrentMerchantPhone();
    }

    private void initData() {
        // Only the colors differ between the status cases: a translucent background and opaque
        // text of the same hue; statuses without a case keep the layout's styling.
        switch (RepairStatus.getValue(repairListItem.getMaintenanceStatus())) {
            case INITIATED:
                repair_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x195768ea));
                repair_status_tv.setTextColor(0xff5768ea);
                break;
            case EDN:
                repair_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19999999));
                repair_status_tv.setTextColor(0xff999999);
                break;
            case CANCELED:
                repair_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19ff4948));
                repair_status_tv.setTextColor(0xffff4948);
                break;
            case STARTED:
                repair_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x1937ad71));
                repair_status_tv.setTextColor(0xff37ad71);
                break;
            case FINISHED:
                repair_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19ff6900));
                repair_status_tv.setTextColor(0xffff6900);
                break;
            case READY:
                repair_status_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19fdc312));
                repair_status_tv.setTextColor(0xfffdc312);
                break;
        }
        // The badge text comes from RepairStatus.getContent for every status, whether or not a
        // color case matched.
        repair_status_tv.setText(RepairStatus.getContent(repairListItem.getMaintenanceStatus()));
        repair_num_tv.setText(repairListItem.getMaintenanceNo());
        repair_time_tv.setText(repairListItem.getInitiateTime());
        repair_type_tv.setText(repairListItem.getMaintenanceType());
        repair_person_tv.setText(repairListItem.getMaintenanceReporterName());
        repair_phone_tv.setText(repairListItem.getContactPhone());
        repair_location_tv.setText(repairListItem.getMaintenanceLocation());
        repair_desc_tv.setText(repairListItem.getMaintenanceDescription());
        List<RepairerInfo> repairers = repairListItem.getRepairers();
        // The repairer row appears only with at least one repairer, and the contact phone always
        // shows the first repairer's number regardless of the count.
        if (repairers != null && repairers.size() > 0) {
            repairer_ll.setVisibility(View.VISIBLE);
            repair_contacts_phone_tv.setText(repairers.get(0).getPhone());
            // With exactly one repairer the report label stays as underlined text, which makes a
            // tap on report_tv open the report form directly.
            if (repairers.size() == 1) {
                repairer_desc.setText(repairers.get(0).getName());
                report_tv.setText("举报");
                report_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG
                );
                report_tv.getPaint().setAntiAlias(true);
            } else if (repairers.size() == 2) {
                repairer_desc.setText(repairers.get(0).getName() + "、" + repairers.get(1).getName());
                Drawable drawable = getResources().getDrawable(R.mipmap.details_icon_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                report_tv.setCompoundDrawables(null, null, drawable, null);
                report_tv.setText("");
            } else {
                // Three or more names only the first two plus the total, e.g. four repairers A, B,
                // C, D give "A、B等4人"; the report text is cleared as in the two-repairer case.
                String repairContentStr = repairers.get(0).getName() + "、" + repairers.get(1).getName() + "等" + repairers.size() + "人";
                repairer_desc.setText(repairContentStr);
                Drawable drawable = getResources().getDrawable(R.mipmap.details_icon_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                report_tv.setCompoundDrawables(null, null, drawable, null);
                report_tv.setText("");
            }
            initRepairerRv();
        } else {
            repairer_ll.setVisibility(View.GONE);
        }
        // The repair record section is keyed on the fault reason alone; the result text and
        // feedback photos are shown only alongside it.
        if (!TextUtils.isEmpty(repairListItem.getProblemReason())) {
            repair_record_ll.setVisibility(View.VISIBLE);
            repair_fault_tv.setText(repairListItem.getProblemReason());
            repair_result_tv.setText(repairListItem.getMaintenanceResult());
            ArrayList<String> maintenancePictures = getPicList(repairListItem.getMaintenancePictures());
            if(maintenancePictures.size() > 0)
            initPicRv(R.id.repair_feedback_pic_rv, maintenancePictures,2);
        }else {
            repair_record_ll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(repairListItem.getCancelReason())) {
            cancel_repair_record_ll.setVisibility(View.VISIBLE);
            repair_cancel_reason_tv.setText(repairListItem.getCancelReason());
        }else {
            cancel_repair_record_ll.setVisibility(View.GONE);
        }
        // The "repair again" panel appears only for the viewer's own order once it is canceled,
        // and the tabs are hidden in that case.
        if (RepairTypeEnum.getValue(repairType) == RepairTypeEnum.SELF_INITIATE
                && RepairStatus.getValue(repairListItem.getMaintenanceStatus()) == RepairStatus.CANCELED) {
            again_repair_ll.setVisibility(View.VISIBLE);
            // Equal reporter and canceler ids select the message saying the viewer canceled; any
            // other canceler gets the message saying the repairer canceled.
            if(repairListItem.getMaintenanceReporterId().equals(repairListItem.getCancelerId())){
                again_repair_desc_tv.setText("你已取消了本次工单，若有需要，您可重新报修");
            }else {
                again_repair_desc_tv.setText("维修工已取消了本次工单，若有需要，您可重新报修");
            }
            tablayout.setVisibility(View.GONE);
        }else {
            again_repair_ll.setVisibility(View.GONE);
            tablayout.setVisibility(View.VISIBLE);
        }
        // On the viewer's own order the report link and the repairer's phone become tappable in
        // the accent color with a call icon; otherwise the phone is shown in plain gray and
        // disabled.
        if (RepairTypeEnum.getValue(repairType) == RepairTypeEnum.SELF_INITIATE) {
            report_tv.setVisibility(View.VISIBLE);
            repair_contacts_phone_tv.setVisibility(View.VISIBLE);
            repair_contacts_phone_tv.setTextColor(ContextCompat.getColor(this, R.color.color_5768ea));
            Drawable drawable = getResources().getDrawable(R.mipmap.guy_icon_callup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            repair_contacts_phone_tv.setCompoundDrawables(null, null, drawable, null);
            repair_contacts_phone_tv.setEnabled(true);
        } else {
            report_tv.setVisibility(View.GONE);
            repair_contacts_phone_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            repair_contacts_phone_tv.setCompoundDrawables(null, null, null, null);
            repair_contacts_phone_tv.setEnabled(false);
        }
        // The reporter's phone is callable only when the user type ends with "2" and the order is
        // not self-initiated; taps reach the repair_phone_tv case in onViewClicked.
        if ((!TextUtils.isEmpty(repairUserType) && repairUserType.endsWith("2") && RepairTypeEnum.getValue(repairType) != RepairTypeEnum.SELF_INITIATE)) {
            repair_phone_tv.setTextColor(ContextCompat.getColor(this, R.color.color_5768ea));
            Drawable drawable = getResources().getDrawable(R.mipmap.guy_icon_callup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            repair_phone_tv.setCompoundDrawables(null, null, drawable, null);
            repair_phone_tv.setEnabled(true);
        } else {
            repair_phone_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            repair_phone_tv.setCompoundDrawables(null, null, null, null);
            repair_phone_tv.setEnabled(false);
        }
        // The progress list must be built before its RecyclerView, because the adapter is handed
        // that list when it is created.
        initProgressData();
        initProressRv();
    }

    /**
     * Builds the five progress steps in fixed order; each step carries its timestamp and a done
     * flag when the time is non-empty, otherwise an empty time and false. An order with only
     * initiate and dispatch times yields done, done, pending, pending, pending; steps are not
     * checked against each other, so gaps show as they are.
     */
    private void initProgressData() {
        repairProgresInfoList = new ArrayList<>();
        String initMainenanceStr = "发起报修";
        String dispatchTaskStr = "维修工已接单";
        String startMaintenanceStr = "开始维修";
        String finishMaintenanceStr = "维修完成";
        String evaluateMaintenanceStr = "确认完成";
        if (TextUtils.isEmpty(repairListItem.getInitiateTime())) {
            repairProgresInfoList.add(new RepairProgresInfo("", initMainenanceStr, false));
        } else {
            repairProgresInfoList.add(new RepairProgresInfo(repairListItem.getInitiateTime(), initMainenanceStr, true));
        }
        if (TextUtils.isEmpty(repairListItem.getDispatchTaskTime())) {
            repairProgresInfoList.add(new RepairProgresInfo("", dispatchTaskStr, false));
        } else {
            repairProgresInfoList.add(new RepairProgresInfo(repairListItem.getDispatchTaskTime(), dispatchTaskStr, true));
        }
        if (TextUtils.isEmpty(repairListItem.getStartMaintenanceTime())) {
            repairProgresInfoList.add(new RepairProgresInfo("", startMaintenanceStr, false));
        } else {
            repairProgresInfoList.add(new RepairProgresInfo(repairListItem.getStartMaintenanceTime(), startMaintenanceStr, true));
        }
        if (TextUtils.isEmpty(repairListItem.getFinishMaintenanceTime())) {
            repairProgresInfoList.add(new RepairProgresInfo("", finishMaintenanceStr, false));
        } else {
            repairProgresInfoList.add(new RepairProgresInfo(repairListItem.getFinishMaintenanceTime(), finishMaintenanceStr, true));
        }
        if (TextUtils.isEmpty(repairListItem.getEvaluateMaintenanceTime())) {
            repairProgresInfoList.add(new RepairProgresInfo("", evaluateMaintenanceStr, false));
        } else {
            repairProgresInfoList.add(new RepairProgresInfo(repairListItem.getEvaluateMaintenanceTime(), evaluateMaintenanceStr, true));
        }
    }

    /**
     * Shows at most five repairer avatars in a horizontal row; e.g. eight repairers give the first
     * five, while the count text in initData still reports eight.
     */
    private void initRepairerRv() {
        repair_person_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<RepairerInfo> repairers = repairListItem.getRepairers();
        if (repairers != null && repairers.size() > 5) {
            // subList returns a view of the order's list rather than a copy, so the adapter reads
            // the first five entries of that same list.
            repairers = repairers.subList(0, 5);
        }
        RepairersAdapter repairersAdapter = new RepairersAdapter(this, R.layout.repairers_item, repairers);
        // A negative spacing pulls each avatar after the first back over its neighbour; the
        // decoration is added on every call, and this method runs once from initData.
        repair_person_rv.addItemDecoration(new HDHeadItemDecoration(DisplayUtil.dip2px(this, -20)));
        repair_person_rv.setAdapter(repairersAdapter);
    }

    private void initProressRv() {
        repair_progress_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RepairProgressAdapter repairProgressAdapter = new RepairProgressAdapter(this, R.layout.repair_progress_item, repairProgresInfoList);
        repair_progress_rv.setAdapter(repairProgressAdapter);
    }

    /**
     * Chooses the bottom buttons by viewer role first and then by order status; role and status
     * pairs without a case keep the buttons as the layout defines them. Passing true to the
     * background helpers gives a white fill with a gray border, false a solid accent fill.
     */
    private void initBottomTvBg() {
        again_repair_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
        switch (RepairTypeEnum.getValue(repairType)) {
            case SELF_INITIATE:
                switch (RepairStatus.getValue(repairListItem.getMaintenanceStatus())){
                    case INITIATED:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("取消报修");
                        break;
                    case CANCELED:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("删除工单");
                        break;
                    case READY:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        nextStepLeft.setText("取消报修");
                        nextStepRight.setText("联系维修工");
                        break;
                    case STARTED:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(false);
                        nextStepRight.setText("联系维修工");
                        break;
                    case FINISHED:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(false);
                        nextStepRight.setText("确认完成");
                        break;
                }

                break;
            case HANDLING:
                switch (RepairStatus.getValue(repairListItem.getMaintenanceStatus())){
                    case INITIATED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        nextStepLeft.setText("联系报修人");
                        // Same user-type test as the reporter-phone rule in initData: an ending of
                        // "2" offers dispatch to someone else, anything else offers accepting the
                        // order oneself.
                        if(!TextUtils.isEmpty(repairUserType) && repairUserType.endsWith("2")){
                            nextStepRight.setText("派单");
                        }else {
                            nextStepRight.setText("接单");
                        }
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        break;
                }

                break;
            case PENDING:
                switch (RepairStatus.getValue(repairListItem.getMaintenanceStatus())){
                    case READY:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        nextStepLeft.setText("联系报修人");
                        nextStepRight.setText("开始维修");
                        // The cancel-repair entry for the repairer is made visible only here, for
                        // a pending order that is ready to start.
                        cancel_repair_ll.setVisibility(View.VISIBLE);
                        break;
                    case STARTED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        nextStepLeft.setText("联系报修人");
                        nextStepRight.setText("维修结束");
                        break;
                    case FINISHED:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("联系报修人");
                        break;
                    case CANCELED:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("联系报修人");
                        break;
                }
                break;
            case FINISHED:
                switch (RepairStatus.getValue(repairListItem.getMaintenanceStatus())){
                    case EDN:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("联系报修人");
                        break;
                }
                break;
        }
    }

    /**
     * Single handler for the toolbar back button, the report link, the reporter phone, the cancel
     * entry, the repeat-repair button and both bottom buttons.
     */
    @OnClick({R.id.img_toolbar_left,R.id.report_tv, R.id.repair_phone_tv, R.id.cancel_repair_ll, R.id.again_repair_tv,R.id.next_step_right_tv,R.id.next_step_left_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.cancel_repair_ll:
                getDictionaries(ComplaintAndRepairType.CANCEL_REASON.content);
                break;
            case R.id.repair_phone_tv:
                showConfrimDialog(repairListItem.getContactPhone());
                break;
            case R.id.report_tv:
                // Non-empty report text means a single repairer, so the form opens at once; empty
                // text means several repairers and the tips popup lets the user choose.
                if (!TextUtils.isEmpty(report_tv.getText().toString())) {
                    intent = new Intent(this, ReportFormActivity.class);
                    intent.putExtra("repairers", ((Serializable) repairListItem.getRepairers()));
                    intent.putExtra("processInstanceId", repairListItem.getProcessInstanceId());
                    startActivity(intent);
                } else {
                    showTipsDialog();
                }
                break;
            case R.id.again_repair_tv:
                intent = new Intent(this, FillInRepairFormActivity.class);
                // Hands the whole order to the fill-in form and closes this screen, so returning
                // does not show the canceled order again.
                intent.putExtra("repairItem",repairListItem);
                startActivity(intent);
                finish();
                break;
            case  R.id.next_step_left_tv:
                // Matches the exact label set in initBottomTvBg; a label changed there without the
                // same change here makes the button do nothing.
                switch (nextStepLeft.getText().toString()){
                    case "取消报修":
                        showCancleConfrimDialog();
                        break;
                    case "联系维修工":
                        // Calls the first repairer, which relies on the order having at least one
                        // repairer.
                        showConfrimDialog(repairListItem.getRepairers().get(0).getPhone());
                        break;
                    case "联系报修人":
                        showConfrimDialog(repairListItem.getContactPhone());
                        break;
                }
                break;
            case R.id.next_step_right_tv:
                switch (nextStepRight.getText().toString()){
                    case "联系报修人":
                        showConfrimDialog(repairListItem.getContactPhone());
                        break;
                    case "取消报修":
                        showCancleConfrimDialog();
                        break;
                    case "联系维修工":
                        showConfrimDialog(repairListItem.getRepairers().get(0).getPhone());
                        break;
                    case "删除工单":
                        showDeleteConfrimDialog();
                        break;
                    case "维修结束":
                        intent = new Intent(this,RepairReportActivity.class);
                        intent.putExtra("processInstanceId",repairListItem.getProcessInstanceId());
                        intent.putExtra("costType",repairListItem.getCostType());
                        startActivity(intent);
                        finish();
                        break;
                    case "开始维修":
                        // Asks for paid or free repair first; the picked id becomes the cost type
                        // sent by startMaintenance.
                        showOnePicker(getListData());
                        break;
                    case "派单":
                        intent = new Intent(this,EmployeeListActivity.class);
                        intent.putExtra("processInstanceId",repairListItem.getProcessInstanceId());
                        startActivity(intent);
                        finish();
                        break;
                    case "确认完成":
                        // "pay" is the same id that getListData offers when repair starts, so paid
                        // orders confirm the fee before the comment screen while all others go
                        // straight to it.
                        if(repairListItem.getCostType().equals("pay")){
                            showConfrimFeeDialog();
                        }else {
                            intent = new Intent(this,RepairCommentActivity.class);
                            intent.putExtra("id",repairListItem.getProcessInstanceId());
                            startActivity(intent);
                        }
                        break;
                    case "接单":
                        // Passing null repairers makes dispatchTask leave the repairers key out,
                        // so only the process instance id is sent.
                        dispatchTask(repairListItem.getProcessInstanceId(),null);
                        break;
                }
                break;
        }
    }

    /**
     * The ids here are the cost-type values sent to the server; the second field is the label
     * shown in the picker.
     */
    private List<OnePickerData> getListData() {
        List<OnePickerData> list = new ArrayList<>();
        list.add(new OnePickerData("pay","有偿维修"));
        list.add(new OnePickerData("free","无偿维修"));
        return list;
    }

    /**
     * Only the first two tab positions are handled: position 0 hides the progress section and
     * position 1 shows it.
     */
    private void initTablayout() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        repair_progress_ll.setVisibility(View.GONE);
                        break;
                    case 1:
                        repair_progress_ll.setVisibility(View.VISIBLE);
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
     * Popup offered when several repairers exist: its cancel callback opens the report form with
     * all repairers, its submit callback opens RepairPersonActivity with every repairer
     * pre-checked.
     */
    private void showTipsDialog() {
        new TipsDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onCancle() {
                Intent intent = new Intent(RepairDetailActivity.this, ReportFormActivity.class);
                intent.putExtra("processInstanceId", repairListItem.getProcessInstanceId());
                intent.putExtra("repairers", ((Serializable) repairListItem.getRepairers()));
                startActivity(intent);
            }

            @Override
            public void onSubmit(String content) {
                Intent intent = new Intent(RepairDetailActivity.this, RepairPersonActivity.class);
                intent.putExtra("repairersCache", ((Serializable) repairListItem.getRepairers()));
                intent.putExtra("isCheckAll",true);
                startActivity(intent);
            }
        }).showAsDropDown(report_tv, -DisplayUtil.dip2px(this, 20), -DisplayUtil.dip2px(this, 70));
    }

    /**
     * Asks before dialing; confirming goes through the permission check, and the dialog's cancel
     * control is hidden.
     */
    private void showConfrimDialog(final String phone) {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String content) {
                checkCallPhonePermission(phone);
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("拨打电话").
                setContent("您确定拨打：" + phone).
                setImage(R.mipmap.repair_toast_ic).
                setCancleTvVisibility(View.GONE).showAtLocation(report_tv, Gravity.CENTER, 0, 0);
    }


    /**
     * Reporter-side cancel: it sends an empty reason, which cancelMaintenance then leaves out of
     * the request.
     */
    private void showCancleConfrimDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String content) {
                cancelMaintenance(repairListItem.getProcessInstanceId(), "");
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("温馨提示").
                setContent("确定要取消报修吗？").
                setImage(R.mipmap.repair_toast_ic).
                setCancleTvVisibility(View.VISIBLE).showAtLocation(report_tv, Gravity.CENTER, 0, 0);
    }

    /**
     * Repairer-side cancel: lists the reasons fetched by getDictionaries and sends the chosen
     * content as the cancel reason.
     */
    private void showRepairPersonCancleDialog(List<MaintenanceType> dicts) {
        new CancleRepariDialog(this, dicts, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onSubmit(String content) {
                cancelMaintenance(repairListItem.getProcessInstanceId(), content);
            }
        }).showAtLocation(report_tv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fee confirmation for paid orders: submit opens the comment screen; the other action calls
     * the service phone.
     */
    private void showConfrimFeeDialog() {
        new ConfrimFeeDialog(this, repairListItem, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onCancle() {
                // If the service phone has not arrived yet, the fetch is retried and the user is
                // told to try again, so a second tap is needed once it loads.
                if (TextUtils.isEmpty(servicePhone)) {
                    getCurrentMerchantPhone();
                    ToastUtils.toast(RepairDetailActivity.this, "获取客服电话失败，请稍后重试");
                } else {
                    checkCallPhonePermission(servicePhone);
                }
            }

            @Override
            public void onSubmit(String content) {
                Intent intent = new Intent(RepairDetailActivity.this,RepairCommentActivity.class);
                intent.putExtra("id",repairListItem.getProcessInstanceId());
                startActivity(intent);
            }
        }).showAtLocation(report_tv, Gravity.BOTTOM, 0, 0);
    }

    private void showDeleteConfrimDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String content) {
                deleteMaintenanceOrder(repairListItem.getProcessInstanceId());
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("温馨提示").
                setContent("确定删除订单吗？").
                setImage(R.mipmap.repair_toast_ic).
                setCancleTvVisibility(View.VISIBLE).showAtLocation(report_tv, Gravity.CENTER, 0, 0);
    }

    /**
     * On API 23 and later CALL_PHONE must be granted at runtime; earlier versions grant it at
     * install, so the call goes straight through.
     */
    private void checkCallPhonePermission(String phone) {
        if (Build.VERSION.SDK_INT >= 23) {
            int i = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (i != PackageManager.PERMISSION_GRANTED) {
                //提示用户开户权限
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // The number is parked before the request because the result comes back later in
                // onRequestPermissionsResult, which has no other way to know it.
                pendingPhone = phone;
                requestPermissions(permissions, 200);
            } else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why every path
     * here goes through the CALL_PHONE check first.
     */
    private void callPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /**
     * Handles only request code 200, the code used in checkCallPhonePermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // An empty result array is treated as a denial; it can arrive when the permission
                // request is interrupted.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(RepairDetailActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                } else if (pendingPhone != null) {
                    callPhone(pendingPhone);
                }
                // Cleared in both branches so a later grant can never dial a stale number.
                pendingPhone = null;
                break;
        }
    }

    /**
     * Gives every item except the first a left offset of space pixels; with the negative value
     * used in initRepairerRv, e.g. -20dp, each avatar overlaps the previous one by that amount
     * while the row still starts flush.
     */
    public class HDHeadItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public HDHeadItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.left = space;
            }
        }

    }

    private void setNextStepLeftBg(boolean isHollow) {
        if (isHollow) {
            nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white),DisplayUtil.dip2px(this,1),ContextCompat.getColor(this, R.color.gray_99)));
        } else {
            nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
        }
    }

    /**
     * Unlike the left button, the right button also switches its text color, gray on the hollow
     * style and white on the filled one.
     */
    private void setNextStepRightBg(boolean isHollow) {
        if (isHollow) {
            nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white),DisplayUtil.dip2px(this,1),ContextCompat.getColor(this, R.color.gray_99)));
            nextStepRight.setTextColor(ContextCompat.getColor(this,R.color.gray_99));
        } else {
            nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
            nextStepRight.setTextColor(ContextCompat.getColor(this,R.color.white));
        }
    }


    /**
     * Posts the cancel with the process id and, only when non-empty, the reason. Both callbacks
     * hide the loading dialog first; code "1" closes the screen, any other code or a failure shows
     * the message as a toast.
     */
    private void cancelMaintenance(String processInstanceId, String cancelReason) {
        Map<String, String> map = new HashMap<>();
        map.put("processInstanceId", processInstanceId);
        if (!TextUtils.isEmpty(cancelReason)) {
            map.put("cancelReason", cancelReason);
        }
        showDialog("");
        OkHttpHelper.getInstance().post(RepairDetailActivity.this, "https://203.0.113.1:9001/activity_service/maintenance/cancelMaintenance", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    RepairDetailActivity.this.finish();
                } else {
                    ToastUtils.toast(RepairDetailActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(RepairDetailActivity.this, msg);
            }
        });
    }

    /**
     * Deletes the order, with the process id sent as a query parameter; code "1" closes the
     * screen, anything else shows the server message.
     */
    private void deleteMaintenanceOrder(String processInstanceId) {
        showDialog("");
        OkHttpHelper.getInstance().get(RepairDetailActivity.this, "https://203.0.113.1:9001/activity_service/maintenance/deleteMaintenanceOrder?processInstanceId=" + processInstanceId, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    RepairDetailActivity.this.finish();
                } else {
                    ToastUtils.toast(RepairDetailActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(RepairDetailActivity.this, msg);
            }
        });
    }

    /**
     * The map holds Object values so a repairer list can be included; it is sent through jsonPost.
     * On code "1" the online repair list opens and this screen closes.
     */
    private void dispatchTask(String processInstanceId,List<RepairerInfo> repairers) {
        Map<String,Object> map = new HashMap<>();
        map.put("processInstanceId",processInstanceId);
        if(repairers != null){
            map.put("repairers",repairers);
        }
        showDialog("");
        OkHttpHelper.getInstance().jsonPost(RepairDetailActivity.this, "https://203.0.113.1:9001/activity_service/maintenance/dispatchTask", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                   startActivity(new Intent(RepairDetailActivity.this,OnlineRepairActivity.class));
                   finish();
                } else {
                    ToastUtils.toast(RepairDetailActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(RepairDetailActivity.this, msg);
            }
        });
    }

    /**
     * Starts the repair with the picked cost type; on code "1" the handling record screen opens
     * and this screen closes.
     */
    private void startMaintenance(String processInstanceId,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("processInstanceId", processInstanceId);
        map.put("costType",type);
        showDialog("");
        OkHttpHelper.getInstance().post(RepairDetailActivity.this, "https://203.0.113.1:9001/activity_service/maintenance/startMaintenance", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if (info.getCode().equals("1")) {
                    startActivity(new Intent(RepairDetailActivity.this,RepairRecordHandlingActivity.class));
                    finish();
                } else {
                    ToastUtils.toast(RepairDetailActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(RepairDetailActivity.this, msg);
            }
        });
    }

    /**
     * The picker's position indexes the same list it was built from, so the id is taken from there
     * and the shown text is ignored.
     */
    private void showOnePicker(final List<OnePickerData> list) {
        OnePickerView onePickerView = new OnePickerView(this, list, new OnePickerView.OnMySubmitListener() {
            @Override
            public void onConfrim(String pickData,int position) {
                String id = list.get(position).getId();
                startMaintenance(repairListItem.getProcessInstanceId(),id);
            }
        });
        onePickerView.showAtLocation(nextStepRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches the cancel reasons for the given dictionary type and, on success, opens the reason
     * picker with them.
     */
    private void getDictionaries(String type) {
        showDialog("");
        OkHttpHelper.getInstance().get(RepairDetailActivity.this, "https://203.0.113.1:9001/activity_service/maintenance_dictionary/getDictionaries?type=" + type, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<JsonObject> info = gson.fromJson(result, new TypeToken<BaseInfo<JsonObject>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    if (info.getContent() != null) {
                        List<MaintenanceType> dicts = new ArrayList<>();
                        // The content object is read as a flat map, and each key and value pair
                        // becomes one MaintenanceType entry.
                        Map<String, String> map = gson.fromJson(info.getContent(), Map.class);
                        for (String key : map.keySet()) {
                            dicts.add(new MaintenanceType(key, map.get(key)));
                        }
                        showRepairPersonCancleDialog(dicts);
                    }
                } else if ("0".equals(info.getCode())) {
                    ToastUtils.toast(RepairDetailActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                ToastUtils.toast(RepairDetailActivity.this, msg);
            }
        });
    }

    /**
     * Fetched without a loading dialog and with failures ignored, so servicePhone simply stays
     * null; on success the number is taken from the message field, not from the content.
     */
    private void getCurrentMerchantPhone() {
        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/auth_service/app/getCurrentMerchantPhone", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result,new TypeToken<BaseInfo<String>>(){}.getType());
                if("1".equals(info.getCode())){
                    servicePhone = info.getMessage();
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {

            }
        });
    }
}
