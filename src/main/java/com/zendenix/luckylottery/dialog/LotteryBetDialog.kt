package com.zendenix.luckylottery.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.u5f71u5f92u968fu6211u8eab
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.zendenix.common.utils.WordUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity
import com.zendenix.luckylottery.ui.fragment.BetKeypadFragment
import java.math.BigDecimal
import toolkit.ui.adapter.ToastUtils

class LotteryBetDialog : u5f71u5f92u968fu6211u8eab() {
    private var isLoading = false
    private var maxAmount = 0
    private var chooseLotteries: MutableList<ChatChooseLotteryResponse> = mutableListOf()
    lateinit var chatLotteryHandler: ChatLotteryHandler
    private var lotteryId = ""
    private var lotteryCode = ""
    private var chatGroupId = ""
    private var currentIssue = ""
    private var betText = ""
    private var oddsList = ArrayList<Double>()
    private var prizeRateData = GetPrizeRateResponse.Data()
    private val constraintSet = ConstraintSet()
    private val selectedNumbers = mutableMapOf<Int, HashSet<String>>()
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    private var selectedLabel: TrustGameMethodModel.Label? = null
    private val betLimit = 0x7B
    private val codeB = 0x1C8
    private val codeC = 0x315
    private val codeD = 0x11D7
    private val delayMillis = 5000L
    private var cachedTitle = ""
    private var lotteryModels: List<LotteryModel> = ArrayList()
    private var betText2 = ""
    private var betText3 = ""
    lateinit var mContext: Context
    lateinit var linearLayoutManager: LinearLayoutManager
    private var cancelled = false
    private var countdownSeconds = 0
    private var limitAmount = 0L
    private var betEnabled = false
    private val parentFragment = BetKeypadFragment()
    private var currentAdapterPosition = 0
    private var currentMethodPosition = 0
    private var currentChildPosition = 0
    private var balance = ""
    private var tmpMoney = BigDecimal(0.0)
    private var searchText = ""
    private val groupMethodMap = HashMap<String, List<GroupLotteryMethodResponse>>()
    private var betType = ""
    private val betTypeNames = arrayOf("平特肖","特肖","特码头尾数","平特尾数","色波")
    private var lotteryType = ""
    private var betItems: List<ChatGroupLotteryInfoBean> = ArrayList()
    private var groupIndex = 0
    private val methodsByType = HashMap<String, List<TrustGameMethodModel>>()
    private var countdown = 0L
    private var betCallback: BetCallback? = null

    interface BetCallback {
        fun dismiss()
    }

    /**
     * Opens the recharge screen from this dialog's context.
     */
    private val clickListener = View.OnClickListener {
        startActivity(
            Intent(
                mContext,
                RechargeCenterActivity::class.java
            )
        )
    }

    private val historyListener = View.OnClickListener {
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.VISIBLE
        // Tapping again while 104 is already selected clears the selection instead of re-selecting
        // it.
        if (chatGroupLotteryAdapter.getSelectedIndex() == 104) {
            clearSelection()
        } else {
            chatGroupLotteryAdapter.setSelectedIndex(104)
            setPlayTypeLabel("50")
        }
    }

    private val betClickListener = View.OnClickListener {
        onSubmitBet()
    }

    private val clearClickListener = View.OnClickListener {
        val resources = this.resources
        val resourceName = resources.getResourceEntryName(it.id)
        // The third "_"-separated part of the entry name is read as a 1-based position, so a name
        // like "a_b_3" selects lotteryModels[2]. A name with fewer than three parts, or a
        // non-numeric third part, throws.
        val nameArray = resourceName.split('_')
        val num = nameArray[2]
        val index = num.toInt() - 1
        // Positions past the end of lotteryModels are ignored.
        if (index < lotteryModels.size) {
            if (chatGroupLotteryAdapter.data.size <= 0) {
                return@OnClickListener
            }
            // Tapping again while the list already shows type-100 items clears the selection.
            // Otherwise the list is rebuilt from getChooseLotteryList().
            if (chatGroupLotteryAdapter.getSelectedIndex() == 100) {
                clearSelection()
            } else {
                val mutableList: MutableList<ChatGroupLotteryInfoBean> = mutableListOf()
                for (bean in getChooseLotteryList()) {
                    val item1 = ChatGroupLotteryInfoBean()
                    item1.setType(100)
                    item1.setLotteryBean(bean)
                    mutableList.add(item1)
                }
                chatGroupLotteryAdapter.setData(mutableList)
                chatGroupLotteryAdapter.setSelectedIndex(100)
                // Scrolling happens only when the play-method position exists in the rebuilt list.
                if (getPlayMethod() < chatGroupLotteryAdapter.data.size) {
                    linearLayoutManager.scrollToPositionWithOffset(getPlayMethod(), 0)
                }
            }
            val name = lotteryModels[index].cnname
            setLotteryCode(name)
            setTitleText(name)
        }
    }

    private val lotteryTypeListener = View.OnClickListener {
        // Selection is turned off and the empty view shown before submitting.
        setSelectionEnabled(false)
        setEmptyVisible(true)
        onSubmitBet()
    }

    private val methodClickListener = View.OnClickListener { view ->
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.VISIBLE
        val outValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.attr_global, outValue, true)
        (view as RadioButton).setTextColor(outValue.data)
        val getViewCount = requireView().findViewById<RadioGroup>(R.id.rg_method).childCount
        for (i in 0 until getViewCount) {
            val getChildView = requireView().findViewById<RadioGroup>(R.id.rg_method).getChildAt(i)
            val getView = getChildView as RadioButton
            if (getView != view) {
                getView.setTextColor(mContext.resources.getColor(R.color.color_aaaaaa))
            } else {
                // The "more" button clears the adapter selection instead of matching a label by
                // name.
                if (getView != requireView().findViewById<RadioButton>(R.id.rb_method_more)) {
                    setLoadingVisible(false)
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).adapter =
                        chatGroupLotteryAdapter
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility =
                        View.VISIBLE
                    for (j in 0 until chatGroupLotteryAdapter.itemCount) {
                        if (chatGroupLotteryAdapter.getItem(j) != null) {
                            val item = chatGroupLotteryAdapter.getItem(j) as ChatGroupLotteryInfoBean
                            if (item.getMethodBean() != null) {
                                val item2 = chatGroupLotteryAdapter.getItem(j) as ChatGroupLotteryInfoBean
                                val labelList: List<GroupLotteryMethodResponse.LabelBean> = item2.getMethodBean().getLabel()
                                for (k in labelList.indices) {
                                    val item3 = chatGroupLotteryAdapter.getItem(j) as ChatGroupLotteryInfoBean?
                                    val labelBean = item3?.getMethodBean()?.getLabel()?.get(k)
                                    if (labelBean == null) {
                                        throw NullPointerException()
                                    } else if (labelBean.getName() == getView.text.toString()) {
                                        chatGroupLotteryAdapter.methodClickListener.onLabelSelected(
                                            j,
                                            k,
                                            labelBean
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    setLoadingVisible(false)
                    chatGroupLotteryAdapter.clearSelection()
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).adapter =
                        chatGroupLotteryAdapter
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    private val amountConfirmClickListener = View.OnClickListener {
        requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility =
            View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE
        // tmpMoney is only taken from the field when it holds neither placeholder text, since
        // BigDecimal would throw on those strings. Keeping it lets later chip taps add on top of a
        // keypad-entered amount.
        if (!requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString().equals(WordUtil.getString(R.string.common_enter_amount), ignoreCase = true) && !requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString().equals(WordUtil.getString(R.string.lottery_additionalrecord_amount), ignoreCase = true)) {
            tmpMoney = BigDecimal(requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString())
        }
    }

    private val amountListener = View.OnClickListener {
        val resources = mContext.resources
        val resourceName = resources.getResourceEntryName(it.id)
        // The chip amount comes from the view's resource entry name, so "img_bet_100" yields
        // "100". Any other suffix must still be numeric, or BigDecimal(num) throws.
        val num =
            resourceName.replace("img_bet_", "", false)

        // Chips add to the current total rather than replacing it, so two taps on 100 give 200.
        var betMoney = tmpMoney.add(BigDecimal(num))
        tmpMoney = betMoney
        // compareTo returns 1 only when tmpMoney is larger, so the running total is capped at
        // 99999999. For example, 99999990 plus a 100 chip gives 100000090, which is stored as
        // 99999999.
        if (tmpMoney.compareTo(BigDecimal(99999999)) == 1) {
            tmpMoney = BigDecimal(99999999)
        }

        requireView().findViewById<TextView>(R.id.tv_bet_money)!!.text = tmpMoney.toString()
        // White text marks a real amount, while the grey set on clear marks the placeholder.
        requireView().findViewById<TextView>(R.id.tv_bet_money)
            .setTextColor(Color.WHITE)
    }

    private val customAmountListener = View.OnClickListener {
        requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.VISIBLE
    }

    /**
     * Restores the placeholder and zeroes the total, so the next chip starts from 0.
     */
    private val clearAmountClickListener = View.OnClickListener {
        requireView().findViewById<TextView>(R.id.tv_bet_money)!!.text =
            getString(R.string.common_enter_amount)
        tmpMoney = BigDecimal(0.0)

        requireView().findViewById<TextView>(R.id.tv_bet_money)
            .setTextColor(mContext.resources.getColor(R.color.color_666666))
    }

    private val onConfirmClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Returns without doing anything while isReady() is true.
            if (isReady()) return
            val amount =
                requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString()
            var total = 0
            // Counts chosen numbers across every group, so an empty map or all-empty sets gives 0.
            for (set in getSelectedNumbers().values) {
                total += set.size
            }
            if (total == 0) {
                ToastUtils.showToast("${WordUtil.getString(R.string.live_choose)}${getWinningText()}")
                return
            }
            if (!amount.isNullOrEmpty() && !amount.equals(
                    mContext.resources.getString(R.string.common_enter_amount),
                    ignoreCase = true)
                && !amount.equals(WordUtil.getString(R.string.lottery_additionalrecord_amount),
                ignoreCase = true)) {
                // getSelectedIndex() acts as a minimum count of chosen numbers, and 0 or -1 means
                // no minimum. With a minimum of 3 and only 2 numbers chosen, the toast is shown
                // and nothing is submitted.
                if (getSelectedIndex() != 0 && getSelectedIndex() != -1 && total < getSelectedIndex()) {
                    ToastUtils.showToast(
                        String.format(
                            WordUtil.getString(R.string.common_not_correct),
                            "${getWinningText()}"
                        )
                    )
                    return
                }
                val remainingTime = getRemainingTime()
                // The cost is the amount times getRemainingTime(). For example, 10 × 5 = 50
                // against a getBetNumber() of 40 goes to the recharge prompt. An empty
                // getBetNumber() also goes there.
                val totalBet = amount.toInt() * remainingTime
                if (getBetNumber().isNullOrEmpty() || totalBet > getBetNumber().toDouble()) {
                    onAmountSet(WordUtil.getString(R.string.lottery_betting_go_recharge))
                    return
                }
                val confirmDialog = ConfirmDialog2(mContext)
                confirmDialog.setTitleText(WordUtil.getString(R.string.betting_detail).toString())
                val projectList = getProjects(amount)
                // Only the first project is shown. "&" becomes ",", trailing "|" are trimmed, runs
                // of "|" collapse to one, and a leading "|" is dropped, so "|1&2||3|" displays as
                // "1,2|3".
                confirmDialog.setContentText("${getPeriodId()}:${projectList[0].codes.replace("&", ",").trimEnd('|').replace(Regex("\\|{2,}"), "|").replace(Regex("^\\|"), "")}")
                confirmDialog.setBetContent(getBetSpannable())
                confirmDialog.setListener(object : ClickListener {
                    // The secondary button is the one that commits: it marks the dialog ready and
                    // passes the amount on. The primary button only closes the confirmation.
                    override fun onSecondaryClick(v: View) {
                        confirmDialog.dismiss()
                        setReady(true)
                        setSelectedTimes(amount)
                    }

                    override fun onPrimaryClick(v: View) {
                        confirmDialog.dismiss()
                    }
                })
                confirmDialog.show()
            } else {
                ToastUtils.showToast(WordUtil.getString(R.string.common_enter_amount))
            }
        }
    }

}
