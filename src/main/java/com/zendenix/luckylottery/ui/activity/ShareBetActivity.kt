/*
 * A screen where the user picks chat groups to share a bet project to. initData wires the confirm
 * button first. It then requests the group list for the project id from the intent and hands it to
 * ShareGroupAdapter, showing the iv_no_share image when the list is empty or the request fails. On
 * confirm, between one and five selected group ids are joined with commas and sent as a "save"
 * request; success shows a toast and closes the screen. Both requests use the same
 * "history_sharebet" method and differ only in data.flag.
 */
package com.zendenix.luckylottery.ui.activity

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ShareGroupAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.ShareBetRequest
import com.zendenix.luckylottery.data.response.ShareBetResponse
import com.zendenix.luckylottery.util.ClickThrottle
import com.zendenix.luckylottery.util.DensityUtil

import kotlinx.android.synthetic.main.activity_bet_share.*

import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class ShareBetActivity : BaseTitleActivity() {

    /**
     * Created in initView. The click handler in initData reads selectedGroupIds from it, which
     * relies on the base class running initView first.
     */
    lateinit var shareBetAdapter: ShareGroupAdapter

    override fun getLayoutId(): Int = R.layout.activity_bet_share

    /**
     * Styles the title bar's right text as a rounded button with white text and 5dp padding,
     * converted to pixels.
     */
    override fun initView() {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.bettingrecord_share))
        titleBar.setBackBtnVisible(true)
        titleBar.tvRight.setTextColor(Color.WHITE)
        titleBar.tvRight.background = ContextCompat.getDrawable(this, R.drawable.shape_round_rect_e51c23)
        val padding = DensityUtil.dp2px(5f, this)
        titleBar.tvRight.setPadding(padding, padding, padding, padding)
        titleBar.setRightText(LocaleStrings.getLocalizedString(R.string.confirm))

        recycler_share_bet.layoutManager = LinearLayoutManager(this)
        shareBetAdapter = ShareGroupAdapter()
        recycler_share_bet.adapter = shareBetAdapter
    }

    override fun initData() {
        // May be null if the extra is missing. It is then sent as-is in both requests.
        val projectId = intent.getStringExtra("share_bet_project_id")
        titleBar.tvRight.setOnClickListener {
            // The save request is built and sent only when ClickThrottle.isClickAllowed() returns
            // true.
            if (ClickThrottle.isClickAllowed()) {
                // Only groups marked in the adapter count. Fewer than 1 or more than 5 shows a
                // toast and sends nothing.
                val selectedGroups = shareBetAdapter.selectedGroupIds
                if (selectedGroups.size < 1) {
                    ToastUtils2.show3("请选择要分享的群聊")
                    return@setOnClickListener
                }
                if (selectedGroups.size > 5) {
                    ToastUtils2.show3("最多分享到5个群聊")
                    return@setOnClickListener
                }
                // Each id is followed by a comma, and the substring drops the last character: ids
                // [12, 34] give "12,34," and then "12,34". The size check above ensures the
                // builder is never empty here.
                val stringBuilder = StringBuilder()
                selectedGroups.forEach {
                    stringBuilder.append(it).append(",")
                }
                val request = ShareBetRequest().apply {
                    method = "history_sharebet"
                    data.flag = "save"
                    data.groupid = stringBuilder.substring(0, stringBuilder.length - 1)
                    data.projectid = projectId
                }
                // Shows a loading indicator while the request runs. Errors are ignored, so a
                // failed save leaves the screen open with no message.
                val callback = object : ApiCallback<ShareBetResponse>(
                    this,
                    request,
                    request.data.flag,
                    true,
                    getString(R.string.common_loading)
                ) {
                    override fun onError(throwable: Throwable?) {
                    }

                    override fun onServerError(
                        response: Response<ShareBetResponse>?,
                        code: Int,
                        message: String?
                    ) {
                    }

                    override fun onSuccess(responseBody: ShareBetResponse) {
                        ToastUtils2.show3("分享成功")
                        finish()
                    }

                }
                // If createService returns null, the ?. chain skips both shareBet and enqueue, so
                // nothing is sent and no callback fires.
                ApiManager.getInstance()
                    .createService(
                        LotteryService::class.java,
                        false,
                        request,
                        request.data.flag,
                        callback
                    )
                    ?.shareBet(request)
                    ?.enqueue(callback)
            }

        }
        // This list request is sent as soon as initData runs, without waiting for any click.
        val request = ShareBetRequest().apply {
            method = "history_sharebet"
            data.flag = "chat_list"
            data.projectid = projectId
        }
        val callback = object : ApiCallback<ShareBetResponse>(
            this,
            request,
            request.data.flag,
            true,
            getString(R.string.common_loading)
        ) {
            override fun onError(throwable: Throwable?) {
                // Any network failure shows the placeholder image. The list stays empty.
                findViewById<ImageView>(R.id.iv_no_share).visibility = View.VISIBLE
            }

            override fun onServerError(
                response: Response<ShareBetResponse>?,
                code: Int,
                message: String?
            ) {
                findViewById<ImageView>(R.id.iv_no_share).visibility = View.VISIBLE
            }

            override fun onSuccess(responseBody: ShareBetResponse) {
                val data = responseBody.data
                // A null or empty list shows the placeholder. Otherwise the adapter's data is
                // replaced. The placeholder is never hidden again in this code.
                if (data.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_no_share).visibility = View.VISIBLE
                } else {
                    shareBetAdapter.setNewData(data)
                }
            }

        }
        ApiManager.getInstance()
            .createService(
                LotteryService::class.java,
                false,
                request,
                request.data.flag,
                callback
            )
            ?.shareBet(request)
            ?.enqueue(callback)

    }
}
