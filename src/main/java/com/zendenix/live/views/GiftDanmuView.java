/*
 * Shows one gift bullet-comment that slides right-to-left across the screen on a given row, and
 * tells a DanmuListener when the row can take the next item and when this item is gone.
 * startScroll fills avatar, name (coloured by level) and text, measures the root view, places it
 * just off the right edge and drives its X with a linear ValueAnimator. Listeners are built once
 * in initViews and reused by each run; every run creates a new animator. release cancels the run
 * and detaches the listener.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveDanMuBean;

public class GiftDanmuView extends BaseView {

    private TextView nameView;
    private TextView contentView;
    private ImageView avatarView;
    /**
     * Measured width of the whole root view in pixels, set per startScroll; it sets both the
     * scroll distance and the halfway point.
     */
    private int itemWidth;
    /**
     * Makes onHalfway fire at most once per run; reset in startScroll.
     */
    private boolean notified;
    private int row;
    private DanmuListener listener;
    /**
     * Set when a run ends but not cleared by startScroll; setFinished lets the caller reset it.
     */
    private boolean finished;
    private int screenWidth;
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private Animator.AnimatorListener endListener;
    private static final int TOP_OFFSET = DensityUtils.dpToPx(150);//上方偏移
    private static final int ROW_HEIGHT = DensityUtils.dpToPx(50);//行高
    private static final int EXIT_MARGIN = DensityUtils.dpToPx(15);//尾部完全进入屏幕后留出的间距

    public GiftDanmuView(Context context, ViewGroup parentView) {
        super(context, parentView);
        inflate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_danmu;
    }

    @Override
    public void initViews() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        contentView = (TextView) findViewById(R.id.content);
        screenWidth = ScreenInfo.getInstance().getWidth();
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();
                // super.contentView is the root view from BaseView, not the TextView field of the
                // same name, so the whole item moves.
                GiftDanmuView.super.contentView.setX(curValue);
                // Fires once the tail has fully entered plus EXIT_MARGIN, e.g. screen 1080, item
                // 360, margin 45 gives X ≤ 675.
                if (!notified && curValue <= (screenWidth - itemWidth - EXIT_MARGIN)) {
                    notified = true;
                    if (listener != null) {
                        listener.onHalfway(row);
                    }
                }
            }
        };
        endListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling a running ValueAnimator also delivers onAnimationEnd, so this path
                // runs from release as well.
                removeFromParent();
                finished = true;
                if (listener != null) {
                    listener.onFinished(GiftDanmuView.this);
                }
            }
        };
    }

    @Override
    public void release() {
        if (animator != null) {
            // The end listener fires here while listener is still set, so onFinished is reported
            // before it is cleared below.
            animator.cancel();
        }
        removeFromParent();
        this.listener = null;
    }

    public boolean isFinished() {
        return finished;
    }

    public void startScroll(LiveDanMuBean bean, int row) {
        this.row = row;
        ImageLoader2.loadUrl(context, bean.getAvatar(), avatarView);
        nameView.setText(bean.getUserNiceName());
        LevelBean levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
        if (levelBean != null) {
            nameView.setTextColor(Color.parseColor(levelBean.getColor()));
        }
        contentView.setText(bean.getContent());
        notified = false;
        // A spec of 0 is UNSPECIFIED, so the width is the content's natural width, not one limited
        // by the parent.
        super.contentView.measure(0, 0);
        itemWidth = super.contentView.getMeasuredWidth();
        super.contentView.setX(screenWidth);
        // Row 0 sits at 150dp and each row is 50dp lower, e.g. row 2 at 250dp.
        super.contentView.setY(TOP_OFFSET + row * ROW_HEIGHT);
        addToParent();
        animator = ValueAnimator.ofFloat(screenWidth, -itemWidth);
        animator.addUpdateListener(updateListener);
        animator.setInterpolator(new LinearInterpolator());
        // Fixed speed of 0.2 px per ms: screen 1080 plus item 360 gives 1440 / 0.2 = 7200 ms.
        animator.setDuration((int) ((screenWidth + itemWidth) / 0.2f));
        animator.addListener(endListener);
        animator.start();
    }

    public void setListener(DanmuListener listener) {
        this.listener = listener;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Given by the caller that lays out the rows: onHalfway frees a row for the next item and
     * onFinished hands back the ended view.
     */
    public interface DanmuListener {
        void onHalfway(int row);

        void onFinished(GiftDanmuView view);

    }
}
