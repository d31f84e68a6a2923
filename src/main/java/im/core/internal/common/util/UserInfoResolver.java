package im.core.internal.common.util;

import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;
import imsdk.core.internal.common.storage.UserInfoStore;

/**
 * Finds the user name and app key of a user id among the users the SDK knows. An unknown user would
 * need the IM connection, which this build does not open: the callback gets 871201.
 */
public final class UserInfoResolver {
    private UserInfoResolver() {
    }

    public static void resolveUsernames(long userId, UsernamesCallback callback) {
        UserInfo user = UserInfoStore.getInstance().get(userId);
        if (user != null && user.getUserName() != null) {
            callback.onResult(0, "", Collections.singletonList(user.getUserName()));
        } else {
            callback.onResult(871201, "not connected", Collections.<String>emptyList());
        }
    }

    public static String getAppKey(long userId) {
        UserInfo user = UserInfoStore.getInstance().get(userId);
        return user == null || user.getAppKey() == null ? "" : user.getAppKey();
    }

    public abstract static class UsernamesCallback {
        private final boolean primary;

        public UsernamesCallback() {
            this(true);
        }

        public UsernamesCallback(boolean primary) {
            this.primary = primary;
        }

        public abstract void onResult(int code, String desc, List<String> userNames);
    }
}
