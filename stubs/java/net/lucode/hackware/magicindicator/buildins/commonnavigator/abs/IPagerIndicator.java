/*
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), which no
 * registry serves: the mark that the navigator moves under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** The title view of the selected page (laid out in the indicator's coordinates). */
    void onPageSelected(View selectedTitle);
}
