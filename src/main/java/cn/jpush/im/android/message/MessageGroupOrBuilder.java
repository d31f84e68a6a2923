/*
 * Declares no members of its own; it only extends the protobuf-lite read-only message interface.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageGroupOrBuilder extends MessageLiteOrBuilder {
}
