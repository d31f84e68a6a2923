package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * A gift received in the room (the ct of a SendGift or SendTaskGift socket message): who sent it,
 * which gift and how many, how it plays (gif 1 full-screen, gifttype 0 GIF else SVGA, swf url and
 * swftime in seconds), the combo count, lucky-gift and love-mode fields, and the anchor's new votes
 * and task progress. getKey joins sender and gift, so a combo of one sender's gift shares one key.
 */
public class LiveReceiveGiftBean {
    private String uid;
    private String avatar;
    private String userNiceName;
    private int level;
    private String giftId;
    private String giftName;
    private String giftIcon;
    private int giftCount;
    private int gitType;
    private int gif;
    private String gifUrl;
    private String swftime;
    private int mark;
    private int lianCount;
    private int islove;
    private int love_freq;
    private int love_time;
    private int luck;
    private String luckTime;
    private int nums;
    private int extent;
    private String votes;
    private String sharefrom;
    private List<TaskGiftInfoBean> taskinfo;
    private LiveChatBean liveChatBean;
    /** Play time of the full-screen animation in milliseconds, set by the animation queue. */
    public double double_swftime;

    public String getKey() {
        return uid + giftId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "giftid")
    public String getGiftId() {
        return giftId;
    }

    @JSONField(name = "giftid")
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "gifticon")
    public String getGiftIcon() {
        return giftIcon;
    }

    @JSONField(name = "gifticon")
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    @JSONField(name = "giftcount")
    public int getGiftCount() {
        return giftCount;
    }

    @JSONField(name = "giftcount")
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @JSONField(name = "gifttype")
    public int getGitType() {
        return gitType;
    }

    @JSONField(name = "gifttype")
    public void setGitType(int gitType) {
        this.gitType = gitType;
    }

    public int getGif() {
        return gif;
    }

    public void setGif(int gif) {
        this.gif = gif;
    }

    @JSONField(name = "swf")
    public String getGifUrl() {
        return gifUrl;
    }

    @JSONField(name = "swf")
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getswftime() {
        return swftime;
    }

    public void setSwftime(String swftime) {
        this.swftime = swftime;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getLianCount() {
        return lianCount;
    }

    public void setLianCount(int lianCount) {
        this.lianCount = lianCount;
    }

    public int getIslove() {
        return islove;
    }

    public void setIslove(int islove) {
        this.islove = islove;
    }

    public int getLove_freq() {
        return love_freq;
    }

    public void setLove_freq(int love_freq) {
        this.love_freq = love_freq;
    }

    public int getLove_time() {
        return love_time;
    }

    public void setLove_time(int love_time) {
        this.love_time = love_time;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    @JSONField(name = "lucktimes")
    public String getLuckTime() {
        return luckTime;
    }

    @JSONField(name = "lucktimes")
    public void setLuckTime(String luckTime) {
        this.luckTime = luckTime;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getSharefrom() {
        return sharefrom;
    }

    public void setSharefrom(String sharefrom) {
        this.sharefrom = sharefrom;
    }

    public List<TaskGiftInfoBean> getTaskinfo() {
        return taskinfo;
    }

    public void setTaskinfo(List<TaskGiftInfoBean> taskinfo) {
        this.taskinfo = taskinfo;
    }

    public LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }

    public void setLiveChatBean(LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
    }
}
