/*
 * Chat list request reusing the base Data, so its body carries only a flag.
 */
package com.zendenix.luckylottery.data.request;

public class ChatListRequest extends BaseRequest {
    public BaseRequest.Data data = new BaseRequest.Data();
}
