package com.zendenix.main.bean;

/** A gift received by the anchor (gift.received). */
public class LiveDetailGiftBean {
    public String giftname;
    public String total;
    public String giftcounts;
    public String user_nicename;
}
