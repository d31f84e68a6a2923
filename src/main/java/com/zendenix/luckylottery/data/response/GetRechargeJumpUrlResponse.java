/*
 * Response whose payload is a single String.
 */
package com.zendenix.luckylottery.data.response;

public class GetRechargeJumpUrlResponse extends BaseResponse<String>{
}
