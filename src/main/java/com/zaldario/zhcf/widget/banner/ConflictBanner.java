/*
 * Adjusts a Banner's touch interception. On ACTION_DOWN it asks its parent not to intercept; on
 * ACTION_MOVE it lets the parent intercept again. The actual decision is always left to Banner's
 * own onInterceptTouchEvent.
 */
package com.zaldario.zhcf.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

public class ConflictBanner<T, VH extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, VH> {


    int mLastX = 0;
    int mLastY = 0;

    public ConflictBanner(Context context) {
        super(context);
    }

    public ConflictBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConflictBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int intercepted;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercepted = 1;
                // Blocking the parent at the first event keeps a scrolling parent from taking the
                // gesture before the banner has seen it.
                getParent().requestDisallowInterceptTouchEvent(intercepted == 1);
                break;
            case MotionEvent.ACTION_MOVE:
                intercepted = 0;
                // Releasing the block on the first move hands the choice back to the parent.
                // ACTION_UP and all other actions leave the parent's flag as it was.
                getParent().requestDisallowInterceptTouchEvent(intercepted == 1);
                break;
            case MotionEvent.ACTION_UP:
                intercepted = 0;
                break;
            default:
                intercepted = 0;
                break;
        }
        mLastX = x;
        mLastY = y;
        return super.onInterceptTouchEvent(ev);
    }
}
