/*
 * Holds a bankid directly on the request, with no Data wrapper.
 */
package com.zendenix.luckylottery.data.request;

public class getdefaultRequest extends BaseRequest {
    public String bankid;
}
