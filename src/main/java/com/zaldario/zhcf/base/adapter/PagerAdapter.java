package com.zaldario.zhcf.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The name the booking screen uses for {@link ViewPagerAdapter}.
 */
public class PagerAdapter extends ViewPagerAdapter {
    public PagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
