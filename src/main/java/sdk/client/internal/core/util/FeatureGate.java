package sdk.client.internal.core.util;

import app.data.cache.callback.BaseCallback;
import app.data.cache.store.AppContext;

/**
 * Whether an SDK call may run: the SDK must have been started with the app's context.
 */
public final class FeatureGate {
    private FeatureGate() {
    }

    public static boolean isAllowed(String api, BaseCallback callback) {
        return AppContext.context != null;
    }
}
