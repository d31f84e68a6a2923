/*
 * Declares a response whose Serializable Data payload holds start-up settings: flags, URLs, a
 * register_list map, a marlist list and a nested CsUrlData. When Data is built through its
 * constructor and a field is left unassigned, try_mode and register read true, islogin, needlogin
 * and open read false, and both chat room strings read "0".
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class InitResponse extends BaseResponse<InitResponse.Data> {
    public static class Data implements Serializable {
        public String platform_tittle;
        /**
         * 是否已登录
         */
        public boolean islogin = false;
        /**
         * 是否强制登录
         */
        public boolean needlogin = false;

        public boolean try_mode = true;
        public boolean register = true;
        public boolean open = false;

        public String desc;

        public String chat_room_isclosed = "0";
        public String chat_room_ismatain = "0";

        public String api_url;

        public String appkey;

        public String ip;

        public String msg;

        public CsUrlData cs_url;

        public String fastpay_link;

        public Map<String, Boolean> register_list;

        public ArrayList<String> marlist;

        public String skins;

        public String link;

        // CDN加速地址
        public String cdn;
    }

    /**
     * CsUrlData is an inner (non-static) class, so each instance holds a reference to an enclosing
     * InitResponse and cannot be created without one.
     */
    public class CsUrlData implements Serializable {
        public boolean open;
        public String link;
        public String msg;
    }


}
