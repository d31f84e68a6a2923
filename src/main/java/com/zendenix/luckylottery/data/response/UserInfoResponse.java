/*
 * Response type whose inner Data class wraps one UserModel as userinfo.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.UserModel;

public class UserInfoResponse extends BaseResponse<UserInfoResponse.Data> {

    public class Data {
        public UserModel userinfo;
    }
}
