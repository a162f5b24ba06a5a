/*
 * Robolectric tests of start-up and session handling: the agreement popup, the storage permission,
 * the ad screen, company and visitor sign-in, the main screen, and leaving the session by log-out
 * or by a sign-in elsewhere. Tests either launch the welcome screen and walk through it, or call
 * signIn to reach the main screen directly. SharedUtils is read to check what the app stored (ad
 * image URL, user type, card number, token), and the fake server's data gives the issued SMS code.
 */
package com.welrator.chuangcom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.welrator.chuangcom.dialog.OtherPhoneLoginDialog;
import com.welrator.chuangcom.ui.AdActivity;
import com.welrator.chuangcom.ui.LoginActivity;
import com.welrator.chuangcom.ui.LoginConfirmActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.SettingActivity;
import com.welrator.chuangcom.ui.VisitorMainActivity;
import com.welrator.chuangcom.ui.WelcomeActivity;
import com.welrator.chuangcom.ui.fragment.HomeFragment;
import com.welrator.chuangcom.util.SharedUtils;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start, the agreement, sign-in, the main screen and the way back to sign-in. */
public class StartAndSignInTest extends AppTestBase {

    @Test
    public void firstStartStoresTheAdThatTheNextStartShows() {
        LoginActivity login = startToLogin();
        assertTrue(((TextView) popup().getContentView().findViewById(R.id.textview2)).getText().toString().contains("《用户协议》"));
        // The first start stores the ad image URL; once it is stored, a second launch whose
        // agreement is accepted again goes through the ad screen, and its skip button leads to
        // sign-in.
        waitUntil("ad stored", () -> !SharedUtils.getAdPhotoUrl(login).isEmpty());
        WelcomeActivity again = launch();
        agreement(again).findViewById(R.id.confrim_tv).performClick();
        AdActivity ad = next(again, AdActivity.class);
        click(ad, R.id.jump_rl);
        next(ad, LoginActivity.class);
    }

    @Test
    public void declinedAgreementOrStorageClosesTheApp() {
        WelcomeActivity welcome = launch();
        // Cancelling the agreement finishes the welcome screen; accepting it with storage denied
        // leads to a permission request whose denial, fed back with request code 2, also finishes
        // it.
        agreement(welcome).findViewById(R.id.cancle_tv).performClick();
        assertTrue(welcome.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity denied = launch();
        agreement(denied).findViewById(R.id.confrim_tv).performClick();
        denied.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }

    @Test
    public void companyUserConfirmsTheCompanyOnceThenStartsStraightToMain() {
        LoginActivity login = startToLogin();
        type(login, R.id.edt_login_com_account, "13800000001");
        type(login, R.id.edt_login_com_pwd, "123456");
        click(login, R.id.btn_login);
        LoginConfirmActivity confirm = next(login, LoginConfirmActivity.class);
        // A company account passes a confirm step that shows the company before the main screen;
        // afterwards a fresh launch goes from the ad screen straight to main.
        assertEquals("示例企业集团", text(confirm, R.id.tv_com_name));
        click(confirm, R.id.btn_confirm_login);
        MainActivity main = next(confirm, MainActivity.class);
        assertEquals("张伟", text(main, R.id.user_name_tv));
        assertEquals("FIRM", SharedUtils.getUserType(main));
        waitUntil("ad stored", () -> !SharedUtils.getAdPhotoUrl(main).isEmpty());
        AdActivity ad = next(launch(), AdActivity.class);
        click(ad, R.id.jump_rl);
        next(ad, MainActivity.class);
    }

    @Test
    public void signInMistakesAreRefused() {
        LoginActivity login = startToLogin();
        click(login, R.id.btn_login);
        waitForToast("账号或密码不能为空");
        // Checks run in order: empty fields, phone format, then the server's credentials. This
        // eleven-digit number is refused, so the format check tests more than length.
        type(login, R.id.edt_login_com_account, "12345678901");
        type(login, R.id.edt_login_com_pwd, "123456");
        click(login, R.id.btn_login);
        waitForToast("请输入正确手机号");
        type(login, R.id.edt_login_com_account, "13800000002");
        type(login, R.id.edt_login_com_pwd, "wrong");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
    }

    @Test
    public void visitorSignsInWithTheSmsCode() {
        LoginActivity login = startToLogin();
        login.findViewById(R.id.rb_visitor).performClick();
        click(login, R.id.btn_login);
        waitForToast("手机号或验证码不能为空");
        type(login, R.id.edt_login_user_account, "12700000009");
        click(login, R.id.tv_login_get_code);
        waitForToast("请输入正确手机号");
        type(login, R.id.edt_login_user_account, "13700000009");
        click(login, R.id.tv_login_get_code);
        waitForToast("验证码发送成功");
        // Types whichever of two fixed codes differs from the one the server issued, so the first
        // attempt is wrong; the real code is then read from the server's smsCodes map.
        type(login, R.id.edt_login_user_code, "000000".equals(code("13700000009")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        type(login, R.id.edt_login_user_code, code("13700000009"));
        click(login, R.id.btn_login);
        next(login, VisitorMainActivity.class);
        assertEquals("VISIT", SharedUtils.getUserType(login));
    }

    private static String code(String phone) {
        return server.data.getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    @Test
    public void mainScreenShowsTheCardAndTabs() {
        MainActivity main = signIn("13800000002");
        // The card shows its number with a NO. prefix, while the stored card number has no prefix.
        waitUntil("card", () -> "激活成功".equals(text(main, R.id.card_status_tv)));
        assertEquals("我的通行卡", text(main, R.id.card_title_tv));
        assertEquals("NO.A10086", text(main, R.id.card_no_tv));
        openDrawer(main);
        assertTrue(main.findViewById(R.id.card_info_ll).isShown());
        assertEquals("A10086", SharedUtils.getCardNoStr(main));
        click(main, R.id.bottom_office_ll);
        // The office tab shows the second fragment. One back press only toasts; the second
        // finishes the screen.
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        waitForToast("再按一次退出程序");
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsOneHomePage() {
        MainActivity main = signIn("13800000002");
        main.recreate();
        settle();
        // recreate swaps in a new instance, taken from the shadow's controller field; it must hold
        // one HomeFragment, not a restored one plus a new one.
        ActivityController<MainActivity> turned = ReflectionHelpers.getField(shadowOf(main), "controller");
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void sessionEndedElsewhereLeadsBackToSignIn() throws Exception {
        MainActivity main = signIn("13800000002");
        // Signing in again with the same credentials over a separate connection ends this session
        // on the server; recreating the screen makes it show the re-login dialog.
        HttpURLConnection other = (HttpURLConnection) new URL(server.url() + "/auth_service/app/employeeLogin").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("phone=13800000002&password=123456".getBytes());
        assertEquals(200, other.getResponseCode());
        main.recreate();
        waitUntil("re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof OtherPhoneLoginDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming starts MainActivity again; delivering that intent to the existing instance
        // makes it move on to sign-in with the stored token cleared.
        deliver(main, started(main, MainActivity.class));
        next(main, LoginActivity.class);
        assertEquals("", SharedUtils.getToken(main));
    }

    @Test
    public void logOutClearsTheSession() {
        MainActivity main = signIn("13800000002");
        openDrawer(main);
        click(main, R.id.my_setting_ll);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.btn_logout);
        // Log-out likewise starts MainActivity; delivering the intent leads to sign-in and clears
        // the token.
        Intent back = started(setting, MainActivity.class);
        deliver(main, back);
        next(main, LoginActivity.class);
        assertEquals("", SharedUtils.getToken(main));
    }
}
