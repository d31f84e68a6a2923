/*
 * Base for every request class shown: it gives each request a Header naming the device, app
 * version, platform path and API method, a minimal Data with only a flag, and accessors that read
 * and write the header's method.
 */
package com.zendenix.luckylottery.data.request;

import com.zendenix.common.ApiConfig;
import com.zendenix.common.utils.AppUpdateUtils;

/**
 * 类描述：会员系列接口基类
 *
 */
public class BaseRequest {

    /**
     * Static, so a Header needs no enclosing request; version and platform are read each time a
     * Header is created.
     */
    public static class Header{

        /**
         * 设备
         */
        public String device = "Android";

        /**
         * 版本号
         */
        public String version = AppUpdateUtils.getVersionName();

        /**
         * 平台
         */
        public String platform = ApiConfig.apiPath;

        /**
         * 方法
         */
        public String method = "";

    }

    /**
     * Subclasses that declare no Data of their own, such as GetAccountBanksRequest, get this one,
     * and CaptchaRequest's Data extends it.
     */
    public class Data{
        public String flag ;

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

    /**
     * Each request builds its own Header at construction; method stays empty until setMethod is
     * called.
     */
    public Header header = new Header();

    public void setMethod(String method){
        header.method = method;
    }

    public String getMethod() {
        return header.method;
    }
}
