package com.zendenix.luckylottery.dialog

import android.content.Context
import android.support.v4.app.DialogFragment
import android.util.Log
import android.view.View
import com.zendenix.common.UserManager
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import retrofit2.Response
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

class LotteryBetDialog : DialogFragment() {

    lateinit var chatLotteryHandler: ChatLotteryHandler
    lateinit var mContext: Context
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    private var currentPosition = 0
    private var currentTab = 0
    var currentMode = 0
    var lotteryType: String = ""
    var lotteryId: String = ""
    var chatGroupId: String = ""
    /**
     * Each Int key maps to its set of chosen numbers; the set drops a number chosen twice, and
     * LinkedHashMap keeps keys in insertion order.
     */
    private val selectedNumbers: MutableMap<Int, HashSet<String>> = LinkedHashMap<Int, HashSet<String>>()
    val countdownMessageId: Int

    private var betText: String? = null
    private var chatRoomId: String? = null
    private var oddsList: ArrayList<Double> = ArrayList()
    private var prizeRateData: GetPrizeRateResponse.Data? = null
    private var betItems: List<ChatGroupLotteryInfoBean> = ArrayList()
    private var cachedTitle: String? = null
    private var totalAmount: BigDecimal? = null


    // 清空已选号码与金额，投注面板回到开奖列表
    private fun resetBetInput(needRestObj: Boolean) {
        // With needRestObj false the call changes nothing.
        if (needRestObj) {
            tv_bet_money.text = LocaleStrings.getLocalizedString(if (UserManager.language.equals("en")) R.string.lottery_additionalrecord_amount else R.string.common_enter_amount)
            rcv_lottery.visibility = View.VISIBLE
            cl_select_bet.visibility = View.INVISIBLE
            frm_keybroad.visibility = View.INVISIBLE
            totalAmount = BigDecimal(0.0)
            oddsList.clear()
            selectedNumbers.clear()
            chatGroupLotteryAdapter.numberSelectedCount = 0
            showHighestOdds("--")
            // Every number in every bet item goes back to unselected ("0").
            betItems.forEach { bean: ChatGroupLotteryInfoBean ->
                bean.playContentBean.numList.forEach { num ->
                    num.have = "0"
                }
            }
            if (chatGroupLotteryAdapter.selectedIndex == 102
                    || chatGroupLotteryAdapter.selectedIndex == 103
                    || chatGroupLotteryAdapter.selectedIndex == 105) {
                chatGroupLotteryAdapter.去年花里逢君别(betItems)
            }
            // Runs after totalAmount is zeroed, so the shown amount reflects the reset.
            updateMoneyText()
        }
    }

    private val clickListener = View.OnClickListener { v: View? ->}


    private fun loadHistory(count: String) {
        val request = GetLotteryHistoryRequest()
        request.method = "history_code"
        request.data.issuecount = count
        request.data.lotteryid = lotteryId
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(mContext, request, request.data.flag) {
            override fun onSuccess(response: GetLotteryHistoryResponse?) {
                // The reply can arrive after the dialog is gone; isDestroyed stops it from
                // touching released views.
                if (response == null || isDestroyed || response.data == null) return
                try {
                    val history = response.data
                    val codeList = history.bonuscode
                    // An empty list returns here, before codeList[0] is read below.
                    if (codeList == null || codeList.isEmpty()) return
                    val shortissue = LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2, response.data.bonuscode[0].shortissue)
                    // startTime holds the draw cycle in seconds (from the countdown response), so
                    // the retry fires after startTime × 1000 ms; a cycle of 60 re-polls after
                    // 60000 ms.
                    if (count == "1" && shortissue == currentIssueText) {
                        // 返回的最新一期仍是当前期，说明仍在等待开奖
                        chatLotteryHandler.sendEmptyMessageDelayed(finishMessageId, startTime * 1000)
                    } else {
                        currentIssueText = shortissue
                    }
                    //设置赛车、时时彩等在投注框上方显示上一期开奖
                    bet_lottery_history.showLotteryHistory(chatGroupId, lotteryName, codeList[0].wei, codeList[0].ex_data, codeList[0].lhc_sx_wei)
                    // Only the 50-issue request rebuilds the record list; the single-issue request
                    // updates just the header and the waiting check.
                    if (count == "50") {
                        //更新投注框下方的开奖记录
                        chatGroupLotteryAdapter.currentType = chatGroupId
                        chatGroupLotteryAdapter.currentLabel = lotteryName
                        val mapper: MutableList<ChatGroupLotteryInfoBean> = ArrayList()
                        for (code in codeList) {
                            val taskBean = ChatGroupLotteryInfoBean()
                            taskBean.type = 104
                            taskBean.codeBean = code
                            mapper.add(taskBean)
                        }
                        chatGroupLotteryAdapter.setLotteryList(mapper)
                    }
                } catch (e: Exception) {
                    DebugLog.log(Log.getStackTraceString(e))
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_get_history_error))
                }
            }

            // Server and network failures leave the current history display unchanged.
            override fun onServerError(response: Response<GetLotteryHistoryResponse>?, code: Int, errMsg: String?) {}
            override fun onError(e: Throwable?) {}
        }
        // If createService returns null, no request is sent and neither callback method runs.
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryLotteryHistory(request)?.enqueue(callback)
    }


    // 查询当前期的倒计时，有剩余时间时每秒刷新
    private fun loadCountDown(isUnKnow: Boolean) {
        val request = GetCountDownTimeRequest()
        request.method = "play_cqssc-xy"
        request.data.lotteryid = lotteryId
        //更新UI
        updateCountdown(0)
        chatLotteryHandler.removeMessages(countdownMessageId)
        if(isUnKnow) {
            showLotteryNumber("0")
        }

        val callback = object : ApiCallback<GetCountDownTimeResponse>(mContext, request, request.data.flag) {
            override fun onSuccess(response: GetCountDownTimeResponse?) {
                if (response == null || isDestroyed || response.data == null) return
                try {
                    setPendingCount(response.data.inputcodetime.toInt())
                    // A null cycle leaves the previously stored start time in place.
                    response.data.cycle?.let { setStartTime(it.toLong()) }
                    setPlayMethod(response.data.issue)
                    setChatStatusText(response.data.shortissue)
                    setCountdown(response.data.time)
                    // countdown is read only after setCountdown above, so it reflects this
                    // response; zero or negative means betting for this issue has ended.
                    if (countdown > 0) {
                        updateCountdown(countdown)
                        // Cancel any queued tick before posting a new one so only one countdown
                        // message is pending; two would make the display drop two seconds per
                        // second.
                        chatLotteryHandler.removeMessages(countdownMessageId)
                        chatLotteryHandler.sendEmptyMessageDelayed(countdownMessageId, 1000L)
                    } else {
                        setBetOpen(false)
                    }
                } catch (e: Exception) {
                    DebugLog.log(Log.getStackTraceString(e))
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_history_setting_error))
                }
            }

            override fun onServerError(response: Response<GetCountDownTimeResponse>, code: Int, errorMsg: String) {}
            override fun onError(t: Throwable) {}
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryCountDownTime(request)?.enqueue(callback)
    }
}
