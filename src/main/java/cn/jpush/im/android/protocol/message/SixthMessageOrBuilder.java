/*
 * Empty read-only protobuf lite view, inheriting only default-instance and initialization queries.
 */
package cn.jpush.im.android.protocol.message;

public interface SixthMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
