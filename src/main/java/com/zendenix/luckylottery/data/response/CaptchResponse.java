/*
 * Payload holds a captcha string and a lock string.
 */
package com.zendenix.luckylottery.data.response;

// 验证码返回值
public class CaptchResponse extends BaseResponse<CaptchResponse.Data> {
    public static class Data {
        public String captcha;
        public String lock;
    }
}
