/*
 * Provides the host Activity of either an androidx Fragment or a platform DialogFragment. Each
 * constructor sets one field and leaves the other null, and provideActivity reads whichever was
 * set.
 */
package com.zaldario.zhcf.di.module;

import android.app.Activity;
import android.app.DialogFragment;

import androidx.fragment.app.Fragment;

import com.zaldario.zhcf.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;
    private DialogFragment dialogFragment;

    /**
     * 构造方法中传入Fragment的实例对象
     */
    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentModule(DialogFragment fragment) {
        //把要提供给其他对象使用的对象赋值给相应的参数
        this.dialogFragment = fragment;
    }

    /**
     * 使用@Provides注解可以用该方法标注的依赖注入框架总是提供一个Activity实例对象
     * 可以使用@FragmentScope注解标注，防止对象重复创建
     */
    @FragmentScope
    @Provides
    Activity provideActivity() {
        // A null fragment means the DialogFragment constructor ran. The Activity is read at
        // provision time, not at construction time.
        if (fragment == null) {
            return dialogFragment.getActivity();
        }
        return fragment.getActivity();
    }
}
