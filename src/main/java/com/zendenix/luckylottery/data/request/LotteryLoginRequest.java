/*
 * Login request whose payload holds the strings expire, id and sign, all private and set through
 * setters.
 */
package com.zendenix.luckylottery.data.request;

public class LotteryLoginRequest extends BaseRequest{
    public Data data = new Data();
    /**
     * All three fields start as null, and each stays null until its setter is called.
     */
    public class Data{
        private String expire;

        private String id;
        private String sign;

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

}
