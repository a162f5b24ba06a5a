/*
 * Shows one task's details under two tabs and lets some users delete it. initView reads the
 * "taskType" and serializable "taskItem" extras and configures the toolbar delete action from the
 * task's status. It then builds the tabs, whose selection swaps a fragment into R.id.fl_main.
 * Tapping delete opens a confirm dialog, and confirming posts the task id through OkHttpHelper. A
 * reply code of "1" closes the screen, while any other code or a network failure is shown as a
 * toast.
 */
package com.welrator.chuangcom.ui.device.task;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.fragment.task.PerformStatusFragment;
import com.welrator.chuangcom.ui.fragment.task.TaskIntroduceFragment;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Array order fixes tab positions: index 0 maps to TaskIntroduceFragment and index 1 to
     * PerformStatusFragment in replace.
     */
    String[] stringArray = {"任务介绍", "执行情况"};
    private FragmentManager fragmentManager;
    private MyTaskInfo taskItem;
    private String taskType;
    private String id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_task_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("任务详情");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        taskType   = getIntent().getStringExtra("taskType");
        fragmentManager = getSupportFragmentManager();
        taskItem  = (MyTaskInfo) getIntent().getSerializableExtra("taskItem");
        // taskItem must be read before this call and initTablayout, since both use it.
        setCanDelete(taskItem.getTaskStatus());
        initTablayout();
    }

    /**
     * Delete is shown and clickable only when the stored repair user type is "2" and the status is
     * "0". For example, type "2" with status "1" gives blank, disabled text. Every other pair
     * clears the text and icon and disables the view, so taps never reach onViewClicked.
     */
    public void setCanDelete(String taskStatus) {
        if ("2".equals(SharedUtils.getRepairUserType( this))&&taskStatus.equals("0")) {
            tv_toolbar_right.setText("删除");
            Drawable drawable =  getResources().getDrawable(R.mipmap.details_nav_icon_delete);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_toolbar_right.setCompoundDrawables(drawable, null, null, null);
            tv_toolbar_right.setEnabled(true);
        }else{
            tv_toolbar_right.setText("");
            tv_toolbar_right.setCompoundDrawables(null, null, null, null);
            tv_toolbar_right.setEnabled(false);
        }
    }

    private void initTablayout() {
        for (String s : stringArray) {
            tablayout.addTab(tablayout.newTab().setText(s));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                replace(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tabs' automatic first selection happened before the listener existed, so tab 0 is
        // loaded explicitly.
        replace(0);
    }


    private void replace(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TaskIntroduceFragment(taskItem,taskType);
                break;
            case 1:

                // For "我的任务" the status tab is keyed by the item's taskId; every other task type
                // passes the item's id instead.
                if("我的任务".equals(taskType)){
                    fragment = new PerformStatusFragment(taskType,taskItem.getTaskId(), "");
                }else {
                    fragment = new PerformStatusFragment(taskType, taskItem.getId(), "");
                }
                break;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_main, fragment);
        transaction.commit();
    }

    @OnClick({R.id.img_toolbar_left,R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.tv_toolbar_right:
                showCancleDialog();
                break;
        }
    }

    private void showCancleDialog() {
        CommonConfrimDialog signDialog = new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String cancel) {
                // Deletion always sends getId, even for task types whose status tab uses
                // getTaskId.
                deletePollingTask(taskItem.getId());
            }

            @Override
            public void onCancle() {

            }
        });
        signDialog.setTitle("温馨提示").setContent("确定要删除此任务吗？").setImage(R.mipmap.repair_toast_ic).setCancleTvVisibility(View.VISIBLE).showAtLocation(tv_toolbar_right, Gravity.CENTER, 0, 0);
    }

    private void deletePollingTask(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Each callback below hides this loading dialog before doing anything else.
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/equ_service/api/deletePollingTask", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // The reply is parsed as BaseInfo<String>, and only its code and message are read.
                BaseInfo<String> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Code "1" means the delete succeeded, so the activity finishes. Any other code
                // shows the server's message and keeps the screen open.
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                } else {
                    ToastUtils.toast(TaskDetailActivity.this, baseInfo.getMessage());

                }
            }

            @Override
            public void failedCallBack(String message, int errorType) {
                hideDialog();
                ToastUtils.toast(TaskDetailActivity.this, message);

            }
        });
    }
}
