package com.zendenix.live.bean;

/**
 * A user who spent in the anchor's room (the consume list): the love card can go to them over QQ
 * (isSendCard "1") or WeChat (isSendCardWx "1"); sendType records which one was sent.
 */
public class LiveConsumeBean {
    public String uid;
    public String avatar;
    public String user_nicename;
    public String level;
    public String vip_level;
    public String totalcoin;
    public String isSendCard;
    public String isSendCardWx;
    public String sendType;
    public String shareto;
}
