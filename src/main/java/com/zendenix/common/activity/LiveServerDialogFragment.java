package com.zendenix.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.utils.PhotoPicker;

import java.io.File;

public class LiveServerDialogFragment extends Activity {


    private ProgressBar progressBar;
    /**
     * Set from a localized string each time a page finishes loading, not from the page's own
     * title.
     */
    TextView titleView;
    /**
     * Pending answer for the page's upload request; set in onShowFileChooser and set back to null
     * once onActivityResult has delivered a result.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Destination of the camera photo, set before the capture intent starts and reported as the
     * result when request 5847 returns OK, without reading the returned intent.
     */
    private Uri cameraImageUri;

    public static void start(Context context, String url) {
        // Only when "{uid}" appears is every brace placeholder of 3 to 8 word characters removed,
        // so "a?u={uid}&t={token}" becomes "a?u=&t=".
        if (url.contains("{uid}")) {
            url = url.replaceAll("\\{\\w{3,8}\\}", "");
        }

        Intent intent = new Intent(context, LiveServerDialogFragment.class);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

    /**
     * Puts the text on the system clipboard as plain text and confirms it with a toast.
     */
    private void copyToClipboard(String data) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", data);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils2.show3(getString(R.string.live_copy_success));
    }


    /**
     * Acts only when the clicked view is btn_back, and then behaves like the system back key.
     */
    public void backClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Builds a path in UserManager.cacheDir named after DateUtils.currentTime() plus ".png",
     * creating the directory if needed; the file itself is left for the camera to write.
     */
    private File createImageFile() {
        File cacheFile = new File(UserManager.cacheDir);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return new File(cacheFile, DateUtils.currentTime() + ".png");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared in every case, so the next chooser starts with a fresh callback.
        filePathCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blue theme applies only to the exact name "blue"; empty, null or any other name
        // gives red. setTheme comes before setContentView so the layout inflates with it.
        if (!TextUtils.isEmpty(UserManager.themeName) && UserManager.themeName.equals("blue")) {
            setTheme(R.style.AppTheme_Blue);
        } else {
            setTheme(R.style.AppTheme_Red);
        }
        setContentView(R.layout.dialog_live_server3);
        titleView = findViewById(R.id.titleView);
        String url = getIntent().getStringExtra("url");
        // From Lollipop on, the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // isLightStatusBar returns false here, so the else branch runs and adds
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; a subclass returning true drops that flag.
            if (isLightStatusBar()) {
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        progressBar = findViewById(R.id.progressbar);
        WebView webview = findViewById(R.id.webView);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Called after setContentView, so the content child it resizes already exists.
        KeyboardResizer.assistActivity(this);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //检测网页加载进度
                if (newProgress == 100) {
                    // Once hidden at 100, the bar is never made visible again by this code, even
                    // for later loads.
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Kept in the field because the answer arrives later, from
                // onRequestPermissionsResult or onActivityResult.
                LiveServerDialogFragment.this.filePathCallback = filePathCallback;

                DialogUtils.ChooserListener listener = new DialogUtils.ChooserListener() {
                    @Override
                    public void onChoose(String text, int resID) {
                        // The camera needs runtime permissions first; the capture itself starts in
                        // onRequestPermissionsResult under code 4567.
                        if (resID == R.string.common_camera) {
                            ActivityCompat.requestPermissions(LiveServerDialogFragment.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4567);
                        } else {
                            // Any other choice opens WebView's own file-picker intent, whose
                            // result returns under 1235.
                            Intent intent = fileChooserParams.createIntent();
                            startActivityForResult(intent, 1235);
                        }
                    }
                };

                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener, handed to showChooser, answers the page with null but
                        // leaves the field set.
                        LiveServerDialogFragment.this.filePathCallback.onReceiveValue(null);
                    }
                };
                DialogUtils.showChooser(LiveServerDialogFragment.this, false, new Integer[]{R.string.common_camera, R.string.common_photo}, listener, clickListener);

                // Returning true tells WebView the app will deliver the answer through the stored
                // callback.
                return true;
            }
        });
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                titleView.setText(LocaleStrings.getLocalizedString(R.string.common_contact));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.log("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    String webText = url.substring(7);
                    if (!TextUtils.isEmpty(webText)) {
                        copyToClipboard(webText);
                    }
                } else {
                    // Other URLs load in this same WebView; returning true keeps WebView from
                    // handling the navigation itself.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets WebView load some insecure subresources on secure pages.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Loaded last, after the clients and settings are in place.
        webview.loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Success needs at least one result and no denial; an empty array, as from an interrupted
        // request, counts as failure and answers the page with null.
        if (requestCode == 4567) {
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
                cameraImageUri = FileProvider.getUriForFile(this, PhotoPicker.authority, file);
            } else {
                cameraImageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 5847);
        }
    }


    /**
     * Hook for subclasses; the default false sends onCreate into the branch that sets the
     * light-status-bar flag.
     */
    protected boolean isLightStatusBar() {
        return false;
    }
}
