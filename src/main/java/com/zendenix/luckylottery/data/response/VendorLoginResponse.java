/*
 * Response type whose data is a single url string.
 */
package com.zendenix.luckylottery.data.response;

public class VendorLoginResponse extends BaseResponse<VendorLoginResponse.Data> {

    public static class Data {
       public String url;
    }
}
