/*
 * Exercises the screens opened from the Me tab as user 1: wallet paging and refresh, settings with
 * the call permission and logout, nickname and password changes, and the bookings list with its
 * detail, QR code and cancellation. Each test logs in through the base class, builds screens with
 * Robolectric, polls for asynchronous server answers, and edits the server's store directly to set
 * up cases. changePassword restores user 1's password in a finally block so other tests can still
 * log in with it. The private helpers read text, let pending answers arrive, confirm the latest
 * dialog and fill the login form.
 */
package com.zaldario.zhcf.ui.activity.me;

import static com.zaldario.zhcf.ui.activity.login.LoginTest.tip;
import static com.zaldario.zhcf.ui.activity.login.LoginTest.toast;
import static com.zaldario.zhcf.ui.activity.login.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean.DiningReserveBean;
import com.zaldario.zhcf.core.bean.my.MyExpenseBean;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.login.LoginActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointDetailCodeActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointmentActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointmentCancelSuccessActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.AppointmentDetailActivity;
import com.zaldario.zhcf.ui.activity.me.appointment.adapter.AppointmentAdapter;
import com.zaldario.zhcf.ui.activity.me.set.SetActivity;
import com.zaldario.zhcf.ui.activity.me.set.UpdateNicknameActivity;
import com.zaldario.zhcf.ui.activity.me.set.UpdatePasswordActivity;
import com.zaldario.zhcf.ui.activity.me.set.UpdatePasswordSuccessActivity;
import com.zaldario.zhcf.ui.activity.me.wallet.WalletActivity;
import com.zaldario.zhcf.ui.activity.me.wallet.adapter.WalletAdapter;
import com.zaldario.zhcf.utils.CommonUtils;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The screens the Me tab opens, as user 1 (seed/login.json, expenses and reservations of seed/me.json). */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends TestApp {

    /**
     * EditText extends TextView, so this also reads input fields.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets late answers (a second request, say) arrive. */
    private static void settle() {
        // Polls 25 times with a 20 ms sleep between rounds, about half a second, so that a late
        // second answer would have time to change the data before the following assertion.
        for (int i = 0; i < 25; i++) {
            waitUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static void confirmDialog() {
        // Taps the confirm button of whichever dialog was shown last; this throws if no dialog is
        // showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_global).performClick();
    }

    @Test
    public void wallet() {
        login("1");
        WalletActivity a = Robolectric.setupActivity(WalletActivity.class);
        // The balance comes from the login data saved in preferences, so it is shown before any
        // request is made.
        assertEquals("128.5", text(a, R.id.tv_activity_wallet_money));
        WalletAdapter adapter = (WalletAdapter) ((RecyclerView) a.findViewById(R.id.rv_wallet)).getAdapter();
        // The first page holds 10 records.
        waitUntil(() -> adapter.getData().size() == 10);
        assertEquals(-12.5, adapter.getData().get(0).getBalanceMoney(), 0);
        // getData(true) loads the following page, and it is appended: 10 + 2 gives 12 rows.
        a.getData(true);
        waitUntil(() -> adapter.getData().size() == 12);
        List<MyExpenseBean.RecordsBean> rows = adapter.getData();
        assertEquals("充值", rows.get(11).getBalanceRemark());
        // The last row's createTime is compared as raw milliseconds.
        assertEquals(1735689600000L, rows.get(11).getCreateTime());

        // A new expense is inserted server-side; after the refresh it shows as row 0, ahead of
        // every seeded record.
        JsonObject added = new JsonObject();
        added.addProperty("userId", "1");
        added.addProperty("balanceRemark", "晚餐消费");
        added.addProperty("balanceMoney", -8.0);
        added.addProperty("createTime", 1893456000000L);
        synchronized (server.store()) {
            server.store().table("expenses").add(added);
        }
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_wallet);
        // setRefreshing(true) stands in for the pull gesture, and onRefresh must clear it when
        // page 1 arrives, which the wait then observes.
        swipe.setRefreshing(true);
        a.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        // A refresh replaces the list with page 1, so the count returns to 10 rather than growing
        // to 13.
        assertEquals(10, adapter.getData().size());
        assertEquals("晚餐消费", adapter.getData().get(0).getBalanceRemark());
    }

    @Test
    public void settingsCallAndLogOut() {
        login("1");
        SetActivity a = Robolectric.setupActivity(SetActivity.class);
        // The phone is filled in by a request, so the test waits for it before reading the other
        // fields.
        waitUntil(() -> "13800000001".equals(text(a, R.id.tv_activity_set_phone)));
        assertEquals("信息中心", text(a, R.id.tv_activity_set_belong));
        String nick;
        synchronized (server.store()) {
            nick = server.store().user("1").get("userNickName").getAsString();
        }
        // The stored nickname is in encoded form, so the expected text is what getEmoji makes of
        // it.
        assertEquals(CommonUtils.getEmoji(a, nick).toString(), text(a, R.id.tv_activity_set_nickName));

        a.findViewById(R.id.tv_set_call_phone).performClick();
        // Tapping the number asks for CALL_PHONE; the request is polled because it may not happen
        // on the click itself.
        waitUntil(() -> shadowOf(a).getLastRequestedPermission() != null);
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.CALL_PHONE"}, asked.requestedPermissions);
        // The permission is granted on the application before the result is delivered, so the call
        // path's own permission check passes; Robolectric does not dispatch the result, so the
        // test calls the handler itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, an ACTION_CALL intent is started with "tel:" followed by the number shown
        // on screen.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(a, R.id.tv_set_call_phone), call.getDataString());

        // Logout shows a confirm dialog; confirming dismisses it, finishes the screen and clears
        // the token and the phone.
        a.findViewById(R.id.bt_activity_login_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirmDialog();
        assertTrue(a.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals("", SharedPreferencesUtil.getToken());
        assertEquals("", SharedPreferencesUtil.getPhone());
    }

    @Test
    public void changeNickname() {
        login("1");
        // The current nickname is passed as the "data" extra and prefills the field.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateNicknameActivity.class).putExtra("data", "阿伟");
        UpdateNicknameActivity a = Robolectric.buildActivity(UpdateNicknameActivity.class, open).setup().get();
        assertEquals("阿伟", text(a, R.id.et_nickName));
        type(a, R.id.et_nickName, "");
        // sieve_layout acts as the save button; an empty name is refused with a tip and no
        // request.
        a.findViewById(R.id.sieve_layout).performClick();
        assertEquals("昵称不能为空！", tip());

        type(a, R.id.et_nickName, "小伟😀");
        a.findViewById(R.id.sieve_layout).performClick();
        // A successful save starts HomeActivity and shows the success toast.
        next(a, HomeActivity.class);
        assertEquals("修改成功", toast());
        synchronized (server.store()) {
            // The server keeps the emoji as an [e:hex] token, and SetActivity turns it back into
            // the emoji, as the next check shows.
            assertEquals("小伟[e:1f600]", server.store().user("1").get("userNickName").getAsString());
        }
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        waitUntil(() -> "小伟😀".equals(text(set, R.id.tv_activity_set_nickName)));
    }

    @Test
    public void changePassword() {
        login("1");
        // The old password is checked against this saved value first: the row with old password
        // 654321 is refused locally with a tip.
        SharedPreferencesUtil.setPwd("123456");
        UpdatePasswordActivity a = Robolectric.setupActivity(UpdatePasswordActivity.class);
        // The rows are a wrong old password, an empty new one, and a mismatched repeat, each
        // paired by index with tips[i].
        String[][] refused = {{"654321", "n1", "n1"}, {"123456", "", ""}, {"123456", "n1", "n2"}};
        int[] tips = {R.string.text_hint_old_pwd_error, R.string.text_hint_new_pwd, R.string.text_hint_error_pwd};
        for (int i = 0; i < refused.length; i++) {
            type(a, R.id.et_old_pwd, refused[i][0]);
            type(a, R.id.et_new_pwd, refused[i][1]);
            type(a, R.id.et_rePwd, refused[i][2]);
            a.findViewById(R.id.bt_update_password).performClick();
            assertEquals(a.getString(tips[i]), tip());
        }
        // The old-password field still holds 123456 from the last refused row, so only the new
        // fields are typed.
        type(a, R.id.et_new_pwd, "abc789");
        type(a, R.id.et_rePwd, "abc789");
        // The server checks the old password too: here it was changed elsewhere since this login.
        synchronized (server.store()) {
            // addProperty replaces the pwd value in user 1's row, so the server's own old-password
            // check fails.
            server.store().user("1").addProperty("pwd", "changed");
        }
        a.findViewById(R.id.bt_update_password).performClick();
        waitUntil(() -> "原密码错误".equals(toast()));
        // The refused change starts no success screen.
        assertNull(shadowOf(a).peekNextStartedActivity());
        synchronized (server.store()) {
            assertEquals("changed", server.store().user("1").get("pwd").getAsString());
            // The password is put back so that the next click succeeds.
            server.store().user("1").addProperty("pwd", "123456");
        }
        a.findViewById(R.id.bt_update_password).performClick();
        // On success the screen opens UpdatePasswordSuccessActivity and finishes.
        Intent success = next(a, UpdatePasswordSuccessActivity.class);
        assertTrue(a.isFinishing());
        // From here the server holds abc789; the finally block puts 123456 back even when an
        // assertion fails.
        try {
            Activity s = Robolectric.buildActivity(UpdatePasswordSuccessActivity.class, success).setup().get();
            // The phone is already cleared when the success screen opens, so the user counts as
            // logged out.
            assertEquals("", SharedPreferencesUtil.getPhone());
            s.findViewById(R.id.bt_update_login).performClick();
            next(s, LoginActivity.class);
            assertTrue(s.isFinishing());

            // The old password is now refused by the server.
            LoginActivity old = login("10001", "123456");
            waitUntil(() -> "密码错误".equals(toast()));
            assertFalse(old.isFinishing());
            LoginActivity now = login("10001", "abc789");
            waitUntil(now::isFinishing);
            assertEquals("13800000001", SharedPreferencesUtil.getPhone());
            // The login keeps no plain password in the preferences.
            assertNotEquals("abc789", now.getSharedPreferences("zhcf", Context.MODE_PRIVATE).getString("pwd", "abc789"));
        } finally {
            synchronized (server.store()) {
                server.store().user("1").addProperty("pwd", "123456");
            }
        }
    }

    /**
     * Same steps as LoginTest.submit, with the agreement always ticked.
     */
    private static LoginActivity login(String card, String pwd) {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_login_card, card);
        type(a, R.id.et_login_pwd, pwd);
        ((android.widget.CheckBox) a.findViewById(R.id.cb_login)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void myBookings() throws Exception {
        login("1");
        // The controller is kept so the test can pause and resume the list later.
        ActivityController<AppointmentActivity> c = Robolectric.buildActivity(AppointmentActivity.class).setup();
        AppointmentActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_activity_appointment);
        AppointmentAdapter adapter = (AppointmentAdapter) rv.getAdapter();
        // User 1 has two bookings, and 9001 comes first.
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("9001", adapter.getData().get(0).getReserveId());

        // The confirmed booking shows its meal QR code.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 1);
        Intent second = next(a, AppointmentDetailActivity.class);
        AppointmentDetailActivity confirmed = Robolectric.buildActivity(AppointmentDetailActivity.class, second).setup().get();
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.ler_appointment_code).getVisibility());
        freshClick();
        confirmed.findViewById(R.id.ler_appointment_code).performClick();
        Intent codeIntent = next(confirmed, AppointDetailCodeActivity.class);
        Activity code = Robolectric.buildActivity(AppointDetailCodeActivity.class, codeIntent).setup().get();
        ImageView iv = code.findViewById(R.id.iv_activity_order_code);
        waitUntil(() -> iv.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // The bitmap's pixels are copied to an ARGB int array for RGBLuminanceSource, and ZXing
        // decodes it back to the JSON payload that names the booking.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("{\"reserveId\":\"9002\"}", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());

        // The pending one: its detail, then cancel it.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 0);
        Intent first = next(a, AppointmentDetailActivity.class);
        AppointmentDetailActivity d = Robolectric.buildActivity(AppointmentDetailActivity.class, first).setup().get();
        // The detail screen gets the booking as a serialized "bean" extra, and the expected values
        // are built from it.
        DiningReserveBean bean = (DiningReserveBean) first.getSerializableExtra("bean");
        assertEquals("预约类型：" + CommonUtils.reserveTypeStr(0), text(d, R.id.tv_activity_appointment_type));
        assertEquals(CommonUtils.statusEatStr(1), text(d, R.id.tv_adapter_appointment_content_morning));
        // Only the date part, before the first space, is compared.
        assertEquals(CommonUtils.yearAndMonthAndDay(bean.getUseTime()), text(d, R.id.tv_adapter_appointment_time).split(" ")[0]);
        assertEquals("1人", text(d, R.id.tv_activity_appointment_num));
        assertEquals("少辣", text(d, R.id.tv_activity_appointment_name));
        assertEquals(CommonUtils.statusStr(0), text(d, R.id.tv_activity_appointment_status));
        // A pending booking hides the QR code area.
        assertEquals(View.GONE, d.findViewById(R.id.ler_appointment_code).getVisibility());

        // Cancel opens a confirm dialog; confirming finishes with RESULT_OK and opens the
        // cancel-success screen.
        d.findViewById(R.id.bt_activity_appointment_detail_cancel).performClick();
        confirmDialog();
        Intent done = next(d, AppointmentCancelSuccessActivity.class);
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        Activity s = Robolectric.buildActivity(AppointmentCancelSuccessActivity.class, done).setup().get();
        assertEquals(CommonUtils.exchangeTimeYMD(bean.getUseTime()) + " " + CommonUtils.statusEatStr(1),
                text(s, R.id.tv_activity_appoint_cancel_time));
        synchronized (server.store()) {
            // The server marks the cancelled booking with state 3.
            assertEquals(3, server.store().find("reservations", "reserveId", "9001").get("state").getAsInt());
        }

        // Back on the list: the result and the resume both reload page 1.
        c.pause();
        shadowOf(a).receiveResult(first, Activity.RESULT_OK, null);
        c.resume();
        // The wait ends once the reloaded list shows the cancelled state.
        waitUntil(() -> adapter.getData().size() == 2 && adapter.getData().get(0).getState() == 3);
        // After the late answers have settled, the size is still 2: both reloads replace page 1
        // instead of appending to it.
        settle();
        assertEquals(2, adapter.getData().size());
    }
}
