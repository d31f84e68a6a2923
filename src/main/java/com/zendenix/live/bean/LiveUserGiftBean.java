package com.zendenix.live.bean;

import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.zendenix.common.bean.UserBean;

/**
 * A user of the room's audience strip: the user, what they spent in the room (contribution), their
 * guard type and their user type (40 for a room manager).
 */
public class LiveUserGiftBean extends UserBean {
    private String consumption;
    private int guardType;
    private int usertype;

    public LiveUserGiftBean() {
    }

    public LiveUserGiftBean(Parcel in) {
        super(in);
        consumption = in.readString();
        guardType = in.readInt();
        usertype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(consumption);
        dest.writeInt(guardType);
        dest.writeInt(usertype);
    }

    public static final Creator<LiveUserGiftBean> CREATOR = new Creator<LiveUserGiftBean>() {
        @Override
        public LiveUserGiftBean createFromParcel(Parcel in) {
            return new LiveUserGiftBean(in);
        }

        @Override
        public LiveUserGiftBean[] newArray(int size) {
            return new LiveUserGiftBean[size];
        }
    };

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    /** True when the user spent something in the room. */
    public boolean hasContribution() {
        return !TextUtils.isEmpty(consumption) && !"0".equals(consumption);
    }

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
}
