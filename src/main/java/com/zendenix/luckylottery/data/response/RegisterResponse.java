/*
 * Response type binding BaseResponse's type argument to UserModel, with no members.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.UserModel;

public class RegisterResponse extends BaseResponse<UserModel> {
}
