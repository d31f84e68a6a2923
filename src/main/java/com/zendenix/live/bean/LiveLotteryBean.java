/*
 * Describes one lottery as nine strings (id, Chinese and English names, group, alias, official
 * flag, icon URL, lottery name, cycle) and carries them across Android Parcels. writeToParcel
 * writes the fields in a fixed order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR is the entry point the platform uses to rebuild instances and arrays.
 * The public no-arg constructor and setters support ordinary creation.
 */
package com.zendenix.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveLotteryBean implements Parcelable {

    private String          lotteryid;
    private String          cnname;
    private String          enname;
    private String          lotterygroup;
    private String          alias;
    private String          is_official;
    private String          icon_url;
    private String                  lotteryname;
    private String          cycle;

    public LiveLotteryBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds here because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. It must match the read order in the Parcel
        // constructor exactly, or values land in the wrong fields: swapping cnname and enname here
        // would swap them on the receiving side.
        dest.writeString(lotteryid);
        dest.writeString(cnname);
        dest.writeString(enname);
        dest.writeString(lotterygroup);
        dest.writeString(alias);
        dest.writeString(is_official);
        dest.writeString(icon_url);
        dest.writeString(lotteryname );
        dest.writeString(cycle);
    }

    protected LiveLotteryBean(Parcel in) {
        // Reads exactly nine strings in write order. readString returns null for a string written
        // as null, so null fields come through unchanged.
        lotteryid = in.readString();
        cnname = in.readString();
        enname = in.readString();
        lotterygroup = in.readString();
        alias = in.readString();
        is_official = in.readString();
        icon_url = in.readString();
        lotteryname = in.readString();
        cycle = in.readString();
    }

    public String getAlias() {
        return alias;
    }

    public String getCnname() {
        return cnname;
    }

    public String getCycle() {
        return cycle;
    }

    public String getEnname() {
        return enname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getLotterygroup() {
        return lotterygroup;
    }

    public String getLotteryid() {
        return lotteryid;
    }

    public String getLotteryname() {
        return lotteryname;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public void setLotterygroup(String lotterygroup) {
        this.lotterygroup = lotterygroup;
    }

    public void setLotteryid(String lotteryid) {
        this.lotteryid = lotteryid;
    }

    public void setLotteryname(String lotteryname) {
        this.lotteryname = lotteryname;
    }

    /**
     * Parcelable requires this field. The platform looks it up by the name CREATOR to rebuild
     * objects when unparcelling, so it must stay public, static and final under that name.
     */
    public static final Creator<LiveLotteryBean> CREATOR = new Creator<LiveLotteryBean>() {
        @Override
        public LiveLotteryBean createFromParcel(Parcel in) {
            return new LiveLotteryBean(in);
        }

        @Override
        public LiveLotteryBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null. The caller fills it.
            return new LiveLotteryBean[size];
        }
    };
}
