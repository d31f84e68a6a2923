package cn.jpush.im.android.api.model;

import app.data.cache.store.messages.messages.GetUserInfoCallback;

/**
 * A chat room: id, name, app key, owner, member limit and count, description and creation time.
 */
public abstract class ChatRoomInfo {
    protected long roomID;
    protected String name;
    protected String appkey;
    protected long ownerUID;
    protected int maxMemberCount;
    protected String desc;
    protected int totalMemberCount;
    protected long createTime;

    /** Gets the owner's info and hands it to the store's callback. */
    public abstract void getOwnerInfo(GetUserInfoCallback store);

    public String getName() {
        return this.name;
    }
}
