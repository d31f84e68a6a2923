/*
 * Request payload of lottery id, flag, int type and iscellphone, all private and reached through
 * getters and setters.
 */
package com.zendenix.luckylottery.data.request;

public class GroupLotteryMethodRequest extends BaseRequest {
    public Data data = new Data();
    public class Data{
        private String lotteryid;
        private String flag;
        /**
         * type is an int, 0 unless setType is called.
         */
        private int type;
        /**
         * Unlike the int iscellphone fields in other requests in this package, this one is a
         * String and starts as null.
         */
        private String iscellphone;

        public String getLotteryid() {
            return lotteryid;
        }

        public void setLotteryid(String lotteryid) {
            this.lotteryid = lotteryid;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIscellphone() {
            return iscellphone;
        }

        public void setIscellphone(String iscellphone) {
            this.iscellphone = iscellphone;
        }
    }
}
