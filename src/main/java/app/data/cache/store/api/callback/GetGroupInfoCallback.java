package app.data.cache.store.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

/**
 * Gets a group's info: code 0 and the info, or an error code and its message.
 */
public abstract class GetGroupInfoCallback {
    public abstract void onResult(int code, String message, GroupInfo info);
}
