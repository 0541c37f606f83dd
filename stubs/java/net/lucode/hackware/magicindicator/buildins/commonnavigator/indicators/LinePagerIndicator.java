/*
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), which no
 * registry serves: only the members the app calls. A rounded line at the bottom, centred under the
 * selected title: lineWidth wide in MODE_EXACTLY, as wide as the title otherwise.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mLineHeight;
    private int mMode;
    private float mLineWidth;
    private float mRoundRadius;
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** The line takes the first colour given. */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0 && colors[0] != null) mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        mTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle == null) return;
        // Every mode other than MODE_EXACTLY gives the title's full width here. The library's
        // MODE_WRAP_CONTENT instead fits the line to the width of the title's text.
        float width = mMode == MODE_EXACTLY ? mLineWidth : mTitle.getWidth();
        float centre = (mTitle.getLeft() + mTitle.getRight()) / 2f;
        mRect.set(centre - width / 2, getHeight() - mLineHeight, centre + width / 2, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
