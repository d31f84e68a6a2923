/*
 * Public string fields for one stream's network stats, user and push and pull URLs.
 */
package com.zendenix.live.bean;

public class StreamDataBean {
    public String NetWork;
    public String NetSpeed;
    public String IP;
    public String Ping;
    public String Uid;
    public String PushUrl;
    public String PullUrl;
    public String Username;
}
