package cn.jpush.im.android.protocol.message;

/**
 * Contract lives wholly in the extended interface; this type adds no methods.
 */
public interface FifthMessageOrBuilder extends com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a {
}
