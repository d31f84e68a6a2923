/*
 * Response type binding BaseResponse's type argument to String, with no members.
 */
package com.zendenix.luckylottery.data.response;

public class UpdateTransferStatusResponse extends BaseResponse<String> {
}
