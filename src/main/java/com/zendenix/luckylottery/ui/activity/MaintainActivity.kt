/*
 * Shows a maintenance or blocked notice built from intent extras, plus a button that opens an
 * online-service web page. `initView` fills in the message and description, and for the
 * `forbidden` type it hides the description and shows the forbidden image. `initData` wires the
 * service button, which opens `WebViewActivity` with the supplied link only while
 * `ApiCallback.inMaintenance` is false.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.common.http.ApiCallback
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R

class MaintainActivity : BaseTitleActivity() {
    private var msg = ""
    private var link = ""
    private var type = ""
    /**
     * This is the default description, kept unless the `extra_init_desc` extra is present.
     */
    private var desc = "例行维护"

    override fun initView() {

        // The message, link and type extras are asserted non-null, so a missing one throws while
        // the view is being set up.
        msg = intent.getStringExtra("extra_init_msg")!!
        link = intent.getStringExtra("extra_init_link")!!

        type = intent.getStringExtra("extra_init_type")!!
        var tempDesc = intent.getStringExtra("extra_init_desc")

        if (tempDesc != null) desc = tempDesc

        // For `forbidden`, the description view is hidden, but it still receives `desc` a few
        // lines below.
        if (type == "forbidden") {
            findViewById<TextView>(R.id.tv_maintain_string).visibility = (View.GONE)
            findViewById<ImageView>(R.id.iv_maintain_view).setImageResource(R.mipmap.img_forbidden)
        }

        findViewById<TextView>(R.id.tv_maintain_time).text = msg
        findViewById<TextView>(R.id.tv_maintain_string).text = desc
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_online_customer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // While the maintenance flag is set, a click does nothing.
                if (!ApiCallback.inMaintenance) {
                    startActivity(Intent(this@MaintainActivity, WebViewActivity::class.java)
                        .putExtra(
                            "extra_url",
                            link
                        )
                        .putExtra(
                            "webview_title_name",
                            LocaleStrings.getLocalizedString(R.string.live_online_service)
                        )
                        )
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maintain
    }
}
