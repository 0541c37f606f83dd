/*
 * Page callbacks for switching between loading, normal, error and success states, showing toast or
 * error messages, and reloading.
 */
package com.zaldario.zhcf.base.view;

/**
 * 页面状态 View 接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showErrorMsg(String message);

    void reload();

    void showNormal();

    void showError();

    void onSuccess();

    void onVerification();
}
