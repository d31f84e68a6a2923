/*
 * Provides an in-app browser that intent extras configure: title, HTML content, title color
 * resource, banner flag and URL. initView reads these extras, sets up the title bar, the WebView
 * settings and both clients, and the status bar, then loads either the HTML content or the URL. A
 * file chooser that a page opens is answered in onActivityResult through the stored callback and
 * request code 15. The paused flag, set in onPause and cleared three seconds after onResume, stops
 * finishIfCdnUrl from closing the screen during that window.
 */
package com.zendenix.luckylottery.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import applog.core.platform.androidLog
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.DataCache
import kotlinx.android.synthetic.main.activity_web_view.*

open class WebViewActivity : BaseTitleActivity() {

    // Holds the WebView's file-chooser callback from onShowFileChooser until onActivityResult
    // hands it the picked image or null.
    var filePathCallback:ValueCallback<Array<Uri>>? =null
    private var url:String?=null


    private var htmlContent:String?=null
    private var bannerMode = false

    // Stays -1 when no color extra was given. Otherwise it is used for both the status bar and the
    // title bar.
    private var titleBarColor = -1 //状态栏／标题栏背景色

    private var title: String = "" //标题栏需要显示的文字


    var paused = false //onpause或onresume返回时忽略拦截cdn地址

    override fun getLayoutId(): Int {return R.layout.activity_web_view}

    /**
     * 返回true 表示活动已结束
     */
    private fun finishIfCdnUrl(url: String?): Boolean {
        // Matches by substring. With a non-empty cdn, any URL containing it anywhere, query
        // included, closes the activity unless paused is set. A null or empty cdn or URL never
        // matches.
        val cdn = DataCache.getInstance().initData?.cdn
        if (cdn.isNullOrEmpty().not() && url.isNullOrEmpty().not() && url!!.contains(cdn!!) && !paused) {
            finish()
            return true
        }
        return false
    }

    override fun initData() {
    }

    override fun initView() {
        title = intent.getStringExtra("webview_title_name") ?: ""
        htmlContent = intent.getStringExtra("webview_html_content")
        titleBarColor = intent.getIntExtra("webview_title_colorres", -1)
        bannerMode = intent.getBooleanExtra("isbanner", false)
        // The title bar is shown only in banner mode or when a title was supplied. Otherwise it
        // keeps its layout visibility.
        if (bannerMode || title.isNotEmpty()) {
            titleBar.visibility = View.VISIBLE
            titleBar.setTitleText("$title")
            titleBar.setRightVisible(true)
        }

        webview?.apply {
            settings?.apply {
                loadWithOverviewMode = true
                textSize = android.webkit.WebSettings.TextSize.NORMAL
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                setAppCacheEnabled(true)

                domStorageEnabled = true
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                setAppCacheMaxSize(Long.MAX_VALUE)
                pluginState = android.webkit.WebSettings.PluginState.ON_DEMAND
                cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        webview?.apply {
            webChromeClient = object : android.webkit.WebChromeClient() {
                override fun onJsAlert(view: android.webkit.WebView?, url: String?, message: String?,
                        result: android.webkit.JsResult?): Boolean {
                    androidLog("onJsAlert url->$url message-")

                    return super.onJsAlert(view, url, message, result)
                }

                override fun onJsConfirm(view: android.webkit.WebView?, url: String?, message: String?,
                        result: android.webkit.JsResult?): Boolean {
                    androidLog("onJsConfirm url->$url message-")

                    return super.onJsConfirm(view, url, message, result)
                }
                 // Opens the system chooser for a single image with request code 15. Returning
                 // true tells the WebView the callback will be answered later, in
                 // onActivityResult.
                 override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {

                     this@WebViewActivity.filePathCallback = filePathCallback
                     val intent = Intent(Intent.ACTION_GET_CONTENT)
                     intent.addCategory(Intent.CATEGORY_OPENABLE)
                     intent.type = "image/*"
                     this@WebViewActivity.startActivityForResult(Intent.createChooser(intent,"Image Chooser"),15)

                     return true
                 }
            }
        }
        webview?.apply {
            webViewClient = object : android.webkit.WebViewClient() {
                override fun onReceivedSslError(webView: android.webkit.WebView?,
                        sslErrorHandler: android.webkit.SslErrorHandler?,
                        sslError: android.net.http.SslError?) {
                    // Cancelling stops the load, so a page with a certificate error is not shown.
                    sslErrorHandler?.cancel()
                }

                // Both overloads run the same check. Returning true keeps the WebView from loading
                // the URL, since the activity is finishing.
                override fun shouldOverrideUrlLoading(webView: android.webkit.WebView?,
                        webResourceRequest: android.webkit.WebResourceRequest?): Boolean {
                    if (finishIfCdnUrl(webResourceRequest?.url?.toString())) return true
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest)
                }

                override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                    if (finishIfCdnUrl(url)) return true
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        //没有标题头时隐藏状态栏
        if (title.isEmpty() && !bannerMode) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init()
        } else if (titleBarColor != -1 && titleBarColor != R.color.color_f2c655) {
            ImmersionBar.with(this)
                    .statusBarColor(titleBarColor)
                    .fitsSystemWindows(true)
                    .fullScreen(false).init()
            titleBar.setTitleBarColor(titleBarColor)
            titleBar.setTitleTextColor(R.color.white)
            titleBar.backBtn.setColorFilter(Color.WHITE)
        }

        // Non-empty HTML content takes priority over extra_url. It is wrapped in a minimal
        // document whose style stretches every image to full width and height.
        if (htmlContent.isNullOrEmpty().not()) {
            webview?.apply {
                loadDataWithBaseURL(null, "<!DOCTYPE HTML><html><head>" +
                        "<style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>"
                        + htmlContent
                        + "</body></html>", "text/html", "UTF-8", null)
            }
        } else {
             url = intent.getStringExtra("extra_url")
            webview?.loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful pick with no data and a cancel both pass null, which tells the WebView no
        // file was chosen. Other result codes leave the callback unanswered.
        if (requestCode == 15&&resultCode == Activity.RESULT_OK){
            val result = data?.data
            if (result == null){
                this.filePathCallback?.onReceiveValue(null)
            }else{
                this.filePathCallback?.onReceiveValue(arrayOf(result))
            }
        }else if (requestCode == 15&&resultCode == Activity.RESULT_CANCELED){
            this.filePathCallback?.onReceiveValue(null)
        }
    }
    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // After returning from the background, CDN URLs may load for 3000 ms before finishIfCdnUrl
        // can close the screen again.
        if (paused) {
            webview.postDelayed(object : Runnable {
                override fun run() {
                    paused = false
                }
            }, 3000)
        }
    }


}
