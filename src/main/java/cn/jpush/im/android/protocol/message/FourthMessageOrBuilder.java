package cn.jpush.im.android.protocol.message;

/**
 * No members declared, so implementers owe only the supertype's methods.
 */
public interface FourthMessageOrBuilder extends com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a {
}
