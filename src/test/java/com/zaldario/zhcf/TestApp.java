package com.zaldario.zhcf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaldario.zhcf.core.bean.login.LoginBean;
import com.zaldario.zhcf.stub.server.BackendServer;
import com.zaldario.zhcf.utils.ClickCountUtils;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Shared test helper: extend it (or call its statics). One backend stand-in per test class, its
 * URL in the system property zhcf.baseUrl before any App is made (HttpModule reads it then);
 * a logged-in user stored as the login screen stores one; a bounded wait on the main looper.
 */
public abstract class TestApp {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("zhcf.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stores the user with that id (the server's "users" row) and a fresh token, as after login. */
    public static void login(String userId) {
        JsonObject bean = new JsonObject();
        synchronized (server.store()) {
            JsonObject user = server.store().user(userId).deepCopy();
            user.addProperty("userId", userId);
            bean.addProperty("token", server.store().issueToken(userId));
            bean.add("user", user);
        }
        SharedPreferencesUtil.setLoginInfo(new Gson().fromJson(bean, LoginBean.class));
    }

    /**
     * Lets the next debounced click through: ClickCountUtils keeps one last-click time for all
     * buttons and across tests, and the test clock starts near 0 in each.
     */
    public static void freshClick() {
        try {
            java.lang.reflect.Field last = ClickCountUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that activity starts next, checks its class and takes it off the list. */
    public static Intent next(Activity a, Class<?> expected) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
