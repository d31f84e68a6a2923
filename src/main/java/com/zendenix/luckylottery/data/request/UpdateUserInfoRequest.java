/*
 * Holds profile update fields as strings, all null until set. These are a flag, old and new
 * passwords with a confirmation, fields for email, mobile, Wa, Wx and Qq each paired with an sRe
 * counterpart, plus real name and nickname.
 */
package com.zendenix.luckylottery.data.request;

public class UpdateUserInfoRequest extends BaseRequest {
    public class Data {
        public String flag;
        public String old_pwd;
        public String new_pwd;
        public String new_pwd_c;
        public String sReEmail;
        public String sEmail;
        public String sMobile;
        public String sReMobile;
        public String sWa;
        public String sReWa;
        public String sWx;
        public String sReWX;
        public String sQq;
        public String sRealName;
        public String nickname;
        public String sReQQ;
    }

    public UpdateUserInfoRequest.Data data = new Data();
}
