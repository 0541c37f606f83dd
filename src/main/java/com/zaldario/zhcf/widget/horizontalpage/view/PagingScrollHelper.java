/*
 * Snaps a RecyclerView to whole pages, a page being the view's own width (or height when its
 * layout manager scrolls vertically). The scroll listener keeps the current position in offset by
 * adding up every dx or dy, marks startOffset when a drag begins, and on idle either snaps to the
 * nearest page or reports the page. The fling listener replaces free flinging with a one-page move
 * from the page where the drag began. setUpRecyclerView must run before any other call, since
 * every method reads mRecyclerView. updateLayoutManager resets the counters to page 0, so the list
 * is expected to sit at its start then.
 */
package com.zaldario.zhcf.widget.horizontalpage.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll a whole page (its own width, or height when vertical) at a time and
 * reports the page shown after each move.
 */
public class PagingScrollHelper {

    /**
     * Called only when the page under offset differs from the last page reported.
     */
    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private boolean vertical = false;
    /**
     * Scroll position in pixels along the paging axis, counted from the last reset; only
     * onScrolled changes it.
     */
    private int offset = 0;
    private int startOffset = 0;
    /**
     * Starts at 0, so settling on page 0 after a reset reports nothing.
     */
    private int lastPage = 0;

    public void setUpRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Returning true consumes the fling. Any nonzero velocity moves exactly one page from the
        // drag's starting page: startOffset 0, width 1000 and velocityX -500 give page -1, which
        // scrollToPage clamps to 0.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = vertical ? velocityY : velocityX;
                int page = pageOf(startOffset) + (velocity > 0 ? 1 : velocity < 0 ? -1 : 0);
                scrollToPage(page, true);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startOffset = offset;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int size = pageSize();
                    // Already on a page boundary, or at the end where the last page may be short,
                    // there is nothing to snap. A smooth snap ends in another idle state with
                    // offset on a boundary, and that pass reports the page.
                    if (size > 0 && offset % size != 0 && offset < maxOffset()) {
                        // A drag of a third of a page or more moves on; less goes back.
                        int moved = offset - startOffset;
                        int page = pageOf(startOffset);
                        // With size 1000 and startOffset 1000, offset 1400 gives moved 400, at
                        // least 333, so page 2; offset 1200 stays on page 1.
                        if (Math.abs(moved) >= size / 3) page += moved > 0 ? 1 : -1;
                        scrollToPage(page, true);
                    } else {
                        notifyPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                offset += vertical ? dy : dx;
            }
        });
        updateLayoutManager();
    }

    /**
     * Reads the orientation of the RecyclerView's layout manager again and starts from page 0.
     */
    public void updateLayoutManager() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // With no layout manager the helper pages horizontally.
        vertical = manager != null && manager.canScrollVertically();
        offset = 0;
        startOffset = 0;
        lastPage = 0;
    }

    /**
     * Shows the page with the given index.
     */
    public void scrollToPosition(int position) {
        scrollToPage(position, false);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public int getPageCount() {
        int size = pageSize();
        if (size <= 0) return 0;
        int range = vertical ? mRecyclerView.computeVerticalScrollRange() : mRecyclerView.computeHorizontalScrollRange();
        // Rounds up, so a partial last page counts: range 2500 and size 1000 give 3 pages.
        return (range + size - 1) / size;
    }

    private void scrollToPage(int page, boolean smooth) {
        int size = pageSize();
        // The outer max keeps the page at 0 when there are no pages.
        page = Math.max(0, Math.min(page, Math.max(getPageCount() - 1, 0)));
        // The last page stops at the end of the content: range 2500, size 1000, page 2 gives
        // min(2000, 1500) = 1500.
        int target = Math.min(page * size, maxOffset());
        int delta = target - offset;
        // No scroll means no state change, so the page must be reported here.
        if (delta == 0) {
            notifyPage();
        } else if (smooth) {
            if (vertical) mRecyclerView.smoothScrollBy(0, delta);
            else mRecyclerView.smoothScrollBy(delta, 0);
        } else {
            if (vertical) mRecyclerView.scrollBy(0, delta);
            else mRecyclerView.scrollBy(delta, 0);
            // A non-smooth scroll raises no idle state, so the page is reported right after it.
            notifyPage();
        }
    }

    private int pageOf(int atOffset) {
        int size = pageSize();
        if (size <= 0) return 0;
        // At the end, offset maps to the last page even when rounding would not: range 2200 and
        // size 1000 give max 1200, which rounds to page 1, but page 2 is shown.
        if (atOffset >= maxOffset() && atOffset > 0) return Math.max(getPageCount() - 1, 0);
        return Math.round(atOffset / (float) size);
    }

    private void notifyPage() {
        int page = pageOf(offset);
        if (page != lastPage) {
            lastPage = page;
            if (mOnPageChangeListener != null) mOnPageChangeListener.onPageChange(page);
        }
    }

    private int pageSize() {
        // Zero before layout; callers treat a size of zero or less as no pages.
        return vertical ? mRecyclerView.getHeight() : mRecyclerView.getWidth();
    }

    private int maxOffset() {
        int range = vertical ? mRecyclerView.computeVerticalScrollRange() : mRecyclerView.computeHorizontalScrollRange();
        return Math.max(range - pageSize(), 0);
    }
}
