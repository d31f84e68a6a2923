package cn.jpush.im.android.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface adding no members to protobuf's MessageLiteOrBuilder.
 */
public interface Packet extends MessageLiteOrBuilder {
}
