package app.data.cache.store;

import android.content.Context;
import android.content.SharedPreferences;

import imsdk.core.common.support.user.UserCache;

/**
 * What the logged-in user set for notifications: the global no-disturb (1 on) and the notification
 * flags (1 sound, 2 vibration, 4 lights; the top bit turns them off), kept in the SDK's preferences.
 */
public final class UserConfig {
    private static final String PREFS = "im_user_config";

    private UserConfig() {
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getGlobalNoDisturb() {
        return prefs().getInt("no_disturb_global", 0);
    }

    public static int getNotificationFlag() {
        return prefs().getInt("notification_flag", 1 | 2 | 4);
    }

    public static long getCurrentUid() {
        return UserCache.getMyInfo() == null ? 0L : UserCache.getMyInfo().getUserID();
    }
}
