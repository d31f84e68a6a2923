package com.zendenix.live.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A room in which the user is a room manager: the anchor's uid and name.
 */
public class LiveAdminRoomBean implements Parcelable {
    private String liveUid;
    private String userNiceName;
    private String avatar;

    public LiveAdminRoomBean() {
    }

    protected LiveAdminRoomBean(Parcel in) {
        liveUid = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveUid);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveAdminRoomBean> CREATOR = new Creator<LiveAdminRoomBean>() {
        @Override
        public LiveAdminRoomBean createFromParcel(Parcel in) {
            return new LiveAdminRoomBean(in);
        }

        @Override
        public LiveAdminRoomBean[] newArray(int size) {
            return new LiveAdminRoomBean[size];
        }
    };

    @JSONField(name = "liveuid")
    public String getLiveUid() {
        return liveUid;
    }

    @JSONField(name = "liveuid")
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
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
}
