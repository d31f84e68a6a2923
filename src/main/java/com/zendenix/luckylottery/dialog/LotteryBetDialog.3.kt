package com.zendenix.luckylottery.dialog

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.common.UserManager
import com.zendenix.common.image.ImageLoader2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.view.BettingAllView
import java.math.BigDecimal

class LotteryBetDialog : android.support.v4.app.u5f71u5f92u968fu6211u8eab() {
    /**
     * Keyed by row (outer adapter position), holding the numbers picked in that row; the map keeps
     * the order in which rows were first touched.
     */
    val selectedNumbers: MutableMap<Int, HashSet<String>> =
        LinkedHashMap<Int, HashSet<String>>()
    private var isLoading = false
    private var groupIndex = 0
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    private var currentAdapterPosition: Int = 0
    private var currentMethodPosition: Int = 0
    private var currentChildPosition: Int = 0
    private var selectedLabel: TrustGameMethodModel.Label? = null
    private var countdownSeconds: Int = 0
    var chatGroupId: String = ""
    var lotteryType: String = ""
    private var currentIssue: String = ""
    private var betText3: String = ""
    private val betLimit: Int = 0
    private val codeB: Int = 0
    private val codeD: Int = 0
    private var balance: String? = null
    private val layoutConstraints: android.support.constraint.u5bf9u5f71u6210u4e09u4eba
    private val clickListener: View.OnClickListener
    private val secondClickListener: View.OnClickListener

    // Hooks up the adapter's lottery, method and number click callbacks
    private fun initAdapterListeners() {
        (findCachedViewById(R.id.bet_lottery_history) as BettingAllView).showBigAndSmall = false
        chatGroupLotteryAdapter.lotteryClickListener =
            object : ChatGroupLotteryAdapter.ChatGroupLotteryChildClickInterface {
                // The old lottery's flag is cleared through playMethod/retryCount before they are
                // overwritten, so only one lottery item stays marked "1".
                override fun onLotteryClick(
                    outerPosition: Int,
                    innerPosition: Int,
                    bean: ChatChooseLotteryResponse.LotteryInfoBean
                ) {
                    (chatGroupLotteryAdapter.data[playMethod] as ChatGroupLotteryInfoBean).lotteryBean.lottery_info[retryCount].have =
                        "0"
                    chatGroupLotteryAdapter.selectedIndex = playMethod
                    (chatGroupLotteryAdapter.data[outerPosition] as ChatGroupLotteryInfoBean).lotteryBean.lottery_info[innerPosition].have =
                        "1"
                    chatGroupLotteryAdapter.selectedIndex = outerPosition
                    roundCount = outerPosition
                    retryCount = innerPosition
                    setEmptyVisible(false)
                    // This runs while lotteryName still names the previous lottery, so that
                    // lottery's method labels are reset before lotteryName changes.
                    groupMethodMap[lotteryName]?.forEach { trustModel ->
                        trustModel.label.forEach { label ->
                            label.have = "0"
                        }
                    }
                    chatGroupId = bean.lotterygroup
                    lotteryName = bean.lotteryid
                    chatGroupLotteryAdapter.setCurrentLabel(lotteryName)
                    chatGroupLotteryAdapter.setCurrentType(chatGroupId)
                    setBetOpen(true)
                    setPlayTypeLabel("1")
                    lotteryCode = bean.cnname
                    setBetStatusText(lotteryCode)
                    // If the icon fails to load, the error is only logged and the selection still
                    // completes.
                    try {
                        ImageLoader2.loadUrl(
                            chatContext,
                            bean.icon_url,
                            findCachedViewById(R.id.img_lottery_type) as ImageView
                        )
                    } catch (e: Exception) {
                        Log.e("这是测试", "拿不到圖而已")
                    }
                    // A new lottery starts with method indexes at 0 and an empty play name, so the
                    // previous lottery's method choice is dropped.
                    drawCount = 0
                    spinCount = 0
                    periodId = ""
                    chatGroupLotteryAdapter.setCurrentPlayName(periodId)
                    // Drops any queued finishMessageId message so it does not fire for the
                    // previous lottery.
                    handler.removeMessages(finishMessageId)
                    setPrizeRateHidden(false)
                    oddsList.clear()
                    chatGroupLotteryAdapter.numCountMap.clear()
                    chatGroupLotteryAdapter.setSelectedCount(0)
                    showHighestOdds("--")
                    (findCachedViewById(R.id.tv_bet_money) as TextView).text =
                        context?.resources?.getString(
                            if (UserManager.language.equals("zh")) R.string.common_enter_amount
                            else R.string.lottery_additionalrecord_amount
                        )
                    // Bet amount, bet text and all picked numbers are cleared, because selections
                    // do not carry over to another lottery.
                    setBetAmount(BigDecimal(0.0))
                    betText = ""
                    selectedNumbers.clear()
                    onClearBets()
                }
            }
        chatGroupLotteryAdapter.methodClickListener =
            object : ChatGroupLotteryAdapter.ChatGroupMethodChildClickInterface {
                override fun onLabelClick(
                    outerPosition: Int,
                    innerPosition: Int,
                    bean: GroupLotteryMethodResponse.LabelBean
                ) {
                    (chatGroupLotteryAdapter.data[drawCount] as ChatGroupLotteryInfoBean).methodBean.label[spinCount].have =
                        "0"
                    chatGroupLotteryAdapter.selectedIndex = drawCount
                    (chatGroupLotteryAdapter.data[outerPosition] as ChatGroupLotteryInfoBean).methodBean.label[innerPosition].have =
                        "1"
                    chatGroupLotteryAdapter.selectedIndex = outerPosition
                    drawCount = outerPosition
                    spinCount = innerPosition
                    lotteryType = bean.methodid
                    periodId = bean.name
                    chatGroupLotteryAdapter.setCurrentPlayName(periodId)
                    onMethodChanged()
                    selectedNumbers.clear()
                    chatGroupLotteryAdapter.numCountMap.clear()
                    chatGroupLotteryAdapter.setSelectedCount(0)
                    oddsList.clear()
                    showHighestOdds("--")
                    setBetAmount(BigDecimal(0.0))
                    initViews()
                    onClearBets()
                    // A fresh layout manager and setting the adapter again make the list rebind
                    // every row for the new method.
                    linearLayoutManager = LinearLayoutManager(chatContext)
                    (findCachedViewById(R.id.rcv_lottery) as RecyclerView)
                        .setLayoutManager(linearLayoutManager)
                    (findCachedViewById(R.id.rcv_lottery) as RecyclerView)
                        .setAdapter(chatGroupLotteryAdapter)
                    handler.removeMessages(finishMessageId)
                    setNoticeText(periodId)
                }
            }
        chatGroupLotteryAdapter.contentClickListener =
            object : ChatGroupLotteryAdapter.ChatGroupMethodContentClickInterface {
                override fun onNumClick(
                    outerPosition: Int,
                    innerPosition: Int,
                    bean: TrustGameMethodModel.NumBean
                ): HashSet<String> {
                    var set = selectedNumbers[outerPosition]
                    if (set == null) {
                        set = HashSet<String>()
                        selectedNumbers.put(outerPosition, set)
                    }
                    // bean.have is read as the state after the tap: "1" adds the number, anything
                    // else removes it.
                    val currentSelect = bean.have == "1"
                    val currentOdds = getMaxPrize(outerPosition, innerPosition)
                    if (currentSelect) {
                        set?.add(bean.num)
                        oddsList.add(currentOdds)
                    } else {
                        set?.remove(bean.num)
                        // Removes one matching odds value only, so other selected numbers with the
                        // same odds still count toward the maximum.
                        oddsList.remove(currentOdds)
                    }
                    setChoiceFlag()
                    // The 合肖 plays take their odds from the prize table row for the number of selected items
                    if ("合肖中合肖不中".contains(periodId) && prizeRate.dyprize != null && set.size > 0 && prizeRate.dyprize.size >= set.size) {
                        var value = 0.0
                        for (prize in prizeRate.dyprize[set.size - 1].prize) {
                            // If several entries have point 0.0, the last one wins.
                            if (prize.point == 0.0) {
                                value = prize.prize
                            }
                        }
                        // The shown odds are half the prize; a prize of 8.0 shows "4.0".
                        showHighestOdds((value / 2).toString())
                    } else {
                        var value = 0.0
                        for (odds in oddsList) {
                            if (odds > value) {
                                value = odds
                            }
                        }
                        // With nothing selected, the list is empty and the maximum stays 0.0, so
                        // "--" is shown instead.
                        val text = if (value == 0.0) "--" else "$value"
                        showHighestOdds(text)
                    }
                    // The entry always exists here because a missing set was inserted above.
                    return selectedNumbers[outerPosition]!!
                }

            }
    }

}
