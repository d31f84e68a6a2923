package cn.jpush.im.android.api.enums;

/**
 * One-to-one chat, group, or chat room; stored by its name.
 */
public enum ConversationType {
    single, group, chatroom
}
