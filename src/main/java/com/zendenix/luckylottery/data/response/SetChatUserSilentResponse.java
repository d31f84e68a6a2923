/*
 * Response type whose data is a single issilent value, kept as a string.
 */
package com.zendenix.luckylottery.data.response;

public class SetChatUserSilentResponse extends BaseResponse<SetChatUserSilentResponse.Data> {

    public static class Data {
        public String issilent;
    }
}
