package imsdk.core.internal.common.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.conversation.UserInfoRecord;

/**
 * The users the SDK knows, by user id, with their avatar and a flag per user.
 */
public final class UserInfoStore {
    private static final UserInfoStore INSTANCE = new UserInfoStore();
    private final Map<Long, UserInfoRecord> users = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> flags = new ConcurrentHashMap<>();
    private final Map<Long, String> avatars = new ConcurrentHashMap<>();

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public UserInfoRecord get(long userId) {
        return this.users.get(userId);
    }

    public UserInfoRecord getOrCreate(long userId) {
        UserInfoRecord record = this.users.get(userId);
        if (record == null) {
            record = new UserInfoRecord();
            record.setUid(userId);
            this.users.put(userId, record);
        }
        return record;
    }

    /** The id of the user with that name and app key, or 0. */
    public long findId(String userName, String appKey) {
        for (UserInfoRecord user : this.users.values()) {
            if (userName != null && userName.equals(user.getUserName())
                    && (appKey == null || appKey.isEmpty() || appKey.equals(user.getAppKey()))) {
                return user.getUserID();
            }
        }
        return 0L;
    }

    public void updateDisplayName(long userId, String name) {
        getOrCreate(userId).setNickname(name);
    }

    public void updateAvatarUrl(long userId, String url) {
        this.avatars.put(userId, url);
    }

    public void updateFlag(long userId, boolean flag) {
        this.flags.put(userId, flag);
    }
}
