package cn.jpush.im.android.helpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.im.android.c.b.messaging.action.ImBaseRequest;

/**
 * The IM requests sent and not answered yet, by request id. A response finds its request here; a
 * request leaves when its result has been delivered.
 */
public final class PendingRequests {
    public static final Map<Long, ImBaseRequest> requestMap = new ConcurrentHashMap<>();

    private PendingRequests() {
    }
}
