/*
 * Declares a response whose Data payload wraps an int code and a FeeData object that holds fee and
 * money as doubles.
 */
package com.zendenix.luckylottery.data.response;

public class GetWithdrawFeeResponse extends BaseResponse<GetWithdrawFeeResponse.Data> {
    public static class Data {
        public int code;
        public FeeData data;
    }

    public static class FeeData {
        public double fee;
        public double money;
    }
}
