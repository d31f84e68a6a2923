/*
 * Holds one gift entry for a task with plain getters and setters: extent and nums as ints, the
 * rest as strings, with no conversion or checks.
 */
package com.zendenix.live.bean;

public class TaskGiftInfoBean {

    /**
     * extent and nums default to 0 until they are set.
     */
    private int extent;
    private String gifticon;
    private String giftid;
    private String giftname;
    /**
     * The coin cost is kept as text, so code that needs it as a number must parse it.
     */
    private String needcoin;
    private int nums;

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
