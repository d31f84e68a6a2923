/*
 * Holds one Data payload, created along with the request.
 */
package com.zendenix.luckylottery.data.request;

public class UserInfoRequest extends BaseRequest {
    public Data data = new Data();
}
