/*
 * Drives a leave request screen: it loads the user's leave types and balances, lets the user pick
 * start and end times, asks the server for the duration, and loads the approval chain for that
 * duration. The user edits the approvers and copy recipients in that chain and finally submits.
 * Submitting first uploads any chosen pictures, then posts the form. The steps run in a set order:
 * calTime needs both times picked, and its success triggers findBranch, which fills the shared
 * allNodesBeans list that both the adapter and the submit step read. Every text view that still
 * holds the "请选择" placeholder counts as not yet chosen.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welrator.chuangcom.model.hr.leave.LeaveType;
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
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture picking comes from SelectPicActivity; the inherited urls list holds the local paths that
 * submit uploads.
 */
public class WorkLeaveActivity extends SelectPicActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.leave_type_tv)
    TextView leave_type_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.time_duration_tv)
    TextView time_duration_tv;
    @BindView(R.id.leave_balance_tv)
    TextView leave_balance_tv;
    @BindView(R.id.desc_et)
    EditText desc_et;
    @BindView(R.id.process_rv)
    RecyclerView process_rv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    /**
     * Comes from the launching intent and is sent both to findBranch and with the final
     * submission.
     */
    private String approveProcessId;
    /**
     * The chosen leave rule's id, name and balance; the first rule fills them on load, and the
     * type dialog overwrites them later.
     */
    private String rulerId;
    private String rulerName;
    private String rulerTime;
    /**
     * The rule list from the last leave type fetch; the dialog position indexes straight into it,
     * so both must come from the same fetch.
     */
    private List<LeaveType.RuleListBean> ruleListBeans;
    private MultipleChoiceListDialog multipleChoiceListDialog;

    private ProcessListAdapter adapter;
    /**
     * The adapter is built on this same list instance, so findBranch clears and refills it instead
     * of swapping it out. In each node the last person is always the add-button placeholder.
     */
    private List<BranchInfo.AllNodesBean> allNodesBeans = new ArrayList<>();
    /**
     * Both come from the branch response and are sent back unchanged on submit; they stay null
     * until findBranch has succeeded.
     */
    private String branchNum;
    private String branch;
    /**
     * Request code for the department and employee picker; the copy-recipient picker uses 200
     * instead.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Set before any picker is opened, so onActivityResult knows which node's person list to
     * change.
     */
    private int mPosition;//当前操作的审批节点位置

    @Override
    public int getLayoutResId() {
        return R.layout.activity_work_leave;
    }

    @Override
    public void iniPic() {
        initPicRv(R.id.leave_pic_rv, 4);
    }

    /**
     * Leave types load with isClick false, so defaults get filled but no dialog opens.
     */
    @Override
    public void init() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        approveProcessId = getIntent().getStringExtra("approveProcessId");
        tvToolbarTitle.setText("请假申请");
        initSubmitTvBg();
        getVacationEmployeeV2(false);
        initRv();
    }

    /**
     * Each approval node is shown as a row of persons, and a tap on a person cell reports the node
     * position and the person index.
     */
    private void initRv() {
        process_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ProcessListAdapter(this, R.layout.item_approve_process, allNodesBeans);
        adapter.setOnMySubItemClickListener(new ProcessListAdapter.OnMySubItemClickListener() {
            @Override
            public void onSubItemClick(int position, int item) {
                // Stored first because both pickers return through onActivityResult, which reads
                // this index.
                mPosition = position;
                // The add flag marks the placeholder cell that findBranch appends; real persons
                // have it false.
                boolean isAdd = allNodesBeans.get(position).getPersons().get(item).isAdd();
                // Candidate type "2" is a copy-recipient node: its whole current list goes to the
                // attendee picker, which hands back a full replacement list. Any other type opens
                // the org structure picker for a single employee.
                if (isAdd) {
                    //选择审批人
                    if ("2".equals(allNodesBeans.get(position).getCandidateType())) {
                        //抄送人
                        Intent intent = new Intent(WorkLeaveActivity.this, MeetingAttendeeActivity.class);
                        intent.putExtra("ccPersonInfo", (Serializable) allNodesBeans.get(position).getPersons());
                        startActivityForResult(intent, 200);
                    } else {
                        getFirmConstruct();
                    }
                } else {
                    //移除人员，默认人员不可移除
                    boolean isDefaultPerson = allNodesBeans.get(position).getPersons().get(item).isDefault();
                    // Persons the server put in the branch were marked default by findBranch, so
                    // only persons added here can be removed.
                    if (isDefaultPerson) {
                        ToastUtils.toast(WorkLeaveActivity.this, "默认人员不可删除");
                    } else {
                        // Removing by index is safe only for real persons; the placeholder never
                        // reaches this branch because its add flag sends it to the picker.
                        allNodesBeans.get(position).getPersons().remove(item);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        process_rv.setAdapter(adapter);
    }

    private void initSubmitTvBg() {
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_5768ea)));
    }

    /**
     * Choosing a leave type fetches the list again with isClick true, so the dialog shows fresh
     * balances.
     */
    @OnClick({R.id.img_toolbar_left, R.id.leave_type_ll, R.id.start_time_ll, R.id.end_time_ll, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.leave_type_ll:
                getVacationEmployeeV2(true);
                break;
            case R.id.start_time_ll:
                showSelectTimeDialog(start_time_tv, true);
                break;
            case R.id.end_time_ll:
                showSelectTimeDialog(end_time_tv, false);
                break;
            case R.id.submit_tv:
                String startTime = start_time_tv.getText().toString();
                String endTime = end_time_tv.getText().toString();
                // The checks run in order and stop at the first gap: start time, end time, then
                // the reason text.
                if (startTime.contains("请选择")) {
                    ToastUtils.toast(this, "请选择开始时间");
                    return;
                }
                if (endTime.contains("请选择")) {
                    ToastUtils.toast(this, "请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(desc_et.getText().toString())) {
                    ToastUtils.toast(this, "请输入请假事由");
                    return;
                }
                // Pictures are uploaded first, and the raw upload response becomes imageUrls; with
                // no pictures the form goes out at once with null.
                if (urls.size() > 0) {
                    uploadFiles(urls);
                } else {
                    initVacateBusiness(null);
                }
                break;
        }
    }

    /**
     * Turns each stored local path into a File and sends them all in one multipart upload, holding
     * the loading dialog until the reply.
     */
    private void uploadFiles(List<String> urls) {
        File[] files = new File[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            files[i] = new File(urls.get(i));
        }
        showDialog("");
        OkHttpHelper.getInstance().uploadFiles(this, "https://203.0.113.1:9001/firm_service/images/uploadFiles", files, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                // The response string is passed on unparsed.
                initVacateBusiness(response);
            }

            @Override
            public void failedCallBack(String e, int code) {
                hideDialog();
                ToastUtils.toast(WorkLeaveActivity.this, e);
            }
        });
    }

    /**
     * Opens the time picker at the field's current value, or at the current time when the field
     * still shows the placeholder.
     */
    private void showSelectTimeDialog(TextView tv, boolean isStartTime) {
        String time = tv.getText().toString();
        if (time.contains("请选择")) {
            time = TimeUtils.getTime("yyyy-MM-dd HH:mm", System.currentTimeMillis() + "");
        }
        // TimeUtils splits the yyyy-MM-dd HH:mm text into the numeric fields that seed the picker.
        int[] times = TimeUtils.calcTimes(time);
        TimePickDialog2 timePickDialog = new TimePickDialog2(this, times, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String ret) {
                // The picker returns dot-separated dates, which are rewritten with dashes so the
                // text matches the yyyy-MM-dd HH:mm pattern parsed later and sent to the server.
                String time = ret.replaceAll("\\.", "-");
                tv.setText(time);
                tv.setTextColor(ContextCompat.getColor(WorkLeaveActivity.this, R.color.color_333333));
                // The check runs only once the other end is set. If the new value makes start come
                // after end, the other field goes back to the placeholder and the duration is
                // cleared. Equal times pass and trigger calTime.
                if (isStartTime) {
                    String endTime = end_time_tv.getText().toString();
                    if (!endTime.contains("请选择")) {
                        long stLong = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", time);
                        long etLong = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", end_time_tv.getText().toString());
                        if (stLong > etLong) {
                            end_time_tv.setText("请选择时间");
                            end_time_tv.setTextColor(ContextCompat.getColor(WorkLeaveActivity.this, R.color.gray_99));
                            time_duration_tv.setText("");
                            ToastUtils.toast(WorkLeaveActivity.this, "开始时间不能晚于结束时间");
                        } else {
                            // A valid pair always goes to the server for the duration, which in
                            // turn reloads the approval chain for that duration.
                            calTime();
                        }
                    }
                } else {
                    String startTime = start_time_tv.getText().toString();
                    if (!startTime.contains("请选择")) {
                        long etLong = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", time);
                        long stLong = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", start_time_tv.getText().toString());
                        if (etLong < stLong) {
                            start_time_tv.setText("请选择时间");
                            start_time_tv.setTextColor(ContextCompat.getColor(WorkLeaveActivity.this, R.color.gray_99));
                            time_duration_tv.setText("");
                            ToastUtils.toast(WorkLeaveActivity.this, "结束时间不能早于开始时间");
                        } else {
                            calTime();
                        }
                    }
                }
            }
        }, 1);
        // The popup is anchored to the submit button at the bottom of the window.
        timePickDialog.showAtLocation((View) findViewById(R.id.submit_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * On confirm, the chosen rule is read by index from ruleListBeans, the same list the dialog
     * rows were built from.
     */
    private void showMultipleChoiceListDialog(List<BaseDataInfo> dataInfoList) {
        multipleChoiceListDialog = new MultipleChoiceListDialog(this, "请假申请", dataInfoList, new MultipleChoiceListDialog.onMySubmitListener() {
            @Override
            public void onConfrim(String data, int position) {
                rulerId = ruleListBeans.get(position).getRuleId();
                rulerName = ruleListBeans.get(position).getRuleName();
                rulerTime = ruleListBeans.get(position).getBalance();
                // Runs before the label is set, so a negative or "--" balance shows as 0.
                updateBalance();
                leave_balance_tv.setText("假期余额：" + rulerTime + "天");
                leave_type_tv.setText(rulerName);

            }
        });
        if (!multipleChoiceListDialog.isShowing()) {
            multipleChoiceListDialog.showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Gets the approval nodes for this process and leave length num. On code 1 it rebuilds
     * allNodesBeans so that each node ends with one add-button placeholder. Code 0 shows the
     * server message; other codes do nothing.
     */
    private void findBranch(String approveProcessId, String num) {
        String url = "https://203.0.113.1:9001/activity_service/api/businessRecord/findBranch?approveProcessId=" + approveProcessId + "&num=" + num;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                hideDialog();
                BranchInfo branchInfo = new GsonBuilder().create().fromJson(responseInfo, new TypeToken<BranchInfo>() {
                }.getType());
                String code = branchInfo.getCode();
                if ("1".equals(code)) {
                    // Clear and addAll keep the adapter's list instance. Calling it again, after a
                    // new time pair, throws away any approvers the user added.
                    allNodesBeans.clear();
                    allNodesBeans.addAll(branchInfo.getAllNodes());
                    for (BranchInfo.AllNodesBean nodesBean : allNodesBeans) {
                        List<BranchInfo.AllNodesBean.PersonsBean> persons = nodesBean.getPersons();
                        for (BranchInfo.AllNodesBean.PersonsBean bean : persons) {
                            //已存在的默认人员
                            bean.setDefault(true);
                            // Server-given persons are locked against removal in the click
                            // handler.
                            bean.setAdd(false);
                        }
                        //添加人
                        BranchInfo.AllNodesBean.PersonsBean person = new BranchInfo.AllNodesBean.PersonsBean();
                        // This placeholder stays last in every node. addApprverAndCopyIds skips
                        // the last entry and onActivityResult inserts before it.
                        person.setAdd(true);
                        person.setDefault(false);
                        persons.add(person);
                    }
                    // Kept only to be echoed back in the submission.
                    branchNum = branchInfo.getBranchNum();
                    branch = branchInfo.getBranch();
                    adapter.notifyDataSetChanged();
                } else if ("0".equals(code)) {
                    ToastUtils.toast(WorkLeaveActivity.this, branchInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String e, int code) {
                hideDialog();
                ToastUtils.toast(WorkLeaveActivity.this, e);
            }
        });
    }

    //发起请假
    private void initVacateBusiness(String urls) {
        // Builds the form from the current fields and posts it. Code 1 closes the screen; any
        // other code shows the server message.
        String url = "https://203.0.113.1:9001/activity_service/api/vacateBusiness/initVacateBusiness";
        Map<String, String> params = new HashMap<>();
        params.put("rulerId", rulerId);
        params.put("rulerName", rulerName);
        params.put("rulerTime", rulerTime);
        params.put("startTime", start_time_tv.getText().toString());
        params.put("endTime", end_time_tv.getText().toString());
        String timeNum = time_duration_tv.getText().toString();
        // The duration text is "number unit", as written by calTime, so the first token is the
        // number, e.g. "1.5 天" gives "1.5". If no duration was computed the text is empty and an
        // empty string is sent.
        params.put("timeNum", timeNum.split(" ")[0]);
        params.put("approveProcessId", approveProcessId);
        params.put("reason", desc_et.getText().toString());
        params.put("branch", branch);
        params.put("branchNum", branchNum);
        params.put("businessType", "vacate");
        // imageUrls is left out entirely when nothing was uploaded.
        if (null != urls) {
            params.put("imageUrls", urls);
        }
        // Adds one approveIdsNodeN key per approver node, plus copyIds, before posting.
        addApprverAndCopyIds(params);
        showDialog("");
        OkHttpHelper.getInstance().post(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                hideDialog();
                BaseInfo baseInfo = new GsonBuilder().create().fromJson(responseInfo, new TypeToken<BaseInfo<String>>() {
                }.getType());
                String code = baseInfo.getCode();
                if ("1".equals(code)) {
                    finish();
                } else {
                    //0失败
                    ToastUtils.toast(WorkLeaveActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String e, int code) {
                hideDialog();
                ToastUtils.toast(WorkLeaveActivity.this, e);
            }
        });
    }

    //添加审批人和抄送人
    private void addApprverAndCopyIds(Map<String, String> params) {
        // For each node it joins the employee ids of every person except the last placeholder with
        // commas. For [A, B, add], size is 3, so j runs 0 to 1 and j equals 1 adds no comma,
        // giving "A,B". Type "1" nodes become approveIdsNode(i+1), counted by list position, so
        // the numbers can skip where other types sit. Type "2" writes copyIds, so the last such
        // node wins. Type "0" is skipped.
        for (int i = 0; i < allNodesBeans.size(); i++) {
            List<BranchInfo.AllNodesBean.PersonsBean> persons = allNodesBeans.get(i).getPersons();
            String ids = "";
            //最后一项为添加按钮，不计入
            for (int j = 0; j < persons.size() - 1; j++) {
                // Index size-2 is the last real person, so it gets no trailing comma. A node
                // holding only the placeholder yields "".
                if (j == persons.size() - 2) {
                    ids += persons.get(j).getEmployeeId();
                } else {
                    ids += persons.get(j).getEmployeeId() + ",";
                }
            }
            if (!"0".equals(allNodesBeans.get(i).getCandidateType())) {
                if ("1".equals(allNodesBeans.get(i).getCandidateType())) {
                    params.put("approveIdsNode" + (i + 1), ids);
                } else if ("2".equals(allNodesBeans.get(i).getCandidateType())) {
                    //抄送人
                    params.put("copyIds", ids);
                }
            }
        }
    }

    //获取请假类型
    private void getVacationEmployeeV2(boolean isClick) {
        // Fetches the leave rules. It marks which rule the dialog should show as selected and
        // fills any empty rule field from the first rule. With isClick it opens the type dialog.
        showDialog("");
        String url = "https://203.0.113.1:9001/activity_service/api/vacateBusiness/getVacationEmployeeV2";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                hideDialog();
                LeaveType leaveType = new GsonBuilder().create().fromJson(responseInfo, new TypeToken<LeaveType>() {
                }.getType());
                String code = leaveType.getCode();
                if ("1".equals(code)) {
                    ruleListBeans = leaveType.getRuleList();
                    if (null != ruleListBeans && !ruleListBeans.isEmpty()) {
                        List<BaseDataInfo> baseDataInfos = new ArrayList<>();
                        // It defaults to 0 and is updated when the label text equals a rule name.
                        // If several names match, the last match is kept.
                        int selectedPosition = 0;
                        for (int i = 0; i < ruleListBeans.size(); i++) {
                            if (!TextUtils.isEmpty(leave_type_tv.getText().toString()) &&
                                    (leave_type_tv.getText().toString()).equals(ruleListBeans.get(i).getRuleName())) {
                                selectedPosition = i;
                            }
                        }
                        for (int i = 0; i < ruleListBeans.size(); i++) {
                            if (i == selectedPosition) {
                                baseDataInfos.add(new BaseDataInfo(ruleListBeans.get(i).getRuleName(), true));
                            } else {
                                baseDataInfos.add(new BaseDataInfo(ruleListBeans.get(i).getRuleName(), false));
                            }
                        }
                        // Each field is filled only when empty, so a refetch keeps the user's
                        // earlier choice and the current label.
                        if (TextUtils.isEmpty(rulerId)) {
                            rulerId = ruleListBeans.get(0).getRuleId();
                        }
                        if (TextUtils.isEmpty(rulerName)) {
                            rulerName = ruleListBeans.get(0).getRuleName();
                            leave_type_tv.setText(rulerName);
                        }
                        if (TextUtils.isEmpty(rulerTime)) {
                            rulerTime = ruleListBeans.get(0).getBalance();
                            updateBalance();
                            leave_balance_tv.setText("假期余额：" + rulerTime + "天");
                        }
                        if (isClick) {
                            showMultipleChoiceListDialog(baseDataInfos);
                        }
                    }
                } else if ("0".equals(code)) {
                    // Code 0 means no leave types; other codes besides 1 are ignored.
                    ToastUtils.toast(WorkLeaveActivity.this, "暂无数据");

                }
            }

            @Override
            public void failedCallBack(String e, int code) {
                hideDialog();
                ToastUtils.toast(WorkLeaveActivity.this, e);
            }
        });
    }

    /**
     * Clamps the balance text: "--" becomes "0", and any value at or below zero, e.g. "-2.5",
     * becomes "0". Positive values such as "3" are kept as they are.
     */
    private void updateBalance() {
        if (rulerTime.contains("--")) {
            rulerTime = "0";
        }
        if (Double.valueOf(rulerTime) <= 0) {
            rulerTime = "0";
        }
    }


    /**
     * The loading dialog opened here is closed by findBranch on success, so it stays up across
     * both requests. Only the code 0 and failure paths close it here.
     */
    private void calTime() {
        showDialog("");
        String url = "https://203.0.113.1:9001/activity_service/api/businessRecord/calTime?startTime=" + start_time_tv.getText().toString() + "&endTime=" + end_time_tv.getText().toString() + "&businessType=vacate";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                TimePriod timePriod = new GsonBuilder().create().fromJson(responseInfo, new TypeToken<TimePriod>() {
                }.getType());
                String code = timePriod.getCode();
                if ("1".equals(code)) {
                    // Shown as "timeNum unit"; initVacateBusiness later takes the part before the
                    // space.
                    time_duration_tv.setText(timePriod.getTimeNum() + " " + timePriod.getUnit());
                    // The approval branch depends on the leave length, so the chain reloads each
                    // time a valid time pair is chosen.
                    findBranch(approveProcessId, timePriod.getTimeNum());
                } else if ("0".equals(code)) {
                    hideDialog();
                    ToastUtils.toast(WorkLeaveActivity.this, timePriod.getMessage());
                }
            }

            @Override
            public void failedCallBack(String e, int code) {
                hideDialog();
                ToastUtils.toast(WorkLeaveActivity.this, e);
            }
        });
    }

    /**
     * Loads the org structure and opens the employee picker. With a single top-level entry it
     * passes key "normal"; with several it passes key "abnormal"; both wrap the entries in a
     * StructureListInfo. An empty or null list opens nothing.
     */
    private void getFirmConstruct() {
        showDialog("加载中...");
        OkHttpHelper.getInstance().get(this, Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String responseInfo) {
                hideDialog();
                OkResponse response = new GsonBuilder().create().fromJson(responseInfo, new TypeToken<OkResponse<List<StructureInfo>>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    List<StructureInfo> structureInfos = (List<StructureInfo>) response.getContent();
                    if (null != structureInfos && structureInfos.size() > 0) {
                        StructureListInfo info = new StructureListInfo();
                        List<StructureInfo> list = new ArrayList<>();
                        if (structureInfos.size() == 1) {
                            list.add(structureInfos.get(0));
                            info.setInfoList(list);
                            Intent selectPerson = new Intent(WorkLeaveActivity.this, DeptEmpActivity.class);
                            selectPerson.putExtra("deptEmpList", info);
                            selectPerson.putExtra("key", "normal");
                            startActivityForResult(selectPerson, REQUEST_CODE);
                        } else {
                            list.addAll(structureInfos);
                            info.setInfoList(list);
                            Intent selectPerson = new Intent(WorkLeaveActivity.this, DeptEmpActivity.class);
                            selectPerson.putExtra("deptEmpList", info);
                            selectPerson.putExtra("key", "abnormal");
                            startActivityForResult(selectPerson, REQUEST_CODE);
                        }
                    }
                } else {
                    ToastUtils.toast(WorkLeaveActivity.this, response.getMessage());
                }
            }

            @Override
            public void failedCallBack(String e, int code) {
                hideDialog();
                ToastUtils.toast(WorkLeaveActivity.this, e);
            }
        });
    }

    /**
     * Both pickers write into the node at mPosition. Results with null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) return;
        // The employee picker reports success with result code 1 and returns the name and id
        // extras.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            List<BranchInfo.AllNodesBean.PersonsBean> persons = allNodesBeans.get(mPosition).getPersons();
            boolean isRepeat = false;
            // Duplicates are found by employee id in the node's current persons. The placeholder
            // takes part in the check but does not match a real id.
            for (BranchInfo.AllNodesBean.PersonsBean bean : persons) {
                if (id.equals(bean.getEmployeeId())) {
                    //重复添加
                    isRepeat = true;
                    break;
                }
            }
            if (isRepeat) {
                ToastUtils.toast(this, "审批人已存在");
                return;
            }
            // The new person is neither default nor add, so it can be removed again. It goes in
            // just before the trailing placeholder to keep the placeholder last.
            BranchInfo.AllNodesBean.PersonsBean personsBean = new BranchInfo.AllNodesBean.PersonsBean();
            personsBean.setChineseName(name);
            personsBean.setEmployeeId(id);
            personsBean.setAdd(false);
            personsBean.setDefault(false);
            //添加到最后一位添加按钮前
            persons.add(persons.size() - 1, personsBean);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 200 && resultCode == 100) {
            // The attendee picker returns result code 100 with a full list, which replaces the
            // node's persons only when it is non-empty.
            List<BranchInfo.AllNodesBean.PersonsBean> ccPersonInfo = (List<BranchInfo.AllNodesBean.PersonsBean>) data.getSerializableExtra("ccPersonInfo");
            if (null != ccPersonInfo && ccPersonInfo.size() > 0) {
                allNodesBeans.get(mPosition).setPersons(ccPersonInfo);
            }
            // Runs even when the list was not replaced.
            adapter.notifyDataSetChanged();
        }
    }
}
