/*
 * Declares no members of its own; it only extends the protobuf lite MessageLiteOrBuilder contract.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ChatMessageOrBuilder extends MessageLiteOrBuilder {
}
