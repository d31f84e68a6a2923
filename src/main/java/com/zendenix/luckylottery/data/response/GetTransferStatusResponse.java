/*
 * Declares a response whose Data payload holds is_auto_transfer as a string and manual as an int
 * that reads 0 when never set.
 */
package com.zendenix.luckylottery.data.response;

public class GetTransferStatusResponse extends BaseResponse<GetTransferStatusResponse.Data> {
    public static class Data {
        public String is_auto_transfer;
        public int manual;
    }
}
