/*
 * Request for opening an account by hand, in which every payload field, the point limits included,
 * is a String.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 手工开户
 */
public class ManualOpenAccountRequest extends BaseRequest {
    public Data data = new Data();

    /**
     * minpoint, points and maxpoint are strings, so this class does no numeric range check on
     * them.
     */
    public class Data {
        public String nickname;
        public String username;
        public String userpass;
        public String real_name;
        public String tel_number;
        public String qq_number;
        public String minpoint;
        public String points;
        public String wx_number;
        public String usertype;
        public String maxpoint;
        public String email_number;
    }
}
