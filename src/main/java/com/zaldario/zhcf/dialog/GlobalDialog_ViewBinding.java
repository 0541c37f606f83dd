/*
 * View binder for GlobalDialog that looks up its four TextViews in a given root view and assigns
 * them to the dialog's fields. unbind clears those fields and the stored target. A second call to
 * unbind throws an exception.
 */
package com.zaldario.zhcf.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldario.zhcf.R;

public class GlobalDialog_ViewBinding implements Unbinder {
    private GlobalDialog target;

    @UiThread
    public GlobalDialog_ViewBinding(GlobalDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlobalDialog_ViewBinding(GlobalDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
        // quoted field name is used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog_global, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message_dialog_global, "field 'tvMessage'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dialog_global, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_dialog_global, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobalDialog target = this.target;
        // A null target means unbind has already run once, so a repeated call fails instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.tvCancel = null;
        target.tvConfirm = null;
    }
}
