/*
 * Drives the home page's notice block, the paged notice list and its detail, the campaign list and
 * detail, and the push-message screen through the UI. Each test signs in and moves between screens
 * with next, while the data comes from the shared fake server's tables, which some tests change
 * before signing in. The private helpers read RecyclerView rows and the HTML a WebView was last
 * given. They also fake a finger pull on the notice list and walk an activity through background
 * and foreground by hand.
 */
package com.welrator.chuangcom;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.welrator.chuangcom.ui.ActiviDetialActivity;
import com.welrator.chuangcom.ui.ActiviListActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.NoticeDetialActivity;
import com.welrator.chuangcom.ui.NoticeListActivity;
import com.welrator.chuangcom.ui.PushDetialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, campaigns and push messages from the home page. */
public class NoticeTest extends AppTestBase {

    @Test
    public void noticesPageByPageToTheirDetail() {
        // i runs from 10 to 19, so every added day of the month has two digits like the seeded
        // times; these ten and the notices already on the server make the twelve rows the list
        // reaches below.
        for (int i = 10; i < 20; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("type", "2");
            n.addProperty("corpNo", "");
            n.addProperty("merchantNo", "M001");
            n.addProperty("title", "园区公告" + i);
            n.addProperty("createTime", "2026-11-" + i + " 09:00:00");
            n.addProperty("content", "<p>公告" + i + "</p>");
            server.table("notices").add(n);
        }
        MainActivity main = signIn("13800000001");
        // The home block is expected to hold ten rows although the list below shows twelve notices
        // exist.
        waitUntil("home notices", () -> rows(main, R.id.home_notice_rv) == 10);
        assertEquals("园区停电通知", rowText(main, R.id.home_notice_rv, 0, R.id.sub_title));
        assertEquals("2026-12-01", rowText(main, R.id.home_notice_rv, 0, R.id.notice_time));

        click(main, R.id.home_notice_more_tv);
        NoticeListActivity list = next(main, NoticeListActivity.class);
        assertEquals("通知公告", text(list, R.id.tv_toolbar_title));
        waitUntil("first page", () -> rows(list, R.id.notic_rv) == 10);
        // A pull up at the end loads the next page; with twelve notices, the first page of ten
        // grows by the remaining two.
        pull(list, -1);
        waitUntil("second page", () -> rows(list, R.id.notic_rv) == 12);
        // A pull down at the start refreshes, which is expected to drop the list back to its first
        // ten rows instead of keeping twelve.
        pull(list, 1);
        waitUntil("refreshed first page", () -> rows(list, R.id.notic_rv) == 10);
        pull(list, -1);
        waitUntil("second page again", () -> rows(list, R.id.notic_rv) == 12);

        row(list, R.id.notic_rv, 0).performClick();
        // Starting the detail does not pause or stop the list here, so it is sent to the
        // background by hand; returnTo below can then run the path a real return would.
        leave(list);
        NoticeDetialActivity detail = next(list, NoticeDetialActivity.class);
        assertEquals("公告详情", text(detail, R.id.tv_toolbar_title));
        assertEquals("园区停电通知", text(detail, R.id.sub_title));
        assertEquals("公司", text(detail, R.id.title));
        assertEquals("2026-12-01 09:00:00", text(detail, R.id.notice_time));
        assertTrue(html(detail).contains("检修停电"));
        click(detail, R.id.img_toolbar_left);
        assertTrue(detail.isFinishing());

        // Back on the list after the second page: read again from the first, each notice once.
        returnTo(list);
        waitUntil("first page again", () -> rows(list, R.id.notic_rv) == 10);
        // Row nine is expected to be notice 17, which holds only if the list reloaded from its
        // first page without appending earlier rows a second time.
        assertEquals("园区公告17", rowText(list, R.id.notic_rv, 9, R.id.sub_title));
    }

    @Test
    public void noNoticesShowTheEmptyView() {
        // An empty array under notices leaves the server with no notices to return.
        server.data.add("notices", new com.google.gson.JsonArray());
        MainActivity main = signIn("13800000001");
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the empty text is really on screen.
        waitUntil("empty view", () -> main.findViewById(R.id.home_notice_empty_tv).isShown());
        assertEquals(0, rows(main, R.id.home_notice_rv));
    }

    @Test
    public void anotherCompanysNoticesAndProcessesAreNotShown() {
        // Moving the first approval process to company C001 is expected to hide it from this
        // applicant: 请假 disappears from the office grid while 加班 stays.
        server.table("approveProcesses").get(0).getAsJsonObject().addProperty("corpNo", "C001");
        MainActivity main = signIn(ApprovalTest.APPLICANT);
        waitUntil("home notices", () -> rows(main, R.id.home_notice_rv) == 1);
        assertEquals("物业费缴纳提醒", rowText(main, R.id.home_notice_rv, 0, R.id.sub_title));
        click(main, R.id.bottom_office_ll);
        ViewGroup grid = main.findViewById(R.id.office_process_gv);
        waitUntil("processes", () -> ApprovalTest.rowWith(grid, "加班", false) != null);
        assertEquals(null, ApprovalTest.rowWith(grid, "请假", false));
    }

    @Test
    public void campaignsFromHome() {
        MainActivity main = signIn("13800000002");
        click(main, R.id.home_activi_ll);
        ActiviListActivity list = next(main, ActiviListActivity.class);
        assertEquals("最新活动", text(list, R.id.tv_toolbar_title));
        waitUntil("campaigns", () -> rows(list, R.id.activi_rv) == 2);
        assertEquals("小创需要您宝贵的意见", rowText(list, R.id.activi_rv, 0, R.id.activi_name));
        assertEquals("赋予办公空间加速器", rowText(list, R.id.activi_rv, 1, R.id.activi_title));
        row(list, R.id.activi_rv, 0).performClick();
        ActiviDetialActivity detail = next(list, ActiviDetialActivity.class);
        assertEquals("活动详情", text(detail, R.id.tv_toolbar_title));
        assertTrue(text(detail, R.id.content_tv).startsWith("亲爱的创e办公用户"));
        assertTrue(detail.findViewById(R.id.link_activi).isShown());
    }

    @Test
    public void pushMessageOpensFromItsNotification() {
        MainActivity main = signIn("13800000001");
        PushDetialActivity push = notification(main, "p1");
        waitUntil("message", () -> "会议室预约成功".equals(text(push, R.id.tv_toolbar_title)));
        // Besides the message's own HTML, the loaded page is expected to carry a max-width:100%
        // style.
        assertTrue(html(push).contains("3楼会议室") && html(push).contains("max-width:100%"));

        // p2 names a message the server does not hold, so the screen only shows a toast.
        notification(main, "p2");
        waitForToast("消息不存在");
    }

    /** Opens the message screen as a tapped notification does, with the message id as extra "id". */
    private static PushDetialActivity notification(Activity from, String id) {
        Intent intent = new Intent(from, PushDetialActivity.class).putExtra("id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(PushDetialActivity.class, intent).setup().get();
    }

    private static int rows(Activity activity, int listId) {
        // getItemCount counts the adapter's items, rows not laid out yet included, so it can be
        // polled before the list scrolls.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A view holder exists only for a laid-out row, so the list scrolls there first and waits
        // for the layout pass to bind it.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int listId, int position, int id) {
        return ((android.widget.TextView) row(activity, listId, position).findViewById(id)).getText().toString();
    }

    private static String html(Activity activity) {
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call; its data field
        // is the HTML string the screen passed in.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /** Scrolled to its start, a finger pulls the list down (1: refresh); at its end, up (-1: load more). */
    private static void pull(Activity activity, int direction) {
        View layout = activity.findViewById(R.id.refresh_notice);
        RecyclerView list = activity.findViewById(R.id.notic_rv);
        list.scrollToPosition(direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        // canScrollVertically(-direction) asks about the opposite way: for a refresh (1) it must
        // be false upward, meaning the list is at its top; for load more (-1) false downward,
        // meaning its end.
        waitUntil("list at its start or end", () -> !list.canScrollVertically(-direction));
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // All events share one down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart and 40 px further each, drag the finger 400 px in all: downward
        // for 1, upward for -1.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y + direction * step * 40, 0));
        }
        // The finger lifts at the full 400 px, 220 ms after touching down.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + direction * 400, 0));
    }

    /** The activity goes to the background behind the one it started. */
    private static void leave(Activity activity) {
        // Pause then stop, the order Android uses when another activity covers this one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
    }

    /** The activity comes to the front again. */
    private static void returnTo(Activity activity) {
        // Restart, start and resume is the order Android uses when a stopped activity comes back,
        // so whatever the screen does on return runs as on a device.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
