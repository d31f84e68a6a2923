package com.zendenix.luckylottery.data.response;

/**
 * The value type of GetChatHistoryResponse, which no call reads; it holds no fields.
 */
public class MsgSignResponse {
    public static class Data {
    }
}
