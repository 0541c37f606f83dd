/*
 * Shows one dish from a weekly menu, received as the serialized "bean" extra, with a banner of its
 * images, its name, its date with weekday, description, calories, protein and stored star value.
 * On start it asks the presenter for the user's comment status, and onCommentStatus then locks the
 * user rating bar or leaves it open and sets the remark text. A rating change sends one comment
 * through the presenter, and the result comes back through onComment or showErrorMsg. The reserve
 * button opens TakeoutMakeDetailActivity with a goods bean copied from the dish, and is shown or
 * hidden by date and, for today, by meal type and clock time. initView must run before initData,
 * which reads eatListBean.
 */
package com.zaldario.zhcf.ui.activity.home.foods

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.Foods.Foods.FoodsContract
import com.zaldario.zhcf.core.bean.main.CommentStatusBean
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean
import com.zaldario.zhcf.dialog.TipsVerDialog
import com.zaldario.zhcf.presenter.Foods.Foods.FoodsPresenter
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeDetailActivity
import com.zaldario.zhcf.ui.adapter.home.BannerImagesAdapter
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class FoodsActivity : BaseActivity<FoodsPresenter>(), FoodsContract.FoodsView {


    /**
     * Set in initView from the intent, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eatListBean:WeekCookbookBean.DataBean.EatListBean
    var request: MutableList<DiningReserveRequest> = mutableListOf<DiningReserveRequest>()


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initView() {

        // The cast to a non-null type throws when the extra is missing or is of another type.
        eatListBean = intent.getSerializableExtra("bean") as WeekCookbookBean.DataBean.EatListBean

        // 获取评论状态
        mPresenter.commentStatus(SharedPreferencesUtil.getId(), eatListBean.getGoodsId(), SharedPreferencesUtil.getRestaurantId(), eatListBean.getDate())
        val list =  arrayListOf<String>()
        list.addAll(eatListBean.getGoodsListImg())

        // The banner is registered as an observer of this activity's lifecycle, and the adapter
        // gets the copied image list.
        val mBanner = findViewById<Banner<*, *>>(R.id.banner_activity_foods)
        mBanner.addBannerLifecycleObserver(this)
            .setAdapter(BannerImagesAdapter(list))
            .setIndicator(RectangleIndicator(this))

        //material Rating Bar 评星
        findViewById<MaterialRatingBar>(R.id.materialRatingBar_user)
            .setOnRatingChangeListener { _, rating ->

                if (!findViewById<MaterialRatingBar>(R.id.materialRatingBar_user).isIndicator){
                    // Only user ratings on an unlocked bar are sent, and the bar locks at once so
                    // one rating goes up. The float is truncated, so 3.5 goes up as 3.
                    findViewById<MaterialRatingBar>(R.id.materialRatingBar_user).setIsIndicator(true)
                    mPresenter.comment(SharedPreferencesUtil.getId(),eatListBean.getGoodsId(),SharedPreferencesUtil.getRestaurantId(),rating.toInt(),eatListBean.getDate())
                }
            }

        //预约提交
        findViewById<AppCompatTextView>(R.id.btn_activity_foods_commit)
            .setOnClickListener {
                // The next screen gets a new bean built by getDetailBean rather than eatListBean
                // itself.
                startActivity(Intent(this,TakeoutMakeDetailActivity::class.java)
                    .putExtra("bean",getDetailBean()))
            }

        findViewById<TextView>(R.id.tv_activity_foods_name).text = eatListBean.getGoodsName()

        // The stored star value is shown only when it is non-null; otherwise the bar keeps its
        // layout value.
        eatListBean.getGoodsStar()?.let {
            findViewById<MaterialRatingBar>(R.id.rv_adapter_home_foods).rating = eatListBean.getGoodsStar()!!.toFloat()
        }

        // Shows the date followed by the weekday that CommonUtils.dateToWeek gives for it.
        findViewById<TextView>(R.id.tv_activity_foods_time).text = String.format("%s %s",eatListBean.getDate(),CommonUtils.dateToWeek(eatListBean.getDate()))
        findViewById<TextView>(R.id.tv_activity_foods_content).text =eatListBean.getDescription()
        findViewById<TextView>(R.id.tv_activity_foods_calorie_value).text = String.format("%s cal",CommonUtils.Decimal2(eatListBean.getCalories()))
        findViewById<TextView>(R.id.tv_activity_foods_protein_value).text = String.format("%s g",CommonUtils.Decimal2(eatListBean.getProtein()))

        // TextUtils.isEmpty is true for both null and "", so either one hides the description
        // view.
        if (TextUtils.isEmpty(eatListBean.getDescription())){
            findViewById<TextView>(R.id.tv_activity_foods_content).visibility = View.GONE
        }

        //判断这一天点餐
        if (CommonUtils.compareData(CommonUtils.getNowYMD(),eatListBean.getDate())){
            // This hide can be undone by the today check below, which runs afterwards and first
            // makes the button visible again.
            findViewById<AppCompatTextView>(R.id.btn_activity_foods_commit).visibility = View.GONE
        }

        CommonUtils.todayData(CommonUtils.getNowYMD(),eatListBean.getDate())

        //判断是这天 按小时
        if (CommonUtils.todayData(CommonUtils.getNowYMD(),eatListBean.getDate())){

            // For today the button starts visible, and each cutoff below may hide it again.
            findViewById<AppCompatTextView>(R.id.btn_activity_foods_commit).visibility = View.VISIBLE

            // For type 0 the cutoff is after 07:20, so at 07:20 the button stays and at 07:21 or
            // 08:00 it is hidden.
            if (eatListBean.getType() == 0 && (CommonUtils.getHourOfDay() > 7 || (CommonUtils.getHourOfDay() == 7 && CommonUtils.getMinuteTime() > 20 ))){
                findViewById<AppCompatTextView>(R.id.btn_activity_foods_commit).visibility = View.GONE
            }
            // For type 1 the cutoff is after 11:30, so at 11:30 the button stays and at 11:31 it
            // is hidden.
            if (eatListBean.getType() == 1 && (CommonUtils.getHourOfDay() > 11 || (CommonUtils.getHourOfDay() == 11 && CommonUtils.getMinuteTime() > 30 ))) {
                findViewById<AppCompatTextView>(R.id.btn_activity_foods_commit).visibility = View.GONE
            }

            // For type 2 only the hour counts, so the button stays until 16:59 and is hidden from
            // 17:00.
            if (eatListBean.getType() == 2 && CommonUtils.getHourOfDay() > 16){
                findViewById<AppCompatTextView>(R.id.btn_activity_foods_commit).visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_foods
    }

    override fun initData() {
        // The title view from the base class shows the dish name.
        title.text = eatListBean.getGoodsName()
    }

    override fun onDiningReserve() {
    }

    /**
     * A null status counts as 0. Status 2 locks the bar and shows the saved star, status 1 locks
     * it with the "no" text, 0 or below leaves it open with the prompt text, and any value above 2
     * locks it without changing the remark.
     */
    override fun onCommentStatus(bean: CommentStatusBean) {
        if ((bean.getCommentStatus() ?: 0) > 0){
            findViewById<MaterialRatingBar>(R.id.materialRatingBar_user).setIsIndicator(true)
            if ((bean.getCommentStatus() ?: 0) == 2){
                findViewById<TextView>(R.id.tv_activity_foods_remark).text = resources.getString(R.string.text_comment_finish)
                // Shows the star the user gave before on the locked bar.
                findViewById<MaterialRatingBar>(R.id.materialRatingBar_user).rating = bean.getStar().toFloat()
            }else if ((bean.getCommentStatus() ?: 0) == 1){
                findViewById<TextView>(R.id.tv_activity_foods_remark).text = resources.getString(R.string.text_comment_no)
            }
        }else{
            findViewById<TextView>(R.id.tv_activity_foods_remark).text = resources.getString(R.string.text_comment_text)
        }
    }

    override fun onComment() {
        // Shows the confirmation dialog before the remark switches to the finished text.
        TipsVerDialog(this)
            .show()
        // The bar stays locked after a successful comment so later touches send nothing more.
        findViewById<MaterialRatingBar>(R.id.materialRatingBar_user).setIsIndicator(true)
        findViewById<TextView>(R.id.tv_activity_foods_remark).text = resources.getString(R.string.text_comment_finish)
    }

    // A failed request unlocks the bar again, so a rating that did not go up may be sent once more.
    override fun showErrorMsg(msg: String?) {
        // The base class handles the message first, and then the bar is unlocked.
        super.showErrorMsg(msg)
        findViewById<MaterialRatingBar>(R.id.materialRatingBar_user).setIsIndicator(false)
    }


    /**
     * Builds a new goods bean by copying eleven fields from the dish. Fields not set here keep
     * whatever value a new GoodsEntityListBean starts with.
     */
    fun getDetailBean(): GoodsClassBean.ChildrenBean.GoodsEntityListBean {
        val temp = GoodsClassBean.ChildrenBean.GoodsEntityListBean()
        temp.setGoodsId(eatListBean.getGoodsId())
        temp.setPrice(eatListBean.getPrice())
        temp.setCalories(eatListBean.getCalories())
        temp.setProtein(eatListBean.getProtein())
        temp.setFat(eatListBean.getFat())
        temp.setDescription(eatListBean.getDescription())
        temp.setDetails(eatListBean.getDetails())
        temp.setGoodsName(eatListBean.getGoodsName())
        temp.setGoodsImg(eatListBean.getGoodsImg())
        temp.setGoodsListImg(eatListBean.getGoodsListImg())
        temp.setStock(eatListBean.getStock())
        return temp
    }


}
