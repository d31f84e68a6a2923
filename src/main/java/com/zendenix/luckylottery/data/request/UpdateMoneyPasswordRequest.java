/*
 * Holds password change fields: new, confirmation, old, login and security passwords, plus an rng
 * code, a flag and an ivc boolean that defaults to false.
 */
package com.zendenix.luckylottery.data.request;

public class UpdateMoneyPasswordRequest extends BaseRequest {
    public class Data {
        public String new_pwd;
        public String new_pwd_c;
        public String old_pwd;
        public String login_pwd;
        public String security_pwd_c;
        public String security_pwd;
        public String rng_code;
        public String flag;
        public boolean ivc;
    }

    public UpdateMoneyPasswordRequest.Data data = new Data();
}
