package app.data.cache.store.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Gets a group's members: code 0 and the users, or an error code and its message.
 */
public abstract class GetGroupMembersCallback {
    public abstract void onResult(int code, String message, List<UserInfo> members);
}
