/*
 * Holds a LiveBean together with a count and a slot, all fixed when the object is built.
 */
package com.zendenix.live.gifttask;

import com.zendenix.live.bean.LiveBean;

public class GiftTask {

    private int slot;
    private int count;
    private LiveBean bean;

    public GiftTask(LiveBean bean, int count, int slot) {
        this.bean = bean;
        this.count = count;
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

    public int getCount() {
        return count;
    }

    public LiveBean getBean() {
        return bean;
    }
}
