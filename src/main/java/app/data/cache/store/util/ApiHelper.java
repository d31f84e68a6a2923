package app.data.cache.store.util;

import java.util.Collections;
import java.util.List;

/**
 * Finds the user id of a user name and app key among the users the SDK knows. An unknown user
 * needs the IM connection, which this build does not open (871201).
 */
public final class ApiHelper {
    private ApiHelper() {
    }

    public static void execute(String userName, String appKey, ResultListener listener) {
        long userId = UserIdMapper.getUserId(userName, appKey);
        if (userId != 0L) {
            listener.onResult(0, "", Collections.singletonList(userId));
        } else {
            listener.onResult(871201, "not connected", null);
        }
    }

    public abstract static class ResultListener {
        public abstract void onResult(int code, String message, List<Long> userIds);
    }
}
