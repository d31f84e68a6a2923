/*
 * Shrinks the first child of an activity's android.R.id.content to the visible window height when
 * more than a quarter of the screen is hidden, such as by an on-screen keyboard. assistActivity
 * creates an instance whose constructor registers a global layout listener. On each layout pass,
 * resizeContent measures the visible display frame and changes the child's height only when that
 * frame changed. The registered listener is the only reference the code keeps to the instance.
 */
package com.zendenix.common.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {

    private View contentView;
    /**
     * Visible height seen on the last resize; it starts at 0, so the first layout pass always sets
     * a height.
     */
    private int usableHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizer(Activity activity) {
        this.contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardResizer.this.resizeContent();
            }
        });
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private void resizeContent() {
        int usableHeightNow = computeVisibleHeight();
        if (usableHeightNow != this.usableHeight) {
            int rootHeight = this.contentView.getRootView().getHeight();
            int keyBoardHeight = rootHeight - usableHeightNow;
            // More than a quarter hidden counts as covered. With root 2000 and visible 1200, 800 >
            // 500, so the height becomes 1200; with visible 1900 only 100 is hidden, so it returns
            // to 2000.
            if (keyBoardHeight > rootHeight / 4) {
                this.contentParams.height = rootHeight - keyBoardHeight;
            } else {
                this.contentParams.height = rootHeight;
            }
            this.contentView.requestLayout();
            this.usableHeight = usableHeightNow;
        }
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public static void assistActivity(Activity activity) {
        new KeyboardResizer(activity);
    }
}
