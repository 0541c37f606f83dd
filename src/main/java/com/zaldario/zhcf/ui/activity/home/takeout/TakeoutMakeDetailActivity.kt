/*
 * Shows one takeout goods item passed in the launching intent under "bean". The screen has a
 * banner of its images, its name, price and calories, an HTML details page in a WebView, and a
 * quantity picker that is given the item's stock. initView reads the item and wires the click
 * listeners before initDetailData fills the views, and initData then asks the presenter for the
 * cart count. Adding to the cart sends an AddCartRequest through the presenter, and its onAddCart
 * callback posts on LiveDataBus key "12" and asks for the count again, which onCartCount shows as
 * the badge. Buying opens the order screen with a one-item list, and the cart icon goes to
 * HomeActivity and posts key "15".
 */
package com.zaldario.zhcf.ui.activity.home.takeout

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.activity.BaseActivity
import com.zaldario.zhcf.contract.home.takeout.TakeoutMakeAnAppointmentContract
import com.zaldario.zhcf.core.bean.cart.AddCartRequest
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.core.bean.main.GoodsClassBean.ChildrenBean.GoodsEntityListBean
import com.zaldario.zhcf.presenter.TakeoutMakeAnAppointment.TakeoutMakeAnAppointment.TakeoutMakeAnAppointmentPresenter
import com.zaldario.zhcf.ui.activity.home.HomeActivity
import com.zaldario.zhcf.ui.activity.home.takeout.order.TakeoutMakeOrderActivity
import com.zaldario.zhcf.ui.adapter.home.BannerImagesAdapter
import com.zaldario.zhcf.utils.ClickCountUtils
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.zaldario.zhcf.utils.WebviewUtils
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.android.synthetic.main.activity_takeout_make_detail.*

class TakeoutMakeDetailActivity : BaseActivity<TakeoutMakeAnAppointmentPresenter>(),
    TakeoutMakeAnAppointmentContract.TakeoutMakeAnAppointmentView,
    View.OnClickListener {
    // Set in initView from the intent, and every other method reads it, so initView must run
    // first.
    lateinit var bean: GoodsEntityListBean
    var num = 0
    var bannerUrlList: ArrayList<String>? = arrayListOf()
    // Rebuilt on each addCart call, so reading it before the first add throws because it is
    // lateinit.
    lateinit var request: AddCartRequest//添加购物车参数
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_takeout_make_detail

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Throws if the extra is missing or is not a GoodsEntityListBean.
        bean = intent.getSerializableExtra("bean") as GoodsEntityListBean
        re_cart.visibility = View.VISIBLE
        bt_activity_takeout_buy.setOnClickListener(this)
        bt_activity_takeout_addCart.setOnClickListener(this)
        re_cart.setOnClickListener(this)
        initDetailData()
    }

    override fun initData() {
        title.text = bean.goodsName

        // The answer comes back in onCartCount, which updates the title badge.
        mPresenter.cartCount(SharedPreferencesUtil.getId(), SharedPreferencesUtil.getRestaurantId())
    }

    @SuppressLint("SetTextI18n")
    private fun initDetailData() {
        // The `!!` holds because the list starts non-null and is never reassigned here.
        bannerUrlList!!.addAll(bean.goodsListImg)
        banner_activity_make_detail.addBannerLifecycleObserver(this).setAdapter(bannerUrlList?.let { BannerImagesAdapter(it) })
            .setIndicator(RectangleIndicator(this))
        tv_activity_takeout_name.text = bean.goodsName
        tv_activity_takeout_price.text = "¥%s".format(CommonUtils.Decimal2(bean.price))
        tv_activity_takeout_entity.text = "%s cal".format(CommonUtils.Decimal2(bean.calories.toDouble()))
        WebviewUtils.setWebview(wv_activity_takeout_detail)
        // Zero stock sets the picker to 0 before setStock is applied at the end of this method.
        if (bean.stock == 0) {
            ler_takeout_reservation_num.setNumber(0)
        }
        if (bean.details != null) {
            // Turns newlines into line breaks so plain-text details keep their lines as HTML, and
            // the bean is changed in place, so later users of the bean see the converted text.
            bean.details = bean.details.replace("\n", "<br>")
            val stringBuilder = StringBuilder()
            // The viewport locks the page to the device width without zoom, and the style
            // stretches images and tables to full width so wide content fits the WebView.
            stringBuilder.append("<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1, user-scalable=no\">")
            stringBuilder.append("<head>")
            stringBuilder.append("<style type=\"text/css\">p{word-wrap:break-word}img{max-width:100% !important; width:100%; height:auto;}table{ width:100% !important; margin:0 !important;padding:0 !important;left:0 !important;right:0 !important;}</style>")
            stringBuilder.append("</head><body >")
            stringBuilder.append("${bean.details}")
            stringBuilder.append("</body></html>")
            wv_activity_takeout_detail.loadDataWithBaseURL(null,stringBuilder.toString(),"text/html; charset=UTF-8",  "utf-8", null)
        }
        ler_takeout_reservation_num.setStock(bean.stock)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.bt_activity_takeout_addCart -> {//加入购物车
                // Only checks that some stock exists, and the picked quantity is sent unchecked.
                if (bean.stock > 0) {
                    addCart()
                } else {
                    ToastUtils.showShort("商品库存不足，添加失败")
                }
            }
            R.id.bt_activity_takeout_buy -> {//购买
                ClickCountUtils.doubleClick(1000) {
                    // Copies the picked quantity into the bean so the order screen receives it
                    // with the item.
                    bean.goodsNum = ler_takeout_reservation_num.getNumber()
                    if (bean.stock > 0) {
                        startActivity(
                            Intent(
                                this,
                                TakeoutMakeOrderActivity::class.java
                            ).putExtra("list", arrayListOf<GoodsEntityListBean?>(bean))
                        )
                    } else {
                        ToastUtils.showShort("商品库存不足，购买失败")
                    }
                }
            }
            R.id.re_cart -> {//购物车
                ClickCountUtils.doubleClick {
                    startActivity(
                        Intent(
                            this,
                            HomeActivity::class.java
                        )
                    )
                    // Posted after HomeActivity is started, so listeners on key "15" react to the
                    // return.
                    LiveDataBus.get().with("15").postValue("")
                }
            }


        }
    }

    /**
     * 加入购物车
     */
    fun addCart() {
        // Quantity is read from the picker at click time, and the user and restaurant ids come
        // from SharedPreferencesUtil.
        request = AddCartRequest(
            bean.goodsId,
            ler_takeout_reservation_num.getNumber(),
            SharedPreferencesUtil.getId(),
            SharedPreferencesUtil.getRestaurantId()
        )
        LogUtils.d("json-${Gson().toJson(request)}")
        mPresenter.addCart(request)
    }

    override fun onGoodsClass(bean: List<GoodsClassBean>) {
    }

    // Presenter callback after a successful add, and the recount keeps the badge current.
    override fun onAddCart() {
        ToastUtils.showShort("加入成功！")
        LiveDataBus.get().with("12").postValue("")
        mPresenter.cartCount(
            SharedPreferencesUtil.getId(),
            SharedPreferencesUtil.getRestaurantId()
        )
    }

    override fun onCartCount(num: String) {
        // An empty reply leaves the badge unchanged, and non-numeric text makes toInt throw.
        if (num.isNotEmpty()) {
            if (num.toInt() > 0) {
                tv_title_cart_num.visibility = View.VISIBLE
                iv_title_cart.setImageResource(R.mipmap.icon_cart_black)
            } else {
                tv_title_cart_num.visibility = View.GONE
                iv_title_cart.setImageResource(R.mipmap.ic_cart_n)
            }
            // For example, "12" shows "9+", "3" shows "3", and "0" hides the badge though its text
            // is still set.
            if (num.toInt() > 9) {
                tv_title_cart_num.text = "9+"
            } else {
                tv_title_cart_num.text = num
            }
        }
    }
}
