package cn.jpush.im.android.message;

/**
 * Marker interface with no members of its own; everything it requires comes from the interface it
 * extends.
 */
public abstract interface MessageOrBuilder2
  extends com.google.protobuf.jpush.u6211u6b4cu6708u5f98u5f8a
{}
