/*
 * Plays received gifts one at a time on the current toy, with each gift vibrating for its
 * love_time seconds. A separate once-per-second countdown tracks the total seconds still owed
 * across all queued gifts. Gifts enter through add, and the head of the list is the one playing.
 * remove drops the finished gift and starts the next one. Both timers are posted with new
 * Handler(), so calls must come from a thread that has a Looper.
 */
package com.zendenix.live.gift;

import android.os.Handler;

import com.zendenix.common.UserManager;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.live.bean.LiveReceiveGiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物 队列
 */
public class GiftQueue {
    private static GiftQueue instance;
    /**
     * running is true while the head gift is playing; scheduled is true while a tick is pending,
     * which keeps a second countdown chain from starting.
     */
    private boolean running, scheduled;
    /**
     * Sum of love_time over gifts added, minus ticks elapsed. For example, adding gifts of 3 s and
     * 5 s gives 8, which then counts down once per second to 0.
     */
    private int remaining;
    private List<LiveReceiveGiftBean> queue;

    public static GiftQueue getInstance() {
        if (instance == null) {
            instance = new GiftQueue();
        }
        return instance;
    }

    public GiftQueue() {
        this.remaining = 0;
        queue = new ArrayList<>();
        running = false;
        scheduled = false;
    }

    /**
     * Plays whatever is at index 0, so the queue must be non-empty. add appends before calling
     * this, and remove calls it only when items remain.
     */
    private void showNext() {
        running = true;
        LiveReceiveGiftBean liveReceiveGiftBean = queue.get(0);
        ToyManager.getInstance().vibrateFor(UserManager.currentToy, liveReceiveGiftBean.getLove_freq(),
                liveReceiveGiftBean.getLove_time());
        Handler handler = new Handler();
        handler.postDelayed(new GiftFinishRunnable(this, liveReceiveGiftBean), liveReceiveGiftBean.getLove_time() * 1000);
    }

    /**
     * Each tick drops one second and then decides whether to post another.
     */
    public void onTick() {
        remaining--;
        scheduleTick();
    }

    public int getRemaining() {
        return remaining;
    }

    /**
     * The duration is added before any tick is checked, so a countdown that had stopped at 0
     * restarts.
     */
    public void add(LiveReceiveGiftBean liveBean) {
        remaining += liveBean.getLove_time();
        queue.add(liveBean);
        if (!running) {
            showNext();
        }
        if (!scheduled) {
            scheduled = true;
            scheduleTick();
        }
    }

    /**
     * When remaining reaches 0, clearing scheduled lets the next add start a new chain.
     */
    public void scheduleTick() {
        if (remaining > 0) {
            new Handler().postDelayed(new GiftTickRunnable(this), 1000L);
        } else {
            scheduled = false;
        }
    }

    /**
     * Removal is by equals, and index 0 then becomes the next gift to play; an empty list stops
     * playback.
     */
    public void remove(LiveReceiveGiftBean liveBean) {
        queue.remove(liveBean);
        if (queue.size() != 0) {
            showNext();
        } else {
            running = false;
        }
    }
}
