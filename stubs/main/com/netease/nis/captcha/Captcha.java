// Stand-in for the NetEase Yidun captcha SDK (not served). The real one shows a puzzle checked by
// NetEase; this one shows a plain dialog: "Verify" hands the listener a fresh validate token, which
// the stand-in server's login.checkDunValidate accepts, and closing it reports USER_CLOSE.
package com.netease.nis.captcha;

import android.app.AlertDialog;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE }

    private static Captcha instance;
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        if (instance == null) instance = new Captcha();
        return instance;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        final CaptchaListener listener = configuration.listener;
        if (configuration.captchaId == null || configuration.captchaId.isEmpty()) {
            listener.onError(-1, "no captcha id");
            return;
        }
        new AlertDialog.Builder(configuration.context)
                .setTitle("Captcha")
                .setPositiveButton("Verify", (d, w) -> {
                    listener.onValidate("true", UUID.randomUUID().toString(), "");
                    listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                })
                .setNegativeButton("Close", (d, w) -> listener.onClose(CloseType.USER_CLOSE))
                .show();
        listener.onReady();
    }
}
