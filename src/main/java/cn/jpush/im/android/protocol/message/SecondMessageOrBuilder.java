package cn.jpush.im.android.protocol.message;

/**
 * Adds nothing of its own; any method added here binds every implementer.
 */
public interface SecondMessageOrBuilder extends com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a {
}
