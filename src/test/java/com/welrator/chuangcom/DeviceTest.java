/*
 * Exercises the property services reached from the office tab: the device hub, the device ledger
 * with its tab filters, paging and name search, a device's detail with status change, deletion and
 * attached files, inspection records with their check sheets, and the knowledge base with category
 * filter and search. Views are mostly found by their shown text through tap, find and row, each
 * waiting until the text appears; pull sends synthetic touch drags to a refresh layout to refresh
 * or load the next page. Some tests change server fixture tables before signing in, and some check
 * the fixture afterwards as well as the screen.
 */
package com.welrator.chuangcom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.device.DeivceDotListActivity;
import com.welrator.chuangcom.ui.device.DeivceListActivity;
import com.welrator.chuangcom.ui.device.DeviceDetailActivity;
import com.welrator.chuangcom.ui.device.DeviceManageActivity;
import com.welrator.chuangcom.ui.device.InspectionRecordActivity;
import com.welrator.chuangcom.ui.device.KnowledgeLibActivity;
import com.welrator.chuangcom.util.SharedUtils;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device hub from the office tab, the device ledger, a device's files and records, the knowledge base. */
public class DeviceTest extends AppTestBase {

    @Test
    public void officeTabOpensTheHubOfEachService() {
        MainActivity main = signIn("13800001002");
        DeviceManageActivity hub = hub(main, "设备管理");
        assertEquals("设备管理", text(hub, R.id.tv_toolbar_title));
        // The 我的任务 entry's red dot shows two tasks, and after the hub opens, SharedUtils reports a
        // repair user type of "1" for this account.
        assertEquals("2", ((TextView) row(hub, R.id.rv_task, "我的任务").findViewById(R.id.red_dot_num_tv)).getText().toString());
        assertEquals("1", SharedUtils.getRepairUserType(hub));
        DeviceManageActivity patrol = hub(main, "巡更管理");
        assertEquals("巡更管理", text(patrol, R.id.tv_toolbar_title));
        row(patrol, R.id.rv_task, "巡更点列表");
    }

    @Test
    public void ledgerFiltersPagesAndOpensADevice() {
        DeivceListActivity list = ledger();
        // The ledger pages ten at a time; eleven devices mean loading more adds a single row, 10
        // to 11.
        waitUntil("page 1", () -> count(list, R.id.rv_task) == 10);
        pull(list, R.id.refresh_task, R.id.rv_task, -400);
        waitUntil("page 2", () -> count(list, R.id.rv_task) == 11);
        // Tab index 2 filters to faulty devices, of which the fixture has one, 2号楼配电柜.
        tab(list, 2);
        waitUntil("faulty devices", () -> count(list, R.id.rv_task) == 1);
        row(list, R.id.rv_task, "2号楼配电柜");
        tab(list, 0);
        waitUntil("all devices", () -> count(list, R.id.rv_task) == 10);
        type(list, R.id.edt_device_name, "消防栓");
        click(list, R.id.query_tv);
        waitUntil("found by name", () -> count(list, R.id.rv_task) == 2);
        // A name search for 消防栓 returns two devices, and opening one shows its status, maintenance
        // company and two pictures.
        DeviceDetailActivity detail = open(list, "1号楼消防栓");
        assertEquals("正常", text(detail, R.id.device_status_tv));
        assertEquals("安达消防", text(detail, R.id.maintenance_company_tv));
        assertEquals(2, count(detail, R.id.device_pic_rv));
    }

    @Test
    public void statusChangeAndDeletionShowInTheLedger() {
        DeivceListActivity list = ledger();
        type(list, R.id.edt_device_name, "客梯");
        click(list, R.id.query_tv);
        DeviceDetailActivity detail = open(list, "2号楼客梯");
        click(detail, R.id.device_status_tv);
        // The status popup takes a tap on an option and closes the detail screen once saved, which
        // the isFinishing wait detects.
        tap(popup().getContentView(), "故障");
        popup().getContentView().findViewById(R.id.confrim_tv).performClick();
        waitUntil("status saved", detail::isFinishing);
        type(list, R.id.edt_device_name, "");
        // With the search cleared, the faulty tab now holds two devices, the changed 客梯 among
        // them.
        tab(list, 2);
        waitUntil("two faulty devices", () -> count(list, R.id.rv_task) == 2);
        DeviceDetailActivity again = open(list, "2号楼客梯");
        click(again, R.id.device_status_tv);
        // Confirming without picking keeps the already ticked status and still finishes the
        // screen.
        popup().getContentView().findViewById(R.id.confrim_tv).performClick();
        waitUntil("ticked status confirmed", again::isFinishing);
        // next_step_right_tv deletes the device; a downward pull refreshes, leaving one faulty
        // device and ten devices in the fixture.
        click(open(list, "2号楼客梯"), R.id.next_step_right_tv);
        pull(list, R.id.refresh_task, R.id.rv_task, 400);
        waitUntil("deleted", () -> count(list, R.id.rv_task) == 1);
        assertEquals(10, server.data.getAsJsonArray("devices").size());
    }

    @Test
    public void deviceFilesAreSearchedDownloadedAndOpened() throws Exception {
        DeviceDetailActivity detail = open(ledger(), "1号楼消防栓");
        // Tab index 3 lists the device's files.
        tab(detail, 3);
        row(detail, R.id.material_rv, "消防栓使用说明.pdf");
        // "wb" matches 维保记录.xlsx, leaving one file.
        type(detail, R.id.edt_device_name, "wb");
        waitUntil("search", () -> count(detail, R.id.material_rv) == 1);
        tap(detail.getWindow().getDecorView(), "维保记录.xlsx");
        // Tapping the file downloads it and starts a view intent on the local copy, which keeps
        // the server's file name and is not empty.
        assertTrue(opened(detail).getData().getPath().endsWith("/weibao_d1.xlsx"));
        assertTrue(new File(opened(detail).getData().getPath()).length() > 0);
    }

    @Test
    public void aDeviceFileWithoutAnExtensionOpens() {
        // A copy of files row 1 gets a name and path without an extension, to check such a file
        // still opens under its bare name.
        com.google.gson.JsonObject file = server.table("files").get(1).getAsJsonObject().deepCopy();
        file.addProperty("fileName", "维保合同");
        file.addProperty("filePath", server.url() + "/file_service/files/weibao_hetong");
        server.table("files").add(file);
        DeviceDetailActivity detail = open(ledger(), "1号楼消防栓");
        tab(detail, 3);
        tap(detail.getWindow().getDecorView(), "维保合同");
        assertTrue(opened(detail).getData().getPath().endsWith("/weibao_hetong"));
    }

    @Test
    public void inspectionRecordsOpenTheirCheckSheets() {
        DeviceDetailActivity detail = open(ledger(), "1号楼消防栓");
        click(detail, R.id.tv_toolbar_right);
        InspectionRecordActivity records = next(detail, InspectionRecordActivity.class);
        View record = row(records, R.id.rv_task, "赵磊");
        assertEquals("设备正常", ((TextView) record.findViewById(R.id.inspection_result_tv)).getText().toString());
        assertEquals("周期性任务", ((TextView) record.findViewById(R.id.inspection_type_tv)).getText().toString());
        record.performClick();
        DeivceDotListActivity sheet = next(records, DeivceDotListActivity.class);
        // Each check-sheet row pairs an item name with its recorded value.
        assertEquals("0.35", ((TextView) row(sheet, R.id.device_dot_rv, "水压(MPa)").findViewById(R.id.status_tv)).getText().toString());
        assertEquals("正常", ((TextView) row(sheet, R.id.device_dot_rv, "外观检查").findViewById(R.id.status_tv)).getText().toString());
        assertEquals("2026-11-02 09:10:00", text(sheet, R.id.device_create_time_tv));
    }

    @Test
    public void knowledgeBaseIsFilteredByCategorySearchedAndOpened() {
        KnowledgeLibActivity lib = hubEntry("知识仓库", KnowledgeLibActivity.class);
        // Three knowledge files in all, two under 消防设备, one after the text search.
        waitUntil("all files", () -> count(lib, R.id.knowledge_rv) == 3);
        choose(lib, "消防设备");
        waitUntil("fire files", () -> count(lib, R.id.knowledge_rv) == 2);
        type(lib, R.id.edt_device_name, "灭火器");
        waitUntil("search", () -> count(lib, R.id.knowledge_rv) == 1);
        tap(lib.getWindow().getDecorView(), "灭火器检查标准.pdf");
        assertTrue(opened(lib).getData().getPath().endsWith("/miehuoqi_biaozhun.pdf"));
        // By initials, "g" finds 消防设备操作规程 (xfsbczgc) and 电梯安全管理制度 (dtaqglzd).
        type(lib, R.id.edt_device_name, "g");
        waitUntil("search by initials", () -> count(lib, R.id.knowledge_rv) == 1);
        // The "g" search still applies, and no file of the 灭火器 sub-category matches it, so the
        // list empties.
        choose(lib, "灭火器");
        waitUntil("none of the sub-category", () -> count(lib, R.id.knowledge_rv) == 0);
        choose(lib, "电梯设备");
        row(lib, R.id.knowledge_rv, "电梯安全管理制度.pdf");
    }

    @Test
    public void knowledgeBaseLoadsItsNextPage() {
        // Eight copies of files row 4 with fresh ids take the knowledge base from 3 to 11 files,
        // so page one holds 10 and loading more adds 1.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = server.table("files").get(4).getAsJsonObject().deepCopy();
            copy.addProperty("id", "fx" + i);
            server.table("files").add(copy);
        }
        KnowledgeLibActivity lib = hubEntry("知识仓库", KnowledgeLibActivity.class);
        waitUntil("page 1", () -> count(lib, R.id.knowledge_rv) == 10);
        pull(lib, R.id.refresh_task, R.id.knowledge_rv, -400);
        waitUntil("page 2", () -> count(lib, R.id.knowledge_rv) == 11);
    }

    /** Picks a category in the knowledge base's filter and confirms it. */
    private static void choose(KnowledgeLibActivity lib, String category) {
        click(lib, R.id.tv_toolbar_right);
        // Waits for a popup whose content belongs to this screen, so a popup left from an earlier
        // screen is not taken.
        waitUntil("filter", () -> popup() != null && popup().isShowing() && popup().getContentView().getContext() == lib);
        tap(popup().getContentView(), category);
        popup().getContentView().findViewById(R.id.next_step_right_tv).performClick();
    }

    @Test
    public void emptySearchAndRefusedDeletionShowTheirMessages() {
        DeivceListActivity list = ledger();
        type(list, R.id.edt_device_name, "锅炉");
        click(list, R.id.query_tv);
        // A name with no match shows the error view with its no-data text.
        waitUntil("empty view", () -> list.findViewById(R.id.rl_error).isShown());
        assertEquals("暂无数据", text(list, R.id.tv_error));
        type(list, R.id.edt_device_name, "");
        click(list, R.id.query_tv);
        DeviceDetailActivity detail = open(list, "1号楼消防栓");
        // Deleting a device linked to an inspection task is refused with a toast.
        click(detail, R.id.next_step_right_tv);
        waitForToast("设备已关联巡检任务，不能删除");
    }

    @Test
    public void staffOutsideTheGroupIsRefusedTheHub() {
        hub(signIn("13800000002"), "设备管理");
        waitForToast("您不是巡检组成员");
    }

    /** Opens a property service from the office tab. */
    static DeviceManageActivity hub(MainActivity main, String service) {
        click(main, R.id.bottom_office_ll);
        // Services are tapped by their shown title on the office page.
        tap(main.getWindow().getDecorView(), service);
        return next(main, DeviceManageActivity.class);
    }

    /** Signs in as the device admin and opens an entry of the device hub. */
    private static <T extends Activity> T hubEntry(String entry, Class<T> type) {
        DeviceManageActivity hub = hub(signIn("13800001001"), "设备管理");
        tap(hub.getWindow().getDecorView(), entry);
        return next(hub, type);
    }

    private static DeivceListActivity ledger() {
        return hubEntry("设备台账", DeivceListActivity.class);
    }

    private static DeviceDetailActivity open(DeivceListActivity list, String device) {
        tap(list.getWindow().getDecorView(), device);
        DeviceDetailActivity detail = next(list, DeviceDetailActivity.class);
        // The detail fills asynchronously; the device name stays empty until it has loaded.
        waitUntil("device loaded", () -> !text(detail, R.id.device_name_tv).isEmpty());
        return detail;
    }

    /** The file viewer intent the screen starts. */
    private static Intent opened(Activity from) {
        // peek leaves the intent queued, so opened can be called more than once for the same file.
        waitUntil("file opened", () -> shadowOf(from).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(from).peekNextStartedActivity().getAction()));
        return shadowOf(from).peekNextStartedActivity();
    }

    static void tab(Activity a, int index) {
        tab(a.findViewById(R.id.tablayout), index);
    }

    static void tab(View tabLayout, int index) {
        ((ViewGroup) ((TabLayout) tabLayout).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row of a list that shows the text, once it is shown. */
    static View row(Activity a, int listId, String text) {
        // A one-element array lets the lambda record the match; only laid-out rows are scanned,
        // and the last matching one is returned.
        View[] row = new View[1];
        waitUntil("row " + text, () -> {
            RecyclerView list = a.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps a shown text where it takes the tap: on itself or the nearest clickable view around it. */
    static void tap(View root, String text) {
        View[] found = new View[1];
        waitUntil("shown: " + text, () -> (found[0] = find(root, text)) != null);
        View v = found[0];
        // The tap goes to the nearest clickable ancestor, since a row's text view is often not
        // clickable itself.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first search for a shown TextView whose text equals the given string;
        // contentEquals compares styled text as well as plain strings.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags a list's refresh layout: down (dy > 0) refreshes, up at the list's end loads more. */
    static void pull(Activity a, int refreshId, int listId, float dy) {
        RecyclerView list = a.findViewById(listId);
        if (dy < 0) {
            // Loading more needs the list at its end, so an upward drag first scrolls to the last
            // row.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View layout = a.findViewById(refreshId);
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre and moves in five steps of dy/5 every 10 ms, then lifts at
        // 60 ms; dy = -400 gives steps of -80.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Back on a list after its second page, each row stands once (every paged list resets its page the same way). */
    @Test
    public void backFromADeviceAfterTheSecondPageShowsEachDeviceOnce() {
        DeivceListActivity list = ledger();
        waitUntil("page 1", () -> count(list, R.id.rv_task) == 10);
        pull(list, R.id.refresh_task, R.id.rv_task, -400);
        waitUntil("page 2", () -> count(list, R.id.rv_task) == 11);
        RecyclerView rv = list.findViewById(R.id.rv_task);
        // The last laid-out row is the second page's device.
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        click(next(list, DeviceDetailActivity.class), R.id.img_toolbar_left);
        backTo(list);
        settle();
        // Device numbers are collected over every position; a duplicated row leaves the set
        // smaller than the item count.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < count(list, R.id.rv_task); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            shown.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_device_num)).getText().toString());
        }
        assertEquals(count(list, R.id.rv_task), shown.size());
    }
}
