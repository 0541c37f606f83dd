/*
 * Shows the meal reservation screen as a three-page ViewPager with a tab strip above it. initView
 * fills a title list and a fragment list in the same order, so entry i of one belongs to page i of
 * the other. The pager shows the fragments and the navigator adapter builds one tab per title.
 * ViewPagerHelper keeps the two in step whether the user swipes or taps.
 */
package com.zaldario.zhcf.ui.activity.home.mealReservation

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.base.adapter.PagerAdapter
import com.zaldario.zhcf.contract.MealReservation.MealReservation.MealReservationContract
import com.zaldario.zhcf.presenter.IMealReservation.IMealReservation.MealReservationPresenter
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ActivityFragment
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ExternalFragment
import com.zaldario.zhcf.ui.fragment.home.mealReservation.InsideFragment
import kotlinx.android.synthetic.main.activity_meal_reservation.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MealReservationActivity : BaseActivity<MealReservationPresenter>(), MealReservationContract {

    /**
     * Holds the pages in tab order. Positions must match mTitleDataList, because the pager and the
     * tab strip index their lists separately.
     */
    private var mFragments: MutableList<Fragment>? = null
    var mTitleDataList: MutableList<String>? = null

    override fun initView() {
        mFragments = ArrayList()
        mTitleDataList = ArrayList()
        // The titles are added in the same order as the fragments below: the first labels
        // InsideFragment, the second ExternalFragment and the third ActivityFragment.
        mTitleDataList!!.add("我是员工")
        mTitleDataList!!.add("临时预约")
        mTitleDataList!!.add("活动预约")
        mFragments!!.add(InsideFragment())
        mFragments!!.add(ExternalFragment())
        mFragments!!.add(ActivityFragment())
        view_pager.adapter = PagerAdapter(supportFragmentManager, mFragments)
        // The limit of 5 is more than the three pages, so once a fragment is created it stays
        // alive and is not torn down when it is two pages away.
        view_pager.offscreenPageLimit = 5
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object :CommonNavigatorAdapter() {
            // Tabs are counted from titles, not fragments, so any new page needs a matching title
            // or the strip and the pager will disagree.
            override fun getCount(): Int = if (mTitleDataList==null) 0 else mTitleDataList!!.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(this@MealReservationActivity,R.color.color_333)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@MealReservationActivity,R.color.color_1f2)
                colorTransitionPagerTitleView.text = mTitleDataList!![index]
                colorTransitionPagerTitleView.textSize = 16f
                // Each tab captures its own index, so tapping the third tab moves the pager to
                // page 2.
                colorTransitionPagerTitleView.setOnClickListener{
                    view_pager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 5f
                // MODE_EXACTLY draws the line at this fixed width under every tab, whatever the
                // title's length.
                indicator.lineWidth = 83f
                indicator.setColors(ContextCompat.getColor(this@MealReservationActivity,R.color.color_e53))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // This runs after the navigator is set and passes the pager's scroll and selection events
        // to the strip, so the colours and the line follow swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)

    }
    override fun initData() {
        title.text = resources.getString(R.string.text_mealReservation_title)
    }

    override fun getLayoutId(): Int = R.layout.activity_meal_reservation
    override fun initInject() {
    }

}
