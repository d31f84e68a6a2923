package com.zendenix.luckylottery.data.response;

import java.util.List;

/**
 * account_rakebacks (flag 1): the vendors a rebate record can be filtered by.
 */
public class RakebackPlatformResponse extends BaseResponse<List<RakebackPlatformResponse.Data>> {
    public static class Data {
        public String vendor_code;
        public String game_type;
        public String show_name;
    }
}
