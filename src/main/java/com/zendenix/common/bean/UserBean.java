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
    private String fans;
    private String follows;
    private String goodNum;
    private String qq;
    private String wx;
    private String wa;
    private int vipLevel;
    private String vipType;
    private String coin;
    private int isAuth;
    private Car car;
    private Vip vip;
    private Liang liang;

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
        fans = in.readString();
        follows = in.readString();
        goodNum = in.readString();
        qq = in.readString();
        wx = in.readString();
        wa = in.readString();
        vipLevel = in.readInt();
        vipType = in.readString();
        coin = in.readString();
        isAuth = in.readInt();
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
        dest.writeString(fans);
        dest.writeString(follows);
        dest.writeString(goodNum);
        dest.writeString(qq);
        dest.writeString(wx);
        dest.writeString(wa);
        dest.writeInt(vipLevel);
        dest.writeString(vipType);
        dest.writeString(coin);
        dest.writeInt(isAuth);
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    /** The user's good number (liang), if any. */
    @JSONField(name = "goodnum")
    public String getGoodName() {
        return goodNum;
    }

    @JSONField(name = "goodnum")
    public void setGoodName(String goodNum) {
        this.goodNum = goodNum;
    }

    /** The number shown as the user's id: the good number when there is one, else the id. */
    @JSONField(serialize = false)
    public String getLiangNameTip() {
        return "ID: " + (goodNum == null || goodNum.isEmpty() ? id : goodNum);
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

    @JSONField(name = "is_auth")
    public int getIs_auth() {
        return isAuth;
    }

    @JSONField(name = "is_auth")
    public void setIs_auth(int isAuth) {
        this.isAuth = isAuth;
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

    public Liang getLiang() {
        return liang;
    }

    public void setLiang(Liang liang) {
        this.liang = liang;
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

    /** The user's good number. */
    public static class Liang {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
