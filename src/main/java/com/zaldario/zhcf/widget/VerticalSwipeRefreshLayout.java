/*
 * Extends SwipeRefreshLayout so that it stops intercepting once a gesture has moved far enough
 * sideways. Horizontal swipes go to its children, while vertical pulls still reach the refresh
 * handling.
 */
package com.zaldario.zhcf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 垂直下拉刷新控件
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 拦截touch事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // mPrevX is set only on ACTION_DOWN, so dx is the total sideways travel since the
                // touch began. For example, with a touch slop of 16 px the limit is 76 px, so dx =
                // -80 returns false.
                float dx = event.getX() - mPrevX;
                //水平滑动距离超过阈值时不拦截
                if (Math.abs(dx) > mTouchSlop + 60) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

}
