package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.v4.content.u5f71u5f92u968fu6211u8eab
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zendenix.common.http.HttpState
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.betcalc.DataManager
import com.zendenix.luckylottery.data.request.GetPrizeRateRequest
import com.zendenix.luckylottery.data.request.GetUserCenterRequest
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GetUserCenterResponse
import com.zendenix.luckylottery.model.LotteryBetOrderModel
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.TitleBar
import common.ui.toast.ToastUtils
import retrofit2.Response
import java.math.BigDecimal

class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var isFirstLoad = false
    private var betNumCount = 0
    private var betLocked = false
    private var betNums = 0L
    private var betMoney = 0.0
    private var betPad: BottomListPopup? = null
    private var lottery: LotteryModel? = null

    lateinit var selectedMethod2: OfficalGameMethodGroupModel.OfficalGameMethodModel
    private var startTime = 0L
    private var running = false
    private var broadcastManager: u5f71u5f92u968fu6211u8eab? = null
    private var currentCodes = ""
    private var balanceText = ""
    private var balanceText2 = ""
    private var labelName = ""
    private var groupName = ""
    private var methodList: ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel> =
        ArrayList()

    private var codeText = ""
    private var selectedCodes: MutableMap<String, List<String>> = mutableMapOf()

    /**
     * Joins the chosen numbers with "&" inside a label group and with "|" between groups, so an
     * empty group leaves an empty slot. With selections [1,3] and [] the result is "1&3|". Lottery
     * group "3" joins groups with "&" instead and skips empty ones.
     */
    private fun buildCodes(): String {
        val stringBuffer = StringBuffer()
        val group = lottery?.lotterygroup
        val groups = labelGroupView?.data
        if (groups != null) {
            for (labelGroup in groups) {
                val selected = selectedCodes[labelGroup.title]
                if (!selected.isNullOrEmpty()) {
                    val numArr = labelGroup.num_area.split("|")
                    val realNums_ = labelGroup.real_num?.let { if (it.isNotEmpty()) it.split("|") else listOf() } ?: listOf()
                    val numVal0 = numArr.getOrNull(0)?.toIntOrNull() ?: -1
                    // Two-digit number areas get single digits padded with a leading zero
                    val moreThanTenExist = labelGroup.more_than_ten && numVal0 >= 10 && (group == "2" || group == "3" || group == "4" || group == "8" || group == "6")
                    numArr.forEachIndexed { index, it ->
                        if (selected.contains(it)) {
                            // When real_num is present, it must list one value per num_area entry,
                            // because the value sent is looked up by the same index.
                            val item = if (realNums_.isEmpty()) it else realNums_[index]
                            if (moreThanTenExist) {
                                val num = item.toIntOrNull() ?: -1
                                // For example, "5" becomes "05", while "10" and "0" stay as they
                                // are.
                                if (num in 1..9) {
                                    stringBuffer.append("0$item")
                                } else {
                                    stringBuffer.append(item)
                                }
                            } else {
                                stringBuffer.append(item)
                            }
                            stringBuffer.append("&")
                        }
                    }
                    // Drops the trailing "&". This relies on at least one selected value having
                    // matched a num_area entry.
                    stringBuffer.deleteCharAt(stringBuffer.length - 1)
                }
                if (group != "3") {
                    stringBuffer.append("|")
                } else if (!selected.isNullOrEmpty()) {
                    stringBuffer.append("&")
                }
            }
        }
        // Removes the separator left after the last group.
        if (stringBuffer.isNotEmpty()) stringBuffer.deleteCharAt(stringBuffer.length - 1)
        return stringBuffer.toString()
    }

    private fun placeBet() {
        val times = findViewById<EditText>(R.id.et_times).getTrimmedText()
        if (times.isEmpty()) {
            ToastUtils.showToast("请输入倍数")
            return
        }

        // A multiplier is checked before a selection, so an empty times field is reported first.
        if (betNums == 0L) {
            ToastUtils.showToast("请先选择号码")
            return
        }
        val model = LotteryBetOrderModel()
        model.lotteryid = lottery?.lotteryid
        model.groupId = lottery?.lotterygroup

        model.methodid = balanceText
        model.balance = balanceText2
        // Dollar maps to 1, jiao to 2 and fen to 3; any other mode text maps to 4.
        model.bet_mode = if (findViewById<TextView>(R.id.tv_mode).text == LocaleStrings.getLocalizedString(R.string.common_dollar)) 1 else if (findViewById<TextView>(R.id.tv_mode).text == LocaleStrings.getLocalizedString(R.string.common_jiao)) 2 else if (findViewById<TextView>(R.id.tv_mode).text == LocaleStrings.getLocalizedString(R.string.common_fen)) 3 else 4
        val text = findViewById<TextView>(R.id.tv_prize_point).text
        // The prize point text has the form "prize-point%". For "1950-0.5%", point becomes "0.005"
        // and dyprize becomes "1950|0.5". Without a "-", neither field is set.
        if (text.contains("-")) {
            val point = findViewById<TextView>(R.id.tv_prize_point).text.split("-")
            model.point = ((point[1].replace("%", "").toDoubleOrNull() ?: 0.0) / 100.0).toString()
            model.dyprize = findViewById<TextView>(R.id.tv_prize_point).text.toString().replace("-", "|").replace("%", "")
        }
        model.bet_nums = betNums
        model.bet_times = times.toIntOrNull() ?: 0
        model.position = getThemeResId()
        model.bet_money = betMoney
        val label = findLabel()
        model.type = label?.type
        // A label with no type is sent as "digital".
        if (model.type.isNullOrEmpty()) model.type = "digital"
        model.cnname = lottery?.cnname
        model.codes = buildCodes()
        model.bet_codes = buildBetContent()
        model.desc = "${groupName}_$labelName"
        model.isOffical = true
        model.isMiaoMiao = running
        val intent = Intent(this, GameBetOrderActivity::class.java)
        intent.putExtra("extra_bet_order", model)
        // During maintenance the order screen is not opened, but the bet view below is still
        // reset.
        if (!HttpState.inMaintenance)
            startActivity(intent)
        resetBetView()
    }

    private fun loadPrizeRate() {
        val request = GetPrizeRateRequest()
        request.method = "play_cqssc"
        request.data.methodid = balanceText
        val flag = request.data.flag
        val callback = object : ApiCallback<GetPrizeRateResponse>(baseContext,
            request,
            flag) {
            override fun onSuccess(responseBody: GetPrizeRateResponse) {
                if (responseBody.data != null) {
                    // The prize point is shown only for a single dynamic prize table; multiple
                    // tables or isdynamic "0" hide it.
                    if (responseBody.data.dyprize.size > 1 || responseBody.data.isdynamic == "0") {
                        findViewById<TextView>(R.id.tv_prize_point_label).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_prize_point).visibility = View.INVISIBLE
                    } else {
                        val data = responseBody.data.dyprize[0].prize
                        val points =
                            data.map { "${it.prize}-${(it.point * 100).toBigDecimal().setScale(1, BigDecimal.ROUND_HALF_DOWN)}%" }
                        if (points.isNotEmpty()) {
                            // The response is cached under the method id only when at least one
                            // prize entry exists.
                            DataManager.getInstance().prizeRateMap[balanceText] = responseBody.data
                            // Shows the last entry whose text contains "0%", such as "1980-0.0%".
                            val point = points.findLast { it.contains("0%") }
                            findViewById<TextView>(R.id.tv_prize_point).text = point.toString()
                        }
                        findViewById<TextView>(R.id.tv_prize_point_label).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_prize_point).visibility = View.VISIBLE
                    }
                }
            }

            // Failures leave the prize point views as they were.
            override fun onServerError(response: Response<GetPrizeRateResponse>, errorCode: Int, errorMsg: String) {
            }

            override fun onError(e: Throwable) {
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.queryPrizeRate(request)
            ?.enqueue(callback)
    }

    private fun loadUserCenter() {
        val request = GetUserCenterRequest()
        request.method = "users_center"
        val callback = object : ApiCallback<GetUserCenterResponse>(this, request, null) {
            override fun onSuccess(responseBody: GetUserCenterResponse) {
                findViewById<TextView>(R.id.tv_bet_num).text = MoneyUtils.formatAmount("${responseBody.data.projectMoney}")
                val profit = responseBody.data.profit
                findViewById<TextView>(R.id.tv_win_num).text = MoneyUtils.formatAmount("${profit}")
                // Zero or positive profit uses color_ff4a31; a loss uses color_51aa3a.
                findViewById<TextView>(R.id.tv_win_num).setTextColor(resources.getColor(if (profit >= 0) R.color.color_ff4a31 else R.color.color_51aa3a))
            }

            override fun onError(e: Throwable) {
            }

            override fun onServerError(response: Response<GetUserCenterResponse>, errorCode: Int, errorMsg: String) {
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)
            ?.queryUserCenter(request)
            ?.enqueue(callback)
    }

    private fun refreshCountDown() {
        loadCountDown()
    }

    private fun loadMethodList() {
        val lottery = lottery
        val list = BettingConfig.getInstance().resolveOfficalMethods(lottery)
        // With no methods, selectedMethod2 stays uninitialized, and reading it throws
        // UninitializedPropertyAccessException.
        if (list.isEmpty()) return
        // Appends without clearing, so index 0 stays the first method ever loaded.
        methodList.addAll(list)
        val item = methodList[0]
        codeText = item.label_group.get(0)
        val firstMethodName = codeText
        selectedMethod2 = item
        findViewById<TitleBar>(R.id.game_title).setTitleText(firstMethodName)
    }

}
