/*
 * Declares an empty marker interface extending protobuf's MessageLiteOrBuilder, adding no methods.
 */
package cn.jpush.im.android.message;

public abstract interface MessageOrBuilder2
  extends com.google.protobuf.MessageLiteOrBuilder
{}
