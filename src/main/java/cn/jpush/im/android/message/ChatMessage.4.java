package cn.jpush.im.android.message;

import com.google.protobuf.jpush.MessageLiteOrBuilder;

/**
 * Marker type for protobuf-lite messages. It adds no members of its own.
 */
public interface ChatMessage extends MessageLiteOrBuilder {
}
