package com.zendenix.luckylottery.dialog

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.WordUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.util.MoneyUtils
import common.ui.adapter.ToastUtils

class LotteryBetDialog : DialogFragment() {

    private var lotteryId = ""
    private var lotteryCode = ""
    private var isBetSuccess = false

    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var mContext: Context
    private var countdownSeconds = 0

    lateinit var chatLotteryHandler: ChatLotteryHandler

    // 投注结束提示后发送的消息 ID
    private val bettingOverTipHandlerID = 5

    // 倒计时结束后发送的消息 ID
    private val adddatatag = 7

    private var balance: String? = null

    // 玩法单选按钮的点击监听
    private val methodClickListener = View.OnClickListener { clickedView ->
        updateMethodColors((clickedView as RadioButton).text.toString())
    }

    private fun bindMethodClickListeners() {
        // view!! throws until onCreateView has returned a view.
        view!!.findViewById<RadioButton>(R.id.rb_method_1).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_2).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_3).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_4).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_more).setOnClickListener(methodClickListener)
    }

    private fun updateMoneyText() {
        try {
            val showAmount = MoneyUtils.formatAmount(balance)
            // The balance is still formatted, but tv_money only changes while isBetSuccess is
            // false. A failure in formatting or lookup is logged and swallowed.
            if (!isBetSuccess) {
                view!!.findViewById<TextView>(R.id.tv_money).text = showAmount.toString()
            }
        } catch (exception: Exception) {
            DebugLog.log(Log.getStackTraceString(exception))
        }
    }

    private fun refreshLotteryList() {
        val rcvLottery = view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
        // This toggles between the expanded lottery list and the hot game group. Each expand
        // builds a new layout manager and reattaches the adapter.
        if (rcvLottery.visibility == View.GONE) {
            view!!.findViewById<TextView>(R.id.tv_more).text = getString(R.string.lottery_dialog_less)
            view!!.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_hot_game_group).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.VISIBLE

            linearLayoutManager = LinearLayoutManager(mContext)
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                .setLayoutManager(linearLayoutManager)
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                .setAdapter(chatGroupLotteryAdapter)
            (view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                .itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } else {
            chatGroupLotteryAdapter.updateSelectedIndex(101)
            view!!.findViewById<TextView>(R.id.tv_more).text = getString(R.string.live_more) + getString(R.string.lottery_dialog_down_arrow)
            view!!.findViewById<ConstraintLayout>(R.id.cl_hot_game_group).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        linearLayoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
            .setLayoutManager(linearLayoutManager)
        view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
            .setAdapter(chatGroupLotteryAdapter)
    }

    private fun selectLotteryByName(name: String) {
        var isFind = false
        for (typeIndex in 0 until chatGroupLotteryAdapter.data.size) {
            // A null entry or a null lotteryBean ends the whole search, so later groups are never
            // checked.
            if (chatGroupLotteryAdapter.data[typeIndex] == null) {
                break
            }
            if ((chatGroupLotteryAdapter.data[typeIndex] as ChatGroupLotteryInfoBean).lotteryBean == null) {
                break
            }
            val lotteryBean = (chatGroupLotteryAdapter.data[typeIndex] as ChatGroupLotteryInfoBean).lotteryBean
            for (index in 0 until lotteryBean.lottery_info.size) {
                // Matching is by exact cnname and the first hit wins. lotteryId is recorded before
                // onLotteryClick is called.
                if ((chatGroupLotteryAdapter.data[typeIndex] as ChatGroupLotteryInfoBean).lotteryBean.lottery_info[index].cnname.equals(name)) {
                    // 记录lotteryId
                    lotteryId = (chatGroupLotteryAdapter.data[typeIndex] as ChatGroupLotteryInfoBean).lotteryBean.lottery_info[index].lotteryid
                    chatGroupLotteryAdapter.lotteryClickListener.onLotteryClick(typeIndex, index,
                        (chatGroupLotteryAdapter.data[typeIndex] as ChatGroupLotteryInfoBean).lotteryBean.lottery_info[index])
                    isFind = true
                    break
                }
            }
            // Stops the outer loop once the inner loop has found a match.
            if (isFind) {
                break
            }
        }

    }

    /**
     * showBettingOverTip: 显示投注结束提示
     */
    private fun showBettingOverTip() {
        // 使用 getString 获取国际化字符串
        val betterFinishNotificationText = WordUtil.getString(R.string.lottery_betting_over).format(lotteryCode)

        ToastUtils.showToast(betterFinishNotificationText)

        // The delayed message IDs reuse bettingOverTipHandlerID (5) and adddatatag (7).
        // countdownSeconds * 1000L multiplies as Long, so large counts cannot overflow Int; 30
        // seconds gives 30000 ms. At 0 the adddatatag message is due at once, ahead of the 500 ms
        // one.
        chatLotteryHandler.sendEmptyMessageDelayed(bettingOverTipHandlerID, 500)
        chatLotteryHandler.sendEmptyMessageDelayed(adddatatag, countdownSeconds * 1000L)
    }

    private fun updateMethodColors(checkedMethod: String) {
        // 获取主题色
        val value = TypedValue()
        // With resolveRefs true, value.data holds the final colour, not a reference.
        mContext.theme.resolveAttribute(R.attr.attr_global, value, true)
        var isAnyItemChecked = false
        // 遍历玩法单选组的所有子元素
        for (i in 0 until view!!.findViewById<RadioGroup>(R.id.rg_method).getChildCount()) {
            val childView = view!!.findViewById<RadioGroup>(R.id.rg_method).getChildAt(i)
            // Every child of rg_method must be a RadioButton, or this cast throws.
            if ((childView as RadioButton).text.toString().equals(checkedMethod)) {
                // 选中的玩法字体颜色设为主题色
                childView.setTextColor(value.data)
                isAnyItemChecked = true
            } else {
                // 未选中的玩法字体颜色设为 color_aaaaaa
                childView.setTextColor(mContext.resources.getColor(R.color.color_aaaaaa))
            }
        }

        // If no button text equals checkedMethod, the method is taken to be under "more", and
        // rb_method_more gets the theme colour.
        if (!isAnyItemChecked) {
            view!!.findViewById<RadioButton>(R.id.rb_method_more).setTextColor(value.data)
        }
    }

}
