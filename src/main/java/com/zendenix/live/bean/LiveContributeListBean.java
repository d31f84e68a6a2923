package com.zendenix.live.bean;

/**
 * One user in the contribution list.
 */
public class LiveContributeListBean {
    public String uid;
    public String avatar_thumb;
    public String user_nicename;
    public String sex;
    public String levelid;
    public String total;
}
