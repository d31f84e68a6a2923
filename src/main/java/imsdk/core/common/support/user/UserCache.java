package imsdk.core.common.support.user;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * The user logged in to the IM service, or null.
 */
public final class UserCache {
    private static volatile UserInfo myInfo;

    private UserCache() {
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void setMyInfo(UserInfo info) {
        myInfo = info;
    }

    public static void clear() {
        myInfo = null;
    }
}
