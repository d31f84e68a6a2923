/*
 * Fills a horizontal row with equal-width tabs, one framed TextView per title, and marks the
 * current tab by title colour. setTitles rebuilds the row and selects tab 0. A tap either reports
 * a reselect, or moves the selection through setCurrentTab and then reports it. setCurrentTab and
 * setTextSelectColor recolour every title and notify no listener.
 */
package com.flyco.tablayout.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * The row of tabs that CommonTabLayout and SegmentTabLayout share: one title per tab, the current
 * one in the selected colour; a tap selects a tab, or reselects the current one.
 */
public class TabLayoutHelper extends LinearLayout {
    private OnTabSelectListener listener;
    /**
     * Index of the selected child. It is never checked against the child count.
     */
    private int currentTab;
    private int textSelectColor = 0xFFE89616;
    private int textUnselectColor = 0xFF666666;

    public TabLayoutHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab (a frame holding its title) per title, and selects the first. */
    protected void setTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        // The tab is made current before the listener hears of it, so
                        // getCurrentTab() inside onTabSelect already returns the new position.
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally: three tabs on a 900-pixel row with
            // no padding get 300 pixels each.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With an empty list there are no children, so this only sets currentTab to 0.
        setCurrentTab(0);
    }

    protected FrameLayout getTab(int position) {
        return (FrameLayout) getChildAt(position);
    }

    /**
     * Relies on the layout that setTitles builds, in which child 0 of each frame is its TextView.
     */
    public TextView getTitleView(int position) {
        return (TextView) getTab(position).getChildAt(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // An out-of-range index gives every title the unselected colour. For example,
        // setCurrentTab(5) with three tabs leaves none highlighted.
        for (int i = 0; i < getChildCount(); i++) {
            getTitleView(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        setCurrentTab(currentTab);
    }
}
