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
}
