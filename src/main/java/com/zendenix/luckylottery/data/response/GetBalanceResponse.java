/*
 * Data holds username and money as Strings, and is_benefit as a boolean that is false when absent.
 */
package com.zendenix.luckylottery.data.response;

public class GetBalanceResponse extends BaseResponse<GetBalanceResponse.Data> {
    public class Data {
        public String username;
        public boolean is_benefit;
        public String money;
    }
}
