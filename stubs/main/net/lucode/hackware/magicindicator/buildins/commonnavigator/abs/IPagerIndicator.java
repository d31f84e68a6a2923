// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served
// here): the mark under the titles of a CommonNavigator that follows the pages.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    /** Moves to page position + positionOffset, under the titles laid out in titleContainer. */
    void onPageScrolled(LinearLayout titleContainer, int position, float positionOffset);
}
