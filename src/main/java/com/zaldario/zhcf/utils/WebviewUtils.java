package com.zaldario.zhcf.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * description: WebView 通用设置
 */
public class WebviewUtils {

    /**
     * Turns on JavaScript and DOM storage, fits the page to the screen and keeps links inside the
     * WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebview(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
