/*
 * RecyclerView that can cap its own height: a maxHeight read from layout XML replaces the parent's
 * height constraint with an AT_MOST limit, so the list wraps its content up to the cap and scrolls
 * beyond it.
 */
package com.zaldario.zhcf.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldario.zhcf.R;

/**
 * description 定义最大高度的recycleView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // match_parent or wrap_content come back as negative constants and so disable the cap;
        // when the attribute is absent the current value, zero, is kept.
        this.mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_android_maxHeight, this.mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // For example, maxHeight 300px under an EXACTLY 800 spec becomes AT_MOST 300, so the view
        // is at most 300px tall.
        heightSpec = mMaxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(this.mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
