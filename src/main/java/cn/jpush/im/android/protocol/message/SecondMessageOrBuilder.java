package cn.jpush.im.android.protocol.message;

/**
 * Adds no accessors, so this type exposes just MessageLiteOrBuilder's default-instance and
 * isInitialized methods.
 */
public interface SecondMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
