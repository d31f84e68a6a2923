/*
 * Animated banner for a received gift. It shows the sender's avatar and name, the gift icon and
 * name, and a running combo count. A gift with a new key slides the background in, resets the
 * combo to the gift's lian count, and reveals the count after a delay through Handler message 0. A
 * repeat of the same key from the same sender adds one to the combo and pulses the count. When
 * getLuck() is 1, a luck text slides in and is moved back out 2.2 s later through message 1. reset
 * returns everything to the hidden, idle state and may report the finished gift to
 * LiveRoomActivity.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.GiftTextUtils;

/**
 * 幸运礼物显示
 *
 */
public class LuckGiftView extends BaseView {
    private View bgView;
    private View rootView;
    private ImageView avatarView;
    private TextView luckTextView;
    private String luckText;
    private TextView nameView;
    private TextView contentView;
    private ImageView giftIcon;
    private TextView giftCountView;
    private TextView groupCountView;
    private TextView mulSignView;
    private View leftView;
    private View rightView;

    private LiveReceiveGiftBean gift;

    /**
     * bgOffset is the distance the background sits to the left when hidden; textStartX and
     * textEndX are the luck text's shown and hidden positions.
     */
    private int bgOffset;
    private int textStartX;
    private int textEndX;

    private ObjectAnimator bgAnimator;
    private ObjectAnimator luckAnimator;
    private Animation groupAnimation;
    private ValueAnimator sideAnimator;

    /**
     * idle is true after initViews or reset and false from the first show onward; callers read it
     * through loadData to tell whether the banner is free.
     */
    private boolean idle;
    /**
     * shown limits the root reveal and the side flash to the first show after each reset.
     */
    private boolean shown;
    /**
     * A null or empty lastKey makes the next show treat its gift as a new one.
     */
    private String lastKey;
    private int combo;

    private Handler handler;

    public LuckGiftView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_luck;
    }

    @Override
    public void initViews() {
        rootView = findViewById(R.id.root);
        bgView = findViewById(R.id.bg);
        leftView = findViewById(R.id.left);
        rightView = findViewById(R.id.right);

        findViewById(R.id.star);
        avatarView = (ImageView) findViewById(R.id.avatar);
        luckTextView = (TextView) findViewById(R.id.zhong);
        luckText = LocaleStrings.getLocalizedString(R.string.live_gift_xi_zhong);
        nameView = (TextView) findViewById(R.id.name);
        contentView = (TextView) findViewById(R.id.content);
        giftIcon = (ImageView) findViewById(R.id.gift_icon);
        giftCountView = (TextView) findViewById(R.id.gift_count);
        groupCountView = (TextView) findViewById(R.id.gift_group_count);
        mulSignView = (TextView) findViewById(R.id.mul_sign);
        // Sizes are converted from dp once, so the animations work in pixels.
        bgOffset = DensityUtils.dpToPx(214);
        textStartX = DensityUtils.dpToPx(50);
        textEndX = DensityUtils.dpToPx(60);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent 200 ms after the background slide ends. It puts the background back at
                    // -bgOffset, reveals the count (set to the current combo) if it is hidden, and
                    // then pulses it.
                    case 0: {
                        if (bgView != null) {
                            bgView.setTranslationX(-bgOffset);
                        }
                        if (giftCountView != null && giftCountView.getVisibility() != View.VISIBLE) {
                            giftCountView.setVisibility(View.VISIBLE);
                            giftCountView.setText(GiftTextUtils.formatCount(combo));
                        }
                        if (giftCountView != null) {
                            giftCountView.clearAnimation();
                            if (groupAnimation != null) {
                                giftCountView.startAnimation(groupAnimation);
                            }
                        }
                        break;
                    }
                    case 1: {
                        // Moves the luck text back to its hidden position 2.2 s after the latest
                        // luck display.
                        if (luckTextView != null) {
                            luckTextView.setTranslationX(-textEndX);
                        }
                        break;
                    }
                }
            }
        };
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // A single target value makes the animator start from the view's current translationX,
        // which is -bgOffset after reset or message 0, and end at 0.
        bgAnimator = ObjectAnimator.ofFloat(bgView, "translationX", 0);
        bgAnimator.setDuration(300);
        bgAnimator.setInterpolator(interpolator);
        bgAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 200);
                }
            }
        });

        // Shrinks from 1.5x to 0.7x around the view's bottom-left corner. fillAfter is not set, so
        // the view returns to its normal size when the pulse ends.
        groupAnimation = new ScaleAnimation(1.5f, 0.7f, 1.5f, 0.7f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        groupAnimation.setDuration(200);
        groupAnimation.setInterpolator(interpolator);


        int offset = DensityUtils.dpToPx(70);
        // The left and right views sweep in opposite directions between -70dp and +70dp.
        sideAnimator = ValueAnimator.ofFloat(-offset, offset);
        sideAnimator.setDuration(400);
        sideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float valueX = (float) animation.getAnimatedValue();
                float f = animation.getAnimatedFraction();
                if (leftView != null && rightView != null) {
                    leftView.setTranslationX(valueX);
                    rightView.setTranslationX(-valueX);
                    float alpha;
                    // Alpha follows a trapezoid: it fades in over the first 40%, stays at 1 from
                    // 40% to 60%, and fades out over the last 40%. For example, f=0.2 gives 0.5
                    // and f=0.8 gives (1-0.8)/0.4=0.5.
                    if (f <= 0.4f) {
                        alpha = f / 0.4f;
                    } else if (f >= 0.6f) {
                        alpha = (1 - f) / 0.4f;
                    } else {
                        alpha = 1f;
                    }
                    DebugLog.log("LuckLiveGiftViewHolder------alpha---->  " + alpha);
                    leftView.setAlpha(alpha);
                    rightView.setAlpha(alpha);
                }
            }
        });
        idle = true;
    }


    @Override
    public void release() {
        // cancelAnimations runs first because it needs the handler to drop pending messages;
        // nulling the handler first would leave them queued.
        cancelAnimations();
        context = null;
        parentView = null;
        lastKey = null;
        handler = null;
        if (bgAnimator != null) {
            bgAnimator.removeAllUpdateListeners();
            bgAnimator.removeAllListeners();
        }
        bgAnimator = null;
        if (sideAnimator != null) {
            sideAnimator.removeAllUpdateListeners();
            sideAnimator.removeAllListeners();
        }
        sideAnimator = null;
    }


    public void cancelAnimations() {
        if (handler != null) {
            // Passing null removes every pending message, both 0 and 1.
            handler.removeCallbacksAndMessages(null);
        }
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        if (giftCountView != null) {
            giftCountView.clearAnimation();
        }
        if (sideAnimator != null) {
            sideAnimator.cancel();
        }
    }


    /**
     * Puts the banner back in its hidden, idle state so the next show starts a fresh sequence.
     */
    public void reset() {
        if (bgView != null) {
            bgView.setTranslationX(-bgOffset);
        }
        if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
            giftCountView.setVisibility(View.INVISIBLE);
        }
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
            // This runs only while the root is visible, which requires gift to be non-null here.
            // reportLuck reads combo, so it has to run before combo is cleared below.
            if (gift.getUid().equals(UserManager.getInstance().getUid())) {
                reportLuck();
            }
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (luckTextView != null) {
            luckTextView.setTranslationX(-textEndX);
        }
        avatarView.setImageDrawable(null);
        giftIcon.setImageDrawable(null);
        idle = true;
        combo = 0;
        shown = false;
        lastKey = null;
    }

    /**
     * Requires the context to be a LiveRoomActivity; any other context throws ClassCastException.
     */
    private void reportLuck() {
        ((LiveRoomActivity) context).onSelfGiftEnd(gift.getGiftName(), gift.getGiftCount(), combo, 0);
    }

    public boolean loadData() {
        return idle;
    }

    public boolean isSameGift(LiveReceiveGiftBean gift) {
        // Returns false when no gift has been shown since the last reset.
        return !TextUtils.isEmpty(lastKey) && lastKey.equals(gift.getKey());
    }

    public void show(LiveReceiveGiftBean liveReceiveGiftBean, boolean sameSender) {
        gift = liveReceiveGiftBean;
        idle = false;
        // Only the first show after a reset reveals the root and plays the side flash; later shows
        // update the content in place.
        if (!shown) {
            shown = true;
            if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
            if (sideAnimator != null) {
                sideAnimator.start();
            }
        }
        // suc ends up true only when the sender matches and the gift key matches lastKey; a
        // matching sender also skips reloading the avatar and name.
        boolean suc = sameSender;
        if (!suc) {
            ImageLoader2.loadWithDefaultPlaceholder(context, gift.getAvatar(), avatarView);
            nameView.setText(gift.getUserNiceName());
        }
        // A new key starts a new sequence: gift visuals are reloaded, the count is hidden, and the
        // background slides in. The count reappears through message 0.
        if (TextUtils.isEmpty(lastKey) || !lastKey.equals(gift.getKey())) {
            suc = false;
            ImageLoader2.loadUrl(context, gift.getGiftIcon(), giftIcon);
            contentView.setText(GiftTextUtils.formatGiftName(gift.getGiftName()));
            // For a count above 1, for example 10, the group text becomes "x10" and the sign shows
            // the continuous-gifts label; otherwise the sign is a plain "x".
            if (gift.getGiftCount() > 1) {
                groupCountView.setText("x" + gift.getGiftCount());
                mulSignView.setText(String.format("%s x", context.getString(R.string.live_countinuou_gifts)));
            } else {
                groupCountView.setText("");
                mulSignView.setText("x");
            }
            if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
                giftCountView.setVisibility(View.INVISIBLE);
            }
            if (bgAnimator != null) {
                bgAnimator.start();
            }
        }
        // A continuing combo adds one; anything else restarts from the gift's lian count. For
        // example, a lian count of 3 gives a combo of 3, and the next same-key gift from the same
        // sender makes it 4.
        if (suc) {
            combo++;
        } else {
            combo = gift.getLianCount();
        }
        // While the count is hidden, only combo changes here; message 0 writes the text once the
        // count is revealed.
        if (giftCountView != null && giftCountView.getVisibility() == View.VISIBLE) {
            giftCountView.setText(GiftTextUtils.formatCount(combo));
        }
        lastKey = gift.getKey();
        // Only a continued combo pulses the count here; a new sequence gets its pulse from message
        // 0.
        if (suc && giftCountView != null && groupAnimation != null) {
            giftCountView.startAnimation(groupAnimation);
        }
        if (gift.getLuck() == 1) {
            showLuckText(gift.getLuckTime());
        }
    }

    private void showLuckText(String luckTime) {
        if (luckTextView == null) {
            return;
        }
        // The animator is created once and then reused; each call slides the text from -textEndX
        // to textStartX over 200 ms.
        luckTextView.setText(NumberFormatUtils.concat(luckText, luckTime));
        if (luckAnimator == null) {
            luckAnimator = ObjectAnimator.ofFloat(luckTextView, "translationX", -textEndX, textStartX);
            luckAnimator.setDuration(200);
        }
        luckAnimator.start();
        if (handler != null) {
            // Message 1 is re-queued on each call, so the text is hidden 2.2 s after the latest
            // luck display, not the first.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2200);
        }
    }
}
