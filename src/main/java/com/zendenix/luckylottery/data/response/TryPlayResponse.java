/*
 * Response type binding BaseResponse's type argument to UserModel, like RegisterResponse.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.UserModel;

public class TryPlayResponse extends BaseResponse<UserModel> {
}
