/*
 * Static wrapper over one SharedPreferences instance holding the login session: a JSON copy of
 * LoginBean under "info" carrying a timestamp, plus separate string keys for token, user fields,
 * restaurant, app id and password digest. createSp must run before any other method, since every
 * method dereferences mPreferences. The timestamp drives expiry: setLoginInfo stamps it,
 * refreshUserInfo (run by each getToken) moves it forward at most once an hour, and timeoutLogin
 * clears the session once it is more than seven days old.
 */
package com.zaldario.zhcf.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zaldario.zhcf.core.bean.login.LoginBean;

import java.util.Calendar;

/**
 * description:数据存储SharedPreferences工具类
 */

public class SharedPreferencesUtil {

    /**
     * Shared by all callers; null until createSp is called.
     */
    private static SharedPreferences mPreferences;

    public static void createSp(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * 存储token
     */
    public static void setToken(String token) {
        mPreferences.edit().putString("token", token).apply();
    }

    /**
     * 获取 token
     */
    public static String getToken() {

        // Reading the token counts as activity and may push the stored login time forward,
        // extending the session.
        refreshUserInfo();

        // Empty string when no token is stored, including after clearLogin.
        return mPreferences.getString("token", "");
    }

    /**
     * 存储用户信息
     */
    public static void setLoginInfo(LoginBean loginBean) {
        // A null bean writes nothing.
        if (loginBean != null) {
            LogUtils.e("getTime= " + "创建时间" + Calendar.getInstance().getTimeInMillis());
            // Stamping the bean before serializing puts the login time into the stored JSON, where
            // refreshUserInfo and timeoutLogin read it back.
            loginBean.setTime(Calendar.getInstance().getTimeInMillis());
            //取出bean 中对象进行json转换，并储存
            Gson gson = new Gson();
            mPreferences.edit().putString("info", gson.toJson(loginBean)).apply();

            // A null or empty token leaves any previously stored token in place.
            if (!TextUtils.isEmpty(loginBean.getToken())) {
                mPreferences.edit().putString("token", loginBean.getToken()).apply();
            }
            // Expects getUser() to be non-null; these flat keys duplicate user data that is also
            // inside info.
            mPreferences.edit().putString("name", loginBean.getUser().getUserName()).apply();
            mPreferences.edit().putString("id", loginBean.getUser().getUserId()).apply();
            mPreferences.edit().putString("phone", loginBean.getUser().getUserPhone()).apply();
            // Balance is kept as its String.valueOf text, which getMoney returns as is.
            mPreferences.edit().putString("money", String.valueOf(loginBean.getUser().getBalance())).apply();
        }
    }

    /**
     * 存储用户信息
     */
    public static void setUserInfo(LoginBean.UserBean bean) {
        // Updates only the flat keys; the JSON under info keeps the older user data.
        mPreferences.edit().putString("name", bean.getUserName()).apply();
        mPreferences.edit().putString("id", bean.getUserId()).apply();
        mPreferences.edit().putString("phone", bean.getUserPhone()).apply();
        mPreferences.edit().putString("money", String.valueOf(bean.getBalance())).apply();
    }

    public static void refreshUserInfo() {
        if (mPreferences.contains("info")) {
            //取出bean
            String info = mPreferences.getString("info", "");
            Gson gson = new Gson();
            LoginBean bean = gson.fromJson(info, LoginBean.class);

            // 1000*60*60 is one hour in milliseconds: a stamp 30 minutes old is kept, while one 61
            // minutes old is replaced with the current time, so this write happens at most hourly.
            if (bean.getTime() + 1000 * 60 * 60 < Calendar.getInstance().getTimeInMillis()) {
                bean.setTime(Calendar.getInstance().getTimeInMillis());
                //取出bean 中对象进行json转换，并储存
                mPreferences.edit().putString("info", gson.toJson(bean)).apply();
            }
        }
    }

    /**
     * 用户 七天之后登录已过期
     */
    public static boolean timeoutLogin() {
        // Without an info entry there is no login time to check, so the result is false.
        if (mPreferences.contains("info")) {
            //取出bean
            String info = mPreferences.getString("info", "");
            Gson gson = new Gson();
            LoginBean bean = gson.fromJson(info, LoginBean.class);

            // 1000*60*60*24*7 is 604,800,000 ms, seven days; a stamp eight days old clears every
            // login key and returns true.
            if (Calendar.getInstance().getTimeInMillis() - bean.getTime() > 1000 * 60 * 60 * 24 * 7) {
                clearLogin();
                return true;
            }
        }
        return false;
    }

    /**
     * 用户退出 清空登陆信息
     */
    public static void clearLogin() {
        // commit writes synchronously, so the keys are gone before this method returns; appId is
        // not removed and survives logout.
        mPreferences.edit().remove("token").commit();
        mPreferences.edit().remove("name").commit();
        mPreferences.edit().remove("id").commit();
        mPreferences.edit().remove("phone").commit();
        mPreferences.edit().remove("money").commit();
        mPreferences.edit().remove("restaurantId").commit();
        mPreferences.edit().remove("restaurantName").commit();
        mPreferences.edit().remove("info").commit();
        mPreferences.edit().remove("pwd").commit();
    }

    /**
     * apply persists in the background, but reads through this same instance see the removal at
     * once.
     */
    public static void clearPhone() {
        mPreferences.edit().remove("phone").apply();
    }

    /**
     * 获取用户id
     */
    public static String getId() {

        return mPreferences.getString("id", "");
    }

    /**
     * 获取用户手机号
     */
    public static String getPhone() {

        return mPreferences.getString("phone", "");
    }

    /**
     * 获取用户余额
     */
    public static String getMoney() {

        return mPreferences.getString("money", "");
    }

    /**
     * 缓存商户ID
     */
    public static void setRestaurantId(String restaurantId) {
        mPreferences.edit().putString("restaurantId", restaurantId).apply();
    }

    /**
     * 获取商户ID
     */
    public static String getRestaurantId() {
        return mPreferences.getString("restaurantId", "");
    }

    /**
     * 缓存微信 AppId
     */
    public static void setWeChatAppId(String appId) {
        mPreferences.edit().putString("appId", appId).apply();
    }

    /**
     * 获取微信 AppId
     */
    public static String getWeChatAppId() {
        return mPreferences.getString("appId", "");
    }

    /**
     * 缓存商户name
     */
    public static void setRestaurantName(String restaurantName) {
        mPreferences.edit().putString("restaurantName", restaurantName).apply();
    }

    /**
     * 缓存   phone
     */
    public static void setPhone(String phone) {
        mPreferences.edit().putString("phone", phone).apply();
    }

    /**
     * 获取商户name
     */
    public static String getRestaurantName() {
        return mPreferences.getString("restaurantName", "");
    }

    /**
     * 缓存    密码：只存其 SHA-256 摘要，不存明文
     */
    public static void setPwd(String pwd) {
        mPreferences.edit().putString("pwd", EncryptUtils.encryptSHA256ToString(pwd)).apply();
    }

    /**
     * 获取    密码的 SHA-256 摘要
     */
    public static String getPwd() {
        return mPreferences.getString("pwd", "");
    }

}
