/*
 * Drives the login screen and the phone-binding screen under Robolectric against the test server,
 * then checks the toasts, the dialog tips, the next started activity, the saved preferences and
 * the stored user rows. toast, tip and type are public static so other test classes can import
 * them, and MeScreensTest does. submit builds a fresh LoginActivity on each call, so every attempt
 * starts from an empty form. bindPhone swaps the main-thread scheduler for a test clock and resets
 * it in a finally block, so later tests run on the normal scheduler.
 */
package com.zaldario.zhcf.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.web.WebActivity;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Login, phone binding, guest entry and the privacy page (users of seed/login.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestApp {

    /** The text of the latest toast: the app's own toast view, or a plain text toast. */
    public static String toast() {
        // ShadowToast keeps only the latest toast, and it is null before any toast is shown, so
        // assertEquals then compares against null.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A custom toast view is searched for tv_toast; when there is no view or no such id, the
        // plain text the shadow recorded is used instead.
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast);
        return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The hint of the latest TipsDialog. */
    public static String tip() {
        // Only the latest dialog is read, so each new tip replaces the one before it; this throws
        // if no dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_hint)).getText().toString();
    }

    /**
     * Sets the text directly, without key events; the view with that id must be an EditText or the
     * cast fails.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities and returns its
     * class name, or null when nothing more was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Types card and password, ticks the agreement when asked, taps login. */
    static LoginActivity submit(String card, String pwd, boolean agree) {
        // setupActivity runs create, start and resume, so the views exist before any text is
        // typed.
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_login_card, card);
        type(a, R.id.et_login_pwd, pwd);
        ((CheckBox) a.findViewById(R.id.cb_login)).setChecked(agree);
        // Returns the activity so the caller can wait for it to finish or to show a toast.
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void logIn() {
        // Each row is card, password and agreement flag, and a non-empty third value means ticked;
        // row i is paired with hints[i]. For example {"10001","123456",""} passes false, so the
        // expected toast is the agreement hint.
        String[][] refused = {{"", "123456", "1"}, {"10001", "", "1"}, {"10001", "123456", ""}};
        int[] hints = {R.string.text_hint_card, R.string.text_hint_pwd_hint, R.string.text_hint_agreement};
        for (int i = 0; i < refused.length; i++) {
            LoginActivity a = submit(refused[i][0], refused[i][1], !refused[i][2].isEmpty());
            // A refused form shows its toast at once, with no server round trip, so this check
            // needs no waiting.
            assertEquals(a.getString(hints[i]), toast());
            assertFalse(a.isFinishing());
        }
        LoginActivity wrong = submit("10001", "bad", true);
        // The wrong-password answer arrives asynchronously, so the test polls for the toast; the
        // token stays empty.
        waitUntil(() -> "密码错误".equals(toast()));
        assertEquals("", SharedPreferencesUtil.getToken());
        assertFalse(wrong.isFinishing());

        // Valid credentials: the activity finishes only after the server answers, which is why the
        // test waits on isFinishing.
        LoginActivity a = submit("10001", "123456", true);
        waitUntil(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(a));
        assertFalse(SharedPreferencesUtil.getToken().isEmpty());
        assertEquals("1", SharedPreferencesUtil.getId());
        // The name has no getter here, so it is read straight from the "zhcf" preferences file.
        assertEquals("张伟", RuntimeEnvironment.getApplication().getSharedPreferences("zhcf", Context.MODE_PRIVATE).getString("name", ""));
        assertEquals("13800000001", SharedPreferencesUtil.getPhone());
        assertEquals("128.5", SharedPreferencesUtil.getMoney());
    }

    @Test
    public void bindPhone() {
        // Card 10002 has no phone number on record, so a successful login goes to
        // LoginInfoActivity instead of HomeActivity.
        LoginActivity login = submit("10002", "654321", true);
        waitUntil(login::isFinishing);
        assertEquals(LoginInfoActivity.class.getName(), next(login));
        assertEquals("2", SharedPreferencesUtil.getId());
        assertEquals("", SharedPreferencesUtil.getPhone());

        LoginInfoActivity a = Robolectric.setupActivity(LoginInfoActivity.class);
        // An empty form checks the name first, so the first tip is the name hint.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(a.getString(R.string.text_hint_name), tip());
        type(a, R.id.et_login_name, "李娜");
        type(a, R.id.et_login_belong, "后勤部");
        // Ten digits starting with 2 is rejected when a code is requested, before any code is
        // sent.
        type(a, R.id.et_login_phone, "2390000000");
        a.findViewById(R.id.tv_login_code).performClick();
        assertEquals(a.getString(R.string.text_hint_register_right_phone), tip());
        type(a, R.id.et_login_phone, "13900000002");
        // With a valid phone but no code typed, submitting asks for the code.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(a.getString(R.string.text_hint_register_code), tip());

        // The main-thread scheduler runs on a test clock here, so the countdown's seconds can be stepped.
        TestScheduler clock = new TestScheduler();
        // The handler must be set before the click so the countdown subscribes on the test clock.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> clock);
        TextView code = a.findViewById(R.id.tv_login_code);
        try {
            code.performClick();
            // triggerActions inside the poll runs the work due at time zero, which is the first
            // tick that shows 60 seconds.
            waitUntil(() -> {
                clock.triggerActions();
                return "60秒后重新发送".equals(code.getText().toString());
            });
            assertFalse(code.isEnabled());
            // Moving the clock 30 seconds turns 60 into 30; another 30 ends the countdown,
            // restores the label and enables the view again.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertEquals("30秒后重新发送", code.getText().toString());
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertEquals("获取验证码", code.getText().toString());
            assertTrue(code.isEnabled());
        } finally {
            RxAndroidPlugins.reset();
        }

        String sent;
        // Every store access in these tests holds the store's monitor, so the read is not
        // interleaved with the server handling requests.
        synchronized (server.store()) {
            sent = server.store().find("sms_codes", "phone", "13900000002").get("code").getAsString();
        }
        // The wrong code only has to differ from the sent one: 000000 unless that is the sent
        // code, in which case 111111.
        type(a, R.id.et_login_code, sent.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());

        // With the right code, the screen finishes, goes home, and the phone, name and department
        // are written to user 2's row.
        type(a, R.id.et_login_code, sent);
        a.findViewById(R.id.btn_login).performClick();
        waitUntil(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(a));
        assertEquals("13900000002", SharedPreferencesUtil.getPhone());
        synchronized (server.store()) {
            JsonObject user = server.store().user("2");
            assertEquals("13900000002", user.get("userPhone").getAsString());
            assertEquals("李娜", user.get("userName").getAsString());
            assertEquals("后勤部", user.get("department").getAsString());
        }
    }

    @Test
    public void enterAsGuest() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // Guest entry starts HomeActivity and finishes at once, with no request and no token
        // saved.
        a.findViewById(R.id.btn_login_tourist).performClick();
        assertEquals(HomeActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        assertEquals("", SharedPreferencesUtil.getToken());
    }

    @Test
    public void privacyAgreement() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // The agreement link starts WebActivity; passing that same intent to buildActivity lets
        // the url extra reach it.
        a.findViewById(R.id.tv_login_agreement).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The WebView loads exactly the url the intent carried.
        assertEquals(i.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
    }
}
