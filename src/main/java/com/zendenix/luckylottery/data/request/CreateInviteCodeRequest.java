/*
 * Invite code creation request whose Data presets flag to addCodes, so only keeppoint and
 * autoUserType need setting.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 新建邀请码请求
 */
public class CreateInviteCodeRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{

        public String keeppoint;

        public String flag = "addCodes";

        public String autoUserType;
    }
}
