/*
 * Empty interface that adds nothing beyond protobuf lite's MessageLiteOrBuilder contract.
 */
package cn.jpush.im.android.message;

public interface ProtoMarker12 extends com.google.protobuf.MessageLiteOrBuilder {
}
