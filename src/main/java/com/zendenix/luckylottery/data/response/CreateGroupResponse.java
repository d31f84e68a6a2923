/*
 * Holds the identifiers of a group created on the server and implements Parcelable so it can
 * travel through an Android Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: chatgroupid, gid, then name. Only these three fields are written and
 * read, and nothing else of the object goes into the parcel.
 */
package com.zendenix.luckylottery.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateGroupResponse extends BaseResponse<CreateGroupResponse> implements Parcelable {

    private String chatgroupid;
    private String gid;
    private String name;

    /**
     * An empty constructor kept next to the Parcel one, so an instance can also be built blank and
     * filled through setters.
     */
    public CreateGroupResponse() {

    }

    protected CreateGroupResponse(Parcel in) {
        chatgroupid = in.readString();
        gid = in.readString();
        name = in.readString();

    }

    /**
     * Required by Parcelable. newArray returns an array whose slots are all null.
     */
    public static final Creator<CreateGroupResponse> CREATOR = new Creator<CreateGroupResponse>() {
        @Override
        public CreateGroupResponse createFromParcel(Parcel in) {
            return new CreateGroupResponse(in);
        }

        @Override
        public CreateGroupResponse[] newArray(int size) {
            return new CreateGroupResponse[size];
        }
    };

    public String getChatgroupid() {
        return chatgroupid;
    }

    public String getGid() {
        return gid;
    }

    public void setChatgroupid(String chatgroupid) {
        this.chatgroupid = chatgroupid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatgroupid);
        dest.writeString(gid);
        dest.writeString(name);
    }
}
