/*
 * Response type for a list of Data entries, each with its own code and msg plus a nested
 * VendorData.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class VendorTransferResponse extends BaseResponse<List<VendorTransferResponse.Data>> {
    public static class Data {
        public String platform;
        public int code;
        public String msg;

        public String platname;

        /**
         * Stays null when never set, so check it before reading totalMoney.
         */
        public VendorData data;
    }

    public static class VendorData {
        public double totalMoney;
        public double freeMoney;
        public int status;
        public String remark;
        public String account;
        public String url;
    }
}
