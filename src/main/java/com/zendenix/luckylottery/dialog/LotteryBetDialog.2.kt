package com.zendenix.luckylottery.dialog

import android.content.Context
import android.support.v4.app.影徒随我身
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.zendenix.common.http.ApiCallback
import com.zendenix.common.http.ApiRequestBuilder
import com.zendenix.common.http.JsonBean
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastHelper
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.betcalc.LotteryTimeUtil
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.ui.fragment.BetKeypadFragment
import com.zendenix.luckylottery.util.DensityUtil
import commonlib.util.toast.ToastUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class LotteryBetDialog : 影徒随我身() {

    lateinit var mContext: Context
    lateinit var linearLayoutManager: LinearLayoutManager
    private val parentFragment: BetKeypadFragment
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    private var betCallback: BetCallback? = null
    private var chatGroupId: String = ""
    private var betType: String = ""
    private lateinit var betText: String
    private var betItems: List<ChatGroupLotteryInfoBean>? = null
    private var selectedLabel: TrustGameMethodModel.Label? = null
    private val methodsByType = HashMap<String, MutableList<TrustGameMethodModel>>()
    private var lotteryList: MutableList<LotteryModel>
    private var totalAmount: BigDecimal
    private var isExpanded = false

    /**
     * 构建投注列表。
     * 根据选中的玩法方式，解析选号区域和限号规则，生成页面展示所需的投注数据。
     */
    private fun buildBetList() {
        // When several methods for this group carry a label with the same name, the last match
        // wins. An unknown group or name leaves the label null, shows the toast and keeps the
        // previous list.
        selectedLabel = methodsByType[chatGroupId]?.flatMap { it.label }?.lastOrNull { it.name == betType }

        if (selectedLabel == null) {
            ToastUtils.show(LocaleStrings.getLocalizedString(R.string.lottery_betting_no_settings))
            return
        }

        val list = mutableListOf<ChatGroupLotteryInfoBean>()

        // The first layout's style sets the item type for every row: style 8 gives 103 and any
        // other style gives 102. layout2 must not be empty.
        val layoutStyle = selectedLabel!!.selectarea.layout2[0].numTextStyle
        val isMultiRow = layoutStyle == 8

        val maxEach = selectedLabel!!.selectarea.selectTotalMaximumNumber
        groupIndex = selectedLabel!!.selectarea.limitedNum


        selectedLabel!!.selectarea.layout2.forEach { layout ->
            val item = ChatGroupLotteryInfoBean()
            item.type = if (isMultiRow) 103 else 102
            // num_area is pipe-separated, so "1|2|3" becomes three NumBeans.
            val tempList = layout.num_area.split("|").map { TrustGameMethodModel.NumBean(num = it) }
            layout.numList = tempList
            layout.selectMaximumNumber = maxEach
            item.playContentBean = layout
            list.add(item)
        }
        betItems = list
        chatGroupLotteryAdapter.setSelectedIndex(102)
        chatGroupLotteryAdapter.setNewData(betItems)
    }

    /**
     * 根据当前投注字符串计算结果；彩种 6 时需附带玩法代码。
     */
    private fun calculateBetCount(): Long {
        val betString = buildBetString()
        // Only group "6" passes the method code, and an empty code when no label is selected.
        return if (chatGroupId == "6") {
            LotteryTimeUtil.calculate(betString, selectedLabel?.method_code ?: "")
        } else {
            LotteryTimeUtil.calculate(betString)
        }
    }

    private fun refreshBetAdapter() {
        chatGroupLotteryAdapter.setNewData(betItems)
        chatGroupLotteryAdapter.setSelectedIndex(102)
    }

    /**
     * 构建完整的投注字符串。
     * 根据当前选号状态和彩种代码，拼接标准投注号码格式。
     */
    private fun buildBetString(): String {
        val stringBuffer = StringBuilder()

        val isTensCarry = selectedLabel?.selectarea?.layout2?.get(0)?.more_than_ten == true

        selectedLabel?.selectarea?.layout2?.forEachIndexed { index, layout ->
            val columnSelectedNums = selectedNumbers[index]
            if (!columnSelectedNums.isNullOrEmpty()) {
                val selectedList = ArrayList(columnSelectedNums)
                val numAreaOriginal = layout.num_area.split("|")
                // When real_num is present, it must have at least as many entries as num_area.
                // Each selected display number is then sent as the real value at the same
                // position.
                val realNumList = if (layout.real_num.isNullOrEmpty()) emptyList() else layout.real_num.split("|")
                val firstNumValue = numAreaOriginal.first().toIntOrNull() ?: -1
                // Zero padding applies only when the first layout allows it, this layout's first
                // number is at least 10, and the group is in the listed set. A selected "5" in a
                // layout starting at "10" is written as "05".
                val isTensCarryLayout = isTensCarry &&
                        firstNumValue >= 10 &&
                        (chatGroupId == "2" || chatGroupId == "2" || chatGroupId == "3" ||
                                chatGroupId == "4" || chatGroupId == "6" || chatGroupId == "10" || chatGroupId == "11")

                // Output follows num_area order, not the order in which numbers were tapped.
                for (i in numAreaOriginal.indices) {
                    val numOriginalVal = numAreaOriginal[i]
                    if (selectedList.contains(numOriginalVal)) {
                        val currentBetVal = if (realNumList.isEmpty()) numOriginalVal else realNumList[i]
                        if (isTensCarryLayout) {
                            val betNumIntVal = currentBetVal.toIntOrNull() ?: -1
                            if (betNumIntVal in 1..9) {
                                stringBuffer.append("0$currentBetVal").append("&")
                            } else {
                                stringBuffer.append(currentBetVal).append("&")
                            }
                        } else {
                            stringBuffer.append(currentBetVal).append("&")
                        }
                    }
                }

                if (stringBuffer.length > 1) {
                    // This drops the trailing "&" of the column just written. LHCTWS keeps it and
                    // adds no "|", so its columns run on with "&": columns {1,2} and {3} give
                    // "1&2&3&", trimmed to "1&2&3" below. Other methods give "1&2|3".
                    if (selectedLabel?.method_code != "LHCTWS") stringBuffer.deleteCharAt(stringBuffer.length - 1)
                }
            }
            if (selectedLabel?.method_code != "LHCTWS") stringBuffer.append("|")
        }
        // The buffer must end with a separator, so at least one layout is expected.
        stringBuffer.deleteCharAt(stringBuffer.length - 1)
        return stringBuffer.toString()
    }

    private val clickListener: View.OnClickListener
    private val lotteryClickListener: View.OnClickListener
    private val methodClickListener: View.OnClickListener
    private val betClickListener: View.OnClickListener
    private val moreClickListener: View.OnClickListener

    private fun initData() {

        loadHotLiveGames()

        bindLotteryListeners()

        bindMethodClickListeners()

        bindBetButtons()
    }

    /**
     * 加载热门直播投注游戏。
     * 调用远程接口获取热门投注游戏列表，刷新投注入口展示。
     */
    private fun loadHotLiveGames() {

        // The list is cleared before the asynchronous request so stale entries are not merged with
        // the new ones.
        lotteryList.clear()

        val callBack = object : ApiCallback() {
            override fun handleResult(code: Int, msg: String, info: Array<String>) {

                // An empty result returns silently, without a toast.
                if (ApiRequestBuilder.getInstance().isEmpty(info)) {
                    return
                } else {
                    try {

                        val dataArray = JSON.parseArray(info[0])
                        val lotteryModels = JSON.parseArray(dataArray.toString(), LotteryModel::class.java)
                        if (lotteryModels != null && lotteryModels.size > 0) {

                            // Only entries with isliveroomhot equal to "1" are kept. A reply with
                            // no hot entries still refreshes, showing an empty list.
                            lotteryModels.forEach { tmpData ->
                                if (tmpData.isliveroomhot.equals("1")) {
                                    lotteryList.add(tmpData)
                                }
                            }
                            refreshDisplay()

                        } else {
                            ToastHelper.show(LocaleStrings.getLocalizedString(R.string.lottery_game_list_error))
                        }
                    } catch (e: Exception) {
                        DebugLog.log(Log.getStackTraceString(e))
                        ToastHelper.show(LocaleStrings.getLocalizedString(R.string.lottery_game_list_error))
                    }
                }

            }

            override fun convertResponse(response: Response<JsonBean>) {
                super.convertResponse(response)

                ToastHelper.show(LocaleStrings.getLocalizedString(R.string.lottery_game_list_error))
            }
        }

        // If post returns null, no request is executed and the list stays empty.
        ApiRequestBuilder.getInstance().post(
            "home.getHotLiveGame", "home.getHotLiveGame", true, callBack
        )?.execute(callBack)

    }

    private lateinit var betTypeNames: Array<String>
    private var groupIndex = 0
    private val selectedNumbers = mutableMapOf<Int, HashSet<String>>()
    lateinit var chatLotteryHandler: ChatLotteryHandler

    /**
     * 初始化界面视图。
     * 创建投注适配器、设置布局管理器，并根据屏幕尺寸动态计算选号列的间距。
     */
    private fun initViews() {

        chatGroupLotteryAdapter = ChatGroupLotteryAdapter(ArrayList())
        chatLotteryHandler = ChatLotteryHandler(this)

        betText = getString(R.string.common_bet)
        requireView().findViewById<TextView>(R.id.tv_more).text =
            getString(R.string.live_more) + getString(R.string.lottery_dialog_down_arrow)

        linearLayoutManager = LinearLayoutManager(mContext)

        val screenWidth = DensityUtil.measure(j())[0]


        val marginH = DensityUtil.dp(20f)
        val colWidth = DensityUtil.dp(40f)
        val colPadding = DensityUtil.dp(3f)


        // With a 1080 px width and 3 px per dp (margin 60, column 120, padding 9), this is 1080 −
        // 240 − 396·2 = 48.
        val singleColLarge = screenWidth - 2 * colWidth - (4 * colPadding + 3 * colWidth) * 2
        // With the same figures, this is (1080 − 120 − 267·3) / 2 = 159 / 2, which is 79 if dp
        // returns an integer.
        val singleColSmall = (screenWidth - 2 * marginH - (3 * colPadding + 2 * colWidth) * 3) / 2


        chatGroupLotteryAdapter.setSpaceLarge(singleColLarge)
        chatGroupLotteryAdapter.setSpaceSmall(singleColSmall)
    }

}
