/*
 * Response type whose inner Data class holds a single lock string.
 */
package com.zendenix.luckylottery.data.response;

public class UpdateMoneyPasswordResponse extends BaseResponse<UpdateMoneyPasswordResponse.Data> {

    public class Data {
        public String lock;
    }
}
