package messaging.internal.internal.util.messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import imsdk.core.common.support.tools.CallbackDispatcher;

/**
 * Tells the sender of a message how its sending ended. Callbacks wait here by conversation and
 * message id.
 */
public final class SendCallbackDispatcher {
    public static final Map<String, BaseCallback> callbacks = new ConcurrentHashMap<>();

    private SendCallbackDispatcher() {
    }

    private static String key(String targetId, String appKey, ConversationType type, int messageId) {
        return type + "/" + targetId + "/" + appKey + "/" + messageId;
    }

    public static void dispatch(String targetId, String appKey, ConversationType type, int messageId, int code, String message) {
        CallbackDispatcher.dispatch(callbacks.remove(key(targetId, appKey, type, messageId)), code, message);
    }
}
