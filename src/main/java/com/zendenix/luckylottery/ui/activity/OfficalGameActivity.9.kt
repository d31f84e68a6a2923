package com.zendenix.luckylottery.ui.activity

import android.os.Handler
import android.os.Message
import android.support.v4.content.u5f71u5f92u968fu6211u8eab
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.MiaoMiaoDialogFragment
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import com.zendenix.luckylottery.view.widget.OfficalGameCodeSelectorLayout

class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var betCount: Int = 0
    private val selectedCodes: MutableMap<String, MutableList<String>> = mutableMapOf()

    private var selectedIndex: Int = 0
    private var enabled: Boolean = false
    private var lottery: LotteryModel ? = null
    lateinit var selectedMethod2: OfficalGameMethodGroupModel.OfficalGameMethodModel
    private var betPad: BottomListPopup? = null
    private var countdownBar: MethodGroupPopup? = null
    private var broadcastManager: u5f71u5f92u968fu6211u8eab? = null
    private val dialog: MiaoMiaoDialogFragment
    private val highlightColor: Int
    private var balanceText2: String = ""
    private var betNumbers: String = ""
    private var codeText: String = ""
    private var betNums: Long = 0
    private var betContent: String = ""
    private var balanceRatio: Double = 0.0
    private var happyAnimalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null
    private var enableSound: Boolean = false
    private var viewCache: HashMap<Int, View?>? = null

    // Keeps the two code selections together at no more than 8 codes.
    fun updateSelectedCodes(codes: ArrayList<String>, panel: OfficalGameCodeSelectorLayout, tabIndex: Int, dPlayId: String, chongPlayId: String) {
        if(codes.isEmpty()) {
            return
        }
        // Size of the stored selection for the play id, or 0 when none is stored yet.
        val a = if (selectedCodes[dPlayId]?.size != null) {selectedCodes[dPlayId]?.size!!} else {0}
        val b = if (selectedCodes[chongPlayId]?.size != null) {selectedCodes[chongPlayId]?.size!!} else {0}
        val finalCodes = arrayListOf<String>()
        if(tabIndex == 0) {
            if(codes.size > 8) {
                if(b <= 8) {
                    // The first tab keeps only what fits beside the other selection; with 10 codes
                    // and b = 3, the first 5 are kept.
                    finalCodes.addAll(codes.subList(0, 8 - b))
                }
            } else {
                if(a+b > 8) {
                    selectedCodes[dPlayId]?.let { it.removeAt(it.size - 1) }
                } else {
                    finalCodes.addAll(codes)
                }
            }
            // The stored list is replaced, not merged, so it holds only finalCodes from this call.
            selectedCodes[dPlayId] = finalCodes
        } else {
            if(codes.size > 8) {
                if(a > 8) {
                    selectedCodes[chongPlayId]?.let { it.removeAt(it.size - 1) }
                } else {
                    finalCodes.addAll(codes.subList(0, 8 - a))
                }
            } else {
                if(a+b <= 8) {
                    finalCodes.addAll(codes)
                }
            }
            selectedCodes[chongPlayId] = finalCodes
        }

        panel.setMSelectedList(finalCodes)


        adapter?.notifyDataSetChanged()
    }

    fun removeCodesByPrefix(codes: ArrayList<String>, dPlayId: String, chongPlayId: String) {
        if(codes.isEmpty()) {
            return
        }
        val prizeNo: String = codes.first()
        // A two-character first code removes the dPlayId entries equal to its first character;
        // "35" removes every "3".
        if(prizeNo.length == 2) {
            val candy = arrayListOf<Int>()
            selectedCodes[dPlayId]?.forEachIndexed { index, datum ->
                if(prizeNo.substring(0, 1) == datum) {
                    candy.add(index)
                }
            }

            val data = selectedCodes[dPlayId]
            // Highest index first, so earlier removals do not shift later ones
            candy.asReversed().forEach { index ->
                data?.removeAt(index)

            }
            // The remaining entries are copied into a new list, so the map holds a list separate
            // from the one edited above.
            val nachamna = arrayListOf<String>()
            data?.forEach {item ->
                nachamna.add(item)
            }
            selectedCodes[dPlayId] = nachamna

            adapter?.notifyDataSetChanged()
            return
        }
        val candy = arrayListOf<Int>()
        // Otherwise the whole first code is matched against the first character of each
        // chongPlayId entry.
        selectedCodes[chongPlayId]?.forEachIndexed { index, item ->
            if(prizeNo == item.substring(0, 1)) {
                candy.add(index)
            }
        }

        val data = selectedCodes[chongPlayId]
        // Indices run highest first, so each removal leaves the indices still to be removed
        // unchanged.
        val iterator = candy.asReversed().iterator()

        while(iterator.hasNext()) {
            data?.removeAt(iterator.next())
        }
        val nachamna = arrayListOf<String>()

        data?.forEach { nachamna.add(it) }

        selectedCodes[chongPlayId] = nachamna
        adapter?.notifyDataSetChanged()
    }

    fun setDialogShown(shown: Boolean) {
        enabled = shown
    }

    private val refreshTask: Runnable

    private val bjSxPlays = arrayListOf("BJRX2", "BJRX3", "BJRX4", "BJRX5", "BJRX6", "BJRX7")

    // Caches view lookups by id.
    fun findViewById2(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // getOrPut does not treat a stored null as present, so ids that found no view are looked
        // up again on each call.
        return viewCache!!.getOrPut(id) {
            findViewById<View>(id)
        }
    }

    fun setBalance(balance: String) {
        balanceText2 = balance
    }

    override fun onHistoryRefresh() {
        fetchHistory(50, false, true)
    }

    private var autoPlay: Boolean = true
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setAutoRefresh(showButtons: Boolean) {
        if (balanceRatio > 0.0) {
            val balanceText = MoneyUtils.formatAmount(balanceRatio, 3)
            val contentStr = SpannableString("总奖金" + balanceText + LocaleStrings.getLocalizedString(R.string.common_dollar))
            // Start 3 skips the three-character prefix, so the colour covers exactly the formatted
            // amount.
            contentStr.setSpan(ForegroundColorSpan(highlightColor), 3, 3 + balanceText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            dialog.setContent(contentStr)
            dialog.setTitle("恭喜" + betContent)
        } else {
            dialog.setTitle("很遗憾未" + betContent)
            dialog.setContent(SpannableString(LocaleStrings.getLocalizedString(R.string.common_good_luck)))
        }
        // Button settings change only when showButtons is true; otherwise the dialog keeps its
        // earlier buttons.
        if (showButtons) {
            dialog.setLeftButtonHidden(false)
            dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
            dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_continue)+continueSuffix)
        }
    }

    fun setLastResult(found: String) {
        codeText = found
    }

    private var betLocked  = false

    fun setBettingPaused(paused: Boolean) {
        betLocked = paused
    }

    private var currentCodes = ""

    private var startTime: Long = 0

    private var currentTitle = ""

    private var canStop: Boolean = true

    private var continueSuffix = ""

    /**
     * Handler() binds to the looper of the creating thread, so this must be built on a thread that
     * has one.
     */
    class ActivityHandler(private val activity: OfficalGameActivity) : Handler() {
        override fun handleMessage(msg: Message) {
            // Message codes are read from the activity at dispatch time; if two are equal, only
            // the first matching branch runs.
            when (msg.what) {
                activity.getStopMessage() -> {
                    activity.submitBet()
                }
                activity.getMaxCount() -> {
                    activity.applyLocale()
                }
                activity.getCountdownDelay() -> {
                    val data = PostBetOrderResponse.Data()
                    val selectedTab = activity.getSelectedTab()
                    // selectedTab is zero-based, so tab 0 is shown as round 1.
                    data.miaomiaoListNum = "第" + (selectedTab + 1) + "次" + activity.getDrawLabel()
                    val balance = "${activity.getDrawLabel()}中"
                    val resultValue = SpannableString(balance)
                    val activeColor = activity.getActiveColor()
                    // The label plus "中" must be at least three characters, or setSpan throws.
                    resultValue.setSpan(ForegroundColorSpan(activeColor), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    data.miaomiaoListResult = resultValue
                    activity.getDialog().setTitle("${activity.getDrawLabel()}中")
                    activity.getDialog().setContent(SpannableString("第" + (selectedTab + 1) + "次" + activity.getDrawLabel() + "中"))
                    // Inserting at 0 keeps the newest round first in the list.
                    activity.getResultList().add(0, data)
                    activity.getDialog().adapter.setData(activity.getResultList())
                    (activity.findViewById2(R.id.game_topbar) as GameTopBar).refreshBets()
                    val delayMs: Long = 3500
                    // After 3.5 s the stop message arrives, and that branch calls submitBet.
                    sendEmptyMessageDelayed(activity.getStopMessage(), delayMs)
                }
                else -> {}
            }
        }
    }


}
