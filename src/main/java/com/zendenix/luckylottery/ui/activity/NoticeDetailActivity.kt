/*
 * Shows one notice read from the extra_notice_info intent extra: its subject, its send time, and
 * either its image or its HTML content. initView does all of this; initData does nothing. A notice
 * without an image has its content wrapped in an HTML page and shown in a WebView; otherwise the
 * image is loaded with Glide. In both cases the send-time text is pinned below whichever view
 * holds the body.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.GetNoticeResponse

class NoticeDetailActivity : BaseTitleActivity() {
    /**
     * Set at the start of initView; reading it before then throws.
     */
    private lateinit var mNoticeInfo: GetNoticeResponse.NoticeModel

    override fun getLayoutId(): Int {
        return R.layout.activity_notice_detail
    }

    override fun initData() {

    }

    override fun initView() {
        // The cast throws if the extra is missing or is not a NoticeModel, so the caller must
        // always supply it.
        mNoticeInfo = intent.getSerializableExtra("extra_notice_info") as GetNoticeResponse.NoticeModel
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText("公告")
        titleBar.setBackBtnVisible(true)
        // clone copies the layout's current constraints, so applying the set changes only the
        // tv_sendtime top link added below.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.constrain_notice_detail))
        // A null or empty image selects the HTML path; any other value is treated as an image
        // source.
        if (mNoticeInfo.image.isNullOrEmpty()) {
            val webSetting = findViewById<WebView>(R.id.webview_content).settings
            findViewById<WebView>(R.id.webview_content).webViewClient = WebViewClient()
            findViewById<WebView>(R.id.webview_content).webChromeClient = WebChromeClient()
            webSetting.javaScriptEnabled = true
            // The inline style stretches every img in the content to the full width and height of
            // its container.
            findViewById<WebView>(R.id.webview_content).loadDataWithBaseURL(null,"<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>" + mNoticeInfo.content + "" + "</body></html>","text/html", "UTF-8", null)
            constraintSet.connect(R.id.tv_sendtime, ConstraintSet.TOP, R.id.webview_content, ConstraintSet.BOTTOM)
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.constrain_notice_detail))
        } else {
            Glide.with(this).load(mNoticeInfo.image).into(findViewById<ImageView>(R.id.iv_notice_detail))
            constraintSet.connect(R.id.tv_sendtime, ConstraintSet.TOP, R.id.iv_notice_detail, ConstraintSet.BOTTOM)
            constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.constrain_notice_detail))
        }
        findViewById<TextView>(R.id.tv_subject).text = mNoticeInfo.subject.toString()
        findViewById<TextView>(R.id.tv_sendtime).text = mNoticeInfo.sendtime.toString()
    }
}
