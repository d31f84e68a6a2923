// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not served
// here): a title of a CommonNavigator, told how far its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 1 when its page is the current one, 0 when a whole page or more away, between while scrolling. */
    void onSelectedFraction(float fraction);
}
