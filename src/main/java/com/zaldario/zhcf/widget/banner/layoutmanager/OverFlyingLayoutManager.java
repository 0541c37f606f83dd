/*
 * Places every item along one axis from a single pixel offset. Item i is centred i intervals
 * along, where an interval is the item size reduced by the overlap fraction. Items shrink with
 * their distance from the centre, down to minScale at one interval or more. Scrolling clamps the
 * offset between the first and last item and repeats the whole layout. Items off screen are
 * recycled, and visible ones are added farthest first.
 */
package com.zaldario.zhcf.widget.banner.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays out items in a row (or column) with the current one centred and on top, its neighbours
 * overlapping it and drawn smaller. Pair it with CenterScrollListener, which snaps to the centre.
 */
public class OverFlyingLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    /**
     * Package-private and set through setOnPageChangeListener.
     */
    OnPageChangeListener onPageChangeListener;

    private final int orientation;
    private final float overlap;
    private final float minScale;
    /** Scroll offset in pixels: item i is centred when it is i intervals. */
    private int offset = 0;
    /**
     * Zero until the first layout, and getCurrentPosition returns 0 until then. It is recomputed
     * from each measured item.
     */
    private int interval = 0;

    public OverFlyingLayoutManager(int orientation) {
        this(orientation, 0.3f, 0.8f);
    }

    public OverFlyingLayoutManager(int orientation, float overlap, float minScale) {
        this.orientation = orientation;
        this.overlap = overlap;
        this.minScale = minScale;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getCurrentPosition() {
        // The offset is rounded to the nearest interval and capped at the last index. For example,
        // offset 330 with interval 210 gives 1.57, which rounds to position 2.
        return interval == 0 || getItemCount() == 0 ? 0 : Math.min(Math.round(offset / (float) interval), getItemCount() - 1);
    }

    /** The scroll that centres the current item. */
    public int getOffsetToCenter() {
        // With position 2, interval 210 and offset 330, this returns 420 minus 330, which is 90. A
        // positive result scrolls forward.
        return getCurrentPosition() * interval - offset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass detaches everything and re-adds only the visible items, so the layout is
        // rebuilt from scratch.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            offset = 0;
            return;
        }
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        int centre = horizontal ? getWidth() / 2 : getHeight() / 2;
        List<View> views = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            // A view is fetched and measured for every position, including those recycled just
            // below.
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            // A 300-pixel item with an overlap of 0.3 gives an interval of 210. The minimum of 1
            // keeps the later divisions from dividing by zero.
            interval = Math.max(1, (int) ((horizontal ? w : h) * (1 - overlap)));
            // The offset is kept within the valid positions, for example after the item count
            // shrinks.
            offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * interval));
            int at = centre + i * interval - offset;
            int half = (horizontal ? w : h) / 2;
            // An item whose span lies wholly beyond either edge is recycled and not added.
            if (at + half < 0 || at - half > (horizontal ? getWidth() : getHeight())) {
                recycler.recycleView(view);
                continue;
            }
            // Capping the distance at 1 keeps far items at minScale. With offset 105 and interval
            // 210, item 0 gets 0.5, so its scale is 1 minus 0.2 times 0.5, which is 0.9.
            float distance = Math.min(1f, Math.abs(i * interval - offset) / (float) interval);
            float scale = 1 - (1 - minScale) * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (horizontal) {
                // On the cross axis, the item is centred within the padding.
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
                layoutDecoratedWithMargins(view, at - half, top, at - half + w, top + h);
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
                layoutDecoratedWithMargins(view, left, at - half, left + w, at - half + h);
            }
            views.add(view);
            // The uncapped distance is stored so that items beyond one interval still sort
            // correctly for drawing order.
            distances.add(Math.abs(i * interval - offset) / (float) interval);
        }
        // The farthest first, so the centred item is drawn on top.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) order.add(i);
        // Sorting by descending distance means the item nearest the centre is added last and drawn
        // on top.
        Collections.sort(order, (a, b) -> Float.compare(distances.get(b), distances.get(a)));
        for (int i : order) addView(views.get(i));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // At the maximum offset, the last item is centred.
        int max = Math.max(0, (getItemCount() - 1) * interval);
        int target = Math.max(0, Math.min(offset + delta, max));
        // The consumed amount falls short of delta at either end, which tells RecyclerView the
        // edge was reached.
        int consumed = target - offset;
        offset = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // The offset is not clamped here; the layout pass that requestLayout triggers clamps it.
        offset = position * interval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The pixel distance is fed through smoothScrollBy, so it arrives in scrollBy as ordinary
        // scroll steps.
        int delta = position * interval - offset;
        if (orientation == RecyclerView.HORIZONTAL) recyclerView.smoothScrollBy(delta, 0);
        else recyclerView.smoothScrollBy(0, delta);
    }
}
