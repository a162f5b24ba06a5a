/*
 * Robolectric UI tests for the attendance screens. They sign in as the applicant or the approver,
 * open 考勤 from the office tiles, and check view text after each asynchronous load through
 * waitUntil. Some tests change the fake server's data directly, such as adding a punch, and then
 * reload through the UI. Gestures are made by dispatching hand-built MotionEvents and then
 * advancing the main looper. The static main field is set by attendance(), so a test must call it
 * before handing main to ApprovalTest.switchUser.
 */
package com.welrator.chuangcom;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welrator.calendar.calendar.NCalendar;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.hr.AllTeamStatisticActivity;
import com.welrator.chuangcom.ui.hr.AttendanceActivity;
import com.welrator.chuangcom.ui.hr.OfficeApplyDetialActivity;
import com.welrator.chuangcom.ui.hr.OfficeStatisticDetialActivity;
import com.welrator.chuangcom.ui.hr.PersonalOfficeStatisticActivity;
import com.welrator.chuangcom.ui.hr.TeamStatisticDetailActivity;
import com.welrator.chuangcom.ui.hr.TopArrivedActivity;
import com.welrator.chuangcom.ui.hr.WorkBukaActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Set;

import static com.welrator.chuangcom.ApprovalTest.APPLICANT;
import static com.welrator.chuangcom.ApprovalTest.APPROVER;
import static com.welrator.chuangcom.ApprovalTest.TODAY;
import static com.welrator.chuangcom.ApprovalTest.dropDown;
import static com.welrator.chuangcom.ApprovalTest.press;
import static com.welrator.chuangcom.ApprovalTest.rowWith;
import static com.welrator.chuangcom.ApprovalTest.shows;
import static com.welrator.chuangcom.ApprovalTest.startProcess;
import static com.welrator.chuangcom.ApprovalTest.tap;
import static com.welrator.chuangcom.ApprovalTest.tile;
import static com.welrator.chuangcom.ApprovalTest.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My punches and month, statistics, rankings, the team's attendance, the home page's cards. */
public class AttendanceTest extends AppTestBase {

    @Test
    public void myDayAndMonthShowThePunchesAndAPullOrAPageShowsTheNewDay() {
        // The applicant gets the personal view: the 个人考勤 title, with the team tab layout hidden.
        AttendanceActivity attendance = attendance(APPLICANT);
        assertEquals("个人考勤", text(attendance, R.id.tv_toolbar_title));
        assertFalse(attendance.findViewById(R.id.tablayout).isShown());
        // Waits for today's punches to load. Today has a 09:20 morning punch marked 迟到 and no
        // evening punch, so both deal-question buttons show.
        waitUntil("today", () -> "09:20:00".equals(text(attendance, R.id.am_start_time)));
        assertEquals("迟到", text(attendance, R.id.am_work_status));
        assertEquals("缺卡", text(attendance, R.id.pm_work_status));
        assertEquals("09:00~18:00", text(attendance, R.id.attendance_duration_tv));
        assertTrue(attendance.findViewById(R.id.am_deal_question_tv).isShown() && attendance.findViewById(R.id.pm_deal_question_tv).isShown());
        assertTrue(shows(attendance.findViewById(R.id.apply_record_rv), "加班"));
        // The month counts load separately from the day. The missing evening punch makes the
        // absence count 1.
        waitUntil("month", () -> "1".equals(text(attendance, R.id.absense_num_tv)));
        assertEquals("1", text(attendance, R.id.late_num_tv));
        // The calendar's private mPoints set is read by reflection once, and the wait below keeps
        // checking that same object. contains is given a Joda LocalDate rather than a java.time
        // one, because that is the type the check compares against.
        Set<?> marked = ReflectionHelpers.getField(attendance.findViewById(R.id.ncalendar), "mPoints");
        waitUntil("today marked", () -> marked.contains(org.joda.time.LocalDate.now()));

        // Appends an 18:10 punch for employee h101 straight into the server's punches array, so
        // only a reload can reveal it.
        JsonObject punch = new JsonObject();
        punch.addProperty("employeeId", "h101");
        punch.addProperty("time", TODAY + " 18:10:00");
        server.data.getAsJsonArray("punches").add(punch);
        // The pull reloads both the day and the month. The evening punch turns the afternoon
        // status to 正常 and drops the absence count from 1 to 0.
        pull(attendance.findViewById(R.id.refresh));
        waitUntil("evening punch", () -> "18:10:00".equals(text(attendance, R.id.pm_end_time)));
        assertEquals("正常", text(attendance, R.id.pm_work_status));
        waitUntil("month again", () -> "0".equals(text(attendance, R.id.absense_num_tv)));

        // Opens the calendar with the down arrow, then pages it back once. The selected day that
        // results has 08:55 and 18:05 punches in the fake data.
        click(attendance, R.id.down_arrow_iv);
        swipe(attendance.findViewById(R.id.ncalendar), 1);
        waitUntil("a week ago", () -> "08:55:00".equals(text(attendance, R.id.am_start_time)));
        assertEquals("18:05:00", text(attendance, R.id.pm_end_time));
    }

    @Test
    public void anOldDayIsEmptyAndALeaderWithoutLacksIsTold() {
        AttendanceActivity attendance = attendance(APPLICANT);
        NCalendar calendar = attendance.findViewById(R.id.ncalendar);
        waitUntil("month", () -> "1".equals(text(attendance, R.id.late_num_tv)));
        // Pages back two months, so the month shown is LocalDate.now().minusMonths(2). tapDay
        // computes the cell from that month's layout, so the two must match.
        swipe(calendar, 1);
        swipe(calendar, 1);
        LocalDate old = LocalDate.now().minusMonths(2);
        waitUntil("old month", () -> "0".equals(text(attendance, R.id.late_num_tv)));
        tapDay(calendar, old);
        // A day with no punches shows 暂未打卡 for both times and hides the correction button and the
        // application list.
        waitUntil("old day", () -> "暂未打卡".equals(text(attendance, R.id.am_start_time)));
        assertEquals("暂未打卡", text(attendance, R.id.pm_end_time));
        assertFalse(attendance.findViewById(R.id.am_deal_question_tv).isShown());
        assertFalse(attendance.findViewById(R.id.apply_record_rv).isShown());

        // Reuses the main activity stored by attendance(). The approver has no lacks this month,
        // so opening 补卡 gives a toast and an empty description.
        MainActivity leader = ApprovalTest.switchUser(main, APPROVER);
        WorkBukaActivity buka = startProcess(leader, "补卡", WorkBukaActivity.class);
        waitForToast("本月暂无缺卡记录");
        assertEquals("无缺卡记录", text(buka, R.id.lack_desc_tv));
    }

    @Test
    public void aLateArrivalIsCorrectedFromTheDayView() {
        AttendanceActivity attendance = attendance(APPLICANT);
        // The late morning punch makes the am deal button visible. Clicking it opens 补卡 already
        // filled with today's late entry.
        waitUntil("today", () -> attendance.findViewById(R.id.am_deal_question_tv).isShown());
        click(attendance, R.id.am_deal_question_tv);
        WorkBukaActivity buka = next(attendance, WorkBukaActivity.class);
        waitUntil("the late arrival", () -> (TODAY + " 上班迟到 09:20").equals(text(buka, R.id.lack_desc_tv)));
    }

    @Test
    public void monthAndWeekStatisticsLeadToTheirDatesAndACorrection() {
        AttendanceActivity attendance = attendance(APPLICANT);
        // The total record row opens personal statistics, whose month grid has 7 rows.
        click(attendance, R.id.total_record_ll);
        PersonalOfficeStatisticActivity statistics = next(attendance, PersonalOfficeStatisticActivity.class);
        assertEquals("王芳", text(statistics, R.id.name_tv));
        RecyclerView grid = statistics.findViewById(R.id.rv);
        waitUntil("month", () -> grid.getAdapter().getItemCount() == 7);
        assertTrue(shows(rowWith(grid, "加班(小时)"), "2"));
        assertTrue(shows(rowWith(grid, "迟到(次)"), "1"));
        ((TabLayout) statistics.findViewById(R.id.tablayout)).getTabAt(0).select();
        // Tab 0 switches to the week. The wait needs both the week date label and the week's 缺卡
        // count of 1.
        waitUntil("week", () -> statistics.findViewById(R.id.current_week_date_tv).isShown() && shows(rowWith(grid, "缺卡(次)"), "1"));

        // Pressing the 缺卡 row opens the dates behind it. Its remark on today's row then opens 补卡
        // for the missing evening punch.
        press(rowWith(grid, "缺卡(次)"));
        OfficeStatisticDetialActivity dates = next(statistics, OfficeStatisticDetialActivity.class);
        RecyclerView rows = dates.findViewById(R.id.rv);
        waitUntil("dates", () -> rowWith(rows, "下班缺卡", false) != null);
        assertEquals("缺卡状态", text(dates, R.id.title_center_text_tv));
        press(rowWith(rows, TODAY).findViewById(R.id.remark_tv));
        WorkBukaActivity buka = next(dates, WorkBukaActivity.class);
        waitUntil("the missing punch", () -> (TODAY + " 下班缺卡").equals(text(buka, R.id.lack_desc_tv)));
    }

    @Test
    public void rankingsOrderArrivalsAndWorkHoursAndRefuseAFutureDay() {
        AttendanceActivity attendance = attendance(APPLICANT);
        // The early-arrival ranking lists three people, with 陈刚 first at 08:30. The applicant is
        // third, which shows the on-the-list comment.
        click(attendance, R.id.rank_list_tv);
        TopArrivedActivity rank = next(attendance, TopArrivedActivity.class);
        RecyclerView list = rank.findViewById(R.id.rv_today_statistics);
        waitUntil("early", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(shows(rowWith(list, 0), "陈刚") && shows(rowWith(list, 0), "08:30:00"));
        assertTrue(shows(rowWith(list, 2), "王芳"));
        assertEquals("恭喜你，榜上有名！请继续保持~", text(rank, R.id.current_comment_tv));

        ((TabLayout) rank.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 re-sorts the same three people by work hours, from 10.0 at the top down to the
        // applicant's 8.8 in third place.
        waitUntil("work hours", () -> list.getAdapter().getItemCount() == 3 && shows(rowWith(list, 0), "10.0"));
        assertTrue(shows(rowWith(list, 2), "王芳") && shows(rowWith(list, 2), "8.8"));

        click(rank, R.id.tv_today_statistics);
        // A date after today is refused with a toast. A date two months back returns no one and
        // clears the comment.
        pickDate(LocalDate.now().plusDays(1));
        waitForToast("您选择的时间不能晚于当前时间!");
        pickDate(LocalDate.now().minusMonths(2));
        waitUntil("nobody", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("", text(rank, R.id.current_comment_tv));
    }

    @Test
    public void teamDayCountsLeadToTheMembersByTypeAndDepartment() {
        // The approver gets the team view under the title 考勤, with four count rows for the day.
        AttendanceActivity attendance = attendance(APPROVER);
        assertEquals("考勤", text(attendance, R.id.tv_toolbar_title));
        RecyclerView counts = attendance.findViewById(R.id.team_current_info_rv);
        waitUntil("counts", () -> counts.getAdapter().getItemCount() == 4);
        assertTrue(shows(rowWith(counts, "迟到"), "1") && shows(rowWith(counts, "早退"), "1"));

        // The progress bar opens the team detail. Tab 0 lists the 3 who punched, tab 2 the late
        // one, and tab 1 the one who did not punch.
        click(attendance, R.id.progressbar);
        TeamStatisticDetailActivity detail = next(attendance, TeamStatisticDetailActivity.class);
        RecyclerView members = detail.findViewById(R.id.rv);
        waitUntil("punched", () -> members.getAdapter().getItemCount() == 3);
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitUntil("late", () -> rowWith(members, "王芳", false) != null && members.getAdapter().getItemCount() == 1);
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("not punched", () -> members.getAdapter().getItemCount() == 1 && rowWith(members, "赵敏", false) != null);
        assertTrue(shows(rowWith(members, "赵敏"), "未打卡"));
        // getCurrentTextColor returns ARGB, so the expected colour includes the opaque FF alpha
        // byte.
        assertEquals(0xFF333333, ((TextView) rowWith(members, "赵敏").findViewById(R.id.title1_tv)).getCurrentTextColor());
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(0).select();
        waitUntil("punched again", () -> members.getAdapter().getItemCount() == 3);
        // Picking 测试组 from the department drop-down narrows the punched list to its one member.
        click(detail, R.id.select_department_tv);
        tap(dropDown(), "测试组");
        waitUntil("one department", () -> members.getAdapter().getItemCount() == 1 && rowWith(members, "刘洋", false) != null);

        // Drives the attendance screen that is still held underneath the detail. A date two months
        // back resets the 迟到 count to 0.
        click(attendance, R.id.select_date_tv);
        pickDate(LocalDate.now().minusMonths(2));
        waitUntil("an empty day", () -> shows(rowWith(counts, "迟到"), "0"));
    }

    @Test
    public void teamWeekAndMonthBarsLeadToTheMembersOfOneBar() {
        AttendanceActivity attendance = attendance(APPROVER);
        RecyclerView bars = attendance.findViewById(R.id.bar_chart_rv);
        waitUntil("week", () -> rowWith(bars, "迟到", false) != null);
        // The week bars come first and have no 总人数 row.
        assertFalse(shows(bars, "总人数"));
        // The second child of the switch banner changes the bars to the month, which the month
        // date label confirms.
        press(((ViewGroup) attendance.findViewById(R.id.switch_banner)).getChildAt(1));
        waitUntil("month", () -> attendance.findViewById(R.id.current_month_date_tv).isShown() && rowWith(bars, "迟到", false) != null);

        // Pressing the 迟到 bar opens the team list with the 迟到 tab already selected and only the
        // one late member in it.
        press(rowWith(bars, "迟到"));
        AllTeamStatisticActivity bar = next(attendance, AllTeamStatisticActivity.class);
        TabLayout tabs = bar.findViewById(R.id.tablayout);
        assertEquals("迟到", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        RecyclerView members = bar.findViewById(R.id.rv);
        waitUntil("late members", () -> rowWith(members, "王芳", false) != null);
        assertEquals(1, members.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void homeCardsLeadToAPunchCorrectionAndToAnApplication() {
        MainActivity main = signIn(APPLICANT);
        RecyclerView cards = main.findViewById(R.id.work_state_dsv);
        RecyclerView rows = main.findViewById(R.id.work_state_detail_rv);
        // Waits for all 9 cards and for the detail list's adapter, since the card presses below
        // fill that list.
        waitUntil("cards", () -> cards.getAdapter().getItemCount() == 9 && rows.getAdapter() != null);
        assertTrue(shows(card(cards, "缺卡"), "1"));

        press(card(cards, "缺卡").findViewById(R.id.ll_item));
        // Moves the main looper clock on three seconds, so any delayed work posted by the press
        // runs before the rows are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The row label, including its two trailing spaces, marks a lack row. Pressing it opens 补卡
        // for today's missing evening punch.
        waitUntil("lack rows", () -> rowWith(rows, "打卡时间:  ", false) != null);
        press(rowWith(rows, "打卡时间:  "));
        WorkBukaActivity buka = next(main, WorkBukaActivity.class);
        waitUntil("the missing punch", () -> (TODAY + " 下班缺卡").equals(text(buka, R.id.lack_desc_tv)));

        // The 加班 card swaps the detail rows for overtime rows. Pressing one opens that overtime
        // application.
        press(card(cards, "加班").findViewById(R.id.ll_item));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil("overtime rows", () -> rowWith(rows, "加班日期:  ", false) != null);
        press(rowWith(rows, "加班日期:  "));
        OfficeApplyDetialActivity overtime = next(main, OfficeApplyDetialActivity.class);
        waitUntil("the overtime", () -> "加班申请".equals(text(overtime, R.id.tv_toolbar_title)));
    }

    // ---- helpers ----

    private static MainActivity main;

    /** Signs in and opens 考勤 from the office page. */
    private static AttendanceActivity attendance(String phone) {
        main = signIn(phone);
        tile(main, "考勤");
        return next(main, AttendanceActivity.class);
    }

    /** The home card of that name among those on the screen. */
    private static View card(RecyclerView cards, String name) {
        // Searches only the views the RecyclerView has laid out. A card the adapter holds but that
        // is off screen fails with an AssertionError naming the card.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (shows(cards.getChildAt(i), name)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name + " on the screen");
    }

    /** Turns the date picker that is showing to the day and confirms. */
    private static void pickDate(LocalDate day) {
        // Idles first, so the picker popup opened by the preceding click is showing before popup()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = popup().getContentView();
        // The year goes in as plain digits, while the month and day are zero-padded to two digits;
        // March 5 becomes "03" and "05".
        wheel(picker, R.id.pv_yearView, String.valueOf(day.getYear()));
        wheel(picker, R.id.pv_monthView, String.format("%02d", day.getMonthValue()));
        wheel(picker, R.id.pv_dateView, String.format("%02d", day.getDayOfMonth()));
        press(picker.findViewById(R.id.datePickerViewSubmit));
    }

    /** Pulls a list down to refresh it. */
    private static void pull(View refresh) {
        // Drags 600 px straight down from the horizontal centre, starting 10 px below the top
        // edge.
        drag(refresh, 0, 600, refresh.getWidth() / 2f, 10);
    }

    /** Swipes the calendar to the previous (1) or next (-1) month. */
    private static void swipe(NCalendar calendar, int back) {
        // With back = 1 the drag starts 150 px left of centre and moves 300 px right, ending 150
        // px right of centre. With back = -1 it mirrors that right-to-left. There is no vertical
        // movement.
        drag(calendar, back * 300, 0, calendar.getWidth() / 2f - back * 150, calendar.getHeight() / 2f);
    }

    /**
     * Sends a DOWN, then ten MOVEs 20 ms apart that each add a tenth of the offset (the fifth is
     * halfway, at t+100), then an UP at the full offset at t+300. It then idles 500 ms, so work
     * the gesture schedules can run.
     */
    private static void drag(View view, float dx, float dy, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the day's cell of the month the calendar shows (7 columns under a 32dp header, 46dp rows). */
    private static void tapDay(NCalendar calendar, LocalDate day) {
        float density = calendar.getResources().getDisplayMetrics().density;
        // getDayOfWeek is 1 for Monday through 7 for Sunday, and % 7 makes Sunday 0, so weeks
        // start on Sunday. For a month starting on a Wednesday (3), day 10 gives index 3 + 9 = 12.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Aims at the centre of the cell. Index 12 is column 5 and row 1, so y = 32 dp + 46 dp ×
        // 1.5 = 101 dp, scaled by density.
        float x = calendar.getWidth() / 7f * (index % 7 + 0.5f);
        float y = 32 * density + 46 * density * (index / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart count as a tap, not a drag.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
