package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sh.sdk.shareinstall.R;
import com.sh.sdk.shareinstall.model.ShareParams;
import com.sh.sdk.shareinstall.business.registry.AppManager;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.business.util.LogUtils;
import com.sh.sdk.shareinstall.business.util.SharedPrefsHelper;
import com.sh.sdk.shareinstall.listener.WebGListener;

/**
 * 获取web中的信息
 */
public class GetWebGLInfo extends LinearLayout {

    private WebView webView;
    private Context appContext;
    private WebGListener listener;

    public GetWebGLInfo(Context context, String key) {
        this(context, null, key);
    }

    private GetWebGLInfo(Context context, AttributeSet attrs, String key) {
        this(context, attrs, 0, key);
    }

    private GetWebGLInfo(Context context, AttributeSet attrs, int defStyleAttr, String key) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        try {
            LayoutInflater.from(context).inflate(R.layout.activity_translucent, this, true);
            webView = (WebView) findViewById(R.id.web_view);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.addJavascriptInterface(new JSBridge(), "android");
            webView.loadUrl("file:///android_asset/webgl_info.html");
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            AppManager.getInstance().markFailed(key);
        } finally {
            AppManager.getInstance().markFinished(key);
        }
    }


    public void setWebGListener(WebGListener webGListener) {
        this.listener = webGListener;
    }

    public class JSBridge {
        @JavascriptInterface
        public void jsToApp(String data) {
            try {
                WebGLParser.init();
                ShareParams shareParams = WebGLParser.parse(data);
                if (!CheckUtils.isEmpty(shareParams.getAppKey())) {
                    SharedPrefsHelper.putString2(appContext, "webgl_gv", shareParams.getAppKey());
                }
                if (!CheckUtils.isEmpty(shareParams.getOaid())) {
                    SharedPrefsHelper.putString2(appContext, "webgl_gr", shareParams.getOaid());
                }
                if (listener != null) {
                    listener.onGetWebFinish(shareParams.getAppKey(), shareParams.getOaid());
                }
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
                if (listener != null) {
                    listener.onGetWebFinish("", "");
                }
            }
        }
    }
}
