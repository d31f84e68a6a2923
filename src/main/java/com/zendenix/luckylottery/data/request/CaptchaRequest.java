/*
 * Captcha request; its Data extends the base Data, so it carries the inherited flag and setFlag
 * plus a type field.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取随机码
 */
public class CaptchaRequest extends BaseRequest{

    public Data data = new Data();

    public class Data extends BaseRequest.Data{
        public String type;
    }
}
