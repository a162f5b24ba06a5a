/*
 * Drives the office-approval screens end to end under Robolectric, using AppTestBase's sign-in and
 * activity-following helpers against the stub server whose seeded data the assertions read back.
 * Each test signs in with one of three seeded phones and opens a process form or an office tile.
 * It fills the form through the real views and, after a submit, checks the JSON the server stored
 * in its businessRecords array. The helpers at the end lay lists out at a fixed phone width so
 * their rows exist, find rows by visible text, and turn picker wheels with synthetic drags. The
 * helpers that act idle the main looper afterwards so the app's posted work runs before the next
 * step.
 */
package com.welrator.chuangcom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrator.chuangcom.ui.ImageChooserActivity;
import com.welrator.chuangcom.ui.LoginActivity;
import com.welrator.chuangcom.ui.LoginConfirmActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.SettingActivity;
import com.welrator.chuangcom.ui.hr.CCApplyActivity;
import com.welrator.chuangcom.ui.hr.MyApplyActivity;
import com.welrator.chuangcom.ui.hr.OfficeApplyDetialActivity;
import com.welrator.chuangcom.ui.hr.OtherApplyActivity;
import com.welrator.chuangcom.ui.hr.WorkBukaActivity;
import com.welrator.chuangcom.ui.hr.WorkLeaveActivity;
import com.welrator.chuangcom.ui.hr.WorkOtherActivity;
import com.welrator.chuangcom.ui.hr.WorkReimbursementActivity;
import com.welrator.chuangcom.ui.metting.MeetingAttendeeActivity;
import com.welrator.chuangcom.ui.structure.DeptEmpActivity;
import com.welrator.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Office approvals, from the office page's tiles and process grid. */
public class ApprovalTest extends AppTestBase {

    /**
     * Three seeded employees; the sent punch correction shows that the applicant's id is h101.
     */
    static final String APPLICANT = "13800000101";
    static final String APPROVER = "13800000102";
    static final String COPIED = "13800000103";
    /**
     * The pickers in these tests only turn hour, minute or half-day wheels, so every sent date is
     * expected to be this ISO yyyy-MM-dd date.
     */
    static final String TODAY = LocalDate.now().toString();

    @Test
    public void officeOffersTheApprovalEntriesAndRefusesAProcessNotForTheUser() {
        MainActivity main = signIn(APPLICANT);
        click(main, R.id.bottom_office_ll);
        RecyclerView tiles = main.findViewById(R.id.office_rv);
        // rowWith with required=true throws AssertionError when a tile is missing, so this loop is
        // itself the assertion.
        for (String title : new String[]{"我的申请", "我的审批", "抄送我的", "考勤"}) {
            rowWith(tiles, title);
        }
        AbsListView grid = main.findViewById(R.id.office_process_gv);
        // With required=false, rowWith returns null instead of throwing, which lets waitUntil poll
        // while the grid fills from the server's reply.
        waitUntil("processes", () -> rowWith(grid, "报销", false) != null);
        // The seeded user may not start this process, so the app answers with a toast and starts
        // no screen.
        tap(grid, "高管请假");
        waitForToast("您不在该流程的发起人范围内");
    }

    @Test
    public void leaveIsAppliedForWithItsDurationAndApprovers() {
        MainActivity main = signIn(APPLICANT);
        WorkLeaveActivity leave = startProcess(main, "请假", WorkLeaveActivity.class);
        // The leave type and its balance are filled from the server after the form opens, so both
        // are read only after this wait.
        waitUntil("leave type", () -> "年假".equals(text(leave, R.id.leave_type_tv)));
        assertEquals("假期余额：4天", text(leave, R.id.leave_balance_tv));
        // The varargs are (wheel id, item) pairs: the hour wheel is turned to 09时 and the minute
        // wheel to 00分.
        pickTime(leave, R.id.start_time_ll, R.id.dialog_select_time_wheel1, "09时", R.id.dialog_select_time_wheel2, "00分");
        pickTime(leave, R.id.end_time_ll, R.id.dialog_select_time_wheel1, "18时", R.id.dialog_select_time_wheel2, "00分");
        // 09:00 to 18:00 spans nine clock hours but 8 is expected, so the shown duration is not a
        // plain subtraction of the picked times.
        waitUntil("duration", () -> "8 小时".equals(text(leave, R.id.time_duration_tv)));
        RecyclerView chain = leave.findViewById(R.id.process_rv);
        waitUntil("approvers", () -> rowWith(chain, "审批人", false) != null);
        // Both names are the chain's defaults, loaded with the process and not picked by the test.
        assertTrue(shows(rowWith(chain, "审批人"), "陈刚") && shows(rowWith(chain, "抄送人"), "赵敏"));
        type(leave, R.id.desc_et, "看病");
        click(leave, R.id.submit_tv);
        // The form finishing itself marks a completed submit; lastRecord then reads what the
        // server stored.
        waitUntil("sent", leave::isFinishing);
        JsonObject sent = lastRecord();
        assertEquals("vacate", sent.get("businessType").getAsString());
        assertEquals(TODAY + " 09:00", sent.get("startTime").getAsString());
        assertEquals("8", sent.get("timeNum").getAsString());
        assertEquals("年假", sent.get("rulerName").getAsString());
        // nodes[0] is the approver node and nodes[1] the copied node; ids are compared as their
        // JSON array text.
        assertEquals("[\"h102\"]", sent.getAsJsonArray("nodes").get(0).getAsJsonObject().get("ids").toString());
        assertEquals("[\"h103\"]", sent.getAsJsonArray("nodes").get(1).getAsJsonObject().get("ids").toString());
    }

    @Test
    public void leaveFormRefusesMissingFieldsAndReversedTimes() {
        MainActivity main = signIn(APPLICANT);
        WorkLeaveActivity leave = startProcess(main, "请假", WorkLeaveActivity.class);
        // Nothing is filled in yet, so the first check the submit meets is the start time.
        click(leave, R.id.submit_tv);
        waitForToast("请选择开始时间");
        // Only the hour wheel is turned; the minute wheel stays where the picker opened.
        pickTime(leave, R.id.start_time_ll, R.id.dialog_select_time_wheel1, "15时");
        click(leave, R.id.submit_tv);
        waitForToast("请选择结束时间");
        // 10时 is before the 15时 start. The refusal comes when the picker is confirmed, without any
        // submit.
        pickTime(leave, R.id.end_time_ll, R.id.dialog_select_time_wheel1, "10时");
        waitForToast("结束时间不能早于开始时间");
        // The refusal also resets the start to its placeholder, so the start must be picked again
        // before a submit can reach the reason check.
        assertEquals("请选择时间", text(leave, R.id.start_time_tv));
        pickTime(leave, R.id.start_time_ll, R.id.dialog_select_time_wheel1, "09时");
        click(leave, R.id.submit_tv);
        waitForToast("请输入请假事由");
    }

    @Test
    public void overtimeAndATripUseTheirOwnForm() {
        MainActivity main = signIn(APPLICANT);
        WorkOtherActivity overtime = startProcess(main, "加班", WorkOtherActivity.class);
        assertEquals("加班申请", text(overtime, R.id.tv_toolbar_title));
        // The overtime type is picked from a choice popup, which choose waits for and confirms.
        click(overtime, R.id.overtime_type_ll);
        choose("双休日");
        assertEquals("双休日", text(overtime, R.id.overtime_type_tv));
        pickTime(overtime, R.id.start_time_ll, R.id.dialog_select_time_wheel1, "19时", R.id.dialog_select_time_wheel2, "00分");
        pickTime(overtime, R.id.end_time_ll, R.id.dialog_select_time_wheel1, "21时", R.id.dialog_select_time_wheel2, "30分");
        // 19:00 to 21:30 gives 2.5 hours, shown with one decimal.
        waitUntil("duration", () -> "2.5 小时".equals(text(overtime, R.id.time_duration_tv)));
        waitUntil("approvers", () -> rowWith(overtime.findViewById(R.id.process_rv), "审批人", false) != null);
        type(overtime, R.id.desc_et, "上线");
        click(overtime, R.id.submit_tv);
        waitUntil("sent", overtime::isFinishing);
        // The type picked as 双休日 is sent as code 02, with its rule id r3.
        assertEquals("02", lastRecord().get("extraWorkType").getAsString());
        assertEquals("r3", lastRecord().get("swapRulerId").getAsString());

        // startProcess clicks the office tab again, so this second form can start from where the
        // first one finished.
        WorkOtherActivity trip = startProcess(main, "出差", WorkOtherActivity.class);
        click(trip, R.id.submit_tv);
        // The location is the first field a business-trip submit checks.
        waitForToast("请输入出差地点");
        type(trip, R.id.location_et, "上海");
        // Trip pickers use the second wheel for the half day. 上午 to 下午 on the same day counts as 1
        // 天.
        pickTime(trip, R.id.start_time_ll, R.id.dialog_select_time_wheel2, "上午");
        pickTime(trip, R.id.end_time_ll, R.id.dialog_select_time_wheel2, "下午");
        waitUntil("duration", () -> "1 天".equals(text(trip, R.id.time_duration_tv)));
        waitUntil("approvers", () -> rowWith(trip.findViewById(R.id.process_rv), "审批人", false) != null);
        type(trip, R.id.desc_et, "客户拜访");
        click(trip, R.id.submit_tv);
        waitUntil("sent", trip::isFinishing);
        JsonObject sent = lastRecord();
        assertEquals("businessTrip", sent.get("businessType").getAsString());
        assertEquals("上海", sent.get("address").getAsString());
        assertEquals("AM", sent.get("startStatus").getAsString());
        assertEquals("PM", sent.get("endStatus").getAsString());
    }

    @Test
    public void overtimeRefusesAnEndBeforeItsStartOnTheSameDay() {
        MainActivity main = signIn(APPLICANT);
        WorkOtherActivity overtime = startProcess(main, "加班", WorkOtherActivity.class);
        // 21:00 to 19:00 on the same date must be refused, unlike an end that falls on a later
        // day.
        pickTime(overtime, R.id.start_time_ll, R.id.dialog_select_time_wheel1, "21时", R.id.dialog_select_time_wheel2, "00分");
        pickTime(overtime, R.id.end_time_ll, R.id.dialog_select_time_wheel1, "19时", R.id.dialog_select_time_wheel2, "00分");
        waitForToast("结束时间不能早于开始时间");
        assertEquals("请选择时间", text(overtime, R.id.start_time_tv));
    }

    @Test
    public void punchCorrectionShowsItsPictureAndIsSentForTheChosenLack() throws Exception {
        MainActivity main = signIn(APPLICANT);
        WorkBukaActivity buka = startProcess(main, "补卡", WorkBukaActivity.class);
        // The lack list comes from the server; the lack picker's view is shown only once it has
        // loaded.
        waitUntil("lacks", () -> buka.findViewById(R.id.modify_time_tv).isShown());
        click(buka, R.id.submit_tv);
        waitForToast("请选择补卡时间");
        click(buka, R.id.modify_time_tv);
        // The entry's text joins the date and the missing punch, so the end-of-day lack for today
        // is chosen.
        choose(TODAY + " 下班缺卡");
        assertEquals(TODAY + " 下班缺卡", text(buka, R.id.lack_desc_tv));
        pickTime(buka, R.id.start_time_ll, R.id.dialog_select_time_wheel1, "18时", R.id.dialog_select_time_wheel2, "00分");
        click(buka, R.id.submit_tv);
        waitForToast("请输入补卡事由");

        RecyclerView pictures = buka.findViewById(R.id.pic_rv);
        // Position 0 of the picture list is its add tile. Pressing it opens the popup whose button
        // starts the album screen.
        press(rowWith(pictures, 0).findViewById(R.id.item_rl));
        press(popup().getContentView().findViewById(R.id.btn_choose_photo));
        // started also removes the album intent from the queue, so later calls to next on this
        // form look past it.
        Intent album = started(buka, ImageChooserActivity.class);
        // A real 8×8 PNG is written because the app gets a file path and may decode it.
        File photo = File.createTempFile("receipt", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The album's answer is handed back as a result under the "uri" key, as a list of paths.
        shadowOf(buka).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("uri", picked));
        // Two rows means the chosen picture plus the add tile.
        waitUntil("picture shown", () -> pictures.getAdapter().getItemCount() == 2);

        type(buka, R.id.desc_et, "忘记打卡");
        click(buka, R.id.submit_tv);
        waitUntil("sent", buka::isFinishing);
        JsonObject sent = lastRecord();
        // The id joins user h101, the lack's date and PM for the end-of-day (下班) lack chosen
        // above.
        assertEquals("h101_" + TODAY + "_PM", sent.get("attenceSettlementId").getAsString());
        assertEquals(TODAY + " 18:00:00", sent.get("startTime").getAsString());
    }

    @Test
    public void reimbursementSendsItsLinesAndTotal() {
        MainActivity main = signIn(APPLICANT);
        WorkReimbursementActivity refund = startProcess(main, "报销", WorkReimbursementActivity.class);
        click(refund, R.id.submit_tv);
        // With no lines filled in, the submit stops at the date-and-amount check.
        waitForToast("请填写报销日期和金额");
        click(refund, R.id.add_reimbursh_tv);
        RecyclerView lines = refund.findViewById(R.id.reimburse_rv);
        assertTrue(shows(rowWith(lines, 0), "交通费"));
        press(rowWith(lines, 1).findViewById(R.id.type_ll));
        choose("餐费");
        // Each line's date picker is confirmed without turning a wheel, so both dates stay today,
        // as checked below.
        for (int i = 0; i < 2; i++) {
            press(rowWith(lines, i).findViewById(R.id.start_time_tv));
            press(popup().getContentView().findViewById(R.id.dialog_select_time_ok));
        }
        ((TextView) rowWith(lines, 0).findViewById(R.id.amount_et)).setText("120.5");
        ((TextView) rowWith(lines, 1).findViewById(R.id.amount_et)).setText("30");
        // The total is read only after keyBoardHide. 120.5 + 30 is shown with two decimals as
        // 150.50.
        refund.keyBoardHide(0);
        assertEquals("150.50", text(refund, R.id.total_price_tv));
        RecyclerView chain = refund.findViewById(R.id.process_rv);
        waitUntil("approvers", () -> rowWith(chain, "审批人", false) != null);
        click(refund, R.id.submit_tv);
        waitUntil("sent", refund::isFinishing);
        JsonObject sent = lastRecord();
        assertEquals("150.50", sent.get("refundMoneyAll").getAsString());
        JsonArray details = sent.getAsJsonArray("businessRecordDetails");
        // The category is sent by its name, not by a separate id.
        assertEquals("餐费", details.get(1).getAsJsonObject().get("categoryId").getAsString());
        assertEquals(TODAY, details.get(1).getAsJsonObject().get("date").getAsString());
    }

    @Test
    public void aDeletedReimbursementLineLeavesNoDescriptionOnTheNextOne() {
        MainActivity main = signIn(APPLICANT);
        WorkReimbursementActivity refund = startProcess(main, "报销", WorkReimbursementActivity.class);
        click(refund, R.id.add_reimbursh_tv);
        RecyclerView lines = refund.findViewById(R.id.reimburse_rv);
        ((TextView) rowWith(lines, 0).findViewById(R.id.desc_et)).setText("打车");
        press(rowWith(lines, 0).findViewById(R.id.delete_tv));
        assertEquals("", ((TextView) rowWith(lines, 0).findViewById(R.id.desc_et)).getText().toString());
    }

    @Test
    public void approversAndCopiedPeopleCanBeAddedButNotTwiceAndDefaultsStay() {
        MainActivity main = signIn(APPLICANT);
        WorkOtherActivity trip = startProcess(main, "出差", WorkOtherActivity.class);
        type(trip, R.id.location_et, "北京");
        pickTime(trip, R.id.start_time_ll, R.id.dialog_select_time_wheel2, "上午");
        pickTime(trip, R.id.end_time_ll, R.id.dialog_select_time_wheel2, "下午");
        RecyclerView chain = trip.findViewById(R.id.process_rv);
        waitUntil("approvers", () -> rowWith(chain, "审批人", false) != null);
        // Tapping a default approver is refused with a toast, and the approver stays.
        person(chain, "审批人", "陈刚");
        waitForToast("默认人员不可删除");

        // An empty name taps the node's last item, its add button, which starts the colleague
        // picker.
        person(chain, "审批人", "");
        DeptEmpActivity pick = next(trip, DeptEmpActivity.class);
        // The department list has no item listener, so tap presses the row's rl_root_dept view
        // instead.
        tap(pick.findViewById(R.id.lv_dept_info), "赵敏");
        returnResult(trip, pick);
        assertTrue(shows(rowWith(chain, "审批人"), "赵敏"));
        person(chain, "审批人", "");
        DeptEmpActivity again = next(trip, DeptEmpActivity.class);
        // 陈刚 is already the default approver, so the returned pick is refused as a duplicate.
        tap(again.findViewById(R.id.lv_dept_info), "陈刚");
        returnResult(trip, again);
        waitForToast("审批人已存在");

        person(chain, "抄送人", "");
        MeetingAttendeeActivity copy = next(trip, MeetingAttendeeActivity.class);
        RecyclerView people = copy.findViewById(R.id.rv_meeting_attendee);
        // The attendee list gets its adapter only after its data loads, so it is waited for before
        // rows are read.
        waitUntil("people", () -> people.getAdapter() != null);
        press(rowWith(people, "刘洋"));
        // The toolbar's right button confirms the selection and finishes the picker with its
        // result.
        click(copy, R.id.tv_toolbar_right);
        returnResult(trip, copy);
        assertTrue(shows(rowWith(chain, "抄送人"), "刘洋"));
        // 赵敏 was added by hand, not by default, so tapping her removes her instead of raising the
        // toast.
        person(chain, "审批人", "赵敏");
        assertFalse(shows(rowWith(chain, "审批人"), "赵敏"));

        type(trip, R.id.desc_et, "培训");
        click(trip, R.id.submit_tv);
        waitUntil("sent", trip::isFinishing);
        JsonArray nodes = lastRecord().getAsJsonArray("nodes");
        // The approver node is back to its default alone (赵敏 was removed). The copied node holds
        // the default h103 plus 刘洋's h104.
        assertEquals("[\"h102\"]", nodes.get(0).getAsJsonObject().get("ids").toString());
        assertEquals("[\"h103\",\"h104\"]", nodes.get(1).getAsJsonObject().get("ids").toString());
    }

    @Test
    public void myApplicationsFilterByMonthStateAndTypeAndOneIsWithdrawn() {
        MainActivity main = signIn(APPLICANT);
        tile(main, "我的申请");
        MyApplyActivity mine = next(main, MyApplyActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv);
        // Three seeded applications fall in the current month, which the list shows when it opens.
        waitUntil("this month's", () -> list.getAdapter().getItemCount() == 3);
        click(mine, R.id.start_date_tv);
        // The month picker's wheels are turned to October 2026, where two seeded records lie, one
        // of them overtime.
        wheel(popup().getContentView(), R.id.pv_year, "2026");
        wheel(popup().getContentView(), R.id.pv_month, "10");
        press(popup().getContentView().findViewById(R.id.btn_confirm));
        waitUntil("October's", () -> list.getAdapter().getItemCount() == 2 && rowWith(list, "加班申请", false) != null);

        click(mine, R.id.start_date_tv);
        // Characters 0–4 and 5–7 of the ISO date are its year and month, for example 2025-03-14
        // gives 2025 and 03.
        wheel(popup().getContentView(), R.id.pv_year, TODAY.substring(0, 4));
        wheel(popup().getContentView(), R.id.pv_month, TODAY.substring(5, 7));
        press(popup().getContentView().findViewById(R.id.btn_confirm));
        waitUntil("this month's again", () -> list.getAdapter().getItemCount() == 3);
        click(mine, R.id.apply_status_tv);
        // The status filter opens in its own window, which dropDown finds among the window
        // manager's views.
        tap(dropDown(), "审批中");
        waitUntil("in progress", () -> list.getAdapter().getItemCount() == 2);
        click(mine, R.id.apply_type_tv);
        tap(dropDown(), "请假");
        // The type filter narrows the two in-progress records to one.
        waitUntil("leave in progress", () -> list.getAdapter().getItemCount() == 1);

        press(rowWith(list, "请假申请"));
        OfficeApplyDetialActivity detail = next(mine, OfficeApplyDetialActivity.class);
        waitUntil("detail", () -> "办理证件".equals(text(detail, R.id.common_reason_tv)));
        assertEquals("事假", text(detail, R.id.common_type_tv));
        // On the applicant's own pending record, the submit button withdraws it.
        click(detail, R.id.submit_tv);
        waitUntil("withdrawn", detail::isFinishing);
        // The withdrawn record is looked up by id, because the withdrawal changes a stored record
        // instead of appending a new one.
        assertEquals("cancel", record("b4").get("nodeKey").getAsString());
    }

    @Test
    public void approverAgreesAndRejectsAndTheApplicantSeesTheOutcome() {
        MainActivity main = signIn(APPROVER);
        tile(main, "我的审批");
        OtherApplyActivity todo = next(main, OtherApplyActivity.class);
        RecyclerView list = todo.findViewById(R.id.rv);
        // Two records wait for this approver: a leave and a reimbursement.
        waitUntil("waiting", () -> list.getAdapter().getItemCount() == 2);
        press(rowWith(list, "请假申请"));
        OfficeApplyDetialActivity leave = next(todo, OfficeApplyDetialActivity.class);
        waitUntil("detail", () -> "王芳".equals(text(leave, R.id.name_tv)));
        assertEquals("研发部", text(leave, R.id.department_tv));
        // On an approver's detail, the right-hand button agrees and the left-hand one rejects.
        click(leave, R.id.next_step_right_tv);
        waitUntil("agreed", leave::isFinishing);

        // Resuming the list, as when the closed detail uncovers it, makes it ask the server again,
        // so the agreed record drops out.
        backTo(todo);
        waitUntil("one left", () -> list.getAdapter().getItemCount() == 1);
        press(rowWith(list, "报销申请"));
        OfficeApplyDetialActivity refund = next(todo, OfficeApplyDetialActivity.class);
        // The reimbursement's detail shows its lines in reimbursh_rv; the wait for it means the
        // detail has loaded.
        waitUntil("detail", () -> refund.findViewById(R.id.reimbursh_rv).isShown());
        click(refund, R.id.next_step_left_tv);
        waitUntil("rejected", refund::isFinishing);
        assertEquals("turnDown", record("b5").get("nodeKey").getAsString());

        // The approver's decisions are checked from the applicant's side after a real logout and
        // login.
        MainActivity applicant = switchUser(main, APPLICANT);
        tile(applicant, "我的申请");
        MyApplyActivity mine = next(applicant, MyApplyActivity.class);
        RecyclerView own = mine.findViewById(R.id.rv);
        waitUntil("mine", () -> own.getAdapter().getItemCount() == 3);
        press(rowWith(own, "请假申请"));
        OfficeApplyDetialActivity outcome = next(mine, OfficeApplyDetialActivity.class);
        RecyclerView flow = outcome.findViewById(R.id.process_rv);
        waitUntil("flow", () -> flow.getAdapter() != null);
        // The flow row is matched by its full text, including the approver's name after the colon.
        assertTrue(shows(rowWith(flow, "审批人：陈刚"), "审批通过"));
        // Once the leave is decided, the applicant no longer gets the withdraw button.
        assertFalse(outcome.findViewById(R.id.submit_tv).isShown());
    }

    @Test
    public void detailOfAnApplicantWithoutAPositionIsShown() {
        // The applicant's seeded position is blanked before anyone signs in, so the detail is
        // built for a user with an empty position.
        AccountTest.user("13800000101").addProperty("positionName", "");
        MainActivity main = signIn(APPROVER);
        tile(main, "我的审批");
        OtherApplyActivity todo = next(main, OtherApplyActivity.class);
        RecyclerView list = todo.findViewById(R.id.rv);
        waitUntil("waiting", () -> list.getAdapter().getItemCount() == 2);
        press(rowWith(list, "请假申请"));
        OfficeApplyDetialActivity leave = next(todo, OfficeApplyDetialActivity.class);
        waitUntil("detail", () -> "办理证件".equals(text(leave, R.id.common_reason_tv)));
        // The department must still be filled even though the position is empty.
        assertEquals("研发部", text(leave, R.id.department_tv));
    }

    @Test
    public void copiedColleagueSeesUnreadCopiesAndMarksThemRead() {
        MainActivity main = signIn(COPIED);
        tile(main, "抄送我的");
        CCApplyActivity copies = next(main, CCApplyActivity.class);
        TabLayout tabs = copies.findViewById(R.id.tablayout);
        // The unread count is on the tab label, and this test reads it before the list has loaded.
        assertEquals("未读(2)", tabs.getTabAt(1).getText().toString());
        RecyclerView list = copies.findViewById(R.id.rv);
        // The first tab shows all copies, and it is waited on here before switching tabs.
        waitUntil("every month's", () -> list.getAdapter().getItemCount() == 2);
        // Selecting the unread tab reloads the list with this month's unread copies only.
        tabs.getTabAt(1).select();
        waitUntil("this month's unread", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowWith(list, "加班申请").findViewById(R.id.message_read_status_iv).isShown());

        press(rowWith(list, "加班申请"));
        OfficeApplyDetialActivity detail = next(copies, OfficeApplyDetialActivity.class);
        waitUntil("detail", () -> "联调".equals(text(detail, R.id.common_reason_tv)));
        // Opening the detail marks the copy read. Resuming the list makes it refresh its count.
        backTo(copies);
        waitUntil("none unread this month", () -> "未读(0)".equals(tabs.getTabAt(1).getText().toString()));
        click(copies, R.id.start_date_tv);
        wheel(popup().getContentView(), R.id.pv_year, "2026");
        wheel(popup().getContentView(), R.id.pv_month, "10");
        press(popup().getContentView().findViewById(R.id.btn_confirm));
        // October 2026 holds one more unread copy, a leave. Its row and count appear after the
        // month change.
        waitUntil("October's unread", () -> "未读(1)".equals(tabs.getTabAt(1).getText().toString()) && rowWith(list, "请假申请", false) != null);
        // This button marks every copy read, and the unread count drops to zero.
        click(copies, R.id.remark_message_status_tv);
        waitUntil("all read", () -> "未读(0)".equals(tabs.getTabAt(1).getText().toString()));
    }

    // ---- helpers ----

    /** Logs out from the drawer's settings and signs in as another seeded employee. */
    static MainActivity switchUser(MainActivity main, String phone) {
        // openDrawer clicks the home page's avatar, so the home tab is opened first.
        click(main, R.id.bottom_main_ll);
        openDrawer(main);
        click(main, R.id.my_setting_ll);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.btn_logout);
        // Logging out starts MainActivity again. Since it already runs, the intent is delivered to
        // it, and it then starts the login screen.
        deliver(main, started(setting, MainActivity.class));
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edt_login_com_account, phone);
        type(login, R.id.edt_login_com_pwd, "123456");
        click(login, R.id.btn_login);
        // Unlike signIn, this path always expects the confirm screen after a switch of user.
        LoginConfirmActivity confirm = next(login, LoginConfirmActivity.class);
        click(confirm, R.id.btn_confirm_login);
        return next(confirm, MainActivity.class);
    }

    static JsonObject lastRecord() {
        // Records are appended as they are sent, so the last element is the latest. This assumes
        // the array exists and holds at least one record.
        JsonArray records = server.data.getAsJsonArray("businessRecords");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /**
     * Searches the stored records one by one for the id and throws AssertionError when none has
     * it.
     */
    static JsonObject record(String id) {
        for (JsonElement e : server.data.getAsJsonArray("businessRecords")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no record " + id);
    }

    /** Opens the office page and starts the process of that name from its grid. */
    static <T extends Activity> T startProcess(MainActivity main, String name, Class<T> form) {
        // The office tab is clicked first, so this works from whichever tab the main screen shows.
        click(main, R.id.bottom_office_ll);
        AbsListView grid = main.findViewById(R.id.office_process_gv);
        waitUntil("process " + name, () -> rowWith(grid, name, false) != null);
        tap(grid, name);
        return next(main, form);
    }

    /** Taps the office tile of that title. */
    static void tile(MainActivity main, String title) {
        click(main, R.id.bottom_office_ll);
        // The tiles are in a RecyclerView with no item-click listener, so the row view itself is
        // pressed.
        press(rowWith(main.findViewById(R.id.office_rv), title));
    }

    /** Taps the row of a list or grid that shows the text, as a finger does. */
    static void tap(View list, String text) {
        // rowWith casts to ViewGroup and throws when no row shows the text.
        View row = rowWith((ViewGroup) list, text);
        if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            // The row's position comes from the list itself, and the same number is passed as the
            // row id.
            int position = lv.getPositionForView(row);
            if (lv.getOnItemClickListener() != null) {
                // performItemClick calls the list's item listener as a real tap would.
                lv.performItemClick(row, position, position);
            } else {
                press(row.findViewById(R.id.rl_root_dept));
            }
        } else {
            press(row);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View rowWith(ViewGroup list, String text) {
        return rowWith(list, text, true);
    }

    /** The row of a list that shows the text (laid out as on a phone's screen). */
    static View rowWith(ViewGroup list, String text, boolean required) {
        // Without a layout pass the list may hold no child rows yet. Only rows that fit in the
        // 6000-pixel height exist and are searched.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        if (required) {
            throw new AssertionError("no row shows " + text);
        }
        return null;
    }

    static View rowWith(RecyclerView list, int position) {
        layOut(list);
        // Only laid-out positions have a view holder; a position off the laid-out area gives null
        // here and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(View list) {
        // The width is exactly 1080 and the height at most 6000, so tall lists are cut at that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        // The list is laid out at its own measured height, so its children get real bounds.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    static boolean shows(View view, String text) {
        // The match is on the whole text, so 审批人 does not match 审批人：陈刚.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Only VISIBLE groups are searched, so text inside an INVISIBLE or GONE parent counts as
        // not shown.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a person of a chain node ("" is the node's add button). */
    private static void person(RecyclerView chain, String node, String name) {
        // Each chain node holds its own list of people, found inside the node's row.
        RecyclerView persons = rowWith(chain, node).findViewById(R.id.approver_rv);
        // The add button is always the last item of a node's people list. For example, with one
        // approver and the button, the count is 2 and position 1 is the button.
        View person = name.isEmpty() ? rowWith(persons, persons.getAdapter().getItemCount() - 1) : rowWith(persons, name);
        press(person.findViewById(R.id.item_ll));
    }

    /** Hands the result a finished picker set back to the screen that started it. */
    private static void returnResult(Activity form, Activity picker) {
        // The picker must have finished itself, otherwise its result code and intent are not
        // final.
        assertTrue(picker.isFinishing());
        // The picker's own intent is the one the form started. Robolectric uses it to find the
        // request code the form started it with.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the app handle it. */
    static void press(View view) {
        // Unlike click, this neither checks that the view is shown nor waits for the server's
        // replies, so it also works for views inside popups.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the drop-down filter that is showing (the newest window holding one). */
    static View dropDown() {
        // Idling first lets the drop-down's window be added before the list of windows is read.
        shadowOf(Looper.getMainLooper()).idle();
        // mViews holds the root view of each window, in the order the windows were added.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // The scan runs from the newest window, so a drop-down opened last wins over earlier ones.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View list = windows.get(i).findViewById(R.id.recyclerView);
            if (list != null && list.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no drop-down showing");
    }

    /** Picks the item of the choice popup that is showing and confirms it. */
    static void choose(String item) {
        // The wait needs the popup's bill_rv, so an older popup without a choice list is not
        // mistaken for this one.
        waitUntil("choices", () -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.bill_rv) != null);
        View content = popup().getContentView();
        press(rowWith((ViewGroup) content.findViewById(R.id.bill_rv), item).findViewById(R.id.item_ll));
        press(content.findViewById(R.id.confrim_tv));
    }

    /** Opens a time picker from the row, turns its wheels (id, item, id, item ...) and confirms. */
    static void pickTime(Activity activity, int rowId, Object... wheels) {
        // The row is clicked, not pressed, so it must be shown and enabled, and the server is
        // settled before the picker is read.
        click(activity, rowId);
        View picker = popup().getContentView();
        for (int i = 0; i < wheels.length; i += 2) {
            // The varargs must alternate Integer and String, or these casts throw
            // ClassCastException.
            wheel(picker, (Integer) wheels[i], (String) wheels[i + 1]);
        }
        press(picker.findViewById(R.id.dialog_select_time_ok));
    }

    /** Drags a picker's wheel until the item that starts with the text is in the middle. */
    static void wheel(View picker, int wheelId, String item) {
        // The idle lets a just-opened picker settle before its wheel's size and selection are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WheelView wheel = picker.findViewById(wheelId);
        int target = -1;
        // The loop stops at the first item whose text starts with the given text, because the
        // condition ends once target is set.
        for (int i = 0; i < wheel.getAdapter().getCount() && target < 0; i++) {
            target = String.valueOf(wheel.getAdapter().getItem(i)).startsWith(item) ? i : -1;
        }
        assertTrue("wheel has " + item, target >= 0);
        // A positive count means the target lies below the current selection, and the finger must
        // move up.
        int rows = target - wheel.getSelectedItemPosition();
        if (rows != 0) {
            float x = wheel.getWidth() / 2f;
            float y = wheel.getHeight() / 2f;
            // The first move covers 40 pixels in the drag's direction, so the wheel takes the
            // gesture as a drag before the real distance is added.
            float slop = Math.signum(rows) * 40;
            // For example, rows = 3 and items 50 pixels high give end = y − 40 − 150. For rows =
            // −2 it gives y + 40 + 100.
            float end = y - slop - rows * wheel.getSelectedView().getHeight();
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - slop, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, end, 0));
            // The finger rests at the end for almost five seconds, so the lift carries no speed
            // and the wheel does not fling past the target.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4900, MotionEvent.ACTION_MOVE, x, end, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, end, 0));
            // The second of idling lets the wheel snap to the nearest item before its selection is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(item, target, wheel.getSelectedItemPosition());
    }
}
