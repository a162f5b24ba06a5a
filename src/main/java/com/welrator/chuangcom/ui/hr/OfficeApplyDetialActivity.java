/*
 * Loads one approval record by id, shows it, and lets the viewer withdraw, reject or approve it,
 * depending on their role. initView reads the record id and role codes from the intent extras and
 * requests the record. On a successful reply, updateData fills the header, status icon,
 * type-specific fields, pictures and process list. It also stores businessType and approveUrl,
 * which cancel, turnDown and approve later use to pick their endpoint, so those actions rely on
 * updateData having run first. Each action posts only the record id and closes the screen when the
 * server answers with code "1".
 */
package com.welrator.chuangcom.ui.hr;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ProcessDetialListAdapter;
import com.welrator.chuangcom.adapter.ReimBurshDetailListAdapter;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.hr.ApproveRecordInfo;
import com.welrator.chuangcom.model.hr.ApproveStatusInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Deccription 审批详情
 */
public class OfficeApplyDetialActivity extends SelectPicActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.department_tv)
    TextView department_tv;
    @BindView(R.id.position_tv)
    TextView position_tv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.common_ll)
    LinearLayout common_ll;
    @BindView(R.id.buka_ll)
    LinearLayout buka_ll;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.common_type_desc)
    TextView common_type_desc;
    @BindView(R.id.common_type_tv)
    TextView common_type_tv;
    @BindView(R.id.duration_desc_tv)
    TextView duration_desc_tv;
    @BindView(R.id.duration_tv)
    TextView duration_tv;
    @BindView(R.id.common_reason_desc)
    TextView common_reason_desc;
    @BindView(R.id.common_reason_tv)
    TextView common_reason_tv;

    @BindView(R.id.reimbursh_rv)
    RecyclerView reimbursh_rv;
    @BindView(R.id.common_type_ll)
    LinearLayout common_type_ll;
    @BindView(R.id.common_pic_ll)
    LinearLayout common_pic_ll;
    @BindView(R.id.process_rv)
    RecyclerView process_rv;

    @BindView(R.id.buka_time_tv)
    TextView buka_time_tv;
    @BindView(R.id.buka_reason_tv)
    TextView buka_reason_tv;
    @BindView(R.id.buka_ceil_tv)
    TextView buka_ceil_tv;

    @BindView(R.id.submit_tv)
    TextView submit_tv;
    /**
     * Record id read from the "id" intent extra; it is the only parameter of the fetch and of
     * every action request.
     */
    private String detialId;

    /**
     * Rows of the approval-process list; updateData clears it before refilling, so loading a
     * second time does not duplicate rows.
     */
    private List<ApproveStatusInfo> approveStatusInfos = new ArrayList<>();
    private String type;//01:我发起的 02：我要审批的 03：抄送我的
    /**
     * Read from the "type2" extra. It only matters when type is "02": the value "01" shows the
     * reject/approve bar, and any other value, null included, hides it.
     */
    private String type2;
    @BindView(R.id.bottom_bar_ll)
    LinearLayout bottom_bar_ll;
    @BindView(R.id.next_step_left_tv)
    TextView nextStepLeft;
    @BindView(R.id.next_step_right_tv)
    TextView nextStepRight;

    private String businessType; //vacate-请假 businessTrip-出差 extraWork-加班 outsideWork-外勤 supplyRecord-补卡 refund-报销
    /**
     * Set in updateData from the business type and used only by approve; it stays null if the
     * business type matches none of the six branches there.
     */
    private String approveUrl; //审核url

    @Override
    public int getLayoutResId() {
        return R.layout.activity_office_approve_detial;
    }

    @Override
    public void iniPic() {

    }

    @Override
    public void init() {
        initView();
        // Runs after initView, so the fetch is already started when the buttons get their shapes.
        initSubmitTvBg();
    }

    private void initSubmitTvBg() {
        // Withdraw button gets a filled rounded shape; the 24dp radius is converted to pixels for
        // the screen density by dip2px.
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_5768ea)));
        // Reject starts as the outlined style (true) and approve as the filled style (false).
        setNextStepLeftBg(true);
        setNextStepRightBg(false);
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        // The extras must be read before getBusinessRecordById, which sends detialId and maps type
        // into the query.
        detialId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        type2 = getIntent().getStringExtra("type2");

        getBusinessRecordById();
    }

    @OnClick({R.id.img_toolbar_left, R.id.next_step_left_tv, R.id.next_step_right_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        // Back only closes the screen; the other three ids start network actions that finish the
        // screen only on a code "1" reply.
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.next_step_left_tv: //不同意
                turnDown();
                break;
            case R.id.next_step_right_tv: //同意
                approve();
                break;
            case R.id.submit_tv: //取消
                cancel();
                break;
        }
    }

    private void getBusinessRecordById() {
        // Every path through the callbacks below hides this dialog again, whether the request
        // succeeds or fails.
        showDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("id", detialId);
        // Role codes become the server's query type: "01" sends init, "02" approve and "03" copy;
        // any other value sends the id alone.
        if ("01".equals(type)) {
            map.put("type", "init");
        } else if ("02".equals(type)) {
            map.put("type", "approve");
        } else if ("03".equals(type)) {
            map.put("type", "copy");
        }
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/getBusinessRecordById", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                // The try block also wraps updateData, so an exception thrown while filling the
                // views shows the same generic server-error toast as a parse failure.
                try {
                    Gson gson = new GsonBuilder().create();
                    BaseInfo<ApproveRecordInfo> info = gson.fromJson(result, new TypeToken<BaseInfo<ApproveRecordInfo>>() {
                    }.getType());
                    // Code "1" is the success marker for every reply this screen handles; any
                    // other code shows the server's own message.
                    if ("1".equals(info.getCode())) {
                        updateData(info.getContent());
                    } else {
                        ToastUtils.toast(OfficeApplyDetialActivity.this, info.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.toast(OfficeApplyDetialActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String errMsg, int errCode) {
                hideDialog();
                ToastUtils.toast(OfficeApplyDetialActivity.this, errMsg);
            }
        });
    }

    private void updateData(ApproveRecordInfo content) {
        // Kept in fields because the click handlers run later and need the type to choose their
        // endpoints.
        businessType = content.getBusinessType();
        if ("vacate".equals(businessType)) {
            tvToolbarTitle.setText("请假申请");
            approveUrl = "https://203.0.113.10:9001/activity_service/api/vacateBusiness/approveVacateBusiness";
        } else if ("businessTrip".equals(businessType)) {
            tvToolbarTitle.setText("出差申请");
            approveUrl = "https://203.0.113.10:9001/activity_service/api/businessTripBusiness/approveBusinessTrip";
        } else if ("extraWork".equals(businessType)) {
            tvToolbarTitle.setText("加班申请");
            approveUrl = "https://203.0.113.10:9001/activity_service/api/extraWorkBusiness/approveExtraWork";
        } else if ("outsideWork".equals(businessType)) {
            tvToolbarTitle.setText("外勤申请");
            approveUrl = "https://203.0.113.10:9001/activity_service/api/businessTripBusiness/approveBusinessTrip";
        } else if ("supplyRecord".equals(businessType)) {
            tvToolbarTitle.setText("补卡申请");
            approveUrl = "https://203.0.113.10:9001/activity_service/api/supplementCard/approveSupplementCard";
        } else if ("refund".equals(businessType)) {
            tvToolbarTitle.setText("报销申请");
            approveUrl = "https://203.0.113.10:9001/activity_service/api/reimbursement/approveReimbursement";
        }
        name_tv.setText(content.getInitiateName());
        if (!TextUtils.isEmpty(content.getInitiateDeptName())) {
            // Text containing "||" is split into department and position, e.g. "Sales||Manager"
            // shows Sales and Manager. The -1 limit keeps a trailing empty piece, so "Sales||"
            // still yields index 1 and position shows empty text. Without "||" the whole text goes
            // to department and position is not touched; empty or null text leaves both unchanged.
            if (content.getInitiateDeptName().contains("||")) {
                department_tv.setText(content.getInitiateDeptName().split("\\|\\|")[0]);
                position_tv.setText(content.getInitiateDeptName().split("\\|\\|", -1)[1]);
            } else {
                department_tv.setText(content.getInitiateDeptName());
            }
        }
        // Any node key other than the three finished states, null included, gets the in-progress
        // icon.
        if ("end".equals(content.getNodeKey())) { //已通过
            status_iv.setImageResource(R.mipmap.icon_sptg);
        } else if ("cancel".equals(content.getNodeKey())) { //已撤销
            status_iv.setImageResource(R.mipmap.icon_ycx);
        } else if ("turnDown".equals(content.getNodeKey())) {//未通过
            status_iv.setImageResource(R.mipmap.icon_ybh);
        } else { //审批中
            status_iv.setImageResource(R.mipmap.icon_spz);
        }

        // The initiator can withdraw only while the record is still in progress and never sees the
        // reject/approve bar.
        if ("01".equals(type)) {
            if ("end".equals(content.getNodeKey()) || "cancel".equals(content.getNodeKey()) || "turnDown".equals(content.getNodeKey())) {
                submit_tv.setVisibility(View.GONE);
            } else {
                submit_tv.setVisibility(View.VISIBLE);
            }
            bottom_bar_ll.setVisibility(View.GONE);
        } else if ("02".equals(type)) {
            submit_tv.setVisibility(View.GONE);
            if ("01".equals(type2)) {
                bottom_bar_ll.setVisibility(View.VISIBLE);
            } else {
                bottom_bar_ll.setVisibility(View.GONE);
            }
        } else if ("03".equals(type)) {
            submit_tv.setVisibility(View.GONE);
            bottom_bar_ll.setVisibility(View.GONE);
        }
        // Each branch sets all three detail containers, so exactly one of common_ll, buka_ll and
        // reimbursh_rv is visible. An unknown business type leaves them as laid out.
        if ("vacate".equals(content.getBusinessType())) {//请假
            common_ll.setVisibility(View.VISIBLE);
            buka_ll.setVisibility(View.GONE);
            reimbursh_rv.setVisibility(View.GONE);

            start_time_tv.setText(content.getStartTime());
            end_time_tv.setText(content.getEndTime());
            common_type_desc.setText("请假类型：");
            common_type_tv.setText(content.getRulerName());
            duration_desc_tv.setText("请假时长：");
            // timeNum is appended as is; leave and overtime durations read in hours, while trip
            // and field work below read in days.
            duration_tv.setText(content.getTimeNum() + "小时");
            common_reason_desc.setText("请假事由：");
            common_reason_tv.setText(content.getReason());
        } else if ("businessTrip".equals(content.getBusinessType())) {//出差
            common_ll.setVisibility(View.VISIBLE);
            buka_ll.setVisibility(View.GONE);
            reimbursh_rv.setVisibility(View.GONE);
            // Any start or end status other than "AM", null included, shows the afternoon label.
            // That label follows the time after two spaces.
            String startStatus = "AM".equals(content.getStartStatus()) ? "上午" : "下午";
            String endStatus = "AM".equals(content.getEndStatus()) ? "上午" : "下午";
            start_time_tv.setText(content.getStartTime() + "  " + startStatus);
            end_time_tv.setText(content.getEndTime() + "  " + endStatus);
            // The shared type row shows the trip address here instead of a type name.
            common_type_desc.setText("出差地点：");
            common_type_tv.setText(content.getAddress());
            duration_desc_tv.setText("出差时长：");
            duration_tv.setText(content.getTimeNum() + "天");
            common_reason_desc.setText("出差事由：");
            common_reason_tv.setText(content.getReason());
        } else if ("extraWork".equals(content.getBusinessType())) {//加班
            common_ll.setVisibility(View.VISIBLE);
            buka_ll.setVisibility(View.GONE);
            reimbursh_rv.setVisibility(View.GONE);

            start_time_tv.setText(content.getStartTime());
            end_time_tv.setText(content.getEndTime());
            common_type_desc.setText("加班类型：");
            // Codes "01", "02" and "03" map to weekday, weekend and holiday labels; any other
            // value leaves common_type_tv unchanged.
            if ("01".equals(content.getExtraWorkType())) {
                common_type_tv.setText("工作日");
            } else if ("02".equals(content.getExtraWorkType())) {
                common_type_tv.setText("双休日");
            } else if ("03".equals(content.getExtraWorkType())) {
                common_type_tv.setText("节假日");
            }

            duration_desc_tv.setText("加班时长：");
            duration_tv.setText(content.getTimeNum() + "小时");
            common_reason_desc.setText("加班事由：");
            common_reason_tv.setText(content.getReason());
        } else if ("outsideWork".equals(content.getBusinessType())) {//外勤
            common_ll.setVisibility(View.VISIBLE);
            buka_ll.setVisibility(View.GONE);
            reimbursh_rv.setVisibility(View.GONE);
            // Same half-day labelling rule as the business-trip branch.
            String startStatus = "AM".equals(content.getStartStatus()) ? "上午" : "下午";
            String endStatus = "AM".equals(content.getEndStatus()) ? "上午" : "下午";
            start_time_tv.setText(content.getStartTime() + "  " + startStatus);
            end_time_tv.setText(content.getEndTime() + "  " + endStatus);
            common_type_desc.setText("外勤地点：");
            common_type_tv.setText(content.getAddress());
            duration_desc_tv.setText("外勤时长：");
            duration_tv.setText(content.getTimeNum() + "天");
            common_reason_desc.setText("外勤事由：");
            common_reason_tv.setText(content.getReason());
        } else if ("supplyRecord".equals(content.getBusinessType())) {//补卡
            common_ll.setVisibility(View.GONE);
            buka_ll.setVisibility(View.VISIBLE);
            reimbursh_rv.setVisibility(View.GONE);

            // Missed-punch records reuse startTime as the punch time, and the third row shows
            // refundDate.
            buka_time_tv.setText(content.getStartTime());
            buka_reason_tv.setText(content.getReason());
            buka_ceil_tv.setText(content.getRefundDate());
        } else if ("refund".equals(content.getBusinessType())) {//报销
            common_ll.setVisibility(View.GONE);
            buka_ll.setVisibility(View.GONE);
            reimbursh_rv.setVisibility(View.VISIBLE);
            // The detail lines are not shown in the shared rows; they go to a vertical list built
            // from content's record details.
            reimbursh_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ReimBurshDetailListAdapter recordListAdapter = new ReimBurshDetailListAdapter(this, R.layout.reimbursh_detail_record_item, content.getBusinessRecordDetails());
            reimbursh_rv.setAdapter(recordListAdapter);
        }

        // The pictures panel appears only when getPicList yields at least one entry; the list, the
        // target view id and 2 are passed on to initPicRv.
        ArrayList<String> phtoList = getPicList(content.getImageUrls());
        if (phtoList.size() > 0) {
            common_pic_ll.setVisibility(View.VISIBLE);
            initPicRv(R.id.commnent_pic_rv, phtoList, 2);
        } else {
            common_pic_ll.setVisibility(View.GONE);
        }
        approveStatusInfos.clear();
        // A first row for the applicant, built from the initiator name and creation time, is
        // placed ahead of the server's process nodes.
        approveStatusInfos.add(new ApproveStatusInfo("init", "申请人：" + content.getInitiateName(), "06", content.getCreateTime()));
        List<ApproveStatusInfo> nodeViews = getApproveData(content);
        approveStatusInfos.addAll(nodeViews);
        process_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ProcessDetialListAdapter infoListAdapter = new ProcessDetialListAdapter(this, R.layout.detial_item_approve_process, approveStatusInfos);
        process_rv.setAdapter(infoListAdapter);
    }

    /**
     * Walks the list the getter returns, removes only the first node whose type is "copy", then
     * stops, so a second copy node would stay. The same list object is returned, with the removal
     * already applied.
     */
    private List<ApproveStatusInfo> getApproveData(ApproveRecordInfo content) {
        List<ApproveStatusInfo> nodeViews = content.getBusinessRecordNodeViews();
        for (int i = 0; i < nodeViews.size(); i++) {
            ApproveStatusInfo info = nodeViews.get(i);
            if ("copy".equals(info.getType())) {
                nodeViews.remove(i);
                break;
            }
        }
        return nodeViews;
    }

    /**
     * true gives a white fill with a 1dp gray border, and false a filled accent shape; the radius
     * is 21dp in both cases.
     */
    private void setNextStepLeftBg(boolean flag) {
        if (flag) {
            nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
        } else {
            nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
        }
    }

    /**
     * Same shapes as the left button, but this method also sets the text color: gray on the
     * outlined style, white on the filled one.
     */
    private void setNextStepRightBg(boolean flag) {
        if (flag) {
            nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
            nextStepRight.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        } else {
            nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
            nextStepRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    //取消审批
    private void cancel() {
        // The withdraw endpoint follows businessType: supplyRecord and refund each have their own,
        // and every other value, null before the detail loads included, uses the shared
        // business-record endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("id", detialId);
        String url;
        if ("supplyRecord".equals(businessType)) {
            url = "https://203.0.113.10:9001/activity_service/api/supplementCard/cancelSupplementCard";
        } else if ("refund".equals(businessType)) {
            url = "https://203.0.113.10:9001/activity_service/api/reimbursement/cancelReimbursement";
        } else {
            url = "https://203.0.113.10:9001/activity_service/api/businessRecord/cancelBusiness";
        }
        showDialog("");
        OkHttpHelper.getInstance().post(this, url, map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // On success the screen closes; on any other code it stays open and shows the
                // server's message.
                if ("1".equals(info.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(OfficeApplyDetialActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int errCode) {
                hideDialog();
                ToastUtils.toast(OfficeApplyDetialActivity.this, errMsg);
            }
        });
    }


    //不同意
    private void turnDown() {
        // Endpoint choice follows the same three-way rule as cancel: missed-punch, reimbursement,
        // then the shared one for all others.
        Map<String, String> map = new HashMap<>();
        map.put("id", detialId);
        String url;
        if ("supplyRecord".equals(businessType)) {
            url = "https://203.0.113.10:9001/activity_service/api/supplementCard/turnDownSupplementCard ";
        } else if ("refund".equals(businessType)) {
            url = "https://203.0.113.10:9001/activity_service/api/reimbursement/turnDownReimbursement ";
        } else {
            url = "https://203.0.113.10:9001/activity_service/api/businessRecord/turnDownBusiness";
        }
        showDialog("");
        OkHttpHelper.getInstance().post(this, url, map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // A successful rejection closes the screen; a non-success code keeps it open with
                // the server's message.
                if ("1".equals(info.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(OfficeApplyDetialActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int errCode) {
                hideDialog();
                ToastUtils.toast(OfficeApplyDetialActivity.this, errMsg);
            }
        });
    }


    //同意申请
    private void approve() {
        // Unlike cancel and turnDown, no choice is made here; the endpoint is the approveUrl
        // picked in updateData.
        Map<String, String> map = new HashMap<>();
        map.put("id", detialId);

        showDialog("");
        // Only the record id is sent, matching the other two actions.
        OkHttpHelper.getInstance().post(this, approveUrl, map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> info = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(OfficeApplyDetialActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int errCode) {
                hideDialog();
                ToastUtils.toast(OfficeApplyDetialActivity.this, errMsg);
            }
        });
    }


    /**
     * Splits comma-separated picture URLs, and null or empty input gives an empty list.
     * "a.jpg,b.jpg" gives two entries. A string of only commas, such as ",,", splits to an empty
     * array and the list stays empty. "a,,b" keeps an empty middle entry.
     */
    private ArrayList<String> getPicList(String imageUrls) {
        ArrayList<String> photoList = new ArrayList<>();
        if (TextUtils.isEmpty(imageUrls)) {
            return photoList;
        }
        String[] split = imageUrls.split(",");
        if (split.length > 0) {
            for (String str : split) {
                photoList.add(str);
            }
        }
        return photoList;
    }


}
