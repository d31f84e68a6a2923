/*
 * Shows report content in a bottom dialog two thirds of the screen high. The caller sets content
 * before onActivityCreated. There it is passed through HtmlUtils.clean and wrapped in a page whose
 * style stretches every image to its full box. The page is then loaded into the
 * webview_live_server WebView, with text enlarged.
 */
package com.zendenix.live.dialog

import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.common.utils.HtmlUtils
import com.zendenix.live.R
import com.zendenix.luckylottery.util.ScreenUtils
import kotlinx.android.synthetic.main.dialog_live_report.*

class LiveReportDialog : BaseDialogFragment() {
    // Read only once, in onActivityCreated, so a later change does not reload the page.
    var content = ""
    override fun canCancel(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_report
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val webView = webview_live_server
        val setting = webView.settings
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling aborts the load of any resource whose certificate fails validation
                // instead of proceeding.
                handler?.cancel()
            }
        }
        webView.webChromeClient = WebChromeClient()

        setting.javaScriptEnabled = true
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true

        setting.textZoom = 300        // 设置字体放大300%（可自定义比例）
        // Lets the page load plain-HTTP subresources, such as images referenced by the content.
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        val html =
            "<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>" +
                    HtmlUtils.clean(content) +
                    "</body></html>"
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val windowLayoutParams: WindowManager.LayoutParams = window.attributes
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // The division happens first and in integers: a 2340px screen gives 2340 / 3 = 780, then
        // 780 * 2 = 1560px.
        windowLayoutParams.height = ScreenUtils.getScreenHeight(context) / 3 * 2
        windowLayoutParams.gravity = Gravity.BOTTOM
        window.setAttributes(windowLayoutParams)
    }
}
