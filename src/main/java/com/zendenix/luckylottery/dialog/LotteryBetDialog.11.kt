package com.zendenix.luckylottery.dialog

import android.content.Context
import android.content.Intent
import android.support.v4.app.u5f71u5f92u968fu6211u8eab
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity
import com.zendenix.luckylottery.ui.fragment.BetKeypadFragment
import java.math.BigDecimal

class LotteryBetDialog : u5f71u5f92u968fu6211u8eab() {
    lateinit var mContext: Context
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    private var isBetEnabled = false
    private val keypadFragment: BetKeypadFragment
    private var currentMethodPosition = 0
    private var currentPlayName = ""
    private var currentPrizeResponse: GetPrizeRateResponse.Data

    private var showHistory = false
    private var totalNum = 0
    private var callback: Callback? = null
    private var lotteryList: List<LotteryModel>? = null
    private var balance : BigDecimal? = null
    private val clickListener: View.OnClickListener
    private val secondaryClickListener: View.OnClickListener

    private fun showHighestOdds(odds: String) {
        val mString =
            getString(R.string.lottery_betting_highest_odds) + odds
        val sp1 = SpannableString(mString)
        // The span starts after the label, so only the odds text takes the highlight color.
        sp1.setSpan(ForegroundColorSpan(context!!.resources.getColor(R.color.global)), getString(
            R.string.lottery_betting_highest_odds
        ).length,mString.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // The odds text is written only while betting is disabled.
        if (!isBetEnabled) {
            requireView().findViewById<TextView>(R.id.tv_lottery_prize_rate).text = sp1
        }
    }

    private fun showRechargeDialog(msg: String) {
        var dialog = ConfirmDialog(mContext)
        dialog!!.setTitleText(msg, true);
        dialog!!.setLeftText(getString(R.string.cancel));
        dialog!!.setRightText(getString(R.string.lottery_betting_recharge));
        // The left (cancel) button does nothing. The right button opens the recharge center.
        dialog!!.setListener(object : ClickListener {
            override fun onPrimaryClick(view: View) {

            }

            override fun onSecondaryClick(view: View) {
                startActivity(Intent(getChatContext(), RechargeCenterActivity::class.java))
            }
        });
        dialog!!.show();
    }

    /**
     * Returns half of the best prize found for the current play, or 0.0 when there are no prize
     * groups or no branch matches. For example, a best prize of 9.8 gives 4.9.
     */
    private fun getMaxPrize(type: Int, pos: Int): Double {

        if (currentPrizeResponse.dyprize == null) {
            return 0.0
        }

        val prizeGroupLen = currentPrizeResponse.dyprize.size
        val numsLen = chatGroupLotteryAdapter.totalNumMap[0]?: 0
        var prize: Double = 0.0
        // Only the first two branches use this. They need pos to index a prize group directly.
        val isCons = pos < prizeGroupLen
        var pos = pos

        if (currentPlayName == "\u7279\u7801\u5934\u5c3e\u6570" && isCons) {
            var num = 0
            if (type > 0) {
                // Adds the counts for keys 0 up to, but not including, the highest key. With
                // counts {0:10, 1:5, 2:3}, pos moves forward by 15.
                var maxIndex = chatGroupLotteryAdapter.totalNumMap.keys.max()?: 0
                for (i in 0 until maxIndex) {
                    var c = chatGroupLotteryAdapter.totalNumMap[i]?: 0
                    num += c
                }
                pos += num
            }
            if (pos < currentPrizeResponse.dyprize.size) {
                for (pzl in currentPrizeResponse.dyprize[pos].prize) {
                    if (pzl.prize > prize) {
                        prize = pzl.prize
                    }
                }
            }

        } else if (prizeGroupLen == numsLen && isCons) {
            if (pos < currentPrizeResponse.dyprize.size) {
                for (pzl in currentPrizeResponse.dyprize[pos].prize) {
                    if (pzl.prize > prize) {
                        prize = pzl.prize
                    }
                }

            }
        } else if (prizeGroupLen < numsLen) {
            prize = 0.0
            for (pzl in currentPrizeResponse.dyprize) {
                for ((i, item) in pzl.prize.withIndex()) {
                if (currentPlayName == "\u7279\u7801A") {
                    if (item.point != 0.0) {
                        prize = item.prize
                        break
                    } else {
                        // For this play, items with point 0.0 keep the smallest prize, starting
                        // from the first item.
                        if (i == 0) {
                            prize = item.prize
                        } else if (item.prize < prize) {
                            prize = item.prize
                        }
                    }
                } else {
                        if (item.prize > prize) {
                            prize = item.prize
                        }
                    }
                }

            }
        } else if (prizeGroupLen > numsLen) {
            //购买的颜色的时候，没有出现过的话，计算赔率的时候就走的这里，所以这里要针对做下处理！
            if (currentPlayName.equals(LocaleStrings.getLocalizedString(R.string.lottery_guess_color), ignoreCase = true)) {
                // Color positions map to fixed groups: 0 uses groups 0 and 1, 1 uses group 2, and
                // anything else uses groups 3 and 4. At least five groups must exist, or indexing
                // throws.
                when (pos) {
                    0 -> {
                        for (pzl in currentPrizeResponse.dyprize[0].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                        for (pzl in currentPrizeResponse.dyprize[1].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                    }
                    1 -> for (pzl in currentPrizeResponse.dyprize[2].prize) {
                        if (pzl.prize > prize) {
                            prize = pzl.prize
                        }
                    }
                    else -> {
                        for (pzl in currentPrizeResponse.dyprize[3].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                        for (pzl in currentPrizeResponse.dyprize[4].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                    }
                }
            }
        }
        return prize/2
    }

    /**
     * Values of zero or less show 00:00:00. Positive values are split on 3600 and 60 and each part
     * is padded to two digits.
     */
    private fun updateCountdown(ms: Long) {
        if (ms > 0) {
            val hours = ms / 3600L
            val minutes = if (ms % 3600 >= 60) {

                (ms % 3600) % 60

            } else {

                ms % 3600
            }
            val seconds = if (ms % 3600 >= 60)  {
                (ms % 3600)/60
            } else {
                0L
            }
            var hs = hours.toString();
            hs = if (hours<10) "0${hs}" else hs
            // From here on, ms names the padded string, not the parameter.
            var ms = seconds.toString()
            ms = if (seconds<10) "0${ms}" else ms
            var ss = minutes.toString()
            ss = if (minutes<10) "0${ss}" else ss
            requireView().findViewById<TextView>(R.id.tv_stop).text = getString(R.string.lottery_betting_end) + ":"

            requireView().findViewById<TextView>(R.id.tv_cutdown).text = """
                $hs:$ms:$ss
                """.trimIndent()
        }else {
            requireView().findViewById<TextView>(R.id.tv_stop).text = getString(R.string.lottery_betting_end) + ":"
            requireView().findViewById<TextView>(R.id.tv_cutdown).text = "00:00:00"

        }
    }

    private fun bindLotteryMethods(
        methods: List<GroupLotteryMethodResponse>,
        autoSelect: Boolean
    ) {
        val dataList = mutableListOf<ChatGroupLotteryInfoBean>()
        for (method in methods) {
            val dataTmp = ChatGroupLotteryInfoBean()
            // Every method row is added with view type 101.
            dataTmp.type = 101
            dataTmp.methodBean = method
            dataList.add(dataTmp)
        }
        // This reads the first label of the first method, so both lists must be non-empty or it
        // throws.
        if (autoSelect) {
            currentPlayName = methods[0].label[0].name
            chatGroupLotteryAdapter.currentPlayName = currentPlayName
        }
        chatGroupLotteryAdapter.setNewData(dataList)
        // The previous selection is scrolled back into view only if it still exists in the new
        // data.
        if (currentMethodPosition < chatGroupLotteryAdapter.data.size) {
            linearLayoutManager.scrollToPositionWithOffset(currentMethodPosition, 0)
        }
    }

}
