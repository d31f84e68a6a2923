package com.zendenix.live.bean;

import com.zendenix.common.bean.LiveGiftBean;

/**
 * A gift in the user's backpack: the gift and how many of it the user holds.
 */
public class BackPackGiftBean extends LiveGiftBean {
    private int nums;

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
