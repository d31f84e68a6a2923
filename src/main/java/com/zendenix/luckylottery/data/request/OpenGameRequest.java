/*
 * Request whose payload holds one isset code, which defaults to "0" and is changed through
 * setIsset.
 */
package com.zendenix.luckylottery.data.request;

public class OpenGameRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String isset = "0"; //0流水服务费，1上次结算后大于2000,2近期中奖大于2000，为某期删号
        /**
         * Stores the given string as it is, and values outside the codes listed above are not
         * rejected here.
         */
        public void setIsset(String isset){
            this.isset = isset;
        }
    }
}
