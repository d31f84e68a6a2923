/*
 * Shows the bet orders gathered for one lottery, keeps a countdown to the current issue, and posts
 * all orders as one bet request. initView reads the incoming LotteryBetOrderModel and builds the
 * list adapter; onPreInflate then appends that order to the shared DataCache list, requests the
 * countdown and shows the total and balance. requestCountDown stores the issue that submitBetOrder
 * needs, and it runs again whenever the local countdown broadcast arrives. On submit,
 * buildProjects turns each list item into request projects, duplicate projects are refused,
 * projects with dynamic prizes are regrouped by prize, and the balance is checked before the
 * request is enqueued. For miaoMiao orders, the count in et_game_num multiplies the total and is
 * kept between 1 and 100.
 */
package com.zendenix.luckylottery.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.zendenix.common.UserManager
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.model.LotteryBetOrderModel
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.isIntNumber
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class GameBetOrderActivity : BaseTitleActivity() {

    /**
     * Created in initView and used with !! everywhere else, so initView must run before
     * onPreInflate, initData or any click; onPreInflate fills it with DataCache's betOrders list.
     */
    private var betOrderAdapter: BaseQuickAdapter<LotteryBetOrderModel,
            BaseViewHolder>? = null
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Registered in onPreInflate for the bet_count_down_broad_cast_action broadcast and
     * unregistered in onDestroy; each broadcast runs requestCountDown again.
     */
    private lateinit var countDownReceiver: CountDownReceiver
    /**
     * The order passed in through the extra_bet_order extra; it decides the request method
     * (isOffical), the lottery id, miaoMiao, the shown balance and the title.
     */
    private var betOrderInfo: LotteryBetOrderModel? = null

    /**
     * Issue number from the last successful countdown response. It stays null until the first
     * success, and while it is null submitBetOrder stops without a message.
     */
    private var issue: String? = null
    /**
     * Same list object as DataCache's betOrders, so orders added here outlive this screen until
     * clearOrders or the result dialog clears that list.
     */
    private var betOrders: ArrayList<LotteryBetOrderModel>? = null

    /**
     * Parsed from betOrderInfo.balance in onPreInflate; if that text is null or empty it stays
     * 0.0, so any positive total opens the recharge dialog.
     */
    var balance: Double = 0.0
    /**
     * Blocks a second submit while one is in progress; every early return in submitBetOrder sets
     * it back to false.
     */
    var submitting = false
    var miaoMiao = false
        private set
    private var nickname = ""

    /**
     * Replaced by the common_bet string in initView; the default only appears in text built before
     * that.
     */
    var betText: String = "投资"
        private set
    val gson = Gson()
    /**
     * desc values whose codes are split one by one and regrouped by dynamic prize in
     * submitBetOrder.
     */
    private val lotteryTypes = arrayOf("平特肖_平特肖", "特肖_特肖", "头尾数_特码头尾数", "平特尾数_平特尾数", "色波_色波")

    /**
     * Sums bet_money over the adapter items and, for miaoMiao, multiplies by the count in
     * et_game_num when that text is a non-empty integer. Example: items of 2.0 and 3.0 with a
     * count of 4 give 20.0; with an empty count the result is 5.0.
     */
    private fun calculateTotalAmount(): Double {
        var totalAmount = 0.0;
        for (i in 0 until betOrderAdapter!!.itemCount) {
            val item = betOrderAdapter!!.getItem(i)
            totalAmount += item!!.bet_money
        }
        if (miaoMiao && findViewById<EditText>(R.id.et_game_num).text.toString().length > 0 && findViewById<EditText>(R.id.et_game_num).text.toString().isIntNumber()) {

            totalAmount *= findViewById<EditText>(R.id.et_game_num).text.toString().toInt()
        }
        return totalAmount
    }

    /**
     * Adds bet_nums of every non-null adapter item; unlike the amount, the count in et_game_num is
     * not applied.
     */
    private fun calculateTotalNums(): Long {
        var totalNums = 0L;
        for (i in 0 until betOrderAdapter!!.itemCount) {
            val item = betOrderAdapter!!.getItem(i)
            if (item != null) {
                totalNums += item.bet_nums
            }
        }
        return totalNums
    }


    /**
     * Empties both the adapter and the shared DataCache list, then redraws the total, which
     * becomes 0.0.
     */
    private fun clearOrders() {
        betOrderAdapter!!.setNewData(null)
        DataCache.getInstance().betOrders.clear()
        findViewById<TextView>(R.id.tv_bet_amount).text = Html.fromHtml(formatAmountHtml(calculateTotalAmount()))
    }

    /**
     * Asks the server for the current issue and the seconds left; the method string follows
     * isOffical the same way as in submitBetOrder.
     */
    private fun requestCountDown() {
        val body = GetCountDownTimeRequest()
        if (betOrderInfo!!.isOffical) {
            body.method = "play_cqssc"
        } else {
            body.method = "play_cqssc-xy"
        }
        body.data.lotteryid = "${betOrderInfo!!.lotteryid}"

        val callback = object : ApiCallback<GetCountDownTimeResponse>(this, body,
                body.data.flag, !miaoMiao, "") {
            override fun onSuccess(responseBody: GetCountDownTimeResponse) {
                issue = responseBody.data.issue
                // English shows the period text, the issue and the end text; other languages
                // format the issue into lottery_betting_period_2 and add betText before the end
                // text.
                if ("en".equals(UserManager.language, true)) {
                    findViewById<TextView>(R.id.tv_next_issue).text =
                            LocaleStrings.getLocalizedString(R.string.common_period) + " " + issue + " " + LocaleStrings.getLocalizedString(R.string.lottery_betting_end)
                } else {
                    findViewById<TextView>(R.id.tv_next_issue).text =
                            LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2, issue!!) + " " + betText + " " + LocaleStrings.getLocalizedString(R.string.lottery_betting_end)
                }

                // The time is in seconds, so 45 starts a 45000 ms countdown. A zero or negative
                // time sends the request again at once, and this repeats until a positive time
                // comes back.
                if (responseBody.data.time > 0) {
                    findViewById<CountdownView>(R.id.countdownView).start(
                            responseBody.data.time * 1000L)
                } else {
                    requestCountDown()
                }
            }

            // Both failure callbacks do nothing, so issue keeps its previous value, which may
            // still be null.
            override fun onError(t: Throwable) {

            }

            override fun onServerError(response: Response<GetCountDownTimeResponse>, errorCode: Int, errorMsg: String) {

            }
        }
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, body, body.data.flag, callback)
        service?.queryCountDownTime(body)?.enqueue(callback)
    }

    /**
     * Turns each adapter item into request projects. Items whose desc contains the
     * lottery_betting_long or lottery_guess_color string become one project per &-separated piece,
     * with nums 1 and money equal to bet_times; any other item becomes one project with its
     * bet_money, bet_nums and a point defaulting to "0". Each call builds new objects with a fresh
     * curtimes.
     */
    private fun buildProjects(): ArrayList<PostBetOrderRequest.Project> {
        val projects = arrayListOf<PostBetOrderRequest.Project>()
        betOrderAdapter?.data?.forEach {
            //连码项目按&拆分为多个单独项目
            if (it.desc.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_long))) {
                val lianBianList = it.bet_codes.split("&")
                lianBianList.forEach { lt_project ->
                    val project = PostBetOrderRequest.Project()
                    // Only the first two characters of each piece are used, joined by &: the piece
                    // "35" gives "3&5". Each piece must have at least two characters, and any
                    // further characters are dropped.
                    val tabLotteryId = lt_project.toList()
                    project.codes = "${tabLotteryId[0]}&${tabLotteryId[1]}"
                    project.curtimes = System.currentTimeMillis()
                    project.desc = it.desc
                    project.methodid = it.methodid
                    project.mode = it.bet_mode
                    project.money = it.bet_times.toDouble()
                    project.nums = 1
                    project.point = it.point
                    project.times = it.bet_times
                    project.position = it.position
                    project.type = it.type
                    project.currentTrustModelJson = it.currentTrustModelJson

                    projects.add(project)
                }
            } else if (it.desc.contains(LocaleStrings.getLocalizedString(R.string.lottery_guess_color))) {
                val sebolianBianList = it.bet_codes.split("&")
                sebolianBianList.forEach { lt_project ->
                    val project = PostBetOrderRequest.Project()
                    // Here each &-piece is kept whole as its own code.
                    project.codes = lt_project
                    project.curtimes = System.currentTimeMillis()
                    project.desc = it.desc
                    project.methodid = it.methodid
                    project.mode = it.bet_mode
                    project.money = it.bet_times.toDouble()
                    project.nums = 1
                    project.point = it.point
                    project.times = it.bet_times
                    project.position = it.position
                    project.type = it.type
                    project.currentTrustModelJson = it.currentTrustModelJson

                    projects.add(project)
                }
            } else {
                val project = PostBetOrderRequest.Project()
                project.codes = it.bet_codes
                project.curtimes = System.currentTimeMillis()
                project.desc = it.desc
                project.methodid = it.methodid
                project.mode = it.bet_mode
                project.money = it.bet_money
                project.nums = it.bet_nums
                project.point = it.point ?: "0"
                project.times = it.bet_times
                project.position = it.position
                project.type = it.type
                project.currentTrustModelJson = it.currentTrustModelJson

                projects.add(project)
            }
        }
        return projects
    }

    /**
     * Validates and builds the request in this order: the submitting guard, the duplicate check,
     * the issue, the totals, prize regrouping, the miaoMiao count and the balance. Any failed
     * check resets submitting and returns before a network call is made.
     */
    private fun submitBetOrder() {


        if (submitting) return
        submitting = true

        //保证所有project里面都不会出现重复订单
        val allCodes = HashMap<String, PostBetOrderRequest.Project>()
        buildProjects().forEach {
            // The key is codes, desc and money joined as text, so codes "3", desc "X" and money
            // 2.0 give "3X2.0"; pieces split from different items with the same code, desc and
            // money are refused as well.
            if (allCodes.containsKey(it.codes + it.desc + it.money)) {
                submitting = false
                ToastUtils2.show3("请勿重复提交订单,删除重复单子后再试")
                return
            } else {
                allCodes.put(it.codes + it.desc + it.money, it)
            }
        }

        val body = PostBetOrderRequest()
        if (betOrderInfo!!.isOffical) {
            body.method = "play_cqssc"
        } else {
            body.method = "play_cqssc-xy"
        }
        body.data.lotteryid = betOrderInfo!!.lotteryid
        // With no issue yet, meaning no successful countdown response, the submit is dropped
        // without a message.
        body.data.lt_issue_start = issue ?: run {
            submitting = false
            return
        }
        body.data.lt_sel_dyprize = "0|0"
        body.data.lt_sel_modes = "1"
        body.data.nickname = nickname
        body.data.lt_sel_times = betOrderInfo?.bet_times.toString()
        // For miaoMiao this total already includes the et_game_num multiplier when that text is an
        // integer.
        body.data.lt_total_money = calculateTotalAmount()
        body.data.lt_total_nums = calculateTotalNums()

        val projectList = ArrayList<PostBetOrderRequest.Project>()

        // A second buildProjects call, so these are new objects, not the ones checked for
        // duplicates. Each project's model JSON is parsed, and its methodid is looked up in
        // DataCache's dyprizeMap.
        buildProjects().forEach { singleProjectNotSplit ->

            val modelJson = gson.fromJson(singleProjectNotSplit.currentTrustModelJson, TrustGameMethodModel::class.java)
            val splitMap = HashMap<Double, ArrayList<PostBetOrderRequest.Project>>()
            val dyprizes = DataCache.getInstance().dyprizeMap[singleProjectNotSplit.methodid]

            //如果返回的奖金数据没有的话,就直接添加下单
            if (dyprizes == null) {
                projectList.add(singleProjectNotSplit)
            } else {
                if (lotteryTypes.contains(singleProjectNotSplit.desc)) {
                    //五种动态奖金投注方式的,需要分开为多个投注单元投注
                    val splitList = singleProjectNotSplit.codes.split("&")
                    splitList.forEach {
                        // The code's position in the first label's first layout num_area, split on
                        // "|", picks the prize entry. For the 头尾数_特码头尾数 desc that position goes
                        // through BettingConfig.numberPositions instead, and 0 is used when it has
                        // no entry.
                        val index = if (singleProjectNotSplit.desc == "头尾数_特码头尾数")
                        //如果是头尾数的特码头尾数,需要通过位置表换算出其真实位置
                            BettingConfig.numberPositions[modelJson.label[0].selectarea.layout[0].num_area.split("|").indexOf(it)] ?: 0
                        else
                        //如果不是头尾数的特码头尾数框选,就计算出该投注项对应投注位置列表的相对地址
                            modelJson.label[0].selectarea.layout[0].num_area.split("|").indexOf(it)

                        val dyprize = dyprizes[index]

                        //如果奖金档位不止一个,取返点为0的奖金
                        val prize = if (dyprize.prize.size > 1) {
                            dyprize.prize.firstOrNull { it.point == 0.0 }?.prize ?: 0.0
                        } else {
                            //只有一个奖金档位,直接取该奖金
                            dyprize.prize[0].prize
                        }
                        // Each code becomes a one-code project with nums 1 and money equal to
                        // times, filed in splitMap under its prize.
                        val spProject = ArrayList<PostBetOrderRequest.Project>()
                        val project = singleProjectNotSplit.clone()
                        project.codes = it
                        project.nums = 1
                        project.money = project.times.toDouble()

                        val priceProjectList = splitMap[prize]
                        if (priceProjectList == null) {
                            spProject.add(project)
                            splitMap[prize] = spProject
                        } else {
                            priceProjectList.add(project)
                        }
                    }

                    //根据奖金的不同对投注项进行分组
                    splitMap.values.forEach { singlePrizeProjectList ->
                        val finalProject = singleProjectNotSplit.clone()
                        // Example: codes "A&B&C" with A and C at prize 47.0, B at 9.0 and times 2
                        // give "A&C" with nums 2 and money 4.0, and "B" with nums 1 and money 2.0.
                        // Groups come from a HashMap, so they are added in no fixed order.
                        finalProject.nums = singlePrizeProjectList.size.toLong()
                        finalProject.money = singlePrizeProjectList.size.toDouble() * finalProject.times
                        val sb = StringBuilder()
                        singlePrizeProjectList.forEachIndexed { index, element ->
                            if (index == singlePrizeProjectList.size - 1) {
                                sb.append(element.codes)
                            } else {
                                sb.append(element.codes).append("&")
                            }
                        }
                        finalProject.codes = sb.toString()
                        projectList.add(finalProject)
                    }

                } else {
                    //其他普通的投注彩种,直接投注
                    projectList.add(singleProjectNotSplit)
                }
            }
        }
        // The parsed model JSON is only needed above, so it is cleared on every project before
        // they go into the posted body.
        projectList.forEach {
            it.currentTrustModelJson = null
        }

        body.data.lt_project = projectList

        if (miaoMiao) {
            // An empty count becomes "1"; this setText also fires the et_game_num watcher, which
            // redraws the total.
            if (findViewById<EditText>(R.id.et_game_num).text.toString().length == 0) {
                findViewById<EditText>(R.id.et_game_num).setText("1")
            }
            if (findViewById<EditText>(R.id.et_game_num).text.toString().toInt() > 100) {
                ToastUtils2.show3("最多连开100次")
                submitting = false
                return
            }
            if (findViewById<EditText>(R.id.et_game_num).text.toString().toInt() <= 0) {
                ToastUtils2.show3("至少选择1次")
                submitting = false
                return
            }

            // The miaoMiao balance check uses the multiplied total: 5.0 per round with a count of
            // 3 needs a balance of at least 15.0, and an equal balance passes.
            val balance = this.balance
            if (calculateTotalAmount() > balance) {
                submitting = false
                showRechargeDialog()
                return
            }

        } else {
            // A balance equal to the total passes; only a smaller balance opens the recharge
            // dialog.
            if (this.balance < body.data.lt_total_money) {
                submitting = false
                showRechargeDialog()
                return
            }
        }
        // Every outcome clears submitting; success shows the result dialog (or goes back to the game
        // for a miaoMiao bet), a low balance offers recharge.
        val callback = PostBetOrderCallback(this, body, betOrderInfo!!.isOffical, baseContext, body, body.data.flag)

        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, body, body.data.flag, callback)
        service?.postBetOrder(body)?.enqueue(callback)

    }

    private fun onCountdownFinished() {

    }

    /**
     * Does nothing while the activity is finishing. onSecondaryClick opens RechargeCenterActivity
     * unless the common ApiCallback.inMaintenance flag is set; onPrimaryClick does nothing here.
     */
    fun showRechargeDialog() {
        if (!isFinishing) {
            val dialog = ConfirmDialog(this)
            dialog.setTitleText(LocaleStrings.getLocalizedString(R.string.lottery_betting_go_recharge), true)
            dialog.setLeftText(getString(com.zendenix.luckylottery.R.string.cancel))
            dialog.setRightText(getString(com.zendenix.luckylottery.R.string.lottery_betting_recharge))
            dialog.setListener(object : ClickListener {
                override fun onPrimaryClick(view: View) {
                }

                override fun onSecondaryClick(view: View) {
                    if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                        startActivity(Intent(this@GameBetOrderActivity, RechargeCenterActivity::class.java))
                    }
                }
            })
            dialog.show()
        }
    }

    /**
     * Builds the total label as HTML: the label text in black, the amount from
     * MoneyUtils.formatAmount in red, then the common_dollar text in black. The English form
     * separates the parts with spaces and leaves out betText; the other form puts betText first
     * and uses no spaces around the label.
     */
    private fun formatAmountHtml(totalAmount: Double): String {
        return if ("en".equals(UserManager.language, true)) {
            "<html><font color=\"#000000\">" + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount) + " </font><font color=\"#ff0000\">" +
                    MoneyUtils.formatAmount(totalAmount) + "</font><font color=\"#000000\"> " + LocaleStrings.getLocalizedString(R.string.common_dollar) + "</font></html>"

        } else {
            "<html><font color=\"#000000\">" + betText + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount) + "</font><font color=\"#ff0000\">" +
                    MoneyUtils.formatAmount(totalAmount) + "</font><font color=\"#000000\">" + LocaleStrings.getLocalizedString(R.string.common_dollar) + "</font></html>"
        }
    }

    /**
     * Uses the server's header errorMsg as the title and the returned money as the balance. Both
     * buttons clear the shared DataCache orders. The primary one opens BetRecordActivity and
     * finishes only when not in maintenance, so during maintenance the list is cleared but the
     * screen stays open.
     */
    fun showOrderResultDialog(body: PostBetOrderResponse) {
        if (!isFinishing) {
            val dialog = ConfirmDialog(this)
            dialog.setTitleText(body.header.errorMsg)
            dialog.setContentText(LocaleStrings.getLocalizedString(R.string.betting_your_balance) +
                    MoneyUtils.formatAmount(body.data.money) + " " + LocaleStrings.getLocalizedString(R.string.common_dollar))
            dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
            dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_choose_number))
            dialog.setListener(object : ClickListener {
                override fun onPrimaryClick(view: View) {
                    DataCache.getInstance().betOrders.clear()
                    if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                        startActivity(Intent(this@GameBetOrderActivity, BetRecordActivity::class.java))
                        finish()
                    }
                }

                override fun onSecondaryClick(view: View) {
                    DataCache.getInstance().betOrders.clear()
                    finish()
                }
            })
            dialog.show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trust_game_bet
    }


    /**
     * Must run before onPreInflate and initData, which use betOrderInfo and betOrderAdapter with
     * !!. The intent extra is cast to a non-null type, so extra_bet_order must be present when the
     * activity starts.
     */
    override fun initView() {

        betText = getString(R.string.common_bet)

        findViewById<TextView>(R.id.tv_game_win_stop).text = "中奖即停止"

        if ("en".equals(UserManager.language, true)) {
            findViewById<TextView>(R.id.tv_submit_order).text = betText + " " + LocaleStrings.getLocalizedString(R.string.betting_immediately)
        } else {
            findViewById<TextView>(R.id.tv_submit_order).text = LocaleStrings.getLocalizedString(R.string.betting_immediately) + betText
        }

        betOrderInfo = intent.getSerializableExtra("extra_bet_order") as LotteryBetOrderModel
        miaoMiao = betOrderInfo!!.isMiaoMiao
        UserManager.getInstance().getUser()?.let {
            nickname = it.userNiceName
        }
        //去掉投注号码末尾多余的分隔符
        betOrderInfo?.let { tmpBet ->
            val newCodes = tmpBet.codes.replace("|", ",").replace("&", "|").trim().toString()
            // Cuts trailing "|" separators from codes; newCodes maps "|" to "," and "&" to "|"
            // only to find the cut point. Example: "1|2||" gives newCodes "1,2,,",
            // lastIndexOf(',') is 4, lastValidIndex steps back to 3, and codes become "1|2". Codes
            // not ending in "|" keep their full length.
            tmpBet.codes =
                    tmpBet.codes.substring(0, lastValidIndex(newCodes, newCodes.lastIndexOf(",")))
        }


        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText("${betOrderInfo?.cnname}")
        titleBar.setBackBtnVisible(true)
        findViewById<RecyclerView>(R.id.rv_order_list).layoutManager = LinearLayoutManager(this)
        // Binds one order: the method, codes shown with "|" as ", " and "&" as "|", the note count
        // (plus times for isOffical items), a unit label chosen by bet_mode 1, 2, 3 or any other
        // value, the dyprize text only when it is non-empty, and the amount. The close icon is
        // registered for the child click handled in initData.
        betOrderAdapter = object : BaseQuickAdapter<LotteryBetOrderModel, BaseViewHolder>(R.layout.layout_trustgame_bet_order_item) {
            override fun convert(helper: BaseViewHolder, item: LotteryBetOrderModel?) {
                if (item == null) return
                helper.setText(R.id.tv_method, item.desc)
                helper.setText(R.id.tv_code, "${item.codes.replace("|", ", ").replace(
                        "&", "|")}")
                if (item.isOffical) {
                    helper.setText(R.id.tv_bet_num, "${item.bet_nums}"
                            + LocaleStrings.getLocalizedString(R.string.common_zhu) + "${item.bet_times}" + LocaleStrings.getLocalizedString(R.string.betting_bei))
                } else {
                    helper.setText(R.id.tv_bet_num, "${item.bet_nums}" + LocaleStrings.getLocalizedString(R.string.common_zhu))
                }

                when (item.bet_mode) {
                    1 -> helper.setText(R.id.tv_bet_unit, LocaleStrings.getLocalizedString(R.string.betting_mode) + "：" + LocaleStrings.getLocalizedString(R.string.common_dollar))
                    2 -> helper.setText(R.id.tv_bet_unit, LocaleStrings.getLocalizedString(R.string.betting_mode) + "：" + LocaleStrings.getLocalizedString(R.string.common_jiao))
                    3 -> helper.setText(R.id.tv_bet_unit, LocaleStrings.getLocalizedString(R.string.betting_mode) + "：" + LocaleStrings.getLocalizedString(R.string.common_fen))
                    else -> helper.setText(R.id.tv_bet_unit, LocaleStrings.getLocalizedString(R.string.betting_mode) + "：" + LocaleStrings.getLocalizedString(R.string.common_li))
                }

                if (!TextUtils.isEmpty(item.dyprize)) {
                    helper.setText(R.id.tv_prize, "奖金模式:" + item.dyprize)
                }

                if ("en".equals(UserManager.language, true)) {
                    helper.setText(R.id.tv_bet_amount, LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount) + " " + item.bet_money + " " + LocaleStrings.getLocalizedString(R.string.common_dollar))
                } else {
                    helper.setText(R.id.tv_bet_amount, betText + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount) + " " + item.bet_money + " " + LocaleStrings.getLocalizedString(R.string.common_dollar))
                }
                helper.addOnClickListener(R.id.iv_close)
            }
        }
        findViewById<RecyclerView>(R.id.rv_order_list).adapter = betOrderAdapter
        // The trace button shows only for isOffical orders, and is hidden again for miaoMiao.
        // miaoMiao also hides the top time row and shows the count controls.
        if (betOrderInfo!!.isOffical) {
            findViewById<TextView>(R.id.tv_submit_task).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_submit_task).visibility = View.GONE
            findViewById<TextView>(R.id.tv_balance).setPadding(5, 0, 0, 0)
        }
        if (miaoMiao) {
            findViewById<TextView>(R.id.tv_submit_task).visibility = View.GONE
            findViewById<TextView>(R.id.tv_balance).setPadding(5, 0, 0, 0)


            findViewById<LinearLayout>(R.id.ly_game_bet_top_time).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.constrain_miaomiao_game).visibility = View.VISIBLE
        }


    }

    override fun initData() {
        // Going back leaves the orders in DataCache, so the next visit shows them plus the newly
        // added one.
        findViewById<TextView>(R.id.tv_add_num).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_submit_task).setOnClickListener {
            if (betOrderAdapter!!.itemCount == 0) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_add_new_order))
                return@setOnClickListener
            }
            if (com.zendenix.common.http.ApiCallback.inMaintenance) {
                return@setOnClickListener
            }
            // Request code 2002 is matched in onActivityResult, where RESULT_OK closes this screen
            // as well.
            startActivityForResult(Intent(this, BetTraceActivity::class.java)
                    .putExtra("extra_bet_order", betOrderInfo)
                    .putExtra("extra_bet_next_issue", issue)
                    .putExtra("extra_bet_total_nums", calculateTotalNums())
                    .putExtra("extra_bet_projects", buildProjects()), 2002)
        }

        findViewById<TextView>(R.id.tv_clear_order).setOnClickListener {
            clearOrders()
        }

        betOrderAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (R.id.iv_close == view.id) {
                // The removed item no longer counts, so the total is redrawn from what remains.
                betOrderAdapter!!.remove(position)
                findViewById<TextView>(R.id.tv_bet_amount).text = Html.fromHtml(formatAmountHtml(calculateTotalAmount()))
            }
        }

        findViewById<CountdownView>(R.id.countdownView)
                ?.setOnCountdownEndListener {
                    // For miaoMiao, the end of the countdown is ignored.
                    if (!miaoMiao) {
                        onCountdownFinished()
                    }

                }

        findViewById<TextView>(R.id.tv_submit_order).setOnClickListener {
            if (betOrderAdapter!!.itemCount == 0) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_add_new_order))
                return@setOnClickListener
            }
            submitBetOrder()
        }

        val stopCheckListener = object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<ImageView>(R.id.iv_game_win_stop_check).isSelected =
                        !findViewById<ImageView>(R.id.iv_game_win_stop_check).isSelected
            }

        }

        findViewById<ImageView>(R.id.iv_game_win_stop_check).setOnClickListener(stopCheckListener)
        findViewById<TextView>(R.id.tv_game_win_stop).setOnClickListener(stopCheckListener)

        findViewById<TextView>(R.id.tv_game_jian).setOnClickListener {
            // Empty or non-numeric text counts as 1. The floor here is 0, but setting "0" fires
            // the watcher, which raises it to "1", so the count never drops below 1.
            var jianNum = (findViewById<EditText>(R.id.et_game_num).text.toString().toIntOrNull() ?: 1) - 1
            if (jianNum < 0) {
                jianNum = 0
            }
            findViewById<EditText>(R.id.et_game_num).setText(jianNum.toString())
        }

        findViewById<TextView>(R.id.tv_game_jia).setOnClickListener {
            // Empty or non-numeric text counts as 1, so the first tap gives 2; results above 100
            // are capped at 100.
            var addnum = (findViewById<EditText>(R.id.et_game_num).text.toString().toIntOrNull() ?: 1) + 1
            if (addnum > 100) {
                addnum = 100
            }
            findViewById<EditText>(R.id.et_game_num).setText(addnum.toString())
        }

        //当前连开期数改变,投注总额跟着变
        findViewById<EditText>(R.id.et_game_num).addTextChangedListener(object : TextWatcher {
            // Keeps the count within 1 to 100; each setText here runs this watcher again with the
            // new text before this call goes on. Empty text returns early and leaves the shown
            // total as it was.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null) {
                    return
                }
                if (p0.toString().length == 0) {
                    return
                }
                if (p0.toString().toInt() > 100) {
                    findViewById<EditText>(R.id.et_game_num).setText("100")
                }
                if (p0.toString().toInt() < 1) {
                    findViewById<EditText>(R.id.et_game_num).setText("1")
                }
                findViewById<TextView>(R.id.tv_bet_amount).text = Html.fromHtml(formatAmountHtml(calculateTotalAmount()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Runs after initView, since it needs betOrderInfo and betOrderAdapter. The receiver is
     * registered before the first countdown request, and the incoming order is appended to
     * DataCache's list, so each visit adds one more entry.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        countDownReceiver = CountDownReceiver(this)
        localBroadcastManager.registerReceiver(countDownReceiver, IntentFilter("bet_count_down_broad_cast_action"))
        requestCountDown()
        betOrders = DataCache.getInstance().betOrders
        betOrders?.add(betOrderInfo!!)
        betOrderAdapter!!.setNewData(betOrders)
        findViewById<TextView>(R.id.tv_bet_amount).text = Html.fromHtml(formatAmountHtml(calculateTotalAmount()))
        val balanceText = betOrderInfo!!.balance
        if (!balanceText.isNullOrEmpty()) {
            balance = balanceText.toDouble()
        }
        // tv_balance formats the raw balance text through MoneyUtils, while the balance field
        // holds the parsed number used in the checks.
        findViewById<TextView>(R.id.tv_balance).text = LocaleStrings.getLocalizedString(R.string.betting_balance) + " " + MoneyUtils.formatAmount(betOrderInfo!!.balance) + " " + LocaleStrings.getLocalizedString(R.string.common_dollar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This ends the broadcast manager's hold on the receiver, and with it on this activity.
        localBroadcastManager.unregisterReceiver(countDownReceiver)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Walks back from index i over consecutive commas and returns the index of the first comma in
     * the trailing run, or newCodes.length when newCodes does not end with a comma. It stops at i
     * once i - 1 is 0 or less. newCodes must not be empty, since last() throws on an empty string.
     */
    fun lastValidIndex(newCodes: String, i: Int): Int {
        if (newCodes.last() ==','){
            if (i-1 <=0){
                return i
            }
            if (newCodes[i-1] ==','){
                return lastValidIndex(newCodes,i-1)
            }else{
                return i
            }
        }else{
            return newCodes.length
        }
    }

    /**
     * Holds the activity itself and calls its private requestCountDown, which a nested class is
     * allowed to reach.
     */
    class CountDownReceiver(private val activity: GameBetOrderActivity) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            activity.requestCountDown()
        }

    }
}
