package app.data.cache.store.messages.messages;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Gets users' info: code 0 and the users, or an error code and its message.
 */
public abstract class UserInfoListCallback {
    public abstract void onResult(int code, String message, List<UserInfo> users);
}
