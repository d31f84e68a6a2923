package com.zendenix.im.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One conversation of the chat list: the other user and the last message.
 */
public class ImUserBean {
    public String id;
    @JSONField(name = "user_nicename")
    public String userNiceName;
    public String avatar;
    public String lastMessage;
    public String lastTime;
    public int unReadCount;
}
