package com.zaldario.zhcf.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Runs lazyInit() once, on the first resume while the fragment is shown. Fragments loaded hidden
 * are held at STARTED (ShowHideExt), so they reach onResume only when they are first shown.
 */
public abstract class LazyFragment extends Fragment {

    /** Log tag; a fragment may set its own. */
    public String TAG = getClass().getSimpleName();

    private boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            lazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view needs its own first load.
        isLoaded = false;
    }

    protected abstract void lazyInit();
}
