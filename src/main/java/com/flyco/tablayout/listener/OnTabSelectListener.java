/*
 * Receives tab taps, each given as the zero-based position of the tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * 切换tab
     */
    void onTabSelect(int position);

    /**
     * 再次选择当前tab
     */
    void onTabReselect(int position);
}
