/*
 * Holds one live-room chat message as it moves between JSON and app code. fastjson fills it
 * through the setters and public fields, and @JSONField gives the JSON key wherever that key
 * differs from the Java property name; the matching getters read the values back. The int
 * constants 0 to 7 label message kinds, and the other fields carry what the various kinds need,
 * such as gift counts and combos, red-pack amount, bet details, share source and target, and
 * profile counts. Three accessors change values on the way: getAction parses a string, getisrob
 * supplies a default, and setLiangName ignores empty input. Every field is a String or a
 * primitive, so the default Java serialization behind Serializable covers the whole message.
 */
package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Every message kind uses this same class. Nothing checks which fields belong to which kind, so
 * any field a message does not send keeps its default: 0, 0.0, false or null.
 */
public class LiveChatBean implements Serializable {
    //0   普通聊天
    public static final int NORMAL            = 0;
    //1   系统通知
    public static final int SYSTEM            = 1;
    //2   用户礼物
    public static final int GIFT              = 2;
    //3   进房间
    public static final int ENTER_ROOM        = 3;
    //4   点亮
    public static final int LIGHT             = 4;
    //5   红包
    public static final int RED_PACK          = 5;
    //6   跟单
    public static final int SHARE_BET         = 6;
    //7   爱心卡片
    public static final int LOVE_CARD         = 7;

    private int             type;
    private int             level;
    private boolean         anchor;                             //主播
    private boolean         manager;                            //管理员
    private String          stream;
    private String          nickname;                           //消息发送人昵称
    private String          content;                            //消息内容
    private String          lotteryid;                          //彩种id
    private String          lotteryType;                        //玩法代号
    private String          codes;                              //投注号码
    private String          issue;                              //奖期
    private String          lotteryname;                        //彩种昵称
    /**
     * Only changes when given a non-empty string (see setLiangName), so an empty value in a later
     * message leaves the earlier one in place.
     */
    private String          liangName;
    private String          shareTo;
    private String          shareFrom;
    /**
     * Stored as the raw String from JSON. getAction converts it to an int each time it is called.
     */
    private String          action;                             //跟单动作
    private String          isrob;                              //是否可以抢，为空时按 "1" 处理
    private String          id;                                 //信息id
    private String          desc;                               //描述
    /**
     * Separate from type: each has its own accessors and its own JSON key.
     */
    private int             msgtype;                            //消息类型
    private int             vipType;                            //会员类型
    private int             guardType;
    private int             methodid;                           //玩法号
    private int             mode;                               //模式
    private int             nums;                               //倍数
    private int             giftCount;                          //礼物数量
    private int             heart;                              //爱心卡片数量
    private int             is_price;
    private double          point;                              //金额
    private double          money;                              //红包金额
    private int             giftLainCount;                      //礼物连击次数
    private String          giftName;                           //礼物的名字
    private int             gifLevel;                           //礼物等级
    private String          is_official;                        //是否为官方账号
    private String          _method_;
    /**
     * WX, QQ and WA, like the public block below, have no accessors. fastjson reads and writes
     * public fields directly under their exact field names.
     */
    public String           WX;
    public String           QQ;
    public String           WA;

    /**
     * Public and unannotated, so the JSON keys must match these spellings exactly, for example
     * to_user_nicename and level_anchor.
     */
    public String           uid;                                //用户uid
    public String           to_user_nicename;                   //关注用户昵称
    public String           avatar;                             //关注用户头像
    public String           level_anchor;                       //主播等级
    public String           level_vip;                          //会员等级
    public String           toUid;                              //关注用户uid
    public String           stream_id;                          //直播间id
    public String           follows;                            //关注数
    public String           fans;                               //粉丝数

    public int getAction() {
        // Integer.parseInt throws NumberFormatException when action is null or is not a decimal
        // integer. "2" gives 2, but an empty string or a missing key throws. setAction does no
        // check, so any failure first shows up here.
        return Integer.parseInt(action);
    }

    @JSONField(name = "codes")
    public String getCodes() {
        return codes;
    }

    public String getContent() {
        return content;
    }

    @JSONField(name = "desc")
    public String getDesc() {
        return desc;
    }

    public int getGifLevel() {
        return gifLevel;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftLainCount() {
        return giftLainCount;
    }

    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    public int getHeart() {
        return heart;
    }

    public String getId() {
        return id;
    }

    @JSONField(name = "is_price")
    public int getIsPrice() {
        return is_price;
    }

    @JSONField(name = "is_official")
    public String getIs_official() {
        return is_official;
    }

    @JSONField(name = "issue")
    public String getIssue() {
        return issue;
    }

    public int getLevel() {
        return level;
    }

    @JSONField(name = "liangname")
    public String getLiangName() {
        return liangName;
    }

    @JSONField(name = "lotteryid")
    public String getLotteryId() {
        return lotteryid;
    }

    @JSONField(name = "type")
    public String getLotteryType() {
        return lotteryType;
    }

    @JSONField(name = "lotteryname")
    public String getLotteryname() {
        return lotteryname;
    }

    @JSONField(name = "methodid")
    public int getMethodid() {
        return methodid;
    }

    @JSONField(name = "mode")
    public int getMode() {
        return mode;
    }

    @JSONField(name = "money")
    public double getMoney() {
        return money;
    }

    @JSONField(name = "msgtype")
    public int getMsgtype() {
        return msgtype;
    }

    @JSONField(name = "nickname")
    public String getNickname() {
        return nickname;
    }

    @JSONField(name = "nums")
    public int getNums() {
        return nums;
    }

    @JSONField(name = "point")
    public double getPoint() {
        return point;
    }

    @JSONField(name = "sharefrom")
    public String getShareFrom() {
        return shareFrom;
    }

    @JSONField(name = "shareto")
    public String getShareTo() {
        return shareTo;
    }

    public String getStream() {
        return stream;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the userNiceName field declared at the end of the class, under the JSON key
     * user_nicename.
     */
    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "vip_type")
    public int getVipType() {
        return vipType;
    }

    public String get_method_() {
        return _method_;
    }

    public String getisrob() {
        // Only null becomes the default. An empty string or any other value is returned unchanged:
        // "0" stays "0", and "" stays "".
        return isrob == null ? "1" : isrob;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isManager() {
        return manager;
    }

    /**
     * Stores any string as it is. Conversion and its possible NumberFormatException happen later
     * in getAction.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    @JSONField(name = "codes")
    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @JSONField(name = "desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGifLevel(int gifLevel) {
        this.gifLevel = gifLevel;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftLainCount(int giftLainCount) {
        this.giftLainCount = giftLainCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "is_price")
    public void setIsPrice(int is_price) {
        this.is_price = is_price;
    }

    @JSONField(name = "is_official")
    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    @JSONField(name = "issue")
    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "liangname")
    public void setLiangName(String liangName) {
        // Empty input is ignored, so the previous value stays. null is not equal to "", so null
        // does overwrite the field. For example, "abc" followed by "" leaves "abc", while "abc"
        // followed by null leaves null.
        if (!"".equals(liangName)){
            this.liangName = liangName;
        }
    }

    @JSONField(name = "lotteryid")
    public void setLotteryId(String lotteryid) {
        this.lotteryid = lotteryid;
    }

    /**
     * Takes the JSON key "type" as a String for the play code. The int type keeps its own setType.
     */
    @JSONField(name = "type")
    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    @JSONField(name = "lotteryname")
    public void setLotteryname(String lotteryname) {
        this.lotteryname = lotteryname;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    @JSONField(name = "methodid")
    public void setMethodid(int methodid) {
        this.methodid = methodid;
    }

    @JSONField(name = "mode")
    public void setMode(int mode) {
        this.mode = mode;
    }

    @JSONField(name = "money")
    public void setMoney(double money) {
        this.money = money;
    }

    @JSONField(name = "msgtype")
    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    @JSONField(name = "nickname")
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @JSONField(name = "nums")
    public void setNums(int nums) {
        this.nums = nums;
    }

    @JSONField(name = "point")
    public void setPoint(double point) {
        this.point = point;
    }

    @JSONField(name = "sharefrom")
    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    @JSONField(name = "shareto")
    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "vip_type")
    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void set_method_(String _method_) {
        this._method_ = _method_;
    }

    /**
     * Stores null as well, which getisrob then reports as "1".
     */
    public void setisrob(String isrob) {
        this.isrob = isrob;
    }

    /**
     * Backing field for the user_nicename accessors. Declaring it after the methods changes
     * neither Java field lookup nor the JSON mapping.
     */
    private String userNiceName;

}
