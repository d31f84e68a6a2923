package app.data.cache.store.common;

import app.data.cache.store.conversation.UserInfoDao;

/**
 * The uid of a user known by name and app key; 0 when the store does not know them.
 */
public final class UserIdResolver {
    public static long resolve(String appKey, String userName) {
        return UserInfoDao.queryUserId(appKey, userName);
    }
}
