/*
 * Collects registration fields in a Data object with a getter and setter per field. Every field
 * starts null except platform, which is preset from ApiConfig.apiPath when Data is created.
 */
package com.zendenix.luckylottery.data.request;

import com.zendenix.common.ApiConfig;

public class RegisterRequest extends BaseRequest {
    public class Data {
        /**
         * Read from ApiConfig once, when each Data is constructed. Later changes to
         * ApiConfig.apiPath do not reach an existing Data, though setPlatform can replace the
         * value.
         */
        private String platform = ApiConfig.apiPath;
        private String code;
        private String email;
        private String mobile;
        private String pwd;
        /**
         * Held separately from pwd; nothing in this class checks that the two match.
         */
        private String pwd_c;
        private String qq;
        private String realname;
        private String reg_code;
        private String username;
        private String wx;

        public String getCode() {
            return code;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPwd_c() {
            return pwd_c;
        }

        public String getQq() {
            return qq;
        }

        public String getRealname() {
            return realname;
        }

        public String getReg_code() {
            return reg_code;
        }

        public String getUsername() {
            return username;
        }

        public String getWx() {
            return wx;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Overrides the value taken from ApiConfig at construction.
         */
        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setPwd_c(String pwd_c) {
            this.pwd_c = pwd_c;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setReg_code(String reg_code) {
            this.reg_code = reg_code;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }

    /**
     * Data is a non-static inner class, so it can only be built through a RegisterRequest
     * instance, as this field initializer does.
     */
    public Data data = new Data();
}
