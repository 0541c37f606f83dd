/*
 * Sends single BaseResponse envelopes through RxUtils.handleResult into a BaseObserver, then
 * checks what reaches onNext and what the recording View was told. run picks the one-argument
 * overload when no Activity is given and the two-argument one otherwise, and only the latter is
 * tested for starting LoginActivity. The cases are code 200 with and without data, another error
 * code, 401 and 502 with and without an activity, and 30046 with data.
 */
package com.zaldario.zhcf.utils.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaldario.zhcf.base.view.BaseView;
import com.zaldario.zhcf.core.bean.BaseResponse;
import com.zaldario.zhcf.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * The envelope rules of RxUtils.handleResult and what BaseObserver shows for each outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    /** Records what the presenter layer tells the view. */
    static class View implements BaseView {
        /**
         * Holds every message passed to showErrorMsg, in order.
         */
        final List<String> errors = new ArrayList<>();
        /**
         * Starts as true so a test can tell that hideLoading was called.
         */
        boolean loading = true;

        public void showLoading() { loading = true; }
        public void hideLoading() { loading = false; }
        /**
         * The remaining callbacks record nothing.
         */
        public void showToast(String message) { }
        public void showErrorMsg(String message) { errors.add(message); }
        public void reload() { }
        public void showNormal() { }
        public void showError() { }
        public void onSuccess() { }
        public void onVerification() { }
    }

    private static BaseResponse<String> response(int code, String msg, String data) {
        BaseResponse<String> r = new BaseResponse<>();
        r.setErrorCode(code);
        r.setMsg(msg);
        r.setData(data);
        return r;
    }

    /** Runs one answer through handleResult(view[, activity]) into a BaseObserver; returns onNext values. */
    private static List<String> run(BaseResponse<String> r, View view, Activity activity) {
        List<String> got = new ArrayList<>();
        // Results are read as soon as subscribeWith returns, so this whole chain runs
        // synchronously.
        Observable<BaseResponse<String>> source = Observable.just(r);
        Observable<String> out = activity == null
                ? source.compose(RxUtils.handleResult(view))
                : source.compose(RxUtils.handleResult(view, activity));
        // Only onNext is overridden; loading and error handling come from BaseObserver through the
        // view.
        out.subscribeWith(new BaseObserver<String>(view) {
            @Override
            public void onNext(String s) {
                got.add(s);
            }
        });
        return got;
    }

    @Test
    public void successWithDataReachesOnNextAndHidesLoading() {
        View view = new View();
        // A 200 carrying "x" emits it once, hides loading, and reports no error.
        assertEquals(Collections.singletonList("x"), run(response(200, "ok", "x"), view, null));
        assertFalse(view.loading);
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void successWithoutDataShowsNoDataMessage() {
        View view = new View();
        // A 200 with null data emits nothing and reports the no-data message instead.
        assertTrue(run(response(200, "ok", null), view, null).isEmpty());
        assertEquals(Collections.singletonList("暂无数据"), view.errors);
    }

    @Test
    public void otherCodeShowsServerMessageAnd502ShowsNothing() {
        View view = new View();
        // Code 1001 emits nothing, shows the server's message, and still hides loading.
        assertTrue(run(response(1001, "余额不足", "x"), view, null).isEmpty());
        assertEquals(Collections.singletonList("余额不足"), view.errors);
        assertFalse(view.loading);

        View quiet = new View();
        // A 502 emits nothing and shows no message, yet loading is still hidden.
        assertTrue(run(response(502, "gateway", "x"), quiet, null).isEmpty());
        assertTrue(quiet.errors.isEmpty());
        assertFalse(quiet.loading);
    }

    @Test
    public void with401Or502TheUserIsSentToLogin() {
        // A created activity is needed so the intents it starts can be read from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        View view = new View();
        // A 401 shows the server's message and starts LoginActivity from the given activity.
        assertTrue(run(response(401, "请重新登录", "x"), view, activity).isEmpty());
        assertEquals(Collections.singletonList("请重新登录"), view.errors);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        View quiet = new View();
        // A 502 starts LoginActivity as well, but without any message.
        run(response(502, "gateway", "x"), quiet, activity);
        assertTrue(quiet.errors.isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A plain error code, or 30046 with data, does not ask for a login.
        run(response(1001, "bad", "x"), new View(), activity);
        // Code 30046 with data is emitted like a success, and the final null shows that neither
        // this call nor the 1001 call queued a login intent.
        assertEquals(Collections.singletonList("y"), run(response(30046, "", "y"), new View(), activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
