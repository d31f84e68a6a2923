/*
 * Marker interface that adds nothing to protobuf-lite's MessageLiteOrBuilder.
 */
package cn.jpush.im.android.message;

public abstract interface MessageOrBuilder3
  extends com.google.protobuf.MessageLiteOrBuilder
{}
