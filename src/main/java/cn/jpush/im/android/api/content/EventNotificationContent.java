package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * A line the SDK adds to a group conversation when its members change.
 */
public class EventNotificationContent extends MessageContent {
    protected ContentType contentType;

    public enum EventNotificationType {
        group_member_added
    }
}
