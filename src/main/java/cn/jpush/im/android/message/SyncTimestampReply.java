package cn.jpush.im.android.message;

import com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a;

/**
 * Marker interface; it declares no members of its own.
 */
public interface SyncTimestampReply extends u6211u6b4cu6708u5f98u5f8a {
}
