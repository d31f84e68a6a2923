/*
 * Declares a response whose Data payload holds an affects string and a list of Results, each
 * carrying lvtopid, business_name and vendor_id as strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetVendorListResponse extends BaseResponse<GetVendorListResponse.Data> {
    public static class Data {
        public String affects;
        public List<Results> results;
    }

    public static class Results {
        public String lvtopid;
        public String business_name;
        public String vendor_id;
    }
}
