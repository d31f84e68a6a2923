package cn.jpush.im.android.helpers.internal.group;

/**
 * Marks the SDK's own group implementation.
 */
public interface GroupExtras {
}
