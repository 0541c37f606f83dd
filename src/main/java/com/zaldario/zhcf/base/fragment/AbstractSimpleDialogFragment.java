package com.zaldario.zhcf.base.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialog fragments (BaseDialogFragment).
 */
public abstract class AbstractSimpleDialogFragment extends DialogFragment {
}
