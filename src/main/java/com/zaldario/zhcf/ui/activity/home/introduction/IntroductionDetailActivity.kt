/*
 * Shows one introduction entry passed in the intent: an optional image banner, its name and title,
 * and its HTML introduction in a WebView. initData reads bean, which initView sets, so it relies
 * on initView running first.
 */
package com.zaldario.zhcf.ui.activity.home.introduction

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean
import com.zaldario.zhcf.presenter.login.LoginPresenter
import com.zaldario.zhcf.ui.adapter.home.BannerImagesAdapter
import com.zaldario.zhcf.utils.WebviewUtils
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.android.synthetic.main.activity_introduction_detail.*

/*
 * 餐厅介绍详情
 * */
class IntroductionDetailActivity : BaseActivity<LoginPresenter>() {
    //列数据
    private lateinit var bean: RestaurantTypeListBean.ListBean
    override fun getLayoutId(): Int {
        return R.layout.activity_introduction_detail
    }

    override fun initInject() {

    }

    override fun initView() {
        // The "bean" extra must hold a ListBean, as IntroductionActivity puts it; any other value
        // makes this cast throw.
        bean=intent.getSerializableExtra("bean") as RestaurantTypeListBean.ListBean
    }

    override fun initData() {
        //设置标题
        title.text=intent.getStringExtra("title")
        // The banner is configured only when there is at least one image; with an empty list it is
        // left untouched.
        if (bean.goodsListImg.size>0){
            banner_activity_introduce.addBannerLifecycleObserver(this)
                .setAdapter(BannerImagesAdapter(bean.goodsListImg))      //添加图片数据
                .setIndicator(RectangleIndicator(this))//添加下标

        }
        tv_activity_introduction_name.text=bean.name
        tv_activity_introduction_title.text=bean.title
        WebviewUtils.setWebview(wv_acticity_introduction)
        // The introduction HTML is wrapped in a page with a fixed device-width viewport and CSS
        // that limits images, videos and tables to the screen width and breaks long words. It is
        // loaded with a null base URL.
        wv_acticity_introduction.loadDataWithBaseURL(null, "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\"><head>"+"<style type=\"text/css\">video{width:100% !important; height:auto;}p{word-wrap:break-word}img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style>"+"</head><body >"+bean.introduction+"</body></html>",
            "text/html; charset=UTF-8", "utf-8", null)
    }
}
