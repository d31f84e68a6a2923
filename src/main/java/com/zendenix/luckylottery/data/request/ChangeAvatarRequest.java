/*
 * Avatar change request whose Data holds the new avatar string alone.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 修改头像
 */
public class ChangeAvatarRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{

        public String avatar;
    }
}
