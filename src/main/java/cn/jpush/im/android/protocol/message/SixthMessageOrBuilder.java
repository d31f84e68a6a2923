package cn.jpush.im.android.protocol.message;

/**
 * Declares nothing itself; new methods here would bind every implementing class.
 */
public interface SixthMessageOrBuilder extends com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a {
}
