/*
 * Shows the lottery panel in a bottom dialog that is half the screen tall. The panel is built in
 * onActivityCreated from the root view and the LiveRoomView passed earlier through
 * setLiveRoomViewHolder. It is then configured from three string arguments before it is inflated
 * and its history is loaded. onDestroy releases the panel.
 */
package com.zendenix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.live.R
import com.zendenix.live.views.LiveRoomView
import com.zendenix.luckylottery.util.ScreenUtils

class LiveLotteryDialog : BaseDialogFragment() {

    private var lotteryPanel: LotteryPanel? = null
    /**
     * Passed to the panel's constructor in onActivityCreated, so it must be set before then; a
     * later call does not reach the panel.
     */
    private var liveRoomViewHolder: LiveRoomView? = null //直播间LiveRoomView

    override fun onDestroy() {
        lotteryPanel?.release()
        super.onDestroy()
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_empty
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lotteryPanel = LotteryPanel(context, rootView as ViewGroup, liveRoomViewHolder) //有可能为空
        val bundle = arguments
        // Without arguments the panel is created but never inflated or refreshed.
        if (bundle != null) { //解析 bundle 的参数
            // A missing key becomes an empty string rather than null.
            val lotteryId = bundle.getString("extra_lottery_id") ?: ""
            val lottery_group = bundle.getString("extra_lottery_group") ?: ""
            val lottery_name = bundle.getString("extra_lottery_name") ?: ""
            lotteryPanel?.setLotteryId(lotteryId)
            lotteryPanel?.setHistoryType(lottery_group)
            lotteryPanel?.setTitle(lottery_name)
            // Id, group and name are all set before inflate and refreshHistory.
            lotteryPanel?.inflate()
            lotteryPanel?.refreshHistory()
        }
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = ScreenUtils.getScreenHeight(context) / 2
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    fun setLiveRoomViewHolder(tmp_LiveRoomViewHolder: LiveRoomView) {
        this.liveRoomViewHolder = tmp_LiveRoomViewHolder
    }
}
