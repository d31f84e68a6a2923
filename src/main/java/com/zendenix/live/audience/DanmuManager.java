/*
 * Shows gift messages on three horizontal tracks and queues any that arrive while all tracks are
 * busy. showDanmu claims the first free track, then reuses a finished GiftDanmuView or creates a
 * new one and registers itself as that view's listener. When a view reports it is halfway along,
 * its track is freed and the oldest queued message is shown. A view that finishes while the queue
 * is empty is released and dropped from the list.
 */
package com.zendenix.live.audience;

import android.content.Context;
import android.view.ViewGroup;

import com.zendenix.live.bean.LiveDanMuBean;
import com.zendenix.live.views.GiftDanmuView;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DanmuManager implements GiftDanmuView.DanmuListener {

    private ConcurrentLinkedQueue<LiveDanMuBean> pending;
    /**
     * Each index is a track, and true means the track is free. A track is taken in showDanmu and
     * freed in onHalfway.
     */
    private boolean[] slotFree;
    private List<GiftDanmuView> views;
    private Context context;
    private ViewGroup container;

    public DanmuManager(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        slotFree = new boolean[]{true, true, true};
        views = new LinkedList<>();
        pending = new ConcurrentLinkedQueue<>();
    }

    private void showNextPending() {
        LiveDanMuBean bean = pending.poll();
        if (bean != null) showDanmu(bean);
    }

    public void checkSlots() {
        if (slotFree != null) {
            for (boolean free : slotFree) {
            }
        }
    }

    public void clear() {
        if (views != null) {
            for (GiftDanmuView d : views) {
                d.release();
            }
            views.clear();
        }
        if (pending != null) {
            pending.clear();
        }
    }

    public void showDanmu(LiveDanMuBean bean) {
        int trackIndex = -1;
        // Example: with tracks 0 and 1 busy, track 2 is chosen. With all three busy, the message
        // is queued and shown later by onHalfway.
        for (int i = 0; i < slotFree.length; i++) {
            if (slotFree[i]) {
                trackIndex = i;
                slotFree[i] = false;
                break;
            }
        }
        if (trackIndex == -1) {
            pending.offer(bean);
            return;
        }
        GiftDanmuView target = null;
        for (GiftDanmuView v : views) {
            if (v.isFinished()) {
                target = v;
                // The view is marked busy before it is used, so a later call cannot pick the same
                // view.
                v.setFinished(false);
                break;
            }
        }
        if (target == null) {
            target = new GiftDanmuView(context, container);
            target.setListener(this);
            views.add(target);
        }
        target.startScroll(bean, trackIndex);
    }

    @Override
    public void onHalfway(int slotIndex) {
        // The track is freed halfway along rather than at the end, so the next message can start
        // while the earlier one is still leaving the screen.
        slotFree[slotIndex] = true;
        showNextPending();
    }

    @Override
    public void onFinished(GiftDanmuView view) {
        // While messages are still waiting, the finished view stays in the list so showDanmu can
        // reuse it.
        if (pending.size() == 0 && view != null) {
            view.release();
            if (views != null) {
                views.remove(view);
            }
        }
    }
}
