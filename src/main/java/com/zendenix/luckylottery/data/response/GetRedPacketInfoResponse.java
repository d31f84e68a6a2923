/*
 * Declares a response whose Data payload holds three string fields: uniqueid, detailId and money.
 */
package com.zendenix.luckylottery.data.response;

public class GetRedPacketInfoResponse extends BaseResponse<GetRedPacketInfoResponse.Data> {
    public static class Data {
        public String uniqueid;
        public String detailId;
        public String money;
    }
}
