/*
 * A linear layout manager that snaps items into place with a GravitySnapHelper and reports which
 * item is snapped once scrolling comes to rest. Attaching to a RecyclerView creates the snap
 * helper if needed, installs it unless the view already has a fling listener, and registers the
 * scroll listener; detaching removes that listener again. onScrollStateChanged uses the same
 * helper to find the snapped view, so it relies on onAttachedToWindow having run first.
 */
package com.zendenix.common.custom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * 分页的布局管理器
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private GravitySnapHelper snapHelper;
    private PageSelectedListener pageSelectedListener;
    private RecyclerView.OnScrollListener scrollListener;
    private int snapGravity;
    private RecyclerView recyclerView;

    /**
     * Passes no context to the base class, so orientation stays vertical and the layout is not
     * reversed.
     */
    protected PagerLayoutManager() {
        super(null);
    }

    private void initSnapHelper() {
        // snapGravity is 0 unless changed, which picks START with snapLastItem false; 1 and any
        // other value pick TOP.
        switch (snapGravity) {
            case 0:
                snapHelper = new GravitySnapHelper(Gravity.START, false);
                break;
            case 1:
                snapHelper = new GravitySnapHelper(Gravity.TOP, false);
                break;
                default:
                    snapHelper = new GravitySnapHelper(Gravity.TOP, false);
                    break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 没有条目或位移为0时不滚动
        if (getItemCount() == 0 || dy == 0) {
            // Returning 0 reports that no pixels were consumed, so nothing moves and no layout
            // work is done.
            return 0;
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        if (view == null) {
            // A null view is rejected before any state is stored.
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        } else {
            super.onAttachedToWindow(view);
            this.recyclerView = view;
            if (snapHelper == null) {
                initSnapHelper();
            }
            try {
                // SnapHelper throws IllegalStateException when another OnFlingListener is already
                // set, so attachment is skipped in that case; the catch logs any exception that is
                // still raised.
                if (this.recyclerView.getOnFlingListener() == null) {
                    snapHelper.attachToRecyclerView(this.recyclerView);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // Only a scroll listener that is set before attachment gets registered.
            if (scrollListener != null) {
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 没有条目或位移为0时不滚动
        if (getItemCount() == 0 || dx == 0) {
            return 0;
        }
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        int position, itemCount;
        View view;
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // RecyclerView 没有滚动
                view = snapHelper.findSnapView(this);
                // Without a snap view the page is reported as 0. Example: with 5 items and the
                // snap view at position 4, lastPage is true.
                position = 0;
                if (view != null) {
                    position = getPosition(view);
                }
                itemCount = getItemCount();
                // The listener fires whenever there is at least one item; lastPage compares the
                // position with the last index.
                if (pageSelectedListener != null && itemCount > 0) {
                    boolean lastPage = position == itemCount - 1;
                    pageSelectedListener.onPageSelected(position, lastPage);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // RecyclerView 惯性滚动
                view = snapHelper.findSnapView(this);
                if (view != null) {
                    getPosition(view);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // RecyclerView 手指拖动滚动
                view = snapHelper.findSnapView(this);
                if (view != null) {
                    getPosition(view);
                }
                break;
            default:
                break;
        }
    }
}
