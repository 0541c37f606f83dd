/*
 * Confirmation dialog with an optional title, an optional message and two text buttons. The caller
 * supplies the texts, optional color resources and click listeners. ButterKnife binds the four
 * TextViews after the layout is set. The dialog cannot be cancelled by back press or outside taps,
 * so the two buttons are the only way to respond. The buttons only forward the click to the
 * caller's listener with BUTTON_POSITIVE or BUTTON_NEGATIVE, so closing the dialog is left to that
 * listener.
 */
package com.zaldario.zhcf.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldario.zhcf.R;

public class GlobalDialog extends AlertDialog {
    @BindView(R.id.tv_title_dialog_global)
    TextView tvTitle;
    @BindView(R.id.tv_message_dialog_global)
    TextView tvMessage;
    @BindView(R.id.tv_cancel_dialog_global)
    TextView tvCancel;
    @BindView(R.id.tv_confirm_dialog_global)
    TextView tvConfirm;
    private Context mContext;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    /**
     * Holds a color resource id, not a color value; 0 means the layout's color is kept.
     */
    private int positiveTextColor;
    private int negativeTextColor;

    /**
     * This constructor leaves both color fields at 0, so the button colors come from the layout.
     */
    public GlobalDialog(@NonNull Context context, String title, String message, String positiveText, String negativeText, OnClickListener positiveListener, OnClickListener negativeListener) {
        super(context);
        mContext = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public GlobalDialog(@NonNull Context context, String title, String message, String positiveText, String negativeText, int positiveTextColor, int negativeTextColor, OnClickListener positiveListener, OnClickListener negativeListener) {
        super(context);
        mContext = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveTextColor = positiveTextColor;
        this.negativeTextColor = negativeTextColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView add
        // content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_global);
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout has been inflated.
        ButterKnife.bind(this);

        Window w = getWindow();
        WindowManager.LayoutParams params = w.getAttributes();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(params);
        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // An empty title or message hides its view, so the layout closes up around the text that
        // remains.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        // Empty button texts keep the default labels defined in the layout.
        if (!TextUtils.isEmpty(positiveText)) {
            tvConfirm.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            tvCancel.setText(negativeText);
        }
        if (positiveTextColor != 0) {
            // The stored id is resolved through resources here. For example, passing R.color.x
            // applies that color, while passing 0 skips this step.
            tvConfirm.setTextColor(mContext.getResources().getColor(positiveTextColor));
        }
        if (negativeTextColor != 0) {
            tvCancel.setTextColor(mContext.getResources().getColor(negativeTextColor));
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog does not dismiss itself here, so the listener has to call dismiss on
                // the dialog it receives.
                positiveListener.onClick(GlobalDialog.this, BUTTON_POSITIVE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                negativeListener.onClick(GlobalDialog.this, BUTTON_NEGATIVE);

            }
        });
    }


}
