/*
 * Shows one gift banner in a live room, with the sender's avatar and name, the gift's icon and
 * name, and a running combo count. showGift sends gifts whose mark is 3 to a LuckGiftView, created
 * on first use under the same parent. Other gifts fill this banner. A new gift key slides the
 * background in, and the slide's end posts a delayed message to GiftViewHandler, which parks the
 * background again, hides the star, shows the count and pops it with a scale animation. A repeated
 * key only updates the count. lastGiftKey, comboCount, ready and rootShown are shared by these
 * steps, and the reset methods clear them.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.GiftTextUtils;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.bean.LiveReceiveGiftBean;

import java.lang.ref.WeakReference;

public class LiveGiftView extends BaseView {

    private Context context;

    private LiveReceiveGiftBean giftBean;

    private View rootView;
    private View backgroundView;
    private View starView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private ImageView giftIconView;
    private TextView giftCountView;
    private TextView groupCountView;
    private TextView multiplySignView;

    /**
     * Key of the gift now on the banner. When the next non-mark-3 gift has the same key, showGift
     * only updates the count instead of restarting the slide. Null means nothing matches.
     */
    private String lastGiftKey;
    /**
     * Set to bean.getLianCount() when add is false, and raised by one for each add. reportGift
     * reads it, so resets zero it only after reporting.
     */
    private int comboCount;
    /**
     * Lets updateComboCount make the root visible once per display cycle. Both reset methods clear
     * it.
     */
    private boolean rootShown;
    /**
     * False while a non-mark-3 gift is on the banner. The reset methods set it back to true.
     */
    private boolean ready;

    private ObjectAnimator slideAnimator;
    private Animation scaleAnimation;

    private int slideDistance;

    private GiftViewHandler handler;
    private LuckGiftView comboGroup;

    public LiveGiftView(Context context, ViewGroup parent) {
        super(context, parent);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift;
    }

    @Override
    public void initViews() {
        rootView = findViewById(R.id.root);
        backgroundView = findViewById(R.id.bg);
        starView = findViewById(R.id.star);
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        contentView = (TextView) findViewById(R.id.content);
        giftIconView = (ImageView) findViewById(R.id.gift_icon);
        giftCountView = (TextView) findViewById(R.id.gift_count);
        groupCountView = (TextView) findViewById(R.id.gift_group_count);
        multiplySignView = (TextView) findViewById(R.id.mul_sign);

        // The background is parked 214dp to the left (translationX -slideDistance) between slides.
        slideDistance = DensityUtils.dpToPx(214);

        handler = new GiftViewHandler(this);

        AccelerateDecelerateInterpolator animationInterpolator = new AccelerateDecelerateInterpolator();
        // With one value, the animator runs from the current translationX, which the resets and
        // the handler set to -slideDistance, to 0.
        slideAnimator = ObjectAnimator.ofFloat(backgroundView, "translationX", 0);
        slideAnimator.setDuration(300L);
        slideAnimator.setInterpolator(animationInterpolator);
        slideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // 0 is View.VISIBLE, so the star shows once the slide lands.
                if (starView != null && starView.getVisibility() != 0) {
                    starView.setVisibility(0);
                }

                if (handler != null) {
                    // The handler ignores the message's what value. The count is revealed 200ms
                    // after the slide ends.
                    handler.sendEmptyMessageDelayed(0, 200L);
                }
            }

        });

        // Shrinks from 1.5x to 0.7x, pivoting on the left edge and bottom. Without fillAfter, the
        // view returns to its normal size after 200ms.
        scaleAnimation = new ScaleAnimation(1.5f, 0.7f, 1.5f, 0.7f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setInterpolator(animationInterpolator);

        ready = true;
    }

    @Override
    public void release() {
        // Pending messages and animations are cleared before the handler and context are dropped.
        stopAnimations();
        context = null;
        parentView = null;
        lastGiftKey = null;
        handler = null;

        if (comboGroup != null) {
            comboGroup.release();
        }
        comboGroup = null;
    }

    private void stopAnimations() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        if (giftCountView != null) {
            giftCountView.clearAnimation();
        }

        if (comboGroup != null) {
            comboGroup.cancelAnimations();
        }
    }

    /**
     * 停止所有动画, 并重置.
     */
    public void stopAndReset() {
        stopAnimations();
        resetAll();
    }

    /**
     * Does the same as resetView and also resets the comboGroup.
     */
    public void resetAll() {
        if (backgroundView != null) {
            backgroundView.setTranslationX(-slideDistance);
        }

        if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
            giftCountView.setVisibility(View.INVISIBLE);
        }

        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
            // 当前用户送出的礼物, 隐藏时通知界面.
            if (giftBean.getUid().equals(UserManager.getInstance().getUid())) {
                reportGift();
            }
        }

        avatarView.setImageDrawable(null);
        giftIconView.setImageDrawable(null);

        ready = true;
        rootShown = false;
        comboCount = 0;
        lastGiftKey = null;

        if (comboGroup != null) {
            comboGroup.reset();
        }
    }

    /**
     * Used by showGift before routing a mark-3 gift. It leaves the comboGroup's own state alone.
     */
    public void resetView() {
        if (backgroundView != null) {
            backgroundView.setTranslationX(-slideDistance);
        }

        if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
            giftCountView.setVisibility(View.INVISIBLE);
        }

        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
            // 当前用户送出的礼物, 隐藏时通知界面.
            if (giftBean.getUid().equals(UserManager.getInstance().getUid())) {
                reportGift();
            }
        }

        avatarView.setImageDrawable(null);
        giftIconView.setImageDrawable(null);

        ready = true;
        rootShown = false;
        comboCount = 0;
        lastGiftKey = null;
    }

    /**
     * True only when this banner is idle and the comboGroup, if one exists, returns true from
     * loadData.
     */
    public boolean isReady() {
        return ready && (comboGroup == null || comboGroup.loadData());
    }

    /**
     * add is true for a repeat send. It raises the count by one and keeps the avatar and name
     * already shown.
     */
    public void showGift(LiveReceiveGiftBean bean, boolean add) {
        // mark 为 3 的礼物交给 comboGroup 显示.
        if (bean.getMark() == 3) {
            // A normal gift still on the banner is cleared first, so the banner and the combo
            // group are not both in use.
            if (!ready) {
                resetView();
            }
            showInComboGroup(bean, add);
            return;
        }

        if (comboGroup != null && !comboGroup.loadData()) {
            comboGroup.reset();
        }
        giftBean = bean;
        ready = false;

        if (!add) {
            ImageLoader2.loadWithDefaultPlaceholder(context, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
        }

        // Example: lastGiftKey is "k1", the bean key is "k1", add is true and comboCount is 3. The
        // count becomes 4 and pops, with no new slide.
        if (!TextUtils.isEmpty(lastGiftKey) && lastGiftKey.equals(bean.getKey())) {
            updateComboCount(bean, add);
        } else {
            ImageLoader2.loadUrl(context, bean.getGiftIcon(), giftIconView);
            contentView.setText(GiftTextUtils.formatGiftName(bean.getGiftName()));

            // A gift count of 10 shows "x10" next to the localized label followed by " x". A count
            // of 1 shows an empty group count and a bare "x".
            if (bean.getGiftCount() > 1) {
                groupCountView.setText("x" + bean.getGiftCount());
                multiplySignView.setText(String.format("%s x", context
                        .getString(R.string.live_countinuou_gifts)));
            } else {
                groupCountView.setText("");
                multiplySignView.setText("x");
            }

            if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
                giftCountView.setVisibility(View.INVISIBLE);
            }

            // resetCount cancels any running slideAnimator before the new slide starts.
            // ObjectAnimator.cancel also calls onAnimationEnd, so the delayed count message is
            // still posted.
            resetCount();

            if (slideAnimator != null) {
                slideAnimator.start();
            }

            // Passes false, so comboCount takes the bean's lian count and does not pop. The text
            // stays hidden until the handler shows it.
            updateComboCount(bean, false);
        }
    }

    /**
     * True if the key matches the banner's current gift or the comboGroup reports the same gift.
     */
    public boolean containsGift(LiveReceiveGiftBean gift) {
        if (!TextUtils.isEmpty(lastGiftKey) && lastGiftKey.equals(gift.getKey())) {
            return true;
        }

        return comboGroup != null && comboGroup.isSameGift(gift);
    }

    private void resetCount() {
        comboCount = 0;
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        giftCountView.setText(String.valueOf(comboCount));
    }

    /**
     * context must still be a LiveRoomActivity here. After release it is null, and any other type
     * throws ClassCastException.
     */
    private void reportGift() {
        ((LiveRoomActivity) context).onSelfGiftEnd(giftBean
                .getGiftName(), giftBean.getGiftCount(), comboCount, 0);
    }

    private void showInComboGroup(LiveReceiveGiftBean bean, boolean add) {
        if (comboGroup == null) {
            comboGroup = new LuckGiftView(context, parentView);
            comboGroup.addToParent();
        }

        comboGroup.show(bean, add);
    }

    private void updateComboCount(LiveReceiveGiftBean bean, boolean add) {
        if (!rootShown) {
            rootShown = true;
            if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
        }

        if (add) {
            comboCount++;
        } else {
            comboCount = bean.getLianCount();
        }

        // While the count is hidden, only comboCount changes. The handler writes the text when it
        // reveals the view.
        if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
            giftCountView.setText(GiftTextUtils.formatCount(comboCount));
        }

        // Stored after every update, so the next gift with the same key takes the combo path.
        lastGiftKey = bean.getKey();

        // Only repeat sends pop the count.
        if (add && giftCountView != null) {
            if (scaleAnimation != null) {
                giftCountView.startAnimation(scaleAnimation);
            }
        }
    }

    /**
     * Holds the view through a WeakReference, so a queued message does not keep the view
     * reachable. If the view has been collected, the message is dropped.
     */
    private static class GiftViewHandler extends Handler {

        private final WeakReference<LiveGiftView> reference;

        public GiftViewHandler(LiveGiftView view) {
            reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveGiftView view = reference.get();
            if (view == null) {
                return;
            }

            // Runs 200ms after the slide to 0 ends and moves the background back to its parked
            // offset.
            if (view.backgroundView != null) {
                view.backgroundView.setTranslationX(-view.slideDistance);
            }

            if (view.starView != null && view.starView.getVisibility() == View.VISIBLE) {
                view.starView.setVisibility(View.INVISIBLE);
            }

            // Writes the text on reveal, because updateComboCount skipped it while the view was
            // hidden.
            if (view.giftCountView != null && view.giftCountView.getVisibility() != View.VISIBLE) {
                view.giftCountView.setVisibility(View.VISIBLE);
                view.giftCountView.setText(
                        GiftTextUtils.formatCount(view.comboCount));
            }

            if (view.giftCountView != null) {
                // Clearing first restarts the pop from 1.5x even if an earlier pop is still
                // running.
                view.giftCountView.clearAnimation();
                if (view.scaleAnimation != null) {
                    view.giftCountView.startAnimation(view.scaleAnimation);
                }
            }
        }

    }
}
