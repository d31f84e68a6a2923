package app.data.cache.store.util;

import android.text.TextUtils;

import java.util.Comparator;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.AppContext;
import cn.jpush.im.android.api.model.GroupMemberInfo;

/**
 * The checks the group API makes before it acts, and how it answers its callers.
 */
public final class Checks {
    /** Code of a call made before the SDK was started. */
    static final int NOT_INITIALIZED = 871308;

    private Checks() {
    }

    /** Whether the SDK was started; if not, the callback is told so. */
    public static boolean checkInit(String api, BaseCallback callback) {
        if (AppContext.context != null) {
            return true;
        }
        invokeCallback(callback, NOT_INITIALIZED, api + ": SDK not initialized");
        return false;
    }

    public static boolean checkInitSilently(String api, BaseCallback callback) {
        return AppContext.context != null;
    }

    public static boolean checkNotEmpty(String api, String value) {
        return !TextUtils.isEmpty(value);
    }

    public static long currentTime() {
        return Clock.currentTime();
    }

    public static void invokeCallback(BaseCallback callback, int code, String message, Object... extras) {
        if (callback != null) {
            callback.handle(code, message, extras);
        }
    }

    /** Owner first, then keepers, then members; each in the order they joined. */
    public static final class MemberComparator implements Comparator<GroupMemberInfo> {
        @Override
        public int compare(GroupMemberInfo a, GroupMemberInfo b) {
            int rank = rank(a) - rank(b);
            return rank != 0 ? rank : Long.compare(joined(a), joined(b));
        }

        private static int rank(GroupMemberInfo member) {
            switch (member.getType()) {
                case group_owner:
                    return 0;
                case group_keeper:
                    return 1;
                default:
                    return 2;
            }
        }

        private static long joined(GroupMemberInfo member) {
            return member instanceof cn.jpush.im.android.conversation.GroupMemberRecord
                    ? ((cn.jpush.im.android.conversation.GroupMemberRecord) member).getCTime() : 0L;
        }
    }
}
