/*
 * Shows a promotion's rule text in a bottom-anchored dialog covering half the screen less 46dp.
 * The caller assigns data before the fragment reaches onActivityCreated. There the description
 * gets its widths rewritten, is wrapped in an HTML page, passed through HtmlUtils.clean and loaded
 * into the WebView.
 */
package com.zendenix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.common.utils.HtmlUtils
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.live.R
import com.zendenix.luckylottery.data.response.PromotionnewSaloonResponse
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.ScreenUtils

class HandselRuleDialog : BaseDialogFragment() {
    /**
     * Read in onActivityCreated; if it was never assigned, that access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: PromotionnewSaloonResponse.AHandselListBean
    var title: String? = LocaleStrings.getLocalizedString(R.string.specialoffer_event_rule)


    override fun canCancel(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_act_rule
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val webView = rootView.findViewById<WebView>(R.id.webview_event_desc)
        val setting = webView.settings
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()

        setting.javaScriptEnabled = true
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        // Widths are rewritten first and the whole page is cleaned afterwards, so HtmlUtils.clean
        // also sees the rewritten values.
        val html =
            "<!DOCTYPE HTML><html><head></head><body>" + adaptImageWidths(
                data.app_desc
            ) +
                    "</body></html>"
        webView.loadDataWithBaseURL(null, HtmlUtils.clean(html), "text/html", "UTF-8", null)
    }

    // Rewrites fixed pixel widths in the HTML so that content fits the screen width.
    private fun adaptImageWidths(subHtml: String): String {
        var target = subHtml
        // Splitting on ";" gives declaration-sized pieces, and only the pieces that mention
        // "width" stay in findContent.
        val styles = subHtml.split(";")
        val findContent = styles.toMutableList()
        for (i in styles.indices) {
            if (!styles[i].contains("width")) {
                findContent.remove(styles[i])
            }
        }
        for (i in findContent.indices) {
            // Quotes are dropped and everything after the first ">" is cut, so a piece such as
            // width:300px"> becomes width:300px.
            findContent[i] = findContent[i].replace("\"", "").split(">")[0]
            if (findContent[i].startsWith("width:") && findContent[i].endsWith("px")) {
                // Every occurrence of the value anywhere in the string is replaced, so "300px"
                // becomes "100%".
                target =
                    target.replace(findContent[i].replace("width:", ""), "100%")
            } else if (findContent[i].startsWith("width=") && findContent[i].endsWith("px")) {
                // The arithmetic is integer: for width=300px on a 1080px screen, 1080 / 300 = 3
                // and 3 * 300 gives "900px". A width wider than the screen gives "0px", a
                // non-numeric value throws NumberFormatException, and 0px divides by zero.
                val width = findContent[i].replace("width=", "")
                target = target.replace(
                    width,
                    ((width.replace("px", "").toInt() * (ScreenUtils.getScreenWidth(context) / width.replace(
                        "px",
                        ""
                    ).toInt())).toString() + "px")
                )
            }
        }
        return target
    }


    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val windowLayoutParams: WindowManager.LayoutParams = window.attributes
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the screen height in pixels, minus 46dp converted to pixels.
        windowLayoutParams.height = ScreenUtils.getScreenHeight(context) / 2 -
                DensityUtil.dpToPx(46f)
        windowLayoutParams.gravity = Gravity.BOTTOM
        window.setAttributes(windowLayoutParams)
    }
}
