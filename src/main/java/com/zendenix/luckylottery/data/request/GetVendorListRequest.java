/*
 * Request holding a Data payload created with each request.
 */
package com.zendenix.luckylottery.data.request;

public class GetVendorListRequest extends BaseRequest {


    /**
     * 获取厅列表
     */

    public Data data = new Data();

}
