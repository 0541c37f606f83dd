/*
 * Starts the BackendServer, publishes its URL in zhcf.baseUrl and runs the Launch test through
 * JUnitCore, printing each failure's trace. Launch sets up HomeActivity under Robolectric, lets
 * the main looper run for a while, prints the visible texts of the window and, if the home screen
 * started another activity, builds that one from its intent and prints it too. The exit code tells
 * whether the test passed.
 */
package com.zaldario.zhcf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldario.zhcf.stub.server.BackendServer;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: runs the backend stand-in, launches the launcher activity under Robolectric
 * and prints the visible texts of the first screen (and of the screen it opens, if any).
 */
public final class StartApp {

    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0);
        // Set before JUnitCore runs, so the App made inside the test reads this URL.
        System.setProperty("zhcf.baseUrl", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit 1 on any failure, so a calling script can tell the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws InterruptedException {
            Activity home = Robolectric.setupActivity(HomeActivity.class);
            // Fifty rounds of idling with 20 ms sleeps give the network answers about a second to
            // come back and be handled.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            print(home);
            // Takes only the first activity started; later ones are not printed.
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            if (next != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    print(Robolectric.buildActivity(type, next).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            texts(activity.getWindow().getDecorView());
        }

        private static void texts(View view) {
            // isShown is false when the view or any ancestor is hidden, so the whole subtree is
            // skipped.
            if (!view.isShown()) return;
            // Empty texts are left out of the printout.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
            }
        }
    }
}
