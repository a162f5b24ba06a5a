/*
 * Collects an expense claim made of several rows, each with a category, a date, an amount and a
 * description, and submits it together with the approval route that the server picks for the
 * current total. The activity is started with an approval process id and a non-empty list of
 * categories; the first category is the default for every new row. When the soft keyboard closes,
 * the total is recomputed, and a changed total triggers findBranch, which rebuilds the approval
 * nodes shown in process_rv. Approvers and copy recipients added through other screens come back
 * in onActivityResult. The node index is kept in mPosition between the click and the result. On
 * submit, the rows and the chosen people are posted as one JSON map.
 */
package com.welrator.chuangcom.ui.hr;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ProcessListAdapter;
import com.welrator.chuangcom.adapter.ReimburseAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.MultipleChoiceListDialog;
import com.welrator.chuangcom.dialog.TimePickDialog2;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.OkResponse;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.model.hr.ReimburshItem;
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
import com.welrator.chuangcom.util.EPSoftKeyBoardListener;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Des:报销申请
 */
public class WorkReimbursementActivity extends SelectPicActivity implements EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.total_price_tv)
    TextView total_price_tv;
    @BindView(R.id.reimburse_rv)
    RecyclerView reimburse_rv;
    @BindView(R.id.process_rv)
    RecyclerView process_rv;

    private MultipleChoiceListDialog multipleChoiceListDialog;
    /**
     * Approval nodes for the current branch; after findBranch each node's persons list ends with
     * an extra entry flagged isAdd that acts as the add button.
     */
    private List<BranchInfo.AllNodesBean> allNodesBeans = new ArrayList<>();
    private List<BaseDataInfo> baseDataInfos;
    private ProcessListAdapter adapter;
    /**
     * branchNum and branch come from the last successful findBranch and are sent back on submit;
     * branchPrice is the total that branch was fetched for, so an unchanged total skips a new
     * lookup.
     */
    private String approveProcessId, branchNum, branch, branchPrice;
    private ReimburseAdapter reimburseAdapter;
    private List<ReimburshItem> reimburshItemList = new ArrayList<>();

    /**
     * Index of the approval node whose add button was tapped; onActivityResult uses it to know
     * which node receives the picked people.
     */
    private int mPosition;
    private static final int REQUEST_CODE = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_work_reimbursement;
    }

    @Override
    public void init() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("报销申请");

        approveProcessId = getIntent().getStringExtra("approveProcessId");
        // The list is assumed non-empty here, because addData reads element 0 for every new row.
        baseDataInfos = (List<BaseDataInfo>) getIntent().getSerializableExtra("baseDataInfos");

        initSubmitTvBg();
        initRv();
        initApproverRv();

        // Registers for keyboard show and hide events; keyBoardHide is what refreshes the total
        // and the approval branch after amounts are typed.
        EPSoftKeyBoardListener.setListener(this, this);
    }

    private void initApproverRv() {
        //初始化审核流程
        process_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ProcessListAdapter(WorkReimbursementActivity.this, R.layout.item_approve_process, allNodesBeans);
        adapter.setOnMySubItemClickListener(new ProcessListAdapter.OnMySubItemClickListener() {
            @Override
            public void onSubItemClick(int itemPosition, int subItemPosition) {
                mPosition = itemPosition;
                // The add entry is always last in a node, so tapping it opens a picker and tapping
                // any other entry tries to remove that person.
                if (allNodesBeans.get(itemPosition).getPersons().get(subItemPosition).isAdd()) {
                    //点击最后一个添加按钮，添加通知人或选择审核人
                    if ("2".equals(allNodesBeans.get(itemPosition).getCandidateType())) {
                        //通知人
                        //跳转通讯录页面选择
                        Intent intent0 = new Intent(WorkReimbursementActivity.this, MeetingAttendeeActivity.class);
                        intent0.putExtra("ccPersonInfo", (Serializable) allNodesBeans.get(itemPosition).getPersons());
                        startActivityForResult(intent0, 200);
                    } else {
                        getFirmConstruct();
                    }
                } else {
                    // People supplied by the server were flagged default in findBranch and cannot
                    // be removed; only people added on this screen can.
                    if (allNodesBeans.get(itemPosition).getPersons().get(subItemPosition).isDefault()) {
                        ToastUtils.toast(WorkReimbursementActivity.this, "默认人员不可删除");
                    } else {
                        allNodesBeans.get(itemPosition).getPersons().remove(subItemPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        process_rv.setAdapter(adapter);
    }

    private void initRv() {
        //报销明细数据
        initReimburshData();

        reimburse_rv.setNestedScrollingEnabled(false);
        reimburse_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        reimburseAdapter = new ReimburseAdapter(this, R.layout.reimbursh_item, reimburshItemList);
        reimburseAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // One listener serves the whole row, so the clicked child view's id decides
                // between picking a category, picking a date and deleting the row.
                if (view.getId() == R.id.type_ll) {
                    //选择报销类型
                    showMultipleChoiceListDialog(baseDataInfos, position);
                } else if (view.getId() == R.id.start_time_tv) {
                    //选择时间
                    showSelectTimeDialog((TextView) view, position);
                } else if (view.getId() == R.id.delete_tv) {
                    //删除明细
                    reimburshItemList.remove(position);
                    reimburseAdapter.notifyDataSetChanged();
                    // Deleting a row changes the total at once, but the branch is only looked up
                    // again when the keyboard next hides.
                    updatePrice();
                }
            }
        });
        reimburseAdapter.setOnTextWatchListener(new ReimburseAdapter.OnTextWatchListener() {
            @Override
            public void onAmount(String content, int position) {
                // An invalid amount is stored as an empty string rather than kept, so updatePrice
                // skips that row instead of failing to parse it.
                if (Utils.isMoney(content)) {
                    reimburshItemList.get(position).setAmount(content);
                } else {
                    reimburshItemList.get(position).setAmount("");
                    ToastUtils.toast(WorkReimbursementActivity.this, "请输入正确的金额");
                }
            }

            @Override
            public void onDesc(String content, int position) {
                reimburshItemList.get(position).setDetail(content);
            }
        });
        reimburse_rv.setAdapter(reimburseAdapter);
    }

    private void initReimburshData() {
        reimburshItemList.clear();
        addData();
    }

    /**
     * Appends one row preset to the first category with an empty amount; an empty amount adds
     * nothing to the total.
     */
    private void addData() {
        ReimburshItem reimburshItem = new ReimburshItem();
        reimburshItem.setCategoryId(baseDataInfos.get(0).getData());
        reimburshItem.setCategoryName(baseDataInfos.get(0).getCode());
        reimburshItem.setAmount("");
        reimburshItemList.add(reimburshItem);
    }

    private void initSubmitTvBg() {
        Drawable drawable = ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 24), ContextCompat.getColor(this, R.color.color_5768ea));
        submit_tv.setBackground(drawable);
    }

    @Override
    public void iniPic() {

    }

    @OnClick({R.id.img_toolbar_left, R.id.submit_tv, R.id.add_reimbursh_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.submit_tv:
                //提交
                applyReimbursement();
                break;
            case R.id.add_reimbursh_tv:
                //添加报销明细
                addData();
                // No price update is needed here because the new row's amount is empty.
                reimburseAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void applyReimbursement() {
        Map<String, Object> map = new HashMap<>();
        map.put("approveProcessId", approveProcessId);//审批流程ID
        map.put("branchNum", branchNum);//审批流程分支编号
        map.put("branch", branch);//审批流程分支判断条件
        // The total is read back from the displayed text, so it is the two-decimal string last
        // written by updatePrice.
        map.put("refundMoneyAll", total_price_tv.getText().toString());
        map.put("businessRecordDetails", reimburshItemList);
        // Adds approver and copy-recipient ids for every node to the same map before it is posted.
        addApprverAndCopyIds(map);

        showDialog("");

        OkHttpHelper.getInstance().jsonPost(this, "https://203.0.113.66:9001/activity_service/api/reimbursement/applyReimbursement", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Only code "1" counts as success and closes the screen; any other code shows the
                // server's message and leaves the form as it is.
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(WorkReimbursementActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                ToastUtils.toast(WorkReimbursementActivity.this, error);
            }
        });
    }

    /**
     * For each node, joins the employee ids of every person except the last entry, which is the
     * add button, with commas. For example, persons A, B and the add entry give "A,B", and a node
     * holding only the add entry gives "". Type "1" nodes go in as approveIdsNode1,
     * approveIdsNode2 and so on, numbered by node position. Type "2" nodes go in as copyIds, so a
     * later type "2" node overwrites an earlier one. Type "0" nodes are left out.
     */
    private void addApprverAndCopyIds(Map<String, Object> map) {
        for (int i = 0; i < allNodesBeans.size(); i++) {
            List<BranchInfo.AllNodesBean.PersonsBean> personsBeans = allNodesBeans.get(i).getPersons();
            String approveIds = "";
            // The loop stops one short of the end to skip the add entry, and index size minus 2 is
            // the last real person, which gets no trailing comma.
            for (int j = 0; j < personsBeans.size() - 1; j++) {
                if (j == personsBeans.size() - 2) {
                    approveIds = approveIds + personsBeans.get(j).getEmployeeId();
                } else {
                    approveIds = approveIds + personsBeans.get(j).getEmployeeId() + ",";
                }
            }
            if ("0".equals(allNodesBeans.get(i).getCandidateType())) {
                //不提交该节点
            } else if ("1".equals(allNodesBeans.get(i).getCandidateType())) {
                //审批人
                map.put("approveIdsNode" + (i + 1), approveIds);
            } else if ("2".equals(allNodesBeans.get(i).getCandidateType())) {
                //抄送人
                map.put("copyIds", approveIds);
            }
        }
    }

    /**
     * Asks the server which approval branch applies to this process for the given amount, then
     * replaces the shown approval nodes with the result.
     */
    private void findBranch(String approvalId, String refundMoneyAll) {
        showDialog("");
        OkHttpHelper.getInstance().get(this, "https://203.0.113.66:9001/activity_service/api/businessRecord/findBranch?approveProcessId=" + approvalId + "&num=" + refundMoneyAll, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                BranchInfo branchInfo = gson.fromJson(result, new TypeToken<BranchInfo>() {
                }.getType());
                if ("1".equals(branchInfo.getCode())) {//请求成功
                    // Remembering the total that succeeded stops keyBoardHide from asking again
                    // until the total changes.
                    branchPrice = refundMoneyAll;
                    allNodesBeans.clear();
                    allNodesBeans.addAll(branchInfo.getAllNodes());

                    // Every person returned by the server is marked default so it cannot be
                    // removed, and one add entry is appended to each node so the adapter can show
                    // an add button last.
                    for (BranchInfo.AllNodesBean allNodesBean : allNodesBeans) {
                        List<BranchInfo.AllNodesBean.PersonsBean> personsBeans = allNodesBean.getPersons();
                        for (BranchInfo.AllNodesBean.PersonsBean personsBean : personsBeans) {
                            personsBean.setDefault(true);
                        }
                        BranchInfo.AllNodesBean.PersonsBean personsBean = new BranchInfo.AllNodesBean.PersonsBean();
                        personsBean.setAdd(true);
                        personsBean.setDefault(false);
                        personsBeans.add(personsBean);
                    }

                    branchNum = branchInfo.getBranchNum();
                    branch = branchInfo.getBranch();
                    adapter.notifyDataSetChanged();
                } else if ("0".equals(branchInfo.getCode())) {//请求失败
                    ToastUtils.toast(WorkReimbursementActivity.this, branchInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                ToastUtils.toast(WorkReimbursementActivity.this, error);
            }
        });
    }

    private void showSelectTimeDialog(TextView textView, int position) {
        String content = textView.getText().toString();
        // When the field still shows the "请选择" placeholder, the picker starts at the current time
        // formatted as yyyy-MM-dd HH:mm; otherwise it starts from the date already shown.
        TimePickDialog2 timePickDialog2 = new TimePickDialog2(this, TimeUtils.calcTimes(content.contains("请选择") ? TimeUtils.getTime("yyyy-MM-dd HH:mm", System.currentTimeMillis() + "") : content), new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String content) {
                // The picker returns a dotted date followed by a time. Dots become dashes and only
                // the part before the first space is stored, so the row keeps the date without the
                // time.
                String timeStr = content.replaceAll("\\.", "-");
                reimburshItemList.get(position).setDate(timeStr.split(" ")[0]);
                reimburseAdapter.notifyDataSetChanged();
            }
        }, 1);
        timePickDialog2.showAtLocation((View) findViewById(R.id.submit_tv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showMultipleChoiceListDialog(List<BaseDataInfo> list, int position) {
        // position is the claim row that was tapped, and position1 is the index chosen in the
        // dialog's category list; the row takes that category's code as its name and its data as
        // its id.
        multipleChoiceListDialog = new MultipleChoiceListDialog(this, "报销申请", list, new MultipleChoiceListDialog.onMySubmitListener() {
            @Override
            public void onConfrim(String result, int position1) {
                reimburshItemList.get(position).setCategoryName(list.get(position1).getCode());
                reimburshItemList.get(position).setCategoryId(list.get(position1).getData());
                reimburseAdapter.notifyDataSetChanged();
            }
        });
        // The dialog is built anew on each tap, so this check only guards the new instance.
        if (!multipleChoiceListDialog.isShowing()) {
            multipleChoiceListDialog.showAtLocation(submit_tv, Gravity.CENTER, 0, 0);
        }
    }

    private void getFirmConstruct() {
        showDialog("加载中...");
        // Loads the organisation tree and opens the employee picker with it. With one top-level
        // entry only that entry is passed, and with several all are passed; an empty or null list
        // opens nothing.
        OkHttpHelper.getInstance().get(this, Url.APP_STRUCTURE, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                OkResponse<List<StructureInfo>> okResponse = gson.fromJson(result, new TypeToken<OkResponse<List<StructureInfo>>>() {
                }.getType());
                if ("1".equals(okResponse.getCode())) {
                    List<StructureInfo> structureInfos = okResponse.getContent();
                    if (structureInfos != null && structureInfos.size() > 0) {
                        if (structureInfos.size() == 1) {
                            StructureListInfo structureListInfo = new StructureListInfo();
                            List<StructureInfo> data = new ArrayList<>();
                            data.add(structureInfos.get(0));
                            structureListInfo.setInfoList(data);

                            Intent intent = new Intent(WorkReimbursementActivity.this, DeptEmpActivity.class);
                            intent.putExtra("deptEmpList", structureListInfo);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            StructureListInfo structureListInfo = new StructureListInfo();
                            List<StructureInfo> data = new ArrayList<>();
                            data.addAll(structureInfos);
                            structureListInfo.setInfoList(data);

                            Intent intent = new Intent(WorkReimbursementActivity.this, DeptEmpActivity.class);
                            intent.putExtra("deptEmpList", structureListInfo);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                } else {
                    ToastUtils.toast(WorkReimbursementActivity.this, okResponse.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                hideDialog();
                ToastUtils.toast(WorkReimbursementActivity.this, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result returns no Intent, so nothing is changed.
        if (null == data) return;

        if (requestCode == REQUEST_CODE && resultCode == 1) {
            //添加审批人
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            List<BranchInfo.AllNodesBean.PersonsBean> personsBeans = allNodesBeans.get(mPosition).getPersons();
            //判断要添加的审批人是否存在处理列表
            for (BranchInfo.AllNodesBean.PersonsBean personsBean : personsBeans) {
                if (id.equals(personsBean.getEmployeeId())) {
                    ToastUtils.toast(this, "审批人已存在");
                    return;
                }
            }
            BranchInfo.AllNodesBean.PersonsBean personsBean = new BranchInfo.AllNodesBean.PersonsBean();
            personsBean.setChineseName(name);
            personsBean.setEmployeeId(id);
            personsBean.setAdd(false);
            personsBean.setDefault(false);
            // Inserting at size minus 1 puts the new approver just before the add entry, keeping
            // the add button last as addApprverAndCopyIds expects.
            personsBeans.add(personsBeans.size() - 1, personsBean);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 200 && resultCode == 100) {
            //添加通知人
            List<BranchInfo.AllNodesBean.PersonsBean> personsBeans = (List<BranchInfo.AllNodesBean.PersonsBean>) data.getSerializableExtra("ccPersonInfo");
            // The returned list replaces the node's persons as a whole; an empty or missing list
            // keeps the old one.
            if (personsBeans != null && personsBeans.size() > 0) {
                allNodesBeans.get(mPosition).setPersons(personsBeans);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void keyBoardShow(int height) {

    }

    /**
     * Amounts are saved as they are typed, but the total and the branch lookup wait until the
     * keyboard hides. Before any successful lookup branchPrice is null, so the first hide always
     * calls findBranch.
     */
    @Override
    public void keyBoardHide(int height) {
        updatePrice();
        if (!total_price_tv.getText().toString().equals(branchPrice)) {
            findBranch(approveProcessId, total_price_tv.getText().toString());
        }
    }

    /**
     * Adds up the non-empty amounts with double arithmetic and shows the sum with two decimals,
     * for example "12.5" and "3" give "15.50", and no amounts give "0.00".
     */
    private void updatePrice() {
        double price = 0;
        for (ReimburshItem reimburshItem : reimburshItemList) {
            if (!TextUtils.isEmpty(reimburshItem.getAmount())) {
                price = price + Double.valueOf(reimburshItem.getAmount());
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String formatPrice = df.format(price);
        total_price_tv.setText(formatPrice);
    }
}
