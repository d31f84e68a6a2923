package cn.jpush.im.android.protocol.message;

/**
 * Declares no members; its entire contract is inherited from the extended interface.
 */
public interface FirstMessageOrBuilder extends com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a {
}
