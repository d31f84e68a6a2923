package cn.jiguang.api;

import cn.jpush.im.android.api.model.UserInfo;
import imsdk.core.common.support.user.UserCache;

/**
 * The user this device is logged in as.
 */
public final class CurrentUser {
    private CurrentUser() {
    }

    /** The user id, or 0 when nobody is logged in. */
    public static long getSelfId() {
        UserInfo me = UserCache.getMyInfo();
        return me == null ? 0L : me.getUserID();
    }
}
