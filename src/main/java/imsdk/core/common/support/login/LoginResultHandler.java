package imsdk.core.common.support.login;

import imsdk.core.common.support.user.UserCache;
import imsdk.core.internal.common.storage.UserInfoStore;

/**
 * Takes a successful login: the user becomes the current user.
 */
public final class LoginResultHandler {
    private static final LoginResultHandler INSTANCE = new LoginResultHandler();

    public static LoginResultHandler getInstance() {
        return INSTANCE;
    }

    public void onSuccess(long userId, long timestamp, String password) {
        UserCache.setMyInfo(UserInfoStore.getInstance().getOrCreate(userId));
    }
}
