/*
 * Runs a NetEase captcha check and reports its outcome to a caller's Handler as Message codes. One
 * lazily created instance holds a listener, built once in the constructor, and the Handler from
 * the latest startCaptcha call. Each callback reads that handler field when it fires, so
 * startCaptcha must run before any callback, and a later call sends results of an earlier check to
 * the newer handler. Validate and error messages carry a CaptchaBean in obj; close messages carry
 * none.
 */
package com.zendenix.main.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zendenix.main.bean.CaptchaBean;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

/**
 * 功能：易盾验证码帮助类
 */

public class CaptchaHelper {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static CaptchaHelper instance;

    /**
     * Replaced on each startCaptcha call; all listener callbacks send to whichever handler was set
     * last.
     */
    private Handler handler;

    private CaptchaListener captchaListener;

    public static CaptchaHelper getInstance() {
        if (instance == null) {
            instance = new CaptchaHelper();
        }
        return instance;
    }

    private CaptchaHelper() {
        initCaptchaListener();
    }

    private void initCaptchaListener() {
        captchaListener = new CaptchaListener() {
            /**
             * 验证码准备完毕
             */
            @Override
            public void onReady() {

            }

            /**
             * 验证码验证结果
             */
            @Override
            public void onValidate(String result, String validate, String msg) {
                Message message = handler.obtainMessage();
                if (!TextUtils.isEmpty(validate)) {
                    // A non-empty validate token gives 600000; a null or empty one gives 600002,
                    // but the bean still carries result and msg.
                    message.what = 600000;
                } else {
                    message.what = 600002;
                }
                CaptchaBean captchaBean = new CaptchaBean();
                captchaBean.result = result;
                captchaBean.validate = validate;
                captchaBean.msg = msg;
                message.obj = captchaBean;
                handler.sendMessage(message);
            }

            /**
             * Captcha关闭状态通知
             */
            @Override
            public void onClose(Captcha.CloseType closeType) {
                Message message = handler.obtainMessage();
                // No obj is attached, so receivers of 600006 must not read message.obj.
                message.what = 600006;
                handler.sendMessage(message);
            }

            /**
             * 错误回调
             * @param code 错误码
             * @param msg 错误信息
             */
            @Override
            public void onError(int code, String msg) {
                Message message = handler.obtainMessage();
                // The numeric error code is dropped; only msg reaches the handler under 600004.
                message.what = 600004;
                CaptchaBean captchaBean = new CaptchaBean();
                captchaBean.msg = msg;
                message.obj = captchaBean;
                handler.sendMessage(message);
            }
        };
    }

    public void startCaptcha(Context context, String captchaId, Handler handler) {
        // Stored before the check starts because the listener built in the constructor reads this
        // field.
        this.handler = handler;

        CaptchaConfiguration.Builder captchaConfigurationBuilder = new CaptchaConfiguration.Builder();
        captchaConfigurationBuilder.captchaId(captchaId);
        captchaConfigurationBuilder.url(null);
        captchaConfigurationBuilder.listener(captchaListener);
        captchaConfigurationBuilder.languageType(CaptchaConfiguration.LangType.LANG_ZH_CN);
        captchaConfigurationBuilder.touchOutsideDisappear(true);
        captchaConfigurationBuilder.position(-1, -1, 0, 0);
        captchaConfigurationBuilder.controlBarImageUrl(null, null, null);

        //设置蒙层半透明
        captchaConfigurationBuilder.backgroundDimAmount(0.5f);

        final CaptchaConfiguration configuration = captchaConfigurationBuilder.build(context);

        // The shared Captcha instance is re-initialised with the new configuration on every call,
        // then validate() starts the check.
        Captcha captcha = Captcha.getInstance();
        captcha.init(configuration);
        captcha.validate();
    }
}
