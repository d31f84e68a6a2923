package com.zendenix.luckylottery.data.response;

/**
 * account_drawing "done": only the header tells the outcome.
 */
public class PostWithdrawResponse extends BaseResponse<Object> {
}
