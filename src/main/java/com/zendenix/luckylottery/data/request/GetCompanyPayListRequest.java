/*
 * Request holding a Data payload, reached as a member type of this class and created with each
 * request.
 */
package com.zendenix.luckylottery.data.request;

public class GetCompanyPayListRequest extends BaseRequest {

    public GetCompanyPayListRequest.Data data = new GetCompanyPayListRequest.Data();

}
