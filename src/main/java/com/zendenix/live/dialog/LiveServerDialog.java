package com.zendenix.live.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zendenix.common.UserManager;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.PhotoPicker;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;

import java.io.File;

public class LiveServerDialog extends BaseDialogFragment
{
    /**
     * Window height in pixels; it is static, so a change applies to every instance shown
     * afterwards.
     */
    public static int maxHeight = 1200;
    /**
     * Page to load; it must be set before onActivityCreated, which loads it once.
     */
    public String url = "";
    /**
     * The WebView's pending file request, held from onShowFileChooser until a result or a denial
     * answers it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target of the camera photo; set when permissions are granted and returned on request code
     * 5847.
     */
    private Uri cameraImageUri;

    private File createCameraFile()
    {

        // Creates the image directory if it is missing, then names the file by timestamp with a
        // .png extension.
        File dir = new File(UserManager.imageDir);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return new File(dir, DateUtils.getTimestampName() + ".png");
    }

    private void copyToClipboard(String content)
    {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        clipboardManager.setPrimaryClip(clipData);
        // Confirms the copy to the user with a toast after the clip is set.
        ToastUtils2.show3(getString(com.zendenix.common.R.string.live_copy_success));
    }

    @Override
    protected boolean canCancel()
    {
        return true;
    }

    @Override
    protected int getThemeResId()
    {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_live_server;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        WebView wv_live_server = (WebView) findView(R.id.webview_live_server);
        wv_live_server.getSettings().setAppCacheEnabled(true);
        wv_live_server.getSettings().setDomStorageEnabled(true);
        LinearLayout webView = (LinearLayout) findView(R.id.web_view_p);
        ViewGroup.LayoutParams lParams =  webView.getLayoutParams();
        webView.setLayoutParams(lParams);

        wv_live_server.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wv_live_server.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                DebugLog.log("H5-------->" + url);
                if (url.startsWith("copy://"))
                {
                    String toCopy = url.substring(7);
                    if (!TextUtils.isEmpty(toCopy))
                    {
                        copyToClipboard(toCopy);
                    }
                } else
                {
                    // Every other link loads in this same WebView; returning true stops the system
                    // from handling it any other way.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        wv_live_server.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams)
            {
                // Kept in a field because the answer comes later, from the permission or activity
                // result.
                LiveServerDialog.this.filePathCallback = filePathCallback;
                DialogUtils.showChooser(context, false, new Integer[]{com.zendenix.common.R.string.common_camera, com.zendenix.common.R.string.common_photo}, new DialogUtils.ChooserListener()
                {
                    @Override
                    public void onChoose(String item, int i)
                    {
                        // The chosen item is compared against the string resource ids passed in
                        // the array above.
                        if (i == com.zendenix.common.R.string.common_camera)
                        {
                            // The camera path first needs the camera and storage permissions; the
                            // flow continues in onRequestPermissionsResult under 4567.
                            requestPermissions(new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},  4567);

                        } else
                        {
                            Intent intent = fileChooserParams.createIntent();
                            // Gallery picks come back to onActivityResult under request code 1235.
                            startActivityForResult(intent, 1235);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Dismissing the chooser answers null, which ends the page's file request
                        // with no file.
                        LiveServerDialog.this.filePathCallback.onReceiveValue(null);
                    }
                });
                // Returning true tells the WebView that this code will answer the callback.
                return true;
            }
        });
        wv_live_server.getSettings().setJavaScriptEnabled(true);
        wv_live_server.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出新窗口
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21)
        {
            wv_live_server.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv_live_server.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, 1235 returns the URIs parsed from the picker intent, and 5847 returns the
        // camera file URI. Any non-OK result returns null.
        if (Activity.RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case 1235:
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    break;
                case 5847:
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                    break;
            }
        } else
        {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared after each result, so the next file request needs a new callback from the
        // WebView.
        filePathCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and empty results, which happen when the permission request
        // is interrupted.
        if (requestCode == 4567 && grantResults.length > 0)
        {
            boolean isAllGranted = true;
            //判断是否所有的权限都已经授予了
            for (int grant : grantResults)
            {
                if (grant == PackageManager.PERMISSION_DENIED)
                {
                    isAllGranted = false;
                    break;
                }
            }
            // A single denied permission cancels the file request and shows an error toast.
            if (!isAllGranted)
            {
                filePathCallback.onReceiveValue(null);
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_premissionError_camera));
                return;
            }
            // 系统相机
            File cameraFile = createCameraFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                cameraImageUri = FileProvider.getUriForFile(
                        context, PhotoPicker.authority, cameraFile);
            } else
            {
                cameraImageUri = Uri.fromFile(cameraFile);
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to cameraImageUri, which request
            // 5847 then hands to the page.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // 调起相机应用
            startActivityForResult(cameraIntent, 5847);

        }
    }

    @Override
    protected void configureWindow(Window window)
    {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width, height from maxHeight, pinned to the bottom with a slide-up animation.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = maxHeight;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }
}
