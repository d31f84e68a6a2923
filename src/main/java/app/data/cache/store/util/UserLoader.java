package app.data.cache.store.util;

import java.util.Collections;

import app.data.cache.store.messages.messages.UserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;
import imsdk.core.internal.common.storage.UserInfoStore;

/**
 * Gets a user's info: a user the SDK knows is answered at once; any other needs the IM connection,
 * which this build does not open (871201).
 */
public final class UserLoader {
    private UserLoader() {
    }

    public static void loadUserInfo(long userId, UserInfoListCallback callback) {
        UserInfo user = UserInfoStore.getInstance().get(userId);
        if (user != null) {
            callback.onResult(0, "", Collections.singletonList(user));
        } else {
            callback.onResult(871201, "not connected", Collections.<UserInfo>emptyList());
        }
    }
}
