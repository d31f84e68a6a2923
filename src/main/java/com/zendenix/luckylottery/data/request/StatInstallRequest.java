package com.zendenix.luckylottery.data.request;

/**
 * statinvite_install: the install report, sent as one encrypted token.
 */
public class StatInstallRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String token;

        public void setToken(String token) {
            this.token = token;
        }
    }
}
