/*
 * Response type that extends BaseResponse as a raw type, binding no type argument.
 */
package com.zendenix.luckylottery.data.response;

public class UpdateUserInfoResponse extends BaseResponse {
}
