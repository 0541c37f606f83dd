/*
 * Top-anchored toast-like dialog that shows one hint text and closes itself. onCreate applies the
 * layout and window placement, sets the text, and then starts a one-shot Timer. That timer
 * dismisses the dialog after 1200 ms and then cancels itself, which ends its background thread.
 */
package com.zaldario.zhcf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zaldario.zhcf.R;

import java.util.Timer;
import java.util.TimerTask;

public class TipsDialog extends Dialog {
    private Context mContext;
    private String hintText = "";
    /**
     * Each dialog has its own Timer, whose thread runs the delayed dismiss task.
     */
    Timer timer = new Timer();
    CloseFinish closeFinish;

    public TipsDialog(Context context, String hintText) {
        super(context, R.style.myDialog_hideSoft_);
        this.mContext = context;
        this.hintText = hintText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.myDialog_hideSoft_);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        // The delay is in milliseconds, so the hint stays visible for 1.2 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                // Cancelling after the single run releases the timer thread. The cancelled timer
                // cannot schedule new tasks.
                timer.cancel();
            }
        }, 1200);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        TextView tv_dialog_tips_hint = findViewById(R.id.tv_dialog_tips_hint);
        tv_dialog_tips_hint.setText(hintText);

    }

    interface CloseFinish {
        void onClose();
    }

    public interface OnGetSelectedDataClickListener {
        void onGetSelectedData(String month, String destory);
    }
}
