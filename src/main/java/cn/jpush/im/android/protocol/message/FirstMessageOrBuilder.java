/*
 * Empty protobuf lite accessor contract; callers get only the inherited MessageLiteOrBuilder
 * methods.
 */
package cn.jpush.im.android.protocol.message;

public interface FirstMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
