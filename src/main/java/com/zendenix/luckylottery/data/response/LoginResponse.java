/*
 * Declares a response whose payload is a UserModel; the class adds no members of its own.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.UserModel;

public class LoginResponse extends BaseResponse<UserModel> {
}
