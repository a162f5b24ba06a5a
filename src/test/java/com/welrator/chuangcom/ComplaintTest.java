/*
 * Robolectric tests for complaints, reached through the drawer's 我的投诉 entry. The complainant lands
 * on its own list, and the handler lands on a hub whose tiles open filtered lists. The tests seed
 * and read the fake server's complaints table directly. complaint(id) finds one row and
 * last("complaints") returns what the app sent, so each UI step can be checked against stored
 * fields. Rows are found by position or by their address text, after waiting for the list to fill.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.complaint.ComlpaintCommentActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintDealResultActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintDetailActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintFormActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintRecordActivity;
import com.welrator.chuangcom.ui.complaint.ComplaintRecordHandlingActivity;
import com.welrator.chuangcom.ui.device.task.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static com.welrator.chuangcom.RepairTest.count;
import static com.welrator.chuangcom.RepairTest.last;
import static com.welrator.chuangcom.RepairTest.pickFromAlbum;
import static com.welrator.chuangcom.RepairTest.picture;
import static com.welrator.chuangcom.RepairTest.pullUp;
import static com.welrator.chuangcom.RepairTest.row;
import static com.welrator.chuangcom.RepairTest.tapPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaints, from the drawer's 我的投诉, for a complainant and a handler. */
public class ComplaintTest extends AppTestBase {

    /**
     * Sign-in phone numbers. The first lands on its own complaint list and the second on the
     * handler hub.
     */
    private static final String COMPLAINANT = "13820000001";
    private static final String HANDLER = "13820000002";

    @Test
    public void complainantGoesStraightToOwnComplaintsAndPagesThem() {
        // Seeds ten copies of c4 with ids old0 to old9. The day of the month runs 1 to 9, and i =
        // 9 wraps back to 1. Together with the existing rows they fill a first page of 10 and a
        // second page that reaches 15.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = complaint("c4").deepCopy();
            copy.addProperty("id", "old" + i);
            copy.addProperty("startDate", "2026-01-0" + (i % 9 + 1) + " 09:00:00");
            server.table("complaints").add(copy);
        }
        ComplaintRecordActivity list = own(COMPLAINANT);
        assertEquals("我发起的", text(list, R.id.tv_toolbar_title));
        assertTrue(list.findViewById(R.id.init_complaint_dv).isShown());
        assertEquals(6, ((TabLayout) list.findViewById(R.id.tablayout)).getTabCount());
        waitUntil("first page", () -> count(list, R.id.rv_task) == 10);
        assertEquals("已处理", RepairTest.text(row(list, R.id.rv_task, 0), R.id.tv_complaint_status));
        pullUp(list);
        waitUntil("second page", () -> count(list, R.id.rv_task) == 15);
        // Opening a detail and coming back reloads the list from its first page, so the count
        // returns to 10.
        row(list, R.id.rv_task, 1).performClick();
        next(list, ComplaintDetailActivity.class);
        backTo(list);
        waitUntil("first page again", () -> count(list, R.id.rv_task) == 10);
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(5).select();
        waitUntil("cancelled only", () -> count(list, R.id.rv_task) == 1);
        assertEquals("停车场", RepairTest.text(row(list, R.id.rv_task, 0), R.id.tv_complaint_loaction));
    }

    @Test
    public void handlerHubListsByCategoryStateAndCompletion() {
        ComplaintActivity hub = hub();
        // Hub row 1 is the to-claim tile, showing a count of 1. tile() opens a row by clicking its
        // item_rl.
        View claim = row(hub, R.id.repair_rv, 1);
        assertEquals("待处理的", RepairTest.text(claim, R.id.title_tv));
        assertEquals("需要处理的投诉单", RepairTest.text(claim, R.id.desc_tv));
        assertEquals("1", RepairTest.text(claim, R.id.num_tv));
        ComplaintRecordActivity open = tile(hub, 1, ComplaintRecordActivity.class);
        assertEquals("待处理投诉", text(open, R.id.tv_toolbar_title));
        waitUntil("环境卫生 complaints", () -> count(open, R.id.rv_task) == 1);
        ((TabLayout) open.findViewById(R.id.tablayout)).getTabAt(1).select();
        // An empty category shows the rl_error view rather than rows.
        waitUntil("no 安保服务 complaints", () -> open.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        // Tile 2 lists claimed work. Its first tab holds 1 in progress and its second tab holds 2
        // handled.
        ComplaintRecordHandlingActivity todo = tile(hub, 2, ComplaintRecordHandlingActivity.class);
        waitUntil("to do", () -> count(todo, R.id.rv_task) == 1);
        assertEquals("处理中", RepairTest.text(row(todo, R.id.rv_task, 0), R.id.tv_complaint_status));
        ((TabLayout) todo.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("handled", () -> count(todo, R.id.rv_task) == 2);
        ComplaintRecordActivity done = tile(hub, 3, ComplaintRecordActivity.class);
        waitUntil("completed", () -> count(done, R.id.rv_task) == 1);
        assertEquals("已完成", RepairTest.text(row(done, R.id.rv_task, 0), R.id.tv_complaint_status));
    }

    @Test
    public void submitAComplaintWithAPhoto() throws Exception {
        ComplaintRecordActivity list = own(COMPLAINANT);
        click(list, R.id.init_complaint_dv);
        ComplaintFormActivity form = next(list, ComplaintFormActivity.class);
        type(form, R.id.complaint_desc_et, "电梯里有人吸烟");
        // Submit stays disabled until both a description and a category are set. Clearing the text
        // disables it again.
        assertTrue("no category yet", !form.findViewById(R.id.submit_tv).isEnabled());
        click(form, R.id.complaint_type_ll);
        // Waits first for the popup and its list, then for position 1 to be bound, because the
        // categories load after the popup opens.
        waitUntil("categories", () -> popup().isShowing() && popup().getContentView().findViewById(R.id.recyclerView) != null);
        androidx.recyclerview.widget.RecyclerView categories = popup().getContentView().findViewById(R.id.recyclerView);
        waitUntil("category rows", () -> categories.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is 安保服务, which is stored as categoryId "2".
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("安保服务", text(form, R.id.complaint_type_tv));
        type(form, R.id.complaint_desc_et, "");
        assertTrue("no text", !form.findViewById(R.id.submit_tv).isEnabled());
        type(form, R.id.complaint_desc_et, "电梯里有人吸烟");
        type(form, R.id.complaint_location_et, "1号楼电梯");
        type(form, R.id.complaint_object_et, "访客");
        // The uploaded picture is stored as a file_service upload URL ending in a number and the
        // original file name.
        pickFromAlbum(form, picture("smoke.png"));
        click(form, R.id.submit_tv);
        assertEquals("确定提交投诉吗？", RepairTest.text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        waitForToast("投诉成功");
        assertTrue(form.isFinishing());
        JsonObject saved = last("complaints");
        assertEquals("2", saved.get("categoryId").getAsString());
        assertEquals("1号楼电梯", saved.get("address").getAsString());
        // A new complaint is saved with status "0".
        assertEquals("0", saved.get("status").getAsString());
        assertTrue(saved.get("imagesStr").getAsString().matches(".*/file_service/files/upload\\d+-smoke.png"));
    }

    @Test
    public void twoPicturesOfOneNameAreBothSent() throws Exception {
        // Cancelled complaint c5 offers a resubmit button that opens a pre-filled form.
        ComplaintDetailActivity cancelled = open(own(COMPLAINANT), "c5");
        click(cancelled, R.id.next_step_right_tv);
        ComplaintFormActivity form = next(cancelled, ComplaintFormActivity.class);
        File album = picture("gate.png");
        // Writes a second 32×32 PNG with the same name, gate.png, in a sibling download folder, so
        // two different files share one name.
        File download = new File(album.getParentFile().getParentFile(), "download/gate.png");
        download.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", download);
        pickFromAlbum(form, album, download);
        click(form, R.id.submit_tv);
        tapPopup(R.id.confrim_tv);
        waitForToast("投诉成功");
        String[] sent = last("complaints").get("imagesStr").getAsString().split(",");
        assertEquals(2, sent.length);
        // Each URL is fetched, and the byte contents must differ, so the second upload did not
        // take the place of the first.
        assertTrue(!Arrays.equals(new URL(sent[0]).openStream().readAllBytes(), new URL(sent[1]).openStream().readAllBytes()));
    }

    @Test
    public void detailShowsTheResultAndCallsTheService() {
        ComplaintRecordActivity list = own(COMPLAINANT);
        // Row 0 is c3, which has the unread flag. Opening it empties c3's unread array and loads
        // the servicePhone field.
        View unread = row(list, R.id.rv_task, 0);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.falg_iv).getVisibility());
        unread.performClick();
        ComplaintDetailActivity detail = next(list, ComplaintDetailActivity.class);
        waitUntil("read and service phone", () -> complaint("c3").getAsJsonArray("unread").size() == 0
                && org.robolectric.util.ReflectionHelpers.getField(detail, "servicePhone") != null);
        assertEquals("噪音扰民", text(detail, R.id.complaint_type_tv));
        assertEquals("物业客服部", text(detail, R.id.complaint_depart_tv));
        assertEquals("已与施工方沟通，周末停止施工", text(detail, R.id.complaint_result_tv));
        assertEquals(1, count(detail, R.id.complaint_feedback_pic_rv));
        assertEquals("确认完成", text(detail, R.id.next_step_right_tv));
        // First call: the phone permission is asked for, and granting it places the call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.next_step_left_tv);
        int code = shadowOf(detail).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:057188886666", shadowOf(detail).getNextStartedActivity().getDataString());
        // Drains every remaining started intent and requires that none of them opens
        // CameraActivity.
        for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertTrue("no camera", i.getComponent() == null || !CameraActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // With the permission now granted, a second click dials at once.
        click(detail, R.id.next_step_left_tv);
        assertEquals("tel:057188886666", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void complainantCancelsSubmitsAgainAndDeletes() {
        ComplaintRecordActivity list = own(COMPLAINANT);
        ComplaintDetailActivity waiting = open(list, "c1");
        // Cancelling a waiting complaint asks for confirmation, then sets status "4" and shows 已取消
        // in list row 2.
        click(waiting, R.id.next_step_right_tv);
        assertEquals("确定要取消此投诉吗？", RepairTest.text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        waitForToast("取消成功");
        assertEquals("4", complaint("c1").get("status").getAsString());
        backTo(list);
        waitUntil("listed as cancelled", () -> "已取消".equals(RepairTest.text(row(list, R.id.rv_task, 2), R.id.tv_complaint_status)));
        ComplaintDetailActivity cancelled = open(list, "c1");
        assertEquals("删除订单", text(cancelled, R.id.next_step_left_tv));
        // The right button of a cancelled complaint resubmits it. The form comes back with the old
        // category and text, and the new record keeps the address.
        click(cancelled, R.id.next_step_right_tv);
        ComplaintFormActivity again = next(cancelled, ComplaintFormActivity.class);
        assertEquals("环境卫生", text(again, R.id.complaint_type_tv));
        assertEquals("楼道垃圾两天未清理", text(again, R.id.complaint_desc_et));
        click(again, R.id.submit_tv);
        tapPopup(R.id.confrim_tv);
        waitForToast("投诉成功");
        assertEquals("1号楼5层楼道", last("complaints").get("address").getAsString());
        backTo(list);
        ComplaintDetailActivity older = open(list, "c5");
        // Deleting removes the row from the table, so complaint("c5") returns null.
        click(older, R.id.next_step_left_tv);
        assertEquals("确定要删除此订单吗？", RepairTest.text(popup().getContentView(), R.id.textview2));
        tapPopup(R.id.confrim_tv);
        waitForToast("删除成功");
        assertNull(complaint("c5"));
    }

    @Test
    public void complainantConfirmsAndRates() {
        ComplaintDetailActivity detail = open(own(COMPLAINANT), "c3");
        click(detail, R.id.next_step_right_tv);
        ComlpaintCommentActivity comment = next(detail, ComlpaintCommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.repair_rb)).setRating(4);
        assertEquals("很棒", text(comment, R.id.commnent_desc));
        click(comment, R.id.submit_tv);
        assertEquals("我发起的", started(comment, ComplaintRecordActivity.class).getStringExtra("complaintType"));
        assertEquals("3", complaint("c3").get("status").getAsString());
        assertEquals("4", complaint("c3").get("evaluate").getAsString());
    }

    @Test
    public void handlerClaimsAndRecordsTheResult() throws Exception {
        ComplaintActivity hub = hub();
        ComplaintRecordActivity open = tile(hub, 1, ComplaintRecordActivity.class);
        ComplaintDetailActivity detail = open(open, "c1");
        assertEquals("联系投诉人", text(detail, R.id.next_step_left_tv));
        assertTrue(detail.findViewById(R.id.complaint_phone_tv).isEnabled());
        // Claiming finishes the detail and sets handlerId to cmp2. The complaint then appears
        // under tile 2.
        click(detail, R.id.next_step_right_tv);
        waitUntil("claimed", detail::isFinishing);
        assertEquals("cmp2", complaint("c1").get("handlerId").getAsString());
        ComplaintRecordHandlingActivity todo = tile(hub, 2, ComplaintRecordHandlingActivity.class);
        ComplaintDetailActivity claimed = open(todo, "c1");
        click(claimed, R.id.next_step_right_tv);
        ComplaintDealResultActivity result = next(claimed, ComplaintDealResultActivity.class);
        // The result form stays disabled until feedback is typed. Submitting sets status "2", the
        // feedback text, the department and the picture URL.
        assertTrue("no result yet", !result.findViewById(R.id.submit_tv).isEnabled());
        type(result, R.id.deal_result_et, "已安排保洁清理");
        pickFromAlbum(result, picture("clean.png"));
        click(result, R.id.submit_tv);
        waitForToast("处理成功");
        JsonObject c1 = complaint("c1");
        assertEquals("2", c1.get("status").getAsString());
        assertEquals("已安排保洁清理", c1.get("feedback").getAsString());
        assertEquals("物业客服部", c1.get("processingDepartment").getAsString());
        assertTrue(c1.get("feedbackImages").getAsString().matches(".*/file_service/files/upload\\d+-clean.png"));
    }

    // ---- helpers ----

    /** Signs in and opens 我的投诉 from the drawer; a complainant lands on the own list. */
    private static ComplaintRecordActivity own(String phone) {
        // Signs in, opens the drawer and taps 我的投诉, which for the complainant opens the own list.
        MainActivity main = signIn(phone);
        openDrawer(main);
        click(main, R.id.my_complaint_ll);
        return next(main, ComplaintRecordActivity.class);
    }

    /** The handler's complaint hub. */
    private static ComplaintActivity hub() {
        // The same drawer entry used by own(), but for the handler it opens the hub.
        MainActivity main = signIn(HANDLER);
        openDrawer(main);
        click(main, R.id.my_complaint_ll);
        return next(main, ComplaintActivity.class);
    }

    private static <T extends Activity> T tile(ComplaintActivity hub, int position, Class<T> screen) {
        row(hub, R.id.repair_rv, position).findViewById(R.id.item_rl).performClick();
        return next(hub, screen);
    }

    /** Opens a complaint's detail from a list, finding its row by the complaint's address. */
    private static ComplaintDetailActivity open(Activity list, String id) {
        // Matches rows by address, so the first row with the same address as the complaint is
        // opened. Only positions below count() are searched, and an AssertionError is thrown if
        // none matches.
        String address = complaint(id).get("address").getAsString();
        waitUntil("rows", () -> count(list, R.id.rv_task) > 0);
        for (int i = 0; i < count(list, R.id.rv_task); i++) {
            if (RepairTest.text(row(list, R.id.rv_task, i), R.id.tv_complaint_loaction).equals(address)) {
                row(list, R.id.rv_task, i).performClick();
                return next(list, ComplaintDetailActivity.class);
            }
        }
        throw new AssertionError("no row for " + id);
    }

    private static JsonObject complaint(String id) {
        // Scans the live table in order and returns the first row with that id, or null when there
        // is none, which the delete test relies on.
        for (JsonElement e : server.table("complaints")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
