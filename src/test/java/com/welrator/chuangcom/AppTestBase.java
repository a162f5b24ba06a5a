package com.welrator.chuangcom;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.LoginActivity;
import com.welrator.chuangcom.ui.LoginConfirmActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.VisitorMainActivity;
import com.welrator.chuangcom.ui.WelcomeActivity;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server: starts at the launcher activity and
 * follows the activities that the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    /** One server for the run: the app's HTTP client keeps the address it was first given. */
    protected static StubServer server;
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    private static PopupWindow earlierPopup;

    @Before
    public void startServerAndGrantPermissions() throws Exception {
        CONTROLLERS.clear();
        earlierPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // ButterKnife re-enables clicks through a main-looper post that a test's end may drop.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = StubServer.start();
            System.setProperty("chuangcom.server", server.url());
        }
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper (and the server's replies) until the condition holds, or fails. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app as the launcher does. */
    protected static WelcomeActivity launch() {
        return show(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Waits until the app's calls to the server have all been answered and handled. */
    protected static void settle() {
        waitUntil("the server's replies", () -> {
            OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpHelper.class, "mClientInstance");
            return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
        });
    }

    /** Hands an intent to a running activity, as the system does for singleTask/singleTop. */
    protected static void deliver(Activity running, Intent intent) {
        CONTROLLERS.get(running).newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings a running activity to the front again, as when the screen above it closes. */
    protected static void backTo(Activity running) {
        CONTROLLERS.get(running).pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until `from` starts an activity of the given class, then creates and shows it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return show(type, started(from, type));
    }

    /** Waits until `from` starts an activity of the given class; returns its intent. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        shadowOf(from).getNextStartedActivity();
        return started[0];
    }

    /** First start: agrees to the agreement and waits for the sign-in screen. */
    protected static LoginActivity startToLogin() {
        WelcomeActivity welcome = launch();
        agreement(welcome).findViewById(R.id.confrim_tv).performClick();
        return next(welcome, LoginActivity.class);
    }

    /** Waits for the agreement popup that the given start shows; returns its content. */
    protected static View agreement(WelcomeActivity welcome) {
        waitUntil("agreement popup", () -> popup() != null && popup().isShowing()
                && popup().getContentView().getContext() == welcome);
        return popup().getContentView();
    }

    /** The latest popup shown in this test (Robolectric keeps an earlier test's one). */
    protected static PopupWindow popup() {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return latest == earlierPopup ? null : latest;
    }

    /** Signs in as a seeded employee (password 123456) and opens the main screen. */
    protected static MainActivity signIn(String phone) {
        LoginActivity login = startToLogin();
        type(login, R.id.edt_login_com_account, phone);
        type(login, R.id.edt_login_com_pwd, "123456");
        click(login, R.id.btn_login);
        waitUntil("a screen after sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        if (shadowOf(login).peekNextStartedActivity().getComponent().getClassName().equals(LoginConfirmActivity.class.getName())) {
            LoginConfirmActivity confirm = next(login, LoginConfirmActivity.class);
            click(confirm, R.id.btn_confirm_login);
            return next(confirm, MainActivity.class);
        }
        return next(login, MainActivity.class);
    }

    /** Signs in as a visitor with the code the stand-in's SMS gateway keeps. */
    protected static VisitorMainActivity signInVisitor(String phone) {
        LoginActivity login = startToLogin();
        login.findViewById(R.id.rb_visitor).performClick();
        type(login, R.id.edt_login_user_account, phone);
        click(login, R.id.tv_login_get_code);
        waitUntil("sms code", () -> server.data.has("smsCodes") && server.data.getAsJsonObject("smsCodes").has(phone));
        type(login, R.id.edt_login_user_code, server.data.getAsJsonObject("smsCodes").get(phone).getAsString());
        click(login, R.id.btn_login);
        return next(login, VisitorMainActivity.class);
    }

    /** Opens the main screen's drawer from the home page's avatar. */
    protected static void openDrawer(MainActivity main) {
        click(main, R.id.img_home_photo);
        // Frames drive the drawer's slide: draw the window until it has settled.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view is shown and enabled: " + activity.getResources().getResourceEntryName(id), view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
