/*
 * Binds the activity passed to its constructor as Activity. With @ActivityScope, the component
 * returns that same object for its whole life.
 */
package com.zaldario.zhcf.di.module;

import android.app.Activity;

import com.zaldario.zhcf.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @ActivityScope
    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
