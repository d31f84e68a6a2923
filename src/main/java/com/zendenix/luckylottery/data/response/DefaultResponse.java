/*
 * A raw BaseResponse plus three public bank name Strings that callers set directly, with no
 * accessors.
 */
package com.zendenix.luckylottery.data.response;

public class DefaultResponse extends BaseResponse{

    public String bankName;
    public String bankPingYingName;
    public String bankTotalPingYing;


}
