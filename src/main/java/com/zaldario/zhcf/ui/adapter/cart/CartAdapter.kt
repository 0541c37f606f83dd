/*
 * Binds cart goods to adapter_cart rows and writes quantity changes back into each item. Every
 * bind recomputes availability from stock, dims unavailable rows and picks an image. It then sets
 * the name, price, stepper count, stock and checkbox. Last, it attaches a new change listener to
 * the stepper. When the stepper reports a new count, the item is updated in place and posted on
 * LiveDataBus channel "11".
 */
package com.zaldario.zhcf.ui.adapter.cart

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldario.zhcf.R
import com.zaldario.zhcf.core.bean.main.GoodsClassBean
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.LiveDataBus
import com.zaldario.zhcf.utils.glide.ImageLoadUtil
import com.zaldario.zhcf.widget.subAddButton.SubAddButton

/**
 *    desc   :  购物车适配器
 */
class CartAdapter(data: List<GoodsClassBean.ChildrenBean.GoodsEntityListBean>) :
    BaseQuickAdapter<GoodsClassBean.ChildrenBean.GoodsEntityListBean, BaseViewHolder>(
        R.layout.adapter_cart,
        data as MutableList<GoodsClassBean.ChildrenBean.GoodsEntityListBean>?
    ), LoadMoreModule {
    override fun convert(
        helper: BaseViewHolder,
        item: GoodsClassBean.ChildrenBean.GoodsEntityListBean
    ) {
        // This overwrites isClick on every bind. A stock of 0 or below gives false, and a stock of
        // 5 gives true.
        item.isClick = item.stock > 0


        // Alpha is set in both branches because rows are reused, so a dimmed row must be restored
        // for an in-stock item.
        if(!item.isClick) helper.itemView.alpha = 0.5f else helper.itemView.alpha = 1f



            // There are three cases. A null list or an empty list both use goodsImg without
            // corners. A non-empty list uses its first entry with the rounded-corner loader.
            item.goodsListImg?.let {
                if(it.isEmpty()){
                    ImageLoadUtil.displayImage(
                        item.goodsImg,
                        helper.getView<ImageView>(R.id.iv_adapter_cart),3
                    )
                }else{
                    ImageLoadUtil.displayCornerspImage(
                        item.goodsListImg?.get(0),
                        helper.getView<ImageView>(R.id.iv_adapter_cart),3,10
                    )
                }
            }?:ImageLoadUtil.displayImage(
                item.goodsImg,
                helper.getView<ImageView>(R.id.iv_adapter_cart),3
            )

        helper.setText(R.id.tv_name_adapter_cart, item.goodsName)
        helper.setText(
            R.id.tv_price_adapter_cart,
            String.format("¥%s", CommonUtils.Decimal2(item.price))
        )
        helper.getView<SubAddButton>(R.id.mSubAddAdapterCart).setNumber(item.goodsNum)
        helper.getView<SubAddButton>(R.id.mSubAddAdapterCart).setStock(item.stock)
        helper.getView<CheckBox>(R.id.mAllCheckedCb).isChecked=item.isChoose

        // The listener is replaced on each bind so it captures the current item, which keeps a
        // reused stepper from changing an earlier item.
        helper.getView<SubAddButton>(R.id.mSubAddAdapterCart).setOnChanageClick(object :SubAddButton.OnChangeClick{
            override fun chanageNum(num: Int) {
                // A report of the same count changes nothing and posts nothing.
                if (item.goodsNum!=num){
                    item.goodsNum=num
                    LiveDataBus.get().with("11").postValue(item)// 更新刷新列表数据
                }
            }

        })

    }
}
