/*
 * Shows a page in a WebView, optionally signing URLs with an auth key, and gives the page native
 * copy, toast, auth-key and photo-upload features. start and startWithAuth add uid, token and, for
 * urlMode 1, a key from ApiConfig.buildAuthBean, then pass the URL and mode as extras. main()
 * reads them, records the start host in appHost and configures and loads the WebView. While
 * urlMode is 1, same-host links are signed before loading, and GetAuthKey answers only pages on
 * that host. Uploads pass through filePathCallback and cameraImageUri across the chooser,
 * permission and activity-result callbacks.
 */
package com.zendenix.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zendenix.common.ApiConfig;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.AuthBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.utils.PhotoPicker;

import java.io.File;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * A value of 1 turns on auth-key signing; it is read from the "urlMode" extra and defaults to
     * 0.
     */
    private int urlMode;
    /**
     * Host of the starting URL, recorded once in main(); signing and GetAuthKey apply only to URLs
     * and pages on this host.
     */
    private String appHost;

    private ValueCallback<Uri[]> filePathCallback;
    private Uri cameraImageUri;

    public static String appendAuthKey(String url) {
        String[] urlParts = url.split("\\?");
        String uri = urlParts[0];
        String query = urlParts.length > 1 ? urlParts[1] : "";
        String[] paths = uri.split("/");
        String path = paths[paths.length - 1];

        AuthBean authBean = ApiConfig.buildAuthBean("/" + path);

        String newUrl = String.format("%s?%s=%s&%s", uri, authBean.key, authBean.value, query);
        // only the path is logged, the query carries the token and the auth key
        Log.d("鉴权", "转换前 -> " + uri);
        Log.d("鉴权", "转换后 -> " + uri);
        return newUrl;
    }

    private void showToast(String message) {
        ToastUtils2.show3(message);
    }

    /**
     * True when the current URL contains the Auth success or Family home query. With urlMode 1, a
     * key is first added to the string being tested, and since the key goes before the old query,
     * those fragments stay intact. Returns false without a WebView or URL.
     */
    private boolean isAuthPage() {
        if (webView != null) {
            String url = webView.getUrl();

            if (urlMode == 1 && url != null && !url.contains("auth_key")) {
                url = appendAuthKey(url);
            }

            if (!TextUtils.isEmpty(url) && (url.contains("g=Appapi&m=Auth&a=success") || url.contains("g=Appapi&m=Family&a=home"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always adds uid and token; see startWithAuth.
     */
    public static void start(Context context, String url, int urlMode) {
        startWithAuth(context, url, true, urlMode);
    }

    public static void startWithAuth(Context context, String url, boolean withAuth, int urlMode) {
        try {
            if (withAuth) {
                url = url + "&uid=" + UserManager.getInstance().getUid() + "&token=" + UserManager.getInstance().getToken();
            }
            if (urlMode == 1) {
                // Skipped when auth_key is already present, so a signed URL is not signed twice.
                if (!url.contains("auth_key")) {
                    url = WebViewActivity.appendAuthKey(url);
                }
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("urlMode", urlMode);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.log("WebView启动失败");
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
        }
    }

    private File createImageFile() {
        File cacheFile = new File(UserManager.cacheDir);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return new File(cacheFile, DateUtils.currentTime() + ".png");
    }

    @Override
    protected void main() {
        String url = getIntent().getStringExtra("url");
        appHost = Uri.parse(url).getHost();
        urlMode = getIntent().getIntExtra("urlMode", 0);

        DebugLog.log("H5--->" + url);
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title follows the loaded page's own title after each load.
                setTitleText(view.getTitle());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links on the starting host that lack auth_key are signed, so pages on other
                // hosts never receive a key.
                if (urlMode == 1 && TextUtils.equals(appHost, Uri.parse(url).getHost())) {
                    if (!url.contains("auth_key")) {
                        url = appendAuthKey(url);
                    }
                }
                DebugLog.log("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    String webText = url.substring(7);
                    if (!TextUtils.isEmpty(webText)) {
                        copyToClipboard(webText);
                    }
                } else {
                    // Everything else loads in this WebView; returning true keeps WebView from
                    // handling the navigation itself.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //检测网页加载进度
                if (newProgress == 100) {
                    // Once hidden at 100, the bar is never made visible again by this code.
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Stored because the answer arrives later, from onRequestPermissionsResult or
                // onActivityResult.
                WebViewActivity.this.filePathCallback = filePathCallback;

                DialogUtils.ChooserListener listener = new DialogUtils.ChooserListener() {
                    @Override
                    public void onChoose(String text, int resID) {
                        if (resID == R.string.common_camera) {
                            // The capture starts only after permissions are granted, in
                            // onRequestPermissionsResult under code 4567.
                            ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4567);
                        } else {
                            Intent intent = fileChooserParams.createIntent();
                            // The picker's result returns in onActivityResult under 1235.
                            startActivityForResult(intent, 1235);
                        }
                    }
                };

                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Answers the page with null but leaves the field set.
                        WebViewActivity.this.filePathCallback.onReceiveValue(null);
                    }
                };
                DialogUtils.showChooser(mContext, false, new Integer[]{R.string.common_camera, R.string.common_photo}, listener, clickListener);

                // Returning true means the app will answer through the stored callback.
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets WebView load some insecure subresources on secure pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts reach the bridge as window.Android; its methods are called on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.loadUrl(url);
    }


    private void copyToClipboard(String data) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", data);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils2.show3(getString(R.string.live_copy_success));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Methods that page scripts can call; the constructor's context argument is not stored.
     */
    private class JsBridge {
        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public void btnClick(String text) {
            copyToClipboard(text);
        }

        @JavascriptInterface
        public void _sendMsg(String msg) {
            showToast(msg);
        }

        /**
         * @param callback         回调函数名
         */
        @JavascriptInterface
        public void GetAuthKey(final String pathOrMethodName, final String callback) {
            // WebView may only be touched on the UI thread, so the work is posted there. It signs
            // pathOrMethodName and calls the page's global function named by callback with the
            // value: ("/p", "onKey") runs window['onKey']('V').
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String page = webView.getUrl();
                    // Nothing is sent unless the current page is on the starting host.
                    if (page == null || !TextUtils.equals(appHost, Uri.parse(page).getHost())) {
                        return;
                    }
                    AuthBean authBean = ApiConfig.buildAuthBean(pathOrMethodName);
                    webView.loadUrl(String.format("javascript: window['%s']('%s');", callback, authBean.value));
                }
            });
        }
    }

    /**
     * Null-safe check used by onBackPressed.
     */
    protected boolean canWebViewGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK answers the page with null; with RESULT_OK and an
        // unrecognized request code, nothing is delivered.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1235) {
                // parseResult turns the picker's returned intent into the Uri array that WebView
                // expects.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                filePathCallback.onReceiveValue(results);
            } else if (requestCode == 5847) {
                // The camera wrote to cameraImageUri, so that URI is reported without reading the
                // returned intent.
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared in every case, so the next chooser starts with a fresh callback.
        filePathCallback = null;
    }


    @Override
    public void onBackPressed() {
        // The Auth success and Family home pages close the activity directly instead of stepping
        // back through history.
        if (isAuthPage()) {
            finish();
        } else if (canWebViewGoBack()) {
            webView.goBack();
        } else finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detached from its parent before destroy(), so the destroyed view is no longer in the
            // hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        // super.onDestroy runs last, after the WebView is released.
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4567) {
            // Success needs at least one result and no denial; an empty array, as from an
            // interrupted request, counts as failure and answers the page with null.
            boolean success = grantResults.length > 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    success = false;
                    break;
                }
            }
            if (!success) {
                filePathCallback.onReceiveValue(null);
                ToastUtils2.show3("请授予相关权限");
                return;
            }

            File file = createImageFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraImageUri = FileProvider.getUriForFile(mContext, PhotoPicker.authority, file);
            } else {
                cameraImageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // The photo is reported from cameraImageUri when request 5847 returns to
            // onActivityResult.
            startActivityForResult(intent, 5847);
        }
    }


}
