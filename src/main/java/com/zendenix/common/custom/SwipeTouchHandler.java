/*
 * Lets the user drag a RecyclerView row's content sideways to reveal a strip behind it, by
 * changing the row view's scrollX between 0 and a per-item maximum supplied by SwipeCallback.
 * onInterceptTouchEvent picks the row on down and claims the gesture once horizontal movement
 * passes the touch slop and beats vertical movement. onTouchEvent then drags the row on each move,
 * passes events to the gesture detector for flings, and settles the row open or closed on release.
 * contentView, downX and settleAnimator are shared by both paths; while a settle animation runs,
 * every event is intercepted and ignored, and any list scroll closes and releases the row.
 */
package com.zendenix.common.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

public class SwipeTouchHandler implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener
{
    private SwipeCallback callback;
    private GestureDetectorCompat gestureDetector;
    /**
     * Set to the down position when intercepting, but onTouchEvent overwrites it after every move,
     * so during a drag it holds the previous event's x.
     */
    private int downX;
    private int downY;

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private boolean isSwiping;
    /**
     * The row being swiped; null when no row is tracked.
     */
    private View contentView;
    /**
     * Non-null only while a settle animation is pending or running; the listener clears it on end
     * or cancel.
     */
    private Animator settleAnimator;

    public SwipeTouchHandler(Context context, SwipeCallback callback)
    {
        this.callback = callback;
        this.gestureDetector = new GestureDetectorCompat(context, this);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    /**
     * A row counts as open only when fully scrolled to its maximum, and never when that maximum is
     * 0.
     */
    private boolean isOpen()
    {
        int maxScroll = getMaxScroll();
        if(maxScroll == 0)
        {
            return false;
        }
        return (this.contentView != null && this.contentView.getScrollX() == maxScroll);
    }

    private boolean isClosed()
    {
        return this.contentView != null && this.contentView.getScrollX() == 0;
    }

    /**
     *
     * @param dragX the amount of pixels dragged since last adjustment
     */
    private void dragBy(int dragX)
    {
        // With swiping disabled, a leftward drag reports the row as swiped instead of moving it;
        // this runs on each such move event.
        if(callback != null && !callback.isSwipeEnabled())
        {
            if(dragX > 0)
            {
                RecyclerView.ViewHolder vh = callback.getViewHolder(contentView);
                callback.onItemSwiped(vh);
            }
            return;
        }
        int oldScrollX = this.contentView.getScrollX();
        int scrollY =  this.contentView.getScrollY();
        int newScrollX = oldScrollX + dragX;

        // Clamps into [0, max]: with max 200, scroll 180 and dragX 40 the target 220 becomes 200;
        // any target at or below 0 becomes 0.
        if(newScrollX <= 0)
        {
            this.contentView.scrollTo(0, scrollY);
            return;
        }

        int maxScroll = getMaxScroll();
        if(Math.abs(newScrollX) < maxScroll)
        {
            this.contentView.scrollTo(newScrollX, scrollY);
        }
        else
        {
            this.contentView.scrollTo(maxScroll, scrollY);
        }
    }

    /**
     * Returns false without animating if an animation already exists or the row is already at its
     * destination.
     */
    private boolean animateSettle(float velocity)
    {
        int scroll = this.contentView.getScrollX();
        int destination;
        int duration;
        int max = getMaxScroll();
        if(settleAnimator != null)
        {
            return false;
        }
        if(velocity == 0)
        {
            //just spring back
            destination = scroll <= (max/2) ? 0 : max;
            duration = 150;
        }
        else
        {
            //fling
            destination = velocity > 0 ? 0 : max;
            float normalizedVelocity = Math.abs(velocity) / maxFlingVelocity;
            //the faster the fling, the shorter the animation
            duration = (int)(150 * (1 - normalizedVelocity));
        }
        if(destination == scroll)
        {
            return false;
        }
        settleAnimator = ObjectAnimator.ofInt(contentView, "scrollX", destination);
        settleAnimator.setDuration(duration);
        settleAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }
            @Override
            public void onAnimationEnd(Animator animation)
            {
                settleAnimator = null;
                if(SwipeTouchHandler.this.isClosed())
                {
                    // The row is released only after it has finished closing, so an open row stays
                    // tracked for later taps.
                    SwipeTouchHandler.this.contentView = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                settleAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        settleAnimator.start();
        return true;
    }

    /**
     * Builds the rectangle of the revealed strip: width 400, scroll 200 and max 200 give left 200
     * and right 400, spanning the row's top and bottom.
     */
    private boolean hitsContent(int x, int y)
    {
        if(contentView == null)
        {
            return false;
        }
        int scroll = contentView.getScrollX();
        int left = contentView.getWidth() - scroll;
        int top = contentView.getTop();
        int right = left + getMaxScroll();
        int bottom = contentView.getBottom();
        Rect bounds = new Rect(left, top, right, bottom);
        return bounds.contains(x, y);
    }

    @Override
    public boolean onDown(MotionEvent e)
    {

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Only velocities strictly between the system minimum and maximum count as a fling.
        if(Math.abs(velocityX) > minFlingVelocity && Math.abs(velocityX) < maxFlingVelocity)
        {
            //fling horizontally
            boolean isAnimatingSettle = animateSettle(velocityX);
            if (!isAnimatingSettle)
            {
                // No animation started, so the row is already at its destination; a closed row is
                // released and the event is treated as consumed.
                if(isClosed())
                    this.contentView = null;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
    {
        int action = MotionEventCompat.getActionMasked(e);
        int touchX = (int)e.getX();
        int touchY = (int)e.getY();
        int scrollState = rv.getScrollState();
        // Any list scroll closes an open row with a slow positive velocity and drops it without
        // intercepting.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            if (contentView != null)
            {
                animateSettle(75);
                contentView = null;
            }
            return false;
        }

        // Claims all events while the row settles so onTouchEvent can discard them.
        if(settleAnimator != null && settleAnimator.isRunning())
        {
            return true;
        }

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                MotionEventCompat.getPointerId(e, 0);
                downX = (int)e.getX();
                downY = (int)e.getY();
                // If a row is already open, intercept every touch except one on its revealed
                // strip.
                if(contentView != null)
                {
                    return !hitsContent(touchX, touchY);
                }
                contentView = callback.findChildAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                boolean hideContent = false;
                // Releasing while open closes the row; the up event is consumed only when it
                // landed outside the strip.
                if(isOpen())
                {
                    hideContent = !hitsContent(touchX, touchY);
                    animateSettle(75);
                }
                contentView = null;
                return hideContent;
            case MotionEvent.ACTION_MOVE:
                int deltaX = touchX - downX;
                int deltaY = touchY - downY;
                // Vertical-dominant movement is left to the RecyclerView for scrolling.
                if(Math.abs(deltaY)> Math.abs(deltaX))
                {
                    return false;
                }
                isSwiping = contentView != null && Math.abs(deltaX) >= touchSlop;
                return isSwiping;
        }
        return false;
    }

    /**
     * How much this cell can be dragged left.
     * @return the maximum number of pixels that could be dragged left.
     */
    public int getMaxScroll()
    {
        int ret = 0;
        // Returns 0 when the callback finds no view holder for the current row.
        RecyclerView.ViewHolder vh = callback.getViewHolder(contentView);
        if(vh == null)
        {
            return ret;
        }
        ret = callback.getItemMaxScroll(vh);
        return ret;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e)
    {
        if(settleAnimator != null && settleAnimator.isRunning())
        {
            return;
        }
        if(contentView == null)
            return;
        // The detector only returns true when onFling starts no settle animation; in that case the
        // drag ends here.
        if(gestureDetector.onTouchEvent(e))
        {
            isSwiping = false;
            return;
        }
        int x = (int)e.getX();
        int y = (int)e.getY();

        int action = MotionEventCompat.getActionMasked(e);
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(isSwiping)
                {
                    // Settles by the halfway rule; a row that was already fully closed is
                    // released.
                    boolean open = animateSettle(0);
                    if(!open && isClosed())
                    {
                        this.contentView = null;
                    }
                    isSwiping = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance since the previous move event, positive when moving left, because downX
                // is refreshed below.
                int deltaX = (int)(downX - e.getX());
                if(isSwiping)
                {
                    dragBy(deltaX);
                }
                downX = x;
                break;
        }

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {

    }

    public interface SwipeCallback
    {
        boolean isSwipeEnabled();
        void onItemSwiped(RecyclerView.ViewHolder vh);
        RecyclerView.ViewHolder getViewHolder(View view);
        int getItemMaxScroll(RecyclerView.ViewHolder vh);
        View findChildAt(float x, float y);
    }
}
