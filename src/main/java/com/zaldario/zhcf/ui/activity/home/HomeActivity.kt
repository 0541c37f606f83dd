/*
 * Hosts the bottom-tab home screen, swapping four fragments in one container and restyling the tab
 * bar, toolbar and status bar for whichever tab is active. initData builds the fragment map once
 * and loads it with the home fragment shown. It then subscribes to LiveDataBus keys so other
 * screens can switch tabs, and, when a phone number is saved, asks the presenter for restaurants
 * and version info. The presenter answers through onRestaurantList and onVersion. onRestaurantList
 * either picks a default restaurant on first load or opens a chooser, saving the choice to
 * SharedPreferencesUtil and refreshing the home fragment.
 */
package com.zaldario.zhcf.ui.activity.home

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar
import cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils
import com.dalmevio.andy.androidxlazyload.ext.loadFragments
import com.dalmevio.andy.androidxlazyload.ext.showHideFragment
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.BaseHelper
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.home.HomeContract
import com.zaldario.zhcf.core.bean.main.ActivityListBean
import com.zaldario.zhcf.core.bean.main.BannerBean
import com.zaldario.zhcf.core.bean.main.RestaurantListBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.dialog.ActivityDialog
import com.zaldario.zhcf.presenter.home.HomePresenter
import com.zaldario.zhcf.ui.fragment.cart.CartFragment
import com.zaldario.zhcf.ui.fragment.home.HomeFragment
import com.zaldario.zhcf.ui.fragment.me.MeFragment
import com.zaldario.zhcf.ui.fragment.order.OrderFragment
import com.zaldario.zhcf.utils.ClickCountUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.LoginUtil
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.update.UpdateUtis
import com.zaldario.zhcf.utils.update.VersionBean
import kotlinx.android.synthetic.main.activity_main.*

class HomeActivity : BaseActivity<HomePresenter>(), HomeContract, View.OnClickListener,
    HomeContract.HomeView {

    // Kept apart from the map so restaurant responses can call reFreshData directly; it is the
    // same instance stored under FRAGMENT_HOME.
    private lateinit var homeFragment: HomeFragment
    // Set in initData before any tab switch; every start method calls getValue on it, which throws
    // if a key is missing, so all four keys must stay in fragments().
    private lateinit var fragmentsMap: Map<String, Fragment>

    // Holds the id last picked in the restaurant dialog; it stays empty until a pick is made.
    private var restaurantId = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_main

    override fun initView() {
        ler_home.setOnClickListener(this)
        ler_order.setOnClickListener(this)
        ler_cart.setOnClickListener(this)
        ler_my.setOnClickListener(this)
        ler_home_title.setOnClickListener(this)

        // The home screen has no back button; the restaurant title is shown because home is the
        // first tab.
        layout_go_back.visibility = View.GONE
        ler_home_title.visibility = View.VISIBLE
    }

    override fun initData() {
        homeFragment = HomeFragment()
        fragmentsMap = fragments()
        // mapOf keeps insertion order, so index 0 is the home fragment, which is shown first while
        // the others are loaded hidden.
        loadFragments(R.id.fl_container, 0, *fragmentsMap.values.toTypedArray())

        // Observers are tied to this activity's lifecycle; posts on "14", "15" and "17" switch to
        // the order, cart and home tabs without the phone check that onClick applies.
        LiveDataBus.get().with("14")
            .observe(this, { obj ->
                startOrder()
            })

        LiveDataBus.get().with("15")
            .observe(this, { obj ->
                startCart()
            })

        LiveDataBus.get().with("17")
            .observe(this, { obj ->
                startHome()
            })

        //判断是否登录
        val phone = SharedPreferencesUtil.getPhone()
        // An empty phone counts as logged out; passing true marks the first load, so
        // onRestaurantList picks a default instead of opening the dialog.
        if (phone.isNotEmpty()) {
            mPresenter.restaurantList(true)
            mPresenter.version()
        } else {
            //弹到登录页面
            LoginUtil.jumpLogin(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. While no restaurant id is saved but a user id is, each return to
        // this screen repeats the first-load request.
        val rId = SharedPreferencesUtil.getRestaurantId()
        if (rId.isEmpty()) {
            if (SharedPreferencesUtil.getId().isNotEmpty()) {
                mPresenter.restaurantList(true)
            }
        }
    }

    // Must run after homeFragment is assigned, since reading an unset lateinit throws. Each call
    // creates new order, cart and me fragments.
    fun fragments(): Map<String, Fragment> =
        mapOf(
            BaseHelper.FRAGMENT_HOME to homeFragment,
            BaseHelper.FRAGMENT_ORDER to OrderFragment(),
            BaseHelper.FRAGMENT_CART to CartFragment(),
            BaseHelper.FRAGMENT_ME to MeFragment()
        )

    // Each start method sets all four tab icons and text colours: the active tab gets its plain
    // icon and color_ff2, the rest their _n icons and color_333. Only home keeps the restaurant
    // title visible.
    private fun startHome() {
        iv_home.setImageResource(R.mipmap.ic_home)
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_ff2))
        iv_order.setImageResource(R.mipmap.ic_order_n)
        tv_order.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_cart.setImageResource(R.mipmap.ic_cart_n)
        tv_cart.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_my.setImageResource(R.mipmap.ic_me_n)
        tv_my.setTextColor(ContextCompat.getColor(this, R.color.color_333))

        ler_home_title.visibility = View.VISIBLE
        common_toolbar.visibility = View.VISIBLE

        showHideFragment(fragmentsMap.getValue(BaseHelper.FRAGMENT_HOME))
        title.text = resources.getString(R.string.app_name)

        setGoneTabbar(false)
    }

    private fun startOrder() {
        iv_home.setImageResource(R.mipmap.ic_home_n)
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_order.setImageResource(R.mipmap.ic_order)
        tv_order.setTextColor(ContextCompat.getColor(this, R.color.color_ff2))
        iv_cart.setImageResource(R.mipmap.ic_cart_n)
        tv_cart.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_my.setImageResource(R.mipmap.ic_me_n)
        tv_my.setTextColor(ContextCompat.getColor(this, R.color.color_333))

        showHideFragment(fragmentsMap.getValue(BaseHelper.FRAGMENT_ORDER))

        ler_home_title.visibility = View.GONE
        common_toolbar.visibility = View.VISIBLE
        title.text = resources.getString(R.string.text_order_title)
        setGoneTabbar(false)
    }

    private fun startCart() {
        iv_home.setImageResource(R.mipmap.ic_home_n)
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_order.setImageResource(R.mipmap.ic_order_n)
        tv_order.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_cart.setImageResource(R.mipmap.ic_cart)
        tv_cart.setTextColor(ContextCompat.getColor(this, R.color.color_ff2))
        iv_my.setImageResource(R.mipmap.ic_me_n)
        tv_my.setTextColor(ContextCompat.getColor(this, R.color.color_333))

        showHideFragment(fragmentsMap.getValue(BaseHelper.FRAGMENT_CART))

        ler_home_title.visibility = View.GONE
        common_toolbar.visibility = View.VISIBLE
        title.text = resources.getString(R.string.text_cart_title)
        setGoneTabbar(false)
    }

    // The me tab alone hides the toolbar and passes true to setGoneTabbar; switching to any other
    // tab restores the white status bar.
    private fun startMy() {
        iv_home.setImageResource(R.mipmap.ic_home_n)
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_order.setImageResource(R.mipmap.ic_order_n)
        tv_order.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_cart.setImageResource(R.mipmap.ic_cart_n)
        tv_cart.setTextColor(ContextCompat.getColor(this, R.color.color_333))
        iv_my.setImageResource(R.mipmap.ic_me)
        tv_my.setTextColor(ContextCompat.getColor(this, R.color.color_ff2))

        showHideFragment(fragmentsMap.getValue(BaseHelper.FRAGMENT_ME))

        ler_home_title.visibility = View.GONE
        common_toolbar.visibility = View.GONE
        title.text = resources.getString(R.string.text_me_title)
        setGoneTabbar(true)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ler_home -> {
                startHome()
            }
            // Order and cart check the saved phone at click time, so they open login instead of
            // switching while logged out.
            R.id.ler_order -> {
                val phone = SharedPreferencesUtil.getPhone()
                if (phone.isEmpty()) {
                    //弹到登录页面
                    LoginUtil.jumpLogin(this)
                } else {
                    startOrder()
                }
            }
            R.id.ler_cart -> {
                val phone = SharedPreferencesUtil.getPhone()
                if (phone.isEmpty()) {
                    //弹到登录页面
                    LoginUtil.jumpLogin(this)
                } else {
                    startCart()
                }
            }
            R.id.ler_my -> {
                startMy()
            }
            R.id.ler_home_title -> {
                // restaurantList(false) makes the response open the chooser dialog; whether it
                // runs depends on ClickCountUtils.doubleClick.
                ClickCountUtils.doubleClick {
                    mPresenter.restaurantList(false)
                }
            }
            else -> {

            }
        }
    }

    override fun onBannerList(bean: BannerBean) {

    }

    override fun onWeekCookbook(bean: WeekCookbookBean) {

    }

    override fun onRestaurantList(isFirst: Boolean, bean: RestaurantListBean) {
        // Both branches need a non-empty list, so an empty list changes nothing. On first load
        // with a saved name, only the title is set. Otherwise list[0] becomes the saved restaurant
        // and the home fragment is refreshed.
        if (isFirst && bean.list.size > 0) {
            if (SharedPreferencesUtil.getRestaurantName().isNotEmpty()) {
                tv_title_left.text = SharedPreferencesUtil.getRestaurantName()
            } else {
                SharedPreferencesUtil.setRestaurantId(bean.list[0].id)
                SharedPreferencesUtil.setRestaurantName(bean.list[0].name)
                tv_title_left.text = bean.list[0].name
                homeFragment.reFreshData(bean.list[0].id)
            }
        } else if (!isFirst && bean.list.size > 0) {
            val activityList = arrayListOf<ActivityListBean>()
            for (restaurant in bean.list) {
                // Only restaurants with status above -1 are offered; statuses 0, -1 and 2 yield
                // two entries. The ids are turned into strings for ActivityListBean.
                if (restaurant.status > -1) {
                    activityList.add(
                        ActivityListBean(
                            restaurant.id.toString(),
                            restaurant.name,
                            false
                        )
                    )
                }
            }
            ActivityDialog(this, "选择餐厅", activityList,
                object : ActivityDialog.OnGetSelectedDataClickListener {
                    // The title, field, home fragment and preferences all receive the picked id
                    // and name. Because the saved id is then non-empty, onResume stops
                    // re-requesting.
                    override fun onGetSelectedData(bean: ActivityListBean) {
                        //拿到餐厅id
                        tv_title_left.text = bean.activityName
                        restaurantId = bean.activityId

                        homeFragment.reFreshData(restaurantId)

                        SharedPreferencesUtil.setRestaurantId(restaurantId)
                        SharedPreferencesUtil.setRestaurantName(bean.activityName)
                    }

                }).show()
        }
    }

    override fun onUnread(num: String) {
        TODO("Not yet implemented")
    }

    override fun onVersion(bean: VersionBean) {
        // Hands the version response to UpdateUtis; constructing it is the only call made here.
        UpdateUtis(this, bean)
    }

    private fun initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    fun setGoneTabbar(enable: Boolean) {
        // false gives a white status bar with light-mode icons; true makes the status bar
        // translucent so the me tab's content draws beneath it.
        if (!enable) {
            StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
            StatusBarUtils.StatusBarLightMode(this)
        } else {
            // 设置透明状态栏底下依然有视图
            StateAppBar.translucentStatusBar(this, true)
        }
    }
}
