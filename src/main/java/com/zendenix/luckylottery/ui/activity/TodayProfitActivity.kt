/*
 * Shows profit-and-loss totals for a date range, either across all vendors or narrowed to one
 * vendor game. onPreInflate starts two requests: one fills games with vendor entries, the other
 * fetches totals for the current vendorCode, startDate and endDate. The top bar's first cell opens
 * a popup built from games that sets vendorCode and the profit labels, and the second opens a
 * date-range dialog that sets both dates. Each choice calls loadProfitInfo again, and every
 * response or failure ends in showProfitInfo, which passes each value through formatMoney.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetUserCenterRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.response.GetUserCenterResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.dialog.DateRangeDialog
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.view.widget.CommonListPopup
import retrofit2.Response
import java.util.Date

/**
 * Extends BaseTitleActivity, which supplies titleBar and the getLayoutId, onPreInflate, initView
 * and initData hooks overridden here.
 */
class TodayProfitActivity : BaseTitleActivity() {

    /**
     * Created on the first tap of the date cell and reused after that, so a later tap reopens the
     * same dialog.
     */
    private var dateDialog: DateRangeDialog? = null
    /**
     * Created on the first tap of the first top-bar cell and reused; its data and listener are
     * replaced on every tap.
     */
    private var gamePicker: CommonListPopup? = null
    /**
     * Sent as modetype on every totals request. It starts as "-1", the vendor branches set it to
     * their own code, "hc" sends "0" instead, and any unmatched pick resets it to "-1".
     */
    private var vendorCode: String = "-1"

    /**
     * Starts as today's date from DateUtils, and endDate copies it, so the first query covers a
     * single day. Only the date dialog changes either value afterwards.
     */
    private var startDate: String? = DateUtils.formatDate(Date())
    private var endDate: String? = startDate

    /**
     * Filled only by a successful loadVendorGames; until then the vendor popup offers just the
     * total entry.
     */
    private val games = ArrayList<GetVendorGameResponse.Data>()

    override fun getLayoutId(): Int {
        return R.layout.activity_today_profit
    }

    override fun onPreInflate() {
        super.onPreInflate()
        // Both requests start here, and their callbacks look up views by id, so they rely on the
        // layout being set before a response arrives.
        loadProfitInfo()
        loadVendorGames()
    }

    override fun initView() {
        titleBar.setLeftVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.profitandloss_today))
        titleBar.setRightVisible(true)
        // The top bar has three cells reused from a shared layout: the first picks the vendor, the
        // second the dates, and the third is hidden.
        this.findViewById<View>(R.id.ll_profit_top_bar).findViewById<TextView>(R.id.tv_one).setText(LocaleStrings.getLocalizedString(R.string.common_profit_total))
        this.findViewById<View>(R.id.ll_profit_top_bar).findViewById<TextView>(R.id.tv_two).setText(LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time))
        this.findViewById<View>(R.id.ll_profit_top_bar).findViewById<LinearLayout>(R.id.ll_three).visibility = View.GONE

        // One color is applied to the left-hand label of every summary row.
        val grayColor = ContextCompat.getColor(this, R.color.color_222222)

        this.findViewById<View>(R.id.ll_bet_amount).findViewById<TextView>(R.id.tv_left).setText(LocaleStrings.getLocalizedString(R.string.common_bet_amount))
        this.findViewById<View>(R.id.ll_bonus).findViewById<TextView>(R.id.tv_left).setText(LocaleStrings.getLocalizedString(R.string.common_win_amount))
        this.findViewById<View>(R.id.ll_bet_amount).findViewById<TextView>(R.id.tv_left).setTextColor(grayColor)
        this.findViewById<View>(R.id.ll_bonus).findViewById<TextView>(R.id.tv_left).setTextColor(grayColor)

        this.findViewById<View>(R.id.ll_points).findViewById<TextView>(R.id.tv_left).setText(LocaleStrings.getLocalizedString(R.string.common_fandian))
        this.findViewById<View>(R.id.ll_points).findViewById<TextView>(R.id.tv_left).setTextColor(grayColor)

        this.findViewById<View>(R.id.ll_total_withdraw).findViewById<TextView>(R.id.tv_left).setText(LocaleStrings.getLocalizedString(R.string.common_history_withdraw))
        this.findViewById<View>(R.id.ll_total_withdraw).findViewById<TextView>(R.id.tv_left).setTextColor(grayColor)

        this.findViewById<View>(R.id.ll_total).findViewById<TextView>(R.id.tv_left).setText(LocaleStrings.getLocalizedString(R.string.common_history_amount))
        this.findViewById<View>(R.id.ll_total).findViewById<TextView>(R.id.tv_left).setTextColor(grayColor)
        // The divider is hidden only on the last row.
        this.findViewById<View>(R.id.ll_total).findViewById<View>(R.id.v_line).visibility = View.GONE

        // The tip shows whole-day bounds for display, while the request sends only the two date
        // strings.
        this.findViewById<TextView>(R.id.tv_date_tip).text = LocaleStrings.getLocalizedString(R.string.common_time) + ":" + startDate + " 00:00:00 ${LocaleStrings.getLocalizedString(R.string.bettingrecord_to)} " + endDate + " 23:59:59"
    }

    override fun initData() {
        this.findViewById<View>(R.id.ll_profit_top_bar).findViewById<LinearLayout>(R.id.ll_one).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (gamePicker == null) {
                    gamePicker = CommonListPopup(this@TodayProfitActivity)
                }
                gamePicker?.let {
                    // The list is rebuilt on each tap, so vendors loaded after an earlier tap
                    // still appear. The total entry always sits at position 0 and matches no
                    // vendor.
                    val list = arrayListOf<String>()
                    list.add(LocaleStrings.getLocalizedString(R.string.common_profit_total))
                    list.addAll(getGames().map { it.name })
                    it.setData(list)
                    // Setting a new listener on each tap replaces the previous one, so one pick
                    // triggers one reload.
                    it.setOnItemClickListener(object : CommonListPopup.OnItemClickListener{
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                            val item = adapter.getItem(position)
                            this@TodayProfitActivity.findViewById<View>(R.id.ll_profit_top_bar).findViewById<TextView>(R.id.tv_one).setText(item.toString())

                            // The picked text is matched back to a vendor by name, taking the
                            // first match if names repeat. Picking position 0 gives a null
                            // vendor_code and falls into the else branch; picking an entry whose
                            // vendor_code is "ky" sets vendorCode to "ky".
                            when(getGames().firstOrNull {it.name == item}?.vendor_code) {
                                "ag" -> {
                                    vendorCode = "ag"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText("AG" + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "bs" -> {
                                    vendorCode = "bs"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText("百胜" + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "hc" -> {
                                    // The "hc" vendor is queried with modetype "0" and is the only
                                    // vendor branch that shows the formula line.
                                    vendorCode = "0"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(LocaleStrings.getLocalizedString(R.string.common_lottery) + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("(${LocaleStrings.getLocalizedString(R.string.bettingrecord_profit)}=${LocaleStrings.getLocalizedString(R.string.common_win)}-${this@TodayProfitActivity.getString(R.string.common_bet)}+${LocaleStrings.getLocalizedString(R.string.common_fandian)})")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.VISIBLE
                                }
                                "ky" -> {
                                    vendorCode = "ky"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText("开元" + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "ly" -> {
                                    vendorCode = "ly"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText("乐游" + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "csg" -> {
                                    vendorCode = "csg"
                                    // The "csg" and "ob" branches use the picked name as the label
                                    // prefix, while the other vendor branches use a fixed prefix.
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(item.toString() + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "jdb" -> {
                                    vendorCode = "jdb"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText("夺宝" + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "obdz" -> {
                                    vendorCode = "obdz"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(item.toString() + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "obqp" -> {
                                    vendorCode = "obqp"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(item.toString() + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "obty" -> {
                                    vendorCode = "obty"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(item.toString() + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                "obzr" -> {
                                    vendorCode = "obzr"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(item.toString() + LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("")
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.GONE
                                }
                                else -> {
                                    // Any unmatched pick, including the total entry, goes back to
                                    // the all-vendor query.
                                    vendorCode = "-1"
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label).setText(LocaleStrings.getLocalizedString(R.string.common_profit_total))
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).setText("(${LocaleStrings.getLocalizedString(R.string.common_profit_total)}=${LocaleStrings.getLocalizedString(R.string.common_lottery)}+开元+乐游)")
                                    // INVISIBLE keeps the formula line's space in the layout,
                                    // whereas the vendor branches use GONE and remove it.
                                    this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit_label_2).visibility = View.INVISIBLE
                                }
                            }

                            // The new vendorCode takes effect only here, since the request reads
                            // the field at the moment it is built.
                            loadProfitInfo()
                        }
                    })
                    // The popup is anchored below the tapped cell.
                    it.showBelow(v)
                }
            }
        })

        this.findViewById<View>(R.id.ll_profit_top_bar).findViewById<LinearLayout>(R.id.ll_two).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (dateDialog == null) {
                    dateDialog = DateRangeDialog(this@TodayProfitActivity)
                }
                dateDialog?.let {
                    // The listener is reassigned on every tap; it stores the chosen dates before
                    // reloading, so the request uses them.
                    it.setOnRangeSelectedListener(object : DateRangeDialog.OnRangeSelectedListener{
                        override fun onRangeSelected(view: View, start: String, end: String) {
                            startDate = start
                            endDate = end
                            // The tip is rebuilt from the new dates so it matches the range that
                            // is about to be queried.
                            this@TodayProfitActivity.findViewById<TextView>(R.id.tv_date_tip).text = LocaleStrings.getLocalizedString(R.string.common_time) + "：" + startDate + " 00:00:00到 " + endDate + " 23:59:59"
                            loadProfitInfo()
                        }
                    })
                }
                dateDialog?.show()
            }
        })
    }

    /**
     * Returns "--" for null, empty or a lone "-", and passes any other text to
     * MoneyUtils.formatAmount. For example, null gives "--", and "-" also gives "--".
     */
    private fun formatMoney(s: String?): String {
        if (s == null) return "--"
        if (s.isNullOrEmpty()) return "--"
        if (s.length == 1 && "-".equals(s)) return "--"

        return MoneyUtils.formatAmount(s)
    }

    /** Writes the totals into the summary rows; a null dto shows "--" in each. */
    private fun showProfitInfo(dto: GetUserCenterResponse.Data?) {
        // Because of the safe-call chain, a null dto, or a null field inside it, reaches
        // formatMoney as null and is shown as "--".
        this.findViewById<TextView>(R.id.tv_profit).text = formatMoney(dto?.profit?.toString())
        this.findViewById<View>(R.id.ll_bet_amount).findViewById<TextView>(R.id.tv_right).text = formatMoney(dto?.bets?.toString())
        this.findViewById<View>(R.id.ll_bonus).findViewById<TextView>(R.id.tv_right).text = formatMoney(dto?.bonus)
        this.findViewById<View>(R.id.ll_points).findViewById<TextView>(R.id.tv_right).text = formatMoney(dto?.points)
        this.findViewById<View>(R.id.ll_total_withdraw).findViewById<TextView>(R.id.tv_right).text = formatMoney(dto?.totalwithdrawal)
        this.findViewById<View>(R.id.ll_total).findViewById<TextView>(R.id.tv_right).text = formatMoney(dto?.totalactivity)
    }

    /**
     * Builds a fresh request from the current vendorCode, startDate and endDate on each call. The
     * vendor popup, the date dialog and onPreInflate all call it.
     */
    private fun loadProfitInfo() {
        val queryProfitInfoRequest = GetUserCenterRequest().apply {
            method = "users_center"
            data.modetype = vendorCode
            data.start_date = startDate
            data.end_date = endDate
        }

        val callback = object : ApiCallback<GetUserCenterResponse>(this, queryProfitInfoRequest, null) {
            override fun onSuccess(response: GetUserCenterResponse) {
                val dto = response.data

                // A null dto or a null profit is treated as 0.0 and colored as a gain. A profit of
                // -12.5 gets color_4eba4e, and 0 or more gets color_ff4a31.
                this@TodayProfitActivity.findViewById<TextView>(R.id.tv_profit).setTextColor(if ((dto?.profit ?: 0.0) >= 0) {
                    ContextCompat.getColor(this@TodayProfitActivity, R.color.color_ff4a31)
                } else {
                    ContextCompat.getColor(this@TodayProfitActivity, R.color.color_4eba4e)
                })
                // The bonus value is recolored on each success, whatever its sign.
                this@TodayProfitActivity.findViewById<View>(R.id.ll_bonus).findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this@TodayProfitActivity, R.color.color_ff4a31))

                this@TodayProfitActivity.showProfitInfo(dto)
            }

            // On an error the totals are reset to "--", so figures from an earlier query are not
            // shown under the new vendor or range.
            override fun onError(t: Throwable) {
                this@TodayProfitActivity.showProfitInfo(null)
            }

            // A server error clears the totals the same way a failed call does.
            override fun onServerError(response: Response<GetUserCenterResponse>, errorCode: Int, errorMsg: String) {
                this@TodayProfitActivity.showProfitInfo(null)
            }
        }

        // When createService returns null, nothing is enqueued, no callback runs, and the totals
        // on screen stay as they were.
        ApiManager.getInstance().createService(LotteryService::class.java, false, queryProfitInfoRequest, null, callback)?.let {
            it.queryUserCenter(queryProfitInfoRequest)?.enqueue(callback)
        }

    }

    /**
     * Fetches the vendor game list once, from onPreInflate. Its result feeds only the vendor popup
     * and the name lookup in the click handler.
     */
    private fun loadVendorGames() {
        val request = GetVendorGameRequest().apply {
            method = "default_getgames"
            data.type = 4
            data.show_cp = "1"
        }

        val callback = object : ApiCallback<GetVendorGameResponse>(baseContext, request, null) {
            override fun onSuccess(response: GetVendorGameResponse?) {
                val vendors = response?.data ?: listOf()

                // Clearing first means a repeated load replaces the list instead of appending
                // duplicates.
                games.clear()
                vendors.forEach {
                    // An entry whose name equals the localized lottery string is renamed before it
                    // is stored, so the popup lists it, and matches it back, under the new name.
                    if (it.name == LocaleStrings.getLocalizedString(R.string.common_lottery) && "cp500licai" == "cp500licai") {
                        it.name = "理财"
                    }
                    games.add(it)
                }
            }

            // Failures are ignored here, so games keeps whatever it held before the call.
            override fun onError(e: Throwable?) {}

            override fun onServerError(response: Response<GetVendorGameResponse>?, errorCode: Int, errorMsg: String?) {}
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.let {
            it.queryVendorGameDetail(request)?.enqueue(callback)
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later reloads and any change they
     * make alters the popup's source.
     */
    fun getGames(): ArrayList<GetVendorGameResponse.Data> {
        return games
    }
}
