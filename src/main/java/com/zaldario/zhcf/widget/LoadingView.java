/*
 * Provides a loading dialog that shows layout_loading_view centred, sized to its content, over a
 * transparent window background. Touches outside it do not close it. The constructors store their
 * arguments and pass them on to AlertDialog. onCreate sets the content view and then calls
 * initView, so the window settings are applied when the dialog is first created, not at
 * construction.
 */
package com.zaldario.zhcf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zaldario.zhcf.R;

public class LoadingView extends AlertDialog {

    private Context mContext;
    private int mTheme;//style 样式
    private boolean mCancelable;//是否按返回键取消
    private DialogInterface.OnCancelListener mCancelListener;//监听返回键处理

    public LoadingView(Context context) {
        super(context);
        this.mContext = context;
    }

    public LoadingView(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.mTheme = theme;
    }

    /**
     * Because this constructor is protected, only subclasses can set cancelable and the cancel
     * listener at construction; both values are kept and also passed to AlertDialog.
     */
    protected LoadingView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.mCancelable = cancelable;
        this.mCancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView, which then adjusts the window that holds it.
        setContentView(R.layout.layout_loading_view);
        initView();
    }

    /**
     * 初始化LoadingView里面的布局
     */
    protected void initView() {
        //去除window默认的内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // WRAP_CONTENT on both axes plus CENTER gravity sizes the window to the loading layout and
        // keeps it in the middle of the screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER; //设置对话框居中显示
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; //设置宽度
        window.setAttributes(lp);

        lp.dimAmount = 0f;//去背景遮盖
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;//背景变暗标志
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除这个梨形背景

        //触摸除Dialog之外的地方不给退出
        setCanceledOnTouchOutside(false);
    }
}
