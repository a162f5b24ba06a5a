/*
 * Shows one patrol task's details in one of two layouts, chosen by the "taskType" extra. For
 * "我的任务" it shows a live elapsed-time counter and the planned duration, plus a bottom bar for
 * statuses "1" and "2" whose right button leads to a camera scan screen. Any other type shows the
 * final status, the actual duration and the task response instead. onCreate binds the views and
 * calls initView, which sets visibility, styles the bottom bar and fills the fields through
 * updateData. Each onResume then posts the task record id to the server and refills
 * watchPointsBeanList, the list the grid adapter displays.
 */
package com.welrator.chuangcom.ui.device.task;

import android.Manifest;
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
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.WatchPointsAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.model.device.PollingUsersBean;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.task.camera.DeviceScanActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 任务模式详情界面
 */
public class KeepWatchTaskModeActivity extends BaseActivity {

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
    @BindView(R.id.device_num_tv)
    TextView device_num_tv;
    @BindView(R.id.device_rv)
    RecyclerView device_rv;
    @BindView(R.id.next_step_left_tv)
    TextView next_step_left_tv;
    @BindView(R.id.next_step_right_tv)
    TextView next_step_right_tv;
    @BindView(R.id.task_plan_time_ll)
    LinearLayout task_plan_time_ll;
    @BindView(R.id.bottom_bar_ll)
    LinearLayout bottom_bar_ll;
    @BindView(R.id.exce_desc_ll)
    LinearLayout exce_desc_ll;
    @BindView(R.id.perform_time_duration_ll)
    LinearLayout perform_time_duration_ll;
    @BindView(R.id.perform_time_duration_tv)
    TextView perform_time_duration_tv;
    @BindView(R.id.exce_desc_tv)
    TextView exce_desc_tv;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.falg_iv)
    ImageView falg_iv;
    @BindView(R.id.task_status_tv)
    TextView task_status_tv;
    @BindView(R.id.task_create_time_tv)
    TextView task_create_time_tv;
    @BindView(R.id.task_perform_status_ll)
    LinearLayout task_perform_status_ll;

    /**
     * Compared against "我的任务" in initView to pick the executing layout or the record layout; any
     * other value, null included, picks the record layout.
     */
    private String taskType;
    /**
     * Task taken from the "taskInfo" extra; read by initView, updateData, the tick listener,
     * startAc (which passes it on to the scan screen) and onResume for its id.
     */
    private MyTaskInfo taskInfo;
    /**
     * Milliseconds elapsed since the task's execute start time, recomputed on each chronometer
     * tick.
     */
    private long time;

    /**
     * Created in updateData over watchPointsBeanList, so the network callback can refresh the grid
     * by changing that list and calling notifyDataSetChanged.
     */
    private WatchPointsAdapter adapter;
    /**
     * The same list instance the adapter holds; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the current items.
     */
    private List<WatchPointsBean> watchPointsBeanList = new ArrayList<>();
    /**
     * Tags the camera permission request so that onRequestPermissionsResult can recognise its
     * answer.
     */
    private static final int REQUEST_CODE = 0x1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_mode);
        // Binding has to happen before initView, which uses the bound view fields straight away.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Reads both extras, then picks the title and the visible sections for the mode, styles the
     * bottom bar and finally fills the texts and the grid through updateData.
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

        //我的任务则显示按钮
        if ("我的任务".equals(taskType)) {
            //状态为1、2时才显示底部按钮
            if ("1".equals(taskInfo.getTaskStatus()) || "2".equals(taskInfo.getTaskStatus())) {
                bottom_bar_ll.setVisibility(View.VISIBLE);
            } else {
                bottom_bar_ll.setVisibility(View.GONE);
            }

            // The elapsed timer runs only when a start time exists, and the start time must parse
            // as "yyyy-MM-dd HH:mm:ss". For example, a start of 10:00:00 and a current time of
            // 10:05:30 give 330000 ms, and each tick then recomputes it from the start time.
            if (!TextUtils.isEmpty(taskInfo.getExecuteStartTime())) {
                time =
                        System.currentTimeMillis() - TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss",
                                taskInfo.getExecuteStartTime());
                startCountTime();
            }

            // In this mode the timer area and the planned duration are shown and the status,
            // actual duration and response rows are hidden; the else branch shows the opposite set
            // and always hides the bottom bar.
            perform_priod_rl.setVisibility(View.VISIBLE);
            task_perform_status_ll.setVisibility(View.GONE);
            //不显示任务完成状态信息
            perform_time_duration_ll.setVisibility(View.GONE);
            exce_desc_ll.setVisibility(View.GONE);
            //显示计划时长
            task_plan_time_ll.setVisibility(View.VISIBLE);

        } else {
            //显示任务状态
            task_perform_status_ll.setVisibility(View.VISIBLE);
            //显示任务完成状态信息
            perform_time_duration_ll.setVisibility(View.VISIBLE);
            exce_desc_ll.setVisibility(View.VISIBLE);

            //不显示计划时长和执行计时
            task_plan_time_ll.setVisibility(View.GONE);
            perform_priod_rl.setVisibility(View.GONE);
            bottom_bar_ll.setVisibility(View.GONE);
        }

        initBottomBg();

        updateData();
    }

    /**
     * Fills the text fields from taskInfo and builds the watch-point grid from the task's own
     * list; it changes nothing when taskInfo is null.
     */
    private void updateData() {
        if (taskInfo == null) {
            return;
        }
        // The planned duration is shown as the raw planTimes value followed by the minutes suffix.
        task_plan_time_tv.setText((taskInfo.getPlanTimes()) + "分钟");

        if (!TextUtils.isEmpty(taskInfo.getRealTimes())) {
            // The real duration arrives as a count of minutes in a string and is converted to
            // milliseconds before formatting, e.g. "90" gives 90 × 60 × 1000 = 5400000 ms.
            perform_time_duration_tv.setText(TimeUtils.formatTimeHHmm(
                    Integer.valueOf(taskInfo.getRealTimes()) * 60 * 1000));
        }
        task_create_time_tv.setText(taskInfo.getExecuteStartTime());
        // Codes "1" and "2" count as running, "3" as finished and split on pollingStatus ("0"
        // normal, anything else abnormal), and "4" and "5" as abnormal; any other code leaves the
        // status text and flag unchanged. In each case the flag shape and the text use the same
        // colour.
        switch (taskInfo.getTaskStatus()) {
            case "1":
            case "2":
                task_status_tv.setTextColor(0xFFFF6900);
                task_status_tv.setText("正在执行");
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(
                        DisplayUtil.dip2px(this, 20), 0xFFFF6900));
                break;
            case "3":
                if ("0".equals(taskInfo.getPollingStatus())) {
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(
                            DisplayUtil.dip2px(this, 20), 0xFF37AD71));
                    task_status_tv.setTextColor(0xFF37AD71);
                    task_status_tv.setText("正常完成");
                } else { //异常
                    falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(
                            DisplayUtil.dip2px(this, 20), 0xFFFF4948));
                    task_status_tv.setTextColor(0xFFFF4948);
                    task_status_tv.setText("任务异常");
                }
                break;
            case "4":
            case "5":
                falg_iv.setImageDrawable(ShapeSelector.getInstance().getItemShape(
                        DisplayUtil.dip2px(this, 20), 0xFFFF4948));
                task_status_tv.setTextColor(0xFFFF4948);
                task_status_tv.setText("任务异常");
                break;
        }
        if (!TextUtils.isEmpty(taskInfo.getTaskResp())) {
            exce_desc_tv.setText(taskInfo.getTaskResp());
        }
        //巡更人字段是list类型
        task_perform_person_tv.setText(getPollers(taskInfo));

        // The count in the header comes from the task's list as received in the intent, not from
        // the list the server response refills later.
        if (taskInfo.getWatchPoints() != null) {
            device_num_tv.setText("巡更点信息(" + taskInfo.getWatchPoints().size() + ")");
        }

        // Clearing first means the shared list holds only this task's points after updateData
        // runs.
        watchPointsBeanList.clear();
        if (taskInfo.getWatchPoints() != null) {
            watchPointsBeanList.addAll(taskInfo.getWatchPoints());
        }
        device_rv.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // The new adapter wraps the shared list, so points added later from the server response
        // appear through it.
        adapter = new WatchPointsAdapter(this, R.layout.my_device_list_item, watchPointsBeanList);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //巡更点详情
                Intent intent =
                        new Intent(KeepWatchTaskModeActivity.this, KeepWatchPointDetailActivity.class);
                // The detail screen receives, under the "watchBean" extra, the entry at the same
                // position in the displayed watch-point list.
                intent.putExtra("watchBean", (Serializable) watchPointsBeanList.get(position));
                startActivity(intent);
            }
        });
        device_rv.setAdapter(adapter);
    }

    /**
     * 计时器开始计次
     */
    private void startCountTime() {
        // The chronometer serves only as a regular tick source with its base set to now; the
        // elapsed time the user reads is written to task_perform_time_tv from the start time.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chr) {
                // Each tick recomputes the value from the start time, so time spent hidden is
                // counted.
                time = System.currentTimeMillis() - TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm:ss",
                        taskInfo.getExecuteStartTime());
                task_perform_time_tv.setText(TimeUtils.formatTime(time));
            }
        });
        chronometer.start();
    }

    /**
     * 获取巡更人列表
     */
    private String getPollers(MyTaskInfo taskInfo) {
        String pollerList = "";
        if (taskInfo.getPollingUsers() != null && taskInfo.getPollingUsers().size() > 0) {
            List<PollingUsersBean> list = taskInfo.getPollingUsers();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    sb.append(list.get(i).getUserName());
                } else {
                    sb.append(list.get(i).getUserName() + "、");
                }
            }
            pollerList = sb.toString();
        } else {
            pollerList = "--";
        }

        return pollerList;
    }

    /**
     * Handles the two clickable views wired by the binding class: the back arrow finishes the
     * screen and the right bottom button starts the camera-permission flow that leads to scanning.
     */
    @OnClick({R.id.img_toolbar_left, R.id.next_step_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.next_step_right_tv: //巡更点扫码
                requestPermission();
                break;
        }
    }

    //申请相机权限
    private void requestPermission() {
        // Runtime permission checks exist only from API 23; on earlier versions the permission is
        // granted at install time, so the scan screen opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
            } else {
                startAc();
            }
        } else {
            startAc();
        }
    }

    //跳转扫码
    private void startAc() {
        // The scan screen receives the whole task under the same "taskInfo" key this screen was
        // started with.
        Intent intent = new Intent(this, DeviceScanActivity.class);
        intent.putExtra("taskInfo", taskInfo);
        startActivity(intent);
    }

    /**
     * Builds rounded backgrounds in code: filled for the timer area and the right button, white
     * with a 1 dp border for the left button. It then places the scan icon to the left of the
     * right button's text.
     */
    private void initBottomBg() {
        perform_priod_ll.setBackground(ShapeSelector.getInstance().getItemShape(
                DisplayUtil.dip2px(this, 6), ContextCompat.getColor(this, R.color.color_5768ea)));
        next_step_left_tv.setBackground(ShapeSelector.getInstance().getItemShape(
                DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white),
                DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
        next_step_right_tv.setBackground(ShapeSelector.getInstance().getItemShape(
                DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));

        Drawable drawable = getResources().getDrawable(R.mipmap.task_btnicon_scanthecode);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        next_step_right_tv.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 3));
        // setCompoundDrawables draws the drawable with the bounds already set on it, which is why
        // the bounds step above has to come first.
        next_step_right_tv.setCompoundDrawables(drawable, null, null, null);
        next_step_right_tv.setText("巡更点扫码");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission is checked because requestPermission asks for the camera
        // alone.
        if (requestCode == REQUEST_CODE && permissions.length > 0) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //用户同意授权
                        startAc();
                    } else {
                        ToastUtils.toast(this, "You denied the permission");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate and each return from the
        // scan or detail screen, so the point statuses are reloaded each time.
        getEquPollingTaskRecordByTaskRecordId(taskInfo.getId());
    }


    /**
     * 查询任务计划下巡更点完成情况
     *
     * @param taskRecordId
     */
    private void getEquPollingTaskRecordByTaskRecordId(String taskRecordId) {
        showDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("taskRecordId", taskRecordId);
        OkHttpHelper.getInstance().post(this,
                "https://203.0.113.10:9001/equ_service/api/getEquPollingTaskRecordByTaskRecordId", params,
                new NetCallBack() {
            @Override
            public void successCallBack(String returnObj) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<List<MyTaskInfo>>>() {
                }.getType();
                BaseInfo<List<MyTaskInfo>> baseInfo = gson.fromJson(returnObj, type);
                if ("1".equals(baseInfo.getCode())) {
                    if (baseInfo.getContent() != null && baseInfo.getContent().size() > 0) {
                        watchPointsBeanList.clear();
                        for (MyTaskInfo myTaskInfo : baseInfo.getContent()) {
                            WatchPointsBean watchPointsBean = myTaskInfo.getWatchPoint();
                            // Copies the record's response status onto the point and marks it as
                            // my task before the adapter shows it.
                            watchPointsBean.setTaskRespStatus(myTaskInfo.getTaskRespStatus());
                            watchPointsBean.setMyTask(true);
                            watchPointsBeanList.add(watchPointsBean);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("0".equals(baseInfo.getCode())) {
                    ToastUtils.toast(KeepWatchTaskModeActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errorNo) {
                hideDialog();
                ToastUtils.toast(KeepWatchTaskModeActivity.this, errorMsg);
            }
        });
    }
}
