/*
 * Opens LoginActivity from the given activity with no extras or flags, so the caller stays beneath
 * it on the back stack.
 */
package com.zaldario.zhcf.utils;

import android.app.Activity;
import android.content.Intent;

import com.zaldario.zhcf.ui.activity.login.LoginActivity;

/**
 * description：登录工具类
 */
public class LoginUtil {

    /**
     * 跳转登录
     */
    public static void jumpLogin(Activity activity) {

        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
