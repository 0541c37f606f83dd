/*
 * Shows one restaurant type entry passed in the intent extra bean: an image banner, the name, the
 * title and an HTML introduction in a web view. initView must read the extra before initData uses
 * it, since bean is lateinit and throws if it is unset.
 */
package com.zaldario.zhcf.ui.activity.home.introduce

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.adapter.home.BannerImagesAdapter
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.android.synthetic.main.activity_introduce_detail.*

class IntroduceDetailActivity : BaseActivity<LoginPresenter>() {
    private lateinit var bean: RestaurantTypeListBean.ListBean
    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_introduce_detail
    }

    override fun initView() {
        bean = intent.getSerializableExtra("bean") as RestaurantTypeListBean.ListBean
    }

    override fun initData() {
        title.text = resources.getString(R.string.text_introduce_title)

        // With no images, the banner is left unconfigured rather than given an empty adapter.
        if (bean.goodsListImg.size > 0) {
            banner_activity_introduce.addBannerLifecycleObserver(this)
                .setAdapter(BannerImagesAdapter(bean.goodsListImg))
                .setIndicator(RectangleIndicator(this))
        }
        tv_activity_introduce_title.text = bean.name
        tv_activity_introduction_des.text = bean.title
        // The viewport fixes the page to device width with zoom off, and the style makes images
        // and tables fit that width and long words wrap.
        val html = "<html><meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\">" +
                "<head>" +
                "<style type=\"text/css\">p{word-wrap:break-word}img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style></head><body >" +
                bean.introduction + "</body></html>"
        // A null base URL leaves relative links in the introduction with no site to resolve
        // against.
        wv_introduce.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null)
    }
}
