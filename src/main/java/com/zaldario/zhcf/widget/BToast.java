/*
 * Shows a centred custom toast with a message and an optional icon that spins once around its Y
 * axis. Each public showText overload maps its arguments onto showToast, which inflates a fresh
 * toast_layout view on every call. That method picks the duration from the type and the icon
 * visibility from the icon type, then shows this same instance.
 */
package com.zaldario.zhcf.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldario.zhcf.R;

public class BToast extends Toast {

    /**
     * These ints serve as both duration types and icon types: as an icon type, TYPE_HIDE hides the
     * image and any other value shows it.
     */
    private final static int TYPE_TRUE = 0;
    private final static int TYPE_FALSE = 1;
    private final static int TYPE_HIDE = -1;

    public BToast(Context context) {
        super(context);
    }

    private void showToast(Context context, CharSequence msg, int type, int iconType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.toast_layout, null);
        ImageView mImageView = view.findViewById(R.id.toast_img);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(msg);

        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
        // Only TYPE_FALSE gives LENGTH_LONG, so any other int passed through showText(..., int
        // type) gives LENGTH_SHORT.
        if (type == TYPE_FALSE) {
            setDuration(Toast.LENGTH_LONG);
        } else {
            setDuration(Toast.LENGTH_SHORT);
        }
        if (iconType == TYPE_HIDE) {
            mImageView.setVisibility(View.GONE);
        } else {
            if (iconType == TYPE_TRUE) {
                mImageView.setBackgroundResource(R.mipmap.icon_login_bg);
            } else {
                mImageView.setBackgroundResource(R.mipmap.icon_login_bg);
            }
            mImageView.setVisibility(View.VISIBLE);
            // Turns the icon one full revolution over 1700 ms, on every call that shows it.
            ObjectAnimator.ofFloat(mImageView, "rotationY", 0.0F, 360.0F)
                    .setDuration(1700)
                    .start();
        }
        show();
    }

    public void showText(Context mContext, CharSequence msg) {
        showToast(mContext, msg, TYPE_TRUE, TYPE_HIDE);
    }

    /**
     * The boolean affects only the icon; the duration stays short because type is fixed to
     * TYPE_TRUE.
     */
    public void showText(Context mContext, CharSequence msg, boolean isSuccess) {
        showToast(mContext, msg, TYPE_TRUE, isSuccess ? TYPE_TRUE : TYPE_FALSE);
    }


    public void showText(Context mContext, CharSequence msg, int type) {
        showToast(mContext, msg, type, TYPE_HIDE);
    }

    public void showText(Context mContext, CharSequence msg, int type, boolean isSuccess) {
        showToast(mContext, msg, type, isSuccess ? TYPE_TRUE : TYPE_FALSE);
    }
}
