package app.data.cache.store.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.cache.store.AppContext;
import app.data.cache.store.messages.messages.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.GroupMemberRecord;
import imsdk.core.internal.common.storage.UserInfoStore;
import request.sdk.core.common.storage.GroupMemberStorage;

/**
 * Helpers of the IM user queries.
 */
public final class UserQueryHelper {
    private UserQueryHelper() {
    }

    /** Whether a user query may run: the SDK must have been started with the app's context. */
    public static boolean isCached(String api, GetUserInfoCallback callback) {
        return AppContext.context != null;
    }

    /** The names to show for the users in the group: the nickname in the group, else the user's name, else the id. */
    public static List<String> buildNames(long groupId, List<Long> userIds) {
        Map<Long, GroupMemberRecord> members = GroupMemberStorage.getInstance().queryMembers(groupId);
        List<String> names = new ArrayList<>();
        for (Long userId : userIds) {
            GroupMemberRecord member = members == null ? null : members.get(userId);
            String name = member == null ? null : member.getNickName();
            if (name == null || name.isEmpty()) {
                UserInfo user = UserInfoStore.getInstance().get(userId);
                name = user == null ? null : user.getDisplayName();
            }
            names.add(name == null || name.isEmpty() ? String.valueOf(userId) : name);
        }
        return names;
    }

    public static void onUserLoaded(GetUserInfoCallback callback, int code, String message, UserInfo user) {
        if (callback != null) {
            callback.onResult(code, message, user);
        }
    }
}
