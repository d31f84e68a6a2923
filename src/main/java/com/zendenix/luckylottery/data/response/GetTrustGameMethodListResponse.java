/*
 * Declares a response whose payload is a list of Data entries rather than a single object; each
 * entry holds six string fields, such as code, name and methodid.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetTrustGameMethodListResponse extends BaseResponse<List<GetTrustGameMethodListResponse.Data>> {
    public static class Data {
        public String type;
        public String code;
        public String name;
        public String jscode;
        public String iscellphone;
        public String methodid;
    }
}
