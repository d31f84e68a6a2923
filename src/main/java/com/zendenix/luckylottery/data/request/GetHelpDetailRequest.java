/*
 * Request payload of flag and id, with platform copied from ApiConfig.apiPath when Data is
 * created.
 */
package com.zendenix.luckylottery.data.request;

import com.zendenix.common.ApiConfig;

public class GetHelpDetailRequest extends BaseRequest {
    public Data data = new Data();
    public class Data {
        public String flag;
        public String id;
        public String platform = ApiConfig.apiPath;
    }
}
