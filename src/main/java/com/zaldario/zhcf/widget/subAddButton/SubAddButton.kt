/*
 * Quantity stepper view whose reduce and add buttons keep a count between 1 and stock. After each
 * click it shows the count in tv_number and passes it to an optional OnChangeClick listener.
 * setStock sets the upper limit, and a limit of 0 swaps both icons and makes the buttons
 * non-clickable. view and tvNumber are only set in initView, which every constructor calls, so the
 * other methods rely on it having run.
 */
package com.zaldario.zhcf.widget.subAddButton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.zaldario.zhcf.R

class SubAddButton: LinearLayout, View.OnClickListener{
     public interface OnChangeClick{
        fun chanageNum(num: Int)
    }
    constructor(context: Context): super(context){
        initView()
    }
    /**
     * Each constructor inflates and wires the stepper layout.
     */
    constructor(context: Context,attrs: AttributeSet): super(context,attrs){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        initView()
    }
    private var i:Int=0
    private var onChangeClick: OnChangeClick? = null
    private var tvNumber:TextView?=null
    lateinit var view: View
    private var numbre:Int=1   //加减器最小是一
    private var stock:Int=999  //加减器最大是999
    private fun initView(){
        view = LayoutInflater.from(context).inflate(R.layout.layout_sub_add, null, false)
        addView(view)
        view.findViewById<View>(R.id.iv_reduce).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_add).setOnClickListener(this)
        tvNumber=view.findViewById<TextView>(R.id.tv_number)
    }

     fun setOnChanageClick(onChanage: OnChangeClick) {
        this.onChangeClick = onChanage
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_reduce -> {

                // At 1 the count drops to 0 and is reset to 1 with the text left as it was. Above
                // 1 the add icon is restored and the new value is shown.
                numbre--
                if(numbre<1){
                    numbre=1
                }else{
                    findViewById<AppCompatImageView>(R.id.iv_add).setImageResource(R.mipmap.ic_add)
                    tvNumber!!.text = "" + numbre.toString()
                }
            }
            R.id.iv_add -> {
                numbre++
                if (numbre >= stock) {
                    findViewById<AppCompatImageView>(R.id.iv_add).setImageResource(R.mipmap.ic_add_n)
                    numbre = stock
            } else {

                findViewById<AppCompatImageView>(R.id.iv_add).setImageResource(R.mipmap.ic_add)
            }
            tvNumber!!.text=""+numbre.toString()
        }
    }
        // The listener fires after every click on either button, even when clamping left the value
        // unchanged.
        onChangeClick?.chanageNum(numbre)
    }
    fun getNumber():Int{
        // Parses the displayed text instead of returning numbre.
        return Integer.parseInt(tvNumber!!.text.toString());
    }
    fun setNumber(num: Int){
        tvNumber!!.text=num.toString()
        // The value is stored as given, with no clamping to 1 or stock and no change to the add
        // icon.
        numbre=num;
    }
    fun setStock(stockNum: Int){
        this.stock=stockNum
        // Only a stock of 0 disables the buttons. Other values only change the limit, and nothing
        // here makes the buttons clickable again.
        if(stockNum==0){
            findViewById<AppCompatImageView>(R.id.iv_reduce).setImageResource(R.mipmap.ic_reduce_n)
            findViewById<AppCompatImageView>(R.id.iv_add).setImageResource(R.mipmap.ic_add_n)
            view.findViewById<View>(R.id.iv_reduce).isClickable=false
            view.findViewById<View>(R.id.iv_add).isClickable=false
        }
    }
    fun hideButton(){
        // Only the two buttons are hidden, and the number stays visible.
        view.findViewById<View>(R.id.iv_reduce).visibility= View.GONE
        view.findViewById<View>(R.id.iv_add).visibility= View.GONE

    }
}
