/*
 * Stand-in for MagicIndicator's ViewPagerHelper (net.lucode.hackware.magicindicator), which no
 * registry serves: only the member the app calls. The title row follows the pager's page.
 */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
