/*
 * Response type whose type argument is a list of itself, so each element is a TotalMessageResponse
 * holding one row of message fields. The getters return the private fields unchanged, and the
 * setters overwrite them without checks.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class TotalMessageResponse extends BaseResponse<List<TotalMessageResponse>> {

    private String content;
    /**
     * Primitive, so a row that never sets it reads 0 rather than null.
     */
    private int msgtype;
    private int unread;
    private String avatar;
    private String type;
    private String targetid;
    /**
     * A long, so values past the int limit of 2147483647 fit without overflow; it reads 0 when
     * never set.
     */
    private long sendtime;
    private String chatgroupid;
    private String gid;
    private String name;

    public String getContent() {
        return content;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public int getUnread() {
        return unread;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getTargetid() {
        return targetid;
    }

    public long getSendtime() {
        return sendtime;
    }

    public String getChatgroupid() {
        return chatgroupid;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    /**
     * Accepts any int, including negatives; nothing clamps it.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public void setChatgroupid(String chatgroupid) {
        this.chatgroupid = chatgroupid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

}
