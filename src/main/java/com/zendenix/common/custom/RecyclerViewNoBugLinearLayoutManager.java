/*
 * A linear layout manager that catches IndexOutOfBoundsException during child layout and prints
 * it, so that layout pass ends without crashing.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    /**
     * The four-argument form is the one RecyclerView uses when the layout manager is named in XML;
     * no other constructor is offered.
     */
    public RecyclerViewNoBugLinearLayoutManager(Context context, AttributeSet attrs,
                                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
