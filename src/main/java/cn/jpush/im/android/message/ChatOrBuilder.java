/*
 * Marker interface extending MessageLiteOrBuilder, adding no methods of its own.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ChatOrBuilder extends MessageLiteOrBuilder {
}
