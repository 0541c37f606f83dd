/*
 * Shows the user's cart as a swipeable, pageable list where items can be ticked, totalled and then
 * sent to checkout or deleted. getData asks the presenter for a page, and onCartList either
 * replaces or appends the rows, toggles the empty view and, when the all-box is ticked, recomputes
 * the total. Ticking rows, the select-all box, quantity updates posted on LiveDataBus and
 * deletions all end in getTotalMoney, which rebuilds the price, the count and the state of the
 * all-box from mDataList. The isRefresh flag, set before leaving for another screen or by bus key
 * "12", makes the next onResume reload from page 1.
 */
package com.zaldario.zhcf.ui.fragment.cart

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zaldario.zhcf.R
import com.zaldario.zhcf.base.fragment.BaseFragment
import com.zaldario.zhcf.contract.Cart.Cart.CartContract
import com.zaldario.zhcf.core.bean.cart.CartListBean
import com.zaldario.zhcf.core.bean.cart.DeleteCartRequest
import com.zaldario.zhcf.core.bean.cart.UpdateCartRequest
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.core.bean.main.GoodsClassBean.ChildrenBean.GoodsEntityListBean
import com.zaldario.zhcf.dialog.GlobalDialog
import com.zaldario.zhcf.dialog.TipsDialog
import com.zaldario.zhcf.presenter.Cart.Cart.CartPresenter
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeDetailActivity
import com.zaldario.zhcf.ui.activity.home.takeout.order.TakeoutMakeOrderActivity
import com.zaldario.zhcf.ui.adapter.cart.CartAdapter
import com.zaldario.zhcf.utils.ClickCountUtils
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.SharedPreferencesUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import kotlinx.android.synthetic.main.fragment_cart.*

class CartFragment : BaseFragment<CartPresenter>(), SwipeRefreshLayout.OnRefreshListener,
    CartContract.CartView, View.OnClickListener {
    // Selection, totals, checkout and deletion all read isChoose and isClick from this list, so it
    // must stay in step with the rows the adapter shows.
    var mDataList: ArrayList<GoodsEntityListBean>? = ArrayList()
    var adapter: CartAdapter? = null
    // Starts true so that the first onResume loads the cart, and is cleared there so that later
    // resumes do not reload unless something set it again.
    var isRefresh = true//是否需要刷新数据
    //分页
    private var page = 1
    // Page size sent with every request; page counts from 1.
    private var size = 10

    override fun getLayoutId(): Int {
        return R.layout.fragment_cart
    }

    override fun initView() {
        // ClickCountUtils.doubleClick wraps commit so the checkout button goes through that helper
        // rather than calling commit directly.
        btn_fragment_cart_commit.setOnClickListener { ClickCountUtils.doubleClick { commit() } }
    }

    override fun initData() {
        recycler_cart.setLayoutManager(LinearLayoutManager(activity)) // 布局管理器
        recycler_cart.setSwipeMenuCreator(swipeMenuCreator) // 菜单创建器。
        recycler_cart.setOnItemMenuClickListener(mMenuItemClickListener) // 菜单点击监听。
        adapter = mDataList?.let { CartAdapter(it) }
        // Auto load-more is off, so further pages come only through the listener set below, which
        // calls getData(true).
        adapter!!.loadMoreModule.isAutoLoadMore = false
        adapter!!.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        recycler_cart.adapter = adapter
        iv_empty_order.setImageResource(R.mipmap.empty_cart)
        tv_empty_order_hint.text = resources.getString(R.string.text_cart_empty)
        CommonUtils.setSwiSelectColor(swipe_cart)
        swipe_cart.setOnRefreshListener(this)
        ler_cb_all.setOnClickListener(this)
        adapter!!.loadMoreModule.setOnLoadMoreListener { getData(true) }
        adapter!!.addChildClickViewIds(R.id.mAllCheckedCb, R.id.iv_adapter_cart)
        adapter!!.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.mAllCheckedCb -> {
                    // A row whose isClick is false cannot be selected: it shows a tips dialog
                    // instead and is forced back to unchosen.
                    if (mDataList?.get(i)?.isClick!!) {
                        mDataList?.get(i)?.isChoose = !(mDataList?.get(i)?.isChoose!!)
                        adapter.notifyItemChanged(i)
                        getTotalMoney()
                    } else {
                        val dialog = TipsDialog(activity, "该商品库存不足")
                        dialog.show()
                        mDataList?.get(i)?.isChoose = false
                        adapter.notifyItemChanged(i)
                    }
                }
                R.id.iv_adapter_cart -> {
                    // Set before opening the detail screen so that returning to this fragment
                    // reloads the cart.
                    isRefresh = true
                    startActivity(
                        Intent(
                            activity,
                            TakeoutMakeDetailActivity::class.java
                        ).putExtra("bean", mDataList!![i])
                    )
                }
            }
        }
        // A goods bean posted on key "11" is sent as a cart update with its goodsId, id and
        // goodsNum plus the stored user id; the total is recomputed straight away from the local
        // list, without waiting for the presenter.
        LiveDataBus.get().with("11").observe(this, Observer {
            val bean = it as GoodsClassBean.ChildrenBean.GoodsEntityListBean
            activity?.let {
                mPresenter.cartUpdate(
                    UpdateCartRequest(
                        bean.goodsId, bean.id,
                        bean.goodsNum, SharedPreferencesUtil.getId()
                    ), it
                )
            }
            getTotalMoney()
        })
        // Key "12" only flags a reload, which happens on the next onResume.
        LiveDataBus.get().with("12").observe(this, Observer {
            isRefresh = true
        })
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            isRefresh = false
            cb_fragment_cart.isChecked = true
            getData(false)
        }
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    // As on resume, the box is checked first so that onCartList recounts the total.
    override fun onRefresh() {
        cb_fragment_cart.isChecked = true
        getData(false)
    }

    // With isUp false the page resets to 1 and both lists are emptied before the request; with
    // isUp true the page is pre-incremented, so after page 1 a load-more asks for page 2.
    fun getData(isUp: Boolean) {
        if (!isUp) {
            page = 1
            mDataList!!.clear()
            adapter!!.setList(mDataList)
        }
        mPresenter.cartList(
            SharedPreferencesUtil.getId(),
            if (isUp) ++page else page,
            size, SharedPreferencesUtil.getRestaurantId()
        )
    }


    override fun onCartList(bean: CartListBean) {
        // Replaces the rows only when the pull-to-refresh spinner is showing; any other response,
        // including the first page loaded from onResume after getData(false) emptied the list, is
        // appended through addData.
        if (swipe_cart.isRefreshing) {
            mDataList!!.clear()
            mDataList!!.addAll(bean.list)
            swipe_cart.isRefreshing = false
            adapter!!.setList(bean.list)
        } else {
            adapter!!.addData(bean.list)
            adapter!!.loadMoreModule.loadMoreComplete()
            adapter!!.loadMoreModule.isEnableLoadMore = true
        }

        // Load-more stops once mDataList holds at least totalCount entries; passing true to
        // loadMoreEnd asks the adapter to hide its end footer.
        if (mDataList!!.size >= bean.totalCount) {
            adapter!!.loadMoreModule.loadMoreEnd(true)
        }
        // The bottom bar is only made visible here and is not hidden again when the cart is empty.
        if (adapter!!.data.size > 0) {
            mBottomView.visibility = View.VISIBLE
            recycler_cart.visibility = View.VISIBLE
            include_empty.visibility = View.GONE
        } else {

            include_empty.visibility = View.VISIBLE
            recycler_cart.visibility = View.GONE
        }
        if (cb_fragment_cart.isChecked) {
            getTotalMoney()
        }
    }

    // Called after the presenter confirms a delete; the row goes at the same position the swipe
    // menu reported, then totals are rebuilt.
    override fun onCartDelete(position: Int) {
        adapter!!.removeAt(position)
        getTotalMoney()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ler_cb_all -> {
                // Flips the all-box, then copies its new state onto every selectable row; rows
                // with isClick false keep their current choice.
                cb_fragment_cart.isChecked = !cb_fragment_cart.isChecked
                for (entity in mDataList!!) {
                    if (entity.isClick) {
                        entity.isChoose = cb_fragment_cart.isChecked
                    }
                }
                adapter!!.notifyDataSetChanged()
                getTotalMoney()
            }
        }
    }


    // Sums price times goodsNum over chosen rows and counts chosen rows, not units. For example,
    // rows at 12.5 × 2 and 3.0 × 1 give 28.0 and the button reads 结算(2).
    fun getTotalMoney(): Double {
        var total = 0.0
        var count = 0
        for (entity in mDataList!!) {
            if (entity.isChoose) {
                total += entity.price * entity.goodsNum
                count++
            } else {
                if (entity.isClick && entity.isChoose) {

                }
            }
        }
        //checkbox全选判断
        var ckAll = true
        // The all-box ends up ticked only if no selectable row is unchosen, so an empty list or a
        // list with only unselectable rows ticks it.
        for (entity in mDataList!!) {
            if (entity.isClick && !entity.isChoose) {
                ckAll = false
            }
        }
        cb_fragment_cart.isChecked = ckAll
        // A zero total is written as "0.00" directly instead of going through
        // CommonUtils.Decimal2.
        if (total == 0.0) {
            tv_fragment_cart_total_price.text = "0.00"
        } else {
            tv_fragment_cart_total_price.text = CommonUtils.Decimal2(total).toString()
        }
        btn_fragment_cart_commit.text = String.format("结算(%d)", count)
        return total
    }

    // Passes only the chosen rows to the order screen, with isCart set so that screen knows the
    // goods come from the cart; with nothing chosen it shows a tips dialog and stays put.
    fun commit() {
        var flag = false
        val list = ArrayList<GoodsEntityListBean>()
        for (entity in mDataList!!) {
            if (entity.isChoose) {
                flag = true
                list.add(entity)
            }
        }
        if (!flag) {
            val dialog = TipsDialog(activity, "请选择结算的商品")
            dialog.show()
            return
        } else {
            startActivity(
                Intent(activity, TakeoutMakeOrderActivity::class.java).putExtra(
                    "isCart",
                    true
                ).putExtra(
                    "list", list
                )
            )
            // Flags a reload so that the cart is fetched again after returning from the order
            // screen.
            isRefresh = true
        }
    }

    public override fun lazyInit() {}

    // Every row gets one right-side delete item, 60dp wide and as tall as the row; viewType is not
    // used.
    private val swipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            val width = resources.getDimensionPixelSize(R.dimen.dp_60)
            val deleteItem = SwipeMenuItem(activity)
                .setBackground(R.color.color_ff5)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem)
        }
    // The menu is closed first; the delete request is sent only if the user confirms in the
    // dialog.
    private val mMenuItemClickListener =
        OnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            menuBridge.closeMenu()
            activity?.let { it ->
                GlobalDialog(it,
                    "温馨提示",
                    "确定删除该商品吗？",
                    "确定",
                    "取消",
                    R.color.color_3c8,
                    R.color.color_8f9,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                        val list = arrayListOf<String>()
                        // Deletes only this row's id, and the position is passed along so
                        // onCartDelete can remove the same row.
                        list.add(mDataList!![adapterPosition].id)
                        mPresenter.cartDelete(DeleteCartRequest(list), adapterPosition, requireActivity())
                    },
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                    }
                )
                    .show()
            }
        }
}
