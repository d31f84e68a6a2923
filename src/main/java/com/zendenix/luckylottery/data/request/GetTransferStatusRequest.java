/*
 * Request holding a Data payload that is created with each request object.
 */
package com.zendenix.luckylottery.data.request;

public class GetTransferStatusRequest extends BaseRequest{

    public Data data = new Data();

}
