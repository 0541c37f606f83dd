/*
 * Listens to a RecyclerView laid out by OverFlyingLayoutManager and forwards every scroll-state
 * change to the manager's page listener. When scrolling stops off-centre, it scrolls by the offset
 * to the centre item. mAutoSet links two idle events: the first starts the correction, and the
 * second reports onPageSelected with the settled position.
 */
package com.zaldario.zhcf.widget.banner.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 只在滑动停止时回调center position的滚动监听
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private boolean mAutoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires an OverFlyingLayoutManager; any other layout manager makes it throw
        // ClassCastException.
        OverFlyingLayoutManager manager = (OverFlyingLayoutManager) recyclerView.getLayoutManager();
        OverFlyingLayoutManager.OnPageChangeListener listener = manager.onPageChangeListener;
        if (listener != null) {
            listener.onPageScrollStateChanged(newState);
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (mAutoSet) {
                    if (listener != null) {
                        listener.onPageSelected(manager.getCurrentPosition());
                    }
                    mAutoSet = false;
                } else {
                    // An offset of 0 means an item is already centred, so the page is reported at
                    // once instead of scrolling again.
                    int offset = manager.getOffsetToCenter();
                    if (offset != 0) {
                        if (manager.getOrientation() == RecyclerView.VERTICAL) {
                            recyclerView.smoothScrollBy(0, offset);
                        } else {
                            recyclerView.smoothScrollBy(offset, 0);
                        }
                        mAutoSet = true;
                    } else {
                        if (listener != null) {
                            listener.onPageSelected(manager.getCurrentPosition());
                        }
                        mAutoSet = false;
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                mAutoSet = false;
        }
    }
}
