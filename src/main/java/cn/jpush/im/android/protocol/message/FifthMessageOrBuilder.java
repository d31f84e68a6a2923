/*
 * Read-only protobuf lite view, adding nothing beyond getDefaultInstanceForType and isInitialized.
 */
package cn.jpush.im.android.protocol.message;

public interface FifthMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
