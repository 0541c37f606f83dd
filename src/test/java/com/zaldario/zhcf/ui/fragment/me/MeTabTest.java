/*
 * Tests the Me tab of HomeActivity under Robolectric in three states: a seeded user who is logged
 * in, no login at all, and a token without a phone. Each test builds HomeActivity, opens the tab
 * through openMe, and uses waitUntil to wait for the fields that fill in asynchronously. It then
 * checks texts, which of the two user headers is visible, and which activity each tap starts, read
 * through next. Started intents queue up on the activity shadow, so a stale intent has to be
 * drained before the intent from a click can be checked.
 */
package com.zaldario.zhcf.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.login.LoginActivity;
import com.zaldario.zhcf.ui.activity.me.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab of HomeActivity, logged in as user 1 (seed/login.json) and logged out. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends TestApp {

    /**
     * Clicks the tab button first so the MeFragment exists, then returns the root view of the
     * first MeFragment in the fragment manager; the test fails with an AssertionError if none is
     * attached.
     */
    private static View openMe(HomeActivity home) {
        home.findViewById(R.id.ler_my).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.requireView();
        }
        throw new AssertionError("no MeFragment");
    }

    /**
     * The id must name a TextView; any other view type fails with a ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Each call pops one intent from the shadow's queue and returns its target class name, or null
     * when nothing is queued, so two calls never see the same intent.
     */
    private static String next(HomeActivity home) {
        Intent i = shadowOf(home).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void loggedInShowsTheUser() {
        login("1");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View me = openMe(home);
        // The name fills in only after the user data arrives, so the other fields are asserted
        // only after it has shown.
        waitUntil(() -> "阿伟".equals(text(me, R.id.tv_fragment_me_user_name)));
        assertEquals("信息中心", text(me, R.id.tv_fragment_me_user_belong));
        assertEquals("128.5", text(me, R.id.tv_fragment_me_balance));
        assertEquals("56.5", text(me, R.id.tv_fragment_me_consumption));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ler_fragment_me_user_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ler_fragment_me_user_un_login).getVisibility());
        // Drains any intent started while the tab opened, so the next check sees only the one from
        // the wallet click.
        next(home);
        me.findViewById(R.id.ler_fragment_me_wallet).performClick();
        assertEquals(WalletActivity.class.getName(), next(home));

        // A view made again for the same tab gets its own status-bar spacer on top.
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) tab = f;
        }
        // Detaching and then reattaching with commitNow destroys and rebuilds the fragment's view
        // synchronously, which runs its view setup a second time.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // The first child of the rebuilt root is the spacer and must be 100 high; if the rebuilt
        // view lacked its own spacer, some other child would sit at index 0.
        assertEquals(100, ((ViewGroup) tab.requireView()).getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void loggedOutSendsEveryEntryToLogin() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View me = openMe(home);
        // With no login, opening the tab already starts LoginActivity, and this consumes that
        // intent before the entries are tapped.
        assertEquals(LoginActivity.class.getName(), next(home));
        // The masked balance marks the point at which the logged-out state has been applied.
        waitUntil(() -> "****".equals(text(me, R.id.tv_fragment_me_balance)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ler_fragment_me_user_un_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ler_fragment_me_user_login).getVisibility());
        // Each tap is checked straight away, so every entry and the login text must each start
        // LoginActivity on their own; an entry that starts nothing would make next return null.
        for (int id : new int[]{R.id.ler_fragment_me_appointment, R.id.ler_fragment_me_wallet,
                R.id.ler_fragment_me_pwd, R.id.ler_fragment_me_set, R.id.tv_fragment_me_login}) {
            me.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next(home));
        }
    }

    /** A token without a phone (a user who left the phone binding) is logged out here too. */
    @Test
    public void tokenWithoutPhoneShowsLoginEntry() {
        // User 2 holds a token but has no phone, and the tab must treat this like having no login.
        login("2");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View me = openMe(home);
        waitUntil(() -> "****".equals(text(me, R.id.tv_fragment_me_balance)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ler_fragment_me_user_un_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ler_fragment_me_user_login).getVisibility());
    }
}
