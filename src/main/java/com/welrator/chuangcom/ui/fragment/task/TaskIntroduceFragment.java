/*
 * Shows one polling task inside a TaskDetailActivity and lets the user act on it. The task comes
 * from the constructor or, after the fragment is recreated, from its arguments bundle. initView
 * branches on taskType. For "我的任务" it draws the given task at once and, for statuses past "1",
 * fetches per-device records to refill the device grid. For any other type it reloads the task
 * from the server by id. updateData draws everything from myTaskInfo, and the enable switch, the
 * add-executor screen and the start button each end in a server call that either reloads and
 * redraws the task or hands it to an execution screen.
 */
package com.welrator.chuangcom.ui.fragment.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.MyDeviceAdapter;
import com.welrator.chuangcom.adapter.PollingPersonListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.WatchPointsAdapter;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.model.device.TaskTimeUnit;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.DeivceDotListActivity;
import com.welrator.chuangcom.ui.device.task.AddExecutortActivity;
import com.welrator.chuangcom.ui.device.task.KeepWatchTaskModeActivity;
import com.welrator.chuangcom.ui.device.task.TaskDetailActivity;
import com.welrator.chuangcom.ui.device.task.TaskModeActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.LoadingDialog;
import com.welrator.chuangcom.view.SwitchButton;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs a TaskDetailActivity host, because updateData and startTask cast the activity to that
 * type.
 */
public class TaskIntroduceFragment extends Fragment {


    @BindView(R.id.device_rv)
    RecyclerView device_rv;
    @BindView(R.id.perform_person_rv)
    RecyclerView perform_person_rv;
    @BindView(R.id.add_perform_person_ll)
    LinearLayout add_perform_person_ll;
    @BindView(R.id.manage_district_tv)
    TextView manage_district_tv;
    @BindView(R.id.remain_time_tv)
    TextView remain_time_tv;
    @BindView(R.id.inspection_priod_tv)
    TextView inspection_priod_tv;
    @BindView(R.id.inspection_type_tv)
    TextView inspection_type_tv;
    @BindView(R.id.task_name_tv)
    TextView task_name_tv;
    @BindView(R.id.task_status_tv)
    TextView task_status_tv;
    @BindView(R.id.device_num_tv)
    TextView device_num_tv;

    /**
     * Assigned only in the device branch of updateData; getEquPollingTaskRecordByTaskRecordId
     * calls notifyDataSetChanged on it, so updateData must have run in that branch first.
     */
    private MyDeviceAdapter adapter;
    private String id;
    private Context mContext;
    /**
     * "我的任务" selects the assigned-task view; any other value selects the management view of a task
     * definition.
     */
    private String taskType;
    @BindView(R.id.falg_iv)
    ImageView falg_iv;
    @BindView(R.id.tv_task_num)
    TextView tv_task_num;
    @BindView(R.id.my_task_start_time_ll)
    LinearLayout my_task_start_time_ll;
    @BindView(R.id.rest_time_tv)
    TextView rest_time_tv;
    @BindView(R.id.next_step_right_tv)
    TextView next_step_right_tv;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.my_task_ll)
    LinearLayout my_task_ll;
    @BindView(R.id.xunjian_task_ll)
    LinearLayout xunjian_task_ll;
    @BindView(R.id.sb_rl)
    RelativeLayout sb_rl;


    /**
     * The task being shown; getPollingTaskRecordPage replaces it with each successful response,
     * and startTask changes it before passing it on.
     */
    private MyTaskInfo myTaskInfo;


    /**
     * Backing list shared with MyDeviceAdapter; it is cleared and refilled in place so the adapter
     * keeps reading the same list object.
     */
    private List<DeviceInfo> deviceInfoList = new ArrayList<>();
    private PollingPersonListAdapter pollingPersonListAdapter;

    private LoadingDialog dialog;
    /**
     * Backing list for the watch-point grid, refilled in place the same way as deviceInfoList.
     */
    private List<WatchPointsBean> watchPointsBeanList = new ArrayList<>();

    /**
     * The system uses this constructor when it recreates the fragment; the fields then stay null
     * until onCreateView reads them from the arguments.
     */
    public TaskIntroduceFragment() {
    }

    /**
     * Sets the fields directly, so the first onCreateView does not need to read the bundle.
     */
    public TaskIntroduceFragment(MyTaskInfo myTaskInfo, String taskType) {

        this.myTaskInfo = myTaskInfo;
        this.taskType = taskType;
        // Kept as arguments too, for the copy that the system restores after a turn.
        Bundle args = new Bundle();
        args.putSerializable("taskInfo", myTaskInfo);
        args.putString("taskType", taskType);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_introduce, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        // Null only after recreation through the empty constructor; the bundle written by the
        // two-argument constructor then supplies both values.
        if (myTaskInfo == null) {
            myTaskInfo = (MyTaskInfo) getArguments().getSerializable("taskInfo");
            taskType = getArguments().getString("taskType");
        }
        // Runs after ButterKnife.bind because initView and updateData touch the bound views.
        initView();
        return view;
    }

    private void initView() {
        // The start button's background is built in code by ShapeSelector from 21dp converted to
        // pixels and color_5768ea.
        next_step_right_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 21), ContextCompat.getColor(mContext, R.color.color_5768ea)));

        // Assigned tasks arrive with full data, so they are drawn straight away; other tasks are
        // fetched by id and drawn in the callback. Statuses "0" and "1" skip the record fetch; any
        // other status, for example "3", has its device records loaded over the grid.
        if ("我的任务".equals(taskType)) {
            updateData();
            if (!"0".equals(myTaskInfo.getTaskStatus()) && !"1".equals(myTaskInfo.getTaskStatus())) {
                //获取任务列表
                getEquPollingTaskRecordByTaskRecordId(myTaskInfo.getId());
            }
        } else {
            getPollingTaskRecordPage(myTaskInfo.getId());
        }

        initSwitchButton();
    }

    /**
     * The tap is taken on the surrounding layout and does not flip the switch; the dialog asks for
     * the opposite of the current state, and the switch changes only when updateData redraws after
     * the reload.
     */
    private void initSwitchButton() {
        sb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfrimDialog(!switch_button.isChecked());
            }
        });
    }

    /**
     * Request code 100 is the code onActivityResult checks before reloading the task once
     * executors have been added.
     */
    @OnClick({R.id.add_perform_person_ll, R.id.next_step_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_perform_person_ll:
                Intent intent = new Intent(mContext, AddExecutortActivity.class);
                intent.putExtra("taskId", myTaskInfo.getId());
                startActivityForResult(intent, 100);
                break;
            case R.id.next_step_right_tv:
                // Status "1" must first tell the server the task is starting, which returns an
                // execution start time. Status "2" goes straight to the execution screen with an
                // empty time, so startTask keeps the existing one. Any other status does nothing
                // here.
                if ("1".equals(myTaskInfo.getTaskStatus())) {
                    startPollingTask(myTaskInfo.getId());
                } else if ("2".equals(myTaskInfo.getTaskStatus())) {
                    startTask("");
                }
                break;
        }
    }


    /**
     * Redraws every section from myTaskInfo, so it can run again after each reload: both lists are
     * cleared and refilled, and new adapters are set each time.
     */
    private void updateData() {
        if (myTaskInfo == null) {
            return;
        }

        // The switch is on for every status except "0"; for example "3" shows as checked.
        switch_button.setChecked(!"0".equals(myTaskInfo.getTaskStatus()));

        if ("我的任务".equals(taskType)) {
            // Status codes of an assigned task set the label and badge color. "4" and "5" share
            // one color, while "0" to "3" share another. A value outside "0" to "5" leaves the
            // previous label and color in place.
            switch (myTaskInfo.getTaskStatus()) {
                case "0":
                    task_status_tv.setText("未启用");
                    task_status_tv.setTextColor(-13128335);
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -13128335));
                    break;

                case "1":
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -13128335));
                    task_status_tv.setTextColor(-13128335);
                    task_status_tv.setText("等待执行");
                    break;

                case "2":
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -13128335));
                    task_status_tv.setTextColor(-13128335);
                    task_status_tv.setText("正在执行");
                    break;

                case "3":
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -13128335));
                    task_status_tv.setTextColor(-13128335);
                    task_status_tv.setText("正常完成");
                    break;

                case "4":
                    task_status_tv.setText("超时未完成");
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -46776));
                    task_status_tv.setTextColor(-46776);
                    break;

                case "5":
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -46776));
                    task_status_tv.setTextColor(-46776);
                    task_status_tv.setText("超时完成");
                    break;
            }

        } else {
            // A task definition has two states here: "0" means disabled, and any other value means
            // in use.
            if ("0".equals(myTaskInfo.getTaskStatus())) {
                task_status_tv.setText("已停用");
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -46776));
                task_status_tv.setTextColor(-46776);
            } else {
                task_status_tv.setText("使用中");
                task_status_tv.setTextColor(-13128335);
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), -13128335));
            }
        }


        // The management view shows its own section, and executors can be added only while the
        // task is disabled ("0").
        if (!"我的任务".equals(taskType)) {
            xunjian_task_ll.setVisibility(View.VISIBLE);
            my_task_ll.setVisibility(View.GONE);
            if ("0".equals(myTaskInfo.getTaskStatus())) {
                add_perform_person_ll.setVisibility(View.VISIBLE);
            } else {
                add_perform_person_ll.setVisibility(View.GONE);
            }
        } else {//我的任务
            my_task_ll.setVisibility(View.VISIBLE);

            // "1" shows the start-time row and a start button, "2" a go-execute button, and "3" or
            // "5" a completed label. "0", "4" and other values hide the whole section.
            // onViewClicked acts only on "1" and "2", so the completed label starts nothing.
            if ("1".equals(myTaskInfo.getTaskStatus())) {
                my_task_start_time_ll.setVisibility(View.VISIBLE);
                next_step_right_tv.setText("开始任务");
            } else if ("2".equals(myTaskInfo.getTaskStatus())) {
                my_task_start_time_ll.setVisibility(View.GONE);
                next_step_right_tv.setText("去执行");
            } else if ("3".equals(myTaskInfo.getTaskStatus())
                    || "5".equals(myTaskInfo.getTaskStatus())) {
                my_task_start_time_ll.setVisibility(View.GONE);
                next_step_right_tv.setText("已完成");
            } else {
                my_task_ll.setVisibility(View.GONE);
            }

            xunjian_task_ll.setVisibility(View.GONE);
            add_perform_person_ll.setVisibility(View.GONE);
        }

        task_name_tv.setText(myTaskInfo.getTaskName());
        tv_task_num.setText(myTaskInfo.getTaskNo());
        inspection_type_tv.setText(myTaskInfo.getPollingType());
        inspection_priod_tv.setText(myTaskInfo.getLifeCycle());
        manage_district_tv.setText(myTaskInfo.getMerchantBuildNo());
        // planTimes is shown as a count of minutes.
        remain_time_tv.setText(myTaskInfo.getPlanTimes() + "分钟");
        // Codes "1" to "5" are turned into named periods by TaskTimeUnit. Other values are shown
        // raw unless they contain a d or D.
        switch (myTaskInfo.getLifeCycle()) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
                inspection_priod_tv.setText(TaskTimeUnit.getContent(myTaskInfo.getLifeCycle()));
                break;
            default:
                // a custom cycle in days: show the number before the trailing unit letter
                if (myTaskInfo.getLifeCycle().contains("d") || myTaskInfo.getLifeCycle().contains("D")) {
                    // For example, "7d" loses its last character and is shown as "7天".
                    inspection_priod_tv.setText(myTaskInfo.getLifeCycle().substring(0, myTaskInfo.getLifeCycle().length() - 1) + "天");
                } else {
                    inspection_priod_tv.setText(myTaskInfo.getLifeCycle());
                }
                break;
        }
        // Replaces the raw pollingType text set a few lines above with one of two labels.
        if ("0".endsWith(myTaskInfo.getPollingType())) {
            inspection_type_tv.setText("巡检");
        } else {
            inspection_type_tv.setText("巡更");
        }

        // The polling type stored through SharedUtils, not the task's own pollingType, chooses
        // between the device grid ("0") and the watch-point grid.
        if ("0".equals(SharedUtils.getPollingType(mContext))) {
            if (myTaskInfo.getEqus() != null) {
                device_num_tv.setText("设备信息(" + myTaskInfo.getEqus().size() + "台)");
            }
            deviceInfoList.clear();
            if (myTaskInfo.getEqus() != null) {
                deviceInfoList.addAll(myTaskInfo.getEqus());
            }
            if ("我的任务".equals(taskType)) {
                // Marks each device as part of an assigned task before the adapter is built around
                // the list.
                for (DeviceInfo deviceInfo : deviceInfoList) {
                    deviceInfo.setMyTask(true);
                }
            }
            // Two-column vertical grid; the watch-point branch uses the same layout.
            device_rv.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
            adapter = new MyDeviceAdapter(mContext, R.layout.my_device_list_item, deviceInfoList);
            // Tapping a device opens its point list, carrying the device, the task id and the task
            // type.
            adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(TaskIntroduceFragment.this.getActivity(), DeivceDotListActivity.class);
                    intent.putExtra("deviceItem", (Serializable) deviceInfoList.get(position));
                    intent.putExtra("taskId", myTaskInfo.getId());
                    intent.putExtra("taskType", taskType);
                    startActivity(intent);
                }


            });
            device_rv.setAdapter(adapter);
        } else {
            if (myTaskInfo.getWatchPoints() != null) {
                device_num_tv.setText("巡更点信息(" + myTaskInfo.getWatchPoints().size() + ")");
            }
            watchPointsBeanList.clear();
            if (myTaskInfo.getWatchPoints() != null) {
                watchPointsBeanList.addAll(myTaskInfo.getWatchPoints());
            }
            device_rv.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
            // This local adapter hides the field of the same name, so the field stays unset in
            // watch-point mode.
            WatchPointsAdapter adapter = new WatchPointsAdapter(mContext, R.layout.my_device_list_item, watchPointsBeanList);
            adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                }


            });
            device_rv.setAdapter(adapter);
        }
        perform_person_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The call button in each executor row goes through checkCallPhonePermission with that
        // user's phone number.
        pollingPersonListAdapter = new PollingPersonListAdapter(mContext, R.layout.polling_users_item, myTaskInfo.getPollingUsers());
        pollingPersonListAdapter.setMyOnItemClickListener(new PollingPersonListAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void callPhone(int position) {
                checkCallPhonePermission(myTaskInfo.getPollingUsers().get(position).getPhone());
            }
        });
        perform_person_rv.setAdapter(pollingPersonListAdapter);
        // The start time is written only when present, so an empty value keeps whatever the layout
        // already shows.
        if (!TextUtils.isEmpty(myTaskInfo.getStartTime())) {
            rest_time_tv.setText(myTaskInfo.getStartTime());
        }

        // Passes the status to the host activity through setCanDelete.
        TaskDetailActivity taskDetailActivity = (TaskDetailActivity) getActivity();
        if (taskDetailActivity != null) {
            taskDetailActivity.setCanDelete(myTaskInfo.getTaskStatus());
        }
    }

    /**
     * Each call creates a new LoadingDialog, with "加载中..." as the default text when msg is empty.
     * The field keeps only the newest dialog, so hideDialog can dismiss only that one.
     */
    public void showDialog(String msg) {
        dialog = new LoadingDialog(mContext, TextUtils.isEmpty(msg) ? "加载中..." : msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * From API 23 CALL_PHONE is a runtime permission. When it is missing, the number is held in
     * phoneNumber until onRequestPermissionsResult sees the outcome.
     */
    private void checkCallPhonePermission(String phone) {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);

            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                phoneNumber = phone;
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);

            } else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }

    /**
     * Holds the number between the permission request and its result.
     */
    private String phoneNumber;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the one passed to requestPermissions; if the permission is denied, the
        // call is dropped without a message.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone(phoneNumber);
        }
    }

    private void callPhone(String phone) {
        // ACTION_CALL places the call directly instead of opening the dialer with the number
        // filled in.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /**
     * Posts the record id. On code "1" the response content, the execution start time, goes to
     * startTask; any other code shows the server message.
     */
    private void startPollingTask(String pollingTaskRecordId) {
        Map<String, String> params = new HashMap<>();
        params.put("pollingTaskRecordId", pollingTaskRecordId);
        showDialog("");
        OkHttpHelper.getInstance().post(mContext, "https://203.0.113.10:9001/equ_service/api/startPollingTask", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                // Stops if the fragment was detached while the request was running, because
                // startTask needs the context and the host activity.
                if (!isAdded()) {
                    return;
                }
                BaseInfo<String> baseInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if (baseInfoBaseInfo.getCode().equals("1")) {
                    startTask(baseInfoBaseInfo.getContent());
                } else {
                    ToastUtils.toast(mContext, baseInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String reason, int status) {
                hideDialog();
                ToastUtils.toast(mContext, reason);
            }
        });
    }

    /**
     * The stored polling type picks the execution screen. The task is marked "2" locally so the
     * next screen sees it as started, and then the detail activity is finished.
     */
    private void startTask(String executeStartTime) {
        Intent intent;
        if ("0".equals(SharedUtils.getPollingType(mContext))) {
            intent = new Intent(mContext, TaskModeActivity.class);
        } else {
            intent = new Intent(mContext, KeepWatchTaskModeActivity.class);
        }
        // An empty time keeps the execution start time the task already has; the status-"2" path
        // relies on this.
        if (!TextUtils.isEmpty(executeStartTime)) {
            myTaskInfo.setExecuteStartTime(executeStartTime);
        }
        myTaskInfo.setTaskStatus("2");
        intent.putExtra("taskInfo", myTaskInfo);
        intent.putExtra("taskType", taskType);
        startActivity(intent);
        ((TaskDetailActivity) mContext).finish();
    }

    /**
     * Sends the wanted status, "1" to enable or "0" to disable. On success the whole task is
     * reloaded, so the switch and the sections show the server's state instead of a local guess.
     */
    private void openPollingTask(boolean isOpen) {
        Map<String, String> params = new HashMap<>();
        params.put("id", myTaskInfo.getId());
        params.put("taskStatus", (isOpen ? "1" : "0") + "");
        showDialog("");
        OkHttpHelper.getInstance().post(mContext, "https://203.0.113.10:9001/equ_service/api/openPollingTask", params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<String> baseInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfoBaseInfo.getCode())) {
                    getPollingTaskRecordPage(myTaskInfo.getId());
                } else {
                    ToastUtils.toast(mContext, baseInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String reason, int status) {
                hideDialog();
                ToastUtils.toast(mContext, reason);
            }
        });

    }

    /**
     * Fetches the full task definition by id. On success it replaces myTaskInfo and redraws
     * through updateData.
     */
    private void getPollingTaskRecordPage(String id) {
        showDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpHelper.getInstance().post(mContext, "https://203.0.113.10:9001/equ_service/api/getPollingTaskById", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<MyTaskInfo> baseInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<MyTaskInfo>>() {
                }.getType());
                if ("1".equals(baseInfoBaseInfo.getCode())) {
                    myTaskInfo = baseInfoBaseInfo.getContent();
                    updateData();
                } else {
                    ToastUtils.toast(mContext, baseInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String reason, int status) {
                hideDialog();
                ToastUtils.toast(mContext, reason);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code used to open AddExecutortActivity. The task is reloaded whatever the
        // resultCode is, so a cancelled screen also triggers a fetch.
        if (requestCode == 100) {
            getPollingTaskRecordPage(myTaskInfo.getId());
        }
    }


    /**
     * isChecked is the state being asked for. Confirming sends it through openPollingTask, while
     * cancelling leaves the switch and the task unchanged. The popup is centered, with
     * next_step_right_tv as its anchor.
     */
    private void showConfrimDialog(final boolean isChecked) {
        new CommonConfrimDialog(mContext, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String trim) {
                openPollingTask(isChecked);
            }

            @Override
            public void onCancle() {

            }
        }).setTitle("任务启停").setContent(isChecked ?
                "确认开启此项任务？" : "确认停用此项任务？").
                setImage(R.mipmap.repair_toast_ic).
                setCancleTvVisibility(View.VISIBLE).showAtLocation(next_step_right_tv, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the per-device execution records of an assigned task. Each record's device model takes
     * that record's response status and is added to the grid in place of the old contents.
     */
    private void getEquPollingTaskRecordByTaskRecordId(String taskRecordId) {
        showDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("taskRecordId", taskRecordId);
        OkHttpHelper.getInstance().post(mContext, "https://203.0.113.10:9001/equ_service/api/getEquPollingTaskRecordByTaskRecordId", map, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<List<MyTaskInfo>> baseInfoBaseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<MyTaskInfo>>>() {
                }.getType());
                // An empty or missing list leaves the grid as updateData built it; code "0" shows
                // the server message, and other codes are ignored.
                if ("1".equals(baseInfoBaseInfo.getCode()) &&
                        baseInfoBaseInfo.getContent() != null && baseInfoBaseInfo.getContent().size() > 0) {
                    // Only device mode is refilled; in watch-point mode the records are not used.
                    if ("0".equals(SharedUtils.getPollingType(mContext))) {//巡检
                        deviceInfoList.clear();
                        for (MyTaskInfo myTaskInfo : baseInfoBaseInfo.getContent()) {
                            DeviceInfo deviceInfo = myTaskInfo.getEquModel();
                            deviceInfo.setTaskRespStatus(myTaskInfo.getTaskRespStatus());
                            deviceInfo.setMyTask(true);
                            deviceInfoList.add(deviceInfo);
                        }
                        // Relies on the adapter that updateData created earlier in initView, in
                        // the same device mode.
                        adapter.notifyDataSetChanged();
                    }
                } else if ("0".equals(baseInfoBaseInfo.getCode())) {
                    ToastUtils.toast(mContext, baseInfoBaseInfo.getMessage());

                }
            }

            @Override
            public void failedCallBack(String reason, int status) {
                hideDialog();
                ToastUtils.toast(mContext, reason);
            }
        });

    }

}
