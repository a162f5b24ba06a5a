/*
 * Robolectric tests that drive the app's screens as a visitor and as an employee, against the
 * server field inherited from the base class, whose tables the tests read and sometimes edit
 * directly. Most tests first turn a list to the seeded month through a month picker, then read or
 * click rows. The rows are fetched by position after scrolling, so the counts and positions
 * asserted depend on the server's seed order. The helpers at the end fake finger gestures on wheel
 * pickers and refresh layouts, find the latest popup, decode saved pass pictures and step the
 * paused main looper.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welrator.chuangcom.base.Constants;
import com.welrator.chuangcom.dialog.OtherPhoneLoginDialog;
import com.welrator.chuangcom.ui.FangKeGuanLiActivity;
import com.welrator.chuangcom.ui.LoginActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.MapActivity;
import com.welrator.chuangcom.ui.SettingActivity;
import com.welrator.chuangcom.ui.VisitorCodeActivity;
import com.welrator.chuangcom.ui.VisitorInvitationActivity;
import com.welrator.chuangcom.ui.VisitorMainActivity;
import com.welrator.chuangcom.ui.fragment.PersonalFragment;
import com.welrator.chuangcom.ui.fragment.VisitorFragment;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A visitor's invitations and pass, and an employee's visitor management. */
public class VisitorTest extends AppTestBase {

    /**
     * Expects ten rows on the first load and one more after a load-more pull, so this visitor must
     * have eleven seeded invitations in that month. The other month picked afterwards must have
     * none, which shows the empty-state panel.
     */
    @Test
    public void visitorSeesTheInvitationsOfAMonthPageByPage() {
        VisitorMainActivity main = signInVisitor("13700000001");
        RecyclerView list = novemberOf(main);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("赵敏", rowText(list, 0, R.id.tv_visitor_name));
        assertEquals("2026-11-12   09:30 - 11:00", rowText(list, 0, R.id.tv_start_time));
        assertEquals("未使用", rowText(list, 0, R.id.tv_visitor_state));
        // A direction of -1 scrolls to the last row and drags upward, which asks for the next page
        // rather than a refresh.
        pull(main.findViewById(R.id.refresh_visitor), list, -1);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 11);

        pickMonth(main, R.id.tv_toolbar_right, "2026", "10");
        // isShown is true only when the view and every ancestor are visible, so this waits for the
        // empty panel to appear on screen, not just to exist in the layout.
        waitUntil("empty month", () -> main.findViewById(R.id.rl_error).isShown());
        assertEquals("暂无数据", text(main, R.id.tv_error));

        // The tab switch must hide the visitor fragment rather than remove it, because the lookup
        // below still finds it in the fragment manager and checks isHidden.
        click(main, R.id.rb_visitor_mine);
        assertTrue(fragment(main, PersonalFragment.class).isVisible());
        assertTrue(fragment(main, VisitorFragment.class).isHidden());
    }

    @Test
    public void visitorPhonesTheHost() {
        RecyclerView list = novemberOf(signInVisitor("13700000001"));
        row(list, 0).findViewById(R.id.tv_visitor_phone).performClick();
        // Takes the next intent recorded by the application shadow and removes it from that queue,
        // so the dial intent is read as the next recorded start.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void visitorSeesTheAddressOnTheMapUnlessLocationIsDenied() {
        VisitorMainActivity main = signInVisitor("13700000001");
        RecyclerView list = novemberOf(main);
        row(list, 0).findViewById(R.id.ll_visitor_address).performClick();
        MapActivity map = next(main, MapActivity.class);
        assertEquals("创业园区1号楼", text(map, R.id.tv_map_address));

        // Denying the permission only changes later checks. After the second click, the test hands
        // the fragment a denial itself through onRequestPermissionsResult with request code 100,
        // and the toast is expected from that callback.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        row(list, 0).findViewById(R.id.ll_visitor_address).performClick();
        fragment(main, VisitorFragment.class).onRequestPermissionsResult(100,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("Permission Denied");
    }

    @Test
    public void visitorShowsThePassOfAnInvitationNotOfARevokedOne() {
        VisitorMainActivity main = signInVisitor("13700000001");
        RecyclerView list = novemberOf(main);
        row(list, 0).findViewById(R.id.tv_visitor_qr).performClick();
        VisitorCodeActivity pass = next(main, VisitorCodeActivity.class);
        assertEquals("示例企业集团", text(pass, R.id.tv_code_corp_name));
        assertEquals("张伟", text(pass, R.id.tv_code_interviewee_name));
        assertEquals("创业园区1号楼", text(pass, R.id.tv_code_address));
        // Only checks that a bitmap was set on the image, not what the code in it says.
        assertTrue(((ImageView) pass.findViewById(R.id.iv_visitor_code)).getDrawable() instanceof BitmapDrawable);

        // The third seeded row is expected to be revoked, and its pass button must toast instead
        // of opening the pass screen.
        assertEquals("已撤销", rowText(list, 2, R.id.tv_visitor_state));
        row(list, 2).findViewById(R.id.tv_visitor_qr).performClick();
        waitForToast("该邀约已撤销");
    }

    @Test
    public void visitorIsSentBackToSignIn() {
        VisitorMainActivity main = signInVisitor("13700000001");
        click(main, R.id.rb_visitor_mine);
        click(main, R.id.ll_my_set);
        SettingActivity setting = next(main, SettingActivity.class);
        // Logging out makes the settings screen start the visitor main screen with an intent.
        // deliver hands that intent to the running main instance, which must then open sign-in,
        // finish itself and leave the stored token empty.
        click(setting, R.id.btn_logout);
        deliver(main, started(setting, VisitorMainActivity.class));
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", SharedUtils.getToken(main));

        VisitorMainActivity again = signInVisitor("13700000001");
        // With the token dropped on the server, opening the pass page must raise the re-login
        // dialog. Confirming it routes back through the main screen to sign-in, with isTokenFailed
        // set to true.
        server.dropToken(SharedUtils.getToken(again));
        click(again, R.id.rb_visitor_mine);
        click(again, R.id.ll_my_pass);
        waitUntil("re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof OtherPhoneLoginDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        deliver(again, started(again, VisitorMainActivity.class));
        assertTrue(started(again, LoginActivity.class).getBooleanExtra("isTokenFailed", false));
    }

    @Test
    public void employeeListsTheVisitorsByMonthNameAndStatus() {
        // The employee list pages the same way: ten rows first, then two more after a load-more
        // pull, so this employee has twelve seeded records in the month.
        FangKeGuanLiActivity visits = visitorManagement();
        RecyclerView list = novemberOf(visits);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        pull(visits.findViewById(R.id.refresh_fangke_guanli), list, -1);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);

        // A name filter followed by the search button must narrow the list to a single record,
        // identified here by its phone column.
        type(visits, R.id.edt_fangke_guanli_name, "钱");
        click(visits, R.id.btn_fangke_guanli_search);
        waitUntil("by name", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("13700000002", rowText(list, 0, R.id.tv_visitor_manage_visitor_tel));

        // Clears the name first so only the status filter applies. The fifth entry of the status
        // popup must be the revoked status, as both the label and the row state assert.
        type(visits, R.id.edt_fangke_guanli_name, "");
        click(visits, R.id.use_status);
        RecyclerView statuses = shownPopup().findViewById(R.id.recyclerView);
        row(statuses, 4).performClick();
        waitUntil("by status", () -> list.getAdapter().getItemCount() == 1
                && "已撤销".equals(rowText(list, 0, R.id.tv_visitor_manage_status)));
        assertEquals("已撤销", text(visits, R.id.use_status));
        assertEquals("2026-11-10   09:30 - 11:00", rowText(list, 0, R.id.tv_visitor_manage_start_time));
        // A revoked row offers the re-invite button and hides the pass button.
        assertTrue(row(list, 0).findViewById(R.id.tv_visitor_manage_go_visitor).isShown());
        assertFalse(row(list, 0).findViewById(R.id.tv_visitor_manage_get_qrcode).isShown());
    }

    @Test
    public void employeeInvitesAVisitorWhoThenSeesTheInvitation() {
        FangKeGuanLiActivity visits = visitorManagement();
        click(visits, R.id.img_toolbar_right);
        VisitorInvitationActivity invite = next(visits, VisitorInvitationActivity.class);
        type(invite, R.id.edt_visitor_name, "孙丽");
        type(invite, R.id.edt_visitor_phone, "13700000003");
        // A day one year from today keeps the chosen date in the future on any run.
        LocalDate day = LocalDate.now().plusYears(1);
        pickDate(invite, day);
        pickTime(invite, R.id.visitor_start_time_tv, "09", "00");
        pickTime(invite, R.id.visitor_end_time_tv, "17", "30");
        pickReason(invite, 1);
        assertEquals("商务", text(invite, R.id.visitor_reason_tv));
        click(invite, R.id.btn_visit);
        waitForToast("邀请成功");
        assertTrue(invite.isFinishing());
        // The newest row of the visitRecords table is the invitation just saved. Its startTime
        // joins the ISO date with the picked hour and zero seconds, for example "<day> 09:00:00".
        JsonObject saved = last(server.table("visitRecords"));
        assertEquals(day + " 09:00:00", saved.get("startTime").getAsString());
        // The interviewing employee must be filled in from the signed-in account, not typed on the
        // form.
        assertEquals("e1", saved.get("interviewEmployeeId").getAsString());

        // The visitor, on a phone of their own: an app with nothing stored yet.
        RuntimeEnvironment.getApplication().getSharedPreferences("chuangCom", 0).edit().clear().commit();
        VisitorMainActivity visitor = signInVisitor("13700000003");
        // Month wheel labels are two digits, so %02d turns month 3 into "03"; the year label is
        // the plain number.
        pickMonth(visitor, R.id.tv_toolbar_right, "" + day.getYear(), String.format("%02d", day.getMonthValue()));
        RecyclerView list = visitor.findViewById(R.id.rv_visitor);
        waitUntil("the invitation", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("孙丽", rowText(list, 0, R.id.tv_visitor_name));
        assertEquals("张伟", rowText(list, 0, R.id.tv_interviewee_name));
        assertEquals(day + "   09:00 - 17:30", rowText(list, 0, R.id.tv_start_time));
    }

    /**
     * The form checks its fields in a fixed order: name, phone, date, time, reason, and finally
     * end after start. Each click is expected to fail on the first field still missing.
     */
    @Test
    public void invitationMistakesAreRefused() {
        FangKeGuanLiActivity visits = visitorManagement();
        click(visits, R.id.img_toolbar_right);
        VisitorInvitationActivity invite = next(visits, VisitorInvitationActivity.class);
        click(invite, R.id.btn_visit);
        waitForToast("请输入访客姓名");
        type(invite, R.id.edt_visitor_name, "孙丽");
        click(invite, R.id.btn_visit);
        waitForToast("请输入访客电话");
        type(invite, R.id.edt_visitor_phone, "13700000003");
        click(invite, R.id.btn_visit);
        waitForToast("请选择邀访日期");
        // Opening the start-time picker before a date is chosen is refused with the same date
        // message.
        click(invite, R.id.visitor_start_time_tv);
        waitForToast("请选择邀访日期");
        pickDate(invite, LocalDate.now().plusYears(1));
        click(invite, R.id.btn_visit);
        waitForToast("请选择邀访时间");
        pickTime(invite, R.id.visitor_start_time_tv, "10", "00");
        // An end time equal to the start, 10:00 to 10:00, gets past the time check but counts as
        // not later once the reason is filled in.
        pickTime(invite, R.id.visitor_end_time_tv, "10", "00");
        click(invite, R.id.btn_visit);
        waitForToast("请选择邀访事由");
        pickReason(invite, 0);
        click(invite, R.id.btn_visit);
        waitForToast("结束时间须晚于开始时间");
        // After every refusal the form stays open.
        assertFalse(invite.isFinishing());
    }

    @Test
    public void anUsedUpInvitationIsMadeAgainFromItsRow() {
        FangKeGuanLiActivity visits = visitorManagement();
        RecyclerView list = novemberOf(visits);
        row(list, 3).findViewById(R.id.tv_visitor_manage_go_visitor).performClick();
        VisitorInvitationActivity invite = next(visits, VisitorInvitationActivity.class);
        assertEquals("赵敏", text(invite, R.id.edt_visitor_name));
        assertEquals("13700000001", text(invite, R.id.edt_visitor_phone));
        assertEquals("其他", text(invite, R.id.visitor_reason_tv));
        assertEquals("请选择", text(invite, R.id.visitor_date_tv));
        click(invite, R.id.visitor_reason_ll);
        // Confirming the reason popup without touching a row must keep the prefilled reason, which
        // the saved record checks below.
        shownPopup().findViewById(R.id.confrim_tv).performClick();
        idle();
        pickDate(invite, LocalDate.now().plusYears(1));
        pickTime(invite, R.id.visitor_start_time_tv, "09", "00");
        pickTime(invite, R.id.visitor_end_time_tv, "10", "00");
        click(invite, R.id.btn_visit);
        waitForToast("邀请成功");
        assertEquals("其他", last(server.table("visitRecords")).get("visitReason").getAsString());
    }

    @Test
    public void employeeRevokesAnUnusedInvitation() {
        FangKeGuanLiActivity visits = visitorManagement();
        RecyclerView list = novemberOf(visits);
        // The first seeded row is record vr12. Revoking it must change its row status and set
        // useStatus to "4" in the server table.
        row(list, 0).findViewById(R.id.visitor_manage_chexiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil("revoked", () -> "已撤销".equals(rowText(list, 0, R.id.tv_visitor_manage_status)));
        assertEquals("4", record("vr12").get("useStatus").getAsString());

        // Changing vr11 directly in the server table, without reloading the list, leaves its
        // revoke button offered. The refusal toast is therefore expected from the revoke attempt
        // itself.
        record("vr11").addProperty("useStatus", "1");
        row(list, 1).findViewById(R.id.visitor_manage_chexiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("只有未使用的邀约可以撤销");
    }

    /**
     * NATIVE graphics makes Robolectric draw real pixels, so the saved JPEG holds a QR code that
     * ZXing can decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passPopupSavesCopiesAndShares() throws Exception {
        FangKeGuanLiActivity visits = visitorManagement();
        RecyclerView list = novemberOf(visits);
        row(list, 0).findViewById(R.id.tv_visitor_manage_get_qrcode).performClick();
        View pass = shownPopup();
        // The pass popup spells out both ends of the visit with the date repeated on each side.
        assertEquals("2026-11-13 09:30 - 2026-11-13 11:00", ((TextView) pass.findViewById(R.id.pass_duration_tv)).getText().toString());

        // Counts the JPEG files before saving, so exactly one new file is expected.
        int before = jpegs();
        pass.findViewById(R.id.save_qrcode_ll).performClick();
        waitForToast("下载成功");
        assertEquals(before + 1, jpegs());
        // The decoded text joins a prefix, the record id and a seed value. The second row below
        // yields vr11 in the same form.
        assertEquals("VISIT:vr12:seed0012", savedPass());
        pass.findViewById(R.id.copy_linked_ll).performClick();
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) visits.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VISIT:vr12:seed0012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        pass.findViewById(R.id.wx_share_ll).performClick();
        // With neither messaging app installed on the Robolectric device, both share buttons must
        // answer with a toast.
        waitForToast("没有安装微信客户端");
        pass.findViewById(R.id.qq_share_ll).performClick();
        waitForToast("没有安装QQ客户端");
        pass.findViewById(R.id.ib_add_close).performClick();
        // The close button must dismiss the popup, and a second row's pass button then opens a
        // fresh one.
        assertFalse(popup().isShowing());
        row(list, 1).findViewById(R.id.tv_visitor_manage_get_qrcode).performClick();
        shownPopup().findViewById(R.id.save_qrcode_ll).performClick();
        assertEquals("VISIT:vr11:seed0011", savedPass());
    }

    @Test
    public void passPopupShowsWithoutThePhonePermission() {
        // Denying CALL_PHONE must not stop the pass popup from opening with the same duration
        // text.
        RecyclerView list = novemberOf(visitorManagement());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        row(list, 0).findViewById(R.id.tv_visitor_manage_get_qrcode).performClick();
        assertEquals("2026-11-13 09:30 - 2026-11-13 11:00", ((TextView) shownPopup().findViewById(R.id.pass_duration_tv)).getText().toString());
    }

    // ---- helpers ----

    /** The visitor's list, turned to November 2026 (the seed's month) and loaded. */
    private static RecyclerView novemberOf(VisitorMainActivity main) {
        // Waits for at least one row, so on an empty month this helper times out instead of
        // returning.
        pickMonth(main, R.id.tv_toolbar_right, "2026", "11");
        RecyclerView list = main.findViewById(R.id.rv_visitor);
        waitUntil("november", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Signs in as the company user and opens 访客管理 from the office page. */
    private static FangKeGuanLiActivity visitorManagement() {
        // Signs in as an employee, not through signInVisitor, so the app lands on the main office
        // screen.
        MainActivity main = signIn("13800000001");
        click(main, R.id.bottom_office_ll);
        RecyclerView tiles = main.findViewById(R.id.office_rv);
        // getChildCount counts only laid-out children, so the wanted tile must be among those on
        // screen.
        waitUntil("office tiles", () -> tiles.getChildCount() > 0);
        // The loop does not stop at the first match, so every tile with that label is clicked.
        // next then returns the activity that was started.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if ("访客管理".equals(((TextView) tile.findViewById(R.id.tv_office)).getText().toString())) {
                tile.performClick();
            }
        }
        return next(main, FangKeGuanLiActivity.class);
    }

    /**
     * Same as the visitor version, but the employee screen opens its month picker from the
     * start-date field and shows rows in its own list.
     */
    private static RecyclerView novemberOf(FangKeGuanLiActivity visits) {
        pickMonth(visits, R.id.tv_fangke_guanli_start_date, "2026", "11");
        RecyclerView list = visits.findViewById(R.id.rv_fangke_guanli);
        waitUntil("november", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Year labels are plain numbers, while month and day labels are two digits; for example, March
     * 5 spins to "03" and "05". The final assertion expects the field to show LocalDate.toString,
     * e.g. "yyyy-MM-dd".
     */
    private static void pickDate(Activity activity, LocalDate day) {
        click(activity, R.id.visitor_date_ll);
        View picker = shownPopup();
        spin(picker.findViewById(R.id.pv_yearView), "" + day.getYear());
        spin(picker.findViewById(R.id.pv_monthView), String.format("%02d", day.getMonthValue()));
        spin(picker.findViewById(R.id.pv_dateView), String.format("%02d", day.getDayOfMonth()));
        picker.findViewById(R.id.datePickerViewSubmit).performClick();
        idle();
        assertEquals(day.toString(), text(activity, R.id.visitor_date_tv));
    }

    /**
     * Hour and minute wheel labels carry a suffix character, so "09" becomes "09时". The field must
     * then read "09:00".
     */
    private static void pickTime(Activity activity, int field, String hour, String minute) {
        click(activity, field);
        View picker = shownPopup();
        spin(picker.findViewById(R.id.dialog_select_time_wheel1), hour + "时");
        spin(picker.findViewById(R.id.dialog_select_time_wheel2), minute + "分");
        picker.findViewById(R.id.dialog_select_time_ok).performClick();
        idle();
        assertEquals(hour + ":" + minute, text(activity, field));
    }

    /**
     * Clicks the row's item layout at that position, then confirms. The selected text is checked
     * by callers where it matters.
     */
    private static void pickReason(Activity activity, int position) {
        click(activity, R.id.visitor_reason_ll);
        View dialog = shownPopup();
        row(dialog.findViewById(R.id.bill_rv), position).findViewById(R.id.item_ll).performClick();
        dialog.findViewById(R.id.confrim_tv).performClick();
        idle();
    }

    /**
     * A linear scan of the server table by id. An unknown id throws AssertionError, so the test
     * fails with the id named.
     */
    private static JsonObject record(String id) {
        for (JsonElement e : server.table("visitRecords")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no record " + id);
    }

    /**
     * An empty table makes get(-1) throw, so callers must have saved at least one record.
     */
    private static JsonObject last(JsonArray table) {
        return table.get(table.size() - 1).getAsJsonObject();
    }

    private static int jpegs() {
        // File.list returns null when the folder does not exist yet, which counts as zero files.
        String[] names = new File(Constants.FILE_PATH).list((dir, name) -> name.endsWith(".jpeg"));
        return names == null ? 0 : names.length;
    }

    /** Reads the QR code in the newest pass picture saved. */
    private static String savedPass() throws Exception {
        // Sorts the files by path name and takes the last one, so "newest" rests on how the file
        // names order.
        File[] saved = new File(Constants.FILE_PATH).listFiles((dir, name) -> name.endsWith(".jpeg"));
        Arrays.sort(saved);
        BufferedImage image = ImageIO.read(saved[saved.length - 1]);
        // getRGB returns packed ARGB ints row by row, with the image width as the stride, which is
        // the layout RGBLuminanceSource takes.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // The decode throws when no QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /**
     * Returns the first fragment of that type in the support manager's list. Hidden fragments are
     * still listed, which the tab test relies on.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the month picker from the given view, turns its wheels to the year and month, confirms. */
    private static void pickMonth(Activity activity, int opener, String year, String month) {
        // Callers pass the year as a plain number and the month as two digits, matching the wheel
        // labels.
        click(activity, opener);
        View picker = shownPopup();
        spin(picker.findViewById(R.id.pv_year), year);
        spin(picker.findViewById(R.id.pv_month), month);
        picker.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    private static View shownPopup() {
        // popup() is read again on each check, so a popup opened during the wait is found. The
        // content view is returned only once it is showing.
        waitUntil("popup", () -> popup() != null && popup().isShowing());
        return popup().getContentView();
    }

    /** Drags a wheel until the given label sits on its centre line, as a finger does. */
    private static void spin(WheelView wheel, String label) {
        // The loop keeps the last matching index because it never breaks. A label absent from the
        // adapter fails the assertion.
        int target = -1;
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (label.equals(wheel.getAdapter().getItem(i))) {
                target = i;
            }
        }
        assertTrue("wheel has " + label, target >= 0);
        // Returns early when the label is already selected, because a drag of zero rows would
        // still move the finger.
        if (target == wheel.getSelectedItemPosition()) {
            return;
        }
        // The selected view's height is used for every row, so rows are taken to be equal in
        // height.
        int rowHeight = wheel.getSelectedView().getHeight();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        // The first move crosses the touch slop; the second drags up one row height per step
        // forward. For example, with the current item at 2, the target at 5, rows of 40 px and a
        // slop of 9, the finger ends at y - 9 - 120.
        float end = y - slop - (target - wheel.getSelectedItemPosition()) * rowHeight;
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, t, MotionEvent.ACTION_DOWN, x, y);
        // A full second between events keeps the release velocity small, so lifting the finger
        // adds little motion past the end point.
        touch(wheel, t, t + 1000, MotionEvent.ACTION_MOVE, x, y - slop);
        touch(wheel, t, t + 2000, MotionEvent.ACTION_MOVE, x, end);
        touch(wheel, t, t + 3000, MotionEvent.ACTION_UP, x, end);
        idle();
        assertEquals(label, wheel.getSelectedItem());
    }

    /** Pulls a refresh layout down (1, refresh) or up at the end of its list (-1, load more). */
    private static void pull(View layout, RecyclerView list, int direction) {
        // Scrolls to the first or last row first, because the layout only pulls at the matching
        // end of the list.
        list.scrollToPosition(direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        idle();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The drag distance scales with display density. At density 2 it is 400 px, downward for 1
        // and upward for -1.
        float by = direction * layout.getResources().getDisplayMetrics().density * 200;
        long t = SystemClock.uptimeMillis();
        touch(layout, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(layout, t, t + 100, MotionEvent.ACTION_MOVE, x, y + by / 2);
        touch(layout, t, t + 200, MotionEvent.ACTION_MOVE, x, y + by);
        touch(layout, t, t + 300, MotionEvent.ACTION_UP, x, y + by);
        idle();
    }

    private static void touch(View view, long down, long at, int action, float x, float y) {
        // The event's metaState is 0. Recycling after dispatch returns the event to the pool.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs the main looper for a few frames, so layouts and animations settle. */
    private static void idle() {
        // In paused looper mode this advances the main looper's clock by 500 ms, not wall time,
        // and runs the tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled to and the looper run first.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Throws ClassCastException when the id is not a TextView in that row.
        return ((android.widget.TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
