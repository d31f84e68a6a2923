/*
 * Request holding a Data payload created along with each request.
 */
package com.zendenix.luckylottery.data.request;

public class PlatformNoticeRequest extends BaseRequest {

    /**
     * 平台公告
     */
    public Data data = new Data();
}
