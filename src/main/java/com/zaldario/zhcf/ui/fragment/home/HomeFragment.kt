/*
 * Home screen with a banner carousel, a four-column grid of shortcuts and a swipeable week menu
 * that has one HomeFoodsFragment page per day under a tab strip. lazyInit and onRefresh send
 * requests through mPresenter: banners, the unread count and, once a restaurant id is stored, the
 * week cookbook. The HomeView callbacks onBannerList, onWeekCookbook, onRestaurantList and
 * onUnread each rebuild one section from the bean they receive. The restaurant id lives in
 * SharedPreferencesUtil; when a user id is stored but no restaurant, the first entry of the
 * restaurant list is saved and used.
 */
package com.zaldario.zhcf.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.adapter.ViewPagerAdapter
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.home.HomeContract
import com.zaldario.zhcf.core.bean.main.BannerBean
import com.zaldario.zhcf.core.bean.main.NavBarRequest
import com.zaldario.zhcf.core.bean.main.RestaurantListBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.presenter.home.HomePresenter
import com.zaldario.zhcf.ui.activity.home.bright.BrightActivity
import com.zaldario.zhcf.ui.activity.home.introduce.IntroduceActivity
import com.zaldario.zhcf.ui.activity.home.introduction.IntroductionActivity
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationActivity
import com.zaldario.zhcf.ui.activity.home.news.NewsActivity
import com.zaldario.zhcf.ui.activity.home.questionnaire.QuestionnaireListActivity
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeAnAppointmentActivity
import com.zaldario.zhcf.ui.activity.home.teaching.TeachingActivity
import com.zaldario.zhcf.ui.adapter.home.BannerImagesAdapter
import com.zaldario.zhcf.ui.adapter.home.NavigationAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LoginUtil
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.TestDataUtil
import com.zaldario.zhcf.utils.space.SpaceItemDecoration
import com.zaldario.zhcf.utils.update.VersionBean
import com.youth.banner.indicator.RectangleIndicator

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.fragment_home.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

const val ARG_STR = "text"

/**
 *@description 主页
 */
class HomeFragment : BaseFragment<HomePresenter>(),HomeContract.HomeView,SwipeRefreshLayout.OnRefreshListener{

    /**
     * Day pages rebuilt by initTab on each cookbook result; page i shows weekCookbookBean.data[i].
     */
    private var mFragments: MutableList<Fragment>? = null
    var mDataList: ArrayList<String>? = ArrayList()
    /**
     * Replaced, never edited in place, by initNav and refreshNav.
     */
    var mDataNavList: ArrayList<NavBarRequest>? = ArrayList()
    var bannerUrlList: ArrayList<String>? = ArrayList()
    /**
     * Tab titles, one per day, in the same order as mFragments; the navigator's getCount reads its
     * size.
     */
    var mTitleDataList: MutableList<String>? = ArrayList()
    /**
     * Created by initNav; refreshNav uses it, so initNav has to run before any unread result is
     * handled.
     */
    lateinit var navigationAdapter: NavigationAdapter
    /**
     * Set by onBannerList just before initBanner reads it.
     */
    lateinit var bannerBean: BannerBean
    /**
     * Set only by onWeekCookbook, and initTab reads it, so initTab runs only from that callback.
     */
    lateinit var weekCookbookBean: WeekCookbookBean


    override fun initView() {
        main_refresh.setOnRefreshListener(this)
        // The offset is 0 when the app bar is fully expanded and negative as it collapses, so
        // refresh is allowed only at the top; an offset of -40, for example, disables it.
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                main_refresh.isEnabled = verticalOffset >= 0
            }
        })
    }

    /**
     * The banner request needs only an attached activity. The week menu needs a restaurant id, so
     * with a user id but no stored restaurant the restaurant list is requested first, and
     * onRestaurantList turns its result into a stored id and a cookbook request. With no user id
     * only the banner is requested.
     */
    override fun lazyInit() {
        //加载轮播图
        activity?.let {
            mPresenter.bannerList(it)
        }
        //是否登陆
        if (SharedPreferencesUtil.getId().isNotEmpty()){
            if (SharedPreferencesUtil.getRestaurantId().isEmpty()){
                activity?.let {
                    //查询用户所属分点
                    mPresenter.restaurantList(false)
                }
            }else{
               // A stored restaurant id skips the lookup and asks for the week menu at once.
               reFreshData(SharedPreferencesUtil.getRestaurantId())
            }
        }
    }

    override fun initData() {
        // Starts the grid with an unread count of 0; onUnread later rebuilds it with the real
        // count.
        initNav(0)
    }

    override fun onResume() {
        super.onResume()
        // The unread count is fetched on every resume, but only when both a user id and a phone
        // are stored.
        if (SharedPreferencesUtil.getId().isNotEmpty() && SharedPreferencesUtil.getPhone().isNotEmpty()) {
            activity?.let {
                mPresenter.unread(SharedPreferencesUtil.getId(),it)
            }
        }
    }

    /**
     * Rebuilds the titles and pages from weekCookbookBean.data; each title joins the date and
     * CommonUtils.dateToWeek of that date with one space.
     */
    fun initTab() {
        mFragments = ArrayList()
        mTitleDataList = ArrayList()
        weekCookbookBean.data.run {
            for (item in this) {
                mTitleDataList!!.add(String.format("%s %s", item.date, CommonUtils.dateToWeek(item.date)))
            }
        }
        //show all
        for (i in mTitleDataList!!.indices) {
            mFragments!!.add(HomeFoodsFragment.newInstance(weekCookbookBean.data[i]))
        }
        val pagerAdapter = ViewPagerAdapter(childFragmentManager, mFragments)
        pagerAdapter.clear(view_pager)
        view_pager.adapter = pagerAdapter
        // The limit equals the day count, for example 7 for a week, so every day's page stays
        // alive while swiping.
        view_pager.offscreenPageLimit = mTitleDataList!!.size
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A null title list gives an empty tab strip instead of a crash.
                return mTitleDataList?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // Both colours come from the host activity, so titles can only be built while the
                // fragment is attached.
                simplePagerTitleView.normalColor = activity?.let {
                    ContextCompat.getColor(it,R.color.color_646) }!!
                simplePagerTitleView.selectedColor = ContextCompat.getColor(
                    activity!!,R.color.color_1f2)
                simplePagerTitleView.text = mTitleDataList!![index]
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // A tap jumps the pager to that day; the ViewPagerHelper.bind below keeps the
                // strip in step when the user swipes.
                simplePagerTitleView.setOnClickListener { view_pager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With MODE_EXACTLY the line is drawn at lineWidth, 183, rather than at the width
                // of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 5f//圆角弧度
                indicator.lineWidth = 183f
                indicator.setColors(activity?.let { ContextCompat.getColor(it,R.color.color_ff2)})
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    /**
     * 刷新banner数据
     */
    private fun initBanner() {
        // Only entries whose state is 0 become banner URLs, in list order, and the banner gets a
        // new adapter built from them each time.
        bannerUrlList!!.clear()
        if (bannerBean != null) {
            for (bean in bannerBean.list) {
                if (bean.state == 0) {
                    bannerUrlList!!.add(bean.bannerUrl)
                }
            }
            //添加生命周期观察者
            banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerUrlList?.let { BannerImagesAdapter(it) })
                .setIndicator(RectangleIndicator(activity))
        }
    }

    /**
     * 刷新 nav 数据
     */
    private fun initNav(num :Int) {
        // Sets the four-column grid, spacing, adapter and click handling; refreshNav later swaps
        // only the data, so these are set up once.
        mDataNavList = TestDataUtil.getMainNavList(num)
        recycleViewNav.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL,
            false)
        recycleViewNav.addItemDecoration(SpaceItemDecoration(10,5))
        navigationAdapter = mDataNavList?.let { NavigationAdapter(it) }!!
        recycleViewNav.adapter = navigationAdapter
        navigationAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // With no stored phone every tap goes to LoginUtil.jumpLogin; otherwise the
                // position picks the screen.
                if (SharedPreferencesUtil.getPhone().isEmpty()){
                    LoginUtil.jumpLogin(activity)
                }else{
                    // Positions 0 to 7 must match the order of the entries from getMainNavList;
                    // any other position does nothing.
                    when (position) {
                        0 -> startActivity(Intent(activity, MealReservationActivity::class.java))//在线订餐
                        1 -> startActivity(Intent(activity, TakeoutMakeAnAppointmentActivity::class.java))//外卖配送
                        2 -> startActivity(Intent(activity, QuestionnaireListActivity::class.java))//满意度调查
                        3 -> startActivity(Intent(activity, NewsActivity::class.java))//资讯
                        4 -> startActivity(Intent(activity, BrightActivity::class.java))//晒厨房
                        5 -> startActivity(Intent(activity, IntroductionActivity::class.java))//导览
                        6 -> startActivity(Intent(activity, IntroduceActivity::class.java))//了解全程
                        7 -> startActivity(Intent(activity, TeachingActivity::class.java))//教学
                    }
                }
            }
        })
    }

    /**
     * 未阅读刷新
     */
    fun refreshNav(num : Int){
        // Builds the nav list for the given unread count and hands it to the existing adapter,
        // which keeps the layout manager, spacing and click listener from initNav.
        mDataNavList = TestDataUtil.getMainNavList(num)
        navigationAdapter.setNewInstance(mDataNavList)
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun onBannerList(bean: BannerBean) {
        // A banner result ends the pull-to-refresh spinner, even while the other requests from
        // onRefresh may still be pending.
        if (main_refresh.isRefreshing) main_refresh.isRefreshing = false
        this.bannerBean = bean
        initBanner()
    }

    override fun onWeekCookbook(bean: WeekCookbookBean) {
        weekCookbookBean = bean
        // An empty week shows the empty view and hides the pager, but initTab still runs, so
        // titles and pages are reset to none.
        if (weekCookbookBean.data.isEmpty()){
            ler_home_foods_empty.visibility = View.VISIBLE
            view_pager.visibility = View.GONE
        }else {
            ler_home_foods_empty.visibility = View.GONE
            view_pager.visibility = View.VISIBLE
        }
        initTab()
    }

    override fun onRestaurantList(isHave: Boolean, bean: RestaurantListBean) {
        // The first restaurant is stored as the user's; an empty list stores nothing and requests
        // no menu.
        if (bean.list.size > 0) {
            SharedPreferencesUtil.setRestaurantId(bean.list[0].id.toString())
            SharedPreferencesUtil.setRestaurantName(bean.list[0].name.toString())
            reFreshData(SharedPreferencesUtil.getRestaurantId())
        }
    }

    override fun onUnread(num: String) {
        // num must be an integer string, since toInt throws NumberFormatException on anything
        // else.
        refreshNav(num.toInt())
    }

    override fun onVersion(bean: VersionBean) {
        TODO("Not yet implemented")
    }
    /**
     * Requests the week menu for restaurantId, then expands the app bar with animation if its
     * layout params carry an AppBarLayout.Behavior; expanding brings the offset back to 0, which
     * turns pull-to-refresh back on through the listener in initView.
     */
    fun reFreshData(restaurantId:String){
        mPresenter.weekCookbook(restaurantId)
        //检查是否展开
        val layoutParams = mAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Without a behavior the method returns after the request has been sent.
        val behavior: Any = layoutParams.behavior ?: return
        if (behavior is AppBarLayout.Behavior) {
            mAppBarLayout.setExpanded(true, true)
        }
    }

    /**
     * Re-requests the banners and the unread count, and the week menu only when a restaurant id is
     * already stored.
     */
    override fun onRefresh() {
        activity?.let {
            mPresenter.bannerList(it)
        }
        activity?.let {
            mPresenter.unread(SharedPreferencesUtil.getId(),it)
        }
        if (SharedPreferencesUtil.getRestaurantId().isNotEmpty()){
            reFreshData(SharedPreferencesUtil.getRestaurantId())
        }
    }

}
