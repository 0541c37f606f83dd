/*
 * Top-anchored dialog that shows the fixed content of its layout and has no text input of its own.
 * After onCreate it closes itself through a one-shot Timer task. That task runs 1200 ms later,
 * dismisses the dialog and then cancels the timer.
 */
package com.zaldario.zhcf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.zaldario.zhcf.R;

import java.util.Timer;
import java.util.TimerTask;

public class TipsVerDialog extends Dialog {
    private Context mContext;
    Timer timer = new Timer();

    public TipsVerDialog(Context context) {
        super(context, R.style.myDialog_hideSoft_);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ver_tips);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.myDialog_hideSoft_);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        // Delay is 1200 ms, so the dialog stays visible for 1.2 seconds after creation.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                // Cancelling after the single run stops the timer's thread.
                timer.cancel();
            }
        }, 1200);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
    }


    public interface OnGetSelectedDataClickListener {
        void onGetSelectedData(String dayNum, String destoryComment);
    }
}
