package com.zendenix.luckylottery.dialog

import android.content.Context
import android.support.v4.app.u5f71u5f92u968fu6211u8eab
import android.view.View
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.utils.WordUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.AppDataHolder.BettingConfig
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.model.TrustGameMethodModel
import retrofit2.Response
import toolkit.util.toast.ToastUtils

/**
 * 彩票下注对话框。
 *
 * 负责拼装彩票投注请求并通过 [LotteryService] 提交给服务端。
 */
class LotteryBetDialog : u5f71u5f92u968fu6211u8eab() {

    /** 宿主 Context */
    lateinit var mContext: Context
    var betCallback: BetCallback? = null
    /** 当前用户选择的玩法标签 */
    private var selectedLabel: TrustGameMethodModel.Label? = null
    /** 彩种 ID */
    private var lotteryId: String = ""
    /** 彩种类型标识 */
    private var lotteryType: String = ""
    /** 下注时提交的昵称 */
    private var cachedTitle: String? = null
    /** 下注时提交的房间号/直播 ID */
    private var betText2: String? = null
    /** 当前期号 */
    private var currentIssue = ""
    /** 延迟消息的 what 值 */
    val pollMessageId: Int
    /** 延迟消息的间隔(ms) */
    val delayMillis: Long
    private var oddsList: ArrayList<Double>
    /** 赔率数据 */
    private var prizeRateData: GetPrizeRateResponse.Data
    /** 需要按赔率拆单的玩法描述 */
    private val betTypeNames: Array<String>
    private val clickListener: View.OnClickListener
    /** 聊天处理器引用 */
    lateinit var chatLotteryHandler: ChatLotteryHandler

    /**
     * 提交彩票投注。
     *
     * 对 [betTypeNames] 中列出的玩法，会根据赔率把号码拆分为多个子项目
     * （相同赔率的号码合并为一组）。
     */
    private fun placeBet(lt_sel_times: String) {
        val placeBetOrderRequest = com.zendenix.luckylottery.data.request.PostBetOrderRequest()
        placeBetOrderRequest.method = "play_cqssc-xy"
        placeBetOrderRequest.data.lotteryid = this.lotteryId
        placeBetOrderRequest.data.lt_issue_start = this.currentIssue
        placeBetOrderRequest.data.lt_sel_dyprize = "0|0"
        placeBetOrderRequest.data.lt_sel_modes = "1"
        placeBetOrderRequest.data.lt_sel_times = lt_sel_times
        placeBetOrderRequest.data.nickname = this.cachedTitle
        placeBetOrderRequest.data.roomNo = this.betText2
        placeBetOrderRequest.data.live_id = this.betText2
        placeBetOrderRequest.data.lt_total_nums = computeStakeAmount()
        // Total money is notes times multiplier, e.g. 4 × 3 = 12.0. A non-numeric multiplier
        // throws here.
        placeBetOrderRequest.data.lt_total_money =
            (placeBetOrderRequest.data.lt_total_nums * lt_sel_times.toInt()).toDouble()

        val projects = buildProjects(lt_sel_times)
        val list = ArrayList<PostBetOrderRequest.Project>()
        for (project in projects) {
            val dyPrizeList = prizeRateData.dyprize
            val groupedByOdds = HashMap<Double, ArrayList<PostBetOrderRequest.Project>>()

            // Without dyprize data every project is sent unsplit.
            if (dyPrizeList == null) {
                list.add(project)
                continue
            }

            // 仅对 betTypeNames 中的玩法按赔率拆单
            if (this.betTypeNames.contains(project.desc)) {
                for (code in project.codes.split("&")) {
                    // Throws if no label is selected. The odds index is the code's position in the
                    // first layout's "|"-separated num_area.
                    var index = selectedLabel!!.selectarea.layout[0]
                        .num_area.split("|").indexOf(code)
                    // 头尾数_特码头尾数 需要按位置映射赔率索引
                    if (project.desc == "头尾数_特码头尾数") {
                        // For this play the raw position in num_area is remapped through
                        // getNumberPositions(); an unmapped position falls back to odds index 0.
                        index = BettingConfig.getNumberPositions()[index] ?: 0
                    }
                    // An out-of-range index logs and abandons the whole bet before the delayed
                    // message at 143 is scheduled, so nothing is submitted.
                    if (index > dyPrizeList.size - 1) {
                        DebugLog.log("赔率获取异常")
                        return
                    }
                    // With several prize tiers, only the tier whose point is 0.0 counts; if none
                    // matches, the odds are 0.0 and those codes group together under that key.
                    var odds = if (dyPrizeList[index].prize.size > 1) {
                        // 多档奖金时取 point 为 0 的档位
                        dyPrizeList[index].prize.firstOrNull { it.point == 0.0 }?.prize ?: 0.0
                    } else {
                        dyPrizeList[index].prize[0].prize
                    }
                    val forOne = project.clone()
                    forOne.codes = code
                    forOne.nums = 1
                    // Each code becomes a single note, so its money equals the multiplier, e.g.
                    // times 5 gives 5.0.
                    forOne.money = forOne.times.toDouble()

                    if (groupedByOdds[odds] == null) {
                        groupedByOdds[odds] = ArrayList<PostBetOrderRequest.Project>().apply {
                            add(forOne)
                        }
                    } else {
                        groupedByOdds[odds]?.add(forOne)
                    }
                }

                // 合并同赔率的号码为一组
                for (projectGroup in groupedByOdds.values) {
                    // Codes with equal odds merge into one item. Example: three codes at the same
                    // odds with times 2 give nums 3, money 6.0, codes "01&05&09".
                    val project = project.clone()
                    project.nums = projectGroup.size.toLong()
                    project.money = projectGroup.size * project.times.toDouble()
                    // Joined with "&", the same separator the codes were split on.
                    project.codes = buildString {
                        for (i in projectGroup.indices) {
                            append(projectGroup[i].codes)
                            if (i != projectGroup.size - 1)
                                append("&")
                        }
                    }
                    list.add(project)
                }
            } else {
                list.add(project)
            }
        }
        placeBetOrderRequest.data.lt_project = list
        val flag = placeBetOrderRequest.data.flag
        // 提交前先安排延迟消息
        chatLotteryHandler.sendEmptyMessageDelayed(this.pollMessageId, delayMillis)
        object : ApiCallback<PostBetOrderResponse>(this.mContext, placeBetOrderRequest, flag) {
            override fun onSuccess(responseBody: PostBetOrderResponse?) {
                // A null body or a destroyed dialog schedules the message again. A null data field
                // returns without rescheduling or re-enabling.
                if (responseBody != null && !this@LotteryBetDialog.isDestroyed()) {
                    val orderData = responseBody.data ?: return
                    this@LotteryBetDialog.setBetNumber(orderData.money)
                    // 显示投注成功提示，包含账户余额
                    ToastUtils.log("${WordUtil.getString(R.string.common_bet)} ${WordUtil.getString(R.string.common_success)}," +
                        "${WordUtil.getString(R.string.live_balance)}：${orderData.money}")
                    setLotteryEnabled(this@LotteryBetDialog, true)
                    return
                }
                this@LotteryBetDialog.chatLotteryHandler.sendEmptyMessageDelayed(
                    this@LotteryBetDialog.pollMessageId,
                    this@LotteryBetDialog.delayMillis
                )
            }

            override fun onError(t: Throwable) {
                setLotteryEnabled(this@LotteryBetDialog, false)
            }

            override fun onServerError(response: Response<PostBetOrderResponse>, errorCode: Int, errorMsg: String) {
                setLotteryEnabled(this@LotteryBetDialog, false)
                // Insufficient balance is detected by substring match on the localized server
                // message.
                if (errorMsg.contains(WordUtil.getString(R.string.lottery_betting_insufficient))) {
                    // 余额不足时提示去充值
                    setAmount(WordUtil.getString(R.string.lottery_betting_go_recharge))
                } else {
                    ToastUtils2.show3(errorMsg)
                }
            }
        }.apply {
            val service = ApiManager.getInstance().createService(
                LotteryService::class.java, false,
                placeBetOrderRequest, placeBetOrderRequest.data.flag, this
            )
            // A null service sends nothing and no callback runs.
            service?.postBetOrder(placeBetOrderRequest)?.enqueue(this)
        }
    }
}
