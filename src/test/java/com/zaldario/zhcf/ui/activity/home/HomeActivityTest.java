/*
 * Drives HomeActivity under Robolectric against the class's shared BackendServer: the four tabs,
 * which tabs require login, tab switching by click and by LiveDataBus keys, storing the first
 * restaurant after login, the version check and picking a restaurant from the dialog.
 * startLoggedIn logs user 1 in, steps the activity through its lifecycle and waits until the
 * toolbar shows the first restaurant's name. The test that adds a newer version row removes it
 * again, so the other tests in the class see the store as it was.
 */
package com.zaldario.zhcf.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.dialog.ActivityDialog;
import com.zaldario.zhcf.ui.activity.login.LoginActivity;
import com.zaldario.zhcf.ui.fragment.cart.CartFragment;
import com.zaldario.zhcf.ui.fragment.home.HomeFragment;
import com.zaldario.zhcf.ui.fragment.order.OrderFragment;
import com.zaldario.zhcf.utils.LiveDataBus;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;
import com.zaldario.zhcf.utils.update.SimpleUpdateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestApp {

    private static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks at the first added fragment of that type; false when none is added.
     */
    private static boolean shown(HomeActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return !f.isHidden();
        }
        return false;
    }

    private static String startedActivity(HomeActivity a) {
        // Pops the intent off the shadow's list, so calling it also clears the intent.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Logs user 1 in, starts the screen and waits for the first restaurant; returns the loading dialog of the start. */
    private static HomeActivity startLoggedIn(Dialog[] loading) {
        login("1");
        // Only create runs here, so the dialog shown during create can be captured before start
        // and resume.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).create();
        if (loading != null) loading[0] = ShadowDialog.getLatestDialog();
        HomeActivity a = c.start().postCreate(null).resume().visible().get();
        // The name appears once the restaurant list has loaded and the first restaurant has been
        // stored.
        waitUntil(() -> "第一食堂".equals(text(a, R.id.tv_title_left)));
        return a;
    }

    @Test
    public void startLoggedOutShowsTabsAndOpensLogin() {
        // Nobody is logged in here, so the screen starts the login screen while still showing all
        // four tabs and the home fragment.
        HomeActivity a = Robolectric.setupActivity(HomeActivity.class);
        for (int id : new int[]{R.id.ler_home, R.id.ler_order, R.id.ler_cart, R.id.ler_my}) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertEquals("订单", text(a, R.id.tv_order));
        assertTrue(shown(a, HomeFragment.class));
        assertEquals(LoginActivity.class.getName(), startedActivity(a));
    }

    @Test
    public void startLoggedInStoresFirstRestaurantWithoutPromptForSameVersion() {
        Dialog[] loading = new Dialog[1];
        HomeActivity a = startLoggedIn(loading);
        assertEquals("1", SharedPreferencesUtil.getRestaurantId());
        assertEquals("第一食堂", SharedPreferencesUtil.getRestaurantName());
        assertNull(startedActivity(a));
        // The version answer hides the loading dialog just before it is handed to the screen.
        waitUntil(() -> !loading[0].isShowing());
        // An update prompt would be a fragment added under the tag "tag".
        assertNull(a.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void startLoggedInPromptsForNewerVersion() {
        JsonObject v = new JsonObject();
        v.addProperty("version", 2);
        // Version 2 is higher than the installed one; the other fields are what the prompt needs.
        v.addProperty("status", "0");
        v.addProperty("message", "新版本");
        v.addProperty("openUrl", "http://127.0.0.1/app-2.apk");
        synchronized (server.store()) {
            server.store().table("versions").add(v);
        }
        try {
            HomeActivity a = startLoggedIn(null);
            waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("tag") instanceof SimpleUpdateFragment);
        } finally {
            // Runs even when the wait fails, so a failing test does not leave the row behind for
            // the rest of the class.
            synchronized (server.store()) {
                server.store().table("versions").remove(v);
            }
        }
    }

    @Test
    public void tabsNeedLoginForOrderAndCart() {
        HomeActivity a = Robolectric.setupActivity(HomeActivity.class);
        // Clears the login intent from startup, so each assertion below sees only what its own
        // click started.
        startedActivity(a);
        a.findViewById(R.id.ler_order).performClick();
        assertEquals(LoginActivity.class.getName(), startedActivity(a));
        a.findViewById(R.id.ler_cart).performClick();
        assertEquals(LoginActivity.class.getName(), startedActivity(a));
        assertTrue(shown(a, HomeFragment.class));
        // A tab refused for lack of login leaves the home fragment in place.
        assertFalse(shown(a, OrderFragment.class));
        // The my tab needs no login and hides the toolbar.
        a.findViewById(R.id.ler_my).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.common_toolbar).getVisibility());
    }

    @Test
    public void tabsSwitchByClickAndByBus() {
        HomeActivity a = startLoggedIn(null);
        a.findViewById(R.id.ler_order).performClick();
        waitUntil(() -> shown(a, OrderFragment.class));
        assertEquals("订单", text(a, R.id.title));
        assertFalse(shown(a, HomeFragment.class));
        assertEquals(View.GONE, a.findViewById(R.id.ler_home_title).getVisibility());
        a.findViewById(R.id.ler_cart).performClick();
        waitUntil(() -> shown(a, CartFragment.class));
        assertEquals("购物车", text(a, R.id.title));
        a.findViewById(R.id.ler_my).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.common_toolbar).getVisibility());
        assertEquals("我的", text(a, R.id.title));

        // The keys 14, 15 and 17 select the order, cart and home tabs; postValue delivers on the
        // main looper, hence the waits.
        LiveDataBus.get().with("14").postValue("");
        waitUntil(() -> shown(a, OrderFragment.class));
        // Leaving the my tab shows the toolbar again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.common_toolbar).getVisibility());
        LiveDataBus.get().with("15").postValue("");
        waitUntil(() -> shown(a, CartFragment.class));
        assertEquals("购物车", text(a, R.id.title));
        LiveDataBus.get().with("17").postValue("");
        waitUntil(() -> shown(a, HomeFragment.class));
        assertEquals(a.getString(R.string.app_name), text(a, R.id.title));
        // Back on home, the title returns to the app name and the restaurant picker is visible
        // again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ler_home_title).getVisibility());
    }

    @Test
    public void pickRestaurantFromDialog() {
        HomeActivity a = startLoggedIn(null);
        a.findViewById(R.id.ler_home_title).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ActivityDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("选择餐厅", ((TextView) d.findViewById(R.id.tv_dialog_activity_title)).getText().toString());
        RecyclerView rv = d.findViewById(R.id.rv_dailog_activity);
        // The restaurant with status -1 is left out.
        assertEquals(3, rv.getAdapter().getItemCount());
        // The dialog's list has no size of its own here, so it is measured to fit its rows and
        // laid out before a row is tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 only selects; the confirm button applies the choice.
        d.findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(d.isShowing());
        // The toolbar and the stored preferences change at once, with no wait needed.
        assertEquals("第二食堂", text(a, R.id.tv_title_left));
        assertEquals("2", SharedPreferencesUtil.getRestaurantId());
        assertEquals("第二食堂", SharedPreferencesUtil.getRestaurantName());
    }
}
