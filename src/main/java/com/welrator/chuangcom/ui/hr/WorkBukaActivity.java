/*
 * Lets a user apply to correct a missed attendance punch. The user picks one of the current
 * month's missing-punch records, picks a correction time, edits the approvers and copy recipients,
 * and then submits. init reads intent extras and calls queryLackList; its result fills lackInfos,
 * and updateLackInfo picks a default record. Picking a time calls findBranch, which rebuilds
 * allNodesBeans and appends an add-person placeholder to each node's list. People chosen in other
 * screens come back through onActivityResult into the node at mPosition. On submit, every node's
 * persons are flattened into form fields.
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
import com.welrator.chuangcom.dialog.TimePickDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.OkResponse;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.LackInfo;
import com.welrator.chuangcom.model.hr.leave.BranchInfo;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkBukaActivity extends SelectPicActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.lack_desc_tv)
    TextView lack_desc_tv;
    @BindView(R.id.modify_time_tv)
    TextView modify_time_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.desc_et)
    EditText desc_et;
    @BindView(R.id.process_rv)
    RecyclerView process_rv;
    private ProcessListAdapter adapter;
    private MultipleChoiceListDialog multipleChoiceListDialog;
    /**
     * Approval nodes shown by the adapter. The same list instance is handed to ProcessListAdapter,
     * so it is changed in place with clear and addAll, never reassigned, and then
     * notifyDataSetChanged is called.
     */
    private List<BranchInfo.AllNodesBean> allNodesBeans = new ArrayList<>();
    /**
     * Index of the node whose person cell was last tapped; onActivityResult uses it to know which
     * node receives the picked people.
     */
    private int mPosition;
    /**
     * attendanceStatus and lackTime come from the launching intent and only steer the default
     * record choice. attenceSettlementId and settlementTime hold the chosen record and are sent on
     * submit.
     */
    private String attendanceStatus, lackTime, approveProcessId, attenceSettlementId, settlementTime;
    private List<LackInfo> lackInfos;
    /**
     * Values from the last findBranch response, sent back unchanged in the submit form; they stay
     * null until a time has been picked.
     */
    private String branchNum, branch;
    /**
     * Request code for the organisation/employee picker; the copy-recipient picker uses the
     * literal 200 instead.
     */
    private static final int REQUEST_CODE = 1;
    @Override
    public void iniPic() {
      initPicRv(R.id.pic_rv);
    }

    @Override
    public void init() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("补卡申请");
        // The record text passed by the caller is shown first; updateLackInfo only replaces it
        // when the label is empty.
        lack_desc_tv.setText(getIntent().getStringExtra("lackData"));
        approveProcessId = getIntent().getStringExtra("approveProcessId");
        attendanceStatus = getIntent().getStringExtra("attendanceStatus");
        lackTime = getIntent().getStringExtra("lackTime");
        initSubmitTvBg();
        initRv();
        // false: load the records and choose a default without opening the selection dialog.
        queryLackList(false);
    }

    private void initRv() {
        process_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ProcessListAdapter(this, R.layout.item_approve_process, allNodesBeans);
        adapter.setOnMySubItemClickListener(new ProcessListAdapter.OnMySubItemClickListener() {
            @Override
            public void onSubItemClick(int position, int personPosition) {
                // Stored before either picker starts so its result can be applied to this node.
                mPosition = position;
                // The cell flagged add is the placeholder appended in findBranch. Tapping it opens
                // a picker; tapping any other person removes that person, unless the person was
                // supplied by the server.
                if (allNodesBeans.get(position).getPersons().get(personPosition).isAdd()) {
                    // Candidate type 2 is sent as copyIds on submit. This node's current list goes
                    // to the attendee screen, which returns a whole replacement list under request
                    // 200.
                    if ("2".equals(allNodesBeans.get(position).getCandidateType())) {
                        Intent intent = new Intent(WorkBukaActivity.this, MeetingAttendeeActivity.class);
                        intent.putExtra("ccPersonInfo", (Serializable) allNodesBeans.get(position).getPersons());
                        startActivityForResult(intent, 200);
                    } else {
                        // Other node types choose a single employee from the organisation tree,
                        // returned under REQUEST_CODE.
                        getFirmConstruct();
                    }
                } else {
                    // Server-supplied persons were marked default in findBranch and cannot be
                    // removed.
                    if (allNodesBeans.get(position).getPersons().get(personPosition).isDefault()) {
                        ToastUtils.toast(WorkBukaActivity.this, "默认人员不可删除");
                    } else {
                        allNodesBeans.get(position).getPersons().remove(personPosition);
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_work_buka;
    }

    @OnClick({R.id.img_toolbar_left, R.id.modify_time_tv, R.id.start_time_ll, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.modify_time_tv:
                // true: reload the records and show the choice dialog if any exist.
                queryLackList(true);
                break;
            case R.id.start_time_ll:
                showSelectTimeDialog(start_time_tv);
                break;
            case R.id.submit_tv:
                // start_time_tv keeps its prompt text until a time is picked, so finding the
                // prompt substring means no time was chosen.
                if (start_time_tv.getText().toString().contains("请选择")) {
                    ToastUtils.toast(this, "请选择补卡时间");
                    return;
                }
                if (TextUtils.isEmpty(desc_et.getText().toString())) {
                    ToastUtils.toast(this, "请输入补卡事由");
                    return;
                }
                // A record is required because attenceSettlementId and the submitted date both
                // come from the chosen record.
                if (lackInfos == null || lackInfos.size() <= 0) {
                    ToastUtils.toast(this, "暂无缺卡记录");
                    return;
                }
                applySupplementCard();
                break;
        }
    }

    private void showSelectTimeDialog(final TextView tv) {
        // Takes the date part of the record label (the text before the first space) and adds the
        // shown time, so "yyyy-MM-dd …" and "HH:mm" give "yyyy-MM-dd HH:mm".
        String time = lack_desc_tv.getText().toString().split(" ")[0] + " " + tv.getText().toString();
        // Until a time is picked the string still contains the prompt, so the picker opens at the
        // current time instead.
        int[] times = TimeUtils.calcTimes(time.contains("请选择") ? TimeUtils.getTime("yyyy-MM-dd HH:mm", System.currentTimeMillis() + "") : time);
        TimePickDialog timePickDialog = new TimePickDialog(this, times, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String date) {
                // Dots become dashes, and only the text after the first space is kept, so a "date
                // time" result leaves just the time for the label.
                date = date.replaceAll("\\.", "-");
                String[] split = date.split(" ");
                date = split[1];
                tv.setText(date);
                tv.setTextColor(ContextCompat.getColor(WorkBukaActivity.this, R.color.color_333333));
                // Each time pick fetches the approval branch again, which replaces allNodesBeans
                // and drops any people the user added.
                findBranch(approveProcessId);

            }
        }, 1);
        timePickDialog.showAtLocation((View) findViewById(R.id.submit_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void showMultipleChoiceListDialog(List<BaseDataInfo> dataInfos) {
        multipleChoiceListDialog = new MultipleChoiceListDialog(this, "补卡申请", dataInfos,
                new MultipleChoiceListDialog.onMySubmitListener() {
                    @Override
                    public void onConfrim(String date, int position) {
                        lack_desc_tv.setTextColor(ContextCompat.getColor(WorkBukaActivity.this, R.color.color_333333));
                        // position indexes lackInfos directly; this relies on updateLackInfo
                        // building the dialog rows in the same order.
                        lack_desc_tv.setText(lackInfos.get(position).getContent());
                        attenceSettlementId = lackInfos.get(position).getId();
                        settlementTime = lackInfos.get(position).getLackTime();
                    }
                });
        if (!multipleChoiceListDialog.isShowing()) {
            multipleChoiceListDialog.showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
        }
    }

    private void findBranch(String approveProcessId) {
        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/activity_service/api/businessRecord/findBranch?approveProcessId=" + approveProcessId, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BranchInfo branchInfo = gson.fromJson(json, new TypeToken<BranchInfo>() {
                }.getType());
                // Code "1" is success and "0" shows the server message; any other code is ignored.
                if ("1".equals(branchInfo.getCode())) {
                    allNodesBeans.clear();
                    allNodesBeans.addAll(branchInfo.getAllNodes());
                    // Every server-supplied person becomes a non-removable default, and a blank
                    // add placeholder is appended last. addApprverAndCopyIds and onActivityResult
                    // rely on that placeholder being the final entry.
                    for (BranchInfo.AllNodesBean bean : allNodesBeans) {
                        List<BranchInfo.AllNodesBean.PersonsBean> personsBean = bean.getPersons();
                        for (BranchInfo.AllNodesBean.PersonsBean personBean : personsBean) {
                            personBean.setDefault(true);
                        }
                        BranchInfo.AllNodesBean.PersonsBean persons = new BranchInfo.AllNodesBean.PersonsBean();
                        persons.setAdd(true);
                        persons.setDefault(false);
                        personsBean.add(persons);
                    }
                    branchNum = branchInfo.getBranchNum();
                    branch = branchInfo.getBranch();
                    adapter.notifyDataSetChanged();
                } else if ("0".equals(branchInfo.getCode())) {
                    ToastUtils.toast(WorkBukaActivity.this, branchInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMessage, int code) {
                hideDialog();
                ToastUtils.toast(WorkBukaActivity.this, errorMessage);
            }
        });
    }

    /**
     * 查询缺卡集合
     *
     * @param isClick 是否弹出缺卡选择框
     */
    private void queryLackList(final boolean isClick) {
        showDialog("");
        Map<String, String> map = new HashMap<>();
        // Only the current month is requested, formatted yyyy-MM.
        map.put("month", TimeUtils.getTime("yyyy-MM", System.currentTimeMillis() + ""));
        OkHttpHelper.getInstance().getHasParams(this, "https://203.0.113.1:9001/attence_service/api/supplementCard/queryLackList", map, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<List<LackInfo>> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<List<LackInfo>>>() {
                }.getType());
                // On any other code the label shows the no-records text, and lackInfos keeps
                // whatever it held before.
                if ("1".equals(baseInfo.getCode())) {
                    lackInfos = baseInfo.getContent();
                    List<BaseDataInfo> dataInfos = updateLackInfo();
                    if (isClick) {
                        // An empty record list opens no dialog.
                        if (dataInfos != null && dataInfos.size() > 0) {
                            showMultipleChoiceListDialog(dataInfos);
                        }
                    }
                } else {
                    lack_desc_tv.setText("无缺卡记录");
                    lack_desc_tv.setTextColor(ContextCompat.getColor(WorkBukaActivity.this, R.color.gray_99));
                    ToastUtils.toast(WorkBukaActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMessage, int code) {
                hideDialog();
                ToastUtils.toast(WorkBukaActivity.this, errorMessage);
            }
        });
    }

    /**
     * Builds one dialog row per record, in lackInfos order, and marks the default row as selected.
     * It fills the label and the chosen-record fields only while they are still empty, so a choice
     * made in the dialog survives later reloads.
     */
    private List<BaseDataInfo> updateLackInfo() {
        List<BaseDataInfo> dataInfos = new ArrayList<>();
        //默认选中当前点击的标签项内容
        if (lackInfos != null && lackInfos.size() > 0) {
            // Falls back to the first record when the intent values match nothing.
            int defPosition = 0;
            if (!TextUtils.isEmpty(lackTime) && !TextUtils.isEmpty(attendanceStatus)) {
                for (int i = 0; i < lackInfos.size(); i++) {
                    // attendanceStatus is compared with the record's lackTime, and lackTime with
                    // the first word of the record's content; the first record matching both wins.
                    if (attendanceStatus.equals(lackInfos.get(i).getLackTime()) &&
                            lackTime.equals(lackInfos.get(i).getContent().split(" ")[0])) {
                        defPosition = i;
                        break;
                    }
                }
            }
            for (int i = 0; i < lackInfos.size(); i++) {
                if (i == defPosition) {
                    dataInfos.add(new BaseDataInfo(lackInfos.get(i).getContent(), true));
                } else {
                    dataInfos.add(new BaseDataInfo(lackInfos.get(i).getContent(), false));
                }
            }
            if (TextUtils.isEmpty(lack_desc_tv.getText().toString())) {
                lack_desc_tv.setTextColor(ContextCompat.getColor(WorkBukaActivity.this, R.color.color_333333));
                lack_desc_tv.setText(lackInfos.get(defPosition).getContent());
            }
            // Set only once; later reloads keep the record chosen in the dialog.
            if (TextUtils.isEmpty(attenceSettlementId)) {
                attenceSettlementId = lackInfos.get(defPosition).getId();
                settlementTime = lackInfos.get(defPosition).getLackTime();
            }
            // The change link is shown only when there is more than one record to switch between.
            if (lackInfos.size() > 1) {
                modify_time_tv.setVisibility(View.VISIBLE);
            } else {
                modify_time_tv.setVisibility(View.GONE);
            }
        } else {
            lack_desc_tv.setText("无缺卡记录");
            lack_desc_tv.setTextColor(ContextCompat.getColor(WorkBukaActivity.this, R.color.gray_99));
        }
        return dataInfos;
    }

    private void applySupplementCard() {
        Map<String, String> map = new HashMap<>();
        map.put("attenceSettlementId", attenceSettlementId);
        map.put("settlementTime", settlementTime);
        map.put("approveProcessId", approveProcessId);
        map.put("branchNum", branchNum);
        map.put("branch", branch);
        // Rebuilds a full timestamp from the record label's date, the picked HH:mm and ":00"
        // seconds, giving "yyyy-MM-dd HH:mm:00".
        map.put("startTime", lack_desc_tv.getText().toString().split(" ")[0] + " " + start_time_tv.getText().toString() + ":00");
        map.put("reason", desc_et.getText().toString());
        map.put("refundDate", lack_desc_tv.getText().toString());
        addApprverAndCopyIds(map);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/api/supplementCard/applySupplementCard", map, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(json, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // Success closes the screen; on failure the screen stays open with its inputs
                    // intact.
                    finish();
                } else {
                    ToastUtils.toast(WorkBukaActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMessage, int code) {
                hideDialog();
                ToastUtils.toast(WorkBukaActivity.this, errorMessage);
            }
        });
    }

    /**
     * For each node, joins the employee ids of all persons except the last one, the add
     * placeholder, with commas: persons [A, B, add] give "A,B", and a node holding only the
     * placeholder gives "". Type 1 nodes are stored as approveIdsNode1, approveIdsNode2 and so on,
     * by 1-based node index. Type 2 nodes are stored as copyIds, and a later copy node overwrites
     * an earlier one.
     */
    private void addApprverAndCopyIds(Map<String, String> map) {
        for (int i = 0; i < allNodesBeans.size(); i++) {
            List<BranchInfo.AllNodesBean.PersonsBean> persons = allNodesBeans.get(i).getPersons();
            String ids = "";
            for (int j = 0; j < persons.size() - 1; j++) {
                // j == size - 2 is the last real person, so no trailing comma is added after it.
                if (j == persons.size() - 2) {
                    ids = ids + persons.get(j).getEmployeeId();
                } else {
                    ids = ids + persons.get(j).getEmployeeId() + ",";
                }
            }
            if ("1".equals(allNodesBeans.get(i).getCandidateType())) {//审批人
                map.put("approveIdsNode" + (i + 1), ids);
            } else if ("2".equals(allNodesBeans.get(i).getCandidateType())) {//抄送人
                map.put("copyIds", ids);
            }
        }
    }

    private void getFirmConstruct() {
        showDialog("加载中...");
        OkHttpHelper.getInstance().get(this, Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                OkResponse<List<StructureInfo>> response = gson.fromJson(json,
                        new TypeToken<OkResponse<List<StructureInfo>>>() {
                        }.getType());
                if ("1".equals(response.getCode())) {
                    List<StructureInfo> infoList = response.getContent();
                    if (infoList != null && infoList.size() > 0) {
                        StructureListInfo info = new StructureListInfo();
                        List<StructureInfo> list = new ArrayList<>();
                        // One top-level unit opens the picker with key "normal", several with
                        // "abnormal"; both pass the units wrapped in a StructureListInfo.
                        if (infoList.size() == 1) {
                            list.add(infoList.get(0));
                            info.setInfoList(list);
                            Intent intent = new Intent(WorkBukaActivity.this, DeptEmpActivity.class);
                            intent.putExtra("deptEmpList", info);
                            intent.putExtra("key", "normal");
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            list.addAll(infoList);
                            info.setInfoList(list);
                            Intent intent = new Intent(WorkBukaActivity.this, DeptEmpActivity.class);
                            intent.putExtra("deptEmpList", info);
                            intent.putExtra("key", "abnormal");
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                } else {
                    ToastUtils.toast(WorkBukaActivity.this, response.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMessage, int code) {
                hideDialog();
                ToastUtils.toast(WorkBukaActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns no data and changes nothing.
        if (data == null) return;
        // Result code 1 from the employee picker carries one person, added to the node at
        // mPosition unless that employee id is already there.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            List<BranchInfo.AllNodesBean.PersonsBean> personsBean = allNodesBeans.get(mPosition).getPersons();
            for (BranchInfo.AllNodesBean.PersonsBean bean : personsBean) {
                if (id.equals(bean.getEmployeeId())) {
                    ToastUtils.toast(this, "审批人已存在");
                    return;
                }
            }
            BranchInfo.AllNodesBean.PersonsBean bean = new BranchInfo.AllNodesBean.PersonsBean();
            bean.setChineseName(name);
            bean.setEmployeeId(id);
            bean.setAdd(false);
            bean.setDefault(false);
            // Inserted before the last entry so the add placeholder stays at the end.
            personsBean.add(personsBean.size() - 1, bean);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 200 && resultCode == 100) {
            List<BranchInfo.AllNodesBean.PersonsBean> personsBeans =
                    (List<BranchInfo.AllNodesBean.PersonsBean>) data.getSerializableExtra("ccPersonInfo");
            if (personsBeans != null && personsBeans.size() > 0) {
                allNodesBeans.get(mPosition).setPersons(personsBeans);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
