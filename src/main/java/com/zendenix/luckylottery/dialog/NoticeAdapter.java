/*
 * Binds each platform notice to a list row with a collapsible body, a subject and a short send
 * time. The model's show flag decides whether the body is expanded, and a fresh
 * NoticeItemClickListener attached on every bind changes those flags. A notice with empty content
 * shows its image through Glide. Otherwise its HTML is wrapped in a full page, passed through
 * HtmlUtils.clean and loaded into the row's WebView.
 */
package com.zendenix.luckylottery.dialog;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.common.utils.HtmlUtils;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.app.AppInitializer;
import com.zendenix.luckylottery.model.PlatformNoticeContentModel;

class NoticeAdapter extends BaseQuickAdapter<PlatformNoticeContentModel, BaseViewHolder> {

    NoticeAdapter(PlatformNoticeDialog dialog, int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PlatformNoticeContentModel item) {
        FrameLayout contentLayout = (FrameLayout) helper.getView(R.id.expandLayout);
        // The listener holds the view holder rather than a fixed index, so the row position is
        // read at click time, after any rebinds.
        helper.getView(R.id.ll_notice_item).setOnClickListener(new NoticeItemClickListener(this, helper));
        if (item.show) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }


        // The style stretches every image to the full width and height of the WebView so notice
        // pictures fit inside the row.
        String head = "<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;" +
                "max-height:100%;height:100%;}</style></head><body>";
        String content = item.content;
        String foot = "</body></html>";
        String html = head + content + foot;
        WebView webView = (WebView) helper.getView(R.id.webview);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_main_notice);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading whenever the certificate check fails,
                // instead of proceeding.
                handler.cancel();
            }
        });
        // Content must be non-null here; an empty string switches the row to image mode and hides
        // the WebView.
        if (item.content.equals("")) {
            Glide.with(AppInitializer.appContext).load(item.image).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, HtmlUtils.clean(html), "text/html", "UTF-8", null);
        }

        helper.setText(R.id.tv_subject, item.subject);

        String time = item.updatetime;
        if (time != null) {
            // Keeps only the first ten characters, so a non-null time shorter than ten characters
            // makes substring throw.
            helper.setText(R.id.tv_sendtime, time.substring(0, 10));
        } else {
            helper.setText(R.id.tv_sendtime, "");
        }
    }

}
