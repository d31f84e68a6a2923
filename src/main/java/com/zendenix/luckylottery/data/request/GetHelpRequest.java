/*
 * Request payload of a flag, a platform read from ApiConfig.apiPath at construction, and ismobile
 * preset to 1.
 */
package com.zendenix.luckylottery.data.request;

import com.zendenix.common.ApiConfig;

public class GetHelpRequest extends BaseRequest {
    public Data data = new Data();
    public class Data {
        public String flag;
        public String platform = ApiConfig.apiPath;
        public int ismobile = 1;
    }
}
