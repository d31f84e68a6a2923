package com.zendenix.luckylottery.data.response;

/**
 * account_drawing "done": only the header tells the outcome.
 */
public class PostWithdrawResponse extends BaseResponse<PostWithdrawResponse.Data> {
    public static class Data {
        public String lock;
    }
}
