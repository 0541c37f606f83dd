/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter, keying each page by its
 * fragment's hash code, so a new fragment instance gets a new tag. Every item reports
 * POSITION_NONE, so a data-set change makes the pager rebuild all pages. clear removes the
 * fragments already attached under this container's tags.
 */
package com.zaldario.zhcf.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored by reference, so later changes to the caller's list show up in getCount and getItem.
     */
    List<Fragment> fragmentList;

    private FragmentManager mFragmentManager;
    FragmentTransaction mCurTransaction;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragmentList = list;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return fragmentList.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page is gone after
        // notifyDataSetChanged, which forces it to instantiate the items again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Each tag is rebuilt in the format FragmentPagerAdapter gives the fragments it attaches,
        // so only this pager's fragments in this container are found; an empty list commits an
        // empty transaction.
        for (int i = 0; i < fragmentList.size(); i++) {
            final long itemId = getItemId(i);
            // 删除复用的的Tag
            String tag = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Commits synchronously so the removals finish before the pages are rebuilt, and allows
        // state loss so a call after state save does not throw. Resetting the field lets the next
        // clear start a fresh transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
