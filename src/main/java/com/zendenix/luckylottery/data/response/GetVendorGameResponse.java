/*
 * Declares a response whose payload is a list of Data entries, each with sort, is_maintain, name
 * and vendor_code as strings; because sort is text, numeric ordering needs parsing.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetVendorGameResponse extends BaseResponse<List<GetVendorGameResponse.Data>> {
    public static class Data {
        public String sort;
        public String is_maintain;
        public String name;
        public String vendor_code;
    }
}
