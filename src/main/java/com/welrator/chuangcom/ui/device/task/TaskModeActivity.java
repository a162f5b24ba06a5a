/*
 * Shows one task's details and its devices, with the task read from the serialized taskInfo extra
 * and the layout chosen by the taskType extra. initView reads both extras and sets the title. It
 * then shows or hides sections for the chosen mode, may start a live elapsed-time display, styles
 * the bottom buttons and calls updateData. updateData fills the text views and builds the device
 * grid adapter over the shared deviceInfoList. Each onResume posts the task id to the server and
 * refills that same list from the reply. The scan button checks the camera permission before
 * opening DeviceScanActivity with the task.
 */
package com.welrator.chuangcom.ui.device.task;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.MyDeviceAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.model.device.PollingUsersBean;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.DeivceDotListActivity;
import com.welrator.chuangcom.ui.device.task.camera.DeviceScanActivity;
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

public class TaskModeActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.perform_priod_ll)
    LinearLayout perform_priod_ll;
    @BindView(R.id.perform_priod_rl)
    RelativeLayout perform_priod_rl;
    @BindView(R.id.task_perform_time_tv)
    TextView task_perform_time_tv;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    @BindView(R.id.task_perform_person_tv)
    TextView task_perform_person_tv;
    @BindView(R.id.task_plan_time_tv)
    TextView task_plan_time_tv;
    @BindView(R.id.task_plan_time_ll)
    LinearLayout task_plan_time_ll;
    @BindView(R.id.device_num_tv)
    TextView device_num_tv;
    @BindView(R.id.device_rv)
    RecyclerView device_rv;

    @BindView(R.id.next_step_left_tv)
    TextView next_step_left_tv;
    @BindView(R.id.next_step_right_tv)
    TextView next_step_right_tv;
    @BindView(R.id.bottom_bar_ll)
    LinearLayout bottom_bar_ll;

    @BindView(R.id.exce_desc_ll)
    LinearLayout exce_desc_ll;
    @BindView(R.id.perform_time_duration_ll)
    LinearLayout perform_time_duration_ll;
    @BindView(R.id.task_perform_status_ll)
    LinearLayout task_perform_status_ll;
    @BindView(R.id.perform_time_duration_tv)
    TextView perform_time_duration_tv;
    @BindView(R.id.exce_desc_tv)
    TextView exce_desc_tv;
    @BindView(R.id.falg_iv)
    ImageView falg_iv;
    @BindView(R.id.task_status_tv)
    TextView task_status_tv;
    @BindView(R.id.task_create_time_tv)
    TextView task_create_time_tv;


    /**
     * Milliseconds since the task's execute start time, taken from the wall clock; set in initView
     * and again on every chronometer tick.
     */
    private long time;
    /**
     * Only the exact value 我的任务 selects the my-task layout; any other value, null included,
     * selects the execution-sheet layout.
     */
    private String taskType;//任务类别
    private MyTaskInfo taskInfo;
    /**
     * Request code for the camera permission, checked again in onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE = 0x1001;
    /**
     * The adapter is built over this very list, and the network reply clears and refills it in
     * place, so it must not be replaced by a new list.
     */
    private List<DeviceInfo> deviceInfoList = new ArrayList<>();

    private MyDeviceAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_mode);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views; it ends in updateData,
     * which creates the adapter that the later onResume request notifies.
     */
    public void initView() {
        taskType = getIntent().getStringExtra("taskType");
        taskInfo = (MyTaskInfo) getIntent().getSerializableExtra("taskInfo");


        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        if ("我的任务".equals(taskType)) {
            tvToolbarTitle.setText("任务模式");
        } else {
            tvToolbarTitle.setText("任务执行单");
        }


        // In the my-task mode the bottom bar with the scan button appears only for statuses "1"
        // and "2"; a status such as "3" hides it.
        if ("我的任务".equals(taskType)) {
            if ("1".equals(taskInfo.getTaskStatus()) || "2".equals(taskInfo.getTaskStatus())) {
                bottom_bar_ll.setVisibility(View.VISIBLE);
            } else {
                bottom_bar_ll.setVisibility(View.GONE);
            }

            // time is now minus the parsed start time, so a start of 10:00:00 read at 10:05:30
            // gives 330000 ms.
            if (!TextUtils.isEmpty(taskInfo.getExecuteStartTime())) {
                //执行开始时间
                time = System.currentTimeMillis() - TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss", taskInfo.getExecuteStartTime());
                // Statuses "2" and "4" get a live counter from the start time; other statuses show
                // the stored real duration instead.
                if ("2".equals(taskInfo.getTaskStatus()) || "4".equals(taskInfo.getTaskStatus())) {
                    //开始计时
                    startCountTime();
                } else {
                    if (!TextUtils.isEmpty(taskInfo.getRealTimes())) {
                        // getRealTimes is read as whole minutes: "15" becomes 15 * 60 * 1000 =
                        // 900000 ms before formatting.
                        task_perform_time_tv.setText(TimeUtils.formatTime(Integer.valueOf(taskInfo.getRealTimes()) * 60 * 1000));
                    }
                }
            }
            // The my-task mode shows the period and plan-time rows and hides the status, duration
            // and description rows; the other branch does the reverse and also hides the bottom
            // bar.
            perform_priod_rl.setVisibility(View.VISIBLE);
            task_perform_status_ll.setVisibility(View.GONE);
            perform_time_duration_ll.setVisibility(View.GONE);
            exce_desc_ll.setVisibility(View.GONE);
            task_plan_time_ll.setVisibility(View.VISIBLE);
        } else {
            task_perform_status_ll.setVisibility(View.VISIBLE);
            perform_time_duration_ll.setVisibility(View.VISIBLE);
            exce_desc_ll.setVisibility(View.VISIBLE);
            task_plan_time_ll.setVisibility(View.GONE);
            perform_priod_rl.setVisibility(View.GONE);
            bottom_bar_ll.setVisibility(View.GONE);
        }

        initBottomBg();

        updateData();

    }


    /**
     * Fills the detail views from taskInfo and sets up the device grid; a null task returns early,
     * and only then is the grid left without an adapter.
     */
    private void updateData() {

        if (taskInfo == null)
            return;

        task_plan_time_tv.setText(taskInfo.getPlanTimes() + "分钟");
        if (!TextUtils.isEmpty(taskInfo.getRealTimes())) {
            // Same minute-to-millisecond conversion as in initView, but formatted by
            // formatTimeHHmm for the duration row.
            perform_time_duration_tv.setText(TimeUtils.formatTimeHHmm(Integer.valueOf(taskInfo.getRealTimes()) * 60 * 1000));
        }


        task_create_time_tv.setText(taskInfo.getExecuteStartTime());


        // Colour and label follow the status: "1" or "2" orange, "3" green only when
        // getPollingStatus is "0" and red otherwise, "4" or "5" red; any other value leaves both
        // views unchanged.
        switch (taskInfo.getTaskStatus()) {
            case "1":
            case "2":
                task_status_tv.setTextColor(0xffff6900);
                task_status_tv.setText("正在执行");
                // The status dot is a shape 20 dp in size, in the same colour as the label text.
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xffff6900));
                break;
            case "3":
                if ("0".equals(taskInfo.getPollingStatus())) {
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xff37ad71));
                    task_status_tv.setTextColor(0xff37ad71);
                    task_status_tv.setText("正常完成");
                } else {
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xffff4948));
                    task_status_tv.setTextColor(0xffff4948);
                    task_status_tv.setText("任务异常");
                }
                break;
            case "4":
            case "5":
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 20), 0xffff4948));
                task_status_tv.setTextColor(0xffff4948);
                task_status_tv.setText("任务异常");
                break;
        }

        // An empty response keeps whatever text the description view already had.
        if (!TextUtils.isEmpty(taskInfo.getTaskResp())) {
            exce_desc_tv.setText(taskInfo.getTaskResp());
        }

        task_perform_person_tv.setText(getPollers(taskInfo));

        // The count in this header comes from the equipment list carried in the extra, not from
        // the list loaded in onResume.
        if (taskInfo.getEqus() != null) {
            device_num_tv.setText("设备信息(" + taskInfo.getEqus().size() + "台)");
        }

        // Two-column vertical grid.
        device_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // The adapter gets deviceInfoList itself, which is empty here and filled later by the
        // onResume request.
        adapter = new MyDeviceAdapter(this, R.layout.my_device_list_item, deviceInfoList);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the device dot list, passing the tapped device, the task id and the
                // taskType.
                Intent itent = new Intent(TaskModeActivity.this, DeivceDotListActivity.class);
                itent.putExtra("deviceItem", (Serializable) deviceInfoList.get(position));
                itent.putExtra("taskId", taskInfo.getId());
                itent.putExtra("taskType", taskType);
                startActivity(itent);
            }
        });

        device_rv.setAdapter(adapter);
    }


    /**
     * 开始计时
     */
    private void startCountTime() {
        // The chronometer only supplies one tick per second. The displayed value comes from time,
        // which each tick recomputes from the start time, so time spent hidden is counted.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                time = System.currentTimeMillis() - TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss", taskInfo.getExecuteStartTime());
                // A start time later than now gives a negative difference, which is skipped so the
                // previous text stays.
                if (time > 0) {
                    task_perform_time_tv.setText(TimeUtils.formatTime(time));
                }
            }
        });
        chronometer.start();
    }

    /**
     * Joins user names with 、: users A, B and C give "A、B、C", one user gives just that name, and a
     * null or empty list gives "--".
     */
    private String getPollers(MyTaskInfo taskInfo) {
        String pollers = "";
        if (taskInfo.getPollingUsers() != null && taskInfo.getPollingUsers().size() > 0) {
            List<PollingUsersBean> usersBeanList = taskInfo.getPollingUsers();
            for (int i = 0; i < usersBeanList.size(); i++) {
                // The last name gets no trailing separator.
                if (i == usersBeanList.size() - 1) {
                    pollers += usersBeanList.get(i).getUserName();
                } else {
                    pollers += usersBeanList.get(i).getUserName() + "、";
                }
            }
        } else {
            pollers = "--";
        }
        return pollers;
    }



    /**
     * The binding class calls this for the back icon and the scan button only; back finishes the
     * activity, and scan goes through the camera permission check.
     */
    @OnClick({R.id.img_toolbar_left, R.id.next_step_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.next_step_right_tv:
                requestPermission();
                break;
        }
    }

    /**
     * Below API 23 permissions are granted at install, so it goes straight to the scanner; from 23
     * on it asks at runtime only when CAMERA is not yet granted, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //申请 CAMERA 权限 request the permission.
                requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                        REQUEST_CODE);
            } else {
                //跳转到扫一扫
                startAc();
            }
        } else {
            //跳转到扫一扫
            startAc();
        }
    }

    /**
     * Hands the same task object to the scanner under the taskInfo key that initView also reads.
     */
    private void startAc() {
        Intent intent = new Intent(this, DeviceScanActivity.class);
        intent.putExtra("taskInfo", taskInfo);
        startActivity(intent);
    }


    /**
     * Builds rounded backgrounds in code: a 6 dp radius for the period block and 21 dp for both
     * buttons, with the left one white with a 1 dp gray border; the scan icon sits left of the
     * right button's text.
     */
    private void initBottomBg() {
        perform_priod_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 6), ContextCompat.getColor(this, R.color.color_5768ea)));
        next_step_left_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
        next_step_right_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
        Drawable drawable = getResources().getDrawable(R.mipmap.task_btnicon_scanthecode);
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        next_step_right_tv.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 3));
        next_step_right_tv.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: // android.Manifest.permission.CAMERA
                // Only the first requested permission is checked; an empty permissions array
                // matches no case and does nothing.
                switch (permissions.length > 0 ? permissions[0] : "") {
                    case android.Manifest.permission.CAMERA:
                        // Only a grant in the first result opens the scanner; a denial shows a
                        // toast, and the button can be tapped again.
                        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                            //用户同意权限申请
                            startAc();
                        } else {
                            //用户拒绝权限申请
                            ToastUtils.toast(this, "You denied the permission");
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return to this screen, so the device list is fetched
        // again each time.
        super.onResume();
        //根据TaskId获取任务点
        getEquPollingTaskRecordByTaskRecordId(taskInfo.getId());
    }


    /**
     * 根据TaskId获取任务点
     */
    private void getEquPollingTaskRecordByTaskRecordId(String taskId) {
        // The progress dialog is hidden again in both the success and the failure callback.
        showDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("taskRecordId", taskId);
        // Posts the task id as taskRecordId; the reply is parsed as a BaseInfo wrapping a list of
        // MyTaskInfo records.
        OkHttpHelper.getInstance().post(TaskModeActivity.this,
                "https://203.0.113.10:9001/equ_service/api/getEquPollingTaskRecordByTaskRecordId", params, new NetCallBack() {
                    @Override
                    public void successCallBack(String result) {
                        hideDialog();
                        Gson gson = new GsonBuilder().create();
                        BaseInfo<List<MyTaskInfo>> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<List<MyTaskInfo>>>() {
                        }.getType());
                        // Code "1" is success: the list is cleared first so repeated resumes don't
                        // stack duplicate devices.
                        if ("1".equals(baseInfo.getCode())) {//成功
                            deviceInfoList.clear();
                            if (baseInfo.getContent() != null && baseInfo.getContent().size() > 0) {
                                for (MyTaskInfo info : baseInfo.getContent()) {
                                    //设备信息
                                    DeviceInfo deviceInfo = info.getEquModel();
                                    // Each record's response status is copied onto its equipment
                                    // model, and the device is flagged as a my-task item, because
                                    // the list holds DeviceInfo objects only.
                                    deviceInfo.setTaskRespStatus(info.getTaskRespStatus());
                                    deviceInfo.setMyTask(true);
                                    deviceInfoList.add(deviceInfo);
                                }
                            } else {
                                // An empty reply falls back to the equipment carried in the task
                                // extra, which gets no status copied onto it.
                                if (taskInfo.getEqus() != null) {
                                    deviceInfoList.addAll(taskInfo.getEqus());
                                }
                            }
                            // The adapter wraps this same list, so a notify is enough and no new
                            // adapter is built.
                            adapter.notifyDataSetChanged();
                        } else {//获取失败

                            // Only code "0" shows the server message; any other non-success code
                            // is dropped without feedback.
                            if ("0".equals(baseInfo.getCode())) {
                                ToastUtils.toast(TaskModeActivity.this, baseInfo.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failedCallBack(String error, int code) {
                        // On a network failure the error text is shown as a toast and the list is
                        // left as it was.
                        hideDialog();
                        ToastUtils.toast(TaskModeActivity.this, error);
                    }
                });
    }


}
