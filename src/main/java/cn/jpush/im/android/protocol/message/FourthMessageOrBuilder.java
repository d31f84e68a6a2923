/*
 * Protobuf lite view with no own getters, only inherited default-instance and initialization
 * checks.
 */
package cn.jpush.im.android.protocol.message;

public interface FourthMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
