/*
 * Robolectric tests of repair orders, reached from the drawer by a reporter, a dispatcher and a
 * repairer. Each role sees different tiles on the repair hub. Each test acts through the screens,
 * then checks the fake server's "maintenances" and "repairReports" tables for what the app sent.
 * The helpers row, text, count, tap, idle, pullUp, pickFromAlbum, picture and last are not
 * private, so other test classes can reuse them. row and count wait for or read a RecyclerView's
 * adapter rather than its laid-out children. Tests that touch the album set Pictures.paths before
 * registering the provider, because the provider reads that static array on every query.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrator.chuangcom.ui.ImageChooserActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.base.PhotoBusiness;
import com.welrator.chuangcom.ui.device.task.camera.CameraActivity;
import com.welrator.chuangcom.ui.ShowBigImgActivity;
import com.welrator.chuangcom.ui.repair.EmployeeListActivity;
import com.welrator.chuangcom.ui.repair.FillInRepairFormActivity;
import com.welrator.chuangcom.ui.repair.MyRepairStatisticActivity;
import com.welrator.chuangcom.ui.repair.OnlineRepairActivity;
import com.welrator.chuangcom.ui.repair.RepairCommentActivity;
import com.welrator.chuangcom.ui.repair.RepairDetailActivity;
import com.welrator.chuangcom.ui.repair.RepairPersonActivity;
import com.welrator.chuangcom.ui.repair.RepairRecordActivity;
import com.welrator.chuangcom.ui.repair.RepairRecordHandlingActivity;
import com.welrator.chuangcom.ui.repair.RepairReportActivity;
import com.welrator.chuangcom.ui.repair.RepairStatisticActivity;
import com.welrator.chuangcom.ui.repair.ReportFormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs, from the drawer's 我的报修, for a reporter, a dispatcher and a repairer. */
public class RepairTest extends AppTestBase {

    /**
     * Three sign-in numbers, one for each role. The tiles and orders each one sees come from the
     * fake server's data.
     */
    private static final String REPORTER = "13810000001";
    private static final String DISPATCHER = "13810000002";
    private static final String REPAIRER = "13810000003";

    @Test
    public void reporterHubShowsOwnSheetOnly() {
        OnlineRepairActivity hub = hub(REPORTER);
        // A reporter's hub has only the 我发起的 tile, with seven orders and one unread. The toolbar's
        // right text is empty, so there is no statistics entry.
        View tile = row(hub, R.id.repair_rv, 0);
        assertEquals("我发起的", text(tile, R.id.title_tv));
        assertEquals("实现随时随地报修", text(tile, R.id.desc_tv));
        assertEquals("7", text(tile, R.id.num_tv));
        assertEquals("1", text(tile, R.id.red_dot_num_tv));
        assertEquals(1, ((RecyclerView) hub.findViewById(R.id.repair_rv)).getAdapter().getItemCount());
        assertEquals("", text(hub, R.id.tv_toolbar_right));
    }

    @Test
    public void fileARoomRepairWithAPhoto() throws Exception {
        OnlineRepairActivity hub = hub(REPORTER);
        click(hub, R.id.initiate_repair_ll);
        FillInRepairFormActivity form = next(hub, FillInRepairFormActivity.class);
        ((TabLayout) form.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("room types", () -> "空调".equals(text(row(form, R.id.repair_type_rv, 0), R.id.check_flex)));
        row(form, R.id.repair_type_rv, 0).findViewById(R.id.check_flex).performClick();
        type(form, R.id.repair_desc_et, "空调漏水");
        type(form, R.id.repair_adress_et, "1号楼302室");
        assertEquals(REPORTER, text(form, R.id.contact_phone_et));
        click(form, R.id.select_repair_time_ll);
        // Confirming the untouched time picker is refused, because its starting time is not later
        // than now.
        tapPopup(R.id.dialog_select_time_ok);
        waitForToast("预约时间不能小于等于当前时间");
        click(form, R.id.select_repair_time_ll);
        View picker = popup().getContentView();
        String nextYear = String.valueOf(java.time.LocalDate.now().getYear() + 1);
        // Tapping the row below the year wheel's centre picks the next year, for example 2027 when
        // the test runs in 2026. The wait checks the dialog's own time text first.
        tapRowBelowCentre(picker.findViewById(R.id.dialog_wheel_year));
        waitUntil("next year picked", () -> text(picker, R.id.time_tv).startsWith(nextYear));
        tap(picker.findViewById(R.id.dialog_select_time_ok));
        assertTrue(text(form, R.id.repair_time_tv).startsWith(nextYear + "-"));
        pickFromAlbum(form, picture("leak.png"));
        click(form, R.id.submit_tv);
        // The first confirm submits the order. A second dialog then reports success, and closing
        // it finishes the form.
        tapPopup(R.id.confrim_tv);
        waitUntil("success dialog", () -> popup().isShowing()
                && "维修工会尽快上门维修请耐心等待!".equals(text(popup().getContentView(), R.id.textview2)));
        tapPopup(R.id.confrim_tv);
        assertTrue(form.isFinishing());
        // The new order is the last row of the table. Its picture field holds the uploaded file's
        // server URL, which ends with the picked file's name.
        JsonObject order = last("maintenances");
        assertEquals("空调", order.get("maintenanceType").getAsString());
        assertEquals("room", order.get("maintenanceLevel").getAsString());
        assertEquals("initiated", order.get("maintenanceStatus").getAsString());
        assertEquals(text(form, R.id.repair_time_tv), order.get("subscribeTime").getAsString());
        assertTrue(order.get("maintenanceReportPictures").getAsString().matches(".*/file_service/files/upload\\d+-leak.png"));
    }

    @Test
    public void repairFormRefusesMistakesInOrder() {
        OnlineRepairActivity hub = hub(REPORTER);
        click(hub, R.id.initiate_repair_ll);
        FillInRepairFormActivity form = next(hub, FillInRepairFormActivity.class);
        // Each submit fails on the first unmet rule, in this order: type, description, location,
        // phone format, then time once a room type is chosen.
        click(form, R.id.submit_tv);
        waitForToast("请选择报修类型");
        row(form, R.id.repair_type_rv, 0).findViewById(R.id.check_flex).performClick();
        click(form, R.id.submit_tv);
        waitForToast("请添加问题描述");
        type(form, R.id.repair_desc_et, "水龙头坏了");
        click(form, R.id.submit_tv);
        waitForToast("请添加报修位置");
        type(form, R.id.repair_adress_et, "1号楼茶水间");
        type(form, R.id.contact_phone_et, "1234");
        click(form, R.id.submit_tv);
        waitForToast("请输入正确的联系方式");
        type(form, R.id.contact_phone_et, REPORTER);
        ((TabLayout) form.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("room types", () -> "空调".equals(text(row(form, R.id.repair_type_rv, 0), R.id.check_flex)));
        row(form, R.id.repair_type_rv, 0).findViewById(R.id.check_flex).performClick();
        click(form, R.id.submit_tv);
        waitForToast("请选择维修时间");
        // Back goes through onKeyDown, which asks for confirmation instead of closing at once.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出填写报修单吗？", text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        assertTrue(form.isFinishing());
    }

    @Test
    public void reporterListFiltersByStatusAndLoadsMore() {
        // Ten copies of p3 are added with new ids, dated 1 to 9 January 2026 by i % 9 + 1, so i =
        // 9 wraps to the 1st. With the reporter's seven orders that makes 17: ten on the first
        // page and seven on the second.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order("p3").deepCopy();
            copy.addProperty("processInstanceId", "extra" + i);
            copy.addProperty("initiateTime", "2026-01-0" + (i % 9 + 1) + " 08:00:00");
            server.table("maintenances").add(copy);
        }
        RepairRecordActivity list = tile(hub(REPORTER), 0, RepairRecordActivity.class);
        assertEquals("我发起的", text(list, R.id.tv_toolbar_title));
        waitUntil("first page", () -> count(list, R.id.rv_task) == 10);
        assertEquals("1号楼301室", text(row(list, R.id.rv_task, 0), R.id.tv_repair_loaction));
        pullUp(list);
        waitUntil("second page", () -> count(list, R.id.rv_task) == 17);
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(6).select();
        waitUntil("cancelled only", () -> count(list, R.id.rv_task) == 1);
        assertEquals("已取消", text(row(list, R.id.rv_task, 0), R.id.tv_repair_status));
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(4).select();
        waitUntil("to confirm", () -> count(list, R.id.rv_task) == 1 && "待确认".equals(text(row(list, R.id.rv_task, 0), R.id.tv_repair_status)));
        View unread = row(list, R.id.rv_task, 0);
        // The 待确认 order carries the unread flag. Opening its detail empties p6's unread list on
        // the server.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.falg_iv).getVisibility());
        unread.performClick();
        RepairDetailActivity detail = next(list, RepairDetailActivity.class);
        assertEquals("待确认", text(detail, R.id.repair_status_tv));
        assertEquals(0, order("p6").getAsJsonArray("unread").size());
    }

    @Test
    public void repairerListsShowOrdersByTypeAndState() {
        OnlineRepairActivity hub = hub(REPAIRER);
        // Tile 2, 我待办的, shows five orders, two of them unread.
        assertEquals("我待办的", text(row(hub, R.id.repair_rv, 2), R.id.title_tv));
        assertEquals("5", text(row(hub, R.id.repair_rv, 2), R.id.num_tv));
        assertEquals("2", text(row(hub, R.id.repair_rv, 2), R.id.red_dot_num_tv));
        RepairRecordActivity open = tile(hub, 1, RepairRecordActivity.class);
        TabLayout types = open.findViewById(R.id.tablayout);
        // The open-orders list has six type tabs. The first shows one order and tab 2 shows the
        // empty view.
        assertEquals(6, types.getTabCount());
        waitUntil("水电 orders", () -> count(open, R.id.rv_task) == 1);
        assertEquals("2号楼3层走廊", text(row(open, R.id.rv_task, 0), R.id.tv_repair_loaction));
        types.getTabAt(2).select();
        waitUntil("no 电梯 orders", () -> open.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        // The to-do list's tab 0 holds orders waiting for repair and tab 1 holds orders under
        // repair.
        RepairRecordHandlingActivity todo = tile(hub, 2, RepairRecordHandlingActivity.class);
        waitUntil("waiting for repair", () -> count(todo, R.id.rv_task) == 1);
        assertEquals("待维修", text(row(todo, R.id.rv_task, 0), R.id.tv_repair_status));
        ((TabLayout) todo.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("under repair", () -> "维修中".equals(text(row(todo, R.id.rv_task, 0), R.id.tv_repair_status)));
        RepairRecordActivity done = tile(hub, 3, RepairRecordActivity.class);
        waitUntil("finished orders", () -> count(done, R.id.rv_task) == 2);
        // The finished list has no tab bar and lists two orders.
        assertEquals(View.GONE, done.findViewById(R.id.tablayout).getVisibility());
    }

    @Test
    public void detailShowsOrderProgressAndCallsTheRepairer() {
        RepairDetailActivity detail = reporterDetail(4);
        assertEquals("待维修", text(detail, R.id.repair_status_tv));
        assertEquals("电梯", text(detail, R.id.repair_type_tv));
        assertEquals("刘建国、陈志强", text(detail, R.id.repairer_desc));
        assertEquals("取消报修", text(detail, R.id.next_step_left_tv));
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(1).select();
        // On the progress tab a reached step shows its time, and a step not yet reached shows an
        // empty time.
        assertEquals("2026-12-11 10:00:00", text(row(detail, R.id.repair_progress_rv, 1), R.id.repair_time_tv));
        assertEquals("", text(row(detail, R.id.repair_progress_rv, 2), R.id.repair_time_tv));
        // First call: the phone permission is asked for, then the call is placed on the next tap.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.next_step_right_tv);
        assertEquals("您确定拨打：13810000003", text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        // The request code comes from the shadow's last request. The grant is delivered by hand
        // with that code, as the shadow does not answer the request itself.
        int code = shadowOf(detail).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // Every activity started so far is drained and checked. None may be the in-app camera:
        // answering the phone permission must not open it.
        for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertTrue("no camera", i.getComponent() == null || !CameraActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // With the permission now held, a second tap and confirm start an ACTION_CALL to the
        // repairer's number.
        click(detail, R.id.next_step_right_tv);
        tapPopup(R.id.confrim_tv);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13810000003", call.getDataString());
    }

    @Test
    public void reporterCancelsDeletesAndFilesAgain() {
        RepairRecordActivity list = tile(hub(REPORTER), 0, RepairRecordActivity.class);
        RepairDetailActivity detail = open(list, "p3");
        // The reporter cancels p3 after a confirmation dialog. The server marks it canceled and
        // the detail closes.
        click(detail, R.id.next_step_right_tv);
        assertEquals("确定要取消报修吗？", text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        waitUntil("closed", detail::isFinishing);
        assertEquals("canceled", order("p3").get("maintenanceStatus").getAsString());
        backTo(list);
        // On return the list reloads. p3 is listed sixth, now showing 已取消.
        waitUntil("listed as cancelled", () -> "已取消".equals(text(row(list, R.id.rv_task, 5), R.id.tv_repair_status)));
        RepairDetailActivity cancelled = open(list, "p3");
        assertEquals("你已取消了本次工单，若有需要，您可重新报修", text(cancelled, R.id.again_repair_desc_tv));
        // A cancelled order's right button deletes it after a confirmation. order then returns
        // null, and the list drops to six rows.
        click(cancelled, R.id.next_step_right_tv);
        assertEquals("确定删除订单吗？", text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        waitUntil("deleted", cancelled::isFinishing);
        assertEquals(null, order("p3"));
        backTo(list);
        waitUntil("gone from the list", () -> count(list, R.id.rv_task) == 6);
        RepairDetailActivity older = open(list, "p5");
        // 重新报修 on an older order opens a form filled from it: the same description, room tab 1 and
        // type row 1 ticked. Submitting it as it stands files a new order.
        click(older, R.id.again_repair_tv);
        FillInRepairFormActivity form = next(older, FillInRepairFormActivity.class);
        assertEquals("办公室灯管闪烁", text(form, R.id.repair_desc_et));
        assertEquals(1, ((TabLayout) form.findViewById(R.id.tablayout)).getSelectedTabPosition());
        waitUntil("type ticked", () -> ((CheckBox) row(form, R.id.repair_type_rv, 1).findViewById(R.id.check_flex)).isChecked());
        click(form, R.id.submit_tv);
        tapPopup(R.id.confrim_tv);
        waitUntil("filed", () -> "办公室灯管闪烁".equals(last("maintenances").get("maintenanceDescription").getAsString()));
        assertEquals("灯具", last("maintenances").get("maintenanceType").getAsString());
    }

    @Test
    public void cancellingARepairThatHasStartedIsRefused() {
        RepairDetailActivity detail = reporterDetail(4);
        // The server's status is changed after the detail has loaded. The cancel request is
        // refused with a toast and the detail stays open.
        order("p4").addProperty("maintenanceStatus", "started");
        click(detail, R.id.next_step_left_tv);
        tapPopup(R.id.confrim_tv);
        waitForToast("维修已开始，不能取消");
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void dispatcherAssignsTheRepairerFoundBySearch() {
        RepairRecordActivity open = tile(hub(DISPATCHER), 1, RepairRecordActivity.class);
        row(open, R.id.rv_task, 0).performClick();
        RepairDetailActivity detail = next(open, RepairDetailActivity.class);
        // For a dispatcher the order's phone is enabled, and the right button dispatches the
        // order.
        assertTrue(detail.findViewById(R.id.repair_phone_tv).isEnabled());
        assertEquals("派单", text(detail, R.id.next_step_right_tv));
        click(detail, R.id.next_step_right_tv);
        EmployeeListActivity employees = next(detail, EmployeeListActivity.class);
        waitUntil("repairers", () -> count(employees, R.id.repair_person_rv) == 3);
        assertEquals("维修中", text(row(employees, R.id.repair_person_rv, 0), R.id.employee_status));
        // Confirming with no repairer chosen is refused.
        click(employees, R.id.tv_toolbar_right);
        waitForToast("维修人员不能为空");
        // The search term narrows the three repairers to one. Selecting that one makes the button
        // read 确定(1).
        type(employees, R.id.edt_fangke_guanli_name, "sl");
        waitUntil("search result", () -> count(employees, R.id.repair_person_rv) == 1);
        View sun = row(employees, R.id.repair_person_rv, 0);
        assertEquals("孙立", text(sun, R.id.employee_name));
        sun.performClick();
        assertEquals("确定(1)", text(employees, R.id.tv_toolbar_right));
        click(employees, R.id.tv_toolbar_right);
        waitForToast("派单成功");
        // Dispatch sets p3 to ready and replaces its repairers with the single chosen one, rep5.
        assertEquals("ready", order("p3").get("maintenanceStatus").getAsString());
        assertEquals("rep5", order("p3").getAsJsonArray("repairers").get(0).getAsJsonObject().get("repairerId").getAsString());
        assertEquals(1, order("p3").getAsJsonArray("repairers").size());
    }

    @Test
    public void dispatcherSeesEachRepairersPicture() throws Exception {
        String files = server.url() + "/file_service/files/";
        RepairRecordActivity open = tile(hub(DISPATCHER), 1, RepairRecordActivity.class);
        row(open, R.id.rv_task, 0).performClick();
        RepairDetailActivity detail = next(open, RepairDetailActivity.class);
        click(detail, R.id.next_step_right_tv);
        EmployeeListActivity employees = next(detail, EmployeeListActivity.class);
        for (int i = 0; i < 3; i++) {
            // Row i must load the picture file rep(3 + i).png, so row 0 loads rep3 and row 2 loads
            // rep5.
            AccountTest.waitForPicture(row(employees, R.id.repair_person_rv, i).findViewById(R.id.employee_header), files + "rep" + (3 + i) + ".png");
        }
    }

    @Test
    public void repairerTakesAndStartsAnOrder() {
        OnlineRepairActivity hub = hub(REPAIRER);
        RepairRecordActivity open = tile(hub, 1, RepairRecordActivity.class);
        row(open, R.id.rv_task, 0).performClick();
        RepairDetailActivity detail = next(open, RepairDetailActivity.class);
        assertEquals("接单", text(detail, R.id.next_step_right_tv));
        // Accepting the order returns to the hub and sets p3 to ready. The to-do list then holds
        // two orders, the accepted one in row 1.
        click(detail, R.id.next_step_right_tv);
        OnlineRepairActivity back = next(detail, OnlineRepairActivity.class);
        assertEquals("ready", order("p3").get("maintenanceStatus").getAsString());
        RepairRecordHandlingActivity todo = tile(back, 2, RepairRecordHandlingActivity.class);
        waitUntil("taken order listed", () -> count(todo, R.id.rv_task) == 2);
        row(todo, R.id.rv_task, 1).performClick();
        RepairDetailActivity taken = next(todo, RepairDetailActivity.class);
        assertEquals("走廊灯不亮", text(taken, R.id.repair_desc_tv));
        click(taken, R.id.next_step_right_tv);
        // Starting asks for confirmation in a dialog. Afterwards p3 is started with costType pay,
        // and the app opens the to-do list.
        tapPopup(R.id.btn_confirm);
        next(taken, RepairRecordHandlingActivity.class);
        assertEquals("started", order("p3").get("maintenanceStatus").getAsString());
        assertEquals("pay", order("p3").get("costType").getAsString());
    }

    @Test
    public void repairerCancelsWithAReason() {
        RepairRecordHandlingActivity todo = tile(hub(REPAIRER), 2, RepairRecordHandlingActivity.class);
        row(todo, R.id.rv_task, 0).performClick();
        RepairDetailActivity detail = next(todo, RepairDetailActivity.class);
        // The cancel control opens a reasons dialog whose chips load after it appears, so both
        // waits are needed.
        click(detail, R.id.cancel_repair_ll);
        waitUntil("reasons", () -> popup().isShowing() && popup().getContentView().findViewById(R.id.cancle_reason_rv) != null);
        View dialog = popup().getContentView();
        RecyclerView reasons = dialog.findViewById(R.id.cancle_reason_rv);
        waitUntil("reason chips", () -> reasons.findViewHolderForAdapterPosition(1) != null);
        // The chip at position 1 is 配件不足. It is stored as cancelReason, with the repairer's id as
        // cancelerId.
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_flex).performClick();
        tap(dialog.findViewById(R.id.submit_tv));
        waitUntil("closed", detail::isFinishing);
        assertEquals("canceled", order("p4").get("maintenanceStatus").getAsString());
        assertEquals("配件不足", order("p4").get("cancelReason").getAsString());
        assertEquals("rep3", order("p4").get("cancelerId").getAsString());
    }

    @Test
    public void repairerFilesTheReportWithACameraPhoto() throws Exception {
        RepairRecordHandlingActivity todo = tile(hub(REPAIRER), 2, RepairRecordHandlingActivity.class);
        waitUntil("waiting for repair", () -> count(todo, R.id.rv_task) == 1);
        ((TabLayout) todo.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("under repair", () -> "维修中".equals(text(row(todo, R.id.rv_task, 0), R.id.tv_repair_status)));
        row(todo, R.id.rv_task, 0).performClick();
        RepairDetailActivity detail = next(todo, RepairDetailActivity.class);
        click(detail, R.id.next_step_right_tv);
        RepairReportActivity report = next(detail, RepairReportActivity.class);
        // Submits in this order fail on: fault reason, result, labour cost, material cost, then
        // 12.345, which is refused as an amount. 12.5 is accepted.
        click(report, R.id.submit_tv);
        waitForToast("请简要描述故障的原因");
        type(report, R.id.repair_fault_reason_et, "合页变形");
        click(report, R.id.submit_tv);
        waitForToast("请简述维修结果");
        type(report, R.id.repair_result_et, "更换合页");
        click(report, R.id.submit_tv);
        waitForToast("请输入人工费");
        type(report, R.id.labor_cost_et, "30");
        click(report, R.id.submit_tv);
        waitForToast("请输入材料费");
        type(report, R.id.material_cost_et, "12.345");
        click(report, R.id.submit_tv);
        waitForToast("请输入正确的金额");
        type(report, R.id.material_cost_et, "12.5");
        // The camera photo is needed before the last submit, which finishes the report and sets p7
        // to finished.
        takePhoto(report);
        click(report, R.id.submit_tv);
        waitUntil("report filed", report::isFinishing);
        JsonObject p7 = order("p7");
        assertEquals("finished", p7.get("maintenanceStatus").getAsString());
        assertEquals("更换合页", p7.get("maintenanceResult").getAsString());
        assertEquals("12.5", p7.get("materialCost").getAsString());
        // The uploaded photo's server name keeps the camera file's IMG_ prefix after the upload
        // prefix.
        assertTrue(p7.get("maintenancePictures").getAsString().matches(".*/file_service/files/upload\\d+-IMG_.*"));
    }

    @Test
    public void reporterConfirmsThePaidRepairAndRatesIt() {
        RepairDetailActivity detail = reporterDetail(6);
        assertEquals("确认完成", text(detail, R.id.next_step_right_tv));
        assertEquals("接口松动", text(detail, R.id.repair_fault_tv));
        click(detail, R.id.next_step_right_tv);
        // The fee dialog shows the costs with one decimal: labour 80.0 and a total of 100.0.
        View fee = popup().getContentView();
        assertEquals("80.0元", text(fee, R.id.labor_cost_tv));
        assertEquals("100.0元", text(fee, R.id.total_cost_tv));
        // The contact button is tapped only once the detail has loaded its servicePhone field,
        // which the tap dials.
        waitUntil("service phone", () -> org.robolectric.util.ReflectionHelpers.getField(detail, "servicePhone") != null);
        tap(fee.findViewById(R.id.contact_tv));
        assertEquals("tel:057188886666", shadowOf(detail).getNextStartedActivity().getDataString());
        tap(fee.findViewById(R.id.submit_tv));
        RepairCommentActivity comment = next(detail, RepairCommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.repair_rb)).setRating(3);
        assertEquals("一般", text(comment, R.id.commnent_desc));
        click(comment, R.id.submit_tv);
        // Submitting the rating opens the 我发起的 list, sets p6 to end and stores the rating as "3".
        Intent list = started(comment, RepairRecordActivity.class);
        assertEquals("我发起的", list.getStringExtra("repairType"));
        assertEquals("end", order("p6").get("maintenanceStatus").getAsString());
        assertEquals("3", order("p6").get("maintenanceEvaluation").getAsString());
    }

    @Test
    public void feeTotalOfCostsWithTenthsIsShownExactly() {
        // The costs are set in tenths, which binary floating point cannot hold exactly. The total
        // must still read 22.3 yuan.
        order("p6").addProperty("artificialCost", "10.1");
        order("p6").addProperty("materialCost", "12.2");
        RepairDetailActivity detail = reporterDetail(6);
        click(detail, R.id.next_step_right_tv);
        assertEquals("22.3元", text(popup().getContentView(), R.id.total_cost_tv));
    }

    @Test
    public void reporterReportsOneOfTheRepairers() {
        RepairDetailActivity detail = reporterDetail(4);
        // The report control starts with no text. Its dialog offers both the full repairer list
        // and the report form.
        assertEquals("", text(detail, R.id.report_tv));
        click(detail, R.id.report_tv);
        tapPopup(R.id.check_all_tv);
        RepairPersonActivity all = next(detail, RepairPersonActivity.class);
        assertEquals("13810000004", text(row(all, R.id.repair_person_rv, 1), R.id.repair_person_phone));
        click(detail, R.id.report_tv);
        tapPopup(R.id.report_tv);
        ReportFormActivity form = next(detail, ReportFormActivity.class);
        // The report form's submit starts disabled. Choosing a reason from the list enables it.
        assertTrue(!form.findViewById(R.id.submit_tv).isEnabled());
        click(form, R.id.report_reason_ll);
        waitUntil("reasons", () -> popup().getContentView().findViewById(R.id.recyclerView) != null);
        RecyclerView reasons = popup().getContentView().findViewById(R.id.recyclerView);
        waitUntil("reason rows", () -> reasons.findViewHolderForAdapterPosition(1) != null);
        // Reason row 1 is 乱收费.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("乱收费", text(form, R.id.report_reason_tv));
        type(form, R.id.report_desc_et, "材料费远高于市价");
        // Without a reported person, submit is refused with a toast.
        click(form, R.id.submit_tv);
        waitForToast("举报对象不能为空");
        click(form, R.id.add_report_person_iv);
        RepairPersonActivity picker = next(form, RepairPersonActivity.class);
        row(picker, R.id.repair_person_rv, 1).performClick();
        click(picker, R.id.tv_toolbar_right);
        // The picker's result goes back through the shadow, and the chosen repairer appears in the
        // form's list.
        shadowOf(form).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("陈志强", text(row(form, R.id.reporter_rv, 0), R.id.reporter_name));
        click(form, R.id.submit_tv);
        waitForToast("举报成功");
        JsonObject report = last("repairReports");
        // The stored report names only rep4, the repairer picked in row 1.
        assertEquals("[\"rep4\"]", report.get("repairerIds").toString());
        assertEquals("乱收费", report.get("reportReason").getAsString());
    }

    @Test
    public void reporterSeesTheRepairersPictures() throws Exception {
        String files = server.url() + "/file_service/files/";
        RepairDetailActivity detail = reporterDetail(4);
        // Each repairer's picture is expected at the server's file path rep<n>.png, whether it
        // appears on the detail, the picker or the report form.
        AccountTest.waitForPicture(row(detail, R.id.repair_person_rv, 0).findViewById(R.id.repairers_header), files + "rep3.png");
        click(detail, R.id.report_tv);
        tapPopup(R.id.report_tv);
        ReportFormActivity form = next(detail, ReportFormActivity.class);
        click(form, R.id.add_report_person_iv);
        RepairPersonActivity picker = next(form, RepairPersonActivity.class);
        AccountTest.waitForPicture(row(picker, R.id.repair_person_rv, 0).findViewById(R.id.repair_person_header), files + "rep3.png");
        AccountTest.waitForPicture(row(picker, R.id.repair_person_rv, 1).findViewById(R.id.repair_person_header), files + "rep4.png");
        row(picker, R.id.repair_person_rv, 1).performClick();
        click(picker, R.id.tv_toolbar_right);
        shadowOf(form).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AccountTest.waitForPicture(row(form, R.id.reporter_rv, 0).findViewById(R.id.reporter_header), files + "rep4.png");
    }

    @Test
    public void statisticsRankRepairersAndShowOnesTotals() {
        OnlineRepairActivity hub = hub(DISPATCHER);
        // Only this role has the 我的统计 entry in the toolbar.
        assertEquals("我的统计", text(hub, R.id.tv_toolbar_right));
        click(hub, R.id.tv_toolbar_right);
        RepairStatisticActivity ranks = next(hub, RepairStatisticActivity.class);
        // The first tab ranks three repairers by orders, with 2 at the top. Tab 3 ranks by hours,
        // with 3 at the top.
        waitUntil("order ranking", () -> count(ranks, R.id.rv_task) == 3);
        assertEquals("刘建国", text(row(ranks, R.id.rv_task, 0), R.id.statistic_name));
        assertEquals("2", text(row(ranks, R.id.rv_task, 0), R.id.statistic_num));
        ((TabLayout) ranks.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitUntil("hours ranking", () -> "3".equals(text(row(ranks, R.id.rv_task, 0), R.id.statistic_num)));
        row(ranks, R.id.rv_task, 0).findViewById(R.id.item_ll).performClick();
        MyRepairStatisticActivity mine = next(ranks, MyRepairStatisticActivity.class);
        // The repairer's own totals come in three rows. The first is this week's, with 1 order and
        // 2 as times_num_tv.
        waitUntil("totals", () -> count(mine, R.id.rv_task) == 3);
        assertEquals("刘建国", text(mine, R.id.name_tv));
        View week = row(mine, R.id.rv_task, 0);
        assertEquals("本周数据", text(week, R.id.title_tv));
        assertEquals("1", text(week, R.id.repair_num_tv));
        assertEquals("2", text(week, R.id.times_num_tv));
    }

    @Test
    public void aRankingTabChosenWhileAPullLoadsShowsItsOwnRanking() {
        OnlineRepairActivity hub = hub(DISPATCHER);
        click(hub, R.id.tv_toolbar_right);
        RepairStatisticActivity ranks = next(hub, RepairStatisticActivity.class);
        waitUntil("order ranking", () -> count(ranks, R.id.rv_task) == 3);
        // The pull down of 600 starts a reload, and the tab is switched while it is still loading.
        DeviceTest.pull(ranks, R.id.refresh_task, R.id.rv_task, 600);
        ((TabLayout) ranks.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Only the hours ranking may end up shown, not the reload's answer for the first tab.
        waitUntil("hours ranking", () -> "3".equals(text(row(ranks, R.id.rv_task, 0), R.id.statistic_num)));
    }

    @Test
    public void photosAreAddedViewedDeletedAndLimited() throws Exception {
        OnlineRepairActivity hub = hub(REPORTER);
        click(hub, R.id.initiate_repair_ll);
        FillInRepairFormActivity form = next(hub, FillInRepairFormActivity.class);
        // Two album pictures plus the add cell make three rows. Tapping row 1 opens the viewer
        // with both URLs at position 1.
        pickFromAlbum(form, picture("a.png"), picture("b.png"));
        row(form, R.id.pic_rv, 1).findViewById(R.id.item_rl).performClick();
        Intent big = next(form, ShowBigImgActivity.class).getIntent();
        assertEquals(2, ((List<?>) big.getSerializableExtra("urls")).size());
        assertEquals(1, big.getIntExtra("position", -1));
        takePhoto(form);
        // Deleting row 0 after the camera photo leaves two pictures and the add cell.
        row(form, R.id.pic_rv, 0).findViewById(R.id.item_wrong).performClick();
        waitUntil("two pictures and the add cell", () -> count(form, R.id.pic_rv) == 3);
        // Five more make seven pictures, with the add cell at row 7.
        pickFromAlbum(form, picture("c.png"), picture("d.png"), picture("e.png"), picture("f.png"), picture("g.png"));
        // Seven pictures: the album offers the phone's pictures and refuses a ninth.
        Pictures.paths = new String[]{picture("h.png").getAbsolutePath(), picture("i.png").getAbsolutePath()};
        // Registering under the authority "media", the MediaStore authority, sends the album's
        // media queries to Pictures and its two paths.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        row(form, R.id.pic_rv, 7).findViewById(R.id.item_rl).performClick();
        tapPopup(R.id.btn_choose_photo);
        ImageChooserActivity album = next(form, ImageChooserActivity.class);
        row(album, R.id.pic_rv, 0).performClick();
        // The album starts with the seven chosen pictures. One more makes eight, and the next is
        // refused with a toast.
        assertEquals("(8)", text(album, R.id.select_count));
        row(album, R.id.pic_rv, 1).performClick();
        waitForToast("最多选取8张图片");
        click(album, R.id.confirm);
        shadowOf(form).receiveResult(album.getIntent(), Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // With eight pictures the add cell is gone, so row 7 is a picture with its delete mark
        // shown.
        waitUntil("eight pictures, no add cell", () -> row(form, R.id.pic_rv, 7).findViewById(R.id.item_wrong).isShown());
    }

    @Test
    public void aPictureChosenEarlierIsUnticked() throws Exception {
        OnlineRepairActivity hub = hub(REPORTER);
        click(hub, R.id.initiate_repair_ll);
        FillInRepairFormActivity form = next(hub, FillInRepairFormActivity.class);
        Pictures.paths = new String[]{picture("h.png").getAbsolutePath(), picture("i.png").getAbsolutePath()};
        Robolectric.buildContentProvider(Pictures.class).create("media");
        // The two album paths are picked first, so the album opens with both ticked.
        pickFromAlbum(form, picture("h.png"), picture("i.png"));
        row(form, R.id.pic_rv, 2).findViewById(R.id.item_rl).performClick();
        tapPopup(R.id.btn_choose_photo);
        ImageChooserActivity album = next(form, ImageChooserActivity.class);
        assertEquals("(2)", text(album, R.id.select_count));
        // Tapping row 0 unticks h.png, leaving one picture and the add cell.
        row(album, R.id.pic_rv, 0).performClick();
        assertEquals("(1)", text(album, R.id.select_count));
        click(album, R.id.confirm);
        shadowOf(form).receiveResult(album.getIntent(), Activity.RESULT_OK, shadowOf(album).getResultIntent());
        waitUntil("one picture and the add cell", () -> count(form, R.id.pic_rv) == 2);
    }

    /** The phone's media store, holding the given pictures. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by each test before the provider is created. Every query returns all of these paths.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column with one row per path. The URI, projection, selection and order are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used by these tests, so the remaining operations return null or 0 and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers ----

    /** Signs in and opens 我的报修 from the drawer. */
    private static OnlineRepairActivity hub(String phone) {
        MainActivity main = signIn(phone);
        openDrawer(main);
        click(main, R.id.my_repair_ll);
        return next(main, OnlineRepairActivity.class);
    }

    /** Waits until the list shows the row at the position; returns its view. */
    static View row(Activity activity, int listId, int position) {
        // Waits until the adapter holds the position and a view holder is bound to it. It returns
        // the row's view.
        RecyclerView list = activity.findViewById(listId);
        waitUntil("row " + position, () -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            if (list.findViewHolderForAdapterPosition(position) == null) {
                // A row that is not laid out is scrolled to. The check returns false so the next
                // poll finds the holder once it is bound.
                list.scrollToPosition(position);
                return false;
            }
            return true;
        });
        // The holder is looked up again after the wait, because the one seen inside the check is
        // not kept.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // The cast works for any TextView subclass, such as the CheckBox chips read through
        // check_flex.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tapPopup(int id) {
        tap(popup().getContentView().findViewById(id));
    }

    /** A tap on a view outside the activity's own (a popup's), with the clicks re-enabled after. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task now due on the main looper, including work a click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a hub tile; returns the screen it starts. */
    private static <T extends Activity> T tile(OnlineRepairActivity hub, int position, Class<T> screen) {
        // The click goes to the tile's item_rl, not the row itself. The returned screen must be of
        // the given class.
        row(hub, R.id.repair_rv, position).findViewById(R.id.item_rl).performClick();
        return next(hub, screen);
    }

    /** The reporter's detail of a seeded order, opened from 我发起的. */
    private static RepairDetailActivity reporterDetail(int seed) {
        // The seed number becomes an order id, so 4 opens p4.
        return open(tile(hub(REPORTER), 0, RepairRecordActivity.class), "p" + seed);
    }

    /** Opens an order's detail from a list, finding its row by the order's location. */
    private static RepairDetailActivity open(Activity list, String id) {
        // Rows show locations, not ids, so the order's location is looked up on the server. When
        // two listed orders share a location, the first row matches.
        String location = order(id).get("maintenanceLocation").getAsString();
        waitUntil("rows", () -> count(list, R.id.rv_task) > 0);
        for (int i = 0; i < count(list, R.id.rv_task); i++) {
            if (text(row(list, R.id.rv_task, i), R.id.tv_repair_loaction).equals(location)) {
                row(list, R.id.rv_task, i).performClick();
                return next(list, RepairDetailActivity.class);
            }
        }
        // No row with that location means the order is not on this list.
        throw new AssertionError("no row for " + id);
    }

    private static JsonObject order(String id) {
        // Orders are matched on processInstanceId. The result is null once an order is deleted.
        for (JsonElement e : server.table("maintenances")) {
            if (e.getAsJsonObject().get("processInstanceId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // A list with no adapter yet counts as empty, not as an error.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Pulls the list up past its end, as a finger asks for the next page. */
    static void pullUp(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_task);
        // The last row is shown first, so the drag below reads as a pull past the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View refresh = activity.findViewById(R.id.refresh_task);
        float x = refresh.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        // Twenty moves in 20 px steps from 580 up to 200, timed at t + 20 through t + 400, then
        // the lift at t + 500.
        for (int y = 580; y >= 200; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 200, 0));
    }

    /** Takes a photo: the camera writes a real picture to the file it was given and answers OK. */
    private static void takePhoto(Activity form) throws Exception {
        RecyclerView grid = form.findViewById(R.id.pic_rv);
        int before = grid.getAdapter().getItemCount();
        // The last row is the add cell, so this expects the grid not to be full.
        row(form, R.id.pic_rv, before - 1).findViewById(R.id.item_rl).performClick();
        tapPopup(R.id.btn_choose_camera);
        // The camera is not run. Its request is taken from the shadow and checked to be the in-app
        // camera.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A real 16 by 16 PNG is written to the file PhotoBusiness reports. The form reads that
        // file once it gets OK with no data.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", PhotoBusiness.getInstance(form).getFile());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("photo in the grid", () -> grid.getAdapter().getItemCount() == before + 1);
    }

    /** Taps the row under a wheel's centre line, as a finger picks the next value. */
    private static void tapRowBelowCentre(View wheel) {
        waitUntil("wheel laid out", () -> wheel.getHeight() > 0);
        float x = wheel.getWidth() / 2f;
        // Forty dp below the centre, scaled by density, is 60 px at density 1.5. The 50 ms press
        // is a tap, not a drag.
        float y = wheel.getHeight() / 2f + 40 * wheel.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Adds pictures as the album (ImageChooserActivity) hands them back, after those already chosen. */
    static void pickFromAlbum(Activity form, File... files) {
        RecyclerView grid = form.findViewById(R.id.pic_rv);
        // The count includes the add cell, so before + files.length is the new picture count plus
        // that cell.
        int before = grid.getAdapter().getItemCount();
        row(form, R.id.pic_rv, before - 1).findViewById(R.id.item_rl).performClick();
        tapPopup(R.id.btn_choose_photo);
        Intent album = started(form, ImageChooserActivity.class);
        // The album is started with the already-chosen paths in "select". The answer repeats them
        // and appends the new files, because the album returns the whole selection.
        ArrayList<String> paths = new ArrayList<>(album.getStringArrayListExtra("select"));
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("uri", paths));
        // Past eight pictures the add cell disappears, so the expected count stops at 8.
        waitUntil("pictures in the grid", () -> grid.getAdapter().getItemCount() == Math.min(8, before + files.length));
    }

    /** A real small PNG file, as a picture on the phone. */
    static File picture(String name) throws Exception {
        // The file is written to the app's cache album folder. The same name is overwritten on
        // each call.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static JsonObject last(String table) {
        com.google.gson.JsonArray rows = server.data.getAsJsonArray(table);
        // The last row of the table is the newest one. The table must not be empty.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
