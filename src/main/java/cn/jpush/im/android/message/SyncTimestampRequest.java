package cn.jpush.im.android.message;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members; it only extends the lite protobuf message-or-builder contract.
 */
public interface SyncTimestampRequest extends MessageLiteOrBuilder {
}
