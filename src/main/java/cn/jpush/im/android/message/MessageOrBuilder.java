/*
 * Interface shared by these lite messages and their builders.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilder extends MessageLiteOrBuilder {
}
