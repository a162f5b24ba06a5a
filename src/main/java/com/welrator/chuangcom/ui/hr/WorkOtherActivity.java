/*
 * An Android screen for filing one of three attendance requests: overtime, business trip or field
 * work, chosen by the "type" intent extra. Setup shapes the form for that kind. Each time the user
 * picks a valid start and end pair, a server call computes the duration, and its success chains
 * into a second call that loads the approval branch and its nodes into the process list. The node
 * list, the branch fields, the swap rule fields and the duration text are shared state that
 * submission reads back later. Submission uploads any attached pictures first and passes the
 * response text into the final post, so a successful time and branch lookup must come before it.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ProcessListAdapter;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.MultipleChoiceListDialog;
import com.welrator.chuangcom.dialog.TimePickDialog2;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.OkResponse;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.leave.BranchInfo;
import com.welrator.chuangcom.model.hr.leave.TimePriod;
import com.welrator.chuangcom.model.struct.StructureInfo;
import com.welrator.chuangcom.model.struct.StructureListInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;
import com.welrator.chuangcom.ui.metting.MeetingAttendeeActivity;
import com.welrator.chuangcom.ui.structure.DeptEmpActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on its parent for the picked picture paths in urls, the picture grid setup and the
 * showDialog/hideDialog loading indicator. iniPic and init are the hooks it overrides.
 */
public class WorkOtherActivity extends SelectPicActivity {
    /**
     * Marks a return from DeptEmpActivity. The copy-person picker uses the literal 200 instead.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.process_rv)
    RecyclerView process_rv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.trip_pic_rv)
    RecyclerView trip_pic_rv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.overtime_type_ll)
    LinearLayout overtime_type_ll;
    @BindView(R.id.overtime_type_tv)
    TextView overtime_type_tv;
    @BindView(R.id.time_duration_tv)
    TextView time_duration_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.location_ll)
    LinearLayout location_ll;
    @BindView(R.id.location_et)
    EditText location_et;
    @BindView(R.id.desc_et)
    EditText desc_et;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @BindView(R.id.pic_flag_tv)
    TextView pic_flag_tv;

    /**
     * The adapter is built over this same list object, so it is always refilled in place and never
     * reassigned. After findBranch, each node's persons list ends with an add placeholder, and
     * several methods depend on that.
     */
    private List<BranchInfo.AllNodesBean> allNodesBeans = new ArrayList<>();
    private ProcessListAdapter adapter;
    /**
     * Both come from findBranch. Submission is refused while either one is empty.
     */
    private String branchNum, branch;
    private String titleName = "";
    private MultipleChoiceListDialog multipleChoiceListDialog;
    private List<BaseDataInfo> baseDataInfos;
    private String extraWorkType;//加班类型：01-工作日加班 02-双休日加班 03-节假日加班
    private int timeType = 1;//1:加班，2：出差，外勤
    private String swapRulerId;//换休规则ID
    /**
     * Filled from the calTime response together with swapRulerId, and sent only with overtime
     * requests.
     */
    private String swapType;
    /**
     * Read from the "type" extra. Its value "extraWork", "businessTrip" or "outsideWork" selects
     * the visible fields, the request parameters and the endpoint.
     */
    private String bussinessType;
    /**
     * Passed to findBranch and sent again on submit.
     */
    private String approveProcessId;

    @Override
    public void iniPic() {
        initPicRv(R.id.trip_pic_rv ,4);
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * initUi must run before any time dialog opens, because it sets timeType and titleName, which
     * the dialog and validation read. initBaseDatas gives overtime a default type before the first
     * calTime.
     */
    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        approveProcessId = getIntent().getStringExtra("approveProcessId");
        bussinessType = getIntent().getStringExtra("type");
        initSubmitTvBg();
        initUi();
        initBaseDatas();
        initRv();
    }

    private void initRv() {
        process_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ProcessListAdapter(this, R.layout.item_approve_process, allNodesBeans);
        adapter.setOnMySubItemClickListener(new ProcessListAdapter.OnMySubItemClickListener() {
            @Override
            public void onSubItemClick(int position, int subPosition) {
                // Remembered so that onActivityResult knows which node to add the picked person
                // to.
                mPosition = position;
                // Tapping the trailing add placeholder opens a picker. Copy nodes (candidate type
                // "2") go to the attendee picker with the node's current persons. Other nodes
                // first fetch the organisation structure, then open the employee picker.
                if (allNodesBeans.get(position).getPersons().get(subPosition).isAdd()) {
                    if ("2".equals(allNodesBeans.get(position).getCandidateType())) {
                        Intent intent = new Intent(WorkOtherActivity.this, MeetingAttendeeActivity.class);
                        // The whole persons list travels as a serializable extra. It comes back
                        // under the same key with result code 100.
                        intent.putExtra("ccPersonInfo", (Serializable) allNodesBeans.get(position).getPersons());
                        startActivityForResult(intent, 200);
                    } else {
                        getFirmConstruct();
                    }
                } else {
                    // Persons loaded from the server are flagged default in findBranch, so only
                    // persons added by the user can be removed here.
                    if (allNodesBeans.get(position).getPersons().get(subPosition).isDefault()) {
                        ToastUtils.toast(WorkOtherActivity.this, "默认人员不可删除");
                    } else {
                        allNodesBeans.get(position).getPersons().remove(subPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        process_rv.setAdapter(adapter);
    }

    private void initUi() {
        // For a type other than the three cases, the layout visibilities stay unchanged, timeType
        // stays 1 and titleName stays empty.
        switch (bussinessType) {
            case "extraWork":
                overtime_type_ll.setVisibility(View.VISIBLE);
                location_ll.setVisibility(View.GONE);
                trip_pic_rv.setVisibility(View.GONE);
                pic_flag_tv.setVisibility(View.GONE);
                timeType = 1;
                titleName = "加班";
                break;
            case "businessTrip":
                overtime_type_ll.setVisibility(View.GONE);
                location_ll.setVisibility(View.VISIBLE);
                // timeType 2 is passed to TimePickDialog2 and changes validation: for trips and
                // field work only the dates and the morning/afternoon halves are compared.
                timeType = 2;
                titleName = "出差";
                trip_pic_rv.setVisibility(View.GONE);
                pic_flag_tv.setVisibility(View.GONE);
                break;
            case "outsideWork":
                overtime_type_ll.setVisibility(View.GONE);
                location_ll.setVisibility(View.VISIBLE);
                trip_pic_rv.setVisibility(View.VISIBLE);
                pic_flag_tv.setVisibility(View.VISIBLE);
                timeType = 2;
                titleName = "外勤";
                break;
        }
        // For example, titleName "出差" yields the title "出差申请" and the label "出差地点：".
        tvToolbarTitle.setText(titleName + "申请");
        location_tv.setText(titleName + "地点：");
        location_et.setHint("请输入" + titleName + "地点");
        desc_et.setHint("请输入" + titleName + "事由");
        desc_tv.setText(titleName + "事由：");
    }

    /*
     * 动态设置提交按钮背景色
     * */
    private void initSubmitTvBg() {
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_5768ea)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_work_other;
    }

    @OnClick({R.id.img_toolbar_left, R.id.end_time_ll, R.id.start_time_ll, R.id.submit_tv, R.id.overtime_type_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.end_time_ll:
                showSelectTimeDialog(end_time_tv, false);
                break;
            case R.id.start_time_ll:
                showSelectTimeDialog(start_time_tv, true);
                break;
            case R.id.submit_tv:
                // A location is required only for trips and field work. The checks then run in
                // order (start, end, reason), and the first failure shows its toast and stops.
                if (("businessTrip".equals(bussinessType) || "outsideWork".equals(bussinessType)) && TextUtils.isEmpty(location_et.getText().toString())) {
                    ToastUtils.toast(WorkOtherActivity.this, "请输入" + titleName + "地点");
                    return;
                }
                // An unset time field still shows placeholder text containing "请选择", which is how
                // every method tells set from unset.
                if (start_time_tv.getText().toString().contains("请选择")) {
                    ToastUtils.toast(this, "请选择开始时间");
                } else if (end_time_tv.getText().toString().contains("请选择")) {
                    ToastUtils.toast(this, "请选择结束时间");
                } else if (TextUtils.isEmpty(desc_et.getText().toString())) {
                    ToastUtils.toast(this, "请输入" + titleName + "事由");
                } else {
                    // With pictures picked, the upload response text becomes imageUrls. Without
                    // any, null is passed and no imageUrls parameter is sent.
                    if (urls.size() > 0) {
                        uploadFiles(urls);
                    } else {
                        initExtraWork(null);
                    }
                }
                break;
            case R.id.overtime_type_ll:
                showMultipleChoiceListDialog(baseDataInfos);
                break;
        }
    }

    private void initBaseDatas() {
        baseDataInfos = new ArrayList<>();
        // Codes 01 to 03 match the overtime types listed on the field. Only the first entry is
        // flagged true.
        baseDataInfos.add(new BaseDataInfo("工作日", "01", true));
        baseDataInfos.add(new BaseDataInfo("双休日", "02", false));
        baseDataInfos.add(new BaseDataInfo("节假日", "03", false));
        // Defaults to the first entry, so overtime requests always carry an extraWorkType even
        // when the user never opens the chooser.
        extraWorkType = baseDataInfos.get(0).getCode();
        overtime_type_tv.setText(baseDataInfos.get(0).getData());
    }


    private void showSelectTimeDialog(TextView tv, boolean isStartTime) {
        String time = tv.getText().toString();
        // An unset field opens the picker at the current time, formatted as "yyyy-MM-dd HH:mm".
        // calcTimes turns the text into the int array the dialog starts from.
        if (time.contains("请选择")) {
            time = TimeUtils.getTime("yyyy-MM-dd HH:mm", System.currentTimeMillis() + "");
        }
        int[] timeInt = TimeUtils.calcTimes(time);
        TimePickDialog2 timePickDialog = new TimePickDialog2(this, timeInt, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String text) {
                // The dialog returns dotted dates. Changing the dots to dashes lets the text parse
                // with the "yyyy-MM-dd" patterns below.
                String newText = text.replaceAll("\\.", "-");
                tv.setText(newText);
                tv.setTextColor(ContextCompat.getColor(WorkOtherActivity.this, R.color.color_333333));
                if (isStartTime) {
                    // The pair is checked and the duration fetched only once the other end is
                    // already set. Otherwise the picked value is simply stored.
                    if (!end_time_tv.getText().toString().contains("请选择")) {
                        long startTime = TimeUtils.getMilliSecond("yyyy-MM-dd", newText.split(" ")[0]);
                        long endTime = TimeUtils.getMilliSecond("yyyy-MM-dd", end_time_tv.getText().toString().split(" ")[0]);
                        // A start is rejected in three cases: its day is after the end day; both
                        // are on the same day with start "下午" and end "上午"; or, for overtime, its
                        // full minute value is later than the end's. Equal overtime times pass.
                        // For overtime the second token is HH:mm, so the half comparison never
                        // matches.
                        if (!(startTime > endTime) && (!(startTime == endTime && end_time_tv.getText().toString().split(" ")[1].equals("上午") && newText.split(" ")[1].equals("下午")))
                                && !(timeType == 1 && TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", newText) > TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", end_time_tv.getText().toString()))) {
                            calTime();
                        } else {
                            // The opposite field is cleared, not the one just picked. The stale
                            // duration is cleared too, so it has to be fetched again.
                            end_time_tv.setText("请选择时间");
                            end_time_tv.setTextColor(ContextCompat.getColor(WorkOtherActivity.this, R.color.gray_99));
                            time_duration_tv.setText("");
                            ToastUtils.toast(WorkOtherActivity.this, "开始时间不能晚于结束时间");
                        }
                    }
                } else {
                    if (!start_time_tv.getText().toString().contains("请选择")) {
                        long endTime = TimeUtils.getMilliSecond("yyyy-MM-dd", newText.split(" ")[0]);
                        long startTime = TimeUtils.getMilliSecond("yyyy-MM-dd", start_time_tv.getText().toString().split(" ")[0]);
                        // Mirrors the start check. The end is rejected if its day is earlier, if
                        // it is morning on the same day as an afternoon start, or, for overtime,
                        // if its minute value is earlier.
                        if (!(endTime < startTime) && (!(endTime == startTime && start_time_tv.getText().toString().split(" ")[1].equals("下午") && newText.split(" ")[1].equals("上午")))
                                && !(timeType == 1 && TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", newText) < TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", start_time_tv.getText().toString()))) {
                            calTime();
                        } else {
                            // Here the start field is reset, keeping the end just chosen.
                            start_time_tv.setText("请选择时间");
                            start_time_tv.setTextColor(ContextCompat.getColor(WorkOtherActivity.this, R.color.gray_99));
                            time_duration_tv.setText("");
                            ToastUtils.toast(WorkOtherActivity.this, "结束时间不能早于开始时间");
                        }
                    }
                }
            }
        }, timeType);
        // The picker is anchored to the bottom of the window through submit_tv's view.
        timePickDialog.showAtLocation((View) findViewById(R.id.submit_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void calTime() {
        // This loading dialog stays up across both calTime and findBranch. It is hidden on calTime
        // failure or code "0", otherwise in findBranch's callbacks.
        showDialog("");
        Map<String, String> params = new HashMap<>();
        // Overtime sends its type and full "date HH:mm" texts. Trips and field work send only the
        // date part plus AM/PM start and end statuses.
        if (bussinessType.equals("extraWork")) {
            params.put("extraWorkType", extraWorkType);
        }
        if ("businessTrip".equals(bussinessType) || "outsideWork".equals(bussinessType)) {
            initAmPmParms(params);
        }
        params.put("businessType", bussinessType);
        if (bussinessType.equals("extraWork")) {
            params.put("startTime", start_time_tv.getText().toString());//开始时间
            params.put("endTime", end_time_tv.getText().toString());//结束时间
        } else {
            params.put("startTime", start_time_tv.getText().toString().split(" ")[0]);//开始时间
            params.put("endTime", end_time_tv.getText().toString().split(" ")[0]);//结束时间
        }
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.10:9001/activity_service/api/businessRecord/calTime", params, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                Gson gson = new GsonBuilder().create();
                TimePriod timePeriod = gson.fromJson(json, new TypeToken<TimePriod>() {
                }.getType());
                // Code "1" means success: the duration is shown as "timeNum unit", the swap fields
                // are kept for submission, and the branch is fetched for that duration.
                if ("1".equals(timePeriod.getCode())) {
                    // initExtraWork later takes the first space-separated token back out. For
                    // example, "2 h" becomes timeNum "2".
                    time_duration_tv.setText(timePeriod.getTimeNum() + " " + timePeriod.getUnit());
                    swapRulerId = timePeriod.getSwapRulerId();
                    swapType = timePeriod.getSwapType();
                    findBranch(approveProcessId, timePeriod.getTimeNum());
                } else if ("0".equals(timePeriod.getCode())) {
                    hideDialog();
                    ToastUtils.toast(WorkOtherActivity.this, timePeriod.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int failType) {
                hideDialog();
                ToastUtils.toast(WorkOtherActivity.this, errorMsg);
            }
        });
    }

    /**
     * Reads the second space-separated token of each time text. Any value other than "上午" maps to
     * PM.
     */
    private void initAmPmParms(Map<String, String> params) {
        if ("上午".equals(start_time_tv.getText().toString().split(" ")[1])) {
            params.put("startStatus", "AM");//上下午；AM：上午，PM：下午
        } else {
            params.put("startStatus", "PM");//上下午；AM：上午，PM：下午
        }
        if ("上午".equals(end_time_tv.getText().toString().split(" ")[1])) {
            params.put("endStatus", "AM");//上下午；AM：上午，PM：下午
        } else {
            params.put("endStatus", "PM");//上下午；AM：上午，PM：下午
        }
    }

    private void findBranch(String approveProcessId, String timeNum) {
        // approveProcessId and timeNum are appended to the query string as they are.
        String url = "https://203.0.113.10:9001/activity_service/api/businessRecord/findBranch" + "?approveProcessId=" + approveProcessId + "&num=" + timeNum;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BranchInfo branchInfo = gson.fromJson(json, new TypeToken<BranchInfo>() {
                }.getType());
                if ("1".equals(branchInfo.getCode())) {
                    // Refilled in place because the adapter holds this same list.
                    allNodesBeans.clear();
                    allNodesBeans.addAll(branchInfo.getAllNodes());
                    for (BranchInfo.AllNodesBean nodesBean : allNodesBeans) {
                        List<BranchInfo.AllNodesBean.PersonsBean> list = nodesBean.getPersons();
                        for (BranchInfo.AllNodesBean.PersonsBean personsBean : list) {
                            // Server-supplied persons become default and cannot be deleted. A
                            // placeholder person flagged as add is then appended to each node, so
                            // it always sits last.
                            personsBean.setDefault(true);
                        }
                        BranchInfo.AllNodesBean.PersonsBean personsBean = new BranchInfo.AllNodesBean.PersonsBean();
                        personsBean.setAdd(true);
                        personsBean.setDefault(false);
                        list.add(personsBean);
                    }
                    // These two values later gate submission in initExtraWork.
                    branchNum = branchInfo.getBranchNum();
                    branch = branchInfo.getBranch();
                    adapter.notifyDataSetChanged();
                } else if ("0".equals(branchInfo.getCode())) {
                    ToastUtils.toast(WorkOtherActivity.this, branchInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int failType) {
                hideDialog();
                ToastUtils.toast(WorkOtherActivity.this, errorMsg);
            }
        });
    }

    private void showMultipleChoiceListDialog(List<BaseDataInfo> infos) {
        multipleChoiceListDialog = new MultipleChoiceListDialog(this, "加班申请", infos, new MultipleChoiceListDialog.onMySubmitListener() {
            @Override
            public void onConfrim(String selectText, int position) {
                // The position indexes baseDataInfos directly. The selected text is not used.
                extraWorkType = baseDataInfos.get(position).getCode();
                overtime_type_tv.setText(baseDataInfos.get(position).getData());
            }
        });
        // Each call builds a new dialog, so this check runs on a fresh instance.
        if (!multipleChoiceListDialog.isShowing()) {
            multipleChoiceListDialog.showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
        }
    }

    private void uploadFiles(List<String> urls) {
        // One File per picked path, in the same order, sent in a single upload request.
        File[] files = new File[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            files[i] = new File(urls.get(i));
        }
        showDialog("");
        OkHttpHelper.getInstance().uploadFiles(this, "https://203.0.113.10:9001/firm_service/images/uploadFiles", files, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                // The whole response body is forwarded. For field work it is sent as imageUrls.
                initExtraWork(json);
            }

            @Override
            public void failedCallBack(String errorMsg, int failType) {
                hideDialog();
                ToastUtils.toast(WorkOtherActivity.this, errorMsg);
            }
        });
    }

    private void initExtraWork(String imagUrls) {
        Map<String, String> params = new HashMap<>();
        String url = "";
        // Trips and field work post to the same endpoint. They differ only by businessType and the
        // optional imageUrls.
        switch (bussinessType) {
            case "extraWork":
                url = "https://203.0.113.10:9001/activity_service/api/extraWorkBusiness/initExtraWork";
                params.put("extraWorkType", extraWorkType);//加班类型
                params.put("swapRulerId", swapRulerId);//换休规则ID
                params.put("swapType", swapType);
                params.put("startTime", start_time_tv.getText().toString());//开始时间
                params.put("endTime", end_time_tv.getText().toString());//结束时间
                break;
            case "businessTrip":
                url = "https://203.0.113.10:9001/activity_service/api/businessTripBusiness/initBusinessTrip";
                params.put("address", location_et.getText().toString());//出差地点
                params.put("startTime", start_time_tv.getText().toString().split(" ")[0]);//开始时间
                params.put("endTime", end_time_tv.getText().toString().split(" ")[0]);//结束时间
                initAmPmParms(params);
                break;
            case "outsideWork":
                url = "https://203.0.113.10:9001/activity_service/api/businessTripBusiness/initBusinessTrip";
                params.put("address", location_et.getText().toString());//外勤地点
                params.put("startTime", start_time_tv.getText().toString().split(" ")[0]);//开始时间
                params.put("endTime", end_time_tv.getText().toString().split(" ")[0]);//结束时间
                if (imagUrls != null) {
                    params.put("imageUrls", imagUrls);//图片路径
                }
                initAmPmParms(params);
                break;
        }

        params.put("businessType", bussinessType);//业务类型
        // The numeric part of the displayed duration. If calTime never succeeded, this is whatever
        // the duration text holds.
        params.put("timeNum", time_duration_tv.getText().toString().split(" ")[0]);//时长
        params.put("approveProcessId", approveProcessId);//审批id
        params.put("reason", desc_et.getText().toString());//事由
        // The branch check comes after the parameters are built. With no branch there is a toast
        // and no request.
        if (!TextUtils.isEmpty(branch) && !TextUtils.isEmpty(branchNum)) {
            params.put("branch", branch);
            params.put("branchNum", branchNum);
        } else {
            ToastUtils.toast(this, "暂无审批人");
            return;
        }
        // Adds the approver and copy IDs taken from the current node list, including any persons
        // the user added or removed.
        addApprverAndCopyIds(params);
        showDialog("");
        OkHttpHelper.getInstance().post(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" closes the screen. Any other code shows the server message and leaves
                // the form as it is.
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(WorkOtherActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int failType) {
                hideDialog();
                ToastUtils.toast(WorkOtherActivity.this, errorMsg);
            }
        });
    }

    /**
     * For each node, joins the employee IDs of every person except the last, which is the add
     * placeholder, with commas. For example, persons [A, B, +] run j over 0 and 1, and j == 1
     * appends without a comma, giving "A,B". A node holding only the placeholder gives "". Type
     * "1" nodes map to approveIdsNode1, approveIdsNode2… by position, type "2" nodes to copyIds,
     * and type "0" nodes are skipped.
     */
    private void addApprverAndCopyIds(Map<String, String> params) {
        for (int i = 0; i < allNodesBeans.size(); i++) {
            List<BranchInfo.AllNodesBean.PersonsBean> approvers = allNodesBeans.get(i).getPersons();
            StringBuilder approverIds = new StringBuilder();
            for (int j = 0; j < approvers.size() - 1; j++) {  //最后一个人为加号不需要添加
                if (j == (approvers.size() - 2)) {
                    approverIds.append(approvers.get(j).getEmployeeId());
                } else {
                    approverIds.append(approvers.get(j).getEmployeeId()).append(",");
                }
            }
            if (!"0".equals(allNodesBeans.get(i).getCandidateType())) {
                if ("1".equals(allNodesBeans.get(i).getCandidateType())) {  //1-指定人员审批
                    params.put("approveIdsNode" + (i + 1), approverIds.toString());
                } else if ("2".equals(allNodesBeans.get(i).getCandidateType())) { //2-抄送人员
                    // With several copy nodes, the last one's IDs replace the earlier ones under
                    // the single key.
                    params.put("copyIds", approverIds.toString());
                }
            }
        }
    }

    /**
     * Loads the organisation structure for the employee picker. A single root opens it with key
     * "normal", several roots with "abnormal". A null or empty list just closes the loading
     * dialog.
     */
    private void getFirmConstruct() {
        showDialog("加载中...");
        OkHttpHelper.getInstance().get(WorkOtherActivity.this, Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                OkResponse<List<StructureInfo>> okResponse = gson.fromJson(json, new TypeToken<OkResponse<List<StructureInfo>>>() {
                }.getType());
                if ("1".equals(okResponse.getCode())) {
                    List<StructureInfo> infos = okResponse.getContent();
                    if (infos != null && infos.size() > 0) {
                        StructureListInfo listInfo = new StructureListInfo();
                        List<StructureInfo> structureInfos = new ArrayList<>();
                        if (infos.size() == 1) {
                            structureInfos.add(infos.get(0));
                            listInfo.setInfoList(structureInfos);
                            Intent intent = new Intent(WorkOtherActivity.this, DeptEmpActivity.class);
                            intent.putExtra("deptEmpList", listInfo);
                            intent.putExtra("key", "normal");
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            structureInfos.addAll(infos);
                            listInfo.setInfoList(structureInfos);
                            Intent intent = new Intent(WorkOtherActivity.this, DeptEmpActivity.class);
                            intent.putExtra("deptEmpList", listInfo);
                            intent.putExtra("key", "abnormal");
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                } else {
                    ToastUtils.toast(WorkOtherActivity.this, okResponse.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int failType) {
                hideDialog();
                ToastUtils.toast(WorkOtherActivity.this, errorMsg);
            }
        });
    }

    /**
     * Set in the process list click handler and read here, so it refers to the node the user last
     * tapped.
     */
    private int mPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data (for example, a picker closed without a choice) means there is nothing to apply.
        if (data == null) {// 没有得到结果
            return;
        }
        // Result 1 from the employee picker carries "name" and "id". A person already in the node
        // is rejected by employee ID.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            List<BranchInfo.AllNodesBean.PersonsBean> infoLists = allNodesBeans.get(mPosition).getPersons();
            for (BranchInfo.AllNodesBean.PersonsBean unit : infoLists) {
                if (id.equals(unit.getEmployeeId())) {
                    ToastUtils.toast(this, "审批人已存在");
                    return;
                }
            }
            BranchInfo.AllNodesBean.PersonsBean info = new BranchInfo.AllNodesBean.PersonsBean();
            info.setChineseName(name);
            info.setEmployeeId(id);
            info.setAdd(false);
            info.setDefault(false);
            // Inserting at size-1 puts the new person just before the add placeholder, which keeps
            // the placeholder last, as addApprverAndCopyIds expects.
            infoLists.add(infoLists.size() - 1, info);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 200 && resultCode == 100) {
            // The attendee picker returns a full replacement list. It is applied only when
            // non-empty, but the list is refreshed either way.
            List<BranchInfo.AllNodesBean.PersonsBean> ccPerson = (List<BranchInfo.AllNodesBean.PersonsBean>) data.getSerializableExtra("ccPersonInfo");
            if (ccPerson != null && ccPerson.size() > 0) {
                allNodesBeans.get(mPosition).setPersons(ccPerson);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
