/*
 * The payload is a list of Data entries, each with id, vendor_id, lvtopid and business_name as
 * Strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetAllVendorResponse extends BaseResponse<List<GetAllVendorResponse.Data>> {
    public static class Data {
        public String id;
        public String vendor_id;
        public String lvtopid;
        public String business_name;
    }
}
