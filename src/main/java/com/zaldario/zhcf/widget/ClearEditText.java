/*
 * Keeps a clear icon as the right compound drawable while the field has text and empties the field
 * when a touch is released over that icon. A text watcher adds and removes the icon after every
 * edit. The touch handler acts only while the icon is present.
 */
package com.zaldario.zhcf.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * description: 带清除按钮的输入框，有文字时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A null result leaves the right drawable null, so the icon never appears and the touch
        // check never fires.
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without this the icon would
            // have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs after the setText("") in onTouchEvent, so clearing hides the icon
                // again.
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right one is swapped.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The total right padding includes the icon width. For example, with a width of 400 and a
        // total right padding of 60, a release at x above 340 clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Returning true consumes the release, so the base class does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
