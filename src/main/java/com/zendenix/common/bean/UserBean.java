package com.zendenix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The signed-in user or another user, as User.getBaseInfo and the user lists give it.
 */
public class UserBean implements Parcelable {
    private String id;
    private String userNiceName;
    private String avatar;
    private String avatarThumb;
    private int sex;
    private String signature;
    private String level;
    private String levelAnchor;
    private int isguest;
    private int isFirstRecharge;
    private String city;
    private String goodNum;
    private String qq;
    private String wx;
    private String wa;
    private int vipLevel;
    private String vipType;
    private String coin;
    private Car car;
    private Vip vip;

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        id = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        sex = in.readInt();
        signature = in.readString();
        level = in.readString();
        levelAnchor = in.readString();
        isguest = in.readInt();
        isFirstRecharge = in.readInt();
        city = in.readString();
        goodNum = in.readString();
        qq = in.readString();
        wx = in.readString();
        wa = in.readString();
        vipLevel = in.readInt();
        vipType = in.readString();
        coin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeInt(sex);
        dest.writeString(signature);
        dest.writeString(level);
        dest.writeString(levelAnchor);
        dest.writeInt(isguest);
        dest.writeInt(isFirstRecharge);
        dest.writeString(city);
        dest.writeString(goodNum);
        dest.writeString(qq);
        dest.writeString(wx);
        dest.writeString(wa);
        dest.writeInt(vipLevel);
        dest.writeString(vipType);
        dest.writeString(coin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb() {
        return avatarThumb;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @JSONField(name = "level_anchor")
    public String getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public int getIsguest() {
        return isguest;
    }

    public void setIsguest(int isguest) {
        this.isguest = isguest;
    }

    public int getIsFirstRecharge() {
        return isFirstRecharge;
    }

    public void setIsFirstRecharge(int isFirstRecharge) {
        this.isFirstRecharge = isFirstRecharge;
    }
    // Read from User.getBaseInfo only (not parcelled): the account's flags, counts and "me" menu.
    private int is_set_pwd;
    private int is_auth;
    private boolean is_set_money_pwd;
    private String follows;
    private String fans;
    private Liang liang;
    private java.util.List<UserItemBean> list;

    /** The user's pretty number, when one is in use. */
    public static class Liang {
        public String name;
    }

    public int getIs_set_pwd() {
        return is_set_pwd;
    }

    public void setIs_set_pwd(int is_set_pwd) {
        this.is_set_pwd = is_set_pwd;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public boolean getIs_set_money_pwd() {
        return is_set_money_pwd;
    }

    public void setIs_set_money_pwd(boolean is_set_money_pwd) {
        this.is_set_money_pwd = is_set_money_pwd;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public Liang getLiang() {
        return liang;
    }

    public void setLiang(Liang liang) {
        this.liang = liang;
    }

    /** "ID:" and the pretty number in use, else the user id. */
    public String getLiangNameTip() {
        return "ID:" + (liang != null && liang.name != null ? liang.name : id);
    }

    public java.util.List<UserItemBean> getList() {
        return list;
    }

    public void setList(java.util.List<UserItemBean> list) {
        this.list = list;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The user's good number, if any. */
    @JSONField(name = "goodnum")
    public String getGoodName() {
        return goodNum;
    }

    @JSONField(name = "goodnum")
    public void setGoodName(String goodNum) {
        this.goodNum = goodNum;
    }

    @JSONField(name = "qq")
    public String getQQ() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getWa() {
        return wa;
    }

    public void setWa(String wa) {
        this.wa = wa;
    }

    @JSONField(name = "vip_level")
    public int getVip_level() {
        return vipLevel;
    }

    @JSONField(name = "vip_level")
    public void setVip_level(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @JSONField(name = "vip_type")
    public String getVip_type() {
        return vipType;
    }

    @JSONField(name = "vip_type")
    public void setVip_type(String vipType) {
        this.vipType = vipType;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    /** The car a user rides into a room: its name and its animation. */
    public static class Car {
        private String name;
        private String swf;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSwf() {
            return swf;
        }

        public void setSwf(String swf) {
            this.swf = swf;
        }
    }

    /** The user's VIP type (0 none). */
    public static class Vip {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
