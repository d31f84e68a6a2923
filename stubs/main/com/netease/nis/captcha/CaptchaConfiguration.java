// Stand-in for the NetEase Yidun captcha SDK (not served): the captcha's settings, of which this
// stand-in uses the context, the captcha id and the listener.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum LangType { LANG_ZH_CN }

    final Context context;
    final String captchaId;
    final CaptchaListener listener;

    CaptchaConfiguration(Context context, Builder b) {
        this.context = context;
        this.captchaId = b.captchaId;
        this.listener = b.listener;
    }

    public static class Builder {
        String captchaId;
        CaptchaListener listener;

        public Builder captchaId(String id) { captchaId = id; return this; }
        public Builder url(String url) { return this; }
        public Builder listener(CaptchaListener l) { listener = l; return this; }
        public Builder languageType(LangType type) { return this; }
        public Builder touchOutsideDisappear(boolean b) { return this; }
        public Builder position(int left, int top, int width, int height) { return this; }
        public Builder controlBarImageUrl(String start, String moving, String error) { return this; }
        public Builder backgroundDimAmount(float amount) { return this; }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(context, this);
        }
    }
}
