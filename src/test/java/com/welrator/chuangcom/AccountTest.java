/*
 * Robolectric tests that drive the account screens end to end. Each test signs in or launches
 * through helpers of AppTestBase, clicks and types into views, follows started activities with
 * next, and waits on toasts or conditions. Results are checked both in the UI and in the JSON
 * tables the test server keeps, read through the lookup helpers further down. Image checks compare
 * one pixel or decode a QR code from the shown bitmap. The scanner is fed a synthetic camera
 * frame.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.ui.ChangeIdActivity;
import com.welrator.chuangcom.ui.ChangePasswordActivity;
import com.welrator.chuangcom.ui.ChangePwdActivity;
import com.welrator.chuangcom.ui.ChuangAboutActivity;
import com.welrator.chuangcom.ui.ChuangProtocolActivity;
import com.welrator.chuangcom.ui.DakaActivity;
import com.welrator.chuangcom.ui.FeedbackActivity;
import com.welrator.chuangcom.ui.GetCodeActivity;
import com.welrator.chuangcom.ui.ImageChooserActivity;
import com.welrator.chuangcom.ui.LoginActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.MyDataActivity;
import com.welrator.chuangcom.ui.MyPassCardActivity;
import com.welrator.chuangcom.ui.MyPassCardNoBindActivity;
import com.welrator.chuangcom.ui.PhotoActivity;
import com.welrator.chuangcom.ui.ScanActivity;
import com.welrator.chuangcom.ui.ScanQrcodeConfrimLoginActivity;
import com.welrator.chuangcom.ui.SettingActivity;
import com.welrator.chuangcom.ui.VisitorMainActivity;
import com.welrator.chuangcom.ui.WelcomeActivity;
import com.welrator.chuangcom.ui.fragment.PersonalFragment;
import com.welrator.chuangcom.ui.structure.ConfrimGuashiActivity;
import com.welrator.chuangcom.ui.structure.PersonBusinessCardActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.view.LoadingDialog;
import com.welrator.chuangcom.view.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of the main screen's drawer and of the 我的 page. */
public class AccountTest extends AppTestBase {

    @Test
    public void feedbackIsKeptAndAboutShowsTheVersion() {
        MainActivity main = signIn("13800000041");
        openDrawer(main);
        click(main, R.id.my_feed_back_ll);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // Submitting while the box is empty must give the empty-input toast first. The second
        // submit stores the entry and closes the screen.
        click(feedback, R.id.btn_confirm_feedback);
        waitForToast("请输入您的意见");
        type(feedback, R.id.edt_feedback, "电梯高峰期太慢");
        click(feedback, R.id.btn_confirm_feedback);
        waitForToast("感谢您的反馈。");
        assertTrue(feedback.isFinishing());
        // The first stored feedback row must hold the typed text and the signed-in account's
        // phone.
        JsonObject kept = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("电梯高峰期太慢", kept.get("suggestion").getAsString());
        assertEquals("13800000041", kept.get("telePhone").getAsString());
        click(main, R.id.my_about_me_ll);
        assertEquals("版本 1.4.3", text(next(main, ChuangAboutActivity.class), R.id.about_version_tv));
    }

    @Test
    public void quickPunchSwitchShowsWhatTheServerHolds() {
        MainActivity main = signIn("13800000041");
        SettingActivity setting = openSetting(main);
        SwitchButton button = setting.findViewById(R.id.switch_button);
        // The switch starts checked because this account's stored config is on. Tapping the row
        // must turn it off and store "0" under QuickPunchCard.
        waitUntil("switch on as stored", button::isChecked);
        click(setting, R.id.switch_button_ll);
        waitUntil("switch off", () -> !button.isChecked());
        assertEquals("0", user("13800000041").getAsJsonObject("config").get("QuickPunchCard").getAsString());
        SettingActivity again = openSetting(main);
        // A fresh settings screen reads the config behind a loading dialog. The switch is checked
        // only once no LoadingDialog is showing, so it reflects the server's answer.
        waitUntil("config read", () -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((SwitchButton) again.findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void employeeBecomesVisitorAndBack() throws Exception {
        MainActivity main = signIn("13800000041");
        // Kept to prove that switching identity issues a new token.
        String token = SharedUtils.getToken(main);
        SettingActivity toVisitor = openSetting(main);
        click(toVisitor, R.id.ll_employee_change);
        ChangeIdActivity change = next(toVisitor, ChangeIdActivity.class);
        assertEquals("您当前身份为企业用户", text(change, R.id.tv_id_type));
        click(change, R.id.btn_change_id);
        VisitorMainActivity visitor = next(change, VisitorMainActivity.class);
        // The visitor side must use user type VISIT with a new token, and its 我的 page shows the
        // same name and photo.
        assertEquals("VISIT", SharedUtils.getUserType(visitor));
        assertNotEquals(token, SharedUtils.getToken(visitor));
        View mine = openMine(visitor);
        assertEquals("王芳", ((TextView) mine.findViewById(R.id.tv_complete_name)).getText().toString());
        waitForPicture(mine.findViewById(R.id.img_person_photo), SharedUtils.getPhotoUrl(visitor));
        click(visitor, R.id.ll_my_set);
        SettingActivity setting = next(visitor, SettingActivity.class);
        // The reverse switch, from the visitor's settings, must lead back to MainActivity with
        // user type APP.
        click(setting, R.id.ll_employee_change);
        ChangeIdActivity back = next(setting, ChangeIdActivity.class);
        assertEquals("您当前身份为访客", text(back, R.id.tv_id_type));
        click(back, R.id.btn_change_id);
        next(back, MainActivity.class);
        assertEquals("APP", SharedUtils.getUserType(back));
    }

    @Test
    public void agreementAndPrivacyPagesShowTheirAddresses() {
        WelcomeActivity welcome = launch();
        TextView content = agreement(welcome).findViewById(R.id.textview2);
        ((Spanned) content.getText()).getSpans(89, 95, ClickableSpan.class)[0].onClick(content);
        assertPage(next(welcome, ChuangProtocolActivity.class), "用户协议", Url.UserAgreement);
        // The same agreement page and the privacy page must also open from settings after signing
        // in.
        SettingActivity setting = openSetting(signIn("13800000041"));
        click(setting, R.id.ll_protocol);
        assertPage(next(setting, ChuangProtocolActivity.class), "用户协议", Url.UserAgreement);
        click(setting, R.id.ll_privacy_policy);
        assertPage(next(setting, ChuangProtocolActivity.class), "隐私政策", Url.PrivacyPolicy);
    }

    @Test
    public void changedPasswordSignsInAfterwards() {
        MainActivity main = signIn("13800000042");
        SettingActivity setting = openSetting(main);
        click(setting, R.id.ll_change_pwd);
        ChangePasswordActivity change = next(setting, ChangePasswordActivity.class);
        // Checks run in order: all empty, then new and confirmation differing, then a wrong old
        // password. Each must give its toast before the next fix.
        click(change, R.id.btn_confirm_pwd);
        waitForToast("密码不能为空");
        type(change, R.id.edt_old_pwd, "654321");
        type(change, R.id.edt_new_pwd, "abc12345");
        type(change, R.id.edt_confirm_pwd, "abc1234");
        click(change, R.id.btn_confirm_pwd);
        waitForToast("两次输入的密码不一致");
        type(change, R.id.edt_confirm_pwd, "abc12345");
        click(change, R.id.btn_confirm_pwd);
        waitForToast("原密码错误");
        type(change, R.id.edt_old_pwd, "123456");
        click(change, R.id.btn_confirm_pwd);
        // The main screen receives the intent the password screen started for it and then opens
        // login. Signing in with the new password proves the change was stored.
        deliver(main, started(change, MainActivity.class));
        LoginActivity login = next(main, LoginActivity.class);
        signInWith(login, "13800000042", "abc12345");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = startToLogin();
        type(login, R.id.edt_login_com_account, "13800000042");
        // A wrong code is rejected first. A second round requests a fresh code and types the right
        // one.
        ChangePwdActivity wrong = codeTyped(login, false);
        type(wrong, R.id.edt_new_pwd, "abc12345");
        type(wrong, R.id.edt_confirm_pwd, "abc12345");
        click(wrong, R.id.btn_confirm_pwd);
        waitForToast("验证码错误");
        ChangePwdActivity reset = codeTyped(login, true);
        type(reset, R.id.edt_new_pwd, "abc12345");
        type(reset, R.id.edt_confirm_pwd, "abc12345");
        click(reset, R.id.btn_confirm_pwd);
        waitForToast("密码修改成功");
        assertTrue(reset.isFinishing());
        signInWith(login, "13800000042", "abc12345");
    }

    @Test
    public void businessCardShowsTheUserAndOpensThePhoto() throws Exception {
        MainActivity main = signIn("13800000041");
        openDrawer(main);
        click(main, R.id.my_data_ll);
        PersonBusinessCardActivity card = next(main, PersonBusinessCardActivity.class);
        assertEquals("王芳", text(card, R.id.user_chinise_name));
        assertEquals("综合部", text(card, R.id.user_depart));
        assertEquals("13800000041", text(card, R.id.user_phone));
        click(card, R.id.header_iv);
        PhotoActivity photo = next(card, PhotoActivity.class);
        // The photo page must load the stored file from the test server, and tapping the picture
        // closes it.
        waitForPicture(photo.findViewById(R.id.img_photo_detail), server.url() + "/file_service/files/e41.png");
        click(photo, R.id.img_photo_detail);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void minePageOpensCardDataAndSettingsAndUploadsThePhoto() throws Exception {
        VisitorMainActivity visitor = signInVisitor("13700000001");
        View mine = openMine(visitor);
        assertEquals("我的", ((TextView) mine.findViewById(R.id.tv_toolbar_title)).getText().toString());
        click(visitor, R.id.ll_my_pass);
        MyPassCardNoBindActivity none = next(visitor, MyPassCardNoBindActivity.class);
        click(none, R.id.btn_bind_card);
        MyPassCardActivity bind = next(none, MyPassCardActivity.class);
        type(bind, R.id.edt_my_card_no, "B30002");
        click(bind, R.id.btn_bind_card);
        assertEquals("绑卡成功，待激活", ((TextView) popupOf(bind).findViewById(R.id.bind_result)).getText().toString());
        // The bound card row on the server must now point at the visitor's employee id.
        assertEquals("v1", cardNo("B30002").get("employeeId").getAsString());
        click(visitor, R.id.ll_my_set);
        next(visitor, SettingActivity.class);
        click(visitor, R.id.ll_my_data);
        MyDataActivity data = next(visitor, MyDataActivity.class);
        assertEquals("13700000001", text(data, R.id.my_data_phone_tv));
        click(data, R.id.ll_my_photo);
        // The chooser does not run; its result is handed straight to the data screen with the
        // picture path in the "uri" list.
        Intent pick = started(data, ImageChooserActivity.class);
        File picture = new File(data.getCacheDir(), "me.png");
        // A single-colour 8x8 PNG lets both the uploaded bytes and the displayed pixel be checked.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = image.getGraphics();
        paint.setColor(new java.awt.Color(0x3366CC));
        paint.fillRect(0, 0, 8, 8);
        ImageIO.write(image, "png", picture);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uri", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        waitForToast("头像已更新");
        // The visitor row's photo url must equal the saved one, and downloading it must return
        // exactly the file's bytes.
        String url = server.table("visitors").get(0).getAsJsonObject().get("photoUrl").getAsString();
        assertEquals(url, SharedUtils.getPhotoUrl(data));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new URL(url).openStream().readAllBytes());
        waitForPicture(data.findViewById(R.id.my_data_photo), url);
    }

    @Test
    public void boundCardIsShownAsWaitingForActivation() {
        MainActivity main = signIn("13800000042");
        // This account starts without a card, so the drawer shows the unbound status.
        waitUntil("no card", () -> "去绑定".equals(text(main, R.id.card_status_tv)));
        openDrawer(main);
        click(main, R.id.card_info_ll);
        MyPassCardNoBindActivity none = next(main, MyPassCardNoBindActivity.class);
        click(none, R.id.btn_bind_card);
        MyPassCardActivity bind = next(none, MyPassCardActivity.class);
        // Empty input, a number bound elsewhere, then a free one: only the last succeeds. The
        // result popup and the screen then show the number and the not-yet-active status.
        click(bind, R.id.btn_bind_card);
        waitForToast("请输入卡号");
        type(bind, R.id.edt_my_card_no, "A10086");
        click(bind, R.id.btn_bind_card);
        waitForToast("该卡已被绑定");
        type(bind, R.id.edt_my_card_no, "B30001");
        click(bind, R.id.btn_bind_card);
        View dialog = popupOf(bind);
        assertEquals("绑卡成功，待激活", ((TextView) dialog.findViewById(R.id.bind_result)).getText().toString());
        assertEquals("NO.B30001", text(bind, R.id.tv_employee_card_no));
        assertEquals("未激活", text(bind, R.id.employee_card_status));
        dialog.findViewById(R.id.btn_confirm_add).performClick();
        assertTrue(bind.isFinishing());
        // Resuming the main screen by hand makes it reload, so the drawer shows the new card
        // number.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil("card in the drawer", () -> "NO.B30001".equals(text(main, R.id.card_no_tv)));
        click(main, R.id.card_info_ll);
        MyPassCardActivity shown = next(main, MyPassCardActivity.class);
        assertEquals("未激活", text(shown, R.id.employee_card_status));
    }

    @Test
    public void staffCardIsReportedLostOnlyWhenConfirmed() {
        MainActivity main = signIn("13800000041");
        waitUntil("staff card", () -> "激活成功".equals(text(main, R.id.card_status_tv)));
        openDrawer(main);
        click(main, R.id.card_info_ll);
        MyPassCardActivity card = next(main, MyPassCardActivity.class);
        assertEquals("我的员工卡", text(card, R.id.tv_toolbar_title));
        assertEquals("(综合部 - 前台)", text(card, R.id.department_name));
        click(card, R.id.employee_card_guashi_buka);
        ConfrimGuashiActivity backedOut = next(card, ConfrimGuashiActivity.class);
        // Leaving the confirmation screen by the toolbar button returns a result that must leave
        // the status unchanged.
        click(backedOut, R.id.img_toolbar_left);
        returnResult(card, backedOut);
        assertEquals("激活成功", text(card, R.id.employee_card_status));
        click(card, R.id.employee_card_guashi_buka);
        ConfrimGuashiActivity confirm = next(card, ConfrimGuashiActivity.class);
        // Confirming and accepting the popup must change the status text and set the card row's
        // cardStatus to "2".
        click(confirm, R.id.confrim_guashi);
        popupOf(confirm).findViewById(R.id.btn_confirm_add).performClick();
        returnResult(card, confirm);
        assertEquals("已挂失", text(card, R.id.employee_card_status));
        assertEquals("2", cardNo("S20001").get("cardStatus").getAsString());
    }

    @Test
    public void doorCodeIsTheServersLatestAndRefreshesOnTap() {
        MainActivity main = signIn("13800000041");
        click(main, R.id.daka_iv);
        DakaActivity daka = next(main, DakaActivity.class);
        click(daka, R.id.iv_erweima);
        // Polls until the server holds a code for e41 and the shown QR decodes to it. A refresh
        // must produce a different server code, which is then shown in turn.
        waitUntil("door code shown", () -> lockCode() != null && lockCode().equals(shownCode(daka)));
        String first = lockCode();
        click(daka, R.id.tv_fresh);
        waitUntil("new door code shown", () -> !first.equals(lockCode()) && lockCode().equals(shownCode(daka)));
    }

    @Test
    public void scannedComputerCodeIsSignedIn() throws Exception {
        // A back-facing camera is registered so the scanner has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        VisitorMainActivity visitor = signInVisitor("13700000001");
        openMine(visitor);
        click(visitor, R.id.scan_qrcode);
        ScanActivity scan = next(visitor, ScanActivity.class);
        // Text that isn't a login code gives a toast and closes the scanner.
        showToCamera(scan, "hello");
        waitForToast("不支持的二维码");
        assertTrue(scan.isFinishing());
        click(visitor, R.id.scan_qrcode);
        ScanActivity again = next(visitor, ScanActivity.class);
        // A login code opens the confirm screen. Confirming records the scanned code and the
        // visitor's user id on the server.
        showToCamera(again, "https://pc.example/login?type=BSITLOGIN&code=PC7788");
        ScanQrcodeConfrimLoginActivity confirm = next(again, ScanQrcodeConfrimLoginActivity.class);
        click(confirm, R.id.login_btn);
        waitUntil("signed in on the computer", confirm::isFinishing);
        JsonObject login = server.table("scanLogins").get(0).getAsJsonObject();
        assertEquals("PC7788", login.get("identificationCode").getAsString());
        assertEquals("v1", login.get("userId").getAsString());

        // With CAMERA denied, the scan button requests permission. The denial is delivered by hand
        // and must give its toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(visitor, R.id.scan_qrcode);
        ShadowActivity.PermissionsRequest asked = shadowOf(visitor).getLastRequestedPermission();
        visitor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("You denied the permission");
    }

    private static SettingActivity openSetting(MainActivity main) {
        openDrawer(main);
        click(main, R.id.my_setting_ll);
        return next(main, SettingActivity.class);
    }

    /** Opens the visitor's 我的 tab; returns the page. */
    private static View openMine(VisitorMainActivity visitor) {
        // Fails with AssertionError if no PersonalFragment is attached after the tab is clicked.
        click(visitor, R.id.rb_visitor_mine);
        for (Fragment f : visitor.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 page");
    }

    private static void signInWith(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_login_com_account, phone);
        type(login, R.id.edt_login_com_pwd, password);
        click(login, R.id.btn_login);
        // Fails unless MainActivity is started after signing in.
        next(login, MainActivity.class);
    }

    /** 忘记密码: asks for a code and types it (or a wrong one) into the six boxes. */
    private static ChangePwdActivity codeTyped(LoginActivity login, boolean right) {
        click(login, R.id.tv_forget_pwd);
        GetCodeActivity getCode = next(login, GetCodeActivity.class);
        assertEquals("发送验证码到13800000042", text(getCode, R.id.tv_send_code_phone));
        click(getCode, R.id.btn_get_code);
        waitForToast("验证码发送成功");
        // The code comes from what the server stored for this phone. It must have at least six
        // characters, one per box.
        String code = server.data.getAsJsonObject("smsCodes").get("13800000042").getAsString();
        if (!right) {
            // The wrong code is 000000, or 111111 when the real code is 000000, so it can never
            // match.
            code = "000000".equals(code) ? "111111" : "000000";
        }
        int[] boxes = {R.id.et_first, R.id.et_second, R.id.et_third, R.id.et_fourth, R.id.et_five, R.id.et_six};
        for (int i = 0; i < boxes.length; i++) {
            type(getCode, boxes[i], code.substring(i, i + 1));
        }
        return next(getCode, ChangePwdActivity.class);
    }

    /** Waits until the view shows the picture at the url (the colour of its corner). */
    static void waitForPicture(ImageView view, String url) throws Exception {
        // The expected colour is read from the url itself. Only pixel (1,1) is compared, so any
        // bitmap with that colour there counts as shown.
        BufferedImage picture = ImageIO.read(new URL(url));
        int colour = picture.getRGB(1, 1);
        waitUntil("picture " + url, () -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) == colour);
    }

    private static void assertPage(ChuangProtocolActivity page, String title, String url) {
        assertEquals(title, text(page, R.id.tv_toolbar_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The popup window that the given screen shows. */
    private static View popupOf(Activity activity) {
        // Requires a showing popup whose content belongs to this activity, so a popup from another
        // screen is not taken.
        waitUntil("popup", () -> popup() != null && popup().isShowing() && popup().getContentView().getContext() == activity);
        return popup().getContentView();
    }

    /** Hands the result of a finished screen to the one that started it, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The caller gets the finished screen's result code and data, keyed by the intent that
        // started it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static JsonObject user(String phone) {
        // Linear search; a phone with no row fails the test with that phone as the message.
        for (JsonElement e : server.table("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(phone);
    }

    private static JsonObject cardNo(String no) {
        // Linear search; an unknown number fails the test with that number as the message.
        for (JsonElement e : server.table("cards")) {
            if (e.getAsJsonObject().get("cardOutNo").getAsString().equals(no)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(no);
    }

    private static String lockCode() {
        JsonObject codes = server.data.getAsJsonObject("lockQrCodes");
        // Null while there is no codes table or no entry for e41, which keeps waitUntil polling.
        return codes == null || !codes.has("e41") ? null : codes.get("e41").getAsString();
    }

    /** Reads the QR code that the door-code page shows. */
    private static String shownCode(DakaActivity daka) {
        ImageView view = daka.findViewById(R.id.iv_qr_code);
        // Returns null when no bitmap is shown or decoding fails, so callers keep waiting instead
        // of failing.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** The camera's preview shows a QR code of the text: one NV21 frame handed to the scanner. */
    private static void showToCamera(ScanActivity scan, String text) throws Exception {
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        SurfaceHolder holder = preview.getHolder();
        // Fires surfaceCreated on a copy of the callback list, so a callback that changes the list
        // can't break the loop. The activity's surface setup runs before mCamera is read.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Reads the activity's private camera field by reflection to learn the preview size.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21: a full luma plane, then interleaved V/U at half resolution in each direction,
        // width*height*3/2 bytes in all. A value of 128 makes the chroma neutral.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Luma is 0 where the 300x300 code has a dark module and 255 elsewhere. A preview
                // narrower or shorter than 300 crops the code.
                frame[y * size.width + x] = x < 300 && y < 300 && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the registered preview callback as if the camera produced it.
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
