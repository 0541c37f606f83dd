/*
 * Builds the prompt from a layout and decides once, when the view is created, whether the update
 * is mandatory. That single flag hides the cancel button, blocks back and outside-touch dismissal,
 * and keeps the dialog open after confirm.
 */
package com.zaldario.zhcf.utils.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaldario.zhcf.R;

/**
 * Update prompt built from the VersionInfo in its arguments under INTENT_KEY: confirm opens the
 * download address; cancel closes it, unless the update is mandatory.
 */
public abstract class BaseUpdateDialogFragment extends DialogFragment {

    /**
     * Callers put the VersionInfo under this key in the fragment's arguments as a Serializable.
     */
    public static String INTENT_KEY = "version_info";

    protected VersionInfo mVersionInfo;

    /**
     * Whether the user must update (no cancel).
     */
    protected abstract boolean isMustUpdate();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        // With no arguments or no entry under the key, an empty VersionInfo is used instead, so
        // the texts are null and mustup is false.
        mVersionInfo = getArguments() == null ? null : (VersionInfo) getArguments().getSerializable(INTENT_KEY);
        if (mVersionInfo == null) {
            mVersionInfo = new VersionInfo();
        }
        // Either the server flag or the subclass alone is enough to make the update mandatory.
        final boolean must = mVersionInfo.isMustup() || isMustUpdate();
        // This covers the back button and touches outside the dialog, which the hidden cancel
        // button does not.
        setCancelable(!must);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(mVersionInfo.getTitle());
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(mVersionInfo.getContent());
        View cancel = view.findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(must ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(v -> {
            // A null or empty address skips launching a viewer, but the dialog still closes when
            // not mandatory.
            if (!TextUtils.isEmpty(mVersionInfo.getUrl())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mVersionInfo.getUrl())));
            }
            // When the update is mandatory, the dialog stays after confirm, so the prompt is still
            // there when the user returns.
            if (!must) {
                dismiss();
            }
        });
        return view;
    }
}
