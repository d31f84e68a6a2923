/*
 * Declares a response whose Data payload holds a list of PlatformData entries and a double
 * totalBalance. Each entry's totalMoney is a string, so adding up the entries to set against
 * totalBalance requires parsing.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetVendorBalanceResponse extends BaseResponse<GetVendorBalanceResponse.Data> {
    public static class Data {
        public List<PlatformData> list;
        public double totalBalance;

    }

    public static class PlatformData {
        public String platname;
        public int code;
        public String title;
        public String totalMoney;
        public String is_maintain;
    }
}
