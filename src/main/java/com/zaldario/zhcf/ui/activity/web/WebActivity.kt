/*
 * Loads the page named by the "url" extra into a WebView that WebviewUtils has configured, under a
 * fixed title.
 */
package com.zaldario.zhcf.ui.activity.web

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.utils.WebviewUtils
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity<LoginPresenter?>() {






    override fun initInject() {
        // The !! throws if activityComponent is null.
        activityComponent!!.inject(this)

    }

    override fun initView() {
        WebviewUtils.setWebview(webview)

        // With no "url" extra, the WebView stays configured but loads nothing.
        intent.getStringExtra("url")?.let {

            webview.loadUrl(it)

        }
    }

    override fun initData() {

        title.text="隐私协议"

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }




}
