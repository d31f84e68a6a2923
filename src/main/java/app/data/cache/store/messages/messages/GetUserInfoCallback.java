package app.data.cache.store.messages.messages;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Gets one user's info: code 0 and the user, or an error code and its message.
 */
public abstract class GetUserInfoCallback {
    public abstract void onResult(int code, String message, UserInfo user);
}
