package app.data.cache.store.util;

import cn.jpush.im.android.api.model.UserInfo;
import imsdk.core.internal.common.storage.UserInfoStore;

/**
 * User ids to names and app keys and back, for the users the SDK knows; an unknown user is 0 or "".
 */
public final class UserIdMapper {
    private UserIdMapper() {
    }

    public static Long getUserId(String userName, String appKey) {
        return UserInfoStore.getInstance().findId(userName, appKey);
    }

    public static String getUserName(long userId) {
        UserInfo user = UserInfoStore.getInstance().get(userId);
        return user == null || user.getUserName() == null ? "" : user.getUserName();
    }

    public static String getAppKey(long userId) {
        UserInfo user = UserInfoStore.getInstance().get(userId);
        return user == null || user.getAppKey() == null ? "" : user.getAppKey();
    }
}
