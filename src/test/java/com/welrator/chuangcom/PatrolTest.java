/*
 * Robolectric tests that drive the inspection and patrol screens end to end, then check both what
 * the screens show and what the fake server's JSON holds in its "pollingTasks" and "taskRecords"
 * arrays. Each test signs in as the managing or the executing phone number and reaches its screen
 * through entry or running. It then acts by taps, list pulls, picker-wheel drags and fabricated
 * camera frames. The app writes to server.data, so tests read it afterwards through task(id) and
 * record(id) to see what a screen submitted. scan and surfaceCreated must run in that order: the
 * surface callback makes the scanner open its camera, and only then can a preview frame carrying
 * the QR code be pushed into it. turned recreates an activity and hands back the new instance, so
 * assertions after a rotation must use the returned object.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welrator.chuangcom.ui.device.DeivceDotListActivity;
import com.welrator.chuangcom.ui.device.DeviceManageActivity;
import com.welrator.chuangcom.ui.device.task.AddExecutortActivity;
import com.welrator.chuangcom.ui.device.task.CheatingVertifyActivity;
import com.welrator.chuangcom.ui.device.task.DeviceItemActivity;
import com.welrator.chuangcom.ui.device.task.DevicePostionCheckActivity;
import com.welrator.chuangcom.ui.device.task.InspectionDotPunchActivity;
import com.welrator.chuangcom.ui.device.task.InspectionTaskActivity;
import com.welrator.chuangcom.ui.device.task.KeepWatchListActivity;
import com.welrator.chuangcom.ui.device.task.KeepWatchPointDetailActivity;
import com.welrator.chuangcom.ui.device.task.KeepWatchTaskModeActivity;
import com.welrator.chuangcom.ui.device.task.MyTaskActivity;
import com.welrator.chuangcom.ui.device.task.TaskDetailActivity;
import com.welrator.chuangcom.ui.device.task.TaskModeActivity;
import com.welrator.chuangcom.ui.device.task.camera.CameraActivity;
import com.welrator.chuangcom.ui.device.task.camera.DeviceScanActivity;
import com.welrator.chuangcom.ui.repair.RepairReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;

import static com.welrator.chuangcom.DeviceTest.count;
import static com.welrator.chuangcom.DeviceTest.hub;
import static com.welrator.chuangcom.DeviceTest.pull;
import static com.welrator.chuangcom.DeviceTest.row;
import static com.welrator.chuangcom.DeviceTest.tab;
import static com.welrator.chuangcom.DeviceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inspection and patrol tasks, executors, my tasks, device checks, watch-point punches, the camera. */
public class PatrolTest extends AppTestBase {

    /**
     * ADMIN reaches the 巡检任务 management list. EXECUTOR reaches 我的任务 and the 巡更 screens. Which
     * tasks and records each one sees is decided by the fake server's data, not by anything here.
     */
    private static final String ADMIN = "13800001001", EXECUTOR = "13800001002";

    @Test
    public void tasksAreBrowsedByStateAndOpened() {
        InspectionTaskActivity tasks = entry(ADMIN, "设备管理", "巡检任务", InspectionTaskActivity.class);
        // The first load shows ten rows. The drag of -400 pulls past the end of the list and the
        // count then reaches 11, so this state has one task beyond a ten-row page.
        waitUntil("page 1", () -> count(tasks, R.id.rv_task) == 10);
        pull(tasks, R.id.refresh_task, R.id.rv_task, -400);
        waitUntil("page 2", () -> count(tasks, R.id.rv_task) == 11);
        // Tab 2 filters to stopped tasks, of which there is exactly one. Tab 0 brings back the
        // list that holds the task opened next.
        tab(tasks, 2);
        waitUntil("stopped tasks", () -> count(tasks, R.id.rv_task) == 1);
        tab(tasks, 0);
        // The detail is rotated before anything is read, so the status, period and device count
        // asserted below must all survive recreation.
        TaskDetailActivity detail = turned(task(tasks, "消防设备月检"));
        waitUntil("task shown after a turn", () -> "使用中".equals(text(detail, R.id.task_status_tv)));
        assertEquals("一个月", text(detail, R.id.inspection_priod_tv));
        assertEquals("设备信息(2台)", text(detail, R.id.device_num_tv));
        row(detail, R.id.perform_person_rv, "孙丽");
        tap(detail.getWindow().getDecorView(), "1号楼消防栓");
        DeivceDotListActivity sheet = next(detail, DeivceDotListActivity.class);
        // A check item opened from the task detail, rather than from a running task, carries no
        // result, so its status cell is empty.
        assertEquals("", ((TextView) row(sheet, R.id.device_dot_rv, "水压(MPa)").findViewById(R.id.status_tv)).getText().toString());
    }

    @Test
    public void adminAssignsExecutorsCallsOneAndSwitchesTheTaskOn() {
        TaskDetailActivity detail = stoppedTask();
        // Switching the task on while it has no executors is refused with a toast, before any
        // executor is added.
        detail.findViewById(R.id.sb_rl).performClick();
        popup().getContentView().findViewById(R.id.confrim_tv).performClick();
        waitForToast("请先添加执行人");
        click(detail, R.id.add_perform_person_ll);
        AddExecutortActivity executors = next(detail, AddExecutortActivity.class);
        // The person is only waited for in the list and never tapped, so the confirm button below
        // still has nothing selected.
        row(executors, R.id.repair_person_rv, "王强");
        click(executors, R.id.tv_toolbar_right);
        waitForToast("请选择执行人");
        // One typed character narrows the executor list to a single row. The wait for the count of
        // 1 keeps the tap off a stale row.
        type(executors, R.id.edt_fangke_guanli_name, "孙");
        waitUntil("search", () -> count(executors, R.id.repair_person_rv) == 1);
        tap(executors.getWindow().getDecorView(), "孙丽");
        // The confirm button counts the selections, so one tap reads "确定(1)".
        assertEquals("确定(1)", text(executors, R.id.tv_toolbar_right));
        click(executors, R.id.tv_toolbar_right);
        waitUntil("bound", executors::isFinishing);
        // The detail gets the picker's result through its shadow, which is how a Robolectric test
        // returns a result to the activity that started another.
        shadowOf(detail).receiveResult(executors.getIntent(), Activity.RESULT_OK, null);
        tap(detail.getWindow().getDecorView(), "13800001003");
        // Tapping the executor's phone number starts an activity whose data is a tel: URI of that
        // number.
        assertEquals("tel:13800001003", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.sb_rl).performClick();
        popup().getContentView().findViewById(R.id.confrim_tv).performClick();
        waitUntil("switched on", () -> "使用中".equals(text(detail, R.id.task_status_tv)));
        // The server's task record now lists exactly the one chosen executor id, which shows the
        // earlier unconfirmed row was not bound.
        assertEquals("[\"e103\"]", task("t2").get("userIds").toString());
    }

    @Test
    public void stoppedTaskIsDeleted() {
        TaskDetailActivity detail = stoppedTask();
        click(detail, R.id.tv_toolbar_right);
        // The toolbar's right button asks for confirmation first. Only the dialog's confirm
        // removes the task, and task returns null once its id is gone.
        popup().getContentView().findViewById(R.id.confrim_tv).performClick();
        waitUntil("deleted", detail::isFinishing);
        assertNull(task("t2"));
    }

    @Test
    public void executionHistoryIsFilteredByMonthAndResult() {
        TaskDetailActivity detail = task(entry(ADMIN, "设备管理", "巡检任务", InspectionTaskActivity.class), "消防设备月检");
        tab(detail, 1);
        View history = detail.findViewById(R.id.fl_main);
        // The history tab starts on the current month, in which this task has no records, so the
        // empty view is shown.
        waitUntil("nothing this month", () -> detail.findViewById(R.id.rl_error).isShown());
        click(detail, R.id.start_date_tv);
        Calendar now = Calendar.getInstance();
        // Each wheel is turned by the gap between the target and the current value, and
        // Calendar.MONTH counts from 0, so 10 is November. For example, in March 2025 the year
        // wheel turns 1 row and the month wheel turns 10 - 2 = 8 rows. A negative gap drags the
        // other way.
        turn(popup().getContentView().findViewById(R.id.pv_year), 2026 - now.get(Calendar.YEAR));
        turn(popup().getContentView().findViewById(R.id.pv_month), 10 - now.get(Calendar.MONTH));
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        waitUntil("November", () -> count(detail, R.id.rv_task) == 2);
        // The filter tabs live inside the history page fl_main, not in the activity's own tab bar.
        // Tab 1 keeps normal completions and tab 2 keeps abnormal ones.
        tab(history.findViewById(R.id.tablayout), 1);
        waitUntil("normal ones", () -> count(detail, R.id.rv_task) == 1);
        row(detail, R.id.rv_task, "正常完成");
        tab(history.findViewById(R.id.tablayout), 2);
        tap(detail.getWindow().getDecorView(), "任务异常");
        // An abnormal record opens TaskModeActivity titled as an execution sheet, showing the
        // recorded fault and both executors.
        TaskModeActivity sheet = next(detail, TaskModeActivity.class);
        assertEquals("任务执行单", text(sheet, R.id.tv_toolbar_title));
        assertEquals("灭火器压力不足", text(sheet, R.id.exce_desc_tv));
        assertEquals("赵磊、孙丽", text(sheet, R.id.task_perform_person_tv));
    }

    @Test
    public void executionHistoryLoadsItsNextPageAndStartsOverOnReturn() {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The loop adds eleven records dated in the current month, the month the history opens on.
        // With no other records this month, that gives one full page of ten and one more row on
        // the second page.
        for (int i = 0; i < 11; i++) {
            // Copying r4 keeps its other fields valid. The deep copy stops the later edits from
            // changing r4 itself.
            JsonObject copy = record("r4").deepCopy();
            // Each copy gets its own id so that eleven distinct records exist.
            copy.addProperty("id", "x" + i);
            copy.addProperty("startTime", month + "-01 09:00:00");
            server.data.getAsJsonArray("taskRecords").add(copy);
        }
        TaskDetailActivity detail = task(entry(ADMIN, "设备管理", "巡检任务", InspectionTaskActivity.class), "消防设备月检");
        tab(detail, 1);
        waitUntil("page 1", () -> count(detail, R.id.rv_task) == 10);
        pull(detail, R.id.refresh_task, R.id.rv_task, -400);
        waitUntil("page 2", () -> count(detail, R.id.rv_task) == 11);
        // After returning to the detail the history reloads from its first page, so the count
        // drops back from 11 to 10.
        backTo(detail);
        settle();
        assertEquals(10, count(detail, R.id.rv_task));
    }

    @Test
    public void myTaskIsStartedIntoTaskMode() {
        MyTaskActivity mine = entry(EXECUTOR, "设备管理", "我的任务", MyTaskActivity.class);
        // The row labelled 等待执行 opens a detail whose right button reads 开始任务.
        tap(mine.getWindow().getDecorView(), "等待执行");
        TaskDetailActivity detail = next(mine, TaskDetailActivity.class);
        assertEquals("开始任务", text(detail, R.id.next_step_right_tv));
        click(detail, R.id.next_step_right_tv);
        TaskModeActivity mode = next(detail, TaskModeActivity.class);
        assertEquals("任务模式", text(mode, R.id.tv_toolbar_title));
        assertTrue(mode.findViewById(R.id.bottom_bar_ll).isShown());
        // Starting the task sets record r2's taskStatus to "2" on the server.
        assertEquals("2", record("r2").get("taskStatus").getAsString());
        tab(mine, 1);
        // Tab 1 lists tasks done this month, and there are none.
        waitUntil("none done this month", () -> mine.findViewById(R.id.rl_error).isShown());
    }

    @Test
    public void turningThePhoneKeepsMyTasks() {
        MyTaskActivity mine = entry(EXECUTOR, "设备管理", "我的任务", MyTaskActivity.class);
        waitUntil("my tasks", () -> count(mine, R.id.rv_task) > 0);
        int rows = count(mine, R.id.rv_task);
        MyTaskActivity turned = turned(mine);
        // Row counts are compared after each recreation. The second rotation follows a tab switch,
        // so the recreated screen is checked on tab 1 as well.
        waitUntil("my tasks kept", () -> count(turned, R.id.rv_task) == rows);
        tab(turned, 1);
        MyTaskActivity again = turned(turned);
        waitUntil("my tasks kept again", () -> count(again, R.id.rv_task) == rows);
    }

    @Test
    public void deviceIsScannedCheckedAndItsResultShown() throws Exception {
        TaskModeActivity mode = running("设备管理", TaskModeActivity.class);
        // In task mode the right-hand step button opens the QR scanner.
        click(mode, R.id.next_step_right_tv);
        DeviceScanActivity scanner = next(mode, DeviceScanActivity.class);
        scan(scanner, "BSITEQUT0001d100000000");
        DeviceItemActivity device = next(scanner, DeviceItemActivity.class);
        click(device, R.id.device_inspection_tv);
        DevicePostionCheckActivity check = next(device, DevicePostionCheckActivity.class);
        // The device has two check items, and the page starts on the first.
        assertEquals("点检项（1/2）", text(check, R.id.dot_num_tv));
        // The first item is marked abnormal by tapping its 异常 option. The right arrow then moves
        // to item 2.
        tap(check.getWindow().getDecorView(), "异常");
        click(check, R.id.right_iv);
        waitUntil("item 2", () -> "点检项（2/2）".equals(text(check, R.id.dot_num_tv)));
        // Submitting fails twice in this order: first for the empty value box of item 2, then for
        // the missing overall result in the dialog.
        submit(check, null);
        waitForToast("输入值不能为空");
        value(check, "0.3");
        submit(check, null);
        waitForToast("请选择点检结果");
        submit(check, "设备正常");
        waitUntil("checked", check::isFinishing);
        backTo(mode);
        View tile = row(mode, R.id.device_rv, "1号楼消防栓");
        // Once the result is back, the device tile's status icon is the pass image. The wait
        // compares the drawable's source resource id.
        waitUntil("result shown", () -> shadowOf(((ImageView) tile.findViewById(R.id.device_status_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.task_image_anticheating_pass);
        JsonObject r5 = record("r5");
        // The server record keeps the overall result under the device id and each item's answer
        // under its item id: a response type for c1 and the typed value for c2.
        assertEquals("01", r5.getAsJsonObject("results").get("d1").getAsString());
        assertEquals("1", r5.getAsJsonObject("details").getAsJsonObject("c1").get("respType").getAsString());
        assertEquals("0.3", r5.getAsJsonObject("details").getAsJsonObject("c2").get("respValue").getAsString());
    }

    @Test
    public void deniedCameraAndWrongCodeAreRefused() throws Exception {
        TaskModeActivity mode = running("设备管理", TaskModeActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(mode, R.id.next_step_right_tv);
        // The test calls onRequestPermissionsResult itself with the denial and the same request
        // code, because the denied request is not answered on its own.
        mode.onRequestPermissionsResult(0x1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("You denied the permission");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(mode, R.id.next_step_right_tv);
        DeviceScanActivity scanner = next(mode, DeviceScanActivity.class);
        // This code is refused: a toast shows and the scanner closes.
        scan(scanner, "BSITEQUT0001d300000000");
        waitForToast("无效的二维码");
        assertTrue(scanner.isFinishing());
        click(mode, R.id.next_step_right_tv);
        DeviceScanActivity again = next(mode, DeviceScanActivity.class);
        // Resetting the toasts stops the same text from the first refusal satisfying the next
        // wait.
        ShadowToast.reset();
        // A shorter code is refused in the same way.
        scan(again, "BSITEQUT0001d1");
        waitForToast("无效的二维码");
        assertTrue(again.isFinishing());
    }

    @Test
    public void patrolPointsArePunchedUntilTheTaskIsDone() throws Exception {
        KeepWatchTaskModeActivity mode = running("巡更管理", KeepWatchTaskModeActivity.class);
        // The first watch point is punched as normal. Its tile then shows the pass icon.
        punch(mode, "BSITWATPw100000000", false);
        backTo(mode);
        View tile = row(mode, R.id.device_rv, "东门岗亭");
        waitUntil("punched", () -> shadowOf(((ImageView) tile.findViewById(R.id.device_status_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.task_image_anticheating_pass);
        // The second point is punched abnormal with a remark. After the last punch the app opens
        // MyTaskActivity.
        InspectionDotPunchActivity last = punch(mode, "BSITWATPw200000000", true);
        next(last, MyTaskActivity.class);
        // Record r3 ends with taskStatus "3" and pollingStatus "1", and the remark typed at the
        // punch is stored as taskResp.
        assertEquals("3", record("r3").get("taskStatus").getAsString());
        assertEquals("1", record("r3").get("pollingStatus").getAsString());
        assertEquals("门锁损坏", record("r3").get("taskResp").getAsString());
    }

    @Test
    public void watchPointsAreSearchedPagedAndShown() {
        KeepWatchListActivity points = entry(EXECUTOR, "巡更管理", "巡更点列表", KeepWatchListActivity.class);
        // The watch-point list pages by ten like the task lists, with 11 points in all. The name
        // search then narrows it to one.
        waitUntil("page 1", () -> count(points, R.id.rv_task) == 10);
        pull(points, R.id.refresh_task, R.id.rv_task, -400);
        waitUntil("page 2", () -> count(points, R.id.rv_task) == 11);
        type(points, R.id.edt_device_name, "东门");
        click(points, R.id.query_tv);
        waitUntil("found", () -> count(points, R.id.rv_task) == 1);
        tap(points.getWindow().getDecorView(), "东门岗亭");
        KeepWatchPointDetailActivity point = next(points, KeepWatchPointDetailActivity.class);
        // The point's detail shows its number, its content and exactly one picture.
        assertEquals("XGD-01", text(point, R.id.num_tv));
        assertEquals("检查岗亭门窗和道闸", text(point, R.id.content_tv));
        assertEquals(1, count(point, R.id.pic_rv));
    }

    @Test
    public void antiCheatEntryOpensItsScreen() {
        CheatingVertifyActivity screen = entry(EXECUTOR, "巡更管理", "防作弊验证", CheatingVertifyActivity.class);
        assertEquals("防作弊点验证", text(screen, R.id.tv_toolbar_title));
        // The toolbar's left icon finishes the screen.
        click(screen, R.id.img_toolbar_left);
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void photoFormTakesItsPhotoWithTheInAppCamera() {
        // No screen of this area adds photos; a repair report (reached through the repair area) does.
        RepairReportActivity form = Robolectric.buildActivity(RepairReportActivity.class).setup().get();
        // Before any photo is added the grid holds only the add tile.
        RecyclerView pics = form.findViewById(R.id.pic_rv);
        waitUntil("add tile", () -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.item_rl).performClick();
        popup().getContentView().findViewById(R.id.btn_choose_camera).performClick();
        CameraActivity camera = next(form, CameraActivity.class);
        // Camera 0 is registered with the shadow before the surface is created, so the activity
        // has a camera to open when the callback runs.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        surfaceCreated(camera.findViewById(R.id.camera_surface));
        // The shutter button ends in PictureCamera.takePicture. The activity writes the JPEG to
        // the path it was started with, returns that path and finishes.
        click(camera, R.id.camera_take);
        assertTrue(camera.isFinishing());
        String photo = shadowOf(camera).getResultIntent().getStringExtra("path");
        assertEquals(camera.getIntent().getStringExtra("path"), photo);
        // The file must be non-empty, which shows the bytes from PictureCamera were written out.
        assertTrue(new File(photo).length() > 0);
        shadowOf(form).receiveResult(camera.getIntent(), Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // Handing the result back puts the photo beside the add tile, so the adapter holds two
        // items.
        waitUntil("photo shown", () -> pics.getAdapter().getItemCount() == 2);
    }

    /** The device's camera as Robolectric's shadow, whose picture is empty; here it is JPEG bytes as a camera gives. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is called, with a 64 by 48 black image as real JPEG bytes, so
         * code that decodes the picture gets a valid one. The shutter and raw callbacks are
         * ignored, and the Camera argument is null.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            try {
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            } catch (java.io.IOException e) {
                // The overridden signature cannot throw IOException, so a write failure is
                // rethrown unchecked and fails the test.
                throw new IllegalStateException(e);
            }
            jpeg.onPictureTaken(picture.toByteArray(), null);
        }
    }

    /**
     * Signs in with the phone number, opens the service's hub, taps the entry by its label and
     * returns the activity that tap started.
     */
    private static <T extends Activity> T entry(String phone, String service, String entry, Class<T> type) {
        DeviceManageActivity hub = hub(signIn(phone), service);
        tap(hub.getWindow().getDecorView(), entry);
        return next(hub, type);
    }

    /** The activity that takes the place of the given one when the phone is turned. */
    private static <T extends Activity> T turned(T activity) {
        activity.recreate();
        settle();
        // recreate() builds a new instance. It is read from the ActivityController kept in the
        // shadow's "controller" field, because the old reference still points at the destroyed
        // activity.
        ActivityController<T> turned = ReflectionHelpers.getField(shadowOf(activity), "controller");
        return turned.get();
    }

    /**
     * Opens a task by tapping its name. Waiting until the detail shows the same name makes sure
     * the server's data has arrived.
     */
    private static TaskDetailActivity task(Activity list, String name) {
        tap(list.getWindow().getDecorView(), name);
        TaskDetailActivity detail = next(list, TaskDetailActivity.class);
        waitUntil("task shown", () -> name.equals(text(detail, R.id.task_name_tv)));
        return detail;
    }

    /**
     * The one stopped task, opened from tab 2 and returned only once its status reads 已停用.
     */
    private static TaskDetailActivity stoppedTask() {
        InspectionTaskActivity tasks = entry(ADMIN, "设备管理", "巡检任务", InspectionTaskActivity.class);
        tab(tasks, 2);
        TaskDetailActivity detail = task(tasks, "配电房检查");
        waitUntil("stopped", () -> "已停用".equals(text(detail, R.id.task_status_tv)));
        return detail;
    }

    /** The executor's running task of the service, in task mode. */
    private static <T extends Activity> T running(String service, Class<T> mode) {
        // The executor's task marked 正在执行 in the chosen service. The detail's right button takes
        // it straight into the mode screen of the given class.
        MyTaskActivity mine = entry(EXECUTOR, service, "我的任务", MyTaskActivity.class);
        tap(mine.getWindow().getDecorView(), "正在执行");
        TaskDetailActivity detail = next(mine, TaskDetailActivity.class);
        click(detail, R.id.next_step_right_tv);
        return next(detail, mode);
    }

    /** Scans a watch point and punches it: normal, or abnormal with a remark. */
    private static InspectionDotPunchActivity punch(KeepWatchTaskModeActivity mode, String code, boolean abnormal) throws Exception {
        click(mode, R.id.next_step_right_tv);
        DeviceScanActivity scanner = next(mode, DeviceScanActivity.class);
        scan(scanner, code);
        InspectionDotPunchActivity punch = next(scanner, InspectionDotPunchActivity.class);
        // The title being filled means the point has loaded, so the abnormal option and remark box
        // below act on a populated form.
        waitUntil("point shown", () -> !text(punch, R.id.title_tv).isEmpty());
        if (abnormal) {
            // rb2 is the abnormal choice. The remark is typed only in that case.
            click(punch, R.id.rb2);
            type(punch, R.id.remark_value_et, "门锁损坏");
        }
        click(punch, R.id.submit_tv);
        waitUntil("punched", punch::isFinishing);
        // The finished punch screen is returned so the caller can see what it started next, as the
        // last punch does.
        return punch;
    }

    /** Submits the check: picks the result in the dialog (none when null) and confirms. */
    private static void submit(DevicePostionCheckActivity check, String result) {
        // Clearing the toasts first means a wait after this call can only match a toast from this
        // submit.
        ShadowToast.reset();
        click(check, R.id.submit_tv);
        if (result != null) {
            // The result is picked by tapping its text in the dialog. With null nothing is picked,
            // so the confirm below tests the missing-choice refusal.
            tap(popup().getContentView(), result);
        }
        popup().getContentView().findViewById(R.id.confrim_tv).performClick();
    }

    /** Types into the value box of the check item on screen. */
    private static void value(DevicePostionCheckActivity check, String value) {
        ViewGroup pager = check.findViewById(R.id.viewpager);
        // The ViewPager keeps neighbouring pages as children too, so only the box actually shown,
        // on the current item, gets the text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView box = pager.getChildAt(i).findViewById(R.id.input_value_et);
            if (box.isShown()) {
                box.setText(value);
            }
        }
    }

    /** Shows a QR code of the text to the scanner's camera. */
    private static void scan(Activity scanner, String text) throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The surface callback makes the scanner open its camera. Without it, mCamera is not set.
        surfaceCreated(scanner.findViewById(R.id.capture_preview));
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // The buffer is sized as an NV21 preview frame: width times height luminance bytes, then
        // half as many again for chroma. For example, 640 by 480 gives 460800 bytes. Only the
        // luminance plane is filled, and that plane carries the code.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and light ones 255, which is -1 as a Java byte. The chroma
                // bytes stay 0.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The frame goes to the preview callback the scanner registered, as if the camera had just
        // captured it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The system's word that a camera view's surface is ready. */
    private static void surfaceCreated(SurfaceView view) {
        // The callbacks are iterated over a copy, so a callback that adds or removes holder
        // callbacks does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(view.getHolder());
        }
    }

    /** Turns a picker wheel by some rows, slowly, as a finger does. */
    private static void turn(View wheel, int rows) {
        // The target is the centre, less 50 px of starting drag, less the given number of row
        // heights. With 40 px rows and 3 rows it is y - 170. A negative count gives a target below
        // y - 50.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y - 50 - rows * ((com.welrator.wheelview.WheelView) wheel).getSelectedView().getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The moves are a second apart, and the last one repeats the target position, so the lift
        // carries no speed and the wheel stops where the finger stopped instead of flinging on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3001, MotionEvent.ACTION_UP, x, to, 0));
        // A second of looper time lets the wheel settle on a row before the caller reads or
        // confirms it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * A linear search of the server's tasks by id. It returns null once a task has been deleted.
     */
    private static JsonObject task(String id) {
        for (com.google.gson.JsonElement t : server.data.getAsJsonArray("pollingTasks")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A linear search of the server's task records by id. It returns null when no record matches.
     */
    private static JsonObject record(String id) {
        for (com.google.gson.JsonElement r : server.data.getAsJsonArray("taskRecords")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }
}
