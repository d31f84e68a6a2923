/*
 * Declares no fields; message and builder share just MessageLiteOrBuilder's inherited methods.
 */
package cn.jpush.im.android.protocol.message;

public interface ThirdMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
