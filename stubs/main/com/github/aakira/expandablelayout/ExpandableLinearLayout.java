// Stand-in for aakira's ExpandableLinearLayout (com.github.aakira.expandablelayout, not served
// here): a vertical layout that is shown when expanded and gone when collapsed.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setExpanded(false);
    }

    /** Sizes are measured afresh each time, so a recycled row needs nothing more. */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public void toggle() {
        setExpanded(!expanded);
    }
}
