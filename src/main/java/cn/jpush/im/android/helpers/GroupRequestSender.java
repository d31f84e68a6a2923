package cn.jpush.im.android.helpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.data.cache.callback.BaseCallback;
import cn.jpush.im.android.c.b.messaging.action.GroupKeepersRequest;
import cn.jpush.im.android.c.b.messaging.action.GroupMembersRequest;
import cn.jpush.im.android.c.b.messaging.action.ImBaseRequest;

/**
 * Sends the group requests of the IM service. A request waits in PendingRequests.requestMap for its
 * answer. No JCore connection is opened in this build, so a request ends at once the way the SDK
 * ends one without a connection: its execute() reports 871201 to the callback. The group settings
 * that have no request class here report that code directly.
 */
public final class GroupRequestSender {
    static final int NOT_CONNECTED = 871201;
    private static final AtomicLong REQUEST_IDS = new AtomicLong(System.currentTimeMillis());

    private GroupRequestSender() {
    }

    static long nextRequestId() {
        return REQUEST_IDS.incrementAndGet();
    }

    static void send(long requestId, ImBaseRequest request, BaseCallback callback) {
        request.setCallback(callback);
        PendingRequests.requestMap.put(requestId, request);
        request.execute();
    }

    static void offline(BaseCallback callback) {
        if (callback != null) {
            callback.handle(NOT_CONNECTED, "not connected");
        }
    }

    public static void addKeepers(long groupId, List<Long> userIds, long time, BaseCallback callback) {
        long requestId = nextRequestId();
        send(requestId, new GroupKeepersRequest(groupId, userIds, requestId, time), callback);
    }

    public static void removeKeepers(long groupId, List<Long> userIds, long time, BaseCallback callback) {
        long requestId = nextRequestId();
        send(requestId, new GroupMembersRequest(groupId, userIds, requestId, time), callback);
    }

    public static void changeGroupType(long groupId, int groupType, long time, BaseCallback callback) {
        offline(callback);
    }

    public static void setBlocked(long groupId, long time, BaseCallback callback) {
        offline(callback);
    }

    public static void clearBlocked(long groupId, long time, BaseCallback callback) {
        offline(callback);
    }

    public static void setNoDisturb(long groupId, long time, BaseCallback callback) {
        offline(callback);
    }

    public static void clearNoDisturb(long groupId, long time, BaseCallback callback) {
        offline(callback);
    }

    public static void updateGroupInfo(long groupId, String name, String description, String avatar, long time, BaseCallback callback) {
        offline(callback);
    }

    /** Gives the group a new owner. */
    public static void load(long groupId, long newOwnerId, long time, BaseCallback callback) {
        offline(callback);
    }

    /** Sets a member's nickname in the group. */
    public static void load(long groupId, long userId, String nickname, long time, BaseCallback callback) {
        offline(callback);
    }

    /** Silences the members, or lets them speak again. */
    public static void load(long groupId, boolean silence, List<Long> userIds, long time, BaseCallback callback) {
        offline(callback);
    }
}
