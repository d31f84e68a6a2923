/*
 * Shows a team summary screen whose filters (vendor platform, sub-account name, date range) are
 * kept in fields and sent with each team-report request. Vendor games are fetched first to fill
 * the platform picker, and each successful vendor fetch triggers a team-report fetch whose
 * response fills the summary TextViews. Both network loaders share one retry counter: each retries
 * itself on error until the counter reaches 5, then shows a toast, resets the counter and hides
 * the loading dialog. The three popups are created lazily on first click and reused after that.
 */
package com.zendenix.luckylottery.ui.activity

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.DialogUtils
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetTeamInfoRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.response.GetTeamInfoResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.view.widget.CommonListPopup
import com.zendenix.luckylottery.view.widget.CommonInputPopup
import retrofit2.Response
import com.zendenix.common.utils.LocaleStrings

/**
 * 团队总览
 */
class TeamBrowseActivity : BaseTitleActivity() {

    /**
     * Created on the first click of the account row and reused afterwards, so its listener is
     * replaced on each open.
     */
    private var inputPopup: CommonInputPopup? = null
    private val loadingDialog by lazy {
        DialogUtils.createLoadingDialog(this)
    }

    /**
     * Both list popups are cached the same way; their data and click listener are set again every
     * time they are shown.
     */
    private var vendorPicker: CommonListPopup? = null
    private var datePicker: CommonListPopup? = null

    /**
     * Filled only by a successful vendor-game response. Its names appear after the "all" entry in
     * the platform picker, and its vendor codes become the mode filter.
     */
    private var vendorGames: ArrayList<GetVendorGameResponse.Data> = arrayListOf()
    /**
     * An empty string means no sub-account filter. A 402 server error sets it to the logged-in
     * user's name.
     */
    private var username = ""
    /**
     * Index of the date option plus one, as a string, so "1" is the first entry (today).
     */
    private var dateType = "1"
    /**
     * "-1" is sent when no vendor is chosen or "all" is picked. Otherwise it holds the chosen
     * vendor's vendor_code.
     */
    private var mode = "-1"

    /**
     * Shared by both loaders, so failures add up across them. After 3 vendor failures, a team
     * fetch has only 2 retries left. Only onNetworkError resets it to 0.
     */
    private var retryCount = 0

    /**
     * Starts both fetches before the layout is inflated. initView and every successful vendor
     * fetch also start a team fetch, so several team requests can be in flight at once.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        loadVendorGames()
        loadTeamInfo()
    }

    override fun initView() {
        titleBar.setLeftVisible(true)
        titleBar.setRightVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.agency_group_all))

        findViewById<TextView>(R.id.tv_one).text =
            LocaleStrings.getLocalizedString(R.string.common_platform_all)
        findViewById<TextView>(R.id.tv_two).text =
            LocaleStrings.getLocalizedString(R.string.common_account)
        findViewById<TextView>(R.id.tv_three).text =
            LocaleStrings.getLocalizedString(R.string.common_today)
        findViewById<TextView>(R.id.tv_btes_text).text =
            LocaleStrings.getLocalizedString(R.string.common_vaild_bet)
        findViewById<TextView>(R.id.tv_bonus_text).text =
            LocaleStrings.getLocalizedString(R.string.common_win)

        // Dismissed only through dismissLoadingDialog, after a team result, a 402 or exhausted
        // retries.
        loadingDialog.show()

        loadVendorGames()
    }

    override fun initData() {

        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            (vendorPicker ?: CommonListPopup(this).also { vendorPicker = it }).apply {
                val titles =
                    arrayListOf(LocaleStrings.getLocalizedString(R.string.common_platform_all))
                titles.addAll(vendorGames.map { it.name })
                this.setData(titles)
                this.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        val item = adapter.getItem(position) as String
                        findViewById<TextView>(R.id.tv_one).text = item
                        // Resets the filter first, so choosing "all" (which matches no vendor
                        // name) sends "-1". If several vendors share a name, the first one in the
                        // list wins.
                        mode = "-1"

                        val vendorGame = vendorGames.firstOrNull { it.name == item }
                        vendorGame?.let {
                            mode = it.vendor_code
                        }
                        loadTeamInfo()
                    }
                })

                this.showBelow(it)
            }
        }

        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            (inputPopup ?: CommonInputPopup(this).also { inputPopup = it }).apply {
                this.setListener(object : CommonInputPopup.OnInputListener {
                    override fun onConfirm(view: View, input: String) {
                        username = input
                        loadTeamInfo()
                    }

                    override fun onCancel(view: View) {
                        username = ""
                    }
                })

                // Shows the hint when there is no filter, and otherwise pre-fills the current name
                // so it can be edited.
                if (username.isEmpty())
                    this.setHint2(LocaleStrings.getLocalizedString(R.string.bettingrecord_sub_account))
                else
                    this.setInputText(username)

                this.show(it)
            }
        }

        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            (datePicker ?: CommonListPopup(this).also { datePicker = it }).apply {
                // The order of this list sets the dateType codes sent to the server. Reordering it
                // changes which range each label requests.
                val arr = arrayListOf(
                    LocaleStrings.getLocalizedString(R.string.common_today),
                    LocaleStrings.getLocalizedString(R.string.common_yesterday),
                    LocaleStrings.getLocalizedString(R.string.common_this_week),
                    LocaleStrings.getLocalizedString(R.string.common_last_week),
                    LocaleStrings.getLocalizedString(R.string.common_this_month),
                    LocaleStrings.getLocalizedString(R.string.common_last_month)
                )
                this.setData(arr)
                this.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        val item = adapter.getItem(position) as String
                        findViewById<TextView>(R.id.tv_three).text = item
                        // The position is zero-based, so picking "yesterday" at position 1 sends
                        // "2".
                        dateType = (position + 1).toString()
                        loadTeamInfo()
                    }
                })

                this.showBelow(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_browse
    }

    /**
     * Waits 1500 ms before closing. The isShowing check makes repeated calls harmless when several
     * responses arrive.
     */
    fun dismissLoadingDialog() {
        Handler().postDelayed({
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }, 1500)
    }

    private fun loadVendorGames() {
        val request = GetVendorGameRequest().apply {
            method = "default_getgames"
            data.type = 4
            data.show_cp = "1"
        }

        // On success the list is replaced rather than appended to, so repeated fetches do not
        // duplicate vendors.
        val callback = object : ApiCallback<GetVendorGameResponse>(baseContext, request, null) {
            override fun onSuccess(response: GetVendorGameResponse?) {
                val rsp = response?.data
                vendorGames.clear()
                vendorGames.addAll(rsp!!)

                loadTeamInfo()
            }

            override fun onError(error: Throwable?) {
                // Retries by issuing a new request with a new callback. The fifth consecutive
                // failure on the shared counter ends in onNetworkError.
                if (retryCount != 5) {
                    retryCount++
                    loadVendorGames()
                    return
                }

                onNetworkError()
            }

            override fun onServerError(
                response: Response<GetVendorGameResponse>?,
                code: Int,
                message: String?
            ) {
                if (retryCount != 5) {
                    retryCount++
                    loadVendorGames()
                    return
                }

                onNetworkError()
            }
        }

        // If createService returns null, nothing is enqueued and no callback runs, so the loading
        // dialog stays open.
        ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, null, callback)
            ?.queryVendorGameDetail(request)?.enqueue(callback)
    }

    /**
     * Reads the current filter fields when called, so every picker change sends the latest
     * combination of date, vendor and account.
     */
    private fun loadTeamInfo() {
        val request = GetTeamInfoRequest().apply {
            method = "report_teambalance"
            data.datetype = dateType
            data.mode = mode
            data.username = username
        }

        val callback = object : ApiCallback<GetTeamInfoResponse>(baseContext, request, null) {
            override fun onSuccess(response: GetTeamInfoResponse?) {
                // When no sub-account was searched, the online user's name is shown instead of the
                // searched one.
                if (response?.data?.searchUsername.isNullOrEmpty())
                    findViewById<TextView>(R.id.tv_name).text =
                        "${response?.data?.online_username}"
                else
                    findViewById<TextView>(R.id.tv_name).text =
                        "${response?.data?.searchUsername}"

                // String templates turn a null field into the text "null". The fields further down
                // use the elvis operator to show "0" instead.
                findViewById<TextView>(R.id.tv_profit).text =
                    "${response?.data?.profitability}"
                findViewById<TextView>(R.id.tv_bets).text =
                    "${response?.data?.bets}"
                findViewById<TextView>(R.id.tv_balance).text =
                    "${response?.data?.availablebalace}"
                findViewById<TextView>(R.id.tv_bonus).text =
                    "${response?.data?.bonus}"
                findViewById<TextView>(R.id.tv_points).text =
                    "${response?.data?.points}"
                findViewById<TextView>(R.id.tv_real_payment).text =
                    "${response?.data?.realpayment}"
                findViewById<TextView>(R.id.tv_real_withdraw).text =
                    "${response?.data?.realwithdraw}"
                findViewById<TextView>(R.id.tv_favor_amount).text =
                    "${response?.data?.favor_amount}"
                findViewById<TextView>(R.id.tv_team_count).text =
                    "${response?.data?.teamCount}"
                findViewById<TextView>(R.id.tv_online).text =
                    "${response?.data?.online}"
                findViewById<TextView>(R.id.tv_team_agent_count).text =
                    "${response?.data?.teamAgentCount}"
                findViewById<TextView>(R.id.tv_team_member_count).text =
                    "${response?.data?.teamMemberCount}"
                findViewById<TextView>(R.id.tv_recharge).text =
                    response?.data?.paymentnumbers ?: "0"
                findViewById<TextView>(R.id.tv_first_recharge).text =
                    "${response?.data?.first_deposit_times}"
                findViewById<TextView>(R.id.tv_active_num).text =
                    response?.data?.activenums ?: "0"
                findViewById<TextView>(R.id.tv_team_back_money).text =
                    response?.data?.backmoney ?: "0"
                findViewById<TextView>(R.id.tv_people_add_money).text =
                    response?.data?.addmoney ?: "0"
                findViewById<TextView>(R.id.tv_people_diff_money).text =
                    response?.data?.dedumoney ?: "0"
                findViewById<TextView>(R.id.tv_get_money_people).text =
                    response?.data?.withdrawnumbers ?: "0"
                findViewById<TextView>(R.id.tv_recharge_times).text =
                    response?.data?.paymenttimes ?: "0"
                findViewById<TextView>(R.id.tv_get_money_times).text =
                    response?.data?.withdrawtimes ?: "0"
                findViewById<TextView>(R.id.tv_team_register_count).text =
                    response?.data?.registeredNum ?: "0"

                dismissLoadingDialog()
            }

            override fun onError(error: Throwable?) {
                if (retryCount != 5) {
                    retryCount++
                    loadTeamInfo()
                    return
                }

                onNetworkError()
            }

            override fun onServerError(
                response: Response<GetTeamInfoResponse>?,
                code: Int,
                message: String?
            ) {
                // Code 402 is not retried. The dialog closes and the filter is set to the
                // logged-in user's name, but no new request is made, so that name is only used by
                // the next load.
                if (code == 402) {
                    dismissLoadingDialog()
                    username = UserManager
                        .getInstance(baseContext).getUser().username
                    return
                }

                if (retryCount != 5) {
                    retryCount++
                    loadTeamInfo()
                    return
                }

                onNetworkError()
            }
        }

        // Sets ApiManager's timeout to 60 before each team request. onDestroy sets it back to 10,
        // so the change affects other requests made while this screen is open.
        ApiManager.setTimeout(60)

        ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, null, callback)
            ?.queryTeamInfo(request)?.enqueue(callback)
    }

    /**
     * Resetting the counter here gives the next user-triggered load a full set of 5 retries.
     */
    private fun onNetworkError() {
        retryCount = 0
        dismissLoadingDialog()
        ToastUtils2.show3(
            resources.getString(R.string.common_network_error)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        ApiManager.setTimeout(10)
    }
}
