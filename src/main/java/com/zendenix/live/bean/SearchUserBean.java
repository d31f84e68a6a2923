/*
 * Extends UserBean with one int, attention, which is read from the JSON key "isattention" and
 * carried through a Parcel after the superclass fields, so a search result can be passed between
 * Android components.
 */
package com.zendenix.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zendenix.common.bean.UserBean;

public class SearchUserBean extends UserBean {

    private int attention;

    /**
     * Fastjson and other callers use this empty constructor; attention stays 0 until it is set.
     */
    public SearchUserBean() {
    }

    @JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * Reads in the same order that writeToParcel writes: superclass fields first, then attention.
     */
    public SearchUserBean(Parcel parcel) {
        super(parcel);
        this.attention = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.attention);
    }

    /**
     * Its own CREATOR makes unparcelling rebuild a SearchUserBean with attention, not a plain
     * UserBean.
     */
    public static final Parcelable.Creator<SearchUserBean> CREATOR = new Parcelable.Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel source) {
            return new SearchUserBean(source);
        }

        @Override
        public SearchUserBean[] newArray(int size) {
            return new SearchUserBean[size];
        }
    };
}
